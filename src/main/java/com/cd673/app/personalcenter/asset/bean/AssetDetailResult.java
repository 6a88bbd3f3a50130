/*
 * Wraps the list of asset flow entries that fastjson reads from the "flow" key.
 */
package com.cd673.app.personalcenter.asset.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AssetDetailResult implements Serializable {
    @JSONField(name = "flow")
    public List<AssetDetailInfo> flow;
}
