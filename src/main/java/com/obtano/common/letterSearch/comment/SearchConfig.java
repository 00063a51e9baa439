/*
 * Holds the settings of a letter-indexed search list screen: layout, toolbar look, search bar,
 * side letter bar, sorting, selection mode, initial data and the item callbacks. Values are
 * collected on the nested Builder through chained setters, and build() copies them into a new
 * config. After that, setInitList is the only way to change a config. The Builder's defaults, not
 * the field initializers here, decide the result, because the constructor overwrites every field
 * with the builder's value.
 */
package com.obtano.common.letterSearch.comment;

import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SearchConfig<T> {

    private int layoutId;//布局
    private boolean showSearch = false;//是否显示搜索条
    private SearchListener<T> listener;//回调
    /**
     * The true initializers on refresh, loadMore and showSideBar never survive construction,
     * because the Builder leaves those flags false unless its setters are called.
     */
    private boolean refresh = true;//是否可以刷新
    private boolean loadMore = true;//是否可以加载更多
    private String title;//标题
    private boolean showSideBar = true;//是否显示字母栏
    private View rightView;//Toolbar右边可插入控件
    /**
     * The Builder can only produce these three values. It stays 0 unless hasAddOrUpdateEventCode
     * is called, and that call picks one of the other two.
     */
    private int updateEventCode;//默认0:不需要监听;999900:监听更新;999901:监听添加或删除
    private List<T> initList; // 初始数据源
    private String rightTitle; //toolBar 右侧标题
    private String searchHint; // SearchView hint
    private boolean searchDetailItemFinish = false; //SearchDetailItem 点击是否直接结束页面
    private boolean searchItemFinish = false; //SearchItem 点击是否直接结束页面
    /**
     * Null unless the Builder's setStringConverter was called.
     */
    private StringConverter stringConverter; // 将对象转为字符串
    private boolean isShowLableFirstLetter; // 左侧姓名列表 是否需要显示 首字母标签
    /**
     * A new PinyinComparator unless the Builder's default was replaced, possibly with null.
     */
    private Comparator<T> defaultComparator; // 默认排序规则
    /**
     * Null when addComparator was never called, so readers must check for null before iterating.
     */
    private List<Comparator<T>> comparators; // 添加按其他方式排序
    private boolean isMultiSelectMode; // 是否多选模式
    /**
     * This and the four toolbar values below are plain ints and stay 0 when their Builder setter
     * is not called.
     */
    private int searchViewBackground; // searchView 背景
    private int toolbarTitleTextColor; // 标题栏 标题 颜色
    private int toolbarBackgroundColor; // 标题栏 背景色
    private int toolbarNavigationIcon; // 标题栏 回退按钮图标
    private int toolbarRightTitleTextColor; // 标题栏 右侧文字颜色


    public int getLayoutId() {
        return layoutId;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    public SearchListener<T> getListener() {
        return listener;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowSideBar() {
        return showSideBar;
    }

    public View getRightView() {
        return rightView;
    }

    public int getUpdateEventCode() {
        return updateEventCode;
    }

    /**
     * Returns the same list object that was handed to setInitData or setInitList, not a copy.
     */
    public List<T> getInitList() {
        return initList;
    }

    public void setInitList(List<T> initList) {
        this.initList = initList;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public boolean isSearchDetailItemFinish() {
        return searchDetailItemFinish;
    }

    public boolean isSearchItemFinish() {
        return searchItemFinish;
    }

    public StringConverter getStringConverter() {
        return stringConverter;
    }

    /**
     * May return null. Otherwise it holds the comparators in the order they were added.
     */
    public List<Comparator<T>> getComparators() {
        return comparators;
    }

    public boolean isShowLableFirstLetter() {
        return isShowLableFirstLetter;
    }

    public Comparator<T> getDefaultComparator() {
        return defaultComparator;
    }

    public boolean isMultiSelectMode() {
        return isMultiSelectMode;
    }

    public int getSearchViewBackground() {
        return searchViewBackground;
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

    public int getToolbarRightTitleTextColor() {
        return toolbarRightTitleTextColor;
    }

    /**
     * Copies every Builder field one by one, so a field added to the Builder must also be copied
     * here or it silently keeps its Java default. The parameter is a raw Builder, so the generic
     * comparator fields are assigned unchecked.
     */
    public SearchConfig(Builder builder) {
        this.layoutId = builder.layoutId;
        this.showSearch = builder.showSearch;
        this.listener = builder.listener;
        this.refresh = builder.refresh;
        this.loadMore = builder.loadMore;
        this.title = builder.title;
        this.showSideBar = builder.showSideBar;
        this.rightView = builder.rightView;
        this.updateEventCode = builder.updateEventCode;
        this.initList = builder.initList;
        this.rightTitle = builder.rightTitle;
        this.searchHint = builder.searchHint;
        this.searchDetailItemFinish = builder.searchDetailItemFinish;
        this.searchItemFinish = builder.searchItemFinish;
        this.stringConverter = builder.stringConverter;
        this.isShowLableFirstLetter = builder.isShowLableFirstLetter;
        this.defaultComparator = builder.defaultComparator;
        this.comparators = builder.comparators;
        this.isMultiSelectMode = builder.isMultiSelectMode;
        this.searchViewBackground = builder.searchViewBackground;
        this.toolbarTitleTextColor = builder.toolbarTitleTextColor;
        this.toolbarBackgroundColor = builder.toolbarBackgroundColor;
        this.toolbarNavigationIcon = builder.toolbarNavigationIcon;
        this.toolbarRightTitleTextColor = builder.toolbarRightTitleTextColor;
    }

    /**
     * The setters return the raw Builder type, so a chain ending in build() yields a raw
     * SearchConfig that callers assign to a typed one.
     */
    public static class Builder<T> {
        /**
         * These four toolbar fields are public, so they can also be assigned directly instead of
         * through their setters.
         */
        public int toolbarBackgroundColor;
        public int toolbarTitleTextColor;
        private int layoutId;//布局
        private boolean showSearch = false;//是否显示搜索条
        private SearchListener<T> listener;//回调
        /**
         * refresh, loadMore and showSideBar have no initializer, so they reach the config as false
         * unless set.
         */
        private boolean refresh;//是否可以刷新
        private boolean loadMore;//是否可以加载更多
        private String title;//标题
        private boolean showSideBar;//是否显示字母栏
        private View rightView;//Toolbar右边可插入控件
        private int updateEventCode;//默认0:不需要监听;999900:监听更新;999901:监听添加或删除
        private List<T> initList; // 初始数据源
        private String rightTitle; //toolBar 右侧标题
        private String searchHint; // SearchView hint
        private boolean searchDetailItemFinish = false; //SearchDetailItem 点击是否直接结束页面
        private boolean searchItemFinish = false; //SearchItem 点击是否直接结束页面
        private StringConverter stringConverter; // 将对象转为字符串
        /**
         * Defaults to true, unlike the other boolean flags.
         */
        private boolean isShowLableFirstLetter = true; // 左侧姓名列表 是否需要显示 首字母标签
        /**
         * A raw Comparator, with a new PinyinComparator for each builder. It reaches the config
         * through an unchecked assignment to Comparator<T>.
         */
        private Comparator defaultComparator = new PinyinComparator(); // 默认排序规则
        /**
         * A raw list that is created lazily by addComparator and stays null until then.
         */
        private List<Comparator> comparators; // 添加按其他方式排序
        private boolean isMultiSelectMode; // 是否多选模式
        private int searchViewBackground; // searchView 背景
        public int toolbarNavigationIcon;
        public int toolbarRightTitleTextColor;

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }


        public Builder showSearchView(boolean showSearch) {
            this.showSearch = showSearch;
            return this;
        }


        public Builder canRefresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }


        public Builder canLoadMore(boolean loadMore) {
            this.loadMore = loadMore;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder showSideBar(boolean showSideBar) {
            this.showSideBar = showSideBar;
            return this;
        }


        public Builder setListener(SearchListener<T> listener) {
            this.listener = listener;
            return this;
        }


        /**
         * Passing true stores 999901 and passing false stores 999900. Never calling this leaves 0.
         */
        public Builder hasAddOrUpdateEventCode(boolean hasAddOrUpdateEventCode) {
            this.updateEventCode = hasAddOrUpdateEventCode ? 999901 : 999900;
            return this;
        }

        /**
         * Keeps the given View object itself, so the same view instance ends up in the config.
         */
        public Builder setToolBarRightView(View rightView) {
            this.rightView = rightView;
            return this;
        }


        /**
         * Stores the caller's list by reference, so later changes to that list are visible through
         * the built config.
         */
        public Builder setInitData(List<T> initList) {
            this.initList = initList;
            return this;
        }


        public Builder setRightTitle(String rightTitle) {
            this.rightTitle = rightTitle;
            return this;
        }


        public Builder setSearchHint(String searchHint) {
            this.searchHint = searchHint;
            return this;
        }


        public Builder setSearchDetailItemFinish(boolean searchDetailItemFinish) {
            this.searchDetailItemFinish = searchDetailItemFinish;
            return this;
        }


        public Builder setSearchItemFinish(boolean searchItemFinish) {
            this.searchItemFinish = searchItemFinish;
            return this;
        }


        public Builder setStringConverter(StringConverter stringConverter) {
            this.stringConverter = stringConverter;
            return this;
        }


        public Builder setShowLableFirstLetter(boolean isShowLableFirstLetter) {
            this.isShowLableFirstLetter = isShowLableFirstLetter;
            return this;
        }


        /**
         * Replaces the Pinyin default, and null is accepted as well.
         */
        public Builder setDefaultComparator(Comparator defaultComparator) {
            this.defaultComparator = defaultComparator;
            return this;
        }


        /**
         * Creates the list on the first call, keeps call order and accepts the same comparator
         * twice. The built config shares this list, so adding after build() also changes configs
         * already built from this builder.
         */
        public Builder addComparator(Comparator comparator) {
            if (comparators == null)
                this.comparators = new ArrayList<>();
            this.comparators.add(comparator);
            return this;
        }


        public Builder setMultiSelectMode(boolean isMultiSelectMode) {
            this.isMultiSelectMode = isMultiSelectMode;
            return this;
        }


        public Builder setSearchViewBackground(int searchViewBackground) {
            this.searchViewBackground = searchViewBackground;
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

        public Builder setToolbarRightTitleTextColor(int toolbarRightTitleTextColor) {
            this.toolbarRightTitleTextColor = toolbarRightTitleTextColor;
            return this;
        }

        /**
         * Each call makes a new config from the current values, so one builder can build several.
         * Those configs still share the list and View references.
         */
        public SearchConfig build() {
            return new SearchConfig(this);
        }
    }
}
