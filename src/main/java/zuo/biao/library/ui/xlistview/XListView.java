/*
 * ListView with a pull-to-refresh header whose visible height is set directly from touch events.
 * The header is a container holding the inflated layout, added as a non-selectable first row, so
 * adapter positions shift by one. Dragging down at the top grows the container at a damped rate
 * and switches the hint once it is taller than the layout. On release it either locks at the
 * layout's height, shows progress and calls onRefresh, or collapses. The owner must call
 * stopRefresh when its data arrives, because only that or disabling pull refresh clears the
 * refreshing state.
 */
package zuo.biao.library.ui.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cd673.app.R;

/**可下拉刷新的ListView；带一个头部(下拉刷新)，所以数据位置 = position - 1
 */
public class XListView extends ListView {

	/**刷新/加载监听
	 */
	public interface IXListViewListener {
		/**下拉刷新 */
		void onRefresh();

		/**加载更多 */
		void onLoadMore();
	}

	/**
	 * Finger movement is divided by this damping factor, so a 90px drag grows the header by 50px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener listener;
	private LinearLayout headerContainer;
	private View headerContent;
	private View headerArrow;
	private View headerProgress;
	private TextView headerHint;
	/**
	 * -1 means there is no previous touch point; it is set on down or on the first event seen, and
	 * reset when a gesture ends.
	 */
	private float lastY = -1;
	private boolean pullRefreshEnable = true;
	private boolean refreshing;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		headerContainer = new LinearLayout(context);
		// Bottom gravity pins the content to the container's lower edge, so a partly opened header
		// shows the bottom of the layout first.
		headerContainer.setGravity(Gravity.BOTTOM);
		headerContent = LayoutInflater.from(context).inflate(R.layout.xlistview_header, headerContainer, false);
		headerContainer.addView(headerContent);
		headerArrow = headerContent.findViewById(R.id.xlistview_header_arrow);
		headerProgress = headerContent.findViewById(R.id.xlistview_header_progressbar);
		headerHint = headerContent.findViewById(R.id.xlistview_header_hint_textview);
		setHeaderHeight(0);
		showHint(R.string.xlistview_header_hint_normal, false);
		// Added as non-selectable, so the header row never acts as a clickable item.
		addHeaderView(headerContainer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/**是否可下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			stopRefresh();
		}
	}

	/**停止刷新
	 */
	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
		showHint(R.string.xlistview_header_hint_normal, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a gesture whose ACTION_DOWN did not reach this view, so the first move measures
		// from the real finger position rather than from -1.
		if (lastY == -1) {
			lastY = ev.getY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getY() - lastY;
				lastY = ev.getY();
				// Pulling applies only at the top of the list, while the header is already open or
				// when moving down. Returning true and calling setSelection(0) keeps the list from
				// scrolling while the header changes height.
				if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
						&& (getHeaderHeight() > 0 || deltaY > 0)) {
					setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
					showHint(getHeaderHeight() > getContentHeight()
							? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal, false);
					setSelection(0);
					return true;
				}
				break;
			// Up, cancel and any other action end the gesture.
			default:
				lastY = -1;
				if (!refreshing && getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
					// Releasing past the layout's height starts a refresh and holds the header
					// open at exactly that height; a shorter pull snaps it shut.
					if (pullRefreshEnable && getHeaderHeight() > getContentHeight()) {
						refreshing = true;
						setHeaderHeight(getContentHeight());
						showHint(R.string.xlistview_header_hint_loading, true);
						if (listener != null) {
							listener.onRefresh();
						}
					} else {
						setHeaderHeight(0);
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	private int getContentHeight() {
		// Uses the laid-out height when there is one, otherwise measures the layout unconstrained;
		// the floor of 1 keeps the ready and release checks from comparing against 0.
		if (headerContent.getHeight() > 0) {
			return headerContent.getHeight();
		}
		headerContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return Math.max(1, headerContent.getMeasuredHeight());
	}

	private int getHeaderHeight() {
		return headerContainer.getLayoutParams() == null ? 0 : headerContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LayoutParams params = (LayoutParams) headerContainer.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		}
		// Clamped at 0, so dragging upward past closed cannot give a negative height.
		params.height = Math.max(0, height);
		headerContainer.setLayoutParams(params);
	}

	private void showHint(int hintId, boolean loading) {
		if (headerHint != null) {
			headerHint.setText(hintId);
		}
		if (headerArrow != null) {
			headerArrow.setVisibility(loading ? View.GONE : View.VISIBLE);
		}
		if (headerProgress != null) {
			headerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		}
	}
}
