/*
 * Lists the user's bank cards and lets the user add one, make one the default or delete one
 * through AccountInfoPresenter. initView wires the title's right button to AccountCreateActivity
 * under request 1101, sets up the adapter and starts the first load. Each load answer goes through
 * showAccountInfo, which rebuilds the adapter and switches between the list and the empty view. A
 * finished action or a successful create reloads the list.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.setting.adapter.BankCardAdapter;
import com.cd673.app.personalcenter.setting.contract.AccountListContract;
import com.cd673.app.personalcenter.setting.bean.AccountInfoResult;
import com.cd673.app.personalcenter.setting.bean.UserBankCard;
import com.cd673.app.personalcenter.setting.presenter.AccountInfoPresenter;
import com.cd673.app.view.TitleWithBackView;

public class AccountManagementActivity extends BaseActivity implements AccountListContract.AccountListView {

    private ListView listView;
    private BankCardAdapter adapter;

    private AccountListContract.AccountListPresenter presenter;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_management;
    }

    @Override
    public void initView() {
        ((TitleWithBackView) findView(R.id.title)).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1101 is matched in onActivityResult, and only a RESULT_OK return
                // reloads.
                toActivity(new Intent(context, AccountCreateActivity.class), 1101);
            }
        });

        listView = findView(R.id.lv);
        emptyView = findViewById(R.id.empty);

        setAdapterListener();

        presenter = new AccountInfoPresenter(this, this);
        presenter.loadAccountList();
    }

    /**
     * Makes and attaches a fresh adapter on each call, so the list is empty until setItems runs.
     * Card actions go to the presenter by card id, and null cards are ignored.
     */
    private void setAdapterListener() {
        adapter = new BankCardAdapter(this);
        listView.setAdapter(adapter);
        adapter.setActionListener(new BankCardAdapter.BankCardActionListener() {
            @Override
            public void onSetDefault(UserBankCard card) {
                if (card != null) {
                    presenter.setDefaultAccount(card.getId());
                }
            }

            @Override
            public void onDelete(UserBankCard card) {
                if (card != null) {
                    presenter.removeAccount(card.getId());
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setPresenter(AccountListContract.AccountListPresenter accountListPresenter) {

    }

    @Override
    public void showAccountInfo(AccountInfoResult result) {
        if (result != null) {
            // Runs before the card list is read and before the emptiness check, so that check sees
            // the prepared list.
            result.prepareAllAccount();

            setAdapterListener();

            // A null or an empty card list shows the empty view, while a null result leaves the
            // screen as it was.
            if (result.getBankCards() != null && !result.getBankCards().isEmpty()) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                adapter.setItems(result.getBankCards());
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Both callbacks reload the list, so any finished set-default or delete action
     * refreshes it.
     */
    @Override
    public void onAccountRemoved() {
        presenter.loadAccountList();
    }

    @Override
    public void onDefaultAccountSet() {
        presenter.loadAccountList();
    }

    @Override
    protected String getPageName() {
        return AccountManagementActivity.class.getSimpleName();
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    presenter.loadAccountList();
                    break;
            }
        }
    }
}
