/*
 * String helpers. isNotEmpty also stores its converted string in a static field, which
 * getCurrentString returns until the next isNotEmpty call overwrites it.
 */
package zuo.biao.library.util;

import java.util.Locale;

/**字符串工具
 */
public class StringUtil {

	/**
	 * One value shared by every caller on every thread; read it right after the matching
	 * isNotEmpty call.
	 */
	private static String currentString = "";

	/**最近一次 isNotEmpty(Object, boolean) 得到的字符串
	 */
	public static String getCurrentString() {
		return currentString;
	}

	public static String getString(int value) {
		return String.valueOf(value);
	}

	/**是否非空；同时把(去空格后的)字符串记为当前字符串，getCurrentString()可取
	 */
	public static boolean isNotEmpty(Object object, boolean trim) {
		// Any object is converted with String.valueOf, so the number 0 counts as non-empty.
		String string = object == null ? "" : String.valueOf(object);
		if (trim) {
			string = string.trim();
		}
		currentString = string;
		return string.length() > 0;
	}

	/**null -> ""
	 */
	public static String getString(String string) {
		return string == null ? "" : string;
	}

	/**去掉前后空格，null -> ""
	 */
	public static String getTrimmedString(String string) {
		return string == null ? "" : string.trim();
	}

	/**价格文字(不带￥)，保留两位小数，如 12 -> "12.00"
	 */
	public static String getPrice(String price) {
		if (price != null) {
			try {
				// Non-numeric text is logged and falls back to "0.00"; " 3.456 " becomes "3.46".
				return String.format(Locale.US, "%.2f", Double.parseDouble(price.trim()));
			} catch (NumberFormatException e) {
				LogUtil.e("StringUtil", "getPrice  catch (NumberFormatException e) " + e.getMessage());
			}
		}
		return "0.00";
	}
}
