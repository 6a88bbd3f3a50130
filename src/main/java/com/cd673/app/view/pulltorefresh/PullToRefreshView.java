/*
 * A vertical LinearLayout that scrolls its content by changing one top margin on a header view,
 * which starts hidden above the first child, with a footer added as the last child after
 * inflation. onInterceptTouchEvent records the finger Y on down and claims the gesture once a move
 * of more than 10 pixels passes canPull, which also sets pullDirection. onTouchEvent then sends
 * each move to updateHeader or updateFooter, and on release either starts a refresh or load or
 * springs back. Both paths move the header margin through moveHeaderBy and animateHeaderTo.
 * headerState and footerState refuse new pulls while either is refreshing, until the caller
 * reports completion through refreshComplete or loadMoreComplete.
 */
package com.cd673.app.view.pulltorefresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cd673.app.R;

import zblibrary.demo.d.SystemInfo;

import zuo.biao.library.util.ToastUtil;

@SuppressLint("NewApi")
public class PullToRefreshView extends LinearLayout {
	private static final int PULL_UP = 0;    //上拉，加载更多（拉到底部）
	private static final int PULL_DOWN = 1;  //下拉，刷新（拉到顶部）
	/**
	 * Only canPull sets this; until then it holds the int default 0, which equals PULL_UP.
	 */
	private int pullDirection;// 加载方向 

	/**
	 * onPullDownStart fires on every intercepted ACTION_DOWN, not only when a pull follows;
	 * onFooterLoadMore fires both after a released pull-up and when the footer hint is tapped.
	 */
	public interface OnRefreshListener {
		void onHeaderRefresh();
		void onFooterLoadMore();
		/**
		 * 按下时回调
		 */
		void onPullDownStart();
	}

	// 加载状态
	private static final int STATE_NORMAL = 2;
	private static final int STATE_READY = 3;
	private static final int STATE_REFRESHING = 4;

	private final int rotateDuration = 180;   //箭头转动时长
	private Animation rotateUpAnim;
	private Animation rotateDownAnim;
	/**
	 * Both start false, so until enabled the header and footer still follow the finger but always
	 * spring back on release.
	 */
	private boolean pullRefreshEnable;
	private boolean pullLoadEnable;

	private AdapterView<?> adapterView;   //listview等
	private ScrollView scrollView;        //必须继承自ScrollView
	private NestedScrollView nestedScrollView;
	/**
	 * Detached view whose "y" property gives ObjectAnimator a target; the animated value is copied
	 * into the header margin in the update listener.
	 */
	private TextView animTarget; 

	private View headerView;
	private TextView headerHintText;      //下拉刷新头部label
	private TextView headerTimeText;
	private ImageView headerArrow;        //下拉时箭头
	private View headerProgress;          //等待progressbar
	private View footerView;
	private TextView footerHintText;

	private View footerProgress;

	private OnRefreshListener refreshListener;

	private LayoutInflater inflater;

	//上一次触屏位置Y坐标
	private int lastTouchY;
	private int headerHeight;
	/**
	 * Starts at 0, which matches none of the STATE_ constants, so the first crossing in
	 * updateHeader always changes the hint.
	 */
	private int headerState;
	private int footerHeight;
	private int footerState;
	private boolean touchDisabled;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullToRefreshView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflater = LayoutInflater.from(getContext());

		//仅用作属性动画的目标
		animTarget = new TextView(getContext());

		// Flips the arrow 180 degrees about its own centre; fillAfter keeps it flipped after the
		// animation ends.
		rotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnim.setDuration(rotateDuration);
		rotateUpAnim.setFillAfter(true);

		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setDuration(rotateDuration);
		rotateDownAnim.setFillAfter(true);

