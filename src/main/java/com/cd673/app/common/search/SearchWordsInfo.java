/*
 * Search word and its category; history storage and hot-word parsing both use these JSON names.
 */
package com.cd673.app.common.search;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchWordsInfo implements Serializable{

    @JSONField(name = "category")
    public String category;

    @JSONField(name = "words")
    public String words;

}
