/*
 * Delegates to ImageUtil.getPath, so it may copy content into a cache file.
 */
package zuo.biao.library.util;

import android.content.Context;
import android.net.Uri;

/**Uri -> 文件路径
 */
public class UriUtil {

	public static String getPath(Context context, Uri uri) {
		return zuo.biao.library.d.ImageUtil.getPath(context, uri);
	}
}
