/*
 * Second step of the area picker: receives the chosen Province in the "key_province" extra, lists
 * its cities from AreaDataManager, and on a tap opens SelectDistrictActivity for that city. When
 * the district screen returns RESULT_OK, it sends back the chosen city and district under
 * "key_city" and "key_district" and closes, so the caller gets both in one result.
 */
package com.cd673.app.area.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cd673.app.area.AreaDataManager;
import com.cd673.app.area.adapter.CityAdapter;
import com.cd673.app.area.bean.City;
import com.cd673.app.area.bean.District;
import com.cd673.app.area.bean.Province;
import com.cd673.app.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * 城市选择Activity
 */

public class SelectCityActivity extends BaseSelectAreaActivity<City> {

    /**
     * 创建Intent
     */
    public static Intent createIntent(Context context, Province province) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("key_province", province);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // The extra is the Serializable Province written by createIntent, so the key must
            // match the one used there.
            province = (Province) getIntent().getSerializableExtra("key_province");
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new CityAdapter(this);
    }

    @Override
    protected List<City> getDataList() {
        // Without a province there is no code to look up, so the list is given null.
        if (province == null) {
            return null;
        }

        return AreaDataManager.getInstance().getCitiesByProvince(province.getCode());
    }

    @Override
    protected void onAreaItemClick(AdapterView<?> parent, View view, int position, long id) {
        city = (City) adapter.getItem(position);
        // Keeps the tapped city in the field because onActivityResult puts it into the result;
        // 1301 is the request code checked there.
        toActivity(SelectDistrictActivity.createIntent(this, city), 1301);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1301:
                    // If the district screen sent no data, district keeps whatever it held before,
                    // null on the first pass.
                    if (data != null) {
                        district = (District) data.getSerializableExtra("key_district");
                    }

                    Intent intent = new Intent();
                    intent.putExtra("key_city", city);
                    intent.putExtra("key_district", district);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }
}
