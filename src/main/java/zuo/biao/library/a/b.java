package zuo.biao.library.a;

import android.widget.BaseAdapter;

/**列表的Adapter回调
 */
public interface b {

	/**创建Adapter
	 */
	BaseAdapter c();

	/**刷新Adapter的数据
	 */
	void b();
}
