/*
 * Shows one FilterItemBean as a title over a non-scrolling grid of labels driven by a
 * LabelAdapter. Selections are read from and cleared in that adapter's data. createView must run
 * before bind, and bind with a non-null bean must run before any selection method, because the
 * adapter is only created in bind.
 */
package com.cd673.app.common.filter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseView;
import com.cd673.app.common.CommonLabelUtils;
import com.cd673.app.common.adapter.LabelAdapter;
import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.view.adapterview.NoScrollGridView;

import java.util.List;

public class FilterItemView extends BaseView<FilterItemBean> {

    private TextView titleView;
    private NoScrollGridView gridView;
    private LabelAdapter adapter;

    public FilterItemView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_shop_filter_item, null);
        titleView = findViewById(R.id.tv_title);
        gridView = findViewById(R.id.grid);

        return convertView;
    }

    @Override
    public void bind(FilterItemBean bean) {
        if (bean == null) {
            return;
        }

        titleView.setText(bean.title);
        // A fresh adapter on each bind makes the single- or multi-choice mode follow the new bean,
        // dropping the old adapter's state.
        adapter = new LabelAdapter(activity, bean.isMultiChoice);
        gridView.setAdapter(adapter);
        adapter.setData(bean.labelList);
    }

    public CommonLabelBean getFirstSelectedLabel() {
        // Returns the first item of the selected labels as CommonLabelUtils orders them, or null
        // when nothing is selected.
        List<CommonLabelBean> selectedItems = CommonLabelUtils.getSelectedItems(adapter.getData());
        if (null == selectedItems || selectedItems.isEmpty()) {
            return null;
        } else {
            return selectedItems.get(0);
        }
    }

    public List<CommonLabelBean> getSelectedLabels() {
        return CommonLabelUtils.getSelectedItems(adapter.getData());
    }

    public void clearSelection() {
        CommonLabelUtils.clearSelection(adapter.getData());
        // The notify call makes the grid redraw, so the cleared state shows on screen and not only
        // in the data.
        adapter.notifyDataSetChanged();
    }
}
