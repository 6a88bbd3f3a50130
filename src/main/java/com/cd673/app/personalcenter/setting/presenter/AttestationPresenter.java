/*
 * Uploads attestation images through CustomerService and submits the attestation through
 * AttestationApi. This presenter is the response handler for both. Each call shows progress, and
 * every reply hides it before being routed by request type to the matching view callback. Failures
 * are passed on to ResponseHandler after progress is hidden.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.AttestationApi;
import com.cd673.app.personalcenter.setting.contract.AttestationContract;

/**
 * Presenter for the attestation contract. Replies to 1401 and 1402 share this handler and are
 * split by type.
 */
public class AttestationPresenter extends ResponseHandler implements
        AttestationContract.AttestationPresenter {

    /**
     * Set in the constructor and used on every request and reply.
     */
    private AttestationContract.AttestationView view;

    public AttestationPresenter(Context context, AttestationContract.AttestationView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void uploadImage(String filePath) {
        view.showProgress();
        // The image goes through the shared CustomerService upload rather than AttestationApi,
        // tagged 1401 so its reply can be recognised.
        CustomerService.uploadImage(context, filePath, 1401, this);
    }

    @Override
    public void submitAttestation(String name, String idCard, String frontImage, String reverseImage, String handImage) {
        view.showProgress();
        AttestationApi.submitAttestation(context, name, idCard, frontImage, reverseImage, handImage,
                1402, this);
    }

    @Override
    public void onSuccess(int requestType, String result) {
        view.hideProgress();

        switch (requestType){
            case 1401:
                // The raw result string is handed to the view unchanged.
                view.onImageUploaded(result);
                break;
            case 1402:
                // A 1402 reply carries no data, so success alone triggers onAttestationSubmitted.
                view.onAttestationSubmitted();
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int responseCode, String errorMsg) {
        // Hides progress for either request type before the base class handles the error.
        view.hideProgress();
        super.onFailure(requestType, responseCode, errorMsg);
    }

    @Override
    public String getTag() {
        return AttestationPresenter.class.getSimpleName();
    }
}
