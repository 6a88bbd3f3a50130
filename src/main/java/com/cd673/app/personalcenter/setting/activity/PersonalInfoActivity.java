/*
 * Shows the signed-in user's profile (avatar, name, gender, area, masked phone and authentication
 * state) and lets each field be changed. Name, gender and area changes go straight to the
 * presenter's savePersonalInfo. The avatar goes through the take-photo/pick-album menu, then
 * camera or album, then the crop screen, then uploadAvatar, and the uploaded value is saved in
 * turn. After a save reports back through onPersonalInfoSaved, the profile is loaded again and
 * showPersonalInfo repaints every field, so the screen is redrawn from the reload rather than from
 * the local edit.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.area.AreaDataManager;
import com.cd673.app.area.activity.SelectProvinceActivity;
import com.cd673.app.area.bean.City;
import com.cd673.app.area.bean.District;
import com.cd673.app.area.bean.Province;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyTelCheckOldActivity;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;
import com.cd673.app.personalcenter.setting.contract.PersonalInfoEditContract;
import com.cd673.app.personalcenter.setting.presenter.PersonalInfoPresenter;
import com.cd673.app.util.PhotoHelper;
import com.cd673.app.view.BottomMenuWindow;
import com.cd673.app.view.ListPickerDialog;

import java.io.File;

import zuo.biao.library.util.ToastUtil;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, PersonalInfoEditContract.PersonalInfoEditView {

    private ImageView headView;
    private TextView nameView;
    private TextView genderView;
    private TextView areaView;
    private TextView telView;
    private TextView authenticationView;

    /**
     * Built in initView and used for every load, save and upload; setPresenter leaves it alone.
     */
    private PersonalInfoEditContract.PersonalInfoEditPresenter presenter;
    /**
     * Last profile shown; it stays null until the first non-null showPersonalInfo, so the gender
     * and name handlers fall back to null or an empty string.
     */
    private PersonalInfo personalInfo ;
    /**
     * Camera target returned by PhotoHelper.openCamera; it is read when the 1402 result comes
     * back, to hand its path to the crop screen.
     */
    private File photoFile;

    /**
     * Labels for the gender picker; the chosen label is turned back into a PersonalInfo.Gender
     * with valueOfDes before saving.
     */
    private static final String[] GENDERS = {"男", "女", "保密"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The camera's file outlives a recreation while the camera is open.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("key_photo_file");
        }
    }

    /**
     * Writes photoFile under the same key initData reads, so the 1402 result can still find the
     * photo after the activity is rebuilt.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key_photo_file", photoFile);
    }

    @Override
    public void initView() {
        headView = findView(R.id.img_head, this);
        nameView = findView(R.id.tv_name, this);
        genderView = findView(R.id.tv_gender, this);
        areaView = findView(R.id.tv_area, this);
        telView = findView(R.id.tv_tel, this);
        authenticationView = findView(R.id.tv_authentication, this);
        // Stays disabled until showPersonalInfo sees AuthenType.NOT, so only a user who is not yet
        // authenticated can open the authentication screen from here.
        authenticationView.setEnabled(false);
        findView(R.id.tv_bind, this);

        presenter = new PersonalInfoPresenter(this, this);
        // The presenter must exist before this load, because onPersonalInfoSaved and the click handlers
        // call it.
        presenter.loadPersonalInfo();
    }

    @Override
    public void setPresenter(PersonalInfoEditContract.PersonalInfoEditPresenter presenter) {

    }

    @Override
    public void showPersonalInfo(PersonalInfo data) {
        // Progress is hidden even when data is null, so an empty load does not leave the spinner
        // up.
        hideProgress();
        if (data != null) {
            try {
                // Stored before any field is filled, so the click handlers see the new profile
                // even if a later step throws.
                personalInfo = data;
                loadHeadImage(headView, personalInfo.getPhotoUrl());
                nameView.setText(personalInfo.getUserName());
                genderView.setText(PersonalInfo.Gender.valueOfSex(personalInfo.getSex()).description);

                Province province = AreaDataManager.getInstance().getProvinceByCode
                        (data.getProvinceId());
                City city = AreaDataManager.getInstance().getCityByCode(data.getCityId());
                District district = AreaDataManager.getInstance().getDistrictByCode
                        (data.getAreaId());

                // TextUtils.isEmpty treats a null and a zero-length name alike, so either becomes
                // an empty part.
                String provinceName = "";
                if (!TextUtils.isEmpty(province.getName())) {
                    provinceName = province.getName();
                }
                String cityName = "";
                if (!TextUtils.isEmpty(city.getName())) {
                    cityName = city.getName();
                }
                String districtName = "";
                if (!TextUtils.isEmpty(district.getName())) {
                    districtName = district.getName();
                }
                // The parts are joined with single spaces whether or not they are empty: province
                // "A", no city and district "C" give "A  C", with two spaces.
                areaView.setText(provinceName + " " + cityName + " " + districtName);
                String tel = personalInfo.getTel();
                // 手机号中间部分用星号遮盖
                if (tel.length() >= 6) {
                    // Keeps the first three and the last three characters: "12345678901" becomes
                    // "123****901". A number shorter than six characters is shown as it is.
                    tel = tel.substring(0, 3) + "****" + tel.substring(tel.length() - 3, tel.length());
                }
                telView.setText(tel);

                // The description becomes the label, and only the NOT state enables the entry,
                // matching the disabled start set in initView.
                PersonalInfo.AuthenType authenType = PersonalInfo.AuthenType.valueOfType(personalInfo.getAttType());
                authenticationView.setText(authenType.description);
                if (authenType == PersonalInfo.AuthenType.NOT) {
                    authenticationView.setEnabled(true);
                } else {
                    authenticationView.setEnabled(false);
                }
            } catch (Exception e) {
                // Any exception here is only printed; the fields after the failing step keep their
                // previous text.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPersonalInfoSaved() {
        hideProgress();
        // Reloads instead of patching the view, so the screen is redrawn by the next
        // showPersonalInfo.
        presenter.loadPersonalInfo();
    }

    @Override
    public void onAvatarUploaded(String data) {
        hideProgress();
        ToastUtil.showShortToast(this, "上传成功");
        // The upload result is passed as the second argument of savePersonalInfo, with every other
        // argument null.
        presenter.savePersonalInfo(null, data,null,null,null,null);
    }

    @Override
    protected String getPageName() {
        return PersonalInfoActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                // Opens the take-photo/pick-album menu under 1401; the chosen option comes back to
                // handleHeadResult.
                toActivity(BottomMenuWindow.createIntent(this, PhotoHelper.OPTIONS), 1401);
                break;
            case R.id.tv_area:
                toActivity(new Intent(this, SelectProvinceActivity.class), 1301);
                break;
            case R.id.tv_authentication:
                toActivity(new Intent(this, AuthenticationActivity.class), 1501);
                break;
            case R.id.tv_bind:
                toActivity(new Intent(this, AccountThirdBindActivity.class));
                break;
            case R.id.tv_gender:
                // Preselects the current gender label, or nothing when no profile has loaded yet;
                // picking an item saves only the sex value, with null for the other arguments.
                new ListPickerDialog(this, GENDERS, "性别", personalInfo == null ? null : PersonalInfo.Gender.valueOfSex(personalInfo.getSex()).description,
                        new ListPickerDialog.ListPickerListener() {
                            @Override
                            public void onItemSelected(int position, int item_id, String item_name) {
                                PersonalInfo.Gender gender = PersonalInfo.Gender.valueOfDes(item_name);
                                presenter.savePersonalInfo(null, null, gender.sex,null,null,null);
                            }
                        }).show();
                break;
            case R.id.tv_name:
                // Passes the current name, or an empty string before the first load; the edited
                // name returns under 1201 as the "user_name" extra.
                toActivity(ModifyUserNameActivity.newIntent(this, (personalInfo == null ?
                        "" : personalInfo.getUserName())), 1201);
                break;
            case R.id.tv_tel:
                toActivity(new Intent(this, ModifyTelCheckOldActivity.class),
                        1601);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or crop, is ignored for
        // every request code.
        if (resultCode == RESULT_OK) {
            String imagePath = "";
            switch (requestCode) {
                // 选择拍照或相册
                case 1401:
                    handleHeadResult(data);
                    break;
                // 拍照返回
                case 1402:
                    // photoFile is null if the camera was never opened in this activity instance
                    // or in its saved state; in that case the crop is skipped.
                    if (photoFile != null) {
                        // The camera and album branches both end in the crop screen under 1404,
                        // one passing a file path and the other the returned Uri.
                        toActivity(CropHeadActivity.newIntentWithImagePath(this,
                                photoFile.getAbsolutePath()), 1404);
                    }
                    break;
                // 相册返回
                case 1403:
                    if (data != null) {
                        toActivity(CropHeadActivity.newIntentWithUri(this,
                                data.getData()), 1404);
                    }
                    break;
                // 裁剪返回
                case 1404:
                    if (data != null) {
                        // The crop screen returns its file under "key_file_name"; that path goes
                        // to uploadAvatar, whose result arrives in onAvatarUploaded.
                        imagePath = data.getStringExtra("key_file_name");
                        presenter.uploadAvatar(imagePath);
                    }
                    break;
                case 1301:
                    handleAreaResult(data);
                    break;

                case 1501:
                case 1601:
                    // Authentication and phone changes happen on other screens, so a successful
                    // return just reloads the profile to show the new state.
                    presenter.loadPersonalInfo();
                    break;
                case 1201:
                    if (data != null) {
                        String name = data.getStringExtra("user_name");
                        presenter.savePersonalInfo(name,null,null,null,null,null);
                    }
                    break;
            }
        }
    }

    private void handleAreaResult(Intent data) {
        if (data != null) {
            Province province = (Province) data
                    .getSerializableExtra("key_province");
            City city = (City) data
                    .getSerializableExtra("key_city");
            District district = (District) data
                    .getSerializableExtra("key_district");

            // A level missing from the result is saved as an empty code rather than null, so all
            // three area arguments are always non-null strings.
            presenter.savePersonalInfo(null,null,null,
                    province == null ? "" : province.getCode(),
                    city == null ? "" : city.getCode(),
                    district == null ? "" : district.getCode());
        }
    }

    private void handleHeadResult(Intent data) {
        if (data != null) {
            // 0 is used when the extra is absent; unless the value equals one of the two
            // PhotoHelper options, nothing happens.
            int item_id = data.getIntExtra("RESULT_ITEM_ID", 0);
            switch (item_id) {
                case PhotoHelper.OPTION_TAKE_PHOTO:
                    photoFile = PhotoHelper.openCamera(this, null);
                    break;
                case PhotoHelper.OPTION_PICK_ALBUM:
                    PhotoHelper.openAlbum(this, null);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 17：文件权限，16：相机权限
        if (requestCode == PhotoHelper.REQUEST_STORAGE) {
            // Only the first grant result is checked, and an empty array counts as denied. A
            // granted storage request opens the album; a granted camera request opens the camera
            // and keeps the new photoFile.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoHelper.openAlbum(this, null);
            } else {
                ToastUtil.showShortToast(this, "请先开启文件权限");
            }
        } else if (requestCode == PhotoHelper.REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                photoFile = PhotoHelper.openCamera(this, null);
            } else {
                ToastUtil.showShortToast(this, "请先开启相机权限");
            }
        }
    }

}
