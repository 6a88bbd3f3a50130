/*
 * Header card that gets its content from two calls. bind takes PersonalCenterData: it sets the
 * collect and publish counters and stores the data in boundData. bindPersonalInfo takes
 * PersonalInfo: it sets the avatar, the name and the verification label, and enables that label
 * only for unverified users. Taps on the counter blocks open collect, release and message screens,
 * and an enabled verification label opens authentication.
 */
package com.cd673.app.personalcenter.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.personalcenter.PersonalCenterData;
import com.cd673.app.personalcenter.collect.activity.MyCollectActivity;
import com.cd673.app.personalcenter.msg.activity.MsgIndexActivity;
import com.cd673.app.personalcenter.release.activity.MyReleaseActivity;
import com.cd673.app.personalcenter.setting.activity.AuthenticationActivity;
import com.cd673.app.personalcenter.setting.activity.PersonalInfoActivity;
import com.cd673.app.personalcenter.setting.bean.PersonalInfo;

/**
 * Header card with avatar, name, verification status and counters. boundData holds the last bound
 * data, and it decides the click target for the avatar and name.
 */
public class PersonalCenterHeaderView extends BaseViewHolder<PersonalCenterData> implements View.OnClickListener {
    private TextView nameText;
    private ImageView headImage;
    private TextView authenText;
    private TextView collectText;
    private TextView publishText;
    private TextView msgText;
    private TextView trackText;
    /**
     * Null until bind receives non-null data, and set back to null by bind(null). While null,
     * tapping the avatar or name starts login.
     */
    private PersonalCenterData boundData;

    public PersonalCenterHeaderView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_personal_center_header, null);
        headImage = findClickableViewById(R.id.img_head, this);
        nameText = findClickableViewById(R.id.tv_name, this);
        authenText = findClickableViewById(R.id.tv_authen, this);
        // A disabled view gets no clicks, so the tv_authen case in onClick cannot fire until
        // bindPersonalInfo enables the label.
        authenText.setEnabled(false);

        collectText = findViewById(R.id.tv_collect);
        publishText = findViewById(R.id.tv_publish);

        msgText = findViewById(R.id.tv_msg);
        trackText = findViewById(R.id.tv_track);

        findClickableViewById(R.id.ll_collect, this);
        findClickableViewById(R.id.ll_publish, this);
        findClickableViewById(R.id.ll_msg, this);
        findClickableViewById(R.id.ll_track, this);
        return convertView;
    }

    @Override
    public void bind(PersonalCenterData data) {
        boundData = data;
        // Null data shows "0" for both counters. boundData has already been set to null above.
        if (data == null) {
            collectText.setText("0");
            publishText.setText("0");
        } else {
            collectText.setText(String.valueOf(data.getUser_collect()));
            publishText.setText(String.valueOf(data.getUser_release()));
        }
    }

    /**
     * Null info shows the default avatar (a null URL), the prompt "点击登录" and the NOT description;
     * the label's enabled state is left as it was.
     */
    public void bindPersonalInfo(PersonalInfo info) {
        if (info == null) {
            ((BaseActivity) activity).loadHeadImage(headImage, null);
            nameText.setText("点击登录");
            authenText.setText(PersonalInfo.AuthenType.NOT.description);
        } else {
            ((BaseActivity) activity).loadHeadImage(headImage, info.getPhotoUrl());
            nameText.setText(info.getUserName());
            // The numeric type from PersonalInfo is mapped to the enum. Only NOT enables the
            // label; every other status disables it again.
            PersonalInfo.AuthenType authenType = PersonalInfo.AuthenType.valueOfType(info.getAttType());
            authenText.setText(authenType.description);

            if (authenType == PersonalInfo.AuthenType.NOT) {
                authenText.setEnabled(true);
            } else {
                authenText.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No break here, so a tap on the avatar runs the tv_name branch.
            case R.id.img_head:

            case R.id.tv_name:
                // The login decision uses boundData from bindData, not the PersonalInfo. Login is
                // started with code 1001 so its result can be recognised.
                if (boundData == null) {
                    startActivityForResult(LoginActivity.newIntent(activity), 1001);
                } else {
                    startActivity(new Intent(activity, PersonalInfoActivity.class));
                }
                break;
            case R.id.ll_collect:
                startActivity(new Intent(activity, MyCollectActivity.class));
                break;
            case R.id.ll_publish:
                startActivity(new Intent(activity, MyReleaseActivity.class));
                break;
            case R.id.ll_msg:
                startActivity(new Intent(activity, MsgIndexActivity.class));
                break;
            case R.id.tv_authen:
                startActivity(new Intent(activity, AuthenticationActivity.class));
                break;
            default:
                break;
        }
    }
}
