package com.cd673.app.common.search;

import com.alibaba.fastjson.a.b;

import java.io.Serializable;

/**
 * One search term: addHistory requires both category and words to be non-empty.
 */
public class SearchWordsInfo implements Serializable{

    @b(b = "category")
    public String category;

    @b(b = "words")
    public String words;

}
