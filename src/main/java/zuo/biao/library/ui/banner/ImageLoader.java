/*
 * Base for plugging an image loading library into Banner: subclasses implement displayImage, and
 * createImageView may be overridden; the default gives a center-cropped ImageView.
 */
package zuo.biao.library.ui.banner;

import android.content.Context;
import android.widget.ImageView;

/**轮播图的图片加载器
 */
public abstract class ImageLoader {

	/**创建显示图片的ImageView
	 */
	public ImageView createImageView(Context context) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	/**把path的图片显示到imageView
	 */
	public abstract void displayImage(Context context, Object path, ImageView imageView);
}
