package zuo.biao.library.a;

import android.view.ViewGroup;

/**Adapter的视图(holder)创建与绑定
 * @param <V> holder类型
 */
public interface AdapterViewCallBack<V> {

	/**创建position位置的holder
	 */
	V onCreateHolder(int position, ViewGroup parent);

	/**把position位置的数据绑定到holder
	 */
	void onBindHolder(int position, V holder);
}
