package zuo.biao.library.a;

import android.view.View;

/**滑到视图边界(如列表末尾)的监听
 */
public interface OnReachViewBorderListener {

	/**@param type 1 = 末尾
	 */
	void onReach(int type, View parent);
}
