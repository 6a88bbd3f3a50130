/*
 * Implements bottom-tab switching with one lazily created Fragment per tab, all sharing one
 * container. initPage wires click listeners to the ids from getTabIds, collects the views to
 * highlight, and shows currentPosition. showTab marks the selected views, hides every other
 * created fragment, creates and adds the target on first use, then calls onTabChanged. Subclasses
 * supply the ids, the container id and createFragment, and call initPage after the layout is set.
 */
package com.cd673.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * 底部Tab页的基础Activity：子类在onCreate中调用initPage()
 */
public class BaseBottomTabActivity extends BaseActivity {

    /** 当前显示的Tab位置 */
    protected int currentPosition;

    /**
     * One slot per tab id; each stays null until that tab is first shown.
     */
    private Fragment[] fragments;
    /**
     * Rows of views indexed by tab position, e.g. row 0 holds the icons and row 1 the texts, with
     * index j in each row meaning tab j.
     */
    private View[][] selectViews;

    /** 找到Tab并设置点击，显示 currentPosition 对应的页面 */
    protected void initPage() {
        int[] tabIds = getTabIds();
        fragments = new Fragment[tabIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            final int position = i;
            findView(tabIds[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(position);
                }
            });
        }
        int[][] selectIds = getTabIconAndTextIds();
        // A null id table gives zero rows, so showTab's highlight loop does nothing.
        selectViews = new View[selectIds == null ? 0 : selectIds.length][];
        for (int i = 0; i < selectViews.length; i++) {
            selectViews[i] = new View[selectIds[i].length];
            for (int j = 0; j < selectIds[i].length; j++) {
                selectViews[i][j] = findView(selectIds[i][j]);
            }
        }
        // currentPosition starts at 0, so the first tab shows unless a subclass sets it before
        // calling initPage.
        showTab(currentPosition);
    }

    protected void onTabChanged(int position) {
    }

    protected int[] getTabIds() {
        return new int[0];
    }

    /** {图标ids, 文字ids}，下标为Tab位置 */
    protected int[][] getTabIconAndTextIds() {
        return null;
    }

    public int getFragmentContainerId() {
        return 0;
    }

    /** 点击Tab时调用，默认直接显示 */
    protected void switchTab(int position) {
        showTab(position);
    }

    protected Fragment createFragment(int position) {
        return null;
    }

    /** 显示position对应的页面（首次显示时创建），其它页面隐藏 */
    public void showTab(int position) {
        // Positions outside the tab count, and calls made before initPage, are ignored.
        if (fragments == null || position < 0 || position >= fragments.length) {
            return;
        }
        for (View[] views : selectViews) {
            for (int j = 0; j < views.length; j++) {
                if (views[j] != null) {
                    views[j].setSelected(j == position);
                }
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != position && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        // Expects createFragment to return a fragment; it is added to the container once and
        // afterwards only hidden and shown.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
            ft.add(getFragmentContainerId(), fragments[position]);
        }
        // commitAllowingStateLoss lets a switch run even after state has been saved, at the cost
        // of losing the change if that state is restored.
        ft.show(fragments[position]).commitAllowingStateLoss();
        currentPosition = position;
        onTabChanged(position);
    }
}
