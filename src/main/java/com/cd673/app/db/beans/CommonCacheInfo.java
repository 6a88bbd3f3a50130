/*
 * Plain holder for one cached entry, made of a string key, its string value and a long record
 * time. It is read and written only through getters and setters, with no checks.
 */
package com.cd673.app.db.beans;

/**
 * 通用缓存数据（common_cache_data 表的一行）
 */
public class CommonCacheInfo {

    private String key;
    private String value;
    private long recordTime;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
