/*
 * Forwards to android.util.Log at four levels; prefixing the message makes a null msg print as
 * "null" instead of reaching Log as null.
 */
package zuo.biao.library.util;

import android.util.Log;

/**日志
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, "" + msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, "" + msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, "" + msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, "" + msg);
	}
}
