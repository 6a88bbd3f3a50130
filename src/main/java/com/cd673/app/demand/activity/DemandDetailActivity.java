/*
 * Shows one demand's details, fetched by the presenter with the demand number from the launch
 * intent, and lets the user comment, collect, share, contact service and open the offer and
 * comment screens. initView binds the views and starts loadDetail. The presenter answers through
 * showDetail, which stores the result in demandResult for the click handlers, so share, service
 * and offer-sum taps do nothing until a detail has arrived. Posting, collecting and cancelling go
 * through the presenter, and its success callbacks reload the page or redraw the collect icon. The
 * collected flag always matches the icon last drawn.
 */
package com.cd673.app.demand.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.CustomerService;
import com.cd673.app.demand.DemandKeys;
import com.cd673.app.demand.adapter.DemandCommentAdapter;
import com.cd673.app.demand.adapter.DemandOfferAdapter;
import com.cd673.app.demand.bean.DemandDetailInfo;
import com.cd673.app.demand.bean.DemandDetailResult;
import com.cd673.app.demand.contract.DemandDetailContract;
import com.cd673.app.demand.presenter.DemandDetailPresenter;
import com.cd673.app.demand.view.DemandDetailDescriptionViewLayout;
import com.cd673.app.share.ShareHelper;

import zuo.biao.library.util.EditTextUtil;
import zuo.biao.library.util.TimeUtil;
import zuo.biao.library.util.ToastUtil;

/**
 * 需求详情界面
 */
public class DemandDetailActivity extends BaseActivity implements View.OnClickListener, DemandDetailContract.View {

    /**
     * 需求编号
     */
    private String demandNum;

    private NestedScrollView scrollView;
    private TextView titleView;
    private TextView timeView;
    private TextView priceView;
    private DemandDetailDescriptionViewLayout descriptionView;
    private TextView buyerDesView;
    private TextView supplementView;

    private TextView offerSumView;
    private RecyclerView offerRecycler;
    private DemandOfferAdapter offerAdapter;

    private TextView commentNumView;
    private RecyclerView commentRecycler;
    private DemandCommentAdapter commentAdapter;
    private EditText commentEdit;
    private TextView commentMoreView;

    private TextView collectView;

    private DemandDetailPresenter presenter;
    /**
     * Set only by updateCollectIcon; onClick reads it to choose between cancelCollect and
     * collectDemand.
     */
    private boolean collected;

    /**
     * Latest detail accepted by showDetail; it stays null until the first load succeeds, and the
     * share, service and offer-sum handlers check for that.
     */
    private DemandDetailResult demandResult;

