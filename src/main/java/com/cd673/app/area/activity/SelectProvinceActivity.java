/*
 * First step of the area picker: lists all provinces from AreaDataManager and, on a tap, opens
 * SelectCityActivity for that province. When the city screen returns RESULT_OK, it forwards the
 * province together with the city and district it received, under "key_province", "key_city" and
 * "key_district", and closes.
 */
package com.cd673.app.area.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cd673.app.area.AreaDataManager;
import com.cd673.app.area.adapter.ProvinceAdapter;
import com.cd673.app.area.bean.City;
import com.cd673.app.area.bean.District;
import com.cd673.app.area.bean.Province;
import com.cd673.app.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * 省份选择Activity
 */

public class SelectProvinceActivity extends BaseSelectAreaActivity {


    @Override
    protected BaseListAdapter createAdapter() {
        return new ProvinceAdapter(this);
    }

    @Override
    protected List getDataList() {
        // Needs no Intent input, so initData is left to the base class.
        return AreaDataManager.getInstance().getProvinces();
    }

    @Override
    protected void onAreaItemClick(AdapterView parent, View view, int position, long id) {
        province = (Province) adapter.getItem(position);
        // The tapped province is kept in the field because onActivityResult puts it into the final
        // result; 1301 matches the case handled there.
        toActivity(SelectCityActivity.createIntent(this, province), 1301);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1301:
                    if (data != null) {
                        city = (City) data.getSerializableExtra("key_city");
                        district = (District) data.getSerializableExtra("key_district");
                    }

                    Intent intent = new Intent();
                    intent.putExtra("key_province", province);
                    intent.putExtra("key_city", city);
                    intent.putExtra("key_district", district);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }
}
