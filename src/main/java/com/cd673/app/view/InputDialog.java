/*
 * Dialog with an optional title, a prefilled text field, and positive and negative buttons. Either
 * button reports through Callback with the caller's target, whether the positive button was
 * pressed, and the trimmed input, then dismisses the dialog. Views are looked up in onCreate, so
 * the values set in the constructor are applied only when the dialog is first shown.
 */
package com.cd673.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cd673.app.R;

import zuo.biao.library.util.StringUtil;

/**
 * 输入对话框：确定回调(target, true, 输入内容)，取消回调(target, false, 输入内容)
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String text;
    private boolean negativeVisible;
    private int target;
    private Callback callback;

    private EditText inputView;

    /**
     * @param text            输入框的初始内容
     * @param negativeVisible 是否显示取消按钮
     * @param target          回调时原样带回，用于区分同一页面的多个对话框
     */
    public InputDialog(Context context, String title, String text, boolean negativeVisible, int target, Callback callback) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.text = text;
        this.negativeVisible = negativeVisible;
        this.target = target;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_dialog);
        setCanceledOnTouchOutside(true);

        TextView titleView = findViewById(R.id.tvInputDialogTitle);
        // The title view is hidden unless StringUtil.isNotEmpty(title, true) holds, but its text
        // is set from StringUtil.getString either way.
        titleView.setVisibility(StringUtil.isNotEmpty(title, true) ? View.VISIBLE : View.GONE);
        titleView.setText(StringUtil.getString(title));
        inputView = findViewById(R.id.etInputDialog);
        inputView.setText(StringUtil.getString(text));
        // Places the cursor after the prefilled text, so typing appends to it.
        inputView.setSelection(inputView.getText().length());

        findViewById(R.id.btnInputDialogPositive).setOnClickListener(this);
        Button negativeButton = findViewById(R.id.btnInputDialogNegative);
        // The negative button is only hidden, not removed, so its listener stays attached either
        // way.
        negativeButton.setVisibility(negativeVisible ? View.VISIBLE : View.GONE);
        negativeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // Any click other than the positive button reports confirm as false. Tapping outside
            // cancels the dialog through the platform without calling back.
            callback.onInputResult(target, v.getId() == R.id.btnInputDialogPositive, StringUtil.getTrimmedString(inputView.getText().toString()));
        }
        // The dialog closes after every button click, even when no callback is set.
        dismiss();
    }

    public interface Callback {
        void onInputResult(int target, boolean confirm, String content);
    }
}
