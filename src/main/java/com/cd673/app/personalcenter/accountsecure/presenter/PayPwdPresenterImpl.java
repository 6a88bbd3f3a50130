/*
 * Handles two unrelated requests for one view: changePayPassword sends the old and new pay
 * password with code 1312, and loadPersonalInfo fetches the settings with code 1301. Both share
 * one onSuccess, which tells them apart by code, parses the settings reply into PersonalInfo and
 * reports a password change through onModifySuccess.
 */
package com.cd673.app.personalcenter.accountsecure.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.accountsecure.contract.AccountSecureContract;
import com.cd673.app.personalcenter.setting.api.UserApi;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;
import zuo.biao.library.util.JsonUtil;

/**
 * Changes the pay password with the old one, and loads the info that decides how a forgotten one is reset.
 */
public class PayPwdPresenterImpl extends ResponseHandler implements AccountSecureContract.Presenter {

    private AccountSecureContract.View view;

    public PayPwdPresenterImpl(Context context, AccountSecureContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    /**
     * Takes the old pay password, the new one and its re-entry.
     */
    @Override
    public void changePayPassword(String oldPwd, String newPwd, String reNewPwd) {
        view.showProgress();
        UserApi.editPayPassword(context, oldPwd, newPwd, reNewPwd, 1312, this);
    }

    @Override
    public void loadPersonalInfo() {
        view.showProgress();
        // 1301 is the same code PersonalInfoPresenter uses for this call; here it only has to
        // differ from 1312.
        UserApi.loadSettings(context, 1301, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        view.hideProgress();
        switch (requestCode) {
            case 1301:
                // The raw JSON is converted with JsonUtil.parseObject before it reaches the view,
                // so the view never sees the string.
                view.onPersonalInfoLoaded(JsonUtil.parseObject(result, PersonalInfo.class));
                break;
            case 1312:
                view.onModifySuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, String strMsg) {
        view.hideProgress();
        super.onFailure(requestCode, errorNo, strMsg);
    }

    @Override
    public String getTag() {
        return PayPwdPresenterImpl.class.getSimpleName();
    }
}
