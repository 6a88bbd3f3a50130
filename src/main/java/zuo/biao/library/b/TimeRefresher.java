/*
 * Process-wide timer registry. Each tag maps to a Holder runnable posted on a main-looper Handler,
 * so onTimerRefresh always runs on the main thread. onTimerStart and onTimerStop run on whichever
 * thread adds or removes the tag. Registering an existing tag first stops the old listener and
 * then starts the new one.
 */
package zuo.biao.library.b;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**定时刷新：按tag登记，在主线程上周期回调
 */
public class TimeRefresher {

	/**定时回调
	 */
	public interface OnTimeRefreshListener {
		/**开始(登记时)
		 */
		void onTimerStart();

		/**每过一个周期
		 */
		void onTimerRefresh();

		/**停止(移除时)
		 */
		void onTimerStop();
	}

	private static TimeRefresher instance;

	/**
	 * Lazily created singleton; synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized TimeRefresher getInstance() {
		if (instance == null) {
			instance = new TimeRefresher();
		}
		return instance;
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, Holder> holders = new HashMap<String, Holder>();

	private TimeRefresher() {
	}

	/**登记tag的定时回调：立即回调onTimerStart()，之后每period毫秒回调onTimerRefresh()；同一tag再次登记时替换原来的
	 */
	public synchronized void addTimeRefreshListener(String tag, long period, OnTimeRefreshListener listener) {
		// A null tag, a null listener or a non-positive period is ignored without any callback.
		if (tag == null || period <= 0 || listener == null) {
			return;
		}
		removeTimeRefreshListener(tag);
		Holder holder = new Holder(period, listener);
		holders.put(tag, holder);
		listener.onTimerStart();
		// The first refresh comes one full period after registration, not immediately.
		handler.postDelayed(holder, period);
	}

	/**移除tag的定时回调，并回调onTimerStop()
	 */
	public synchronized void removeTimeRefreshListener(String tag) {
		Holder holder = tag == null ? null : holders.remove(tag);
		if (holder != null) {
			// removeCallbacks drops the pending post, so no refresh follows onTimerStop.
			handler.removeCallbacks(holder);
			holder.listener.onTimerStop();
		}
	}

	private class Holder implements Runnable {
		final long period;
		final OnTimeRefreshListener listener;

		Holder(long period, OnTimeRefreshListener listener) {
			this.period = period;
			this.listener = listener;
		}

		@Override
		public void run() {
			// 先排下一次，回调中移除时会一并取消
			handler.postDelayed(this, period);
			listener.onTimerRefresh();
		}
	}
}
