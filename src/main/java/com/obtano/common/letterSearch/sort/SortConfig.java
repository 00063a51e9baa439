/*
 * Holds the settings for the drag-to-sort page: the items to order, the page title, the converter
 * that turns each item into display text, and three toolbar styling values. You make a config by
 * filling a Builder through its chained setters and then calling builder(). That call passes every
 * builder field into a new SortConfig, with the list passed by reference. The config itself only
 * exposes getters.
 */
package com.obtano.common.letterSearch.sort;

import com.obtano.common.letterSearch.comment.StringConverter;

import java.util.List;

public class SortConfig<T> {

    private List<T> initList;
    private String title;
    private StringConverter converter;
    /**
     * The toolbar colours and icon default to 0, and the sort page treats 0 as not set, so it
     * keeps its own default styling for that value.
     */
    private int toolbarTitleTextColor;
    private int toolbarBackgroundColor;
    private int toolbarNavigationIcon;


    public List<T> getList() {
        return initList;
    }

    public String getTitle() {
        return title;
    }

    public StringConverter getConverter() {
        return converter;
    }

    public int getToolbarTitleTextColor() {
        return toolbarTitleTextColor;
    }

    public int getToolbarBackgroundColor() {
        return toolbarBackgroundColor;
    }

    public int getToolbarNavigationIcon() {
        return toolbarNavigationIcon;
    }

    /**
     * Takes each value from the builder as it stands, so a builder field that was never set
     * arrives as null or 0.
     */
    public SortConfig(Builder builder) {
        this.initList = builder.initList;
        this.title = builder.title;
        this.converter = builder.converter;
        this.toolbarTitleTextColor = builder.toolbarTitleTextColor;
        this.toolbarBackgroundColor = builder.toolbarBackgroundColor;
        this.toolbarNavigationIcon=builder.toolbarNavigationIcon;
    }


    public static class Builder<T> {

        private List<T> initList;
        private String title;
        private StringConverter converter;
        private int toolbarTitleTextColor;
        private int toolbarBackgroundColor;
        private int toolbarNavigationIcon;


        public Builder setInitList(List<T> initList) {
            this.initList = initList;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConverter(StringConverter converter) {
            this.converter = converter;
            return this;
        }

        public Builder setToolbarTitleTextColor(int toolbarTitleTextColor) {
            this.toolbarTitleTextColor = toolbarTitleTextColor;
            return this;
        }

        public Builder setToolbarBackgroundColor(int toolbarBackgroundColor) {
            this.toolbarBackgroundColor = toolbarBackgroundColor;
            return this;
        }

        public Builder setToolbarNavigationIcon(int toolbarNavigationIcon) {
            this.toolbarNavigationIcon = toolbarNavigationIcon;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new config that shares the builder's
         * list object.
         */
        public SortConfig builder() {
            return new SortConfig(this);
        }

    }


}
