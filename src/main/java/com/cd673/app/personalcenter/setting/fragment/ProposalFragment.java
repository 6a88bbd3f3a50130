/*
 * Runs the feedback form: the user types text, attaches up to three images, and submits both
 * through the presenter. Tapping the picture button opens a bottom menu. Its result (1401) either
 * opens the camera, keeping the target in cameraFile, or opens the album. A camera result (1402)
 * or an album result (1403) is scaled by PhotoHelper.cacheScaledImage, remembered in
 * compressedFile and passed to presenter.uploadImage. The presenter reports each uploaded path
 * through onImageUploaded, which records the path and adds a thumbnail. onProposalSubmitted closes
 * the host activity after a successful submit.
 */
package com.cd673.app.personalcenter.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cd673.app.R;
import com.cd673.app.base.BaseFragment;
import com.cd673.app.personalcenter.setting.contract.ProposalContract;
import com.cd673.app.personalcenter.setting.presenter.ProposalPresenter;
import com.cd673.app.util.PhotoHelper;
import com.cd673.app.view.BottomMenuWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.ScreenUtil;
import zuo.biao.library.util.ToastUtil;

public class ProposalFragment extends BaseFragment implements View.OnClickListener,ProposalContract.ProposalView {


    /**
     * Argument key for the int that initData copies into type; newInstance writes it.
     */
    public static final String KEY_TYPE = "key_type";

    public static final int TYPE_PROBLEM = 1;
    public static final int TYPE_SUGGESTION = 2;
    private EditText contentEdit;
    /**
     * Stays TYPE_SUGGESTION when the fragment has no arguments bundle.
     */
    private int type = TYPE_SUGGESTION;
    private LinearLayout imageContainer;
    /**
     * Paths reported by onImageUploaded, in arrival order. Stays null until the first non-empty
     * path arrives; its size is checked against three before the picker opens.
     */
    private List<String> imagePaths;
    /**
     * Photo target returned by PhotoHelper.openCamera and read back when result 1402 arrives. It
     * is saved and restored so the value survives recreation.
     */
    private File cameraFile;
    /**
     * Most recent scaled image sent for upload. addImageView draws whichever file this holds when
     * an upload callback arrives.
     */
    private File compressedFile;
    private ProposalContract.ProposalPresenter presenter;

