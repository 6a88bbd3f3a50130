/*
 * Loads one page of demands filtered by shop type, recommend flag, filter key, sort order and
 * keywords, and passes the parsed DemandListResult to the view. Progress is shown before the
 * DemandApi request and hidden in both callbacks. The caller tracks the page and the filters,
 * because the presenter keeps only the context and view.
 */
package com.cd673.app.demand.presenter;

import android.content.Context;

import com.cd673.app.common.bean.ShopType;
import com.cd673.app.demand.api.DemandApi;
import com.cd673.app.demand.bean.DemandListResult;
import com.cd673.app.demand.bean.DemandSort;
import com.cd673.app.demand.contract.DemandListContract;
import com.cd673.app.http.ResponseHandler;

import zuo.biao.library.util.JsonUtil;

public class DemandListPresenter implements DemandListContract.Presenter {

    private DemandListContract.View view;
    private Context context;

    public DemandListPresenter(Context context, DemandListContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadList(Context context, int page, ShopType shopType, boolean isRecommend, String filterKey, DemandSort sort, String keyWords) {
        view.showProgress();
        // The field this.context goes to DemandApi, while the ResponseHandler is built with the
        // context passed to loadList. Both are used in one request, so they can differ.
        DemandApi.getDemandList(this.context, page, shopType,isRecommend, filterKey,sort, keyWords, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                // The whole page response is parsed into a DemandListResult and handed to
                // showList.
                view.showList(JsonUtil.parseObject(result, DemandListResult.class));
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                view.hideProgress();
                // Progress is hidden before the base handler processes the failure.
                super.onFailure(requestCode, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return DemandListPresenter.class.getSimpleName();
            }
        });
    }
}
