/*
 * Six-digit payment password keypad in a popup. Digit keys append to a StringBuilder, the delete
 * key removes the last digit, and six mask boxes mirror the current length. Reaching six digits
 * dismisses the popup, resets the input and passes the full string to PayFinishedListener. The
 * forget link starts a reset activity for a result under REQUEST_FORGET. The host must forward its
 * onActivityResult here for the input to be cleared after a successful reset.
 */
package com.cd673.app.view.keyboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.login.LoginCache;
import com.cd673.app.login.bean.LoginBean;
import com.cd673.app.personalcenter.accountsecure.activity.ModifyPayPwdCheckTelActivity;

/**
 * 支付密码键盘：输入满6位数字后关闭并回调PayFinishedListener.onFinished(密码)；
 * "忘记密码"打开重设支付密码页，重设成功后(经宿主的onActivityResult转来)清空已输入的数字
 */
public class PayPasswordPopup extends PopupWindow implements View.OnClickListener {

    public static final int PASSWORD_LENGTH = 6;
    /** 忘记密码 -> 重设支付密码 */
    public static final int REQUEST_FORGET = 1603;

    /**
     * An id's position in this array is its digit: the key at index 3 gets the tag "3", which
     * onClick appends.
     */
    private static final int[] KEY_IDS = {R.id.btnPayKey0, R.id.btnPayKey1, R.id.btnPayKey2, R.id.btnPayKey3,
            R.id.btnPayKey4, R.id.btnPayKey5, R.id.btnPayKey6, R.id.btnPayKey7, R.id.btnPayKey8, R.id.btnPayKey9};
    /**
     * Must list exactly PASSWORD_LENGTH ids, because the constructor reads one per box.
     */
    private static final int[] BOX_IDS = {R.id.tvPayPassword0, R.id.tvPayPassword1, R.id.tvPayPassword2,
            R.id.tvPayPassword3, R.id.tvPayPassword4, R.id.tvPayPassword5};

    private Activity activity;
    private PayFinishedListener listener;
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private View forgetView;

    public PayPasswordPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pay_password_popup, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Outside touches cannot dismiss the keypad. The close link or a completed password closes
        // it.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        for (int i = 0; i < KEY_IDS.length; i++) {
            View key = view.findViewById(KEY_IDS[i]);
            key.setTag(String.valueOf(i));
            key.setOnClickListener(this);
        }
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i] = view.findViewById(BOX_IDS[i]);
        }
        view.findViewById(R.id.btnPayKeyDelete).setOnClickListener(this);
        view.findViewById(R.id.tvPayPasswordClose).setOnClickListener(this);
        forgetView = view.findViewById(R.id.tvPayPasswordForget);
        forgetView.setOnClickListener(this);
    }

    /**
     * 是否显示"忘记密码"
     */
    public void setForgetVisible(boolean visible) {
        forgetView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnPayFinishedListener(PayFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Every showAtLocation starts empty, so digits typed before a close never carry into the
        // next display.
        clear();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvPayPasswordClose) {
            dismiss();
        } else if (id == R.id.tvPayPasswordForget) {
            LoginBean loginBean = LoginCache.getInstance(activity).getLoginBean();
            // With no cached login, the phone argument is an empty string instead of null.
            activity.startActivityForResult(ModifyPayPwdCheckTelActivity.createIntent(activity,
                    loginBean == null ? "" : loginBean.getTel()), REQUEST_FORGET);
        } else if (id == R.id.btnPayKeyDelete) {
            // Delete on empty input changes nothing but still refreshes the boxes.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
            updateBoxes();
        } else if (v.getTag() instanceof String && password.length() < PASSWORD_LENGTH) {
            password.append((String) v.getTag());
            updateBoxes();
            if (password.length() == PASSWORD_LENGTH) {
                // The string is copied before clear() empties the builder, so the listener still
                // receives all six digits, for example "123456".
                String result = password.toString();
                dismiss();
                clear();
                if (listener != null) {
                    listener.onFinished(result);
                }
            }
        }
    }

    /**
     * 宿主Activity的onActivityResult转来：重设支付密码成功后清空输入
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result, including a canceled reset, leaves the input as it is.
        if (requestCode == REQUEST_FORGET && resultCode == Activity.RESULT_OK) {
            clear();
        }
    }

    private void clear() {
        password.setLength(0);
        updateBoxes();
    }

    private void updateBoxes() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Box i shows the mask once at least i+1 digits are entered. With three digits, boxes
            // 0 to 2 are filled and boxes 3 to 5 are blank.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    public interface PayFinishedListener {
        void onFinished(String password);
    }
}
