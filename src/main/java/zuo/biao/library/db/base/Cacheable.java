package zuo.biao.library.db.base;

/**
 * 接口规范类可缓存数据及其规则
 */

public interface Cacheable {
    /**
     * 获取缓存key
     */
    String getKey();

    /**
     * 判断缓存是否失效
     */
    boolean isExpired();
}
