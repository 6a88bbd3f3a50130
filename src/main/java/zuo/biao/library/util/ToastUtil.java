/*
 * Resolves the text and always shows the toast on the main thread, reposting itself there when
 * called from another thread.
 */
package zuo.biao.library.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**短时Toast，可在任意线程调用
 */
public class ToastUtil {

	public static void showShortToast(Context context, int resId) {
		if (context == null) {
			return;
		}
		try {
			// A missing resource id is caught and logged instead of crashing.
			showShortToast(context, context.getResources().getString(resId));
		} catch (Exception e) {
			LogUtil.e("Toast", "showShortToast(Context, int)  catch (Exception e) " + e.getMessage());
		}
	}

	public static void showShortToast(final Context context, final String text) {
		if (context == null || text == null) {
			return;
		}
		// The posted Runnable re-enters this method on the main thread, which then takes the
		// direct path below.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showShortToast(context, text);
				}
			});
			return;
		}
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
