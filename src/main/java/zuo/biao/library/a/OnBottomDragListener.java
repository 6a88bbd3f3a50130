package zuo.biao.library.a;

/**底部左右拖动监听
 */
public interface OnBottomDragListener {

	/**@param rightToLeft 是否从右向左拖动
	 */
	void onDragBottom(boolean rightToLeft);
}
