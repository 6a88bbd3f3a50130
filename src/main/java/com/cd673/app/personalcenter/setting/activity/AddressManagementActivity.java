/*
 * Lists saved addresses and works either as a management screen or, when started with the choose
 * flag, as a picker that returns the tapped address. initView wires the title button to
 * AddressCreateActivity in add mode under request 1102, builds the adapter and asks
 * AddressPresenter for the list; the answers arrive in showAddressList. An item tap either returns
 * the address or opens it in AddressCreateActivity's edit mode, also under 1102, and a RESULT_OK
 * from either screen reloads the list. Set-default and delete go to the presenter by id and reload
 * the list when they finish.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.setting.adapter.AddressAdapter;
import com.cd673.app.personalcenter.setting.contract.AddressListContract;
import com.cd673.app.personalcenter.setting.bean.AddressInfo;
import com.cd673.app.personalcenter.setting.bean.AddressInfoResult;
import com.cd673.app.personalcenter.setting.presenter.AddressPresenter;
import com.cd673.app.view.TitleWithBackView;

public class AddressManagementActivity extends BaseActivity implements AddressListContract.AddressListView {

    private ListView listView;
    private View emptyView;

    private AddressAdapter adapter;
    private AddressListContract.AddressListPresenter presenter;

    /**
     * Set in initData but only read when an item is tapped, so its value at that moment decides
     * the branch.
     */
    private boolean chooseMode;

    public static Intent newIntent(Context context, boolean chooseAddress) {
        Intent intent = new Intent(context, AddressManagementActivity.class);
        intent.putExtra("key_choose_address", chooseAddress);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_management;
    }

    @Override
    public void initView() {
        ((TitleWithBackView) findView(R.id.title)).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(AddressCreateActivity.newIntent(AddressManagementActivity.this, false),
                        1102);
            }
        });

        listView = findView(R.id.lv);
        emptyView = findViewById(R.id.empty);

        setAdapterListener();

        presenter = new AddressPresenter(this, this);
        presenter.loadAddressList();
    }

    /**
     * Each call replaces the adapter and attaches the item click listener again, so the list is
     * blank until setItems fills the new adapter.
     */
    private void setAdapterListener() {
        adapter = new AddressAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the item at the tapped position from the adapter built in the same call,
                // which this listener captured.
                AddressInfo selectedAddress = (AddressInfo) adapter.getItem(position);
                if (chooseMode) {
                    Intent intent = new Intent();
                    // Callers read the chosen address from "key_choose_address_info" in their
                    // onActivityResult on RESULT_OK.
                    intent.putExtra("key_choose_address_info", selectedAddress);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toActivity(AddressCreateActivity.newEditIntent(AddressManagementActivity.this,
                            selectedAddress, true), 1102);
                }
            }
        });

        adapter.setActionListener(new AddressAdapter.AddressActionListener() {
            @Override
            public void onSetDefault(AddressInfo info) {
                if (info != null) {
                    presenter.setDefaultAddress(info.getId());
                }
            }

            @Override
            public void onDelete(AddressInfo info) {
                if (info != null) {
                    presenter.deleteAddress(info.getId());
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            chooseMode = getIntent().getBooleanExtra("key_choose_address", false);
        }
    }

    @Override
    public void setPresenter(AddressListContract.AddressListPresenter addressListPresenter) {

    }

    @Override
    public void showAddressList(AddressInfoResult result) {
        if (result != null) {
            setAdapterListener();

            if (result.getAddressInfos() != null && !result.getAddressInfos().isEmpty()) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // Unlike the emptiness check, prepareAllAddress runs only when at least one
                // address is present.
                result.prepareAllAddress();
                adapter.setItems(result.getAddressInfos());
            } else {
                // A null or an empty list shows the empty view, while a null result changes
                // nothing.
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }


        }
    }

    /**
     * The returned id is not used; the whole list is reloaded instead.
     */
    @Override
    public void showDeleteResult(String addressId) {
        presenter.loadAddressList();
    }

    @Override
    public void showDefaultResult(String addressId) {
        presenter.loadAddressList();
    }

    @Override
    protected String getPageName() {
        return AddressManagementActivity.class.getSimpleName();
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
                case 1102:
                    presenter.loadAddressList();
                    break;
            }
        }
    }
}
