/*
 * Last step of the area picker: receives a City under "key_city", lists that city's districts from
 * AreaDataManager, and on a tap returns the tapped District under "key_district" with RESULT_OK
 * and closes. SelectCityActivity reads that same key in its onActivityResult.
 */
package com.cd673.app.area.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cd673.app.area.AreaDataManager;
import com.cd673.app.area.adapter.DistrictAdapter;
import com.cd673.app.area.bean.City;
import com.cd673.app.area.bean.District;
import com.cd673.app.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * 县区选择Activity
 */

public class SelectDistrictActivity extends BaseSelectAreaActivity<District> {

    /**
     * 创建Intent
     */
    public static Intent createIntent(Context context, City city) {
        Intent intent = new Intent(context, SelectDistrictActivity.class);
        intent.putExtra("key_city", city);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            city = (City) getIntent().getSerializableExtra("key_city");
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new DistrictAdapter(this);
    }

    @Override
    protected List<District> getDataList() {
        // No city in the Intent means no code to look up, so the list is given null.
        if (city == null) {
            return null;
        }

        return AreaDataManager.getInstance().getDistrictsByCity(city.getCode());
    }

    @Override
    protected void onAreaItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes the list from getDataList, so the item is a District from
        // DistrictAdapter.
        district = (District) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("key_district", district);
        setResult(RESULT_OK, intent);
        finish();
    }
}
