/*
 * Formats a time string by picking a parser. Digit-only text goes through TimeUtil as seconds or
 * milliseconds, and anything else must match yyyy-MM-dd HH:mm:ss; if neither works, the input
 * comes back unchanged.
 */
package zuo.biao.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**时间文字格式化
 */
public class TimeFormatUtil {

	/**把时间(秒或毫秒数字，或"yyyy-MM-dd HH:mm:ss")按pattern格式化；无法解析时原样返回
	 */
	public static String format(String time, String pattern) {
		if (time == null) {
			return "";
		}
		String t = time.trim();
		try {
			// A digit string too long for a long throws and also ends in the original text.
			if (t.matches("\\d+")) {
				return TimeUtil.format(Long.parseLong(t), pattern);
			}
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(t);
			return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
		} catch (Exception e) {
			LogUtil.w("TimeFormat", "format  catch (Exception e) " + e.getMessage());
		}
		return time;
	}
}
