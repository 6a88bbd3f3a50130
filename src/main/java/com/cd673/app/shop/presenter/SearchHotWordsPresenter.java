/*
 * Fetches hot search words for a view. loadHotWords shows a progress indicator and issues a
 * GoodsApi.searchGoods request. When that request succeeds, it hides the indicator and hands the
 * parsed SearchHotWordsResult to the view. Failures also hide the indicator before passing on to
 * ResponseHandler's default failure handling.
 */
package com.cd673.app.shop.presenter;

import android.content.Context;

import com.cd673.app.common.search.SearchHotWordsResult;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.shop.contract.SearchHotWordsContract;
import com.cd673.app.shop.goods.GoodsApi;

import zuo.biao.library.util.JsonUtil;

public class SearchHotWordsPresenter implements SearchHotWordsContract.SearchHotWordsPresenter {

    private Context context;
    private SearchHotWordsContract.SearchHotWordsView view;

    public SearchHotWordsPresenter(Context context, SearchHotWordsContract.SearchHotWordsView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadHotWords() {
        view.showProgress();
        // Request id 0 is passed, but this anonymous handler serves only this one call, so the id
        // is never inspected.
        GoodsApi.searchGoods(context, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestId, String response) {
                view.hideProgress();
                view.showHotWords(JsonUtil.parseObject(response, SearchHotWordsResult.class));
            }

            @Override
            public void onFailure(int requestId, int errorCode, String errorMsg) {
                view.hideProgress();
                super.onFailure(requestId, errorCode, errorMsg);
            }

            @Override
            public String getTag() {
                return SearchHotWordsPresenter.class.getSimpleName();
            }
        });
    }
}
