/*
 * Loads the user's withdrawal accounts and amounts and passes the parsed UserAccountResult to the
 * view, showing progress for the length of the request.
 */
package com.cd673.app.personalcenter.asset.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.asset.api.CapitalApi;
import com.cd673.app.personalcenter.asset.bean.UserAccountResult;
import com.cd673.app.personalcenter.asset.contract.UserAccountContract;

import zuo.biao.library.util.JsonUtil;

public class UserAccountPresenterImpl implements UserAccountContract.Presenter {
        private Context context;
        private UserAccountContract.View view;

        public UserAccountPresenterImpl(Context context, UserAccountContract.View view) {
                this.context = context;
                this.view = view;
        }

        @Override
        public void attach() {

        }

        @Override
        public void loadUserAccount() {
                view.showProgress();
                // Uses the same withdrawal query and request code 0 as AccountInfoPresenterImpl.
                // Here, though, a failure only hides progress and goes to the base handler, with
                // no load-failed callback.
                CapitalApi.getWithdrawals(context, 0, new ResponseHandler(context) {
                        @Override
                        public void onSuccess(int what, String resp) {
                                view.hideProgress();
                                // The view receives the whole result; calling
                                // getDefaultUserAccount on it picks the account to preselect.
                                UserAccountResult userAccountResult = JsonUtil.parseObject(resp, UserAccountResult.class);
                                view.showUserAccount(userAccountResult);
                        }

                        @Override
                        public void onFailure(int what, int errorCode, String error) {
                                view.hideProgress();
                                super.onFailure(what, errorCode, error);
                        }


                        @Override
                        public String getTag() {
                                return UserAccountPresenterImpl.class.getSimpleName();
                        }
                });
        }
}
