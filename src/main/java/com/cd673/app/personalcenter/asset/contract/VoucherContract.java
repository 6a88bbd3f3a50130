/*
 * Pairs a view that shows a voucher list with a presenter that loads the vouchers for a type given
 * as a string.
 */
package com.cd673.app.personalcenter.asset.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.personalcenter.asset.bean.UserVoucher;

import java.util.List;

public interface VoucherContract {
    interface View extends MvpView<Presenter> {
        void showVouchers(List<UserVoucher> userVouchers);
    }

    interface Presenter extends com.cd673.app.base.mvp.Presenter {
        void loadVouchers(String type);
    }
}
