/*
 * Backs the personal-info edit screen. It loads the user's settings (1301), saves edited fields
 * (1302) and uploads an avatar image (101), showing progress each time and routing every reply
 * back to this presenter. onSuccess switches on the code to pick the view callback, and onFailure
 * hides progress before the inherited handling runs. getFileBaseName is a standalone helper that
 * reduces a path to the file name before its first dot.
 */
package com.cd673.app.personalcenter.setting.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.personalcenter.setting.api.UserApi;
import com.cd673.app.personalcenter.setting.contract.PersonalInfoEditContract;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

import zuo.biao.library.util.JsonUtil;

public class PersonalInfoPresenter extends ResponseHandler implements
        PersonalInfoEditContract.PersonalInfoEditPresenter {

    private PersonalInfoEditContract.PersonalInfoEditView view;

    public PersonalInfoPresenter(Context context, PersonalInfoEditContract.PersonalInfoEditView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadPersonalInfo() {
        view.showProgress();
        UserApi.loadSettings(context, 1301, this);
    }

    @Override
    public void savePersonalInfo(String userName, String photoUrl, String sex, String provinceId,
                                 String cityId, String districtId) {
        view.showProgress();
        UserApi.editUser(context, userName, photoUrl, sex, provinceId, cityId, districtId,
                1302, this);
    }

    @Override
    public void uploadAvatar(final String path) {
        view.showProgress();
        // The upload goes through CustomerService rather than UserApi. Its code 101 must not clash
        // with 1301 or 1302 in onSuccess.
        CustomerService.uploadImage(context, path, 101, this);
    }

    @Override
    public void onSuccess(int requestType, String result) {
        switch (requestType){
            case 101:
                // The upload reply string is passed to the view as is, without JSON parsing.
                view.onAvatarUploaded(result);
                break;
            case 1301:
                view.showPersonalInfo(JsonUtil.parseObject(result, PersonalInfo.class));
                break;
            case 1302:
                view.onPersonalInfoSaved();
                break;
        }
    }

    /**
     * Trace for "/sdcard/pics/photo.v2.jpg": splitting on "/" leaves "photo.v2.jpg", and splitting
     * that on dots gives "photo". For "/" the split yields an empty array, so the length check
     * returns "". A leading-dot name such as ".nomedia" also gives "", and so does null or empty
     * input.
     */
    public String getFileBaseName(String path){
        String result = "";
        try{
            if (!TextUtils.isEmpty(path)){
                String[] array = path.split("/");
                if (array != null && array.length > 0){
                    String fileName = array[array.length - 1];
                    if (!TextUtils.isEmpty(fileName)){
                        String[] nameParts = fileName.split("\\.");
                        if (nameParts != null && nameParts.length > 0){
                            result = nameParts[0];
                        }
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onFailure(int requestType, int responseCode, String errorMsg) {
        view.hideProgress();
        super.onFailure(requestType, responseCode, errorMsg);
    }

    @Override
    public String getTag() {
        return PersonalInfoPresenter.class.getSimpleName();
    }
}
