/*
 * Renders the common-questions section as a vertical list. createView inflates the layout and
 * caches its container, and bind fills that container with one padded text row per question title.
 * Each row has a right-arrow drawable at its end, and a thin divider separates consecutive rows.
 */
package com.cd673.app.shop.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseViewHolder;
import com.cd673.app.shop.bean.ShopDetailQuestion;

import java.util.List;

import zuo.biao.library.util.ScreenUtil;

/**
 * 店铺详情-常见问题
 *
 */

public class ShopDetailQuestionView extends BaseViewHolder<List<ShopDetailQuestion>> {

    /**
     * Cached by createView; bind writes into it, so createView has to run first.
     */
    private LinearLayout listContainer;

    public ShopDetailQuestionView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_shop_detail_question, null);
        listContainer = findViewById(R.id.container);
        return convertView;
    }

    @Override
    public void bind(List<ShopDetailQuestion> questions) {
        // Null or empty input returns early. Otherwise the rows already in the container are
        // replaced by one row per question.
        if (questions == null || questions.isEmpty()) return;
        listContainer.removeAllViews();
        for (int i = 0; i < questions.size(); i++) {
            ShopDetailQuestion question = questions.get(i);
            TextView textView = new TextView(activity);
            // Each row is full width with wrap-content height, padded 10 dp at the sides and 15 dp
            // at the top and bottom.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setPadding(ScreenUtil.dip2px(activity, 10), ScreenUtil.dip2px(activity, 15), ScreenUtil.dip2px(activity, 10), ScreenUtil.dip2px(activity, 15));
            textView.setText(question.title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setTextColor(activity.getResources().getColor(R.color.black_27));
            Drawable d = getResources().getDrawable(R.drawable.ic_arrow_right);
            // setCompoundDrawables uses the bounds as given, so they are set to the drawable's
            // minimum size first.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            textView.setCompoundDrawables(null, null, d, null);
            listContainer.addView(textView, params);
            // No divider follows the last row, so three questions produce three rows and two
            // dividers, five children in all.
            if (i != questions.size() - 1) {
                View lineView = new View(activity);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 0.5 dp height is converted to pixels and replaces the WRAP_CONTENT height
                // passed to the constructor.
                lineParams.height = ScreenUtil.dip2px(activity, 0.5f);
                lineView.setBackgroundResource(R.color.divider_line);
                listContainer.addView(lineView, lineParams);
            }
        }
    }
}
