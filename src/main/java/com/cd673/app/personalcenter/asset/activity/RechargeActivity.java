/*
 * Collects a recharge request: account number, name, amount and a proof image that must be
 * uploaded first. Tapping the image opens a bottom menu of photo options under request 1401; the
 * chosen option starts the camera, keeping its target file in cameraFile, or the album. The photo
 * coming back under 1402 or 1403 is scaled into a cached file and handed to the presenter for
 * upload, whose showUploadedImage stores the returned URL and shows the preview. Submit sends the
 * request only once every field and the URL are present, and showRechargeSuccess closes the
 * screen.
 */
package com.cd673.app.personalcenter.asset.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.asset.contract.BankAccountContract;
import com.cd673.app.personalcenter.asset.presenter.BankAccountPresenterImpl;
import com.cd673.app.util.PhotoHelper;
import com.cd673.app.view.BottomMenuWindow;

import java.io.File;

import zuo.biao.library.util.ScreenUtil;
import zuo.biao.library.util.ToastUtil;

public class RechargeActivity extends BaseActivity implements BankAccountContract.View {

    private BankAccountContract.Presenter presenter;
    private EditText numberInput;
    private EditText nameInput;
    private EditText amountInput;
    private ImageView proofImage;
    /**
     * Set whenever the camera is opened and read when its 1402 result arrives.
     */
    private File cameraFile;
    /**
     * Scaled copy that was last sent for upload; the preview is drawn from it.
     */
    private File imageFile;
    /**
     * URL of the uploaded proof; submit is refused while it is empty.
     */
    private String imageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The camera's file outlives a recreation while the camera is open.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("key_photo_file");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that initData reads; a null cameraFile is saved as null.
        outState.putSerializable("key_photo_file", cameraFile);
    }

    @Override
    public void initView() {
        findView(R.id.rl_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        numberInput = findView(R.id.et_num);
        nameInput = findView(R.id.et_name);
        amountInput = findView(R.id.et_amount);
        proofImage = findView(R.id.img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice comes back under 1401 and is handled in handleImageSource.
                startActivityForResult(BottomMenuWindow.createIntent(RechargeActivity.this, PhotoHelper.OPTIONS), 1401);
            }
        });
        findView(R.id.tv_submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = numberInput.getText().toString().trim();
                String name = nameInput.getText().toString().trim();
                String amount = amountInput.getText().toString().trim();
                // All three trimmed fields must be non-empty and the image must have finished
                // uploading, otherwise the tap does nothing; amount goes to the presenter as text,
                // unparsed.
                if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(amount)
                        && !TextUtils.isEmpty(imageUrl)) {
                    presenter.recharge(imageUrl, number, amount, name);
                }
            }
        });
        presenter = new BankAccountPresenterImpl(this, this);
    }

    @Override
    public void showUploadedImage(String imgUrl) {
        imageUrl = imgUrl;
        ToastUtil.showShortToast(this, "上传成功");
        // The preview shows the local scaled file rather than the uploaded URL, with the same
        // ScreenUtil.dip2px value of 30 for both sides.
        loadImage(proofImage, imageFile, ScreenUtil.dip2px(this, 30.0F), ScreenUtil.dip2px(this, 30.0F));
    }

    @Override
    public void showRechargeSuccess() {
        ToastUtil.showShortToast(this, "充值提交成功");
        finish();
    }

    @Override
    public void setPresenter(BankAccountContract.Presenter presenter) {

    }

    @Override
    protected String getPageName() {
        return RechargeActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1402:
                    // If scaling returns null nothing is uploaded, and imageFile and imageUrl keep
                    // their earlier values.
                    if (cameraFile != null) {
                        File file = PhotoHelper.cacheScaledImage(cameraFile.getAbsolutePath());
                        if (file != null) {
                            imageFile = file;
                            presenter.uploadImage(imageFile.getAbsolutePath());
                        }
                    }
                    break;
                case 1403:
                    if (data != null) {
                        Uri imageUri = data.getData();
                        // The picked image's Uri is turned into a file path before the same
                        // scale-and-upload step as the camera branch.
                        File file = PhotoHelper.cacheScaledImage(zuo.biao.library.d.ImageUtil.getPath(this, imageUri));
                        if (file != null) {
                            imageFile = file;
                            presenter.uploadImage(imageFile.getAbsolutePath());
                        }
                    }
                    break;
                case 1401:
                    handleImageSource(data);
                    break;

            }
        }
    }

    private void handleImageSource(Intent data) {
        if (data != null) {
            // A missing id reads as 0 and, like any id matching neither option, starts nothing.
            int id = data.getIntExtra(BottomMenuWindow.RESULT_ITEM_ID, 0);
            switch (id) {
                case PhotoHelper.OPTION_TAKE_PHOTO:
                    // The returned file replaces cameraFile; a null return means a later 1402
                    // result uploads nothing.
                    cameraFile = PhotoHelper.openCamera(this, null);
                    break;
                case PhotoHelper.OPTION_PICK_ALBUM:
                    PhotoHelper.openAlbum(this, null);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PhotoHelper.REQUEST_STORAGE) {
            // Only the first grant result is checked; an empty array, as from a cancelled request,
            // counts as a denial and shows a toast instead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoHelper.openAlbum(this, null);
            } else {
                ToastUtil.showShortToast(this, "请先开启文件权限");
            }
        } else if (requestCode == PhotoHelper.REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraFile = PhotoHelper.openCamera(this, null);
            } else {
                ToastUtil.showShortToast(this, "请先开启相机权限");
            }
        }
    }

}
