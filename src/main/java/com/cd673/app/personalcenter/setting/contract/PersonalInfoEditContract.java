/*
 * Declares the profile edit view and presenter: the presenter loads a PersonalInfo, uploads an
 * avatar from a local file path and saves the profile fields, and the view has one callback for
 * each of these.
 */
package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

public interface PersonalInfoEditContract {

    interface PersonalInfoEditView extends MvpView<PersonalInfoEditPresenter> {
        void onPersonalInfoSaved();

        void showPersonalInfo(PersonalInfo personalInfo);

        void onAvatarUploaded(String photoUrl);
    }

    interface PersonalInfoEditPresenter extends Presenter {
        void loadPersonalInfo();

        /**
         * Takes the photo as a URL string, the same type as the one onAvatarUploaded receives, and
         * the region as districtId, while PersonalInfo has an areaId property.
         */
        void savePersonalInfo(String userName, String photoUrl,
                              String sex, String provinceId, String cityId, String districtId);

        void uploadAvatar(String filePath);
    }
}
