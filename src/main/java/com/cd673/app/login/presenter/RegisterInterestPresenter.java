/*
 * Drives the interest screen after registration. loadInterest fetches the goods types and
 * categories, and saveInterest sends the chosen shop type, category and region IDs. Both show
 * progress and use this object as the callback. onSuccess hides progress, then either parses the
 * goods reply with JsonUtil into a RegisterInterest for showInterest, or reports a save through
 * onInterestSaved.
 */
package com.cd673.app.login.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.api.RegisterInterestApi;
import com.cd673.app.login.bean.RegisterInterest;
import com.cd673.app.login.contract.FillInterestContract;

import zuo.biao.library.util.JsonUtil;

public class RegisterInterestPresenter extends ResponseHandler implements FillInterestContract.Presenter {

    private FillInterestContract.View view;

    public RegisterInterestPresenter(Context context, FillInterestContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadInterest() {
        view.showProgress();
        RegisterInterestApi.getRegisterGoods(context, RegisterInterestApi.REGISTER_GOODS, this);
    }

    @Override
    public void saveInterest(String shopTypeId, String categoryKey, String provinceId, String cityId, String areaId) {
        view.showProgress();
        RegisterInterestApi.saveInterest(context, shopTypeId, categoryKey, provinceId, cityId, areaId, RegisterInterestApi.INTEREST, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        switch (requestCode) {
            case RegisterInterestApi.REGISTER_GOODS:
                // The whole reply string is parsed as a RegisterInterest, whose goodsType and
                // goodsCategory keys fill its two maps.
                RegisterInterest registerInterest = JsonUtil.parseObject(result, RegisterInterest.class);
                view.showInterest(registerInterest);
                break;
            case RegisterInterestApi.INTEREST:
                view.onInterestSaved();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, String strMsg) {
        view.hideProgress();
        // After progress is hidden, error reporting is left to ResponseHandler.
        super.onFailure(requestCode, errorNo, strMsg);
    }

    @Override
    public String getTag() {
        return RegisterInterestPresenter.class.getSimpleName();
    }

}
