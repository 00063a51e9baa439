/*
 * Shows a list of items grouped under first letters, with a letter side bar, pull-to-refresh,
 * load-more paging and a search box. A subclass supplies a SearchConfig through getConfig; its
 * listener turns each item into a SortModel, giving the name via sortBy and the map key via
 * checkedUniqueness. setSortLetter adds pinyin sort letters, and the configured comparator keeps
 * the list sorted for SearchSectionAdapter. Pages come from the subclass's getData and return
 * through onGetDataSuccess, which merges them into sourceDateMap and rebuilds sourceDateList. The
 * search box either filters rows in place, in multi-select mode, or hands the list to
 * SearchDataManager and opens SearchDetailActivity.
 */
package com.obtano.common.letterSearch;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.kogitune.activity_transition.ActivityTransitionLauncher;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.cyvirel.base.DuokeBaseActivity;
import com.obtano.common.R;
import com.obtano.common.letterSearch.comment.SearchConfig;
import com.obtano.common.letterSearch.comment.SearchDataManager;
import com.obtano.common.letterSearch.comment.SearchListener;
import com.obtano.common.letterSearch.comment.SideBar;
import com.obtano.common.letterSearch.comment.SortModel;
import com.obtano.common.refreshLayout.LoadingMoreView;
import com.obtano.common.refreshLayout.OnRefreshListenerAdapter;
import com.obtano.common.refreshLayout.RefreshLayout;
import com.obtano.common.widget.ClearEditText;
import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.utils.DensityUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 首字母查找界面
 *
 * @param <T>
 */

public abstract class SearchActivity<T> extends DuokeBaseActivity implements SearchView<T> {


    /**
     * Created in onCreate, then cleared and set to null in onDestroy; this class itself adds no
     * subscriptions to it.
     */
    protected CompositeDisposable mSubscriptions;//Rx订阅集合


    private ToolbarShadowCompat toolbar = null;//标题
    private LinearLayout toolBarRight; //标题栏添加右侧布局
    private TextView rightView; //标题栏文字


    private ClearEditText etSearch;//搜索框

    private RefreshLayout refreshLayout;//刷新布局
    private ListView listView;//数据类表

    private SearchSectionAdapter sectionAdapter;//适配器

    /**
     * Keyed by listener.checkedUniqueness, so it holds at most one SortModel per key. A later item
     * with the same key replaces the earlier one.
     */
    private HashMap<String, SortModel<T>> sourceDateMap;//数据集合
    /**
     * onGetDataSuccess and addOrUpdateItem replace this reference with a fresh sorted copy of the
     * map's values. initConfig and reComparator change it in place.
     */
    private List<SortModel> sourceDateList;//数据集合

    private TextView dialog;
    private SideBar sidebar;
    private String[] letters;//首字母数字组

    /**
     * Every sort in this class uses this comparator; reComparator replaces it.
     */
    private Comparator defaultComparator;//默认排序接口

    public SearchConfig config;
    private SearchListener listener;


    private FrameLayout frameLayout;
    private LinearLayout mDuokecommonSearchContainer;
    /**
     * Starts at 1, is reset to 1 on refresh and goes up by one on each load-more.
     */
    private int pageIndex = 1;
    private SearchDataManager manager;

    /**
     * The order matters: views are found before init, which calls listView.setAdapter. init stores
     * config before initView, initSideBar and initRefreshLayout read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiveEvent();
        mSubscriptions = new CompositeDisposable();
        getView();
        init();
        initView();
        initSideBar();
        initListView();
        initRefreshLayout();
        // The automatic refresh only starts when the config's initial list put nothing into the
        // list.
        if (sourceDateList != null && sourceDateList.size() < 1) {
            refreshLayout.startRefresh();
        }
    }

    private void getView() {

        toolbar = (ToolbarShadowCompat) findViewById(R.id.toolbar);
        toolBarRight = (LinearLayout) findViewById(R.id.toolbar_right);
        rightView = (TextView) findViewById(R.id.right_view);

        etSearch = (ClearEditText) findViewById(R.id.et_search);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.lv);
        dialog = (TextView) findViewById(R.id.dialog);
        sidebar = (SideBar) findViewById(R.id.sidebar);

        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        mDuokecommonSearchContainer = (LinearLayout) findViewById(R.id.markcommon_search_container);
    }

    /**
     * When the config has no default comparator, this returns before the listener, the manager's
     * config and the adapter are set.
     */
    private void init() {
        sourceDateMap = new HashMap<>();
        sourceDateList = new ArrayList<>();
        manager = SearchDataManager.getInstance();
        config = getConfig();

        defaultComparator = config.getDefaultComparator();
        if (defaultComparator == null) {
            return;
        }

        if (config == null) {
            finish();
        }

        listener = config.getListener();
        manager.setConfig(config);


        initConfig();

        // The adapter gets the same list object that initConfig later fills in place, so
        // notifyDataSetChanged is enough there. Methods that replace the list must call setData
        // instead.
        sectionAdapter = new SearchSectionAdapter<>(sourceDateList, this, null, config.isShowLableFirstLetter());
        if (listener != null)
            sectionAdapter.setLayoutAndListener(listener, config.getLayoutId());
        listView.setAdapter(sectionAdapter);
    }

