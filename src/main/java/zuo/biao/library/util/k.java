package zuo.biao.library.util;

import android.util.Log;

/**日志
 */
public class k {

	public static void a(String tag, String msg) {
		Log.d(tag, "" + msg);
	}

	public static void c(String tag, String msg) {
		Log.i(tag, "" + msg);
	}

	public static void d(String tag, String msg) {
		Log.w(tag, "" + msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, "" + msg);
	}
}
