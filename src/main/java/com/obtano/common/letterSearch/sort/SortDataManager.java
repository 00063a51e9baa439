/*
 * Process-wide holder that hands a SortConfig to the sort page and carries the reordered list back
 * to the caller. The config is set before the page opens and cleared by freed() when the page is
 * destroyed. The sorted list stays until clearList() is called.
 */
package com.obtano.common.letterSearch.sort;

import java.util.ArrayList;
import java.util.List;

public class SortDataManager<T> {

    private static SortDataManager instance;
    private SortConfig config;
    private List<T> sortList;

    /**
     * Creates the single shared instance on the first call and returns the same one afterwards.
     */
    public static SortDataManager getInstance() {
        if (instance == null) {
            synchronized (SortDataManager.class) {
                if (instance == null) {
                    instance = new SortDataManager();
                }
            }
        }
        return instance;
    }

    public SortConfig getConfig() {
        return config;
    }

    public void setConfig(SortConfig config) {
        this.config = config;
    }

    public void setSortData(List<T> list) {
        if (sortList == null) {
            sortList = new ArrayList<>();
        }
        sortList = list;
    }

    public List<T> getSortList() {
        return sortList;
    }

    public void clearList() {
        if (sortList != null) {
            sortList = null;
        }
    }

    public void freed() {
        this.config = null;
    }

}
