/*
 * Loads the home page data and passes it to the view. loadData shows progress and sends request
 * 1501 with this object as the response handler. The success and failure callbacks then update the
 * view and hide the progress indicator. A successful response with any other request code is
 * ignored, so progress stays visible in that case.
 */
package com.cd673.app.homepage.presenter;

import android.content.Context;

import com.cd673.app.homepage.beans.HomeDataResult;
import com.cd673.app.homepage.contract.HomeContract;
import com.cd673.app.homepage.request.HomeRequest;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.util.RequestCodes;

import zuo.biao.library.util.JsonUtil;

/**
 * 首页 Presenter层,首页业务逻辑实现层
 *
 */
public class HomePresenter extends ResponseHandler implements HomeContract.Presenter {
    private HomeContract.View view;
    public HomePresenter(Context context, HomeContract.View view){
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadData() {
        // Progress is shown before the request is sent so that the hideProgress call in either
        // callback balances it.
        view.showProgress();
        // 请求首页数据,请求码 1501
        HomeRequest.getHomeData(context, RequestCodes.CODE_1501, this);
    }

    @Override
    public void onSuccess(int requestCode, String resultJson) {
        switch (requestCode){
            case RequestCodes.CODE_1501:
                // 首页数据-返回数据
                HomeDataResult result = JsonUtil.parseObject(resultJson, HomeDataResult.class);
                // The parsed result goes to the view before progress is hidden, and it may be null
                // if parsing yields nothing.
                view.showHomeData(result);
                view.hideProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, String errorMsg) {
        view.hideProgress();
        view.onRequestFailed();
        // The view is notified before the base handler's own failure handling runs.
        super.onFailure(requestCode, errorCode, errorMsg);
    }

    @Override
    public String getTag() {
        return HomePresenter.class.getSimpleName();
    }


}
