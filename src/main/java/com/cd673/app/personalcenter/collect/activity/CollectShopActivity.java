/*
 * Lists the user's favourite shops in a two-column grid and lets them cancel several at once.
 * ShopCollectPresenter loads the shops and answers through showShops, which stores them in items
 * and builds the adapter through setList. The title's right button toggles edit mode, during which
 * item taps, the select-all row and the cancel button work on the items' flags through
 * CollectUtils. After a cancel, removeShops drops the cancelled shops, leaves edit mode, rebuilds
 * the grid and posts a PersonalCenterStub event. An empty list swaps the grid for a view that
 * starts ShopListActivity.
 */
package com.cd673.app.personalcenter.collect.activity;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cd673.app.R;
import com.cd673.app.base.BaseRecyclerActivity;
import com.cd673.app.base.decoration.ClickableRecyclerAdapter;
import com.cd673.app.personalcenter.stub.PersonalCenterStub;
import com.cd673.app.personalcenter.collect.CollectUtils;
import com.cd673.app.personalcenter.collect.contract.ShopCollectContract;
import com.cd673.app.shop.activity.ShopListActivity;
import com.cd673.app.shop.adapter.ShopListAdapter;
import com.cd673.app.shop.bean.ShopInfo;
import com.cd673.app.view.TitleWithBackView;

import java.util.List;

public class CollectShopActivity extends BaseRecyclerActivity<ShopInfo, RecyclerView, ShopListAdapter.ShopItemHolder, ShopListAdapter> implements View.OnClickListener, ShopCollectContract.ShopCollectView {


    private ShopCollectContract.ShopCollectPresenter presenter;
    private TitleWithBackView titleView;
    private View emptyView;
    private LinearLayout bottomContainer;
    private ImageView selectImage;
    /**
     * Set only by the right-button toggle; item taps mark shops only while it is true.
     */
    private boolean editing;
    /**
     * Tracks the select-all icon's state; it is flipped by the select-all row and cleared when
     * edit mode ends.
     */
    private boolean allSelected;
    /**
     * The same list the adapter receives, so flag changes made through CollectUtils show after
     * notifyDataSetChanged; cancelled shops are removed from it.
     */
    private List<ShopInfo> items;
    private View.OnClickListener rightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // On entry, the bottom bar appears and every shop gets its click-cancel flag before
            // the grid is redrawn.
            if (!editing) {
                titleView.setRightText("完成");
                bottomContainer.setVisibility(View.VISIBLE);
                editing = true;
                CollectUtils.setShopsShowCancel(items);
                adapter.notifyDataSetChanged();
            } else {
                // On exit, the select-all state and icon are reset and clearShopStates also clears
                // the long-click flag, leaving no shop marked.
                titleView.setRightText("整理");
                bottomContainer.setVisibility(View.GONE);
                editing = false;
                allSelected = false;
                selectImage.setImageResource(R.drawable.ic_cancel_collect_unselect);
                CollectUtils.clearShopStates(items);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_shop;
    }

    @Override
    public void initView() {
        titleView = findView(R.id.title);
        emptyView = findView(R.id.empty, this);
        recyclerView = findView(R.id.rvBaseRecycler);
        // Shops are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        bottomContainer = findView(R.id.bottom_container);
        findView(R.id.ll_all, this);
        selectImage = findView(R.id.img_select);
        findView(R.id.tv_cancel, this);
        // The only place the presenter is assigned, since setPresenter does nothing; loading
        // starts right after.
        presenter = new com.cd673.app.personalcenter.collect.presenter.ShopCollectPresenter(this, this);
        presenter.loadShops();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty:
                // Opens the shop list and finishes this screen so the empty page is not left on
                // the back stack.
                toActivity(ShopListActivity.newIntent(this, 0));
                finish();
                break;
            case R.id.ll_all:
                // The new icon depends on the old value: when allSelected was true, the unselected
                // icon is shown, the flag becomes false, and every shop is unmarked.
                selectImage.setImageResource(allSelected ? R.drawable.ic_cancel_collect_unselect : R.drawable.ic_cancel_collect_selected);
                allSelected = !allSelected;
                CollectUtils.setShopsCancelSelected(items, allSelected);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                // Nothing is sent when there are no items or no shop is marked, since the helper
                // then returns null or an empty list.
                List<ShopInfo> list = CollectUtils.getCancelSelectedShops(items);
                if (list != null && !list.isEmpty()) {
                    presenter.cancelShops(list);
                }
                break;
        }
    }

    @Override
    public void setPresenter(ShopCollectContract.ShopCollectPresenter presenter) {

    }

    @Override
    public void showShops(List<ShopInfo> shopInfoList) {
        // Stored first so the toggle, select-all and cancel actions all act on this same list.
        items = shopInfoList;
        setList(shopInfoList);
    }

    @Override
    public void removeShops(List<ShopInfo> shopInfoList) {
        if (shopInfoList == null || shopInfoList.isEmpty()) {
            return;
        }
        items.removeAll(shopInfoList);
        // The cancel ends edit mode, so the bar, the marks and the select-all state go with it.
        if (editing) {
            // Null is passed because the listener ignores its view; this runs the exit branch that
            // hides the bar and clears the flags.
            rightClickListener.onClick(null);
        }
        setList(items);
        // The event goes out only after shops were actually removed.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PersonalCenterStub());
    }

    @Override
    public void setList(final List<ShopInfo> list) {
        // With shops present, the grid and the right-button toggle are shown. The provider creates
        // a fresh ShopListAdapter with a tap handler and binds this list to it.
        if (list != null && !list.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            titleView.setRightText("管理");
            titleView.setOnRightClickListener(rightClickListener);
            setAdapterProvider(new BaseRecyclerActivity.AdapterProvider() {

                @Override
                public RecyclerView.Adapter getAdapter() {
                    return createAdapter();
                }

                public ShopListAdapter createAdapter() {
                    adapter = new ShopListAdapter(CollectShopActivity.this);
                    adapter.setOnItemClickListener(new ClickableRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Taps toggle a shop's mark only in edit mode and redraw the grid;
                            // otherwise they are ignored here.
                            if (editing) {
                                ShopInfo info = adapter.getItem(position);
                                info.isCancelSelected = !info.isCancelSelected;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    return adapter;
                }

                @Override
                public void bindData() {
                    adapter.setData(list);
                }

            });
        } else {
            // When no shops remain, the grid hides, the empty view shows, and the right button is
            // emptied and detached.
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            titleView.setOnRightClickListener(null);
            titleView.setRightText("");
        }
    }

    @Override
    protected String getPageName() {
        return CollectShopActivity.class.getSimpleName();
    }

    @Override
    public void onLoadMore(int pageNum) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
