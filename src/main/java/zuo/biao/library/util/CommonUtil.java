/*
 * Small helpers: overloads for opening an Activity that all funnel into one method, and a reverse
 * lookup in a string map.
 */
package zuo.biao.library.util;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**通用工具
 */
public class CommonUtil {

	public static void toActivity(Activity activity, Intent intent) {
		// -1 selects a plain startActivity that returns no result.
		toActivity(activity, intent, -1, false);
	}

	public static void toActivity(Activity activity, Intent intent, boolean isFinish) {
		toActivity(activity, intent, -1, isFinish);
	}

	public static void toActivity(Activity activity, Intent intent, int requestCode) {
		toActivity(activity, intent, requestCode, false);
	}

	/**打开界面，requestCode < 0 时不要结果；isFinish 为 true 时关闭当前界面
	 */
	public static void toActivity(Activity activity, Intent intent, int requestCode, boolean isFinish) {
		if (activity == null || intent == null) {
			return;
		}
		if (requestCode < 0) {
			activity.startActivity(intent);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
		// Finishing comes after the start call, so the new screen is already launched when this
		// one closes.
		if (isFinish) {
			activity.finish();
		}
	}

	/**值为value的键，没有则返回null
	 */
	public static String getKeyByValue(Map<String, String> map, String value) {
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				// A null value matches an entry whose value is null; with several matches, the
				// first in the map's iteration order wins.
				if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
					return entry.getKey();
				}
			}
		}
		return null;
	}
}
