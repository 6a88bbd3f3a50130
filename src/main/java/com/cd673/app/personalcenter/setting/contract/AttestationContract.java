/*
 * Links the identity attestation screen with its presenter. Each image goes up on its own through
 * uploadImage, and its returned URL comes back through onImageUploaded. The collected values are
 * then submitted together, which ends in onAttestationSubmitted.
 */
package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;

public interface AttestationContract {

    interface AttestationView extends MvpView<AttestationPresenter> {
        void onAttestationSubmitted();

        /**
         * Called once per uploaded image, so the view has to keep track of which image slot each
         * URL belongs to.
         */
        void onImageUploaded(String imageUrl);

    }

    interface AttestationPresenter extends Presenter {

        void uploadImage(String filePath);

        /**
         * Takes the name and ID card number, plus the front, reverse and hand-held ID card images.
         */
        void submitAttestation(String name, String idCard, String frontImage,
                               String reverseImage, String handImage);
    }
}
