/*
 * Creates a new address or edits an existing one, depending on the edit flag passed in the intent.
 * initData reads the flag and the address from the saved state or the intent. initView sets the
 * title and, in edit mode, fills the fields and the province, city and district from
 * AreaDataManager. Save sends either saveAddress with the address id or saveNewAddress through
 * AddressEditPresenter. The area label opens SelectProvinceActivity under request 1301, and its
 * result replaces the three area objects; onSaveInstanceState stores the flag and the address so a
 * recreated screen keeps its mode.
 */
package com.cd673.app.personalcenter.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.area.AreaDataManager;
import com.cd673.app.area.activity.SelectProvinceActivity;
import com.cd673.app.area.bean.City;
import com.cd673.app.area.bean.District;
import com.cd673.app.area.bean.Province;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.personalcenter.setting.contract.AddressEditContract;
import com.cd673.app.personalcenter.setting.bean.AddressInfo;
import com.cd673.app.personalcenter.setting.presenter.AddressEditPresenter;
import com.cd673.app.view.TitleWithBackView;

public class AddressCreateActivity extends BaseActivity implements View.OnClickListener,
        AddressEditContract.AddressEditView {

    private EditText nameEdit;
    private EditText telEdit;
    private TextView areaText;
    private EditText addressEdit;
    private CheckBox defaultCheck;

    private Province province;
    private City city;
    private District district;

    private AddressEditContract.AddressEditPresenter presenter;
    private boolean editMode;
    private AddressInfo addressInfo;

    /**
     * Used for adding: with no address extra, addressInfo stays null after initData.
     */
    public static Intent newIntent(Context context, boolean editMode) {
        Intent intent = new Intent(context, AddressCreateActivity.class);
        intent.putExtra("key_edit_type", editMode);
        return intent;
    }

    /**
     * Used for editing an existing entry; AddressManagementActivity passes true as editMode.
     */
    public static Intent newEditIntent(Context context, AddressInfo addressInfo, boolean editMode) {
        Intent intent = new Intent(context, AddressCreateActivity.class);
        intent.putExtra("key_user_address_info", addressInfo);
        intent.putExtra("key_edit_type", editMode);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_address;
    }

    @Override
    public void initView() {
        TitleWithBackView titleView = findView(R.id.title);
        // editMode and addressInfo are read here, so the title and the prefill depend on initData
        // having filled them first.
        if (editMode) {
            titleView.setTitle("地址管理");
        } else {
            titleView.setTitle("新增地址");
        }

        nameEdit = findView(R.id.et_name);
        telEdit = findView(R.id.et_tel);
        areaText = findView(R.id.tv_area, this);
        addressEdit = findView(R.id.et_address);
        defaultCheck = findView(R.id.cb_default);

        findView(R.id.tv_save, this);

        if (editMode && addressInfo != null) {
            nameEdit.setText(addressInfo.getUserName());
            telEdit.setText(addressInfo.getTel());

            // The stored area fills the picked-area fields and the label, so a save without the
            // area picker sends the stored codes.
            province = AreaDataManager.getInstance().getProvinceByCode(addressInfo.getProvinceId());
            city = AreaDataManager.getInstance().getCityByCode(addressInfo.getCityId());
            district = AreaDataManager.getInstance().getDistrictByCode(addressInfo.getAreaId());
            areaText.setText( (TextUtils.isEmpty(province.getName()) ? "" : province.getName()) + " "
                    + (TextUtils.isEmpty(city.getName()) ? "" : city.getName()) + " "
                    + (TextUtils.isEmpty(district.getName()) ? "" : district.getName()));
            addressEdit.setText(addressInfo.getAddress());
            // The box is checked only when the stored flag equals AddressInfo.ADDRESS_DEFAULT.
            defaultCheck.setChecked(TextUtils.equals(addressInfo.getIsDefault(), AddressInfo.ADDRESS_DEFAULT));
        }

        presenter = new AddressEditPresenter(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so after recreation the screen keeps the
        // values written by onSaveInstanceState.
        if (savedInstanceState != null) {
            addressInfo = (AddressInfo) savedInstanceState.getSerializable("key_user_address_info");
            editMode = savedInstanceState.getBoolean("key_edit_type");
        } else {
            if (getIntent() != null) {
                addressInfo = (AddressInfo) getIntent().getSerializableExtra("key_user_address_info");
                // Without the extra, the screen starts in add mode.
                editMode = getIntent().getBooleanExtra("key_edit_type", false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key_user_address_info", addressInfo);
        outState.putBoolean("key_edit_type", editMode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                submitAddress();
                break;

            case R.id.tv_area:
                // The picker's result comes back in onActivityResult under request 1301.
                toActivity(new Intent(this, SelectProvinceActivity.class), 1301);
                break;
        }
    }

    private void submitAddress() {
        if (presenter != null) {
            String userName = nameEdit.getText().toString().trim();
            String userTel = telEdit.getText().toString().trim();
            String fullAddress = addressEdit.getText().toString().trim();

            if (editMode) {
                // A missing address or area sends "" instead of null. An untouched area sends the
                // stored codes.
                presenter.saveAddress(addressInfo == null ? "" : addressInfo.getId(),
                        province == null ? "" : province.getCode(), city == null ? "" : city.getCode(),
                        district == null ? "" : district.getCode(), fullAddress, userName, userTel,
                        defaultCheck.isChecked());
            } else {
                // Add mode has no id, and any missing area part is sent as "".
                presenter.saveNewAddress(province == null ? "" : province.getCode(),
                        city == null ? "" : city.getCode(), district == null ? "" : district.getCode(),
                        fullAddress, userName, userTel, defaultCheck.isChecked());
            }


        }
    }

    @Override
    public void setPresenter(AddressEditContract.AddressEditPresenter addressEditPresenter) {

    }

    /**
     * The presenter calls one of these callbacks when a save ends. Each returns RESULT_OK, which
     * makes the list screen reload on request 1102.
     */
    @Override
    public void onAddressAdded() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddressEdited() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String getPageName() {
        return AddressCreateActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker keeps the previous area, and so does a RESULT_OK with a null intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1301:
                    if (intent != null) {
                        province = (Province) intent.getSerializableExtra("key_province");
                        city = (City) intent.getSerializableExtra("key_city");
                        district = (District) intent.getSerializableExtra("key_district");

                        // A missing part is left out of the label, so a province and a city with
                        // no district show only their two names, joined with no separator.
                        areaText.setText( (province == null ? "" : province.getName())
                                + (city == null ? "" : city.getName())
                                + (district == null ? "" : district.getName()));
                    }
                    break;
            }
        }
    }
}
