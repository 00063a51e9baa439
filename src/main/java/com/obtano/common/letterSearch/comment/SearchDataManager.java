/*
 * Holds, in one process-wide instance from getInstance, a SearchConfig plus a full and an initial
 * item list that other code reads and writes. The lists are kept by reference, not copied.
 */
package com.obtano.common.letterSearch.comment;

import java.util.ArrayList;
import java.util.List;

public class SearchDataManager<T> {

    private List<T> mList = new ArrayList<>();//全部数据
    private List<T> initList = new ArrayList<>();//初始数据
    private SearchConfig config;
    private static SearchDataManager instance;

    public static SearchDataManager getInstance() {
        if (null == instance)
            synchronized (SearchDataManager.class) {
                if (null == instance) {
                    instance = new SearchDataManager();
                }
            }

        return instance;
    }

    public SearchConfig getConfig() {
        return config;
    }

    public void setConfig(SearchConfig config) {
        this.config = config;
    }

    public void setData(List<T> list) {
        this.mList = list;
    }


    public List<T> getData() {
        return mList;
    }

    public List<T> getInitList() {
        return initList;
    }

    public void setInitList(List<T> initList) {
        this.initList = initList;
    }

    /**
     * Because the stored lists are the caller's own, clear() also empties those lists. After this
     * call every getter returns null until new values are set.
     */
    public void freed() {
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        if (initList != null) {
            initList.clear();
            initList = null;
        }
        config = null;
    }
}
