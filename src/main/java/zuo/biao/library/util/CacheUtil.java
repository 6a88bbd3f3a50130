/*
 * Measures and empties both the internal and external cache directories by walking them
 * recursively.
 */
package zuo.biao.library.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**应用缓存：大小与清理
 */
public class CacheUtil {

	/**缓存大小文字，如 "1.25MB"
	 */
	public static String getCacheSize(Context context) throws Exception {
		// Either directory may be null or missing, and size() counts those as 0. Example:
		// 1,310,720 bytes is not below 1,048,576, so it prints 1,310,720/1024/1024 as 1.25MB.
		long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
		if (size < 1024) {
			return size + "B";
		}
		if (size < 1024 * 1024) {
			return String.format(Locale.US, "%.2fKB", size / 1024.0);
		}
		if (size < 1024 * 1024 * 1024) {
			return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
		}
		return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024.0 / 1024.0);
	}

	/**清除缓存
	 */
	public static void clearCache(Context context) {
		clear(context.getCacheDir());
		clear(context.getExternalCacheDir());
	}

	private static long size(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		// listFiles can return null for an unreadable directory, which then counts as empty.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += size(f);
			}
		}
		return size;
	}

	/**删除目录下的内容，保留目录本身
	 */
	private static void clear(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					// Children go first because a directory must be empty before delete succeeds;
					// the top directory is never passed to delete.
					clear(f);
				}
				f.delete();
			}
		}
	}
}
