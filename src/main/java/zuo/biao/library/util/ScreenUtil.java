/*
 * Reads the display metrics of the context's resources for unit conversion and screen size.
 */
package zuo.biao.library.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**屏幕工具
 */
public class ScreenUtil {

	/**dp -> px
	 */
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 is 27.5, plus 0.5
		// gives 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**屏幕宽度(px)
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	/**屏幕高度(px)
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}
}
