package zuo.biao.library.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**屏幕工具
 */
public class o {

	/**dp -> px
	 */
	public static int a(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**屏幕宽度(px)
	 */
	public static int b(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	/**屏幕高度(px)
	 */
	public static int c(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}
}
