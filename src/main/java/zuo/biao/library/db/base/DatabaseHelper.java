/*
 * Owns one SQLCipher database opened with the key from KeyProvider and hands out one DAO per
 * class, all sharing that handle, so transactions begun here cover their operations. reopen closes
 * the current handle, opens a new one and empties the DAO cache, so DAOs fetched earlier keep the
 * old handle and must be fetched again. When opening with the key fails, the open methods try
 * DatabaseMigrator.encryptDatabase on the file and retry once.
 */
package zuo.biao.library.db.base;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

import zuo.biao.library.annotation.RuntimeMarker;

@RuntimeMarker
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    private static String TAG = DatabaseHelper.class.getSimpleName();

    private SQLiteDatabase database;
    private Map<String, BaseDao> daoCache;

    protected File dbFile;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        daoCache = Collections.synchronizedMap(new HashMap<String, BaseDao>());
        // dbFile must be set before reopen, because the open fallback passes it to the migrator.
        dbFile=context.getDatabasePath(name);
        reopen();
    }

    public void reopen() {
        try {
            if (database != null && database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure to open is not caught here, so it propagates out of reopen and out of the
        // constructor.
        database = getWritableDatabase(KeyProvider.getKey());
        daoCache.clear();
    }

    public void beginTransaction() throws DbException {
        try {
            if (database != null) {
                database.beginTransaction();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void endTransaction() throws DbException {
        try {
            // Skipped when no transaction is active, so an unmatched call does nothing.
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void setTransactionSuccessful() throws DbException {
        try {
            if (database != null && database.isOpen()) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public synchronized void close() {
        super.close();
        daoCache.clear();
    }


    /**
     * Instances are keyed by class name and built through the public no-argument constructor. If
     * that fails, the error is printed, nothing is cached and null is returned, so the next call
     * tries again.
     */
    protected synchronized <T extends BaseDao> T getDao(Class<T> clazz) {
        BaseDao t = daoCache.get(clazz.getName());
        if (t == null) {
            try {
                t = clazz.getConstructor().newInstance();
                t.setDatabase(database);
                daoCache.put(clazz.getName(), t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t == null ? null : (T) t;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase(char[] key) {
        SQLiteDatabase database = null;
        try {
            database = super.getWritableDatabase(key);
        } catch (SQLiteException e) {
            boolean encrypted = false;
            try {
                // A SQLiteException from the migration is ignored and counted as failure, so the
                // original open error is rethrown; getReadableDatabase lets such an exception
                // escape instead.
                encrypted = DatabaseMigrator.encryptDatabase(dbFile, String.valueOf(key));
            } catch (SQLiteException ignored) {
            }
            if (encrypted) {
                database = super.getWritableDatabase(key);
            } else {
                throw e;
            }
        }
        return database;
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase(char[] key) {
        SQLiteDatabase database = null;
        try {
            database = super.getReadableDatabase(key);
        } catch (SQLiteException e) {
            if (DatabaseMigrator.encryptDatabase(dbFile, String.valueOf(key))) {
                database = super.getReadableDatabase(key);
            } else {
                throw e;
            }
        }
        return database;
    }
}
