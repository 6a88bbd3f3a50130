/*
 * Base result screen: it reads the shop type and keywords placed by createIntent and shows the
 * keywords in a search bar. It fills the container with a fragment supplied by the subclass. Taps
 * on back, service and the search bar go to finish, openService and openSearch.
 */
package com.cd673.app.common.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.common.bean.ShopType;

public abstract class BaseSearchResultActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The extra keys here must match those read in initData.
     */
    public static Intent createIntent(Context context, Class<? extends BaseSearchResultActivity> activityClass, ShopType shopType, String keyWords){
        Intent intent = new Intent(context,activityClass);
        intent.putExtra("shop_type",shopType);
        intent.putExtra("shop_key_words",keyWords);
        return intent;
    }

    protected ShopType shopType;
    protected String keyWords;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initData(Bundle bundle) {
        // Unlike the search screen there is no default type, so shopType and keyWords stay null
        // when the extras are missing.
        if(getIntent() != null){
            shopType = (ShopType) getIntent().getSerializableExtra("shop_type");
            keyWords = getIntent().getStringExtra("shop_key_words");
        }
    }

    protected TextView searchTextView;

    @Override
    public void initView() {
        findView(R.id.ic_back,this);
        findView(R.id.rl_service,this);

        searchTextView = findView(R.id.tv_search,this);
        searchTextView.setText(keyWords);

        Fragment fragment = createFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so running initView again leaves a single fragment in the
        // container.
        fragmentTransaction.replace(R.id.container,fragment);
        fragmentTransaction.commit();
    }

    protected abstract Fragment createFragment();

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ic_back:
                finish();
                break;
            case R.id.rl_service:
                openService();
                break;
            case R.id.tv_search:
                openSearch();
                break;
        }
    }

    protected abstract void openService();

    protected abstract void openSearch();
}
