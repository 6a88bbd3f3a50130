/*
 * Single-choice list dialog. The constructor stores the items, title and current selection.
 * onCreate binds them to a ListView through an ArrayAdapter and pre-checks the row whose text
 * equals selectedItem. A row tap records the new selection, dismisses the dialog and reports the
 * row to the listener.
 */
package com.cd673.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cd673.app.R;

/**
 * 单选列表对话框：点击条目回调ListPickerListener并关闭
 */
public class ListPickerDialog extends Dialog {

    private String[] items;
    private String title;
    private String selectedItem;
    private ListPickerListener listener;

    public ListPickerDialog(Context context, String[] items, String title, ListPickerListener listener) {
        // Delegates with no preselected item, so no row starts checked.
        this(context, items, title, null, listener);
    }

    /**
     * @param selectedItem 已选中的条目文字，显示为选中
     */
    public ListPickerDialog(Context context, String[] items, String title, String selectedItem, ListPickerListener listener) {
        super(context, R.style.MyDialog);
        // Null items become an empty array, so onCreate always has an array to adapt and iterate.
        this.items = items == null ? new String[0] : items;
        this.title = title;
        this.selectedItem = selectedItem;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_picker_dialog);
        setCanceledOnTouchOutside(true);

        TextView titleView = findViewById(R.id.tvListPickerTitle);
        // A null or zero-length title hides the title view.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);

        ListView listView = findViewById(R.id.lvListPicker);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.list_picker_item, R.id.tvListPickerItem, items));
        // Matching compares text with equals, so every row equal to selectedItem is checked in
        // turn. In single-choice mode only the last such row stays checked.
        for (int i = 0; i < items.length; i++) {
            if (selectedItem != null && selectedItem.equals(items[i])) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedItem = items[position];
                // dismiss runs before the callback, so the listener sees the dialog already
                // closing.
                dismiss();
                if (listener != null) {
                    // position and index always receive the same value, because items maps
                    // one-to-one onto the adapter rows.
                    listener.onItemSelected(position, position, items[position]);
                }
            }
        });
    }

    public interface ListPickerListener {
        /**
         * @param position 条目位置
         * @param index    条目在items中的序号
         * @param content  条目文字
         */
        void onItemSelected(int position, int index, String content);
    }
}
