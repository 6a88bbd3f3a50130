/*
 * Shows the user's saved accounts and hands one back to the calling screen. initView wires the
 * title's right button and the row taps, then builds the presenter and asks it to load; the
 * presenter answers through showUserAccount, which feeds setList. Tapping a row ends the screen
 * with RESULT_OK and the tapped account under SelectAccountKeys.KEY_SELECT_ACCOUNT. The right
 * button opens account creation under request 1101, and an OK result for that request reloads the
 * list.
 */
package com.cd673.app.personalcenter.asset.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.base.BaseListActivity;
import com.cd673.app.personalcenter.asset.SelectAccountKeys;
import com.cd673.app.personalcenter.asset.adapter.AccountListAdapter;
import com.cd673.app.personalcenter.asset.bean.UserAccount;
import com.cd673.app.personalcenter.asset.bean.UserAccountResult;
import com.cd673.app.personalcenter.asset.contract.UserAccountContract;
import com.cd673.app.personalcenter.asset.presenter.UserAccountPresenterImpl;
import com.cd673.app.personalcenter.setting.activity.AccountCreateActivity;
import com.cd673.app.view.TitleWithBackView;

import java.util.List;

import zuo.biao.library.a.AdapterCallBack;

public class AccountSelectActivity
        extends BaseListActivity<UserAccount, ListView, AccountListAdapter>
        implements UserAccountContract.View {

    /**
     * Set once in initView and reused by onActivityResult for reloads.
     */
    private UserAccountContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_selected;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Runs the base setup first; the listView and adapter used below are inherited from the
        // base class.
        super.initView();
        ((TitleWithBackView) findView(R.id.title)).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1101 is the one onActivityResult matches to reload accounts after
                // one is created.
                toActivity(new Intent(AccountSelectActivity.this, AccountCreateActivity.class), 1101);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The account is read from the adapter at the tapped position and returned whole
                // as the result extra.
                UserAccount account = adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra(SelectAccountKeys.KEY_SELECT_ACCOUNT, account);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        presenter = new UserAccountPresenterImpl(this, this);
        presenter.loadUserAccount();
    }

    @Override
    public void setList(final List<UserAccount> accounts) {
        // Each call hands setLoader a new callback that captures this list; its refreshAdapter
        // puts exactly that list into the adapter, and createListAdapter makes a fresh adapter
        // tied to this activity.
        setLoader(new AdapterCallBack() {
            @Override
            public BaseAdapter createListAdapter() {
                return createAdapter();
            }

            public AccountListAdapter createAdapter() {
                return new AccountListAdapter(AccountSelectActivity.this);
            }

            @Override
            public void refreshAdapter() {
                adapter.setData(accounts);
            }
        });
    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void showUserAccount(UserAccountResult result) {
        // A null result is ignored, so the list keeps what it showed before.
        if (result != null) {
            setList(result.userBank);
        }
    }

    @Override
    public void setPresenter(UserAccountContract.Presenter presenter) {

    }

    @Override
    protected String getPageName() {
        return AccountSelectActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; only an OK from request 1101 triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    presenter.loadUserAccount();
                    break;
            }
        }
    }

}
