/*
 * Static helpers that drive bulk-cancel edit mode on the favourite shop and demand screens by
 * setting and reading flags on ShopInfo and DemandInfo items. The screens call the show-cancel
 * setter on entering edit mode, the select setter for select-all, the getter to collect marked
 * items, and the clear method on leaving. The join methods turn a list into a comma-separated
 * string of shop ids or demand numbers. Each method returns at once on a null or empty list.
 */
package com.cd673.app.personalcenter.collect;

import android.text.TextUtils;

import com.cd673.app.demand.bean.DemandInfo;
import com.cd673.app.shop.bean.ShopInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectUtils {

    /**
     * Used for select-all: marks or unmarks every shop in one pass, whatever its earlier state.
     */
    public static void setShopsCancelSelected(List<ShopInfo> shopInfoList, boolean selected) {
        if (shopInfoList == null || shopInfoList.isEmpty()) {
            return;
        }
        for (ShopInfo info : shopInfoList) {
            info.isCancelSelected = selected;
        }
    }

    public static void setShopsShowCancel(List<ShopInfo> shopInfoList) {
        if (shopInfoList == null || shopInfoList.isEmpty()) {
            return;
        }
        for (ShopInfo info : shopInfoList) {
            info.showClickCancelCollect = true;
        }
    }

    /**
     * Resets all three shop flags, including showLongClickCancelCollect, which setShopsShowCancel
     * never sets, so items leave edit mode fully unmarked.
     */
    public static void clearShopStates(List<ShopInfo> shopInfoList) {
        if (shopInfoList == null || shopInfoList.isEmpty()) {
            return;
        }
        for (ShopInfo info : shopInfoList) {
            info.showClickCancelCollect = false;
            info.showLongClickCancelCollect = false;
            info.isCancelSelected = false;
        }
    }

    /**
     * Returns null for null or empty input but an empty list when items exist and none is marked,
     * so callers must check both. The result holds the same objects as the input, so they can
     * later be removed from the source list.
     */
    public static List<ShopInfo> getCancelSelectedShops(List<ShopInfo> shopInfoList) {
        List<ShopInfo> list = null;
        if (shopInfoList == null || shopInfoList.isEmpty()) {
            return list;
        }
        list = new ArrayList<>();
        for (ShopInfo info : shopInfoList) {
            if (info.isCancelSelected) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Shop ids "3" and "7" give "3,7"; a null or empty list gives "", as joining no elements
     * yields an empty string.
     */
    public static String joinShopIds(List<ShopInfo> shopInfoList) {
        List<String> list = new ArrayList<>();
        if (shopInfoList == null || shopInfoList.isEmpty()) {
            return TextUtils.join(",", list);
        }
        for (ShopInfo info : shopInfoList) {
            list.add(info.getId());
        }
        return TextUtils.join(",", list);
    }

    public static void setDemandsCancelSelected(List<DemandInfo> demandInfoList, boolean selected) {
        if (demandInfoList == null || demandInfoList.isEmpty()) {
            return;
        }
        for (DemandInfo info : demandInfoList) {
            info.isCancelSelected = selected;
        }
    }

    public static void setDemandsShowCancel(List<DemandInfo> demandInfoList) {
        if (demandInfoList == null || demandInfoList.isEmpty()) {
            return;
        }
        for (DemandInfo info : demandInfoList) {
            info.showClickCancelCollect = true;
        }
    }

    /**
     * Unlike the shop version, this resets only the click-cancel and selection flags.
     */
    public static void clearDemandStates(List<DemandInfo> demandInfoList) {
        if (demandInfoList == null || demandInfoList.isEmpty()) {
            return;
        }
        for (DemandInfo info : demandInfoList) {
            info.showClickCancelCollect = false;
            info.isCancelSelected = false;
        }
    }

    /**
     * Same contract as getCancelSelectedShops: null for null or empty input, otherwise a possibly
     * empty list of the marked items themselves.
     */
    public static List<DemandInfo> getCancelSelectedDemands(List<DemandInfo> demandInfoList) {
        List<DemandInfo> list = null;
        if (demandInfoList == null || demandInfoList.isEmpty()) {
            return list;
        }
        list = new ArrayList<>();
        for (DemandInfo info : demandInfoList) {
            if (info.isCancelSelected) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Joins each demand's demand_num, not an id; numbers "A1" and "B2" give "A1,B2".
     */
    public static String joinDemandNums(List<DemandInfo> demandInfoList) {
        List<String> list = new ArrayList<>();
        if (demandInfoList == null || demandInfoList.isEmpty()) {
            return TextUtils.join(",", list);
        }
        for (DemandInfo info : demandInfoList) {
            list.add(info.demand_num);
        }
        return TextUtils.join(",", list);
    }
}