    /**
     * The demand number travels under the "demand_num" extra, and initData reads the same key,
     * so the two must change together.
     */
    public static Intent newIntent(Context context, String demandNum) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra(DemandKeys.KEY_DEMAND_NUM, demandNum);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_demand_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            demandNum = getIntent().getStringExtra(DemandKeys.KEY_DEMAND_NUM);
        }
    }

    @Override
    public void initView() {
        scrollView = findView(R.id.scroll);
        titleView = findView(R.id.tv_title);
        timeView = findView(R.id.tv_time);
        priceView = findView(R.id.tv_price);
        descriptionView = findView(R.id.view_description);
        buyerDesView = findView(R.id.tv_buyer_des);
        supplementView = findView(R.id.tv_supplement);

        offerSumView = findView(R.id.tv_offer_sum, this);
        offerRecycler = findView(R.id.rv_offer);
        offerRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls together with the outer NestedScrollView
        // instead of on its own.
        offerRecycler.setNestedScrollingEnabled(false);
        offerAdapter = new DemandOfferAdapter(this, false);
        offerRecycler.setAdapter(offerAdapter);

        commentNumView = findView(R.id.tv_comment_num);
        commentRecycler = findView(R.id.rv_comment);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentRecycler.setNestedScrollingEnabled(false);
        // demandNum must already be filled by initData, because this adapter and the loadDetail
        // call below both take it.
        commentAdapter = new DemandCommentAdapter(this, demandNum);
        commentRecycler.setAdapter(commentAdapter);

        commentEdit = findView(R.id.et_comment);
        commentMoreView = findView(R.id.tv_comment_more, this);

        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's send or search action, or a hardware Enter press counted
                // only on ACTION_DOWN, so one key press posts at most once.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId
                        == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() ==
                        KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String content = commentEdit.getText().toString().trim();
                    // Whitespace-only input trims to empty and returns false, leaving the event
                    // unconsumed and posting nothing.
                    if (!TextUtils.isEmpty(content)) {
                        EditTextUtil.hideKeyboard(DemandDetailActivity.this, commentEdit);
                        presenter.postDiscuss(demandNum, content, "", "");
                        return true;
                    }
                }
                return false;
            }
        });

        collectView = findView(R.id.tv_collect, this);
        findView(R.id.tv_share, this);
        findView(R.id.tv_service, this);
        findView(R.id.tv_offer, this);

        // The presenter is created only after every view it updates is bound, and loadDetail then
        // starts the first fetch.
        presenter = new DemandDetailPresenter(this, this);
        presenter.loadDetail(demandNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_offer:
                toActivity(DemandOfferActivity.newIntent(this, demandNum));
                break;
            case R.id.tv_offer_sum:
                // The full offer list opens only when the offer count parses above zero, so a
                // count of "0" makes this tap do nothing.
                if (demandResult != null && demandResult.demand != null
                        && Integer.parseInt(demandResult.demand.offer_num) > 0) {
                    toActivity(DemandOfferListActivity.newIntent(this, demandNum));
                }
                break;
            case R.id.tv_share:
                // Sharing needs the loaded demand for its number, short title and description.
                if (demandResult != null && demandResult.demand != null) {
                    ShareHelper.share(this, "https://m.shop-market.example/demandDetail.html?id=" +
                            demandResult.demand.demand_num, demandResult.demand.short_title,
                            demandResult.demand.describe);
                }
                break;
            case R.id.tv_service:
                // Opens a chat with the contact in service.personal, and is skipped when any
                // object in that chain is null.
                if (demandResult != null && demandResult.service != null && demandResult.service
                        .personal != null) {
                    // 打开与客服的QQ会话
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + demandResult.service
                            .personal.qq;
                    CustomerService.openChat(this, url);
                }
                break;
            case R.id.tv_collect:
                // Toggles the collect state, but the icon changes only when the presenter reports
                // success.
                if (collected) {
                    presenter.cancelCollect(demandNum);
                } else {
                    presenter.collectDemand(demandNum);
                }
                break;
            case R.id.tv_comment_more:
                toActivity(DemandDiscussActivity.newIntent(this, demandNum));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the foreground, such as coming back from the offer list, scrolls the page
        // back to the top.
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void showDetail(DemandDetailResult result) {
        // A missing result or demand leaves both the page and demandResult unchanged.
        if (result == null || result.demand == null) {
            return;
        }

        demandResult = result;
        DemandDetailInfo demand = result.demand;

        if (!TextUtils.isEmpty(demand.title)) {
            titleView.setText(demand.title);
        }

        // A time of zero or below counts as absent and hides the time row.
        if (demand.time <= 0) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(TimeUtil.getDateTime(demand.time));
        }

        // With min_price 100 and max_price 500 this reads ¥100 - ¥500.
        priceView.setText("¥" + demand.min_price + " - ¥" + demand.max_price);
        descriptionView.setData(demand);
        if (!TextUtils.isEmpty(demand.describe)) {
            buyerDesView.setText(demand.describe);
        }
        if (!TextUtils.isEmpty(demand.recommend)) {
            supplementView.setText(demand.recommend);
        }

        offerSumView.setText("共" + demand.offer_num + "份报价");
        if (result.offer != null) {
            // Only the first three offers are previewed: with five offers, subList(0, 3) shows
            // items 0 to 2, and the rest are reached through the offer-sum link.
            if (result.offer.size() > 3) {
                offerAdapter.setData(result.offer.subList(0, 3));
            } else {
                offerAdapter.setData(result.offer);
            }
        }

        if (result.discuss != null) {
            commentNumView.setText(result.discuss.count + "条评论");
            if (result.discuss.data != null) {
                // An empty comment list hides the link to the full comment screen; otherwise up to
                // three comments are previewed, as with offers.
                if (result.discuss.data.size() <= 0) {
                    commentMoreView.setVisibility(View.GONE);
                } else {
                    commentMoreView.setVisibility(View.VISIBLE);
                    if (result.discuss.data.size() > 3) {
                        commentAdapter.setData(result.discuss.data.subList(0, 3));
                    } else {
                        commentAdapter.setData(result.discuss.data);
                    }
                }
            }
        }

        // Brings the collected flag in line with the server's value on every detail load.
        updateCollectIcon(demand.is_collect);
    }

    @Override
    public void onCollectSuccess() {
        updateCollectIcon(true);
    }

    @Override
    public void onCancelCollectSuccess() {
        updateCollectIcon(false);
    }

    private void updateCollectIcon(boolean isCollect) {
        collected = isCollect;
        Drawable drawable;
        if (isCollect) {
            drawable = getResources().getDrawable(R.drawable.ic_collected);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_uncollected);
        }
        // setCompoundDrawables draws a drawable with empty bounds as nothing, so its minimum size
        // is applied first; the icon sits above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        collectView.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void onDiscussSuccess() {
        ToastUtil.showShortToast(this, "评论成功");
        commentEdit.setText("");
        // Reloading the detail refreshes the comment count and the three-comment preview so they
        // include the new comment.
        presenter.loadDetail(demandNum);
    }

    /**
     * The presenter is built directly in initView, so this contract setter is left empty.
     */
    @Override
    public void setPresenter(DemandDetailContract.Presenter presenter) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return DemandDetailActivity.class.getSimpleName();
    }
}
