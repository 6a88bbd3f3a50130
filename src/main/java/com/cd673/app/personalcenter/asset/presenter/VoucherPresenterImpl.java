/*
 * Loads the vouchers of one type and passes them to the view as a list, showing progress until the
 * request ends.
 */
package com.cd673.app.personalcenter.asset.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.asset.api.CapitalApi;
import com.cd673.app.personalcenter.asset.bean.UserVoucher;
import com.cd673.app.personalcenter.asset.contract.VoucherContract;

import java.util.List;

import zuo.biao.library.util.JsonUtil;

public class VoucherPresenterImpl implements VoucherContract.Presenter {
        private Context context;
        private VoucherContract.View view;

        public VoucherPresenterImpl(Context context, VoucherContract.View view) {
                this.context = context;
                this.view = view;
        }

        @Override
        public void attach() {

        }

        @Override
        public void loadVouchers(String type) {
                view.showProgress();
                // The type string goes into the request unchanged; request code 0 is not read in
                // the callbacks.
                CapitalApi.getVoucher(context, type, 0, new ResponseHandler(context) {
                        @Override
                        public void onSuccess(int what, String resp) {
                                view.hideProgress();
                                // The response is read as a JSON array of UserVoucher, rather than
                                // as an object wrapping a list as the other results are.
                                List<UserVoucher> userVouchers = JsonUtil.parseArray(resp, UserVoucher.class);
                                view.showVouchers(userVouchers);
                        }

                        @Override
                        public void onFailure(int what, int errorCode, String error) {
                                view.hideProgress();
                                // A failure sends nothing to the view; once progress is hidden,
                                // the base handler deals with the error.
                                super.onFailure(what, errorCode, error);
                        }

                        @Override
                        public String getTag() {
                                return VoucherPresenterImpl.class.getSimpleName();
                        }
                });
        }
}