		// Runs in the constructor, before the inflater adds the XML children, so the header ends
		// up as child 0.
		initHeader();
	}

	private void initHeader() {
		headerView = inflater.inflate(R.layout.xlistview_header, this, false);
		headerArrow = headerView.findViewById(R.id.xlistview_header_arrow);
		headerHintText = headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTimeText =  headerView.findViewById(R.id.xlistview_header_time);
		headerProgress = headerView.findViewById(R.id.xlistview_header_progressbar);
		headerView.setBackgroundResource(R.color.transparent);

		// The view is not laid out yet, so it is measured here to get a height that the margin
		// arithmetic can use.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// 设置topMargin的值为负的header View高度,即将其隐藏在最上方
		params.topMargin = -(headerHeight);
		addView(headerView, params);
	}


	private void initFooter() {
		footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerHintText = footerView.findViewById(R.id.xlistview_footer_hint_textview);

		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
		// Added with no negative margin, so it is seen only when the header margin drops below
		// -headerHeight and pulls all the content upward.
		addView(footerView, params);

		// A tap loads directly without a drag; unlike startLoadMore, it leaves footerState and the
		// header margin unchanged.
		footerHintText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				footerHintText.setVisibility(View.GONE);
				footerProgress.setVisibility(View.VISIBLE);

				if (refreshListener != null) {
					refreshListener.onFooterLoadMore();
				}
			}
		});
	}

	public void setHeaderBackground(int backgroundId) {
		headerView.setBackgroundResource(backgroundId);
	}

	// 下拉刷新头 文字的颜色
	public void setHeaderTextColor(int color) {
		headerHintText.setTextColor(color);
		headerTimeText.setTextColor(color);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer must be added after the XML children so that it is last, which
		// findScrollViews relies on when it skips the final child.
		initFooter();
		findScrollViews();
	}

	/**
	 * 查看是否有ScollView或继承自ScrollView的控件
	 */
	private void findScrollViews() {
		final int childCount = getChildCount();
		// Header and footer already count as two children, so fewer than three means there is no
		// content child; every target stays null and canPull returns false.
		if (childCount < 3) { //至少在ScrollView的上方和下方各有1个View
			return;
		}

		View childView;
		// Index 0, the header, is checked too; if several children match one type, the last one
		// wins.
		for (int i = 0; i < childCount - 1; ++i) { //最后一个子View是footerView，不需要检测
			childView = getChildAt(i);
			if (childView instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) childView;
			}

			if (childView instanceof ScrollView) {
				scrollView = (ScrollView) childView;
			}

			if (childView instanceof NestedScrollView) {
				nestedScrollView = (NestedScrollView) childView;
			}
		}

		if (adapterView == null && scrollView == null && nestedScrollView == null) {
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Width is measured against an unspecified size-0 parent, so only the measured height is
		// used afterwards.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; MATCH_PARENT or WRAP_CONTENT measure
		// unbounded, giving the layout's natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Raw screen Y stays steady while margin changes move this view under the finger.
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {

			// 首先拦截down事件,记录y坐标
			lastTouchY = y;
			if (refreshListener != null) {
				refreshListener.onPullDownStart();
			}
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			// deltaY > 0 是向下运动,< 0是向上运动
			int deltaY = y - lastTouchY;
			// lastTouchY is not updated here, so deltaY is the distance from the down point; with
			// a down at 500 and a move to 512, deltaY is 12 and the gesture is claimed if canPull
			// agrees.
			if (Math.abs(deltaY) > 10 && canPull(deltaY)) {
				return true;
			}
			break;
		}

		case MotionEvent.ACTION_UP:
		default:
			break;
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchDisabled) {
			return true;
		} 

		int y = (int) event.getRawY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			// On the first move after interception, lastTouchY is still the down point, so that
			// delta includes the travel that triggered the intercept; later moves use the previous
			// move.
			int deltaY = y - lastTouchY;
			if (pullDirection == PULL_DOWN) { //下拉刷新
				updateHeader(deltaY);
			} else if (pullDirection == PULL_UP) {  //上拉加载
				updateFooter(deltaY);
			}
			lastTouchY = y;
			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			int topMargin = getHeaderTopMargin();
			if (pullDirection== PULL_DOWN) {
				// The header must be fully shown, with margin at or above 0; with headerHeight 60,
				// a release at margin -5 animates back to -60.
				if (topMargin >= 0 && pullRefreshEnable) {
					// 开始刷新
					startRefresh();
				} else {  //没有拉动或者是下拉距离不够,弹回
					scrollHeaderTo(-(headerHeight));
				}
			} else if (pullDirection == PULL_UP) {
				// With header 60 and footer 50, the margin must reach -110 or lower; a release at
				// -100 animates back to -60.
				if (Math.abs(topMargin) >= headerHeight + footerHeight && pullLoadEnable) {
					startLoadMore();
				} else { //没有拉动或者是上拉距离不够,弹回
					scrollHeaderTo(-(headerHeight));
				}
			}
			break;
		}

		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 依据gesture是否能触发PullToRefresh动作
	 */
	private boolean canPull(int deltaY) {
		//当前不能处于刷新状态(初始状态或刷新完成状态)
		if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING) {
			return false;
		}
		/**
		 * 判断ListView是否显示第一个item
		 */
		if (adapterView != null) {
			// 子view(ListView or GridView)滑动到最顶端  
			if (deltaY > 0) {
				// Child 0 is the first visible row, not item 0 of the adapter.
				View child = adapterView.getChildAt(0);

				if(child ==   null  ){    //说明该adapter没有数据
					return false;
				}

				if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {   //adapter的第一个view
					pullDirection = PULL_DOWN;
					return true;
				}

				int top = child.getTop();
				int padding = adapterView.getPaddingTop();

				// Allows up to 8 pixels of difference from the list's top padding, for lists whose
				// first row sits at the padding rather than at 0.
				if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8) { 

					pullDirection = PULL_DOWN;
					return true;
				}
			} else if (deltaY < 0) {

				View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);

				if(lastChild ==   null  ){    //说明该adapter没有数据
					return false;
				}

				// 子view(ListView or GridView)滑动到最底部  
				if (lastChild.getBottom() <= this.getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
					pullDirection = PULL_UP;
					return true;
				}
			}
		}
		/**
		 * 判断ScrollView是否滚动到顶部
		 */
		if (scrollView != null) {
			// When the list is not at an edge, the checks fall through to the scroll views; the
			// first match decides pullDirection.
			View child = scrollView.getChildAt(0);

			if (deltaY > 0 && scrollView.getScrollY() == 0) {
				pullDirection = PULL_DOWN;
				return true;
			} else if (deltaY < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
				pullDirection = PULL_UP;
				return true;
			}
		}
		if (nestedScrollView != null) {
			View child = nestedScrollView.getChildAt(0);

			if (deltaY > 0 && nestedScrollView.getScrollY() == 0) {
				pullDirection = PULL_DOWN;
				return true;	
			} else if (deltaY < 0 && child.getMeasuredHeight() <= getHeight() + nestedScrollView.getScrollY()) {
				pullDirection = PULL_UP;
				return true;
			}
		}

		return false;
	}


	/**
	 * 下拉时更新header的状态
	 * @param deltaY
	 */
	private void updateHeader(int deltaY) {
		headerArrow.setVisibility(View.VISIBLE);

		headerProgress.setVisibility(View.GONE);
		int topMargin = moveHeaderBy(deltaY);

		// The hint and arrow change only when the margin crosses 0, so each crossing runs one
		// rotation; with headerHeight 60, moving from -10 to 2 gives READY and rotates up, and
		// moving back to -5 gives NORMAL and rotates down.
		if (topMargin >= 0 && headerState != STATE_READY && headerState != STATE_REFRESHING) { //完全显示headerView且当前状态不为ready状态
			headerHintText.setText(R.string.xlistview_header_hint_ready);
			headerArrow.clearAnimation();
			headerArrow.startAnimation(rotateUpAnim);
			headerState = STATE_READY;
		} else if (topMargin < 0 && topMargin > -(headerHeight) && headerState != STATE_NORMAL && headerState != STATE_REFRESHING) { //没有完全显示headerView且当前状态不为normal状态
			headerHintText.setText(R.string.xlistview_header_hint_normal);
			headerArrow.clearAnimation();
			headerArrow.startAnimation(rotateDownAnim);
			headerState = STATE_NORMAL;
		}  
	}


	private void updateFooter(int deltaY) {
		footerHintText.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.GONE);
		int topMargin = moveHeaderBy(deltaY);
		// The footer state uses the same header margin; its ready point is when header and footer
		// together have scrolled off, at |margin| >= headerHeight + footerHeight.
		if (Math.abs(topMargin) >= headerHeight + footerHeight && footerState != STATE_READY) { 
			footerHintText.setText(R.string.xlistview_footer_hint_ready);
			footerState = STATE_READY;
		} else if (Math.abs(topMargin) < headerHeight + footerHeight && footerState != STATE_NORMAL) {
			footerHintText.setText(R.string.xlistview_footer_hint_normal);
			footerState = STATE_NORMAL;
		}
	}

	/**
	 * 移动headerView
	 * deltaY 正负 交给moveHeaderBy 进行处理  使增大或减小
	 */
	private int moveHeaderBy(int deltaY) {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		// Finger movement is damped to 30%, so 100 pixels of drag moves the margin 30; the int
		// cast truncates toward zero, so from margin 0 a drag of -3 gives -0.9 and no movement.
		final float	topMargin = lp.topMargin + deltaY * 0.3f; // * 0.3f是阻尼效果
		/**
		 * deltaY < 0 表示向上拉，deltaY > 0 表示向下拉
		 */

		//上拉时向下移动且header已回到隐藏位置，不再移动
		if (deltaY > 0 && pullDirection == PULL_UP && Math.abs(lp.topMargin) <= headerHeight) {
			return lp.topMargin;
		}

		//下拉时向上移动且header已完全隐藏，不再移动
		if (deltaY < 0 && pullDirection== PULL_DOWN && Math.abs(lp.topMargin) >= headerHeight) { 
			return lp.topMargin;
		}

		lp.topMargin = (int) topMargin;
		headerView.setLayoutParams(lp);

		invalidate();
		return lp.topMargin;
	}

	/**
	 * 下拉刷新
	 */
	private void startRefresh() {
		// Setting the state first makes canPull refuse new pulls while the refresh runs; margin 0
		// keeps the header shown with its progress view.
		headerState = STATE_REFRESHING;
		// 显示进度
		scrollHeaderTo(0);
		headerArrow.clearAnimation();
		headerArrow.setVisibility(View.GONE);
		headerProgress.setVisibility(View.VISIBLE);
		headerHintText.setText(R.string.xlistview_header_hint_loading);
		if (refreshListener != null) {
			refreshListener.onHeaderRefresh();
		}
	}

	/**
	 * 上拉加载更多
	 */
	private void startLoadMore() {
		footerState = STATE_REFRESHING;
		// A margin of -(header+footer) hides the header and moves the content up by the footer
		// height, leaving the footer's progress in view.
		int top = headerHeight + footerHeight;
		footerHintText.setVisibility(View.GONE);
		footerProgress.setVisibility(View.VISIBLE);
		// 加载更多的时候显示headerView和footerView
		scrollHeaderTo(-top);
		if (refreshListener != null) {
			refreshListener.onFooterLoadMore();
		}
	}

	/**
	 * 滚动到指定topLeftMargin
	 */
	private void scrollHeaderTo(int target) {
		animateHeaderTo(target);
	}      

	private void animateHeaderTo(int target) {
		// On API levels above 10 the margin is animated from its current value; older levels jump
		// straight to the target.
		if (SystemInfo.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
			LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
			// Duration is 1.5 ms per pixel of target, so -60 gives 90 ms and a target of 0 gives a
			// zero-length animation.
			ObjectAnimator anim = ObjectAnimator.ofFloat(animTarget, "y", lp.topMargin, target).setDuration(Math.abs(target) * 3 / 2);
			anim.setInterpolator(new DecelerateInterpolator()); // 减速插值器
			anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
					lp.topMargin = (int) value;
					headerView.setLayoutParams(lp);
					invalidate();
				}
			});
			anim.start();
		} else {
			LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
			lp.topMargin = target;
			headerView.setLayoutParams(lp);
		}
	}

	/**
	 * 刷新完毕后的状态恢复
	 */
	public void refreshComplete() {
		finishHeaderRefresh();  
	}

	public void refreshCompleteWithTip(Activity activity, int tipId) {

		// A tipId of 0 skips the toast.
		if(tipId != 0 ){
			ToastUtil.showShortToast(activity, tipId);
		}

		finishHeaderRefresh();
	}

	public void refreshCompleteWithTip(Activity activity, String tipStr) {
		ToastUtil.showShortToast(activity, tipStr);
		finishHeaderRefresh();
	}

	public void loadMoreComplete() {
		finishFooterLoad();
	}

	public void loadMoreCompleteWithTip(Activity activity, int tipId) {
		if(tipId != 0 ){
			ToastUtil.showShortToast(activity, tipId);
		}
		finishFooterLoad();
	}

	
	public void loadMoreCompleteWithTip(Activity activity, String tipStr) {

		if( !TextUtils.isEmpty(tipStr)){
			ToastUtil.showShortToast(activity, tipStr);
		}
		finishFooterLoad();
	}

	/**
	 * 完成下拉刷新时的操作
	 */
	private void finishHeaderRefresh() {
		// The header stays in the refreshing state for 200 ms before it hides, and new pulls are
		// refused until the runnable resets headerState.
		headerView.postDelayed(new Runnable() {
			public void run() {
				headerArrow.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
				scrollHeaderTo(-(headerHeight));
				headerState = STATE_NORMAL;
			}
		}, 200);
	}

	/**
	 * Unlike the header, this resets at once, with no delay.
	 */
	private void finishFooterLoad() {
		footerHintText.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.GONE);

		scrollHeaderTo(-(headerHeight));
		footerState = STATE_NORMAL;
	}

	private int getHeaderTopMargin() {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		return lp.topMargin;
	}

	// 设置 是否可以 下拉刷新
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;

		if (!pullRefreshEnable) {
			// INVISIBLE keeps the header's space and its margin mechanics; only its content is
			// hidden.
			headerView.setVisibility(View.INVISIBLE);
		} else {
			headerView.setVisibility(View.VISIBLE);
		}
	}

	// 设置 是否可以 上拉加载更多
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;

		if (!pullLoadEnable) {
			footerView.setVisibility(View.INVISIBLE);
		} else {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	public void enablePullRefresh() {
		setPullRefreshEnable(true);
	}

	public void disablePullRefresh() {
		setPullRefreshEnable(false);
	}

	public void enablePullLoad() {
		setPullLoadEnable(true);
	}

	public void disablePullLoad() {
		setPullLoadEnable(false);
	}

	public void setRefreshTime(String refreshTime) {
		headerTimeText.setText(refreshTime);
	}

	public void setRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}
}
