/*
 * Lets the user submit a price offer on one demand for a chosen goods item. loadOffer fills in the
 * demand title and price range and preselects the first goods returned. Tapping the goods row
 * opens a picker for a result, and onActivityResult shows the picked goods in its place. showShop
 * sets goodsNum, the goods number sent with the offer, and submitting needs both goodsNum and
 * non-empty offer text.
 */
package com.cd673.app.demand.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.demand.DemandKeys;
import com.cd673.app.demand.bean.DemandOfferResult;
import com.cd673.app.demand.bean.DemandOfferShopInfo;
import com.cd673.app.demand.contract.DemandOfferContract;
import com.cd673.app.demand.presenter.DemandOfferPresenter;

import zuo.biao.library.util.ToastUtil;

/**
 * 提交报价界面
 */
public class DemandOfferActivity extends BaseActivity implements View.OnClickListener,
        DemandOfferContract.View {

    private DemandOfferContract.Presenter presenter;

    /**
     * 需求编号
     */
    private String demandNum;

    private TextView demandTitleView;
    private TextView demandPriceView;

    private ImageView shopCoverView;
    private TextView shopTitleView;
    private TextView curPriceView;
    private TextView oriPriceView;

    private EditText offerEdit;

    /**
     * Request code that matches the picker's result back up in onActivityResult.
     */
    private static final int REQUEST_SHOP = 0x10;
    /**
     * Set only by showShop; it stays empty until a goods item is shown, and while empty it blocks
     * submission.
     */
    private String goodsNum;
    private DemandOfferShopInfo shopInfo;

    public static Intent newIntent(Context context, String demandNum) {
        Intent intent = new Intent(context, DemandOfferActivity.class);
        intent.putExtra(DemandKeys.KEY_DEMAND_NUM, demandNum);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_demand_offer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            demandNum = getIntent().getStringExtra(DemandKeys.KEY_DEMAND_NUM);
        }
        // Without a demand number there is nothing to load or offer on, so the screen closes.
        if (TextUtils.isEmpty(demandNum)) {
            finish();
        }
    }

    @Override
    public void initView() {
        demandTitleView = findView(R.id.tv_demand_title);
        demandPriceView = findView(R.id.tv_demand_price);

        findView(R.id.ll_shop, this);
        shopCoverView = findView(R.id.img_cover);
        shopTitleView = findView(R.id.tv_shop_title);
        curPriceView = findView(R.id.tv_cur_price);
        oriPriceView = findView(R.id.tv_ori_price);

        offerEdit = findView(R.id.et_offer);
        findView(R.id.tv_submit, this);

        presenter = new DemandOfferPresenter(this, this);
        presenter.loadOffer(demandNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shop:
                toActivity(DemandOfferShopActivity.newIntent(this, demandNum), REQUEST_SHOP);
                break;
            case R.id.tv_submit:
                // Checks run in order and stop at the first failure, no goods chosen and then an
                // empty trimmed offer; only when both pass is the offer submitted.
                if (TextUtils.isEmpty(goodsNum)) {
                    ToastUtil.showShortToast(this, "请选择您要报价的店铺");
                    return;
                }
                if (TextUtils.isEmpty(offerEdit.getText().toString().trim())) {
                    ToastUtil.showShortToast(this, "请输入您的报价");
                    return;
                }
                presenter.submitOffer(demandNum, goodsNum, offerEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showOfferInfo(DemandOfferResult result) {
        if (result != null) {
            if (result.demand != null) {
                if (!TextUtils.isEmpty(result.demand.title)) {
                    demandTitleView.setText(result.demand.title);
                }
                // The range reads, for example, ¥100 - 500, with the currency sign only on the
                // minimum.
                demandPriceView.setText("¥" + result.demand.min_price + " - " + result.demand
                        .max_price);
            }
            // The first goods returned is preselected so the user can submit without opening the
            // picker.
            if (result.goods != null && !result.goods.isEmpty()) {
                showShop(result.goods.get(0));
            }
        }
    }

    private void showShop(DemandOfferShopInfo shop) {
        if (shop != null) {
            goodsNum = shop.goods_num;
            loadImage(shopCoverView, shop.cate_img);
            if (!TextUtils.isEmpty(shop.title)) {
                shopTitleView.setText(shop.title);
            }
            // With a special price, the current price shows it and the original price is struck
            // through in gray. Without one, the current price is cleared and the original price is
            // shown in red, not struck through, as the only price.
            if (!TextUtils.isEmpty(shop.special_price)) {
                curPriceView.setText(shop.special_price);
                oriPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oriPriceView.setTextColor(getResources().getColor(R.color.gray_9));
            } else {
                curPriceView.setText("");
                // Clears only the strike-through bit and leaves the paint's other flags as they
                // were.
                oriPriceView.getPaint().setFlags(oriPriceView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                oriPriceView.setTextColor(getResources().getColor(R.color.red));
            }
            // The original price is written only when present, with a ¥ prefix, for example ¥88.
            if (!TextUtils.isEmpty(shop.goods_price)) {
                oriPriceView.setText("¥" + shop.goods_price);
            }
        }
    }

    @Override
    public void onOfferSubmitted() {
        ToastUtil.showShortToast(this, "报价已提交");
        // The screen closes once the offer has been submitted.
        finish();
    }

    @Override
    public void setPresenter(DemandOfferContract.Presenter presenter) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getPageName() {
        return DemandOfferActivity.class.getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns a code other than RESULT_OK, so the current goods choice
        // stays as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SHOP:
                    if (data != null) {
                        // The picked goods arrives as a Serializable extra under the picker's
                        // GOODS_INFO_KEY and replaces both the shown goods and goodsNum.
                        shopInfo = (DemandOfferShopInfo) data.getSerializableExtra(DemandOfferShopActivity.GOODS_INFO_KEY);
                        showShop(shopInfo);
                    }
                    break;
            }
        }
    }
}
