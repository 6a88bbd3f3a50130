/*
 * Shows the message center index: four rows, one per message type, each with a count badge.
 * initView wires the row clicks and badge views, then creates the count presenter and loads the
 * counts at once. The presenter reports back through showMsgCount. Tapping a row opens
 * MsgListActivity for the matching MsgType.
 */
package com.cd673.app.personalcenter.msg.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.msg.bean.MsgCountInfo;
import com.cd673.app.personalcenter.msg.bean.MsgType;
import com.cd673.app.personalcenter.msg.contract.MsgCountContract;
import com.cd673.app.personalcenter.msg.presenter.MsgCountPresenterImpl;

public class MsgIndexActivity extends BaseActivity implements View.OnClickListener, MsgCountContract.MsgCountView {
    private TextView tvOrder;
    private TextView tvShop;
    private TextView tvNeed;
    private TextView tvSys;

    private MsgCountContract.MsgCountPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_index;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The four rows use this activity as their click listener, and onClick tells them apart by
        // view id.
        findView(R.id.rl_order, this);
        findView(R.id.rl_shop, this);
        findView(R.id.rl_need, this);
        findView(R.id.rl_sys, this);

        tvOrder = findView(R.id.tv_order);
        tvShop = findView(R.id.tv_shop);
        tvNeed = findView(R.id.tv_need);
        tvSys = findView(R.id.tv_sys);

        // Counts are requested once here, when the view is built, and not again on resume.
        presenter = new MsgCountPresenterImpl(this, this);
        presenter.loadCount();
    }

    @Override
    protected String getPageName() {
        return MsgIndexActivity.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row opens the list for one MsgType: need to NEED, order to ORDER, shop to SHOP,
            // sys to SYS.
            case R.id.rl_need:
                toActivity(MsgListActivity.newIntent(this, MsgType.NEED));
                break;
            case R.id.rl_order:
                toActivity(MsgListActivity.newIntent(this, MsgType.ORDER));
                break;
            case R.id.rl_shop:
                toActivity(MsgListActivity.newIntent(this, MsgType.SHOP));
                break;
            case R.id.rl_sys:
                toActivity(MsgListActivity.newIntent(this, MsgType.SYS));
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsgCount(MsgCountInfo msgCountInfo) {
        // A null result leaves every badge as it was.
        if (msgCountInfo != null) {
            // A badge is hidden only when its count string is exactly "0". Any other value, such
            // as "12", makes it visible and shows that text. The goods count feeds the shop badge
            // and the demand count feeds the need badge.
            if (TextUtils.equals(msgCountInfo.order, "0")) {
                tvOrder.setVisibility(View.GONE);
            } else {
                tvOrder.setVisibility(View.VISIBLE);
                tvOrder.setText(msgCountInfo.order);
            }

            if (TextUtils.equals(msgCountInfo.goods, "0")) {
                tvShop.setVisibility(View.GONE);
            } else {
                tvShop.setVisibility(View.VISIBLE);
                tvShop.setText(msgCountInfo.goods);
            }

            if (TextUtils.equals(msgCountInfo.demand, "0")) {
                tvNeed.setVisibility(View.GONE);
            } else {
                tvNeed.setVisibility(View.VISIBLE);
                tvNeed.setText(msgCountInfo.demand);
            }

            if (TextUtils.equals(msgCountInfo.sys, "0")) {
                tvSys.setVisibility(View.GONE);
            } else {
                tvSys.setVisibility(View.VISIBLE);
                tvSys.setText(msgCountInfo.sys);
            }
        }
    }

    @Override
    public void setPresenter(MsgCountContract.MsgCountPresenter presenter) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
