/*
 * Presents the user's listed products. Loading, unshelving, deleting and setting a special price
 * each show progress and call ReleaseApi with this handler and a literal request code from 1801 to
 * 1804. onSuccess hides progress and switches on that code, parsing the list response into
 * ReleaseShopBean items. onFailure hides progress before deferring to ResponseHandler.
 */
package com.cd673.app.personalcenter.release.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.release.ReleaseApi;
import com.cd673.app.personalcenter.release.bean.ReleaseShopBean;
import com.cd673.app.personalcenter.release.contract.ReleaseShopContract;

import zuo.biao.library.util.JsonUtil;

/**
 * 我的发布商品
 */
public class ShopReleasePresenterImpl extends ResponseHandler implements ReleaseShopContract.ReleaseShopPresenter {

    public static final String TAG = ShopReleasePresenterImpl.class.getSimpleName();
    private ReleaseShopContract.ReleaseShopView view;

    // ==================================== 构造方法 ====================================

    public ShopReleasePresenterImpl(Context context, ReleaseShopContract.ReleaseShopView view) {
        super(context);
        this.view = view;
    }

    /**
     * Left empty because this presenter keeps no state beyond the view.
     */
    @Override
    public void attach() {

    }

    @Override
    public void loadShops() {
        view.showProgress();
        // 1801 must match the list case in onSuccess; the other codes pair the same way, so
        // changing one literal means changing its case below.
        ReleaseApi.getGoodsList(context, 1801, this);
    }

    @Override
    public void hideShop(ReleaseShopBean shop) {
        // A null product returns before any progress is shown, as in the two methods below.
        if (shop == null) {
            return;
        }

        view.showProgress();
        // The product is identified by goods_num, not by id.
        ReleaseApi.unshelveGoods(context, shop.goods_num, 1802, this);
    }

    @Override
    public void deleteShop(ReleaseShopBean shop) {
        if (shop == null) {
            return;
        }

        view.showProgress();
        ReleaseApi.deleteGoods(context, shop.goods_num, 1803, this);
    }

    @Override
    public void applySpecialPrice(ReleaseShopBean shop) {
        if (shop == null) {
            return;
        }

        view.showProgress();
        ReleaseApi.setGoodsSpecial(context, shop.goods_num, 1804, this);
    }

    @Override
    public void onSuccess(int what, String result) {
        // Progress ends for every response, including codes the switch does not list.
        view.hideProgress();
        switch (what) {
            case 1801: // 获取发布商品
                view.showList(JsonUtil.parseArray(result, ReleaseShopBean.class));
                break;
            case 1802: // 隐藏商品
                view.onShopHidden();
                break;
            case 1803: // 删除商品
                view.onShopDeleted();
                break;
            case 1804: // 设置特价
                view.onSpecialPriceApplied();
                break;
        }
    }

    @Override
    public void onFailure(int what, int result, String error) {
        view.hideProgress();
        super.onFailure(what, result, error);
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
