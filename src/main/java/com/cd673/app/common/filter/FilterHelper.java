/*
 * Static helpers that build FilterItemBean groups and read their selections back as request
 * strings. createItem turns a key-to-text map into labels, and createBrandTypeItem makes one label
 * per ShopBrandType constant. The two readers are split by mode: each returns "" when the bean's
 * isMultiChoice does not match the reader, when the bean is null, or when it has no labels.
 * Callers therefore pick the reader by isMultiChoice.
 */
package com.cd673.app.common.filter;

import android.text.TextUtils;

import com.cd673.app.common.CommonLabelUtils;
import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.shop.bean.filterenum.ShopBrandType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterHelper {

    protected static FilterItemBean createItem(String title, Map<String, String> source,
                                               boolean isMultiChoice) {
        FilterItemBean filterItemBean = new FilterItemBean();
        filterItemBean.title = title;
        // Label order and content come from CommonLabelUtils.toLabelList, so they follow whatever
        // order that method takes from the map.
        filterItemBean.labelList = CommonLabelUtils.toLabelList(source);
        filterItemBean.isMultiChoice = isMultiChoice;
        return filterItemBean;
    }

    protected static FilterItemBean createBrandTypeItem() {
        List<CommonLabelBean> list = new ArrayList<>();
        // Labels follow ShopBrandType declaration order. The key comes from type and the shown
        // text from description, so adding a constant adds a label.
        for (ShopBrandType type : ShopBrandType.values()) {
            CommonLabelBean item = new CommonLabelBean();
            item.labelKey = type.type;
            item.labelValue = type.description;
            list.add(item);
        }

        FilterItemBean filterItemBean = new FilterItemBean();
        filterItemBean.title = "商标类型";
        filterItemBean.labelList = list;
        filterItemBean.isMultiChoice = false;
        return filterItemBean;
    }

    /**
     * This reader returns the key of the first selected label. For example, with A unselected and
     * B and C selected, the result is "B". Extra selections are ignored, and the result is "" when
     * none is selected.
     */
    protected static String getSingleSelectedKey(FilterItemBean filterBean) {
        String selectedKey = "";
        if (filterBean == null || filterBean.isMultiChoice) {
            return selectedKey;
        }
        if (filterBean.labelList == null || filterBean.labelList.isEmpty()) {
            return selectedKey;
        }
        for (CommonLabelBean labelBean : filterBean.labelList) {
            if (labelBean.isSelected) {
                selectedKey = labelBean.labelKey;
                break;
            }
        }
        return selectedKey;
    }

    // Joins the prefixed keys of all selected labels with commas
    protected static String getMultiSelectedKeys(FilterItemBean filterBean, String prefix) {
        String selectedKeys = "";
        // Single-choice beans give "" here even when a label is selected, so they must go through
        // getSingleSelectedKey.
        if (filterBean == null || !filterBean.isMultiChoice) {
            return selectedKeys;
        }
        if (filterBean.labelList == null || filterBean.labelList.isEmpty()) {
            return selectedKeys;
        }
        List<CommonLabelBean> commonLabelBeans = filterBean.labelList;
        List<String> keys = new ArrayList<>();
        for (CommonLabelBean commonLabelBean : commonLabelBeans) {
            if (commonLabelBean.isSelected) {
                // The prefix goes on each key, not on the joined string. For example, prefix "c"
                // with keys 1 and 3 selected gives "c1,c3".
                keys.add(prefix + commonLabelBean.labelKey);
            }
        }

        // When nothing is selected the result stays "", never null.
        if (!keys.isEmpty()) {
            selectedKeys = TextUtils.join(",", keys);
        }
        return selectedKeys;
    }
}
