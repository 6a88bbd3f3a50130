/*
 * Holds the hot search words parsed from a JSON object's "hot" array.
 */
package com.cd673.app.common.search;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SearchHotWordsResult implements Serializable {

    @JSONField(name = "hot")
    public List<SearchWordsInfo> hotWordsInfos;

}
