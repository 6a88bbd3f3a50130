// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException (SQLCipher's native library cannot load on the JVM).
package net.sqlcipher.database;

public class SQLiteException extends RuntimeException {

    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
