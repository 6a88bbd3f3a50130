/*
 * Lists the user's favourite demands in a two-column grid and lets them cancel several at once.
 * DemandCollectPresenter loads the list and answers through showDemands, which keeps it in items
 * and builds the adapter through setList. The title's right button toggles edit mode; while it is
 * on, taps mark items, the select-all row marks or clears every item, and the cancel button sends
 * the marked items to the presenter. removeDemands then drops them from items, leaves edit mode,
 * rebuilds the grid and posts a PersonalCenterStub event. With no items, the grid gives way to an
 * empty view that starts DemandListActivity.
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
import com.cd673.app.demand.activity.DemandListActivity;
import com.cd673.app.demand.adapter.DemandListAdapter;
import com.cd673.app.demand.bean.DemandInfo;
import com.cd673.app.personalcenter.stub.PersonalCenterStub;
import com.cd673.app.personalcenter.collect.CollectUtils;
import com.cd673.app.personalcenter.collect.contract.DemandCollectContract;
import com.cd673.app.personalcenter.collect.presenter.DemandCollectPresenter;
import com.cd673.app.view.TitleWithBackView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectDemandActivity extends BaseRecyclerActivity<DemandInfo, RecyclerView, DemandListAdapter.DemandViewHolder, DemandListAdapter> implements View.OnClickListener, DemandCollectContract.DemandCollectView {


    private DemandCollectContract.DemandCollectPresenter presenter;
    private TitleWithBackView titleView;
    private View emptyView;
    private LinearLayout bottomContainer;
    private ImageView selectImage;
    /**
     * True while the bottom bar is shown; only then do item taps toggle a mark.
     */
    private boolean editing;
    /**
     * Mirrors the select-all icon and flips on each tap of that row; leaving edit mode resets it
     * to false.
     */
    private boolean allSelected;
    /**
     * The list whose item flags CollectUtils sets and reads, and from which removeDemands removes
     * cancelled entries before handing it back to setList.
     */
    private List<DemandInfo> items;
    private View.OnClickListener rightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Entering edit mode shows the bottom bar and sets the click-cancel flag on every
            // item, and the redraw makes the change visible.
            if (!editing) {
                titleView.setRightText("完成");
                bottomContainer.setVisibility(View.VISIBLE);
                editing = true;
                CollectUtils.setDemandsShowCancel(items);
                adapter.notifyDataSetChanged();
            } else {
                // Leaving edit mode also resets select-all and its icon and clears every flag, so
                // the next entry starts with nothing marked.
                titleView.setRightText("整理");
                bottomContainer.setVisibility(View.GONE);
                editing = false;
                allSelected = false;
                selectImage.setImageResource(R.drawable.ic_cancel_collect_unselect);
                CollectUtils.clearDemandStates(items);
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
        // The grid uses two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        bottomContainer = findView(R.id.bottom_container);
        findView(R.id.ll_all, this);
        selectImage = findView(R.id.img_select);
        findView(R.id.tv_cancel, this);
        // The presenter is created and started here; setPresenter has an empty body, so this field
        // is set only at this point.
        presenter = new DemandCollectPresenter(this, this);
        presenter.loadDemands();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty:
                // Starts the demand list and closes this empty screen, so going back does not
                // return to it.
                toActivity(DemandListActivity.newIntent(this, 0));
                finish();
                break;
            case R.id.ll_all:
                // The icon is chosen from the state before the flip. From unselected, the selected
                // icon is shown, allSelected becomes true, and every item is marked.
                selectImage.setImageResource(allSelected ? R.drawable.ic_cancel_collect_unselect : R.drawable.ic_cancel_collect_selected);
                allSelected = !allSelected;
                CollectUtils.setDemandsCancelSelected(items, allSelected);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                // A null or empty result means there are no items or nothing is marked, and then
                // no cancel request is made.
                List<DemandInfo> list = CollectUtils.getCancelSelectedDemands(items);
                if (list != null && !list.isEmpty()) {
                    presenter.cancelDemands(list);
                }
                break;
        }
    }

    @Override
    public void setPresenter(DemandCollectContract.DemandCollectPresenter presenter) {

    }

    @Override
    public void showDemands(List<DemandInfo> demandInfoList) {
        // Kept before setList so the edit actions and removeDemands work on the same list object
        // the adapter was given.
        items = demandInfoList;
        setList(demandInfoList);
    }

    @Override
    public void removeDemands(List<DemandInfo> demandInfoList) {
        if (demandInfoList == null || demandInfoList.isEmpty()) {
            return;
        }
        items.removeAll(demandInfoList);
        // The cancel ends edit mode, so the bar, the marks and the select-all state go with it.
        if (editing) {
            // The listener never reads its view argument, so passing null is enough to run its
            // leave-edit branch.
            rightClickListener.onClick(null);
        }
        setList(items);
        // Posted only after a non-empty removal, not when the list first loads.
        EventBus.getDefault().post(new PersonalCenterStub());
    }

    @Override
    public void setList(final List<DemandInfo> list) {
        // A non-empty list shows the grid and installs the right-button toggle. The provider's
        // getAdapter builds a new DemandListAdapter into the adapter field, and bindData gives it
        // this list.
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

                public DemandListAdapter createAdapter() {
                    adapter = new DemandListAdapter(CollectDemandActivity.this);
                    adapter.setOnItemClickListener(new ClickableRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Outside edit mode a tap changes nothing here; inside it, the tap
                            // flips that one item's mark and redraws the grid.
                            if (editing) {
                                DemandInfo info = adapter.getItem(position);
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
            // With no items, the right button loses both its listener and its text, so edit mode
            // cannot be entered from the empty screen.
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            titleView.setOnRightClickListener(null);
            titleView.setRightText("");
        }
    }

    @Override
    protected String getPageName() {
        return CollectDemandActivity.class.getSimpleName();
    }

    @Override
    public void onLoadMore(int pageNum) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
