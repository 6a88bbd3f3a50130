/*
 * A list popup of label choices: tapping a row marks that label selected, clears the flag on the
 * other labels through CommonLabelUtils, refreshes the list, reports the label to the listener and
 * closes.
 */
package com.cd673.app.common.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cd673.app.common.CommonLabelUtils;
import com.cd673.app.common.adapter.MenuAdapter;
import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.view.BaseListPopup;

public class LabelSelectPopup extends BaseListPopup<MenuAdapter> {
    private LabelSelectListener listener;

    public LabelSelectPopup(Context context, MenuAdapter adapter, int length) {
        super(context, adapter, length);
    }

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If getItem gives null, no selection changes, but the listener is still called with null
        // before the popup dismisses.
        CommonLabelBean labelBean = adapter.getItem(position);
        if (labelBean != null) {
            labelBean.isSelected = true;
            CommonLabelUtils.clearOthersSelected(adapter.getData(), labelBean);
            adapter.notifyDataSetChanged();
        }

        if (listener != null) {
            listener.onLabelSelected(labelBean);
        }

        dismiss();
    }

    public void setListener(LabelSelectListener listener) {
        this.listener = listener;
    }

    public interface LabelSelectListener {
        void onLabelSelected(CommonLabelBean labelBean);
    }
}
