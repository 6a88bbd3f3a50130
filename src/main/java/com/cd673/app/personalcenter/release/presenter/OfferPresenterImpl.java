/*
 * Drives the offer screen for one demand: it loads the offers for a demand number and accepts,
 * refuses or cancels an offer by id. Each action shows progress and sends a ReleaseApi request
 * that reports back to this handler with its request code. onSuccess hides progress and maps the
 * code to a view callback, parsing the offer list into DemandDetailOffer items. onFailure hides
 * progress and passes the failure on to ResponseHandler.
 */
package com.cd673.app.personalcenter.release.presenter;

import android.content.Context;

import com.cd673.app.demand.bean.DemandDetailOffer;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.release.ReleaseApi;
import com.cd673.app.personalcenter.release.contract.DemandOfferContract;

import zuo.biao.library.util.JsonUtil;

/**
 * 报价管理
 */
public class OfferPresenterImpl extends ResponseHandler implements DemandOfferContract.DemandOfferPresenter {

    /**
     * These request codes only need to be distinct within this handler, since each request names
     * this object as its handler.
     */
    private static final int REQUEST_OFFER_DETAIL = 0x10;
    private static final int REQUEST_OFFER_ACCEPT = 0x11;
    private static final int REQUEST_OFFER_REJECT = 0x12;
    private static final int REQUEST_OFFER_CANCEL = 0x13;

    public static final String TAG = OfferPresenterImpl.class.getSimpleName();
    private DemandOfferContract.DemandOfferView view;

    // ==================================== 构造方法 ====================================

    public OfferPresenterImpl(Context context, DemandOfferContract.DemandOfferView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadOffers(String demandNum) {
        view.showProgress();
        // There is no null or empty check, so the demand number and the ids below go to ReleaseApi
        // as given.
        ReleaseApi.getMyOffer(context, demandNum, REQUEST_OFFER_DETAIL, this);
    }

    @Override
    public void acceptOffer(String offerId) {
        view.showProgress();
        ReleaseApi.acceptOffer(context, offerId, REQUEST_OFFER_ACCEPT, this);
    }

    @Override
    public void refuseOffer(String offerId, String reason) {
        view.showProgress();
        // The refusal reason travels with the request, and deleteOffer sends its reason the same
        // way.
        ReleaseApi.refuseOffer(context, offerId, reason, REQUEST_OFFER_REJECT, this);
    }

    @Override
    public void deleteOffer(String offerId, String reason) {
        view.showProgress();
        ReleaseApi.deleteOffer(context, offerId, reason, REQUEST_OFFER_CANCEL, this);
    }

    @Override
    public void onSuccess(int what, String result) {
        // Progress is hidden first, so any code outside the four still ends the progress display.
        view.hideProgress();
        switch (what) {
            case REQUEST_OFFER_DETAIL:  // 报价
                view.showOffers(JsonUtil.parseArray(result, DemandDetailOffer.class));
                break;
            case REQUEST_OFFER_ACCEPT:  // 接受报价
                view.onOfferAccepted();
                break;
            case REQUEST_OFFER_REJECT:  // 拒绝
                view.onOfferRefused();
                break;
            case REQUEST_OFFER_CANCEL:  // 取消订单报价
                view.onOfferDeleted();
                break;
        }

    }

    @Override
    public void onFailure(int what, int result, String error) {
        view.hideProgress();
        super.onFailure(what, result, error);
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
