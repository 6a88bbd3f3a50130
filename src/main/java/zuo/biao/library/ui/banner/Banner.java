/*
 * Self-contained image carousel: a ViewPager fills the frame and a row of dots sits over its
 * bottom edge. setImages builds one ImageView per path through the ImageLoader, installs a fresh
 * adapter, rebuilds the dots and starts auto-play. Auto-play is a single Runnable posted on this
 * view that advances one page and reposts itself while the playing flag holds. Only startPlay and
 * stopPlay change that flag, driven by window attach and detach and by the user dragging the
 * pager. Style and loader are read inside setImages, so they must be set before it; the listener
 * is read at click time.
 */
package zuo.biao.library.ui.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**图片轮播：setImages(List)设置图片并开始显示，可自动播放，底部圆点指示当前图片
 */
public class Banner extends FrameLayout {

	/**不显示指示器 */
	public static final int STYLE_NONE = 0;
	/**圆点指示器 */
	public static final int STYLE_CIRCLE = 1;

	private int style = STYLE_CIRCLE;
	/**
	 * Milliseconds between page turns; it is read on every post, so a change takes effect from the
	 * next turn.
	 */
	private int delayTime = 2000;
	private boolean autoPlay = true;
	private ImageLoader imageLoader;
	private zuo.biao.library.ui.banner.a.OnBannerListener listener;

	private final ViewPager viewPager;
	private final LinearLayout indicator;
	private final List<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * True only while auto-play is scheduled; playTask checks it as well, so a turn already
	 * running does not repost after stopPlay.
	 */
	private boolean playing;

	public Banner(Context context) {
		this(context, null);
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(context);
		indicator.setOrientation(LinearLayout.HORIZONTAL);
		indicator.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		params.bottomMargin = dp(8);
		addView(indicator, params);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// 手指拖动时暂停自动播放，松开后继续
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					stopPlay();
				} else if (state == ViewPager.SCROLL_STATE_IDLE) {
					startPlay();
				}
			}
		});
	}

	/**指示器样式：0 无，1 圆点
	 */
	public Banner setBannerStyle(int style) {
		this.style = style;
		return this;
	}

	/**自动播放间隔(毫秒)
	 */
	public Banner setDelayTime(int delayTime) {
		this.delayTime = delayTime;
		return this;
	}

	/**是否自动播放
	 */
	public Banner setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		return this;
	}

	public Banner setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
		return this;
	}

	public Banner setOnBannerListener(zuo.biao.library.ui.banner.a.OnBannerListener listener) {
		this.listener = listener;
		return this;
	}

	/**设置图片并从第一张开始显示
	 */
	public Banner setImages(List<String> images) {
		// The timer stops first so a pending turn cannot run against the list while it is rebuilt.
		stopPlay();
		imageViews.clear();
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				// Captured per item so each click reports its own index in the given list, counted
				// from 0.
				final int position = i;
				ImageView imageView = imageLoader == null ? new ImageView(getContext())
						: imageLoader.createImageView(getContext());
				if (imageLoader != null) {
					imageLoader.displayImage(getContext(), images.get(i), imageView);
				}
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onBannerClick(position);
						}
					}
				});
				imageViews.add(imageView);
			}
		}
		// A new adapter each time, together with POSITION_NONE in the adapter, makes the pager
		// drop every old page instead of keeping views from the previous list.
		viewPager.setAdapter(new BannerAdapter());
		viewPager.setCurrentItem(0, false);

		indicator.removeAllViews();
		// Dots are hidden for STYLE_NONE and for zero or one image, but they are still created
		// below so their indices always match the pages.
		indicator.setVisibility(style != STYLE_NONE && imageViews.size() > 1 ? View.VISIBLE : View.GONE);
		for (int i = 0; i < imageViews.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
			params.leftMargin = params.rightMargin = dp(3);
			indicator.addView(dot, params);
		}
		updateIndicator(0);
		startPlay();
		return this;
	}

	/**当前显示的图片位置
	 */
	public int getCurrentPosition() {
		return viewPager.getCurrentItem();
	}

	/**
	 * Recolours every dot: the selected index is opaque white and the rest are half-transparent
	 * white; an index past the last dot leaves all of them dim.
	 */
	private void updateIndicator(int selected) {
		for (int i = 0; i < indicator.getChildCount(); i++) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(GradientDrawable.OVAL);
			drawable.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
			indicator.getChildAt(i).setBackgroundDrawable(drawable);
		}
	}

	private final Runnable playTask = new Runnable() {
		@Override
		public void run() {
			if (playing && imageViews.size() > 1) {
				// The modulo wraps the last page back to the first, so with 3 images page 2 moves
				// to 0.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
				postDelayed(this, delayTime);
			}
		}
	};

	private void startPlay() {
		removeCallbacks(playTask);
		// Plays only when enabled and there are at least two images; removing the callback first
		// keeps repeated calls from queuing a second timer.
		playing = autoPlay && imageViews.size() > 1;
		if (playing) {
			postDelayed(playTask, delayTime);
		}
	}

	private void stopPlay() {
		playing = false;
		removeCallbacks(playTask);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startPlay();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopPlay();
		super.onDetachedFromWindow();
	}

	private int dp(float dp) {
		// Adding 0.5 before truncation rounds to nearest: 8dp at density 1.5 is 12, plus 0.5 gives
		// 12.5, truncated to 12.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are the prebuilt ImageViews themselves, added to the container when the pager
			// asks and removed in destroyItem.
			ImageView imageView = imageViews.get(position);
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
