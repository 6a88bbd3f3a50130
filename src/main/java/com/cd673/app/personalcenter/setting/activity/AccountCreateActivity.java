/*
 * Collects a new payout account and hands it to BindingPresenter. Tapping the type or bank label
 * asks the presenter for its options, and the presenter answers through showAccountTypes or
 * showBankTypes. Each of these builds a picker dialog from the map's values and, on selection,
 * stores the matching key as typeCode or bankCode. The chosen type sets accountType and shows or
 * hides the bank block, and save sends one of two submit forms depending on accountType. A
 * successful add returns RESULT_OK, which the account list uses to reload.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.setting.contract.AccountContract;
import com.cd673.app.personalcenter.setting.presenter.BindingPresenter;
import com.cd673.app.view.ListPickerDialog;

import java.util.Map;

import zuo.biao.library.util.CommonUtil;

public class AccountCreateActivity extends BaseActivity implements View.OnClickListener,
        AccountContract.AccountView {

    /**
     * These are the values of accountType. Its initial value 0 matches neither, so save does
     * nothing until a type has been picked.
     */
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_BANK = 2;

    private EditText accountNameEdit;
    private EditText accountNumEdit;
    private CheckBox defaultCheck;

    private AccountContract.AccountPresenter presenter;

    private ListPickerDialog typePicker;
    private int accountType;
    /**
     * Maps code to display text as the presenter gives it; the pickers show its values and turn
     * the chosen text back into its key.
     */
    private Map<String, String> typeMap;
    private String typeCode;

    private ListPickerDialog bankPicker;
    private Map<String, String> bankMap;
    private String bankCode;

    private TextView typeText;
    private TextView bankText;
    private EditText subBankEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_account;
    }

    @Override
    public void initView() {
        typeText = findView(R.id.tv_account_type, this);
        bankText = findView(R.id.tv_bank_name, this);

        subBankEdit = findView(R.id.et_sub_bank_name);
        accountNameEdit = findView(R.id.et_account_name);
        accountNumEdit = findView(R.id.et_account_num);
        defaultCheck = findView(R.id.cb_default);

        findView(R.id.tv_save, this);

        presenter = new BindingPresenter(context, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account_type:
                if (presenter != null) {
                    presenter.loadAccountTypes();
                }
                break;

            case R.id.tv_bank_name:
                if (presenter != null) {
                    presenter.loadBankTypes();
                }
                break;

            case R.id.tv_save:
                submitAccount();
                break;
        }
    }

    private void submitAccount() {
        // Only the bank branch sends bankCode and the sub-bank text. TYPE_OTHER passes null for
        // both, even if the bank fields still hold earlier input.
        if (accountType == TYPE_BANK) {
            presenter.submitAccount(typeCode, accountNameEdit.getText().toString().trim(), accountNumEdit.getText().toString().trim(),
                    bankCode, subBankEdit.getText().toString().trim(), defaultCheck.isChecked());
        } else if (accountType == TYPE_OTHER){
            presenter.submitAccount(typeCode, accountNameEdit.getText().toString().trim(), accountNumEdit.getText().toString().trim(),
                    null, null, defaultCheck.isChecked());
        }
    }

    @Override
    public void setPresenter(AccountContract.AccountPresenter accountPresenter) {

    }

    @Override
    public void showAccountTypes(Map<String, String> types) {
        typeMap = types;
        // The dialog and its rows are made once, from the first map. Later calls only replace
        // typeMap, which the listener reads when it translates a selection.
        if (typePicker == null) {
            // The value set is copied into an array in the map's iteration order, which sets the
            // order of the picker rows.
            String[] texts = new String[typeMap.values().size()];
            typeMap.values().toArray(texts);

            typePicker = new ListPickerDialog(this, texts, "账户类型",
                    new ListPickerDialog.ListPickerListener() {
                @Override
                public void onItemSelected(int position, int index, String content) {
                    typeText.setText(content);
                    // This is a reverse lookup: if typeMap holds {"3": "X"}, picking X stores
                    // typeCode "3".
                    typeCode = CommonUtil.getKeyByValue(typeMap, content);

                    // Any type whose text contains the bank word counts as a bank account and
                    // shows the bank fields. Every other type hides them and submits without bank
                    // data.
                    if (content.contains("银行")) {
                        accountType = TYPE_BANK;
                        findViewById(R.id.ll_bank).setVisibility(View.VISIBLE);
                    } else {
                        accountType = TYPE_OTHER;
                        findViewById(R.id.ll_bank).setVisibility(View.GONE);
                    }
                }
            });
        }
        typePicker.show();
    }

    @Override
    public void showBankTypes(Map<String, String> bankTypes) {
        bankMap = bankTypes;
        // The bank picker follows the same build-once rule as the type picker; bankCode becomes
        // the map key of the chosen bank name.
        if (bankPicker == null) {
            String[] texts = new String[bankMap.values().size()];
            bankMap.values().toArray(texts);

            bankPicker = new ListPickerDialog(this, texts, "开户银行",
                    new ListPickerDialog.ListPickerListener() {
                @Override
                public void onItemSelected(int position, int index, String content) {
                    bankText.setText(content);
                    bankCode = CommonUtil.getKeyByValue(bankMap, content);
                }
            });
        }

        bankPicker.show();
    }

    @Override
    public void onAccountAdded() {
        // RESULT_OK tells the caller, which started this screen with request 1101, to reload its
        // list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String getPageName() {
        return AccountCreateActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
