/*
 * Fetches the hot search words for the demand search screen and passes them to the view as a
 * SearchHotWordsResult. One request method brackets its DemandApi call with showProgress and
 * hideProgress, using the context and view held from construction.
 */
package com.cd673.app.demand.presenter;

import android.content.Context;

import com.cd673.app.common.search.SearchHotWordsResult;
import com.cd673.app.demand.api.DemandApi;
import com.cd673.app.demand.contract.DemandSearchContract;
import com.cd673.app.http.ResponseHandler;

import zuo.biao.library.util.JsonUtil;

public class SearchHotWordsPresenter implements DemandSearchContract.Presenter {

    private Context context;
    private DemandSearchContract.View view;

    public SearchHotWordsPresenter(Context context, DemandSearchContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadHotWords() {
        view.showProgress();
        // No keyword is sent; the call carries only the context and request code 0.
        DemandApi.search(context, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestCode, String result) {
                view.hideProgress();
                // The whole body is parsed as a single SearchHotWordsResult object.
                view.showHotWords(JsonUtil.parseObject(result, SearchHotWordsResult.class));
            }

            @Override
            public void onFailure(int requestCode, int responseCode, String errorMsg) {
                view.hideProgress();
                // Progress is hidden before the base ResponseHandler processes the failure.
                super.onFailure(requestCode, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return SearchHotWordsPresenter.class.getSimpleName();
            }
        });
    }
}
