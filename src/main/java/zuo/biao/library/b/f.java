package zuo.biao.library.b;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**定时刷新：按tag登记，在主线程上周期回调
 */
public class f {

	/**定时回调
	 */
	public interface a {
		/**开始(登记时)
		 */
		void v_();

		/**每过一个周期
		 */
		void b();

		/**停止(移除时)
		 */
		void c();
	}

	private static f instance;

	public static synchronized f a() {
		if (instance == null) {
			instance = new f();
		}
		return instance;
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, Holder> holders = new HashMap<String, Holder>();

	private f() {
	}

	/**登记tag的定时回调：立即回调v_()，之后每period毫秒回调b()；同一tag再次登记时替换原来的
	 */
	public synchronized void a(String tag, long period, a listener) {
		if (tag == null || period <= 0 || listener == null) {
			return;
		}
		d(tag);
		Holder holder = new Holder(period, listener);
		holders.put(tag, holder);
		listener.v_();
		handler.postDelayed(holder, period);
	}

	/**移除tag的定时回调，并回调c()
	 */
	public synchronized void d(String tag) {
		Holder holder = tag == null ? null : holders.remove(tag);
		if (holder != null) {
			handler.removeCallbacks(holder);
			holder.listener.c();
		}
	}

	private class Holder implements Runnable {
		final long period;
		final a listener;

		Holder(long period, a listener) {
			this.period = period;
			this.listener = listener;
		}

		@Override
		public void run() {
			// 先排下一次，回调中移除时会一并取消
			handler.postDelayed(this, period);
			listener.b();
		}
	}
}
