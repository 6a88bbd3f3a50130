/*
 * Shows goods lists split by shop type as five swipeable tabs, one ShopListFragment per type. It
 * opens on the tab index passed in the intent. The search button opens ShopSearchActivity for the
 * type of the current tab, and the service button opens customer service.
 */
package com.cd673.app.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.base.CustomerService;
import com.cd673.app.base.adapter.PagerFragmentAdapter;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.shop.fragment.ShopListFragment;
import com.cd673.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表（分店铺）
 */
public class ShopListActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private int tabPosition;

    /**
     * 获取Intent
     *
     * @param tabPosition tab的位置
     */
    public static Intent newIntent(Context context, int tabPosition) {
        Intent intent = new Intent(context, ShopListActivity.class);
        intent.putExtra("shop_tab_position", tabPosition);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Defaults to the first tab, TMALL, when the extra is absent.
            tabPosition = getIntent().getIntExtra("shop_tab_position", 0);
        }
    }

    @Override
    public void initView() {
        findView(R.id.rl_back, this);
        findView(R.id.tv_search, this);
        findView(R.id.rl_service, this);

        tabStrip = findView(R.id.pager_tabs);
        viewPager = findView(R.id.viewPager);

        //用Fragment装载5个Tab
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShopListFragment.newInstance(ShopType.TMALL));
        fragments.add(ShopListFragment.newInstance(ShopType.TAOBAO));
        fragments.add(ShopListFragment.newInstance(ShopType.JD));
        fragments.add(ShopListFragment.newInstance(ShopType.TAOBAOC));
        fragments.add(ShopListFragment.newInstance(ShopType.OTHERS));

        //适配器
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments,
                getResources().getStringArray(R.array.shop_list));
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        // Example: tabPosition 3 selects the TAOBAOC list, and a search from there is scoped to
        // TAOBAOC.
        viewPager.setCurrentItem(tabPosition);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search:
                toActivity(ShopSearchActivity.createIntent(this, ShopSearchActivity.class, getCurrentShopType()));
                break;
            case R.id.rl_service:
                CustomerService.openCustomerServiceQq(this, "3");
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前的Shop类型
     *
     * @return 搜索的商品类型
     */
    private ShopType getCurrentShopType() {
        ShopType shopType = null;
        // Maps the pager index back to a type; an index outside 0 to 4 yields null, which is then
        // passed to the search screen.
        switch (viewPager.getCurrentItem()) {
            case 0:
                shopType = ShopType.TMALL;
                break;
            case 1:
                shopType = ShopType.TAOBAO;
                break;
            case 2:
                shopType = ShopType.JD;
                break;
            case 3:
                shopType = ShopType.TAOBAOC;
                break;
            case 4:
                shopType = ShopType.OTHERS;
                break;
            default:
                break;
        }
        return shopType;
    }

    @Override
    protected String getPageName() {
        return ShopListActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
