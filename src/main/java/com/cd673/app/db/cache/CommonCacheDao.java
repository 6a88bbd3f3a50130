/*
 * Persists CommonCacheInfo records as key/value rows with a record time in the common_cache_data
 * table. The base DAO drives its generic reads and writes through the toContentValues and
 * fromCursor hooks. Those hooks convert in both directions via infoToValues and cursorToInfo. The
 * key-based methods build SQL against the same column names.
 */
package com.cd673.app.db.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.cd673.app.db.beans.CommonCacheInfo;

import java.util.List;

import zuo.biao.library.util.LogUtil;
import zuo.biao.library.db.base.DbException;
import zuo.biao.library.db.base.CacheContract;

public class CommonCacheDao extends zuo.biao.library.db.base.BaseDao implements CacheContract.Columns {

    private static final String TAG = CommonCacheDao.class.getSimpleName();

    @Override
    public ContentValues toContentValues(Object obj) {
        return infoToValues((CommonCacheInfo) obj);
    }

    @Override
    public Object fromCursor(Cursor cursor) {
        return cursorToInfo(cursor);
    }

    @Override
    public String getTableName() {
        return "common_cache_data";
    }

    /**
     * The cursor must already point at a row that includes common_key, common_value and
     * record_time, as the select * queries here return; record_time is read back as a long.
     */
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
    public List<CommonCacheInfo> queryAll() throws DbException {
        String sql = "select * from " + getTableName();
        return queryList(sql);
    }

    public CommonCacheInfo findByKey(String key) throws DbException {
        // The key is bound to the ? placeholder through queryFirst rather than joined into the SQL
        // text.
        String sql = "select * from " + getTableName() + " where common_key = ? ";
        LogUtil.d(TAG, "findById sql " + sql);
        return (CommonCacheInfo) queryFirst(sql, key);
    }

    @Override
    public void insertAll(List infos) throws DbException {
        super.insertAll(infos);
    }

    public void update(CommonCacheInfo info) throws DbException {
        super.insert(info);
    }

    public void deleteByKey(String key) throws DbException {
        // Removes every row whose common_key equals the given key, again passing it as a bound
        // argument.
        delete("common_key = ? ", new String[]{key});
    }
}
