/*
 * Fetches a URL into a file under the app's cache, then hands a file to the system to open.
 * download does blocking network I/O and returns the file or null. openFile builds a VIEW intent
 * whose Uri form depends on the platform version.
 */
package zuo.biao.library.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**下载与打开文件
 */
public class DownloadUtil {
	private static final String TAG = "DownloadUtil";

	/**下载url到缓存目录dirName下，文件名以suffix结尾；需在工作线程调用；失败返回null
	 */
	public static File download(Activity activity, String dirName, String suffix, String url) {
		if (activity == null || url == null || url.trim().isEmpty()) {
			return null;
		}
		// The external cache is preferred; when it is unavailable the internal cache is used.
		File root = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
		File dir = new File(root, dirName == null ? "" : dirName);
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		// The millisecond timestamp gives each download a new name: dirName "apk" with suffix
		// ".apk" yields apk_ followed by the millis and .apk.
		File file = new File(dir, dirName + "_" + System.currentTimeMillis() + (suffix == null ? "" : suffix));
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url.trim()).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// Any status other than 200 returns null before the output file is opened.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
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
			return file;
		} catch (Exception e) {
			LogUtil.e(TAG, "download  catch (Exception e) " + e.getMessage());
			// A failure part-way deletes the partly written file so a broken download is not left
			// behind.
			file.delete();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}

	/**打开文件(apk则安装)
	 */
	public static void openFile(Activity activity, File file) {
		if (activity == null || file == null || !file.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, file.getName().endsWith(".apk")
				? "application/vnd.android.package-archive" : "*/*");
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(TAG, "openFile(Activity, File)  catch (Exception e) " + e.getMessage());
		}
	}
}
