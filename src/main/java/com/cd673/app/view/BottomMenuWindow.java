/*
 * Activity that shows a vertical menu built from the string array passed by createIntent, with one
 * 50dp row per item and a 1px gray divider between rows. The caller starts it for a result.
 * Tapping a row sets RESULT_OK with the row's index and text. Clicking any registered view without
 * an Integer tag finishes without setting a result.
 */
package com.cd673.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;

/**
 * 底部菜单：显示一列选项，点击后以RESULT_OK返回，extra RESULT_ITEM_ID = 选项序号；点击空白处取消
 */
public class BottomMenuWindow extends BaseActivity implements View.OnClickListener {

    public static final String INTENT_ITEMS = "INTENT_ITEMS";
    public static final String RESULT_ITEM_ID = "RESULT_ITEM_ID";
    public static final String RESULT_NAME = "RESULT_NAME";

    private String[] items;

    public static Intent createIntent(Context context, String[] items) {
        return new Intent(context, BottomMenuWindow.class).putExtra(INTENT_ITEMS, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_menu_window;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra becomes an empty array, so initView builds an empty menu instead of
        // failing.
        items = getIntent().getStringArrayExtra(INTENT_ITEMS);
        if (items == null) {
            items = new String[0];
        }
    }

    @Override
    public void initView() {
        findView(R.id.vBottomMenuWindowBg, this);
        LinearLayout container = findView(R.id.llBottomMenuWindowContainer);
        // Converts 50dp to pixels for the current screen, for example 100px at density 2.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        for (int i = 0; i < items.length; i++) {
            // Dividers go only between rows, so three items get two dividers and none above the
            // first row.
            if (i > 0) {
                View divider = new View(this);
                divider.setBackgroundColor(Color.LTGRAY);
                container.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            TextView itemView = new TextView(this);
            itemView.setText(items[i]);
            // The index stored as the tag is what onClick reads back to build the result.
            itemView.setTag(i);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            itemView.setTextColor(Color.DKGRAY);
            itemView.setBackgroundColor(Color.WHITE);
            itemView.setOnClickListener(this);
            container.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public void onClick(View v) {
        // Views without an Integer tag skip setResult, so finish() leaves the activity's default
        // canceled result.
        if (v.getTag() instanceof Integer) {
            int position = (Integer) v.getTag();
            setResult(RESULT_OK, new Intent().putExtra(RESULT_ITEM_ID, position).putExtra(RESULT_NAME, items[position]));
        }
        finish();
    }
}
