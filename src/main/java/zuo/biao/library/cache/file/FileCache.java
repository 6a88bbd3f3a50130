/*
 * Two helpers for image files. newImageFile names a fresh JPEG path in an image folder under the
 * app's external cache, falling back to the internal cache. saveBitmap compresses a Bitmap to a
 * given path and creates the parent folders as needed.
 */
package zuo.biao.library.cache.file;

import android.graphics.Bitmap;

import com.cd673.app.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

import zuo.biao.library.util.LogUtil;

/**文件缓存（应用外部缓存目录下的 image/）
 */
public class FileCache {
	private static final String TAG = "FileCache";
	/**
	 * Appended to each name so that two calls in the same millisecond differ, for example
	 * IMG_t_0.jpg and then IMG_t_1.jpg.
	 */
	private static int count;

	/**新的图片缓存文件（尚未创建）
	 */
	public static synchronized File newImageFile() {
		File root = MyApplication.getInstance().getExternalCacheDir();
		// getExternalCacheDir returns null when external storage is unavailable, which is why the
		// internal cache is used as a fallback.
		if (root == null) {
			root = MyApplication.getInstance().getCacheDir();
		}
		File dir = new File(root, "image");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (count++) + ".jpg");
	}

	/**保存图片到path；mime 为 "image/png" 时存PNG，否则JPEG
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path, String mime) {
		if (bitmap == null || path == null) {
			return false;
		}
		FileOutputStream out = null;
		try {
			File file = new File(path);
			if (file.getParentFile() != null && !file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			out = new FileOutputStream(file);
			// Returns compress's own result. Quality 90 applies to JPEG and is ignored for
			// lossless PNG.
			return bitmap.compress("image/png".equals(mime) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			LogUtil.e(TAG, "saveBitmap(Bitmap, String, String)  catch (Exception e) " + e.getMessage());
		} finally {
			if (out != null) {
				try {
					// The finally block closes the stream on every path, including after the
					// return above.
					out.close();
				} catch (Exception e) {
					LogUtil.e(TAG, "saveBitmap  out.close  catch (Exception e) " + e.getMessage());
				}
			}
		}
		// Reached only when an exception was caught.
		return false;
	}

	/**文件是否存在
	 */
	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}
}
