package com.cd673.app.common.search;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;
import java.util.List;

/**
 * List of hot search words; each entry has a category and words.
 */
public class SearchHotWordsResult implements Serializable {

    @b(b = "hot")
    public List<SearchWordsInfo> hotWordsInfos;

}
