/*
 * Shared key constants for demand screens, and the separator that buildFilterKey joins filter
 * parts with.
 */
package com.cd673.app.demand;

public class DemandKeys {
	public static final String KEY_SHOP_TYPE = "shop_type";
	public static final String KEY_DEMAND_WORDS = "demand_key_words";
	public static final String KEY_DEMAND_NUM = "demand_num";
	
	
	public static final String SEPARATOR = "-";
}
