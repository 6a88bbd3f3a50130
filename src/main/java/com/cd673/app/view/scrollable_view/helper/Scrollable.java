/*
 * Lets a view report whether it can still scroll in a given direction.
 */
package com.cd673.app.view.scrollable_view.helper;

/**
 * 能否在direction方向上继续滚动
 */
public interface Scrollable {

    boolean canScroll(int direction);
}