    /**
     * Puts the type in the arguments bundle, which Android keeps across recreation, so initData
     * can read it again.
     */
    public static ProposalFragment newInstance(int type) {
        ProposalFragment fragment = new ProposalFragment();
        Bundle argument=new Bundle();
        argument.putInt(KEY_TYPE,type);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proposal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // If the bundle exists but lacks KEY_TYPE, getInt returns 0, which is neither
            // TYPE_PROBLEM nor TYPE_SUGGESTION.
            type = getArguments().getInt(KEY_TYPE);
        }
        // The camera's file outlives a recreation while the camera is open.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("key_photo_file");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that initData reads. A null cameraFile is stored as null.
        outState.putSerializable("key_photo_file", cameraFile);
    }

    @Override
    public void initView() {
        contentEdit= findView(R.id.et_content);
        imageContainer = findView(R.id.container);
        findView(R.id.img_pic,this);
        findView(R.id.tv_submit,this);

        // This is the only place the presenter field is set; setPresenter below leaves it
        // untouched.
        presenter=new ProposalPresenter(context,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_pic:
                // Only successful uploads are counted. With three paths stored, the picker is
                // refused; an upload still in progress does not count yet.
                if (imagePaths!=null&&imagePaths.size()>=3){
                    ToastUtil.showShortToast(context,"最多允许上传三张图片");
                }else {
                    // The menu's choice returns as request 1401 and is routed to onPickMenuItem.
                    Intent pickerIntent= BottomMenuWindow.createIntent(context, PhotoHelper.OPTIONS);
                    startActivityForResult(pickerIntent, 1401);
                }
                break;
            case R.id.tv_submit:
                // Trimmed first, so input made only of whitespace is treated as empty and nothing
                // is sent.
                String contentText=contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(contentText)){
                    ToastUtil.showShortToast(context,"请输入内容");
                    return;
                }
                // With no images an empty string is sent. Two uploads returning "a" and "b" give
                // "a,b".
                String pathStr="";
                if (imagePaths!=null&&!imagePaths.isEmpty()){
                    pathStr=TextUtils.join(",",imagePaths);
                }
                presenter.submitProposal(contentText,type,pathStr);
                break;

            default:
                break;
        }
    }

    @Override
    public void onImageUploaded(String path) {
        // A null or empty path is ignored: no toast, nothing stored and no thumbnail.
        if (!TextUtils.isEmpty(path)){
            ToastUtil.showShortToast(context,"上传成功");
            if (imagePaths==null){
                imagePaths=new ArrayList<>();
            }
            imagePaths.add(path);
            addImageView();
        }
    }

    // Shows a thumbnail of the last compressed image in the container
    private void addImageView() {
        ImageView imageView=new ImageView(context);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each thumbnail is a 45dp square with a 5dp gap on its right, converted to pixels for the
        // current screen density.
        layoutParams.width=ScreenUtil.dip2px(context,45);
        layoutParams.height=ScreenUtil.dip2px(context,45);
        layoutParams.rightMargin=ScreenUtil.dip2px(context,5);
        loadImage(imageView,compressedFile,layoutParams.width,layoutParams.height);
        imageContainer.addView(imageView,layoutParams);
    }

    @Override
    public void onProposalSubmitted() {
        ToastUtil.showShortToast(context, "你的反馈意见发表成功");
        // context is used as an Activity here, so a successful submit closes the whole screen.
        context.finish();
    }

    @Override
    public void setPresenter(ProposalContract.ProposalPresenter presenter) {

    }

    @Override
    protected String getPageName() {
        return ProposalFragment.class.getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped for every request code. After a cancelled
        // camera shot, cameraFile keeps its old value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1402:
                    if (null != cameraFile) {
                        // The camera file is scaled into a cached copy. If scaling returns null,
                        // nothing is uploaded and the user gets no message.
                        File scaledFile = PhotoHelper.cacheScaledImage(cameraFile.getAbsolutePath());
                        if (null != scaledFile) {
                            compressedFile = scaledFile;
                            presenter.uploadImage(scaledFile.getAbsolutePath());
                        }
                    }
                    break;
                case 1401:
                    onPickMenuItem(data);
                    break;
                case 1403:
                    if (null != data) {
                        Uri uri = data.getData();
                        // The picked content Uri is first resolved to a file path by
                        // ImageUtil.getPath and then scaled the same way as a camera shot.
                        File scaledFile = PhotoHelper.cacheScaledImage(zuo.biao.library.d.ImageUtil.getPath(context, uri));
                        if (null != scaledFile) {
                            compressedFile = scaledFile;
                            presenter.uploadImage(scaledFile.getAbsolutePath());
                        }
                    }
                    break;
                default:
                    break;

            }

        }
    }
    private void onPickMenuItem(Intent intent) {
        if (null != intent) {
            // If the extra is missing it reads as 0; unless an option equals 0, that falls through
            // to default and does nothing.
            int menuItemId = intent.getIntExtra("RESULT_ITEM_ID", 0);
            switch (menuItemId) {
                case PhotoHelper.OPTION_TAKE_PHOTO:
                    cameraFile = PhotoHelper.openCamera(context, this);
                    break;
                case PhotoHelper.OPTION_PICK_ALBUM:
                    PhotoHelper.openAlbum(context, this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * When a storage or camera permission is granted, the action that needed it is retried. Only
     * the first grant result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PhotoHelper.REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoHelper.openAlbum(context, this);
            } else {
                ToastUtil.showShortToast(context, "请先开启文件权限");
            }
        } else if (requestCode == PhotoHelper.REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraFile = PhotoHelper.openCamera(context, this);
            } else {
                ToastUtil.showShortToast(context, "请先开启相机权限");
            }
        }
    }

}
