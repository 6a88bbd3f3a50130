/*
 * Draws grid lines for a three-column RecyclerView beneath its items. onDraw runs drawHorizontal
 * and then drawVertical over every laid-out child. Each child gets a line along its bottom and
 * right edges, the first three children also get one along their top, and every child whose index
 * is a multiple of 3 gets one along its left edge. Lines are painted with the drawable and, when a
 * colour was given, also as a solid rectangle of that colour.
 */
package com.cd673.app.base.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**三列网格的分割线
 * @other (1) 自定义分隔间距和颜色:DividerItemDecoration(context, dividerSize, dividerColor);
 (2) 设置drawable:DividerItemDecoration(context, dividerSize, drawable);
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute whose drawable the default constructor reads as the fallback divider.
     */
    public final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;  //传入的用来绘制分割线的drawable
    private int dividerSize;
    private Paint dividerPaint;

    public DividerItemDecoration(Context context) {
        // Default thickness of 1 pixel, which the other constructors overwrite after this one
        // runs.
        dividerSize = 1;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int dividerSize, int dividerColor) {
        this(context);
        this.dividerSize = dividerSize;
        this.dividerPaint = new Paint();
        // The theme divider is still drawn, and this rectangle paints over it in the given colour.
        this.dividerPaint.setColor(dividerColor);
    }

    public DividerItemDecoration(Context context, int dividerSize, Drawable drawable){
        this(context);
        this.dividerSize = dividerSize;
        this.divider = drawable;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawn before the items, so any part of a line that overlaps a child is hidden by it.
        super.onDraw(c, parent, state);
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            int left;
            int right;

            //每行第一列额外绘制左边线
            if (i % 3 == 0) {
                // Index i counts laid-out children, so column 0 is inferred correctly only when
                // the first visible child begins a row; this left line spans from left to left +
                // dividerSize.
                left = child.getLeft();
                right = left + dividerSize;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (dividerPaint != null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
                right =  child.getRight() + params.rightMargin - dividerSize;
                // The names are swapped here: right holds the line's start and left its end, and
                // setBounds below receives them in that order. With child right 300, margin 0 and
                // size 2, the line covers 298 to 300.
                left = right + dividerSize;


            } else {
                right =  child.getRight() + params.rightMargin - dividerSize;
                left = right + dividerSize;
            }
            divider.setBounds(right, top, left, bottom);
            divider.draw(c);
            if (dividerPaint != null) {
                c.drawRect(right, top, left, bottom, dividerPaint);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Each horizontal line starts dividerSize left of the child's outer margin edge and
            // ends at its right margin edge.
            final int left = child.getLeft() - params.leftMargin - dividerSize;
            final int right = child.getRight() + params.rightMargin;
            int top;
            int bottom;

            //第一行额外绘制上边线
            if (i / 3 == 0) {
                top = child.getTop();
                bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (dividerPaint != null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }

                // The bottom line sits just below the child's bottom margin: child bottom 200,
                // margin 0 and size 2 give 200 to 202.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerSize;
            } else {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerSize;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
