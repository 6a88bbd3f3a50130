/*
 * Shows the user's asset summary and links to the related screens. initView finds the labels,
 * registers this activity as click listener on the tappable views and asks the presenter for the
 * summary, which comes back through showAssetIndex. onClick routes each tapped id to its screen;
 * only withdrawals starts with a request code, 2001, and an OK result for it reloads the summary.
 */
package com.cd673.app.personalcenter.asset.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.asset.bean.AssetIndexResult;
import com.cd673.app.personalcenter.asset.contract.AssetIndexContract;
import com.cd673.app.personalcenter.asset.presenter.AssetIndexPresenterImpl;

public class MyAssetActivity extends BaseActivity implements View.OnClickListener, AssetIndexContract.View {

    private AssetIndexContract.Presenter presenter;

    private TextView couponsLabel;
    private TextView usableLabel;
    private TextView freezeLabel;
    private TextView balanceLabel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_asset;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        findView(R.id.rl_back, this);
        findView(R.id.tv_detail, this);
        // The coupons view both opens the voucher list and shows the usable voucher count.
        couponsLabel = findView(R.id.tv_coupons, this);
        findView(R.id.tv_topups, this);
        findView(R.id.tv_withdrawals, this);

        // These three labels only display values and get no click listener.
        usableLabel = findView(R.id.tv_usable);
        freezeLabel = findView(R.id.tv_freeze);
        balanceLabel = findView(R.id.tv_balance);

        presenter = new AssetIndexPresenterImpl(this, this);
        presenter.loadAssetIndex();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_detail:
                toActivity(new Intent(this, AssetListActivity.class));
                break;
            case R.id.tv_coupons:
                toActivity(new Intent(this, VoucherActivity.class));
                break;
            case R.id.tv_topups:
                toActivity(new Intent(this, TopupsActivity.class));
                break;
            case R.id.tv_withdrawals:
                // 2001 is matched in onActivityResult to reload the summary.
                toActivity(new Intent(this, WithdrawalsActivity.class), 2001);
                break;
        }
    }

    @Override
    public void showAssetIndex(AssetIndexResult result) {
        if (result != null) {
            // Each amount is shown after a yuan sign as received, e.g. usable_amount "12.50"
            // becomes "¥12.50".
            usableLabel.setText("¥" + result.usable_amount);
            freezeLabel.setText("¥" + result.freeze_amount);
            balanceLabel.setText("¥" + result.balance);
            // Any count other than the exact text "0" replaces the coupons label, e.g. "3" becomes
            // "3张可用"; a "0" leaves the label as it was.
            if (!TextUtils.equals("0", result.user_voucher)) {
                couponsLabel.setText(result.user_voucher + "张可用");
            }
        }
    }

    @Override
    public void setPresenter(AssetIndexContract.Presenter presenter) {

    }

    @Override
    protected String getPageName() {
        return MyAssetActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK leave the summary as loaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    presenter.loadAssetIndex();
                    break;
            }
        }
    }

}
