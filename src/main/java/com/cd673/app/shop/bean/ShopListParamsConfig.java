/*
 * Bundles the query settings for a shop list: shop type, keywords, sort, a special-only flag and
 * filter info. Builder collects values through chained setters, and build() copies them into a new
 * config, so later changes to the builder do not reach configs already built. The config keeps
 * public setters, so it stays mutable after construction. Both classes implement Serializable.
 */
package com.cd673.app.shop.bean;

import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.filter.FilterInfo;
import com.cd673.app.shop.bean.filterenum.ShopSort;

import java.io.Serializable;

public class ShopListParamsConfig implements Serializable {
    private ShopType shopType;
    private String keyWords;
    private ShopSort shopSort;
    private boolean isSpecial;
    private FilterInfo shopFilterInfo;

    /**
     * The constructor is public, so a config can also be made from a Builder directly. Builder
     * fields that were never set arrive as null, or as false for isSpecial.
     */
    public ShopListParamsConfig(Builder builder) {
        this.shopType = builder.shopType;
        this.keyWords = builder.keyWords;
        this.shopSort = builder.shopSort;
        this.isSpecial = builder.isSpecial;
        this.shopFilterInfo = builder.shopFilterInfo;
    }

    public ShopType getShopType() {
        return shopType;
    }

    public void setShopType(ShopType shopType) {
        this.shopType = shopType;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public ShopSort getShopSort() {
        return shopSort;
    }

    public void setShopSort(ShopSort shopSort) {
        this.shopSort = shopSort;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public FilterInfo getShopFilterInfo() {
        return shopFilterInfo;
    }

    public void setShopFilterInfo(FilterInfo shopFilterInfo) {
        this.shopFilterInfo = shopFilterInfo;
    }

    /**
     * One Builder can produce several configs, because each build() reads the builder's values at
     * that moment.
     */
    public static class Builder implements Serializable {
        private ShopType shopType;
        private String keyWords;
        private ShopSort shopSort;
        private boolean isSpecial;
        private FilterInfo shopFilterInfo;

        public Builder shopType(ShopType shopType) {
            this.shopType = shopType;
            return this;
        }

        public Builder keyWords(String keyWords) {
            this.keyWords = keyWords;
            return this;
        }

        public Builder shopSort(ShopSort shopSort) {
            this.shopSort = shopSort;
            return this;
        }

        /**
         * Despite the getter-style name, this is a chained setter that returns the builder.
         */
        public Builder isSpecial(boolean isSpecial) {
            this.isSpecial = isSpecial;
            return this;
        }

        public Builder shopFilterInfo(FilterInfo shopFilterInfo) {
            this.shopFilterInfo = shopFilterInfo;
            return this;
        }

        public ShopListParamsConfig build() {
            return new ShopListParamsConfig(this);
        }

    }
}
