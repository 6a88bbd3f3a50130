/*
 * Formats epoch values and splits durations; every formatter passes its value through toMillis
 * first.
 */
package zuo.biao.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**时间工具
 */
public class TimeUtil {

	/**秒或毫秒 -> 毫秒（小于10^11的视为秒）
	 */
	private static long toMillis(long time) {
		// Example: 1500000000 is below 10^11, so it is read as seconds and becomes 1500000000000.
		return time < 100000000000L ? time * 1000 : time;
	}

	static String format(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
	}

	/**日期时间，如 2019-05-01 12:30
	 */
	public static String getDateTime(long time) {
		return format(time, "yyyy-MM-dd HH:mm");
	}

	/**日期，如 2019-05-01
	 */
	public static String getDate(long time) {
		return format(time, "yyyy-MM-dd");
	}

	/**时长(毫秒) -> {天, 时, 分, 秒}
	 */
	public static long[] splitDuration(long duration) {
		long seconds = Math.max(0, duration) / 1000;
		// Example: 90061000 ms is 90061 s, giving {1, 1, 1, 1}; negative durations give all zeros.
		return new long[]{seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
	}
}
