package com.cd673.app.db.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.cd673.app.db.beans.CommonCacheInfo;

import java.util.List;

import zuo.biao.library.util.k;
import zuo.biao.library.db.base.DbException;
import zuo.biao.library.db.base.c;

public class CommonCacheDao extends zuo.biao.library.db.base.a implements c.a {

    private static final String TAG2 = CommonCacheDao.class.getSimpleName().toString().trim();

    @Override
    public ContentValues a(Object obj) {
        return infoToValues((CommonCacheInfo) obj);
    }

    @Override
    public Object b(Cursor cursor) {
        return cursorToInfo(cursor);
    }

    @Override
    public String a() {
        return "common_cache_data";
    }

    public CommonCacheInfo cursorToInfo(Cursor cursor) {
        CommonCacheInfo info = new CommonCacheInfo();
        info.setKey(cursor.getString(cursor.getColumnIndex("common_key")));
        info.setValue(cursor.getString(cursor.getColumnIndex("common_value")));
        info.setRecordTime(cursor.getLong(cursor.getColumnIndex("record_time")));
        return info;
    }

    public ContentValues infoToValues(CommonCacheInfo info) {
        ContentValues values = new ContentValues();
        values.put("common_key", info.getKey());
        values.put("common_value", info.getValue());
        values.put("record_time", info.getRecordTime());
        return values;
    }

    @Override
    public List<CommonCacheInfo> b() throws DbException {
        String sql = "select * from " + a();
        return d(sql);
    }

    public CommonCacheInfo findByKey(String key) throws DbException {
        String sql = "select * from " + a() + " where common_key = ? ";
        k.a(TAG2, "findById sql " + sql);
        return (CommonCacheInfo) c(sql, key);
    }

    @Override
    public void a(List infos) throws DbException {
        super.a(infos);
    }

    public void update(CommonCacheInfo info) throws DbException {
        super.b(info);
    }

    public void deleteByKey(String key) throws DbException {
        a("common_key = ? ", new String[]{key});
    }
}
