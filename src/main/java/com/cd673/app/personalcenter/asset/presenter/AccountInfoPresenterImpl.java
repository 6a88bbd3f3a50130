/*
 * Drives the withdrawal screen by issuing three requests and forwarding their outcomes to the
 * view. Each request gets its own anonymous ResponseHandler, which shares the presenter's context
 * and view and uses request code 0 and the same tag. loadUserAccount and withdraw bracket their
 * call with showProgress and hideProgress; loadPersonalInfo shows no progress. attach does
 * nothing, so the presenter is ready as soon as it is constructed.
 */
package com.cd673.app.personalcenter.asset.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.asset.api.CapitalApi;
import com.cd673.app.personalcenter.asset.bean.UserAccountResult;
import com.cd673.app.personalcenter.asset.contract.AccountInfoContract;
import com.cd673.app.personalcenter.setting.api.UserApi;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

import zuo.biao.library.util.JsonUtil;

public class AccountInfoPresenterImpl implements AccountInfoContract.Presenter {
    private Context context;
    private AccountInfoContract.View view;

    public AccountInfoPresenterImpl(Context context, AccountInfoContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadUserAccount() {
        view.showProgress();
        // Request code 0 reaches the callbacks as what and is not read there.
        CapitalApi.getWithdrawals(context, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int what, String resp) {
                view.hideProgress();
                UserAccountResult userAccountResult = JsonUtil.parseObject(resp, UserAccountResult.class);
                view.showUserAccount(userAccountResult);
            }

            @Override
            public void onFailure(int what, int errorCode, String error) {
                view.hideProgress();
                // Only the account load reports failure to the view, so the screen can leave its
                // loading state. Progress is hidden first, then the base handler's failure
                // handling runs.
                view.showLoadFailed();
                super.onFailure(what, errorCode, error);
            }


            @Override
            public String getTag() {
                return AccountInfoPresenterImpl.class.getSimpleName();
            }
        });
    }

    @Override
    public void loadPersonalInfo() {
        UserApi.loadSettings(context, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int what, String resp) {
                // No progress was shown, so neither path has anything to hide, and a failure goes
                // straight to the base handler.
                view.showPersonalInfo(JsonUtil.parseObject(resp, PersonalInfo.class));
            }

            @Override
            public void onFailure(int what, int errorCode, String error) {
                super.onFailure(what, errorCode, error);
            }

            @Override
            public String getTag() {
                return AccountInfoPresenterImpl.class.getSimpleName();
            }
        });
    }

    @Override
    public void withdraw(String accountType, String accountId, String amount, String payPassword) {
        view.showProgress();
        CapitalApi.subWithdraw(context, accountType, accountId, amount, payPassword, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int what, String resp) {
                // The response body is not parsed; success alone triggers showWithdrawSuccess.
                view.hideProgress();
                view.showWithdrawSuccess();
            }

            @Override
            public void onFailure(int what, int errorCode, String error) {
                view.hideProgress();
                super.onFailure(what, errorCode, error);
            }

            @Override
            public String getTag() {
                return AccountInfoPresenterImpl.class.getSimpleName();
            }
        });
    }
}
