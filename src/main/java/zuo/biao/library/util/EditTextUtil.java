/*
 * Shows or hides the soft keyboard through InputMethodManager; both methods return quietly on null
 * arguments.
 */
package zuo.biao.library.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**输入框与软键盘
 */
public class EditTextUtil {

	/**获取焦点并弹出软键盘
	 */
	public static void showKeyboard(Context context, EditText editText) {
		if (context == null || editText == null) {
			return;
		}
		// Focus comes first because showSoftInput acts on the view that holds focus.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**收起软键盘
	 */
	public static void hideKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Hiding uses the view's window token, so any attached view of the window will do.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
