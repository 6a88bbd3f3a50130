package zuo.biao.library.a;

import android.widget.BaseAdapter;

/**列表的Adapter回调
 */
public interface AdapterCallBack {

	/**创建Adapter
	 */
	BaseAdapter createListAdapter();

	/**刷新Adapter的数据
	 */
	void refreshAdapter();
}
