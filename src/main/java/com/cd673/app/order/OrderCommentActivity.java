/*
 * Lets the user rate an order with one to five stars and a written comment about the assigned
 * service contact, then submits both through the comment presenter. The order type, order id and
 * service info come from the launching intent, and if any of them is missing the screen closes.
 * Star taps set score. The title bar's right button checks the text and sends the request.
 * onOrderCommented then returns RESULT_OK to the caller and closes the screen.
 */
package com.cd673.app.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.common.bean.CustomVipServiceInfo;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.order.contract.OrderCommentContract;
import com.cd673.app.order.request.OrderCommentRequest;
import com.cd673.app.view.TitleWithBackView;

import zuo.biao.library.util.ToastUtil;
import zuo.biao.library.ui.CircleImageView;

public class OrderCommentActivity extends BaseActivity implements View.OnClickListener, OrderCommentContract.OrderCommentView {
    /**
     * Five star icons, repainted together on every tap so that the first n are red and the rest
     * gray.
     */
    private ImageView star1Image;
    private ImageView star2Image;
    private ImageView star3Image;
    private ImageView star4Image;
    private ImageView star5Image;

    private EditText feedbackInput;
    private OrderCommentContract.OrderCommentPresenter presenter;
    private OrderType orderType;
    private String orderId;
    /**
     * Rating sent with the comment: 2 per star up to 10, and 0 until a star is tapped.
     */
    private float score = 0;
    /**
     * Service contact whose personal data fills the header.
     */
    private CustomVipServiceInfo serviceInfo;

    private CircleImageView headImage;
    private TextView nameText;
    private TextView numText;
    private TextView scoreText;

    /**
     * All three extras are required, because initData closes the screen if any of them is absent.
     */
    public static Intent newIntent(Context context, OrderType orderType, String orderId, CustomVipServiceInfo serviceInfo) {
        Intent intent = new Intent(context, OrderCommentActivity.class);
        intent.putExtra("key_order_type", orderType);
        intent.putExtra("key_order_id", orderId);
        intent.putExtra("key_order_kf", serviceInfo);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            orderType = (OrderType) getIntent().getSerializableExtra("key_order_type");
            orderId = getIntent().getStringExtra("key_order_id");
            serviceInfo = (CustomVipServiceInfo) getIntent().getSerializableExtra("key_order_kf");
        }

        // An empty order id counts as missing, as does a null type or null service info.
        if (orderType == null || TextUtils.isEmpty(orderId) || serviceInfo == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        TitleWithBackView titleView = findView(R.id.title);
        titleView.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only whitespace counts as empty and is rejected
                // with a toast.
                String feedback = feedbackInput.getText().toString().trim();
                if (TextUtils.isEmpty(feedback)) {
                    ToastUtil.showShortToast(context, "请输入反馈意见");
                    return;
                }

                // The float score becomes text through string concatenation, so four stars go out
                // as "8.0" and no star as "0.0".
                presenter.commentOrder(orderType, orderId, score + "", feedback);
            }
        });

        headImage = findView(R.id.img_head);
        nameText = findView(R.id.name);
        numText = findView(R.id.num);
        scoreText = findView(R.id.score);
        feedbackInput = findView(R.id.et);

        // Each star is given this activity as listener, so taps reach onClick below.
        star1Image = findView(R.id.img_1, this);
        star2Image = findView(R.id.img_2, this);
        star3Image = findView(R.id.img_3, this);
        star4Image = findView(R.id.img_4, this);
        star5Image = findView(R.id.img_5, this);

        // The presenter is built here with this view, since setPresenter does nothing.
        presenter = new OrderCommentRequest(this, this);

        // The header is filled after the views above are found, because it writes into them.
        fillUserInfo();
    }

    @Override
    public void onClick(View v) {
        // 每颗星对应2分，满分10分
        switch (v.getId()) {
            // Example: tapping the third star paints stars 1 to 3 red and stars 4 and 5 gray and
            // sets score to 6; tapping a lower star later lowers it again.
            case R.id.img_1:
                star1Image.setImageResource(R.drawable.ic_star_red);
                star2Image.setImageResource(R.drawable.ic_star_gray);
                star3Image.setImageResource(R.drawable.ic_star_gray);
                star4Image.setImageResource(R.drawable.ic_star_gray);
                star5Image.setImageResource(R.drawable.ic_star_gray);
                score = 2;
                break;

            case R.id.img_2:
                star1Image.setImageResource(R.drawable.ic_star_red);
                star2Image.setImageResource(R.drawable.ic_star_red);
                star3Image.setImageResource(R.drawable.ic_star_gray);
                star4Image.setImageResource(R.drawable.ic_star_gray);
                star5Image.setImageResource(R.drawable.ic_star_gray);
                score = 4;
                break;

            case R.id.img_3:
                star1Image.setImageResource(R.drawable.ic_star_red);
                star2Image.setImageResource(R.drawable.ic_star_red);
                star3Image.setImageResource(R.drawable.ic_star_red);
                star4Image.setImageResource(R.drawable.ic_star_gray);
                star5Image.setImageResource(R.drawable.ic_star_gray);
                score = 6;
                break;

            case R.id.img_4:
                star1Image.setImageResource(R.drawable.ic_star_red);
                star2Image.setImageResource(R.drawable.ic_star_red);
                star3Image.setImageResource(R.drawable.ic_star_red);
                star4Image.setImageResource(R.drawable.ic_star_red);
                star5Image.setImageResource(R.drawable.ic_star_gray);
                score = 8;
                break;

            case R.id.img_5:
                star1Image.setImageResource(R.drawable.ic_star_red);
                star2Image.setImageResource(R.drawable.ic_star_red);
                star3Image.setImageResource(R.drawable.ic_star_red);
                star4Image.setImageResource(R.drawable.ic_star_red);
                star5Image.setImageResource(R.drawable.ic_star_red);
                score = 10;
                break;

            default:
                break;
        }
    }

    private void fillUserInfo() {
        // Without personal data the header keeps the layout's default content.
        if (serviceInfo != null && serviceInfo.personal != null) {
            loadImage(headImage, serviceInfo.personal.headImg);
            // Each text field is set only when its value is not empty, so blank values leave the
            // layout text in place.
            if (!TextUtils.isEmpty(serviceInfo.personal.userName)) {
                nameText.setText(serviceInfo.personal.userName);
            }
            if (!TextUtils.isEmpty(serviceInfo.personal.no)) {
                numText.setText(serviceInfo.personal.no);
            }
            if (!TextUtils.isEmpty(serviceInfo.personal.score)) {
                scoreText.setText(serviceInfo.personal.score);
            }
        }
    }

    @Override
    public void setPresenter(OrderCommentContract.OrderCommentPresenter presenter) {

    }

    @Override
    public void onOrderCommented() {
        // Tells the launching screen that the comment went through, then closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected String getPageName() {
        return OrderCommentActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
