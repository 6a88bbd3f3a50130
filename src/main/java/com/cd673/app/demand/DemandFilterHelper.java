/*
 * Builds the filter panel data and the filter query string for demand lists. fillFilters fills a
 * FilterInfo's filter items from its raw option lists according to shop type. buildFilterKey later
 * reads the selected keys back out of those same items and joins them into one string. The price
 * cap chosen by fillFilters is what buildFilterKey compares against to treat the upper price as
 * open-ended.
 */
package com.cd673.app.demand;

import android.text.TextUtils;

import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.filter.FilterHelper;
import com.cd673.app.common.filter.FilterInfo;
import com.cd673.app.common.filter.FilterPriceItemBean;
import com.cd673.app.common.filter.PriceFilterView;
import com.cd673.app.demand.bean.DemandSort;

import java.util.ArrayList;
import java.util.List;

public class DemandFilterHelper extends FilterHelper{

	/**
	 * One label per DemandSort constant, in declaration order, with type as key and description as
	 * value.
	 */
	public static List<CommonLabelBean> getSortLabels() {
		List<CommonLabelBean> labelBeans = new ArrayList<>();

		for(DemandSort sort : DemandSort.values()) {
			CommonLabelBean label = new CommonLabelBean();
			label.labelKey = sort.type;
			label.labelValue = sort.description;
			labelBeans.add(label);
		}

		return labelBeans;
	}

	/**
	 * 获得所有筛选窗口数据
	 * @param type  店铺类型
	 * @param info	筛选数据
	 */
	public static void fillFilters(ShopType type, FilterInfo info) {
		info.regionFilter	= createItem("所在地区", info.region, false);
		info.cateFilter		= createItem("店铺类目", info.cate, false);
		// goodsTag is the only filter that buildFilterKey reads with getMultiSelectedKeys; the
		// others are read as single selections.
		info.goodsTagFilter	= createItem("店铺标签", info.goodsTag, true);

		// The two type checks differ: filters split on TAOBAO/TAOBAOC here, while price splits on
		// TMALL/JD below. So a type in neither pair, or null, gets the mall and brand filters but
		// the smaller price range tagged TAOBAO.
		if(type != ShopType.TAOBAO && type != ShopType.TAOBAOC) {
			info.goodsTypeFilter	= createItem("商城类型", info.goodsType, false);
			info.brandTypeFilter    = createBrandTypeItem();
		} else {
			info.goodsLevelFilter 	= createItem("店铺等级", info.goodsLevel, false);
		}

		FilterPriceItemBean priceItem = new FilterPriceItemBean();
		if(type != ShopType.TMALL && type != ShopType.JD) {
			priceItem.shopType = ShopType.TAOBAO;
			priceItem.low = 0;
			priceItem.high = PriceFilterView.MAX_PRICE;
		} else {
			priceItem.shopType = ShopType.TMALL;
			priceItem.low = 0;
			priceItem.high = PriceFilterView.MAX_PRICE_LARGE;
		}

		info.priceFilter = priceItem;
	}

	/**
	 * 构建筛选字段
	 * @return	筛选字段
	 */
	public static String buildFilterKey(FilterInfo info) {
		// Parts are added in a fixed order (region, category, mall type, brand, level, tags,
		// price) and joined with DemandKeys.SEPARATOR. For example, region "12", category "3" and
		// price 100 up to the cap give "a12-c3-p100". A null info or no selections yields an empty
		// string.
		List<String> params = new ArrayList<>();

		if(info != null) {
			String region = getSingleSelectedKey(info.regionFilter);
			if(!TextUtils.isEmpty(region))
				params.add("a" + region);

			String cate = getSingleSelectedKey(info.cateFilter);
			if(!TextUtils.isEmpty(cate))
				params.add("c" + cate);

			String goodsType = getSingleSelectedKey(info.goodsTypeFilter);
			if(!TextUtils.isEmpty(goodsType))
				params.add("t" + goodsType);

			String brandType = getSingleSelectedKey(info.brandTypeFilter);
			// The brand key is added as is, with no letter prefix.
			if(!TextUtils.isEmpty(brandType))
				params.add(brandType);

			String goodsLevel = getSingleSelectedKey(info.goodsLevelFilter);
			if(!TextUtils.isEmpty(goodsLevel))
				params.add("l" + goodsLevel);

			String goodsTag = getMultiSelectedKeys(info.goodsTagFilter, "g");
			if(!TextUtils.isEmpty(goodsTag))
				params.add(goodsTag);

			if(info.priceFilter != null) {
				FilterPriceItemBean priceItem = info.priceFilter;
				String param;

				// A high price at or above the range's cap means no upper limit, so only the low
				// bound is sent; otherwise both are sent, e.g. low 0 and high 500 give "p0_p500".
				if(priceItem.shopType != ShopType.TMALL && priceItem.shopType != ShopType.JD) {
					if(priceItem.high >= PriceFilterView.MAX_PRICE)
						param = "p" + priceItem.low;

					else
						param = "p" + priceItem.low + "_p" + priceItem.high;

				} else if(priceItem.high >= PriceFilterView.MAX_PRICE_LARGE) {
					param = "p" + priceItem.low;

				} else {
					param = "p" + priceItem.low + "_p" + priceItem.high;
				}

				if(!TextUtils.isEmpty(param))
					params.add(param);
			}

		}

		return TextUtils.join(DemandKeys.SEPARATOR, params);
	}
}
