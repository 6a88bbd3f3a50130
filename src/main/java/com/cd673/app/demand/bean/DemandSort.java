/*
 * Pairs each sort code sent as a request parameter with the label shown in the UI. valueOfType
 * maps a code back to its constant.
 */
package com.cd673.app.demand.bean;

import android.text.TextUtils;

public enum DemandSort {
    DEFAULT("-1","综合排序"),
    P1("p1","按价格从低到高"),
    P2("p2","按价格从高到低"),
    B2("b2","按收藏人气"),
    C1("c1","按发布时间正序"),
    C2("c2","按发布时间反序"),
    T1("t1","按截止时间正序"),
    T2("t2","按截止时间反序");

    public String type; //生成的实际参数
    public String description; //在UI中显示的内容

    DemandSort(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Scans every constant in declaration order. A null or unknown code such as "x" matches
     * nothing and returns DEFAULT, as does "-1".
     */
    public static DemandSort valueOfType(String type){
        for (DemandSort sort : DemandSort.values()) {
            if (TextUtils.equals(type, sort.type)){
                return sort;
            }
        }
        return DEFAULT;
    }
}
