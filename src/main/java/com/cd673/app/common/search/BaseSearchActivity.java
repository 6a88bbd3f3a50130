/*
 * Base search screen: it reads the shop type from its launch intent, shows a keyword box, a
 * saved-history grid and a hot-words grid, and hands each chosen query to the subclass through
 * doSearch. Queries typed on the keyboard or tapped in the hot grid are first stored through
 * SearchUtils under the subclass's getSearchType. Tapped history entries are searched without
 * being stored again. History is reloaded in onResume, and the type popup can change shopType
 * before a search. Subclasses also supply the hot words and the service action.
 */
package com.cd673.app.common.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;
import com.cd673.app.common.adapter.MenuAdapter;
import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.view.LabelSelectPopup;
import com.cd673.app.shop.ShopFilterBuilder;
import com.cd673.app.view.adapterview.NoScrollGridView;

import java.util.List;

import zuo.biao.library.util.ScreenUtil;

public abstract class BaseSearchActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Builds the launch intent; the "shop_type" key must match the one read back in initData.
     */
    public static Intent createIntent(Context context, Class<? extends BaseSearchActivity> activityClass, ShopType shopType){
        Intent intent = new Intent(context,activityClass);
        intent.putExtra("shop_type",shopType);
        return intent;
    }

    /**
     * Falls back to TMALL when the intent carries no shop type; the type popup can later replace
     * it.
     */
    protected ShopType shopType = ShopType.TMALL;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing or null extra leaves the default type in place rather than clearing it.
        if(getIntent() != null){
            ShopType type = (ShopType) getIntent().getSerializableExtra("shop_type");
            if(type != null){
                shopType = type;
            }
        }
    }

    protected TextView typeView;

    protected EditText keyEdit;

    protected NoScrollGridView historyGridView;

    protected SearchLabelAdapter historyAdapter;

    protected NoScrollGridView hotGridView;

    protected SearchLabelAdapter hotAdapter;

    @Override
    public void initView() {
        findView(R.id.ic_back,this);
        findView(R.id.rl_service,this);

        titleView = findView(R.id.title,this);

        typeView = findView(R.id.tv_type,this);

        keyEdit = findView(R.id.et_key);

        findView(R.id.rl_close,this);

        historyGridView = findView(R.id.grid_history);
        findView(R.id.tv_refresh,this);

        hotGridView = findView(R.id.grid_hot);

        typeView.setText(shopType.description);

        // The hint depends only on the subclass's search type: DEMAND gets the demand hint, any
        // other type gets the shop hint.
        keyEdit.setHint(getSearchType() == SearchUtils.SearchType.DEMAND ? R.string.hint_demand_search : R.string.hint_shop_search);

        keyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Reacts to the send and search IME actions, and also to a hardware Enter key
                // event, which can arrive with other action ids.
                if(actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    String key = keyEdit.getText().toString().trim();
                    // Blank or whitespace-only input falls through to return false, so nothing is
                    // stored or searched. A non-empty key is saved with the current shopType's
                    // type as category before the subclass search runs, so it appears in the
                    // history grid when this screen resumes.
                    if(!TextUtils.isEmpty(key)){
                        SearchWordsInfo historyInfo = new SearchWordsInfo();
                        historyInfo.category = shopType.type;
                        historyInfo.words = key;
                        SearchUtils.getInstance(context).addHistory(getSearchType(),historyInfo);
                        doSearch(shopType,key);
                        return true;
                    }
                }

                // Returning false leaves the event to the editor's default handling.
                return false;
            }
        });

        // Both grids use single-select label adapters whose own click binding is empty, so taps
        // reach only the grid item listeners below.
        historyAdapter = new SearchLabelAdapter(BaseSearchActivity.this,false);
        historyGridView.setAdapter(historyAdapter);

        hotAdapter = new SearchLabelAdapter(BaseSearchActivity.this,false);
        hotGridView.setAdapter(hotAdapter);

        historyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History taps search the stored words again without re-adding them, so the stored
                // order stays as it was.
                CommonLabelBean bean = historyAdapter.getItem(position);
                doSearch(shopType,bean.labelValue);
            }
        });

        hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hot words are stored with the label's key as category; if that key is empty,
                // addHistory skips the save but the search still runs.
                CommonLabelBean bean = hotAdapter.getItem(position);
                SearchWordsInfo historyInfo = new SearchWordsInfo();
                historyInfo.category = bean.labelKey;
                historyInfo.words = bean.labelValue;
                SearchUtils.getInstance(context).addHistory(getSearchType(),historyInfo);
                doSearch(shopType,bean.labelValue);
            }
        });

        // The subclass fills the hot grid here, and again on each tv_refresh tap.
        loadHotWords();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilding history on every resume picks up entries saved just before leaving for a
        // search, and relies on historyAdapter having been created in initView.
        updateHistoryVisibility();
    }

    /**
     * Shows the history title and grid only when at least one stored entry exists; an empty list
     * hides both.
     */
    private void updateHistoryVisibility(){
        List<CommonLabelBean> beans = SearchUtils.getInstance(this).getHistoryLabels(getSearchType());
        if(beans != null && !beans.isEmpty()){
            historyAdapter.setData(beans);
            findView(R.id.hist_title).setVisibility(View.VISIBLE);
            historyGridView.setVisibility(View.VISIBLE);
        }else{
            findView(R.id.hist_title).setVisibility(View.GONE);
            historyGridView.setVisibility(View.GONE);
        }
    }

    protected View titleView;

    protected LabelSelectPopup typePopup;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ic_back:
                finish();
                break;
            case R.id.rl_service:
                openService();
                break;
            case R.id.tv_type:

                // The popup is built on the first tap and reused afterwards; a selection replaces
                // both the shown label and shopType, so later searches use the new type.
                if(typePopup == null){
                    MenuAdapter adapter = new MenuAdapter(this);
                    adapter.setData(ShopFilterBuilder.shopTypeLabels());
                    typePopup =  new LabelSelectPopup(this,adapter, ScreenUtil.dip2px(this,48.0F));
                    typePopup.setListener(new LabelSelectPopup.LabelSelectListener() {
                        @Override
                        public void onLabelSelected(CommonLabelBean bean) {
                            if(bean != null){
                                typeView.setText(bean.labelValue);
                                shopType = ShopType.valueOfType(bean.labelKey);
                            }
                        }
                    });
                }


                // Below Android N the popup is anchored as a drop-down under the title view.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    typePopup.showAsDropDown(titleView);
                }else{
                    //7.0 及以上按标题栏在屏幕上的位置显示在其下方
                    int[] location = new int[2];
                    titleView.getLocationOnScreen(location);
                    int xPos = location[0];
                    int yPos = location[1];
                    typePopup.showAtLocation(titleView,Gravity.NO_GRAVITY,xPos,yPos + titleView.getHeight());
                }

                break;
            case R.id.rl_close:
                // Clears the stored entries for this search type and the adapter, then hides the
                // section directly instead of going through updateHistoryVisibility.
                SearchUtils.getInstance(this).clearHistory(getSearchType());
                historyAdapter.clear();
                findView(R.id.hist_title).setVisibility(View.GONE);
                historyGridView.setVisibility(View.GONE);
                break;
            case R.id.tv_refresh:
                loadHotWords();
                break;
        }
    }

    protected abstract void openService();

    protected abstract SearchUtils.SearchType getSearchType();

    /**
     * Called with the current shopType and the chosen words from the keyboard, the history grid or
     * the hot grid.
     */
    protected abstract void doSearch(ShopType shopType,String key);

    protected abstract void loadHotWords();

}
