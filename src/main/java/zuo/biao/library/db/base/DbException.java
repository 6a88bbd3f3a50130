/*
 * Checked exception for database operations that only wraps the underlying cause.
 */
package zuo.biao.library.db.base;

/**
 * 数据库操作异常
 */
public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
