/*
 * Links the feedback screen with its presenter. Images are uploaded one at a time and reported
 * through onImageUploaded. submitProposal then sends the text, the type and the image paths, and
 * success ends in onProposalSubmitted.
 */
package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;

public interface ProposalContract {

    interface ProposalView extends MvpView<ProposalPresenter> {
        void onProposalSubmitted();

        void onImageUploaded(String imagePath);
    }

    interface ProposalPresenter extends Presenter {
        void uploadImage(String filePath);

        /**
         * type is an int, while content and imagePaths are strings.
         */
        void submitProposal(String content, int type, String imagePaths);
    }
}
