/*
 * Keeps one static cache database helper and hands out the DAO for its common cache table.
 * getInstance reuses the helper unless there is none or the stored userKey differs from the
 * current key. In that case it closes the old helper and builds a new one over the file "673_" +
 * key + ".db". close() clears the static, so the next getInstance call rebuilds the helper.
 * getCacheDao always goes through getInstance, so callers get a DAO from the current helper.
 */
package com.cd673.app.db.cache2;

import android.text.TextUtils;

import com.cd673.app.application.MyApplication;
import com.cd673.app.db.cache.CommonCacheDao;

import net.sqlcipher.database.SQLiteDatabase;

import zuo.biao.library.db.base.DatabaseHelper;

public class CommonCacheDatabase extends DatabaseHelper {

    private CommonCacheDatabase(String fileName) {
        super(MyApplication.getInstance(), fileName, null, DATABASE_VERSION);
    }

    /**
     * 数据库的版本号
     */
    private static final int DATABASE_VERSION = 1;

    private static CommonCacheDatabase instance = null;

    private static String userKey;

    /**
     * 创建表的版本
     */
    private static final int TABLE_VERSION = 1;

    /**
     * 获取实例，用户标识变化时关闭旧库并重新创建
     */
    public static synchronized CommonCacheDatabase getInstance() {
        String localKey = "";
        if (instance == null || !TextUtils.equals(localKey, userKey)) {
            if (instance != null) {
                // Closing first releases the old database; close() also nulls instance, which the
                // following lines immediately replace.
                instance.close();
            }
            userKey = localKey;
            String filename = "673_" + localKey + ".db";
            instance = new CommonCacheDatabase(filename);
        }
        return instance;
    }

    // 创建缓存表
    @Override
    public void onCreate(SQLiteDatabase db) {
        // common_key is the primary key, so the table holds at most one row per key, with its
        // value and a record_time column.
        String createTable = "create table if not exists common_cache_data (  common_key text PRIMARY KEY, common_value text, record_time long);";
        db.execSQL(createTable);
    }

    // 升级数据库
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static CommonCacheDao getCacheDao() {
        return getInstance().getDao(CommonCacheDao.class);
    }

    // 关闭数据库并清空实例
    @Override
    public synchronized void close() {
        super.close();
        instance = null;
    }

}
