/*
 * Presenter for the order detail screen. It loads an order and runs its actions: create, confirm,
 * apply to cancel, cancel, ensureLoan, verifyStoreVisit, comment and delete. Every action shows
 * progress and passes this object as the handler, and each reply hides progress before it is
 * routed. The only state held is the view callback, which is set in the constructor. Delete and
 * comment call a buyer or a seller API by OrderType but share one request code, so the reply does
 * not show which side was used.
 */
package com.cd673.app.order.request;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.order.api.OrderApi;
import com.cd673.app.order.bean.OrderConfirmResult;
import com.cd673.app.order.bean.OrderDetailResult;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.order.contract.OrderDetailContract;
import com.cd673.app.personalcenter.setting.presenter.AccountInfoPresenter;

import java.util.Map;

import zuo.biao.library.util.JsonUtil;

/**
 * Each public method starts one OrderApi call tagged with a request code. onSuccess then picks the
 * view call by that code.
 */
public class OrderDetailRequest extends ResponseHandler implements OrderDetailContract.OrderDetailPresenter {
    /**
     * 256 sits outside the 16 to 23 range of the action codes, so no two actions share a code in
     * this class.
     */
    private static final int REQUEST_CODE_DETAIL = 256;
    private static final int REQUEST_CODE_CREATE = 16;
    private static final int REQUEST_CODE_ENSURE = 17;
    private static final int REQUEST_CODE_APPLY_CANCEL = 18;
    private static final int REQUEST_CODE_CANCEL = 19;
    private static final int REQUEST_CODE_ENSURE_LOAN = 20;
    private static final int REQUEST_CODE_VERIFY_STORE = 21;
    private static final int REQUEST_CODE_COMMENT = 22;
    private static final int REQUEST_CODE_DELETE = 23;
    /**
     * Receives every progress change and result. It is set once in the constructor and used on
     * both the request and the reply paths.
     */
    private OrderDetailContract.OrderDetailView callback;

    public OrderDetailRequest(Context context, OrderDetailContract.OrderDetailView callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadOrderDetail(OrderType type, String orderId) {
        callback.showProgress();
        // The OrderType is passed through to OrderApi. The reply is parsed the same way for either
        // side.
        OrderApi.loadOrderDetail(context, type, orderId, REQUEST_CODE_DETAIL, this);
    }

    @Override
    public void createOrder(String goodsId) {
        callback.showProgress();
        OrderApi.createOrder(context, goodsId, REQUEST_CODE_CREATE, this);
    }

    @Override
    public void ensureOrder(String orderId) {
        callback.showProgress();
        OrderApi.ensureOrder(context, orderId, REQUEST_CODE_ENSURE, this);
    }

    @Override
    public void applyCancelOrder(String orderId, String reason) {
        callback.showProgress();
        OrderApi.applyCancelOrder(context, orderId, reason, REQUEST_CODE_APPLY_CANCEL, this);
    }

    @Override
    public void cancelOrder(String orderId) {
        callback.showProgress();
        // cancelOrder takes no OrderType and always calls the buyer cancel API.
        OrderApi.cancelBuyerOrder(context, orderId, REQUEST_CODE_CANCEL, this);
    }

    @Override
    public void ensureLoan(String orderId) {
        callback.showProgress();
        OrderApi.ensureLoan(context, orderId, REQUEST_CODE_ENSURE_LOAN, this);
    }

    @Override
    public void verifyStoreVisit(String orderId, String remark) {
        callback.showProgress();
        OrderApi.verifyStoreVisit(context, orderId, remark, REQUEST_CODE_VERIFY_STORE, this);
    }

    @Override
    public void deleteOrder(OrderType orderType, String orderId) {
        callback.showProgress();
        // Any type other than BUYER, null included, goes to the seller delete call.
        if (orderType == OrderType.BUYER) {
            OrderApi.deleteBuyerOrder(context, orderId, REQUEST_CODE_DELETE, this);
        } else {
            OrderApi.deleteSellerOrder(context, orderId, REQUEST_CODE_DELETE, this);
        }
    }

    @Override
    public void commentOrder(OrderType type, String orderId, String score, String remark) {
        callback.showProgress();
        // As with delete, a null or SELLER type takes the seller comment call.
        if (type == OrderType.BUYER) {
            OrderApi.commentAsBuyer(context, orderId, score, remark, REQUEST_CODE_COMMENT, this);
        } else {
            OrderApi.commentAsSeller(context, orderId, score, remark, REQUEST_CODE_COMMENT, this);
        }
    }

    @Override
    public void onSuccess(int requestCode, String resultJson) {
        callback.hideProgress();
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                // The reply is parsed into OrderDetailResult whichever side was requested.
                callback.showOrderDetail(JsonUtil.parseObject(resultJson, OrderDetailResult.class));
                break;

            case REQUEST_CODE_CREATE:
                // The create reply is not mapped to a bean class. It reaches showPayInfo as an
                // untyped Map.
                callback.showPayInfo(JsonUtil.parseObject(resultJson, Map.class));
                break;

            case REQUEST_CODE_ENSURE:
                callback.showConfirmResult(JsonUtil.parseObject(resultJson, OrderConfirmResult.class));
                break;

            // From this case down, resultJson is not read. The view is only told that the
            // call succeeded.
            case REQUEST_CODE_APPLY_CANCEL:
                callback.onCancelApplied();
                break;

            case REQUEST_CODE_CANCEL:
                callback.onOrderCanceled();
                break;

            case REQUEST_CODE_ENSURE_LOAN:
                callback.onLoanEnsured();
                break;

            case REQUEST_CODE_VERIFY_STORE:
                callback.onStoreVerified();
                break;

            case REQUEST_CODE_COMMENT:
                // This code only calls onOrderCommented, after hideProgress above.
                callback.onOrderCommented();
                break;

            case REQUEST_CODE_DELETE:
                callback.onOrderDeleted();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorType, String errorMessage) {
        callback.hideProgress();
        // Progress is hidden before the base class handles the failure. No view result method is
        // called on this path.
        super.onFailure(requestCode, errorType, errorMessage);
    }

    @Override
    public String getTag() {
        // The tag is AccountInfoPresenter's simple name, not this class's name.
        return AccountInfoPresenter.class.getSimpleName();
    }
}
