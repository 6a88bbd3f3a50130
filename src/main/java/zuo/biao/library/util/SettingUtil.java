package zuo.biao.library.util;

/**设置
 */
public class SettingUtil {
	/**列表滑到末尾附近时预加载更多 */
	public static boolean preloadEnabled = true;
}
