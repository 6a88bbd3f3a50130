/*
 * Shows the vouchers handed in by the caller and returns the one the user taps. newIntent packs
 * the list into the intent, initData reads it back into voucherList, and initView binds it to a
 * ListView whose click handler sets the result and closes the screen.
 */
package com.cd673.app.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.view.BaseListAdapter;
import com.cd673.app.personalcenter.asset.adapter.VoucherItemView;
import com.cd673.app.personalcenter.asset.bean.UserVoucher;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择订单可用的优惠券, 选中后以"key_user_voucher"返回
 */
public class OrderVoucherActivity extends BaseActivity {

    /**
     * Extra key shared by newIntent and initData; both must use it for the list to arrive.
     */
    private static final String KEY_VOUCHER_LIST = "key_voucher_list";

    private List<UserVoucher> voucherList;

    public static Intent newIntent(Context context, List<UserVoucher> voucherList) {
        Intent intent = new Intent(context, OrderVoucherActivity.class);
        // A null list becomes an empty ArrayList and any other list is copied into a new one, so
        // the extra always goes in as a serializable ArrayList.
        intent.putExtra(KEY_VOUCHER_LIST, voucherList == null ? new ArrayList<UserVoucher>() : new ArrayList<>(voucherList));
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_voucher;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // The cast is unchecked; with no intent voucherList stays null, and that null is what
            // setData receives in initView.
            voucherList = (List<UserVoucher>) getIntent().getSerializableExtra(KEY_VOUCHER_LIST);
        }
    }

    @Override
    public void initView() {
        ListView listView = findView(R.id.lv_voucher);
        final BaseListAdapter<UserVoucher, VoucherItemView> adapter = new BaseListAdapter<UserVoucher, VoucherItemView>(this) {
            @Override
            public VoucherItemView onCreateHolder(int position, ViewGroup parent) {
                VoucherItemView itemView = new VoucherItemView(activity, resources);
                // Each row is given the TYPE_ACTIVE status when it is created.
                itemView.setStatus(UserVoucher.TYPE_ACTIVE);
                return itemView;
            }
        };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped voucher goes back under "key_user_voucher" with RESULT_OK; leaving
                // without a tap never sets a result here.
                setResult(Activity.RESULT_OK, new Intent().putExtra("key_user_voucher", adapter.getItem(position)));
                finish();
            }
        });
        listView.setAdapter(adapter);
        adapter.setData(voucherList);
    }
}
