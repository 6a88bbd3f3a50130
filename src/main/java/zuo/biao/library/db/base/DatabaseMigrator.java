package zuo.biao.library.db.base;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public final class DatabaseMigrator {

    private static final String TAG = DatabaseMigrator.class.getSimpleName();

    /**
     * Encrypt a database that was previously stored unencrypted.
     *
     * @param databaseFile database previously unencrypted.
     * @param newPassword  the new password to use for encryption.
     * @return true if the database can be opened with the new password afterwards
     */
    public static boolean encryptDatabase(@NonNull File databaseFile,
                                          @NonNull String newPassword) {
        boolean result = true;
        final String absolutePath = databaseFile.getPath();
        final File databaseCopy = new File(absolutePath + ".tmp");
        net.sqlcipher.database.SQLiteDatabase database = null;
        File targetFile = databaseFile;
        int version = -1;
        boolean exported = false;
        try {
            try {
                boolean isDir = false;

                // the database may be a directory holding a file of the same name
                if (!targetFile.isFile()) {
                    targetFile = new File(databaseFile, databaseFile.getName());
                    isDir = true;
                }
                //把原来的文件转为临时文件
                targetFile.renameTo(databaseCopy);

                if (isDir) {
                    deleteRecursively(databaseFile);
                }

                // open the copy.
                database = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseCopy, "", null);

                // attach the encrypted database at the original path and export the copy into it.
                database.rawExecSQL(String.format("ATTACH DATABASE '%s' AS encrypted KEY '%s';",
                        absolutePath.replace("'", "''"), newPassword.replace("'", "''")));
                database.rawExecSQL("SELECT sqlcipher_export('encrypted');");
                database.rawExecSQL("DETACH DATABASE encrypted;");
                exported = true;
            } finally {
                if (database != null) {
                    version = database.getVersion();
                    database.close();
                }
                if (!exported) {
                    // put the unencrypted original back, into its folder again if it had one
                    targetFile.getParentFile().mkdirs();
                    databaseCopy.renameTo(targetFile);
                } else {
                    databaseCopy.delete();
                }
            }

            if (version == -1) {
                Log.e(TAG, String.format("open database '%s' failed,database versionCode is %d", absolutePath,
                        version));
                return false;
            }

            SQLiteDatabase encrypted = null;
            try {
                encrypted = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(absolutePath, newPassword, (SQLiteDatabase.CursorFactory) null);
                encrypted.setVersion(version);
            } finally {
                if (encrypted != null) {
                    encrypted.close();
                }
            }
            return result;
        } catch (SQLiteException e) {
            // the database may already open with the new password; otherwise rethrow
            SQLiteDatabase check = null;
            try {
                check = SQLiteDatabase.openOrCreateDatabase(absolutePath, newPassword, (SQLiteDatabase.CursorFactory) null);
            } finally {
                if (check != null) {
                    check.close();
                } else {
                    throw e;
                }
            }
            return result;
        }
    }

    private static boolean deleteRecursively(File targetFile) {
        if (targetFile != null) {
            if (targetFile.isDirectory()) {
                String[] children = targetFile.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteRecursively(new File(targetFile, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
            return targetFile.delete();
        }
        return false;
    }

}
