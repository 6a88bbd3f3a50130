/*
 * Stores millisecond timestamps under caller-chosen keys in a private SharedPreferences file and
 * turns them back into relative labels. saveRefreshTime writes the current time,
 * getRefreshTimeText formats the time since then, and canSendPostComment applies a 20-second gap
 * to the comment key.
 */
package com.cd673.app.view.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 刷新时间
 */
@SuppressLint({ "WorldWriteableFiles", "WorldReadableFiles" })
public class RefreshTimeUtil {

	private final static String PREF_NAME = "refresh_time";
	public final static String SEND_POST_COMMENT_KEY = "send_post_comment";   //用于限制20s之内连续发评论

	// 获取上次更新时间
	public static String getRefreshTimeText(Context context, String key) {
		String refreshTimeText;

		// 得到上次刷新时的时间
		long lastTime = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(key, 0);

		// Integer division: 150 seconds gives "2分钟前" through 150/60, and 7300 seconds gives 2
		// hours.
		long elapsedSeconds = (System.currentTimeMillis() - lastTime) / 1000;   //得到多少秒以前
		// 如果本地存储了刷新时间
		if (lastTime != 0 && elapsedSeconds > 0) {
			if (elapsedSeconds < 60) {
				refreshTimeText = elapsedSeconds + "秒前";
			} else if (elapsedSeconds / 60 < 60) {
				refreshTimeText = elapsedSeconds / 60 + "分钟前";
			} else {
				refreshTimeText = (elapsedSeconds / 60 / 60) + "小时前";
			}
		} else {
			refreshTimeText = "0秒前";
		}

		return refreshTimeText;
	}

	// 保存刷新时间
	@SuppressLint("WorldReadableFiles")
	public static void saveRefreshTime(Context context, String key) {
		try {
			// commit() writes synchronously, so a read right after sees the new time.
			context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putLong(key, System.currentTimeMillis()).commit();
		} catch (Exception e) {
		}
	}

	public static boolean canSendPostComment(Context context) {
		long lastTime = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(SEND_POST_COMMENT_KEY, 0);
		// A missing key reads as 0, so sending is allowed; to block, the time must have been saved
		// under SEND_POST_COMMENT_KEY through saveRefreshTime.
		if ( (System.currentTimeMillis() - lastTime) <= 20000) {
			return  false;
		} else{
			return  true;
		}
	}
}
