/*
 * Collects the three ID card photos for authentication (front, back, and one held in hand) and
 * submits them with the name and ID number passed in. Tapping a slot records it in
 * currentImageType and opens the take-photo/pick-album menu. The taken or picked image is then
 * scaled, cached and uploaded through the presenter. onImageUploaded stores the returned URL for
 * whichever slot currentImageType holds at that moment and shows it. Submit hands the name, the ID
 * and the three URLs to the presenter, and a successful submission finishes with RESULT_OK.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.setting.contract.AttestationContract;
import com.cd673.app.personalcenter.setting.presenter.AttestationPresenter;
import com.cd673.app.util.PhotoHelper;
import com.cd673.app.view.BottomMenuWindow;

import java.io.File;

import zuo.biao.library.util.ToastUtil;

/**
 * 上传身份证界面
 */
public class UploadIdCardActivity extends BaseActivity implements View.OnClickListener, AttestationContract.AttestationView {

    /**
     * These keys serve both as intent extras in newIntent and as saved-state keys, so initData
     * reads the same names from either source.
     */
    private static String USER_NAME_KEY = "key_user_name";
    private static String ID_CARD_KEY = "key_user_id";

    private String userName;
    private String idCard;

    private AttestationContract.AttestationPresenter presenter;

    private ImageView frontImageView;
    private ImageView backImageView;
    private ImageView handImageView;

    /**
     * Each URL stays null until the upload for its slot succeeds.
     */
    private String frontImageUrl;
    private String backImageUrl;
    private String handImageUrl;

    /**
     * userName, idCard, photoFile and currentImageType survive recreation, so a photo taken while
     * the screen was gone still fills its slot. The image URLs start over.
     */
    private File photoFile;

    /**
     * Slot codes held in currentImageType and saved across recreation under "key_image_type".
     */
    private final int FRONT_TYPE = 1;
    private final int BACK_TYPE = 2;
    private final int HAND_TYPE = 3;

    /**
     * Front is the default, and it is also used when the restored state lacks the key.
     */
    private int currentImageType = FRONT_TYPE;

    public static Intent newIntent(Context context, String userName, String idCard) {
        Intent intent = new Intent(context, UploadIdCardActivity.class);
        intent.putExtra(USER_NAME_KEY, userName);
        intent.putExtra(ID_CARD_KEY, idCard);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_idcard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so the extras are not read again after
        // recreation.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString(USER_NAME_KEY);
            idCard = savedInstanceState.getString(ID_CARD_KEY);
            photoFile = (File) savedInstanceState.getSerializable("key_photo_file");
            currentImageType = savedInstanceState.getInt("key_image_type", FRONT_TYPE);
        } else if (getIntent() != null) {
            userName = getIntent().getStringExtra(USER_NAME_KEY);
            idCard = getIntent().getStringExtra(ID_CARD_KEY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(USER_NAME_KEY, userName);
        outState.putString(ID_CARD_KEY, idCard);
        outState.putSerializable("key_photo_file", photoFile);
        outState.putInt("key_image_type", currentImageType);
    }

    @Override
    public void initView() {
        frontImageView = findView(R.id.img_front, this);
        backImageView = findView(R.id.img_behind, this);
        handImageView = findView(R.id.img_hand, this);

        findView(R.id.tv_notes, this);
        findView(R.id.tv_submit, this);

        // Nothing is loaded on open; the presenter is used only for the uploads and the final
        // submit.
        presenter = new AttestationPresenter(this, this);
    }

    @Override
    public void setPresenter(AttestationContract.AttestationPresenter presenter) {

    }

    @Override
    public void onImageUploaded(String data) {
        ToastUtil.showShortToast(this, "上传成功");
        // The slot is chosen when the upload returns, not when it starts. Tapping the back slot
        // sets 2, so the URL fills backImageView, unless another slot was tapped before the upload
        // finished.
        switch (currentImageType) {
            case FRONT_TYPE:
                frontImageUrl = data;
                loadImage(frontImageView, frontImageUrl);
                break;
            case BACK_TYPE:
                backImageUrl = data;
                loadImage(backImageView, backImageUrl);
                break;
            case HAND_TYPE:
                handImageUrl = data;
                loadImage(handImageView, handImageUrl);
                break;
        }
    }

    @Override
    public void onAttestationSubmitted() {
        // RESULT_OK tells the opener that the submission went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String getPageName() {
        return UploadIdCardActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_behind:
                currentImageType = BACK_TYPE;
                toActivity(BottomMenuWindow.createIntent(this, PhotoHelper.OPTIONS),
                            1401);
                break;
            case R.id.img_front:
                currentImageType = FRONT_TYPE;
                toActivity(BottomMenuWindow.createIntent(this, PhotoHelper.OPTIONS),
                        1401);
                break;
            case R.id.img_hand:
                currentImageType = HAND_TYPE;
                toActivity(BottomMenuWindow.createIntent(this, PhotoHelper.OPTIONS),
                        1401);
                break;
            case R.id.tv_notes:
                toActivity(new Intent(this, UploadIdCardNotesActivity.class));
                break;
            case R.id.tv_submit:
                // The URL of any slot not yet uploaded is passed as null.
                presenter.submitAttestation(userName, idCard, frontImageUrl, backImageUrl, handImageUrl);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled menu, camera or album results are ignored, so the slot keeps its earlier
        // image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择拍照或相册
                case 1401:
                    handlePickerResult(data);
                    break;
                // 拍照返回
                case 1402:
                    if (photoFile != null) {
                        // Unlike the avatar flow there is no crop step: the camera file is scaled
                        // into a cached copy and that copy is uploaded. A null copy skips the
                        // upload without any message.
                        File file = PhotoHelper.cacheScaledImage(photoFile.getAbsolutePath());
                        if (file != null) {
                            presenter.uploadImage(file.getAbsolutePath());
                        }
                    }
                    break;
                // 相册返回
                case 1403:
                    if (data != null) {
                        // The album Uri goes through ImageUtil.getPath before scaling. A null file again skips
                        // the upload.
                        File file = PhotoHelper.cacheScaledImage(zuo.biao.library.d.ImageUtil.getPath(this,
                                data.getData()));
                        if (file != null) {
                            presenter.uploadImage(file.getAbsolutePath());
                        }
                    }
                    break;
            }
        }
    }

    private void handlePickerResult(Intent data) {
        if (data != null) {
            // 0 is used when the extra is missing; it matches neither option, so nothing opens.
            int itemId = data.getIntExtra("RESULT_ITEM_ID", 0);
            switch (itemId) {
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
            // Only the first grant result is looked at; an empty array is treated as denied, and a
            // toast asks for the permission.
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
