/*
 * Full-screen dialog that lets the user pick one payment type from a radio group and confirm it.
 * onCreate lays out the window, wires the close, mask and confirm clicks, and maps each radio id
 * to an OrderPayType. setPayTypes then hides the radios the caller does not allow. On confirm, the
 * selected type and an optional down-payment amount go to the PayTypeListener. setPayTypes touches
 * views created in onCreate, so it only works once the dialog has been shown.
 */
package com.cd673.app.order.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cd673.app.R;
import com.cd673.app.order.bean.OrderPayType;

import java.util.List;

import zuo.biao.library.util.ScreenUtil;
import zuo.biao.library.util.ToastUtil;

/**
 * @description 付款方式选择对话框
 */
public class OrderPayTypeDialog extends Dialog implements View.OnClickListener {

    private EditText amountEdit;
    private RadioButton remainRadio;
    private RadioButton totalRadio;
    private RadioButton tailRadio;
    private RadioButton depositStageRadio;
    private RadioButton progressRadio;
    private RadioButton supplyFeeRadio;
    private RadioButton depositRadio;
    private LinearLayout installmentLayout;

    private List<OrderPayType> payTypes;
    /**
     * Stays null until a radio is checked, and confirm does nothing while it is null.
     */
    private OrderPayType selectedType;

    public OrderPayTypeDialog(Context context) {
        super(context, R.style.albumDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_pay_type);
        // The window is sized to the full screen width and height, so the mask view covers
        // everything outside the content and acts as the tap-outside area.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        getWindow().setWindowAnimations(R.style.Dialog_Fade);
        getWindow().setAttributes(layoutParams);
        getWindow().setLayout(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));

        // Tapping the mask or the close icon dismisses without calling the listener.
        findViewById(R.id.view_mask).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        RadioGroup radioGroup = findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each of rb_0 to rb_6 maps to one pay type. An unknown id keeps the previous
                // selection but still hides the installment section.
                switch (id) {
                    case R.id.rb_0:
                        selectedType = OrderPayType.DEPOSIT;
                        break;
                    case R.id.rb_1:
                        selectedType = OrderPayType.PROGRESS;
                        break;
                    case R.id.rb_2:
                        selectedType = OrderPayType.TAIL;
                        break;
                    case R.id.rb_3:
                        selectedType = OrderPayType.TOTAL;
                        break;
                    case R.id.rb_4:
                        selectedType = OrderPayType.REMAIN;
                        break;
                    case R.id.rb_5:
                        selectedType = OrderPayType.SUPPLE_FEE;
                        break;
                    case R.id.rb_6:
                        selectedType = OrderPayType.DEPOSIT_STAGE;
                        break;
                    default:
                        break;
                }
                // The down-payment input is shown only for the staged deposit option (rb_6) and
                // hidden for every other choice.
                if (id == R.id.rb_6) {
                    installmentLayout.setVisibility(View.VISIBLE);
                } else {
                    installmentLayout.setVisibility(View.GONE);
                }
            }
        });

        // These lookups run after the change listener is registered. That listener only reads
        // installmentLayout when the checked radio changes, by which point the field is set.
        depositRadio = findViewById(R.id.rb_0);
        progressRadio = findViewById(R.id.rb_1);
        tailRadio = findViewById(R.id.rb_2);
        totalRadio = findViewById(R.id.rb_3);
        remainRadio = findViewById(R.id.rb_4);
        supplyFeeRadio = findViewById(R.id.rb_5);
        depositStageRadio = findViewById(R.id.rb_6);
        installmentLayout = findViewById(R.id.ll_fenqi);
        amountEdit = findViewById(R.id.et_amount);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
            case R.id.view_mask:
                // 关闭对话框
                dismiss();
                break;
            case R.id.tv_confirm:
                // 确定
                if (listener != null && selectedType != null) {
                    if (selectedType == OrderPayType.DEPOSIT_STAGE) {
                        String amount = amountEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(amount)) {
                            ToastUtil.showShortToast(getContext(), "请输入首付款");
                        } else {
                            // The dialog is dismissed before the callback, so the listener may
                            // open another screen or dialog.
                            dismiss();
                            listener.onPayTypeConfirmed(selectedType, amount);
                        }
                    } else {
                        dismiss();
                        // Every type other than the staged deposit reports an empty amount.
                        listener.onPayTypeConfirmed(selectedType, "");
                    }
                }
                break;
        }
    }

    /**
     * The list must be non-null, and the radio fields exist only after onCreate. Each of the seven
     * radios is shown when its type is in the list and hidden otherwise, so passing [TOTAL] leaves
     * only the full-payment option.
     */
    public void setPayTypes(List<OrderPayType> payTypes) {
        this.payTypes = payTypes;
        if (payTypes.contains(OrderPayType.DEPOSIT)) {
            depositRadio.setVisibility(View.VISIBLE);
        } else {
            depositRadio.setVisibility(View.GONE);
        }
        if (payTypes.contains(OrderPayType.PROGRESS)) {
            progressRadio.setVisibility(View.VISIBLE);
        } else {
            progressRadio.setVisibility(View.GONE);
        }
        if (payTypes.contains(OrderPayType.TAIL)) {
            tailRadio.setVisibility(View.VISIBLE);
        } else {
            tailRadio.setVisibility(View.GONE);
        }
        if (payTypes.contains(OrderPayType.TOTAL)) {
            totalRadio.setVisibility(View.VISIBLE);
        } else {
            totalRadio.setVisibility(View.GONE);
        }
        if (payTypes.contains(OrderPayType.REMAIN)) {
            remainRadio.setVisibility(View.VISIBLE);
        } else {
            remainRadio.setVisibility(View.GONE);
        }
        if (payTypes.contains(OrderPayType.SUPPLE_FEE)) {
            supplyFeeRadio.setVisibility(View.VISIBLE);
        } else {
            supplyFeeRadio.setVisibility(View.GONE);
        }
        if (payTypes.contains(OrderPayType.DEPOSIT_STAGE)) {
            depositStageRadio.setVisibility(View.VISIBLE);
        } else {
            depositStageRadio.setVisibility(View.GONE);
        }
    }

    private PayTypeListener listener;

    public void setListener(PayTypeListener listener) {
        this.listener = listener;
    }

    public interface PayTypeListener {

        void onPayTypeConfirmed(OrderPayType payType, String amount);
    }

}
