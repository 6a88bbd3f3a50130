/*
 * Converts a string map into a list of selectable label beans, then reads or changes the selection
 * flags on such a list. Every method works in place on the same shared CommonLabelBean objects, so
 * the selection an adapter shows and the keys or values read back come from the same isSelected
 * fields. Null or empty input gives null from the conversion, an empty list from the getters and
 * no change from the mutators.
 */
package com.cd673.app.common;

import com.cd673.app.common.bean.CommonLabelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommonLabelUtils {

    /**
     * Builds one bean per map entry, in the map's key-set iteration order, with isSelected left
     * false. It returns null rather than an empty list when the map is null or empty, so callers
     * must check for null.
     */
    public static List<CommonLabelBean> toLabelList(Map<String, String> map) {
        List<CommonLabelBean> list = null;
        if (map != null && !map.isEmpty()) {
            list = new ArrayList<CommonLabelBean>();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                CommonLabelBean labelBean = new CommonLabelBean();
                labelBean.labelKey = key;
                labelBean.labelValue = map.get(key);
                list.add(labelBean);
            }
        }
        return list;
    }

    /**
     * 参数选项已选中时，把除参数选项外第一个选中的选项置为未选中
     */
    public static void clearOthersSelected(List<CommonLabelBean> data, CommonLabelBean excludeItem) {
        // Acts only when excludeItem is itself selected, and stops after clearing the first other
        // selected bean. For example, with A and B selected and C passed in as selected, only A is
        // cleared and B stays selected.
        if (data != null && !data.isEmpty() && excludeItem.isSelected) {
            for (CommonLabelBean labelBean : data) {
                if (labelBean != excludeItem && labelBean.isSelected) {
                    labelBean.isSelected = false;
                    return;
                }
            }
        }
    }

    /**
     * 获取选中的item
     */
    public static List<CommonLabelBean> getSelectedItems(List<CommonLabelBean> data) {
        // Each call returns a new list in the source order, but the beans in it are the same
        // objects as in data, so changing them changes the source.
        List<CommonLabelBean> list = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (CommonLabelBean labelBean : data) {
                if (labelBean.isSelected) {
                    list.add(labelBean);
                }
            }
        }
        return list;
    }

    /**
     * 获取选中item的key
     */
    public static List<String> getSelectedKeys(List<CommonLabelBean> data) {
        List<String> list = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (CommonLabelBean labelBean : data) {
                if (labelBean.isSelected) {
                    list.add(labelBean.labelKey);
                }
            }
        }
        return list;
    }

    /**
     * 获取选中item的value
     */
    public static List<String> getSelectedValues(List<CommonLabelBean> data) {
        List<String> list = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (CommonLabelBean labelBean : data) {
                if (labelBean.isSelected) {
                    list.add(labelBean.labelValue);
                }
            }
        }
        return list;
    }

    /**
     * 清空选中状态
     */
    public static void clearSelection(List<CommonLabelBean> data) {
        if (data != null && !data.isEmpty()) {
            for (CommonLabelBean labelBean : data) {
                if (labelBean.isSelected) {
                    labelBean.isSelected = false;
                }
            }
        }
    }
}
