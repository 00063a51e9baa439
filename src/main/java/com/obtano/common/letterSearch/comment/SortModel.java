package com.obtano.common.letterSearch.comment;

/**
 * One entry of the letter-sorted search list: the text it sorts and searches by, its first
 * letter ("#" for no letter), whether the current filter shows it, and the caller's own item.
 */
public class SortModel<T> {
    private String name;
    private String sortLetters;
    private boolean showItem = true;
    private T data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isShowItem() {
        return showItem;
    }

    public void setShowItem(boolean showItem) {
        this.showItem = showItem;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
