/*
 * A price range as whole numbers, plus the shop type that picks its scale.
 */
package com.cd673.app.common.filter;

import com.cd673.app.common.bean.ShopType;

import java.io.Serializable;

public class FilterPriceItemBean implements Serializable {
    public int low;
    public int high;
    public ShopType shopType;
}
