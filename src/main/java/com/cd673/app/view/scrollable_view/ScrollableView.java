package com.cd673.app.view.scrollable_view;

/**
 * 可在外层滚动容器中联动滚动的视图(如首页商品列表)
 */
public interface ScrollableView {

    /**
     * 能否向direction方向(负数向上)继续滚动
     */
    boolean canScrollUp(int direction);

    /**
     * 滚动到currentItem，并留出headerHeight的偏移
     */
    void scrollToPosition(int currentItem, long headerHeight);
}
