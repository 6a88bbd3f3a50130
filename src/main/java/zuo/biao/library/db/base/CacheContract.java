/*
 * Names the cache table and its key, value and record-time columns as constants.
 */
package zuo.biao.library.db.base;

/**
 * 缓存数据表字段
 */
public interface CacheContract {
    interface Columns {
        String TABLE_NAME = "common_cache_data";
        String KEY = "common_key";
        String VALUE = "common_value";
        String RECORD_TIME = "record_time";
    }
}
