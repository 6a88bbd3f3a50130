package com.cd673.app.homepage.fragment;

import com.cd673.app.homepage.beans.HomeDataResult;
import com.cd673.app.homepage.contract.HomeContract;
import com.cd673.app.homepage.presenter.HomePresenter;

/**
 * 首页Tab：加载首页数据并在首页广场中展示
 */
public class HomeFragment extends HomeSquareFragment implements HomeContract.View2 {

    private HomeContract.Presenter presenter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void initView() {
        super.initView();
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
