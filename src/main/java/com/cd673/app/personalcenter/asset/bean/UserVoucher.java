/*
 * Describes one voucher as parsed by fastjson, plus voucher type codes and a condition marker.
 */
package com.cd673.app.personalcenter.asset.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserVoucher implements Serializable {

	@JSONField(name = "end_at")
	public String end_at;

	@JSONField(name = "id")
	public String id;

	@JSONField(name = "money")
	public String money;
	@JSONField(name = "name")
	public String name;
	@JSONField(name = "start_at")
	public String start_at;

	@JSONField(name = "thershold")
	public String thershold;

	/**
	 * Type codes run 1, 2, 3 for active, used and over, each derived from the one before.
	 */
	public static final int TYPE_ACTIVE = 1;
	public static final int TYPE_USED = TYPE_ACTIVE + 1;
	public static final int TYPE_OVER = TYPE_USED + 1;

	public static String CONDITION_NO = "-1.00";

}
