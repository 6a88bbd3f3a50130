/*
 * Base RecyclerView adapter, with no header or footer, whose rows report taps and long presses by
 * position to optional listeners. Holders come from the subclass's onCreateHolder and get
 * createView called once. On every bind they receive their item through bindData along with fresh
 * click handlers. Data changes copy into dataList and trigger a full notifyDataSetChanged. The
 * image helpers resolve server-relative paths against the picture base in SettingsStore before
 * loading with Glide.
 */
package com.cd673.app.base.decoration;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cd673.app.R;
import com.cd673.app.base.adapter.ListData;
import com.cd673.app.commonsetting.CommonSettingResult;
import com.cd673.app.commonsetting.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public abstract class ClickableRecyclerAdapter<T, BV extends SimpleViewHolder<T>> extends RecyclerView.Adapter implements ListData<T>, zuo.biao.library.a.AdapterViewCallBack {

    public Activity activity;
    public LayoutInflater inflater;
    public Resources resources;

    /**
     * Starts as an empty list; setData and addData copy into it, so the caller's list is not held.
     */
    public List<T> dataList = new ArrayList<T>();


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((BV) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindHolder(int position, Object objectHolder) {
        this.bindItem(position, (BV) objectHolder);
    }



    public ClickableRecyclerAdapter(Activity activity) {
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
        return dataList == null ? 0 : dataList.size();
    }

    //holder由子类实现的onCreateHolder(int, ViewGroup)创建
    public BV createHolder(ViewGroup container, int viewType) {
        // onCreateHolder receives the view type in its position argument; the subclass must return
        // a BV, or the cast or the createView call fails.
        BV holder = (BV) onCreateHolder(viewType, container);

        holder.createView(inflater);

        return holder;
    }


    public void bindViewHolder(BV holder, int position) {
        this.bindItem(position, holder);
    }

    public void bindItem(final int position, BV holder) {
        holder.bindData(getItem(position));

        // Handlers are recreated on each bind and capture the position as bound, so they stay
        // correct only while a rebind follows any reordering; the notifyDataSetChanged calls in
        // setData, addData and clear provide that.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after binding still takes
                // effect.
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(v, position);
                }
                // Returns true even with no listener, so a long press never also produces a click.
                return true;
            }
        });
    }

    public T getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }


    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemLongClickListener longClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }


    protected void loadImage(ImageView imageView, String url){
        if (!TextUtils.isEmpty(url)) {
            CommonSettingResult setting = SettingsStore.getInstance(activity).getSetting();
            String realUrl = url;
            // A relative path p becomes getPictureUrl() + p; without a configured base the URL is
            // blanked and no load starts.
            if (!realUrl.startsWith("http")) {
                if (setting != null && !TextUtils.isEmpty(setting.getPictureUrl())) {
                    realUrl = setting.getPictureUrl() + realUrl;
                } else {
                    realUrl = "";
                }
            }
            if (!TextUtils.isEmpty(realUrl)) {
                Glide.with(activity).load(realUrl).into(imageView);
            }
        }
    }

    protected void loadGifWithPrefix(ImageView imageView, final String url){
        if (!TextUtils.isEmpty(url)) {
            CommonSettingResult setting = SettingsStore.getInstance(activity).getSetting();
            String realUrl = url;
            // Same resolution as loadImage, but Glide decodes the result as an animated GIF.
            if (!realUrl.startsWith("http")){
                if (setting != null && !TextUtils.isEmpty(setting.getPictureUrl())){
                    realUrl = setting.getPictureUrl() + realUrl;
                } else {
                    realUrl = "";
                }
            }
            if (!TextUtils.isEmpty(realUrl)) {
                Glide.with(activity).asGif().load(realUrl).into(imageView);
            }
        }
    }



    protected void loadBackgroundImage(final View view, String url, int width, int height){

        if (!TextUtils.isEmpty(url)) {
            CommonSettingResult setting = SettingsStore.getInstance(activity).getSetting();
            if (!url.startsWith("http")) {
                if (setting != null && !TextUtils.isEmpty(setting.getPictureUrl())) {
                    url = setting.getPictureUrl() + url;
                } else {
                    url = "";
                }
            }
            // The target requests a drawable of width by height and applies it as the view's
            // background, not as image content.
            Glide.with(activity).load(url).into(new SimpleTarget<Drawable>(width, height) {
                @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // View.setBackground exists only from API 16, so on older devices the loaded
                    // drawable is dropped.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.setBackground(resource);
                    }
                }
            });
        }
    }


    protected void loadHeadImage(final ImageView imageView, String url){
        // The default head drawable is set first, so it shows while loading and whenever neither
        // URL loads.
        imageView.setImageResource(R.drawable.ic_head_default);
        final CommonSettingResult setting = SettingsStore.getInstance(activity).getSetting();
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            if (setting != null && !TextUtils.isEmpty(setting.getPictureUrl())) {
                url = setting.getPictureUrl() + url;
            } else {
                url = "";
            }
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(activity).load(url).into(imageView);
        } else {
            // With no usable URL, the server's default head image is tried, and it is loaded as
            // given with no prefix.
            if (setting != null && !TextUtils.isEmpty(setting.getDefaultHeadImg())) {
                Glide.with(activity).load(setting.getDefaultHeadImg()).into(imageView);
            }
        }
    }
}
