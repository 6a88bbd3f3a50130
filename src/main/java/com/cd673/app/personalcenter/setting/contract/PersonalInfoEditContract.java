package com.cd673.app.personalcenter.setting.contract;

import com.cd673.app.base.mvp.MvpView;
import com.cd673.app.base.mvp.Presenter;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

public interface PersonalInfoEditContract {

    interface PersonalInfoEditView extends MvpView<PersonalInfoEditPresenter> {
        void showLoading();

        void showPersonalInfo(PersonalInfo personalInfo);

        void showMessage(String message);
    }

    interface PersonalInfoEditPresenter extends Presenter {
        void loadPersonalInfo();

        /**
         * Location is passed as ids, not names. The avatar path is accepted here and also by the
         * separate uploadAvatar.
         */
        void savePersonalInfo(String userName, String sex,
                              String provinceId, String cityId, String districtId, String filePath);

        void uploadAvatar(String filePath);
    }
}
