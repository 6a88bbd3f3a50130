/*
 * Sends an order comment to the buyer or seller endpoint and relays the outcome to the view. Each
 * call shows progress, tags the request with REQUEST_CODE_COMMENT and hands itself to OrderApi as
 * the response handler, so the reply comes back through onSuccess or onFailure. attach does
 * nothing, so the object can be used as soon as it is constructed.
 */
package com.cd673.app.order.request;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.order.api.OrderApi;
import com.cd673.app.order.bean.OrderType;
import com.cd673.app.order.contract.OrderCommentContract;
import com.cd673.app.personalcenter.setting.presenter.AccountInfoPresenter;

/**
 * Serves as the presenter side of the comment contract. commentOrder sends the comment, and
 * success is reported back through onOrderCommented.
 */
public class OrderCommentRequest extends ResponseHandler implements OrderCommentContract.OrderCommentPresenter {
    /**
     * Sent with both endpoints and matched in onSuccess; any value works as long as the same
     * constant is used at both ends.
     */
    private static final int REQUEST_CODE_COMMENT = 256;

    /**
     * Receives the progress and success calls; it is set once in the constructor and never checked
     * for null, so it must not be null.
     */
    private OrderCommentContract.OrderCommentView callback;

    public OrderCommentRequest(Context context, OrderCommentContract.OrderCommentView callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void attach() {

    }

    @Override
    public void commentOrder(OrderType type, String orderId, String score, String remark) {
        // The progress shown here is hidden again in both onSuccess and onFailure.
        callback.showProgress();
        // Any type other than BUYER, null included, goes to the seller endpoint.
        if (type == OrderType.BUYER) {
            OrderApi.commentAsBuyer(context, orderId, score, remark, REQUEST_CODE_COMMENT, this);
        } else {
            // score and remark are passed through unchanged to whichever endpoint is chosen.
            OrderApi.commentAsSeller(context, orderId, score, remark, REQUEST_CODE_COMMENT, this);
        }
    }

    @Override
    public void onSuccess(int requestCode, String resultJson) {
        callback.hideProgress();
        // Only REQUEST_CODE_COMMENT is acted on. Other codes still hide progress but trigger
        // nothing else.
        switch (requestCode) {
            case REQUEST_CODE_COMMENT:
                callback.onOrderCommented();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorType, String errorMessage) {
        callback.hideProgress();
        // Progress is hidden before the base class handles the failure.
        super.onFailure(requestCode, errorType, errorMessage);
    }

    @Override
    public String getTag() {
        // All order request classes share this tag, taken from AccountInfoPresenter's simple name.
        return AccountInfoPresenter.class.getSimpleName();
    }
}
