package zuo.biao.library.ui.banner.a;

/**轮播图点击监听
 */
public interface OnBannerListener {

	/**@param position 被点击图片在列表中的位置(从0开始)
	 */
	void onBannerClick(int position);
}