    /**
     * 刷新数据时从config 中获取新数据
     */
    protected void refreshWithData() {
        initConfig();
        if (sourceDateList != null && sourceDateList.size() > 0)
            listView.smoothScrollToPosition(0);
        sectionAdapter.notifyDataSetChanged();

    }

    /**
     * 初始化配置 SearchConfig中存储的初始化数据
     */
    private void initConfig() {
        List initList = null;
        if (config != null) {
            initList = config.getInitList();
        }

        if (initList != null && initList.size() > 0) {
            for (Object data : initList) {
                if (data != null) {
                    SortModel sortModel = new SortModel();
                    sortModel.setName(listener.sortBy(data));
                    sortModel.setData(data);
                    setSortLetter(sortModel, listener.sortBy(data));

                    // Entries that share a uniqueness key replace the previous entry in both the
                    // map and the list.
                    SortModel oldModel = sourceDateMap.put(listener.checkedUniqueness(data), sortModel);
                    if (oldModel != null) {
                        sourceDateList.remove(oldModel);
                    }
                    sourceDateList.add(sortModel);
                }
            }


            // Sorting after the merge makes the list order follow the comparator, whatever order
            // the items were added in.
            Collections.sort(sourceDateList, defaultComparator);

        }
        etSearch.setVisibility(config.isShowSearch() ? View.VISIBLE : View.GONE);

        if (config.getRightView() != null) {
            // Existing children are removed first, so repeated initConfig calls leave only one
            // right view.
            if (toolBarRight.getChildCount() != 0) {
                toolBarRight.removeAllViews();
            }
            toolBarRight.addView(config.getRightView());
        }
        if (!TextUtils.isEmpty(config.getRightTitle())) {
            rightView.setText(config.getRightTitle());
            rightView.setVisibility(View.VISIBLE);
        }
        // A value of 0 means not set for this colour and the resource below, so the current look
        // is kept.
        if (this.config.getToolbarRightTitleTextColor() != 0) {
            rightView.setTextColor(this.config.getToolbarRightTitleTextColor());
        }

        if (getConfig().getSearchViewBackground() != 0) {
            mDuokecommonSearchContainer.setBackgroundResource(getConfig().getSearchViewBackground());
        }

        etSearch.setHint(this.config.getSearchHint());

        setToolbar();

    }

