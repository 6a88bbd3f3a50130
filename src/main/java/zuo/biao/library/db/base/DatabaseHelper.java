package zuo.biao.library.db.base;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.g;

import zuo.biao.library.annotation.RuntimeMarker;

@RuntimeMarker
public abstract class DatabaseHelper extends g {

    private static String TAG = DatabaseHelper.class.getSimpleName();

    private SQLiteDatabase database;
    private Map<String, BaseDao> daoCache;

    protected File dbFile;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.a factory, int version) {
        super(context, name, factory, version);
        daoCache = Collections.synchronizedMap(new HashMap<String, BaseDao>());
        dbFile=context.getDatabasePath(name);
        reopen();
    }

    public void reopen() {
        try {
            if (database != null && database.w()) {
                database.r();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        database = a(KeyProvider.getKey());
        daoCache.clear();
    }

    public void beginTransaction() throws DbException {
        try {
            if (database != null) {
                database.i();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void endTransaction() throws DbException {
        try {
            if (database != null && database.l()) {
                database.j();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void setTransactionSuccessful() throws DbException {
        try {
            if (database != null && database.w()) {
                database.k();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public synchronized void c() {
        super.c();
        daoCache.clear();
    }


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
    public synchronized SQLiteDatabase a(char[] key) {
        SQLiteDatabase database = null;
        try {
            database = super.a(key);
        } catch (SQLiteException e) {
            boolean flag = false;
            try {
                flag = DatabaseMigrator.encryptDatabase(dbFile, String.valueOf(key));
            } catch (SQLiteException ignored) {
            }
            if (flag) {
                database = super.a(key);
            } else {
                throw e;
            }
        }
        return database;
    }

    @Override
    public synchronized SQLiteDatabase b(char[] key) {
        SQLiteDatabase database = null;
        try {
            database = super.b(key);
        } catch (SQLiteException e) {
            if (DatabaseMigrator.encryptDatabase(dbFile, String.valueOf(key))) {
                database = super.b(key);
            } else {
                throw e;
            }
        }
        return database;
    }
}
