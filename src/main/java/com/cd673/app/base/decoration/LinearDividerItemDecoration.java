/*
 * Paints list separators for a RecyclerView with a linear layout. The base constructor takes the
 * theme's listDivider drawable; the sized ones set a thickness and either swap in a given drawable
 * or add a solid-color paint. onDraw picks the vertical or horizontal pass from the orientation
 * checked in setOrientation, and getItemOffsets reserves dividerSize pixels on the same side, so
 * drawing and spacing stay in step.
 */
package com.cd673.app.base.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws a fixed-thickness band after each visible child of a linear list, below it for vertical
 * lists and to its right for horizontal ones. getItemOffsets reserves the same space.
 */
public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Thickness in pixels. The base constructor keeps 1, and the drawable's intrinsic size is
     * never used.
     */
    private int dividerSize = 1;
    /**
     * Public and per instance, though only the base constructor's obtainStyledAttributes call
     * reads it.
     */
    public final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Null when the theme has no listDivider or a null drawable was passed in; then only the
     * paint, if any, draws.
     */
    private Drawable divider;
    /**
     * Created only by the color constructor; null otherwise.
     */
    private Paint paint;
    /**
     * Holds LinearLayout.HORIZONTAL or LinearLayout.VERTICAL.
     */
    private int orientation;


    public LinearDividerItemDecoration(Context context, int orientation) {
        // Reads the theme's listDivider drawable. The sized constructors then replace it or add a
        // paint.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public LinearDividerItemDecoration(Context context, int orientation, int size, Drawable drawable) {
        // Replaces the theme drawable read by this(), so passing null here turns drawable drawing
        // off.
        this(context, orientation);
        dividerSize = size;
        divider = drawable;
    }

    public LinearDividerItemDecoration(Context context, int orientation, int size, int color) {
        // Keeps the theme drawable from this(); when the theme supplies one, the color band is
        // drawn over it, because the paint pass runs second.
        this(context, orientation);
        dividerSize = size;
        paint = new Paint();
        paint.setColor(color);
    }

    public void setOrientation(int orientation) {
        // Only LinearLayout.HORIZONTAL and VERTICAL are accepted, so every later branch can treat
        // anything not horizontal as vertical.
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException("方向参数错误！");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs in onDraw, so the bands are painted beneath the item views.
        super.onDraw(c, parent, state);
        if (orientation == LinearLayout.HORIZONTAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // The band spans the parent's width inside its horizontal padding, not the child's width.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // getChildCount covers only attached views, so off-screen items cost no drawing work.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The cast relies on RecyclerView giving its children RecyclerView.LayoutParams.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The band starts after the child's bottom margin. With bottom 200, margin 8 and size
            // 2 it covers 208 to 210, inside the offset reserved below.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // The band spans the parent's inner height between top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Starts after the child's right margin; with right 300, margin 4 and size 1 it covers
            // 304 to 305.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            // Drawable and paint are checked separately, so when both are set both are drawn into
            // the same bounds.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Whatever the super call put in outRect is overwritten by the set below.
        super.getItemOffsets(outRect, view, parent, state);
        // 水平方向分割线画在右侧，竖直方向画在底部
        if (orientation == LinearLayout.HORIZONTAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            // Every item gets the gap, the last one included, so the list ends with one extra band
            // of space.
            outRect.set(0, 0, 0, dividerSize);
        }
    }

}