    /**
     * Zero values leave the toolbar's title colour, background and icon unchanged. The navigation
     * click goes through the overridable toolbarNavigationIconClicked, whose default is
     * onBackPressed.
     */
    private void setToolbar() {
        setToolBar(toolbar, config.getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarNavigationIconClicked();
            }
        });
        if (getConfig().getToolbarTitleTextColor() != 0) {
            toolbar.setTitleTextColor(getConfig().getToolbarTitleTextColor());
        }
        if (getConfig().getToolbarBackgroundColor() != 0) {
            toolbar.setBackgroundColor(getConfig().getToolbarBackgroundColor());
        }
        if (getConfig().getToolbarNavigationIcon() != 0) {
            toolbar.setNavigationIcon(getConfig().getToolbarNavigationIcon());
        }
    }

    private void initView() {
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightTitleClick();
            }
        });

        // setCompoundDrawables draws the drawable using its own bounds, so they are set first. The
        // bounds come to 20 by 20 after dip2px, shifted 5 to the right.
        Drawable drawableLeft = ContextCompat.getDrawable(mContext, R.mipmap.search_icon_gray);
        drawableLeft.setBounds(DensityUtil.dip2px(this, 5), 0,
                DensityUtil.dip2px(this, 25), DensityUtil.dip2px(this, 20));
        etSearch.setCompoundDrawables(drawableLeft, null, null, null);

        // In multi-select mode, typing filters the rows on this screen. Otherwise a click on the
        // search box opens the detail screen.
        if (getConfig().isMultiSelectMode()) {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Matching is a case-insensitive substring test on the name: filter "an" shows
                    // a row named "Zhang", because "AN" occurs in "ZHANG". An empty filter shows
                    // every row and restores the side bar as the config says.
                    String filterStr = editable.toString().trim();
                    if (TextUtils.isEmpty(filterStr)) {
                        for (SortModel sortModel : sourceDateList) {
                            sortModel.setShowItem(true);
                        }
                        sidebar.setVisibility(config.isShowSideBar() ? View.VISIBLE : View.GONE);
                    } else {
                        for (SortModel sortModel : sourceDateList) {
                            if (sortModel.getName().toUpperCase().contains(filterStr.toUpperCase())) {
                                sortModel.setShowItem(true);
                            } else {
                                sortModel.setShowItem(false);
                            }
                        }
                        sidebar.setVisibility(View.GONE);
                    }

                    sectionAdapter.notifyDataSetChanged();
                }
            });
        } else {
            etSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current list is handed to SearchDataManager before the activity starts.
                    // From Lollipop on, etSearch is the shared element named "shared_search";
                    // earlier versions animate from the clicked view through
                    // ActivityTransitionLauncher.
                    manager.setData(sourceDateList);
                    Intent intent = new Intent(SearchActivity.this, SearchDetailActivity.class);
                    intent.putExtra("has_animation", true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(SearchActivity.this, etSearch, "shared_search");
                        startActivity(intent, optionsCompat.toBundle());
                    } else {
                        ActivityTransitionLauncher.with(SearchActivity.this).from(view).launch(intent);
                    }
                }
            });
        }
    }

    /**
     * For EVENT_ADD_OR_UPDATE the event data is cast to T without a check. The close event
     * finishes this screen.
     */
    @Override
    protected void onReceiveEvent(int code, BaseEvent event) {
        super.onReceiveEvent(code, event);
        if (code == SearchEvent.EVENT_ADD_OR_UPDATE) {
            T data = (T) event.getData();
            addOrUpdateItem(data);
        } else if (code == SearchEvent.EVENT_CLOSE_SEARCH_ACTIVITY) {
            finish();
        }
    }


    /**
     * Same handoff as the search box click, but with "has_animation" false and no transition.
     */
    protected void toSearchDetailActivity() {
        manager.setData(sourceDateList);
        Intent intent = new Intent(this, SearchDetailActivity.class);
        intent.putExtra("has_animation", false);
        startActivity(intent);
    }

    public void refresh() {
        refreshLayout.startRefresh();
    }


    /**
     * The refresh or load-more indicator is finished first, even when dataList is null or empty. A
     * refresh clears the map, so the page replaces everything; a load-more page merges by key.
     * Example: if the map holds a and b, a load-more page of b' and c gives a, b', c, while a
     * refresh page holding only c gives just c.
     */
    @Override
    public void onGetDataSuccess(List<T> dataList, boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefreshing();
            sourceDateMap.clear();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (listener != null && dataList != null && dataList.size() > 0) {
            for (T data : dataList) {
                if (data != null) {
                    SortModel sortModel = new SortModel();
                    sortModel.setName(listener.sortBy(data));
                    sortModel.setData(data);
                    setSortLetter(sortModel, listener.sortBy(data));
                    sourceDateMap.put(listener.checkedUniqueness(data), sortModel);
                }
            }
        }

        // HashMap values come out in no set order, so the sort here sets the display order.
        sourceDateList = new ArrayList<SortModel>(sourceDateMap.values());
        Collections.sort(sourceDateList, defaultComparator);
        if (sectionAdapter != null) {
            sectionAdapter.setData(sourceDateList);
        }
    }

    /**
     * Wraps one item the same way as a page item and re-sorts. It returns silently for null data,
     * when no listener was set, or after onDestroy has set the map to null.
     */
    protected void addOrUpdateItem(T data) {
        if (data == null || sourceDateMap == null || listener == null) {
            return;
        }

        SortModel sortModel = new SortModel();
        sortModel.setName(listener.sortBy(data));
        sortModel.setData(data);
        setSortLetter(sortModel, listener.sortBy(data));
        sourceDateMap.put(listener.checkedUniqueness(data), sortModel);

        sourceDateList = new ArrayList<SortModel>(sourceDateMap.values());
        Collections.sort(sourceDateList, defaultComparator);
        sectionAdapter.setData(sourceDateList);
    }

    @Override
    public void isLastPage() {

    }

    /**
     * Sort letters are either "#" or uppercase pinyin initials, so the first character compared is
     * a letter or '#'.
     */
    public void updateSideBar(boolean judge) {
        // The first visible adapter position is used directly as an index into sourceDateList.
        // Only a side bar letter equal to the first character of the sort letters is highlighted.
        int firstPos = listView.getFirstVisiblePosition();
        SortModel sortModel = sourceDateList.get(firstPos);
        String sortModelStr = sortModel.getSortLetters();
        letters = sidebar.getLetters();
        for (int i = 0; i < letters.length; i++) {
            if (sortModelStr.substring(0, 1).equals(letters[i])) {
                sidebar.OnStartFling(i, false, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 下拉刷新相关
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(config.isRefresh());
        refreshLayout.setEnableLoadMore(config.isLoadMore());
        refreshLayout.setHeaderView(new ProgressLayout(mContext));
        refreshLayout.setBottomView(new LoadingMoreView(mContext));
        refreshLayout.setTargetView(listView);
        refreshLayout.setOnRefreshListener(new OnRefreshListenerAdapter() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getData(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData(pageIndex);
            }
        });
    }

    /**
     * Called with 1 on refresh and with the next page number on load-more.
     */
    protected abstract void getData(int pageIndex);

    /**
     * 初始化ListView
     */
    private void initListView() {
        // The listener keeps the last scroll state because onScroll does not receive it. The side
        // bar follows the list only during touch scrolling or a fling, and only while the side bar
        // itself is not flinging.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
                // When scrolling settles and the side bar is not flinging, OnStopFling is called.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!sidebar.getIsFling()) {
                        sidebar.OnStopFling();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if ((this.scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL // 滑动事件（手指尚未离开）
                        || this.scrollState == OnScrollListener.SCROLL_STATE_FLING)) {
                    if (!sidebar.getIsFling()) {
                        updateSideBar(false);
                    }
                }
            }
        });
    }

    /**
     * 初始化SideBar
     */
    private void initSideBar() {
        sidebar.setVisibility(config.isShowSideBar() ? View.VISIBLE : View.GONE);
            sidebar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {
                @Override
                public void onLetterChanged(String s) {
                    if (sectionAdapter != null) {
                        int pos = sectionAdapter.getPositionForSection(s.charAt(0));
                        if (pos != -1) {
                            listView.setSelection(pos);
                        }
                    }
                }
            });
        sidebar.setTextView(dialog);
    }


    /**
     * 根据名称的拼音设置排序字母
     *
     * @param date
     */
    public void setSortLetter(SortModel sortModel, String date) {
        if (TextUtils.isEmpty(date)) {
            sortModel.setSortLetters("#");
            return;
        }

        String pinyin = null;
        String sortString = "#";

        try {
            pinyin = PinyinHelper.getShortPinyin(date);
            sortString = pinyin.substring(0, 1).toUpperCase();
        } catch (PinyinException e) {
            e.printStackTrace();
        }

        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            sortModel.setSortLetters(pinyin.toUpperCase());
        } else {
            sortModel.setSortLetters("#");
        }
    }


    /**
     * init stores the result in config, but initConfig, setToolbar and initView call getConfig
     * again for some options. Returning a different object on a later call would mix settings.
     */
    protected abstract SearchConfig getConfig();

    @Override
    public int getLayoutId() {
        return R.layout.markcommon_activity_search;
    }

    @Override
    protected boolean useGetLayoutId() {
        return true;
    }

    /**
     * After the lists and map are set to null, addOrUpdateItem returns early. manager.freed
     * releases the shared manager that received the config and list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            mSubscriptions.clear();
            mSubscriptions = null;
        }

        if (sourceDateList != null) {
            sourceDateList.clear();
            sourceDateList = null;
        }
        if (sourceDateMap != null) {
            sourceDateMap.clear();
            sourceDateMap = null;
        }

        manager.freed();
    }

    /**
     * item点击事件
     */
    public void onItemClick() {
        if (config.isSearchItemFinish()) {
            finish();
        }

    }


    /**
     * 设置是否按A-Z 排列
     *
     * @param needSort true 为按照A-Z排列显示
     */
    protected void setAZMode(boolean needSort) {
        sectionAdapter.setShowFirstLetter(needSort);
        sidebar.setVisibility(needSort == true ? View.VISIBLE : View.GONE);
    }

    /**
     * 重新设置数据比较器
     *
     * @param comparator
     */
    protected void reComparator(Comparator comparator) {
        Collections.sort(sourceDateList, comparator);
        sectionAdapter.notifyDataSetChanged();
        this.defaultComparator = comparator;
    }

    /**
     * 获取数据比较器
     */
    protected Comparator getDefaultComparator() {
        return this.defaultComparator;
    }

    protected void toolbarNavigationIconClicked() {
        onBackPressed();
    }

    /**
     * toolbar右侧点击事件
     */
    protected abstract void rightTitleClick();

    /**
     * 获取原始数据对象
     *
     * @return
     */
    protected List<SortModel> getSourceData() {
        return this.sourceDateList;
    }

    /**
     * 设置下拉刷新是否可用
     */
    protected void canRefresh(boolean refresh) {
        refreshLayout.setEnableRefresh(refresh);
    }

    /**
     * 获取标题栏对象
     *
     * @return
     */
    protected ToolbarShadowCompat getToolbar() {
        return this.toolbar;
    }

    protected SearchSectionAdapter getSectionAdapter() {
        return this.sectionAdapter;
    }

}
