/*
 * Stores recent search words per search type in one SharedPreferences file, with one string entry
 * per type. Each item is a SearchWordsInfo serialized to JSON, and items are joined with a
 * three-comma separator, newest first, up to eight. addHistory reads, dedupes, reorders and
 * rewrites the whole string. getHistory and getHistoryLabels split and parse it back, and
 * clearHistory drops it. One shared instance is created on the first getInstance call.
 */
package com.cd673.app.common.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cd673.app.common.bean.CommonLabelBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zuo.biao.library.util.JsonUtil;

public class SearchUtils {

    private static final String HISTORY_PREF_NAME = "search_history";
    private static final String HISTORY_KEY_PREFIX = "history_words_";
    private static final String SEPARATOR = ",,,";
    private static final int MAX_HISTORY_SIZE = 8;

    private static SearchUtils instance;
    private SearchUtils(Context context){
        preferences = context.getSharedPreferences(HISTORY_PREF_NAME,Context.MODE_PRIVATE);
    }

    /**
     * Holding the application context keeps the singleton from holding on to the calling activity;
     * later calls ignore their context argument.
     */
    public static synchronized SearchUtils getInstance(Context context){
        if(instance == null){
            instance = new SearchUtils(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences preferences;

    /**
     * 添加历史记录
     */
    public void addHistory(SearchType type,SearchWordsInfo info){

        // Entries lacking either a category or words are silently dropped.
        if(info == null || TextUtils.isEmpty(info.category) || TextUtils.isEmpty(info.words)){
            return;
        }

        // The JSON string is both the stored value and the identity used for duplicate checks, so
        // the same words under another category count as a separate entry.
        String historyKey = JsonUtil.toJSONString(info);

        String rawHistory = getRawHistory(type);
        List<String> historyInfos = null;

        if(!TextUtils.isEmpty(rawHistory)){
            //拆分已保存的记录
            String[] keys = rawHistory.split(SEPARATOR);
            historyInfos = new ArrayList<>(Arrays.asList(keys));
        }

        // With nothing stored yet, the new entry becomes the whole saved string with no separator.
        if(historyInfos == null || historyInfos.size() <= 0){
            saveHistory(type,historyKey);
            return;
        }

        String existItem = "";

        for(int i = 0;i < historyInfos.size();i++){
            if(historyKey.equals(historyInfos.get(i))){
                existItem = historyInfos.get(i);
                break;
            }
        }

        // A matching entry is moved rather than duplicated: it is removed here and reinserted at
        // the front.
        if(!TextUtils.isEmpty(existItem)){
            //删除重复的数据
            historyInfos.remove(existItem);
        }

        historyInfos.add(0,historyKey);

        //删除多余的数据
        if(historyInfos.size() > MAX_HISTORY_SIZE){
            historyInfos.remove(historyInfos.size() - 1);
        }

        //保存至本地
        StringBuilder builder = new StringBuilder();
        // The separator goes only between items, so splitting returns exactly the stored entries.
        for (int i = 0; i < historyInfos.size(); i++) {
            if(i != historyInfos.size() - 1){
                builder.append(historyInfos.get(i) + SEPARATOR);
            }else{
                builder.append(historyInfos.get(i));
            }

        }

        saveHistory(type,builder.toString());
    }

    private void saveHistory(SearchType type,String value){

        SharedPreferences.Editor editor = preferences.edit();
        // The key is the prefix plus the type's description, for example history_words_shop, which
        // gives each search type its own list.
        editor.putString(HISTORY_KEY_PREFIX + type.description,value);
        // commit writes to disk before returning.
        editor.commit();
    }

    /**
     * Returns entries in stored order, newest first; a missing entry yields an empty list, never
     * null.
     */
    public List<SearchWordsInfo> getHistory(SearchType type){

        List<SearchWordsInfo> historyInfos = new ArrayList<>();

        String rawHistory = getRawHistory(type);

        if(!TextUtils.isEmpty(rawHistory)){
            //拆分已保存的记录
            String[] keys = rawHistory.split(SEPARATOR);
            List<String> temp = new ArrayList<>(Arrays.asList(keys));

            if(temp != null && !temp.isEmpty()){
                for(String key : temp){
                    SearchWordsInfo wordsInfo = JsonUtil.parseObject(key,SearchWordsInfo.class);
                    historyInfos.add(wordsInfo);
                }
            }

        }

        return historyInfos;
    }

    private String getRawHistory(SearchType type){
        // Returns null when nothing is stored or after clearHistory.
        return preferences.getString(HISTORY_KEY_PREFIX + type.description,null);
    }

    public void clearHistory(SearchType type){
        SharedPreferences.Editor editor = preferences.edit();
        // Storing null removes the key, so later reads get the null default.
        editor.putString(HISTORY_KEY_PREFIX + type.description,null);
        editor.commit();
    }

    /**
     * Selects which stored list is used; description is part of the preference key, so changing it
     * would leave existing history unread.
     */
    public enum SearchType{
        SHOP("shop"),DEMAND("demand");

        private SearchType(String description){
            this.description = description;
        }

        public String description;
    }

    /**
     * Maps each stored entry to a label for the history grid, with the category as key and the
     * words as value.
     */
    public List<CommonLabelBean> getHistoryLabels(SearchType type){
        List<CommonLabelBean> beans = new ArrayList<>();

        List<SearchWordsInfo> wordsInfos = getHistory(type);

        if(wordsInfos != null && !wordsInfos.isEmpty()){

            for(SearchWordsInfo info : wordsInfos){
                CommonLabelBean bean = new CommonLabelBean();
                bean.labelKey = info.category;
                bean.labelValue = info.words;

                beans.add(bean);
            }

        }

        return beans;
    }

    /**
     * Same mapping as getHistoryLabels, but for a supplied list; null or empty input gives an
     * empty list.
     */
    public List<CommonLabelBean> toLabelBeans(List<SearchWordsInfo> wordsInfos){
        List<CommonLabelBean> beans = new ArrayList<>();

        if(wordsInfos != null && !wordsInfos.isEmpty()){

            for(SearchWordsInfo info : wordsInfos){
                CommonLabelBean bean = new CommonLabelBean();
                bean.labelKey = info.category;
                bean.labelValue = info.words;

                beans.add(bean);
            }

        }

        return beans;
    }
}
