/*
 * Home tab that, once its views are found, has a presenter load the home data. It then fills the
 * square area with the picture result and builds a tabbed pager of five shop-list pages. initView
 * finds the tab strip and pager before it creates the presenter and starts loading, so
 * showHomeData can rely on both. Each page's list is pushed into its fragment only after the
 * adapter and tab strip are attached.
 */
package com.cd673.app.homepage.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cd673.app.R;
import com.cd673.app.base.adapter.PagerFragmentAdapter;
import com.cd673.app.homepage.beans.HomeDataResult;
import com.cd673.app.homepage.contract.HomeContract;
import com.cd673.app.homepage.presenter.HomePresenter;
import com.cd673.app.shop.bean.ShopListData;
import com.cd673.app.shop.fragment.HomeShopListFragment;
import com.cd673.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Tab：加载首页数据，在首页广场中展示，其下按页展示首页店铺列表
 */
public class HomeFragment extends HomeSquareFragment implements HomeContract.View {

    private HomeContract.Presenter presenter;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void initView() {
        super.initView();
        tabStrip = findView(R.id.pager_tabs);
        viewPager = findView(R.id.viewPager);
        // A new presenter is always created here, so any presenter set earlier through
        // setPresenter is replaced.
        presenter = new HomePresenter(context, this);
        presenter.loadData();
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showHomeData(HomeDataResult data) {
        if (data != null) {
            bindData(data.getHomeImgResult());

            // 页序与R.array.home_shop_list的标题一致
            ShopListData[] lists = {data.getQualityRecommendData(), data.getSpecialRecommendData(),
                    data.getTmallShopData(), data.getTaobaoShopData(), data.getJdShopData()};
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < lists.length; i++) {
                fragments.add(HomeShopListFragment.newInstance());
            }
            // The offscreen limit equals the page count (five here), so every page fragment stays
            // alive once it has been created.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(new PagerFragmentAdapter(getChildFragmentManager(), fragments, getResources()
                    .getStringArray(R.array.home_shop_list)));
            tabStrip.setViewPager(viewPager);
            // A page whose data is null is still called with a null list rather than skipped, so
            // every page receives exactly one showList call.
            for (int i = 0; i < lists.length; i++) {
                ((HomeShopListFragment) fragments.get(i)).showList(lists[i] == null ? null : lists[i].getShopInfoList());
            }
        }
    }

    @Override
    public void onRequestFailed() {
    }

    @Override
    protected String getPageName() {
        return HomeFragment.class.getSimpleName();
    }
}
