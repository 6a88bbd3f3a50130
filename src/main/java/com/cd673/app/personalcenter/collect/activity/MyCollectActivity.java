/*
 * Shows how many shops and demands the user has favourited, and opens the matching list screen
 * when either count is tapped. The presenter is created in initView, while counts are requested in
 * every onResume. Coming back from CollectShopActivity or CollectDemandActivity after cancelling
 * favourites therefore reloads the numbers. Results arrive through showCollectNum.
 */
package com.cd673.app.personalcenter.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.collect.bean.CollectNumResult;
import com.cd673.app.personalcenter.collect.contract.CollectNumContract;
import com.cd673.app.personalcenter.collect.presenter.CollectNumPresenter;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener, CollectNumContract.CollectNumView {

    private TextView shopNumView;
    private TextView demandNumView;
    private CollectNumContract.CollectNumPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The two count views double as the buttons that open the list screens, which is why this
        // activity is passed as their click listener.
        shopNumView = findView(R.id.tv_shop_num, this);
        demandNumView = findView(R.id.tv_need_num, this);
        // Only created here; the first load is left to onResume, like every later reload.
        presenter = new CollectNumPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume keeps the counts current after favourites are cancelled on the
        // list screens.
        presenter.loadCollectNum();
    }

    @Override
    protected String getPageName() {
        return MyCollectActivity.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_need_num:
                toActivity(new Intent(this, CollectDemandActivity.class));
                break;
            case R.id.tv_shop_num:
                toActivity(new Intent(this, CollectShopActivity.class));
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setPresenter(CollectNumContract.CollectNumPresenter presenter) {

    }

    @Override
    public void showCollectNum(CollectNumResult result) {
        // Each count is written as text with String.valueOf, so a count of 0 shows as "0".
        shopNumView.setText(String.valueOf(result.shop_collect));
        demandNumView.setText(String.valueOf(result.demand_collect));
    }

}
