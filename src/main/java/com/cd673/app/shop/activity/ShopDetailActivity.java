/*
 * Shows one goods item, chosen by the shop_num extra, as a scrolling page. The page holds an info
 * section, a purchase-help section, questions, an optional banner and a two-column grid of related
 * items. initView binds the views and asks ShopDetailPresenter to load the detail. The presenter
 * answers through showShopDetail, and later through onCollected, onCollectCancelled and
 * onOrderCreated after the collect and buy buttons. Three radio tabs and the scroll position drive
 * each other: a tab tap scrolls to a measured section offset, and manual scrolling checks the tab
 * of the section at the top edge.
 */
package com.cd673.app.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseRecyclerActivity;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.base.CustomerService;
import com.cd673.app.order.OrderConfirmActivity;
import com.cd673.app.share.ShareHelper;
import com.cd673.app.shop.adapter.ShopListAdapter;
import com.cd673.app.shop.bean.ShopDetailGoods;
import com.cd673.app.shop.bean.ShopDetailResult;
import com.cd673.app.shop.bean.ShopInfo;
import com.cd673.app.shop.contract.ShopDetailContract;
import com.cd673.app.shop.presenter.ShopDetailPresenter;
import com.cd673.app.shop.view.ShopDetailInfoViewLayout;
import com.cd673.app.shop.view.ShopDetailPurchaseViewLayout;
import com.cd673.app.shop.view.ShopDetailQuestionViewLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.Map;

/**
 * 商品详情界面
 */
