/*
 * Horizontal tab strip bound to a ViewPager. setViewPager registers a page listener and builds one
 * equal-width TextView tab per adapter page. Tab clicks switch pages, and scroll callbacks keep
 * the strip centered on the current tab. currentPosition and currentPositionOffset are shared
 * between the listener and onDraw, which interpolates the underline between the current tab and
 * the next one. Tab colors change only on onPageSelected or a rebuild, not while dragging.
 */
package com.cd673.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;

/**
 * ViewPager的标签栏：每页一个标签(文字取自PagerAdapter.getPageTitle)，点击切换页面，当前页标签下有指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int selectedColor;
    private final int normalColor;

    private ViewPager pager;
    private int currentPosition;
    /**
     * Fraction of the way from currentPosition toward the next page, as last reported by
     * onPageScrolled.
     */
    private float currentPositionOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, positionOffset);
            // Requests a redraw so onDraw moves the indicator to the new offset.
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Container views skip onDraw by default; this call lets the indicator be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Fill-viewport together with MATCH_PARENT lets the weighted tabs stretch across the strip
        // when they fit.
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        selectedColor = ContextCompat.getColor(context, R.color.colorAccent);
        normalColor = ContextCompat.getColor(context, R.color.widgets_tab_text_normal);
        indicatorPaint.setColor(selectedColor);
    }

    /**
     * 绑定ViewPager并按其adapter生成标签；可重复调用(如更换了adapter)
     */
    public void setViewPager(ViewPager pager) {
        // The old pager's listener is removed first, so repeated calls never leave two pagers
        // driving this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // With no pager or no adapter, the strip is emptied and no listener is added.
        if (pager == null || pager.getAdapter() == null) {
            tabsContainer.removeAllViews();
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * 按adapter重新生成标签
     */
    public void notifyDataSetChanged() {
        // Needs a bound pager with an adapter, because both are dereferenced without checks. Call
        // it only after setViewPager has bound one.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            // position is a final copy of i, so each listener jumps to its own page.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the container.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Restarts the indicator and colors from the pager's current page, with no partial offset.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles(currentPosition);
        invalidate();
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? selectedColor : normalColor);
            tab.setSelected(i == selected);
        }
    }

    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the interpolated tab. Example: tab left 200, width 100, offset 0.5 and strip
            // width 400 give scrollTo(200 + 50 - 150) = 100. HorizontalScrollView clamps values
            // past either end.
            scrollTo(tab.getLeft() + (int) (tab.getWidth() * offset) - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        // With no tabs, or a position beyond the current tab count, nothing is drawn.
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0f && next != null) {
            // Blends linearly between the two tabs. Example: current tab 0 to 100, next tab 100 to
            // 200 and offset 0.25 give an indicator from 25 to 125.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // The underline runs along the bottom edge and is indicatorHeight (2dp) tall.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
