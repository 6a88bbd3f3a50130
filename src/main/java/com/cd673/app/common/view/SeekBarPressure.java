/*
 * Draws a horizontal range picker and turns touches into low and high values. Progress maps
 * linearly onto a track inset by one thumb radius inside the padding, so thumbs never leave the
 * view. A touch down picks the nearer thumb, moves and release keep updating it, and every change
 * goes through the clamping setters, which redraw and notify the listener. While a thumb is
 * dragged the parent is asked not to intercept touches.
 */
package com.cd673.app.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cd673.app.R;

/**
 * 双滑块进度条：两个滑块的进度均为0~100，低端滑块不超过高端滑块
 */
public class SeekBarPressure extends View {

    /**
     * A double, so the mapping arithmetic stays in floating point.
     */
    private static final double MAX_PROGRESS = 100;

    private double progressLow = 0;
    private double progressHigh = MAX_PROGRESS;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Also fixes the track inset, the preferred height and the line width.
     */
    private float thumbRadius;

    /**
     * 正在拖动的滑块：0无，1低端，2高端
     */
    private int dragging;

    private OnSeekBarChangeListener listener;

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp in pixels, e.g. 10 * 2.0 = 20 pixels on a density-2 screen.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public double getProgressLow() {
        return progressLow;
    }

    public double getProgressHigh() {
        return progressHigh;
    }

    /**
     * 设置低端进度，会通知监听者
     */
    public void setProgressLow(double progress) {
        // Clamped to [0, progressHigh]: with high 60 a request of 75 gives 60 and -5 gives 0. The
        // listener hears every call, even when the value did not change.
        progressLow = Math.max(0, Math.min(progress, progressHigh));
        notifyChanged();
    }

    /**
     * 设置高端进度，会通知监听者
     */
    public void setProgressHigh(double progress) {
        // Clamped to [progressLow, 100]: with low 30 a request of 20 gives 30.
        progressHigh = Math.min(MAX_PROGRESS, Math.max(progress, progressLow));
        notifyChanged();
    }

    private void notifyChanged() {
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progressLow, progressHigh);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a thumb diameter plus vertical padding, e.g. 40 + 0 pixels, adjusted to the
        // parent's height spec; the width takes what the spec offers.
        int height = resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float trackWidth() {
        // Usable span between thumb centers; floored at 1 so progressOf never divides by zero on a
        // narrow or unmeasured view.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - thumbRadius * 2);
    }

    private float xOf(double progress) {
        // With padding 0, radius 20 and width 240 the track is 200, so progress 25 maps to 20 + 50
        // = 70.
        return (float) (getPaddingLeft() + thumbRadius + trackWidth() * progress / MAX_PROGRESS);
    }

    private double progressOf(float x) {
        // Inverse of xOf and clamped, so x 70 gives 25 and touches past either end give 0 or 100.
        double progress = (x - getPaddingLeft() - thumbRadius) * MAX_PROGRESS / trackWidth();
        return Math.max(0, Math.min(MAX_PROGRESS, progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // The stroke is a third of the radius for both lines; the thumbs use the paint's default
        // fill style.
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(getResources().getColor(R.color.gray_9));
        canvas.drawLine(xOf(0), cy, xOf(MAX_PROGRESS), cy, paint);
        paint.setColor(getResources().getColor(R.color.red));
        // The red segment between the thumbs marks the chosen range over the gray full track.
        canvas.drawLine(xOf(progressLow), cy, xOf(progressHigh), cy, paint);
        canvas.drawCircle(xOf(progressLow), cy, thumbRadius, paint);
        canvas.drawCircle(xOf(progressHigh), cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        double progress = progressOf(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时选择距离较近的滑块，重合时向可移动的方向选择
                double toLow = Math.abs(progress - progressLow);
                double toHigh = Math.abs(progress - progressHigh);
                // The nearer thumb wins. On a tie a touch left of the low thumb takes it and any
                // other tie takes the high one, so the chosen thumb can move toward the finger:
                // with both at 50 a touch at 40 picks low and at 60 picks high, and with low 20
                // and high 80 a touch at 50 picks high.
                dragging = toLow < toHigh || (toLow == toHigh && progress < progressLow) ? 1 : 2;
                // Keeps a scrolling parent from taking over the gesture during the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch();
                }
                // The chosen thumb jumps to the touch point at once.
                moveThumb(progress);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(progress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied before the drag flag is cleared, because moveThumb
                // ignores input once dragging is 0.
                moveThumb(progress);
                dragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch();
                }
                return true;
        }
        // Other actions fall through to View's default handling.
        return super.onTouchEvent(event);
    }

    private void moveThumb(double progress) {
        // With dragging 0 no thumb moves.
        if (dragging == 1) {
            setProgressLow(progress);
        } else if (dragging == 2) {
            setProgressHigh(progress);
        }
    }

    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch();

        void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh);

        void onStopTrackingTouch();
    }
}
