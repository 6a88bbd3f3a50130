/*
 * Presenter for order actions without a detail load. Each action shows progress and starts one
 * OrderApi call with this object as handler. Each reply hides progress and is routed to the view
 * by request code. Unlike OrderDetailRequest, every successful reply also shows a short success
 * toast before the view is told. Delete and comment pick the buyer or seller API by OrderType but
 * report through a single code each.
 */
package com.cd673.app.order.request;

import android.content.Context;

import com.cd673.app.R;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.order.api.OrderApi;
import com.cd673.app.order.bean.OrderConfirmResult;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.order.contract.OrderManageContract;
import com.cd673.app.personalcenter.setting.presenter.AccountInfoPresenter;

import java.util.Map;

import zuo.biao.library.util.JsonUtil;
import zuo.biao.library.util.ToastUtil;

/**
 * Uses the same OrderApi calls and codes 16 to 23 as OrderDetailRequest.
 */
public class OrderManageRequest extends ResponseHandler implements OrderManageContract.OrderManagePresenter {
    private static final int REQUEST_CODE_CREATE = 16;
    private static final int REQUEST_CODE_ENSURE = 17;
    private static final int REQUEST_CODE_APPLY_CANCEL = 18;
    private static final int REQUEST_CODE_CANCEL = 19;
    private static final int REQUEST_CODE_ENSURE_LOAN = 20;
    private static final int REQUEST_CODE_VERIFY_STORE = 21;
    private static final int REQUEST_CODE_COMMENT = 22;
    private static final int REQUEST_CODE_DELETE = 23;
    /**
     * The view that gets every progress change, result and completion call. It is set once in the
     * constructor.
     */
    private OrderManageContract.OrderManageView callback;

    public OrderManageRequest(Context context, OrderManageContract.OrderManageView callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void attach() {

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
        // cancelOrder has no OrderType parameter and always uses the buyer cancel API.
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
        // A null or SELLER type goes to the seller delete call, and both sides reply under
        // REQUEST_CODE_DELETE.
        if (orderType == OrderType.BUYER) {
            OrderApi.deleteBuyerOrder(context, orderId, REQUEST_CODE_DELETE, this);
        } else {
            OrderApi.deleteSellerOrder(context, orderId, REQUEST_CODE_DELETE, this);
        }
    }

    @Override
    public void commentOrder(OrderType type, String orderId, String score, String remark) {
        callback.showProgress();
        // Any type other than BUYER takes the seller comment call, and both sides reply under
        // REQUEST_CODE_COMMENT.
        if (type == OrderType.BUYER) {
            OrderApi.commentAsBuyer(context, orderId, score, remark, REQUEST_CODE_COMMENT, this);
        } else {
            OrderApi.commentAsSeller(context, orderId, score, remark, REQUEST_CODE_COMMENT, this);
        }
    }

    @Override
    public void onSuccess(int requestCode, String resultJson) {
        callback.hideProgress();
        // ToastUtil.showShortToast runs for every code, even codes the switch ignores, and before the view is
        // called.
        ToastUtil.showShortToast(context, R.string.success);

        switch (requestCode) {
            case REQUEST_CODE_CREATE:
                // The create reply reaches showPayInfo as an untyped Map, not a bean class.
                callback.showPayInfo(JsonUtil.parseObject(resultJson, Map.class));
                break;

            case REQUEST_CODE_ENSURE:
                // Only this case and REQUEST_CODE_CREATE read resultJson. The cases below just
                // tell the view that the call succeeded.
                callback.showConfirmResult(JsonUtil.parseObject(resultJson, OrderConfirmResult.class));
                break;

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
                callback.onOrderCommented();
                break;

            case REQUEST_CODE_DELETE:
                callback.onOrderDeleted();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorType, String errorMessage) {
        // Progress is hidden before the base class handles the failure, and ToastUtil.showShortToast is not called on
        // this path.
        callback.hideProgress();
        super.onFailure(requestCode, errorType, errorMessage);
    }

    @Override
    public String getTag() {
        // The tag is AccountInfoPresenter's simple name, the same value OrderDetailRequest
        // returns.
        return AccountInfoPresenter.class.getSimpleName();
    }
}
