/*
 * Lets a new user pick platform labels, category labels and a city, then hands the picks to a
 * presenter and moves on to the main tab screen. initView builds two label grids and a city field,
 * and wires the city text and both adapters to updateConfirmState. It then creates the presenter
 * and asks it to load the options, which arrive through showInterest. Tapping the city opens a
 * province picker with request code 1301, and onActivityResult stores the chosen province, city
 * and district for saveInterest. Cancel, or a successful save, opens MainTabActivity and finishes
 * this screen.
 */
package com.cd673.app.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.area.activity.SelectProvinceActivity;
import com.cd673.app.area.bean.City;
import com.cd673.app.area.bean.District;
import com.cd673.app.area.bean.Province;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.common.CommonLabelUtils;
import com.cd673.app.common.adapter.LabelAdapter;
import com.cd673.app.login.bean.RegisterInterest;
import com.cd673.app.login.contract.FillInterestContract;
import com.cd673.app.login.presenter.RegisterInterestPresenter;
import com.cd673.app.maintab.MainTabActivity;
import com.cd673.app.view.adapterview.NoScrollGridView;

import java.util.List;

import zuo.biao.library.util.ToastUtil;

public class FillInterestActivity extends BaseActivity implements View.OnClickListener, FillInterestContract.View {

    /**
     * Built in initView rather than through setPresenter, which is empty.
     */
    private FillInterestContract.Presenter presenter;

    private NoScrollGridView gridPlatform;
    private NoScrollGridView gridCategory;

    private LabelAdapter platformAdapter;
    private LabelAdapter categoryAdapter;

    /**
     * Set only from the picker result and null until then; saveInterest receives "" for any part
     * still null.
     */
    private Province province;
    private City city;
    private District district;

    private TextView tvCity;
    private TextView confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_interest;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        // Looked up with this activity as the listener; onClick handles its id by opening the
        // picker.
        tvCity = findView(R.id.tv_city, this);
        // Watching the text, not the picker result, means every setText re-checks the confirm
        // button, including the empty text set when no city comes back.
        tvCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateConfirmState();
            }
        });

        gridPlatform = findView(R.id.grid_platform);
        gridCategory = findView(R.id.grid_category);

        platformAdapter = new LabelAdapter(this, true);
        categoryAdapter = new LabelAdapter(this, true);

        gridPlatform.setAdapter(platformAdapter);
        gridCategory.setAdapter(categoryAdapter);

        // Each label toggle in either grid re-checks whether confirm may be enabled.
        platformAdapter.setChangeListener(new LabelAdapter.LabelChangeListener() {
            @Override
            public void onLabelChanged() {
                updateConfirmState();
            }
        });

        categoryAdapter.setChangeListener(new LabelAdapter.LabelChangeListener() {
            @Override
            public void onLabelChanged() {
                updateConfirmState();
            }
        });

        confirmButton = findView(R.id.tv_confirm, this);
        findView(R.id.tv_cancel, this);

        // Created only after both adapters exist, because loadInterest leads to showInterest,
        // which fills those adapters.
        presenter = new RegisterInterestPresenter(this, this);
        presenter.loadInterest();
    }

    /**
     * Confirm is enabled only when all three hold. For example, with a city name shown, one
     * platform selected and no category selected, the last check is empty and the button is
     * disabled.
     */
    private void updateConfirmState() {
        boolean enable = !(TextUtils.isEmpty(tvCity.getText().toString().trim())
                || CommonLabelUtils.getSelectedItems(platformAdapter.getData()).isEmpty()
                || CommonLabelUtils.getSelectedItems(categoryAdapter.getData()).isEmpty());
        confirmButton.setEnabled(enable);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // Request code 1301 is the one matched in onActivityResult.
                toActivity(new Intent(this, SelectProvinceActivity.class), 1301);
                break;
            case R.id.tv_confirm:
                // Selected keys are joined with commas, so ["a","b"] becomes "a,b" and an empty
                // selection becomes "".
                List<String> platformcodeList = CommonLabelUtils.getSelectedKeys(platformAdapter.getData());
                List<String> categoryList = CommonLabelUtils.getSelectedKeys(categoryAdapter.getData());
                presenter.saveInterest(TextUtils.join(",", platformcodeList),
                        TextUtils.join(",", categoryList),
                        province == null ? "" : province.getCode(),
                        city == null ? "" : city.getCode(),
                        district == null ? "" : district.getCode());
                break;
            case R.id.tv_cancel:
                toActivity(new Intent(this, MainTabActivity.class));
                finish();
                break;
        }

    }

    @Override
    public void setPresenter(FillInterestContract.Presenter presenter) {

    }

    @Override
    public void showInterest(RegisterInterest interest) {
        // A null interest, or a null list inside it, leaves that grid as it was.
        if (interest != null) {
            if (interest.getGoodsType() != null) {
                platformAdapter.setData(CommonLabelUtils.toLabelList(interest.getGoodsType()));
            }
            if (interest.getGoodsCategory() != null) {
                categoryAdapter.setData(CommonLabelUtils.toLabelList(interest.getGoodsCategory()));
            }
        }
    }

    @Override
    public void onInterestSaved() {
        // Finishing after starting MainTabActivity keeps Back from returning to this form.
        ToastUtil.showShortToast(this, "抵用券已存入我的资产");
        toActivity(new Intent(this, MainTabActivity.class));
        finish();
    }

    @Override
    protected String getPageName() {
        return FillInterestActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick keeps the previous province, city and district.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1301:
                    if (intent != null) {
                        province = (Province) intent.getSerializableExtra("key_province");
                        city = (City) intent.getSerializableExtra("key_city");
                        district = (District) intent.getSerializableExtra("key_district");
                        // Only the city name is shown; a null city clears the text, and through
                        // the watcher that disables confirm.
                        tvCity.setText(city == null ? "" : city.getName());
                    }
                    break;
            }
        }
    }

}
