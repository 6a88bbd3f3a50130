/*
 * Serves list rows through holders cached on each row view's tag. getView reuses the tagged
 * holder. Otherwise it asks the factory (the adapter itself unless setFactory supplied one) for a
 * new holder, inflates its view, attaches the item click listener and tags the view. Every call
 * then binds through the factory's onBindHolder, which by default ends in bindView filling the
 * holder from getItem.
 */
package com.cd673.app.base.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import zuo.biao.library.a.AdapterViewCallBack;

/**
 * 完整的BaseListAdapter，包括Holder缓存、ITEM点击
 *
 * @param <T>  model类型
 * @param <BV> holder类型
 */
public abstract class BaseListAdapter<T, BV extends BaseViewHolder<T>> extends com.cd673.app.base.adapter.BaseListAdapter<T> implements AdapterViewCallBack {

    private AdapterViewCallBack<BV> factory;
    public BaseViewHolder.OnItemClickListener<T, BV> onItemClickListener;

    public BaseListAdapter(Activity context) {
        super(context);
    }

    @Override
    public void onBindHolder(int position, Object object) {
        bindView(position, (BV) object);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view without a holder tag is treated like a null convertView and rebuilt.
        BV holder = convertView == null ? null : (BV) convertView.getTag();
        if (holder == null) {
            holder = getFactory().onCreateHolder(position, parent);
            convertView = holder.inflate(inflater, position, getItemViewType(position));
            // The click listener is attached only when a row is first built, so
            // setOnItemClickListener must run before rows exist to reach them.
            attachClickListener(position, holder);
            convertView.setTag(holder);
        }
        //绑定数据
        getFactory().onBindHolder(position, holder);
        return super.getView(position, convertView, parent);
    }

    //绑定视图中的数据
    public void bindView(int position, BV holder) {
        holder.setData(getItem(position), position, getItemViewType(position));
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T, BV> listener) {
        this.onItemClickListener = listener;
    }

    protected void attachClickListener(final int position, final BV holder) {
        if (onItemClickListener != null) {
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time from the holder, because setData updates
                    // it each time the row is rebound.
                    onItemClickListener.onItemClick(v, holder.getPosition(), holder);
                }
            });
        }
    }

    protected final void setFactory(AdapterViewCallBack<BV> factory) {
        this.factory = factory;
    }

    protected final AdapterViewCallBack<BV> getFactory() {
        // Without a factory the adapter serves as its own AdapterViewCallBack.
        return factory == null ? this : factory;
    }

}
