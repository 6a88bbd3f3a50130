/*
 * Defines the calls a screen makes on its offer presenter and the callbacks it exposes in return;
 * ReleaseOfferActivity implements the view side and reloads with loadOffers after each of the
 * three action callbacks.
 */
package com.cd673.app.personalcenter.release.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.demand.bean.DemandDetailOffer;

import java.util.List;

/**
 * 我的需求收到的报价
 */
public interface DemandOfferContract {

    interface DemandOfferPresenter extends Presenter {

        /**
         * Takes the demand number, the same value ReleaseOfferActivity reads from its intent.
         */
        void loadOffers(String demandNum);

        /** 采纳报价 */
        void acceptOffer(String offerId);

        /** 拒绝报价 */
        void refuseOffer(String offerId, String reason);

        /** 删除报价 */
        void deleteOffer(String offerId, String reason);
    }

    interface DemandOfferView extends MvpView<DemandOfferPresenter> {

        void showOffers(List<DemandDetailOffer> offers);

        void onOfferAccepted();

        void onOfferRefused();

        void onOfferDeleted();
    }
}
