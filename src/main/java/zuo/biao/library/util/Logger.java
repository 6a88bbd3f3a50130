/*
 * Debug-level logger that prints a null message as "null".
 */
package zuo.biao.library.util;

import android.util.Log;

public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, "" + msg);
	}
}
