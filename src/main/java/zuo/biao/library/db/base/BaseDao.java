/*
 * Generic base for per-table data access. Subclasses supply the table name and the mapping between
 * an entity T and ContentValues or a Cursor row, and the shared methods build inserts, updates,
 * deletes and queries on top of that mapping. Every operation runs on the db field, which must be
 * set through setDatabase before any call. Query helpers open a raw cursor, read it, and close it
 * in a finally block. The InTransaction variants wrap one operation in begin, successful and end,
 * while the plain variants join whatever transaction the caller already opened on the same handle.
 */
package zuo.biao.library.db.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import zuo.biao.library.util.Logger;

/**SQL操作基类
 * 每类表的SQL操作类都继承这个
 * 形式统一方便使用
 */
public abstract class BaseDao<T> {
    private static final String TAG = BaseDao.class.getSimpleName();

    /**
     * Returns column 0 of the first row as an int, or 0 when the query yields no row, so a result
     * of 0 does not tell an empty result from a stored zero.
     */
    protected int queryInt(String sql, String... selectionArgs) throws DbException {
        Cursor cursor = null;
        int result = 0;
        try {
            db.isDbLockedByCurrentThread();
            cursor = db.rawQuery(sql, selectionArgs);
            // On a fresh cursor moveToNext lands on the first row, the same as the moveToFirst
            // used in count.
            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            // Closing in finally frees the cursor even when reading it throws; the same pattern
            // repeats in each query helper below.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    /**insert操作类实体必须写这个，获得需要插入值的ContentValues
     * @return ContentValues
     */
    public abstract ContentValues toContentValues(T t);

    /**query操作类实体必须写这个，返回从Cursor得到的实体
     */
    public abstract T fromCursor(Cursor cursor);

    /**操作类实体必须写这个，返回表名
     */
    public abstract String getTableName();

    /**
     * Builds a one-line diagnostic from the table name, the caller's text, and the exception's
     * toString and message, so exception must not be null.
     */
    public String buildErrorInfo(String info, Exception exception) {
        StringBuilder errorMessage = new StringBuilder();
        errorMessage.append("  ")
                .append("targetClassName : ")
                .append(getTableName());
        errorMessage.append("  ")
                .append("info :")
                .append(info);
        errorMessage.append(" ")
                .append("exception : ")
                .append(exception.toString())
                .append("  ")
                .append(exception.getMessage());
        return errorMessage.toString();
    }

    /**
     * Shared by every operation and null until setDatabase runs; DatabaseHelper.getDao sets it
     * right after creating the instance.
     */
    protected SQLiteDatabase db;

    public void setDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * These three pass straight through without DbException wrapping, so a caller can group
     * several plain calls into one transaction.
     */
    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    /**
     * Null data is a no-op. endTransaction sits in finally, so if insert throws,
     * setTransactionSuccessful is skipped and the insert is rolled back; that failure, or one from
     * begin or end, leaves as DbException.
     */
    public void insertInTransaction(T data) throws DbException {
        if (data != null) {
            try {
                try {
                    db.beginTransaction();
                    insert(data);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (Throwable e) {
                throw new DbException(e);
            }
        }
    }

    public void insertValuesInTransaction(ContentValues values) throws DbException {
        try {
            try {
                db.beginTransaction();
                insert(values);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * Converts through the subclass mapping and uses the same where-clause rules as the
     * ContentValues overload.
     */
    public void update(T t, String whereClause, String[] whereArgs) throws DbException {
        ContentValues values = toContentValues(t);
        update(values, whereClause, whereArgs);
    }

    public void update(ContentValues values, String whereClause, String[] whereArgs) throws DbException {
        try {
            db.isDbLockedByCurrentThread();
            db.update(getTableName(), values, whereClause, whereArgs);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * Converts through toContentValues and delegates, so it joins any transaction already open on
     * db.
     */
    public void insert(T t) throws DbException {
        ContentValues values = toContentValues(t);
        insert(values);
    }

    public void insert(ContentValues values) throws DbException {
        try {
            db.isDbLockedByCurrentThread();
            // No nullColumnHack is given, and the row id returned by insert is not used.
            db.insert(getTableName(), null, values);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * 在事务中执行
     */
    public void insertAllInTransaction(List<T> ts) throws DbException {
        // Null is a no-op. All items share one transaction, so one failing insert rolls back every
        // earlier one in the list. beginTransaction sits outside the inner try, so endTransaction
        // is called only once a transaction has actually started.
        if (ts != null) {
            try {
                db.beginTransaction();
                try {
                    for (T t : ts) {
                        insert(t);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (Throwable e) {
                throw new DbException(e);
            }
        }
    }

    /**
     * Each insert stands alone unless the caller opened a transaction, so a failure midway keeps
     * the earlier items and the DbException stops the loop.
     */
    public void insertAll(List<T> ts) throws DbException {
        if (ts != null) {
            for (T t : ts) {
                insert(t);
            }
        }
    }

    /**
     * 在事务中执行
     */
    public void deleteInTransaction(String whereClause, String[] whereArgs) throws DbException {
        try {
            try {
                db.beginTransaction();
                delete(whereClause, whereArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    public void delete(String whereClause, String[] whereArgs) throws DbException {
        try {
            db.isDbLockedByCurrentThread();
            // whereArgs bind in order to the ? placeholders in whereClause.
            db.delete(getTableName(), whereClause, whereArgs);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * Goes through deleteInTransaction, so the delete commits or rolls back as one unit.
     */
    public void deleteAll() throws DbException {
        deleteInTransaction("", null);
    }

    /**
     * Same delete as deleteAll, but any Exception is only logged and printed, so the caller cannot
     * tell whether rows were removed.
     */
    public void deleteAllQuietly() {
        try {
            deleteInTransaction("", null);
        } catch (Exception e) {
            Logger.d(TAG, Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }


    public void clear() throws DbException {
        // The where clause "1" is true for every row. Unlike deleteAll, this runs without its own
        // transaction.
        delete("1", null);
    }

    /**
     * Loads every row through fromCursor into memory at once.
     */
    public List<T> queryAll() throws DbException {
        String sql = "select * from " + getTableName();
        return queryList(sql);
    }


    public int count() throws DbException {
        String sql = "" ;
        sql += "select count(*) from " + getTableName();
        Cursor cursor = null;
        int count = 0;
        try {
            db.isDbLockedByCurrentThread();
            cursor = db.rawQuery(sql, (String[]) null);
            if (cursor != null && cursor.moveToFirst()) {
                // Reads the column by the name SQLite gives the unaliased count(*) expression. If
                // no row comes back, count stays 0.
                count = cursor.getInt(cursor.getColumnIndex("count(*)"));
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 在事务中执行
     */
    public void executeInTransaction(String sql, Object... statements) throws DbException {
        // A failure inside is wrapped in the inner catch and then again in the outer one, so the
        // caller's DbException has another DbException as its cause.
        try {
            try {
                try {
                    db.beginTransaction();
                    db.execSQL(sql, statements);
                    db.setTransactionSuccessful();
                } catch (Throwable e) {
                    throw new DbException(e);
                }
            } finally {
                db.endTransaction();
            }
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * statements are the bind values for the ? placeholders in sql. This method opens no
     * transaction of its own.
     */
    public void execute(String sql, Object... statements) throws DbException {
        try {
            db.isDbLockedByCurrentThread();
            db.execSQL(sql, statements);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * Maps only the first row through fromCursor and ignores the rest; returns null when the query
     * yields nothing.
     */
    public T queryFirst(String sql, String... selectionArgs) throws DbException {
        T t = null;
        Cursor cursor = null;
        try {
            db.isDbLockedByCurrentThread();
            cursor = db.rawQuery(sql, selectionArgs);
            if (cursor != null && cursor.moveToNext()) {
                t = fromCursor(cursor);
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return t;
    }

    /**
     * Never returns null: the list is empty when nothing matches, and rows appear in cursor order.
     */
    public List<T> queryList(String sql, String... selectionArgs) throws DbException {
        List<T> list = new ArrayList<T>();
        Cursor cursor = null;
        try {
            db.isDbLockedByCurrentThread();
            cursor = db.rawQuery(sql, selectionArgs);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(fromCursor(cursor));
                }
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Reads column 0 of each row as an int, so the query should select the wanted value first.
     */
    public List<Integer> queryIntegerList(String sql, String... selectionArgs) throws DbException{
        List<Integer> list = new ArrayList<Integer>();
        Cursor cursor = null;
        try {
            db.isDbLockedByCurrentThread();
            cursor = db.rawQuery(sql, selectionArgs);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(cursor.getInt(0));
                }
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads column 0 of each row as a String, in cursor order.
     */
    public List<String> queryStringList(String sql, String... selectionArgs) throws DbException{
        List<String> list = new ArrayList<String>();
        Cursor cursor = null;
        try {
            db.isDbLockedByCurrentThread();
            cursor = db.rawQuery(sql, selectionArgs);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0));
                }
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Like queryInt, but returns null instead of 0 when no row comes back.
     */
    protected String queryString(String sql, String... selectionArgs) throws DbException {
        Cursor cursor = null;
        String result = null;
        try {
            db.isDbLockedByCurrentThread();
            cursor = db.rawQuery(sql, selectionArgs);
            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getString(0);
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }


}
