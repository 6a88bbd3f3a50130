/*
 * One titled group of labels; isMultiChoice decides which FilterHelper reader applies.
 */
package com.cd673.app.common.filter;

import com.cd673.app.common.bean.CommonLabelBean;

import java.io.Serializable;
import java.util.List;

public class FilterItemBean implements Serializable {
    public String title;
    public List<CommonLabelBean> labelList; //可选择的标签
    public boolean isMultiChoice;           //是否可以多选
}
