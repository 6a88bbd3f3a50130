/*
 * A full-screen, fade-animated dialog shows a message with a confirm button and a close icon, and
 * tells an optional listener which one was tapped. Text passed to setContent can arrive before the
 * views exist, so it is kept in a field and applied when onCreate has built the layout. Either
 * button dismisses the dialog first and only then calls the listener.
 */
package com.cd673.app.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cd673.app.R;

import zuo.biao.library.util.ScreenUtil;

/**认证对话框
 */
public class AuthenticationDialog extends Dialog implements View.OnClickListener {
    private TextView contentView;
    private TextView confirmView;
    private ImageView closeView;
    private AuthenticationListener listener;
    /**
     * Last text given to setContent, held so onCreate can apply it once contentView has been
     * inflated.
     */
    private String content;

    public AuthenticationDialog(Context context) {
        super(context, R.style.albumDialog);
    }

    /**
     * Views are looked up here; content set before show() is applied once they exist. Alpha 1
     * keeps the window fully opaque.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authentication);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setWindowAnimations(R.style.Dialog_Fade);
        getWindow().setAttributes(lp);// 设置window属性 LayoutParams
        // Stretches the window to the full screen width and height reported by ScreenUtil.
        getWindow().setLayout(ScreenUtil.getScreenWidth(getContext()),
                ScreenUtil.getScreenHeight(getContext()));

        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.img_close);

        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // Replays any stored text; a null or empty value leaves the layout's own text in place.
        setContent(content);
    }

    @Override
    public void onClick(View v) {
        // Each of the two buttons dismisses before notifying; taps on any other id do nothing.
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    /**
     * 设置对话框的内容
     * @param content
     */
    public void setContent(String content) {
        this.content = content;
        // Before onCreate contentView is still null, so the text is only stored; null or empty
        // text is stored but never pushed to the view, which keeps whatever it already shows.
        if (!TextUtils.isEmpty(content) && contentView != null) {
            contentView.setText(content);
        }
    }

    public void setListener(AuthenticationListener listener) {
        this.listener = listener;
    }

    public interface AuthenticationListener {
        void onConfirm();
        void onClose();
    }
}
