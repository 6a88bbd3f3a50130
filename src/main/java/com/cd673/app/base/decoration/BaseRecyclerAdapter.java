/*
 * Base RecyclerView adapter that reserves position 0 for an optional header view and the last
 * position for an optional footer view, with data items shifted between them. getItemViewType
 * classifies each position. createHolder sends header and footer types to createHeaderFooterHolder
 * with the stored view, and other types with null plus a createView call. bindViewHolder binds
 * only data rows, through bindItem and getItem. The AdapterViewCallBack methods forward to the
 * createItemHolder and bindItem hooks.
 */
package com.cd673.app.base.decoration;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cd673.app.base.adapter.ListData;

import java.util.List;

/**基础BaseRecyclerAdapter，支持header和footer
 * @see ClickableRecyclerAdapter
 */
public abstract class BaseRecyclerAdapter<T, BV extends BaseViewHolder<T>> extends RecyclerView.Adapter implements ListData<T>, zuo.biao.library.a.AdapterViewCallBack{

    /**
     * View type codes returned by getItemViewType and passed back into createHolder.
     */
    public static final int TYPE_HEADER = 0;  //Header
    public static final int TYPE_FOOTER = 1;  //Footer
    public static final int TYPE_ITEM = 2; //普通数据项

    public Activity activity;
    public LayoutInflater inflater;
    public Resources resources;
    public List<T> dataList;

    private View headerView;
    private View footerView;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((BV) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public Object onCreateHolder(int position, ViewGroup parent) {
        return this.createItemHolder(position, parent);
    }

    @Override
    public void onBindHolder(int position, Object objectHolder) {
        this.bindItem(position, (BV) objectHolder);
    }



    public BaseRecyclerAdapter(Activity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        resources = activity.getResources();
    }

    @Override
    public void setData(List<T> list) {
        if (list != null){
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void addData(List<T> list) {
        if(list != null && !list.isEmpty()){
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clear() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public List<T> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // Adds one slot each for header and footer, so 5 items with both give 7.
        return headerView == null && footerView == null ? dataList.size():
                headerView == null && footerView != null ? dataList.size() + 1:
                headerView != null && footerView == null? dataList.size() + 1: dataList.size() + 2;
    }

    public BV createHolder(ViewGroup parent, int viewType) {
        BV holder = null;
        if (headerView != null && viewType == TYPE_HEADER) {
            return createHeaderFooterHolder(viewType, parent, headerView);
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            return  createHeaderFooterHolder(viewType, parent, footerView);
        }

        // Data rows pass a null view so they never reuse the header or footer view, and createView
        // is called only on these holders.
        holder = createHeaderFooterHolder(viewType, parent, null);
        holder.createView(inflater);

        return holder;
    }


    public BV createItemHolder(int viewType, ViewGroup container) {
        // Returns null in this class, so onCreateHolder yields null unless a subclass overrides
        // it.
        return null;
    }

    public void bindViewHolder(BV holder, int position) {
        int type = getItemViewType(position);
        // Header and footer rows carry prebuilt views and receive no data binding.
        if(type == TYPE_HEADER) {
            return;
        }
        else if(type == TYPE_FOOTER) {
            return;
        }
        else if(type == TYPE_ITEM) {
            this.bindItem(position, holder);
        }
    }

    public abstract BV createHeaderFooterHolder(int viewType, ViewGroup container, View view);

    public void bindItem(int position, BV holder) {
        holder.bindData(getItem(position));
    }

    //有header时position 0 被header占用，所以数据下标减1
    public T getItem(int position) {
        // With a header, adapter position 1 maps to dataList index 0; bindViewHolder never passes
        // the footer position here.
        return dataList == null ? null : dataList.get(headerView == null ? position : position - 1);
    }

    //item类型
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;
        if (headerView != null || footerView != null) {
            // With 5 items plus header and footer, position 0 is TYPE_HEADER, 6 is TYPE_FOOTER,
            // and 1 to 5 are TYPE_ITEM.
            type = headerView != null && position == 0 ? TYPE_HEADER: (footerView != null && position == getItemCount() - 1 ? TYPE_FOOTER: TYPE_ITEM);
        }
        return type;
    }


    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The field is set before notifying, so getItemCount already includes the header.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // getItemCount is read after the field is set, so the index passed is the new footer's
        // slot.
        notifyItemInserted(getItemCount() - 1);
    }

}
