/*
 * Turns image sources into usable results. getScaledBitmap decodes a file in two passes: first it
 * reads only the size to pick a power-of-two sample, then it decodes with that sample and scales
 * down to fit the box exactly. getPath resolves a Uri to a readable file path, and when the media
 * provider gives none it copies the content into a new file from FileCache.
 */
package zuo.biao.library.d;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import zuo.biao.library.util.LogUtil;

/**图片与文件工具
 */
public class ImageUtil {
	private static final String TAG = "ImageUtil";

	/**读取path的图片，按比例缩小到不超过 maxWidth x maxHeight；读不出时返回null
	 */
	public static Bitmap getScaledBitmap(String path, int maxWidth, int maxHeight) {
		// A missing file gives null before any decoding is attempted.
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels; a file that
		// is not a decodable image leaves them non-positive, which is why the next check returns
		// null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int width = options.outWidth;
		int height = options.outHeight;
		if (width <= 0 || height <= 0) {
			return null;
		}
		int sample = 1;
		// The sample doubles while halving again would still cover both limits, so the decoded
		// bitmap is never smaller than the box. Example, 4000x3000 into 800x600: at sample 1,
		// 2000>=800 and 1500>=600 give 2; at sample 2, 1000>=800 and 750>=600 give 4; at sample 4,
		// 500<800 stops, so the decode is 1000x750.
		while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// This exact fit only shrinks and never enlarges. In the example, min(1, min(800/1000,
		// 600/750)) = 0.8 gives 800x600, and the Math.max(1, …) below keeps a very thin side from
		// rounding to 0.
		float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
		if (scale < 1f) {
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
					Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
			// The source is recycled only when a different bitmap came back, since recycling the
			// returned object would hand the caller a dead bitmap.
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		return bitmap;
	}

	/**Uri -> 文件路径；file:// 直接取路径，content:// 先查媒体库，查不到则复制到缓存目录
	 */
	public static String getPath(Context context, Uri uri) {
		if (context == null || uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
			return uri.getPath();
		}
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = null;
		try {
			// The provider's DATA column is used only if that file exists. An empty result, a
			// missing file or a query exception (logged) all fall through to the copy below.
			cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).exists()) {
					return path;
				}
			}
		} catch (Exception e) {
			LogUtil.w(TAG, "getPath(Context, Uri)  query  catch (Exception e) " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		try {
			InputStream in = resolver.openInputStream(uri);
			if (in == null) {
				return null;
			}
			// The stream is copied into a fresh image file and its absolute path is returned; any
			// failure is logged and ends in null.
			File file = zuo.biao.library.cache.file.FileCache.newImageFile();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			LogUtil.e(TAG, "getPath(Context, Uri)  copy  catch (Exception e) " + e.getMessage());
		}
		return null;
	}
}
