/*
 * Label adapter for search words. Its item click binding does nothing, which leaves clicks to the
 * grid's own item listener.
 */
package com.cd673.app.common.search;

import android.app.Activity;

import com.cd673.app.common.adapter.LabelAdapter;
import com.cd673.app.common.bean.CommonLabelBean;

/**
 * 搜索词标签
 */
public class SearchLabelAdapter extends LabelAdapter {

    /**
     * multiSelect is passed straight to LabelAdapter.
     */
    public SearchLabelAdapter(Activity context,boolean multiSelect) {
        super(context,multiSelect);
    }

    @Override
    protected void bindClickListener(LabelAdapter.LabelViewHolder holder, CommonLabelBean item) {

    }
}