public class ShopDetailActivity extends BaseRecyclerActivity<ShopInfo, RecyclerView, ShopListAdapter.ShopItemHolder, ShopListAdapter>
        implements View.OnClickListener, ShopDetailContract.ShopDetailView {

    /**
     * Hosts the whole page; tab taps scroll it, and its scroll listener picks the checked tab.
     */
    private NestedScrollView scrollView;

    private RadioButton infoRadio;
    private RadioButton helpRadio;
    private RadioButton recRadio;
    private ShopDetailInfoViewLayout infoView;
    private ShopDetailPurchaseViewLayout purchaseView;
    private ShopDetailQuestionViewLayout questionView;
    private ImageView adImage;
    private TextView collectText;
    private ShopDetailContract.ShopDetailPresenter presenter;
    /**
     * The last detail passed to showShopDetail. It is null until that call, so the collect, share
     * and service buttons do nothing before then.
     */
    private ShopDetailResult detailResult;

    /**
     * Positions of the purchase section and the recommend grid in the scroll content. Both stay
     * null until the detail is laid out.
     */
    private int[] purchaseLocation;
    private int[] recLocation;

    /**
     * Set on tab taps and cleared on any touch. While it is true, scroll changes leave the checked
     * tab alone, so programmatic scrolls don't re-check tabs midway.
     */
    private boolean autoScrolling;
    /**
     * Item number from the launching intent; it is used both to load the detail and to create the
     * order.
     */
    private String shopNum;

    public static Intent newIntent(Context context, String shopNum) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        // The extra key written here is the one initData reads back.
        intent.putExtra("shop_num", shopNum);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // If the extra is missing, shopNum stays null and is still passed to loadShopDetail and
        // createOrder.
        if (getIntent() != null) {
            shopNum = getIntent().getStringExtra("shop_num");
        }
    }

    @Override
    public void initView() {
        findView(R.id.back, this);

        scrollView = findView(R.id.scroll);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch hands control back to the user, so later scroll events update the tabs
                // again. Returning false lets the scroll view still handle the touch itself.
                autoScrolling = false;
                return false;
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                // Before the detail loads, purchaseLocation and recLocation are null. Reading them
                // throws, and the exception is caught here.
                try {
                    if (!autoScrolling) {
                        // Example: with the purchase section at 800 and the grid at 1500, y = 300
                        // checks info, y = 1000 checks help and y = 1600 checks recommend.
                        if (y < purchaseLocation[1]) {
                            infoRadio.setChecked(true);
                        } else if (y >= purchaseLocation[1] &&
                                y < recLocation[1]) {
                            helpRadio.setChecked(true);
                        } else {
                            recRadio.setChecked(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 有点特别，RadioButton的点击操作不是在OnCheckedChanged里执行的
        infoRadio = findView(R.id.rb_info, this);
        helpRadio = findView(R.id.rb_help, this);
        recRadio = findView(R.id.rb_rec, this);

        recyclerView = findView(R.id.rvBaseRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid scrolls together with the outer NestedScrollView instead of scrolling on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);

        infoView = findView(R.id.view_info);
        purchaseView = findView(R.id.view_purchase);
        questionView = findView(R.id.view_question);

        adImage = findView(R.id.img_ad);

        collectText = findView(R.id.tv_collect, this);
        findView(R.id.tv_share, this);
        findView(R.id.tv_buy, this);
        findView(R.id.tv_service, this);

        // The presenter is created here rather than through setPresenter. Loading starts only
        // after every view field above is assigned, which showShopDetail relies on.
        presenter = new ShopDetailPresenter(this, this);
        presenter.loadShopDetail(shopNum);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rb_info:
                // The flag goes up before scrolling, so the scroll events this causes do not
                // switch the checked tab on the way.
                autoScrolling = true;
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.rb_help:
                // Before layout has measured the sections the offsets are null, and the tap checks
                // the tab without scrolling.
                if (purchaseLocation != null) {
                    autoScrolling = true;
                    scrollView.smoothScrollTo(0, purchaseLocation[1]);
                }
                break;
            case R.id.rb_rec:
                if (recLocation != null) {
                    autoScrolling = true;
                    scrollView.smoothScrollTo(0, recLocation[1]);
                }
                break;
            case R.id.tv_collect:
                if (detailResult != null && detailResult.goods != null) {
                    // The stored flag decides the direction: a collected item is un-collected, and
                    // the reverse. The callbacks then flip the flag, so the next tap sends the
                    // opposite request.
                    if (TextUtils.equals(detailResult.goods.collect_goods, ShopDetailGoods.COLLECT)) {
                        // 执行取消收藏操作
                        presenter.removeCollect(detailResult.goods.id);
                    } else {
                        // 执行收藏操作
                        presenter.addCollect(detailResult.goods.id);
                    }
                }
                break;
            case R.id.tv_share:
                if (detailResult != null && detailResult.goods != null && !TextUtils.isEmpty(detailResult.goods.goodsNum)) {
                    // Shares a detail-page link built from goodsNum, with the title and
                    // description as the share text.
                    ShareHelper.share(this,
                            "https://m.mall.example/shopDetail.html?id=" + detailResult.goods.goodsNum,
                            detailResult.goods.title,
                            detailResult.goods.describe);
                }
                break;
            case R.id.tv_buy:
                // 购买行为
                presenter.createOrder(shopNum);
                break;
            case R.id.tv_service:
                if (detailResult != null && detailResult.kefu != null && detailResult.kefu.personal != null) {
                    // The chat link is built from the personal contact's qq field and opened by
                    // CustomerService.openChat.
                    final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + detailResult.kefu.personal.qq;
                    CustomerService.openChat(this, url);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showShopDetail(ShopDetailResult detailResult) {
        // A null result is ignored, leaving any detail already shown in place.
        if (detailResult != null) {
            this.detailResult = detailResult;
            infoView.setData(detailResult);
            questionView.setData(detailResult.questions);
            // The banner is hidden, not left blank, when no image URL comes back.
            if (!TextUtils.isEmpty(detailResult.goodsBanner)) {
                adImage.setVisibility(View.VISIBLE);
                loadImage(adImage, detailResult.goodsBanner);
            } else {
                adImage.setVisibility(View.GONE);
            }
            setList(detailResult.shopLikes);
            // 显示收藏状态
            if (detailResult.goods != null) {
                updateCollectIcon(TextUtils.equals(detailResult.goods.collect_goods, ShopDetailGoods.COLLECT));
            }

            // Measured whenever the detail just bound is laid out, as offsets in the scroll
            // content. The tab jumps and the scroll-to-tab mapping use these values.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    purchaseLocation = new int[]{0, purchaseView.getTop()};
                    recLocation = new int[]{0, recyclerView.getTop()};
                }
            });

            // Returns to the top, so a newly bound item starts at its info section.
            scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onCollected() {
        if (detailResult != null && detailResult.goods != null) {
            // The local flag changes with the icon, so the next tap on collect sends
            // removeCollect.
            detailResult.goods.collect_goods = ShopDetailGoods.COLLECT;
        }
        updateCollectIcon(true);
    }

    @Override
    public void onCollectCancelled() {
        if (detailResult != null && detailResult.goods != null) {
            // Likewise, after this the next tap sends addCollect.
            detailResult.goods.collect_goods = ShopDetailGoods.UNCOLLECT;
        }
        updateCollectIcon(false);
    }

    @Override
    public void onOrderCreated(Map<String, String> orderResult) {
        // 有订单号时跳转到订单确认页
        if (orderResult != null && !orderResult.isEmpty() && !TextUtils.isEmpty(orderResult.get("orderId"))) {
            toActivity(OrderConfirmActivity.newIntent(this, orderResult.get("orderId")));
        }
    }

    private void updateCollectIcon(boolean collected) {
        Drawable collectDrawable;
        if (collected) {
            collectDrawable = getResources().getDrawable(R.drawable.ic_collected);
        } else {
            collectDrawable = getResources().getDrawable(R.drawable.ic_uncollected);
        }
        // setCompoundDrawables uses the drawable's existing bounds, which are empty on a freshly
        // loaded drawable, so it is sized to its minimum width and height first.
        collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(), collectDrawable.getMinimumHeight());
        collectText.setCompoundDrawables(null, collectDrawable, null, null);
    }

    @Override
    public void setList(final List<ShopInfo> shopLikes) {
        // The provider builds the adapter and binds shopLikes when the base class asks for them.
        setAdapterProvider(new AdapterProvider() {
            @Override
            public RecyclerView.Adapter getAdapter() {
                return createAdapter();
            }

            public ShopListAdapter createAdapter() {
                adapter = new ShopListAdapter(ShopDetailActivity.this);
                adapter.setOnItemClickListener(new ClickableRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Tapping a related item opens another detail page on top of this one,
                        // keyed by that item's goods_num.
                        ShopInfo shopInfo = adapter.getItem(position);
                        if (shopInfo != null) {
                            toActivity(ShopDetailActivity.newIntent(
                                    ShopDetailActivity.this,
                                    shopInfo.getGoods_num()));
                        }
                    }
                });
                return adapter;
            }

            @Override
            public void bindData() {
                adapter.setData(shopLikes);
            }
        });
    }

    @Override
    public void onLoadMore(int count) {

    }

    @Override
    public void setPresenter(ShopDetailContract.ShopDetailPresenter shopDetailPresenter) {

    }

    @Override
    protected String getPageName() {
        return ShopDetailActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to UMShareAPI, so the share library can complete share flows
        // started from this page.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
