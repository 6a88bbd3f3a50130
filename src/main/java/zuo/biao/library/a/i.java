package zuo.biao.library.a;

import android.view.View;

/**滑到视图边界(如列表末尾)的监听
 */
public interface i {

	/**@param type 1 = 末尾
	 */
	void a(int type, View parent);
}
