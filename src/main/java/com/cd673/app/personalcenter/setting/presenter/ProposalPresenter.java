/*
 * Sends feedback images and the feedback itself through ProposalApi. Each call builds its own
 * ResponseHandler, which hides the view's progress on every reply and forwards success to the
 * matching view callback. Failures go to ResponseHandler after progress is hidden. The view is
 * expected to upload the images first and then pass the collected paths to submitProposal.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.ProposalApi;
import com.cd673.app.personalcenter.setting.contract.ProposalContract;

/**
 * Presenter for the proposal contract. Each request gets its own anonymous handler, so request
 * type 0 is never used to tell replies apart.
 */
public class ProposalPresenter implements ProposalContract.ProposalPresenter {

    /**
     * Used both for the API calls and to construct each per-request handler.
     */
    private Context context;
    private ProposalContract.ProposalView view;

    public ProposalPresenter(Context context, ProposalContract.ProposalView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void uploadImage(String filePath) {
        // Each upload shows progress, and only its own handler hides it again.
        view.showProgress();
        ProposalApi.uploadProposalImage(context, filePath, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestType, String result) {
                view.hideProgress();
                // The result string is passed to the view as it arrived.
                view.onImageUploaded(result);
            }

            @Override
            public void onFailure(int requestType, int responseCode, String errorMsg) {
                view.hideProgress();
                // Leaves the error reporting to ResponseHandler once progress is cleared.
                super.onFailure(requestType, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                // The outer class name is used because an anonymous class has an empty simple
                // name.
                return ProposalPresenter.class.getSimpleName();
            }
        });
    }

    @Override
    public void submitProposal(String content, int type, String imagePaths) {
        view.showProgress();
        // The type and the image path string are passed to ProposalApi exactly as the view
        // supplied them.
        ProposalApi.submitProposal(context, content, type, imagePaths, 0, new ResponseHandler(context) {
            @Override
            public void onSuccess(int requestType, String result) {
                view.hideProgress();
                // Success of this request tells the view the proposal is submitted.
                view.onProposalSubmitted();
            }

            @Override
            public void onFailure(int requestType, int responseCode, String errorMsg) {
                // Progress is cleared before the base class handles the failed submission.
                view.hideProgress();
                super.onFailure(requestType, responseCode, errorMsg);
            }

            @Override
            public String getTag() {
                return ProposalPresenter.class.getSimpleName();
            }
        });
    }
}
