/*
 * Full-screen search over the rows held by the SearchDataManager singleton: typing filters them,
 * and the adapter shows the matches or an empty view. The config and data are read in onCreate,
 * and the activity finishes at once when there is no config. Rows are also kept in a map keyed by
 * the listener's checkedUniqueness. Bus events carrying the config's update code use that map to
 * add or replace a row and then re-sort by pinyin. Entry and exit use the platform transition from
 * API 21, the ActivityTransition library on the search field below that, or no animation when the
 * has_animation extra is false.
 */
package com.obtano.common.letterSearch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Transition;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.kogitune.activity_transition.ActivityTransition;
import com.kogitune.activity_transition.ExitActivityTransition;
import com.cyvirel.base.DuokeBaseActivity;
import com.obtano.common.R;
import com.obtano.common.letterSearch.comment.PinyinComparator;
import com.obtano.common.letterSearch.comment.SearchConfig;
import com.obtano.common.letterSearch.comment.SearchDataManager;
import com.obtano.common.letterSearch.comment.SearchListener;
import com.obtano.common.letterSearch.comment.SortModel;
import com.obtano.common.widget.ClearEditText;
import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * T is the item type handed to the listener; update event payloads are cast to it without a check.
 */
public class SearchDetailActivity<T> extends DuokeBaseActivity {

    /**
     * Intent extra key; when true the screen animates entry and exit, choosing the mechanism by
     * API level.
     */
    public static final String HAS_ANIMATION = "has_animation";
    View line;
    ListView listView;
    ClearEditText etSearch;
    TextView emptyView;
    /**
     * Full row list that filter scans; replaced by a new sorted list on each add or update.
     */
    private ArrayList<SortModel> sourceDateList;
    private SearchSectionAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Reused for filter results; the adapter holds this same list, so it is cleared and refilled
     * in place.
     */
    private ArrayList<SortModel> localList;
    private SearchConfig config;
    /**
     * Rows keyed by checkedUniqueness, so each key holds one row; nulled in onDestroy.
     */
    private HashMap<String, SortModel> sourceDateMap;
    TextView searchCancel;
    private boolean hasAnimation;
    /**
     * Set only on the pre-API-21 animated path, and used by back() only on that path.
     */
    private ExitActivityTransition exitTransition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiveEvent();
        // Views must be looked up before showView or the animation setup touch them.
        getView();
        if (getIntent() != null) {
            hasAnimation = getIntent().getBooleanExtra(HAS_ANIMATION, false);
        }
        // From API 21 the animation is left to the platform transition, so the views show at once;
        // below it, initEtSearchAnimation shows them when its enter animation ends.
        if (hasAnimation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上
            showView();
        } else {
            if (hasAnimation) {
                initEtSearchAnimation(savedInstanceState);
            } else {
                showView();
            }
        }
        config = SearchDataManager.getInstance().getConfig();
        localList = new ArrayList<>();
        sourceDateMap = new HashMap<>();
        pinyinComparator = new PinyinComparator();
        // Every later step reads the config, so without one the activity finishes before any
        // adapter or listener is set up.
        if (config == null) {
            finish();
            return;
        }
        // Search mode: rows get no letter headers, and the listener is told fromSearch is true.
        adapter = new SearchSectionAdapter(sourceDateList, this, null);
        adapter.setFromSearch(true);
        adapter.setLayoutAndListener(config.getListener(), config.getLayoutId());
        listView.setAdapter(adapter);

        // The list and the map share the same SortModel instances.
        sourceDateList = (ArrayList<SortModel>) SearchDataManager.getInstance().getData();
        SearchListener listener = config.getListener();
        if (sourceDateList != null && listener != null) {
            for (SortModel model : sourceDateList) {
                // Rows with the same uniqueness key collapse to the last one in the map, while
                // sourceDateList keeps them all until the first update rebuilds it.
                sourceDateMap.put(listener.checkedUniqueness(model.getData()), model);
            }
        }
        init();
    }

    private void getView() {
        searchCancel = (TextView) findViewById(R.id.search_cancel);
        etSearch = (ClearEditText) findViewById(R.id.et_search);
        line = findViewById(R.id.item_line);
        listView = (ListView) findViewById(R.id.lv);
        emptyView = (TextView) findViewById(R.id.empty_view);

    }

    /**
     * Reveals the cancel button, divider and list; called at once or after the enter animation,
     * depending on the path in onCreate.
     */
    private void showView() {
        searchCancel.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    private boolean addTransitionListener() {
        final Transition transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    StatusUtils.setStatusBarWhite(SearchDetailActivity.this);

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Remove the listener to ensure onTransitionEnd() is
                    // never called again.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
            return true;
        }
        // No shared element enter transition is set.
        return false;
    }

    private void init() {
        etSearch.setHint(config.getSearchHint());
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.search_icon_gray);
        // Bounds left 5dp, top 0, right 25dp, bottom 20dp give a 20dp square icon offset 5dp into
        // its slot.
        drawable.setBounds(DensityUtil.dip2px(this, 5), 0, DensityUtil.dip2px(this, 25), DensityUtil.dip2px(this, 20));
        etSearch.setCompoundDrawables(drawable, null, null, null);
        // The clear icon is drawn 15dp square.
        int size = DensityUtil.dip2px(this, 15);
        etSearch.setDrawable(ContextCompat.getDrawable(mContext, R.mipmap.markcommon_search_ic_delete), size, size);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters, so emptying the field hides the empty view and gives the
                // adapter a null list.
                filter(s.toString());
            }
        });


        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void filter(String keyword) {
        // Filtering is a case-insensitive substring test on the listener's sortBy key, so
        // "ab" matches "Cab". Models with an empty key never match.
        //根据输入框输入值的改变来过滤搜索
        if (!TextUtils.isEmpty(keyword)) {
            // Because the adapter was given this same object last time, clearing it changes the
            // adapter's rows before the notify in updateListView.
            localList.clear();
            for (SortModel model : sourceDateList) {
                String keyStr = config.getListener().sortBy(model.getData());
                if (!TextUtils.isEmpty(keyStr) && keyStr.toUpperCase().contains(keyword.toUpperCase())) {
                    localList.add(model);
                }
            }
            // The keyword goes to the adapter, which passes it to setItemView for each row.
            adapter.updateListView(localList, keyword);
        } else {
            // An empty keyword shows no rows rather than the full list.
            adapter.updateListView(null, "");
        }
        // The empty view appears only for a non-empty keyword with no matches: "zz" over keys
        // "Cab" and "Dog" shows it, while "" never does.
        if ((adapter.getDataList() != null && adapter.getDataList().size() > 0) || TextUtils.isEmpty(keyword)) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the adapter after the listener's onItemClick. The two config flags are
     * independent: one posts EVENT_CLOSE_SEARCH_ACTIVITY on RxBus, the other finishes this screen,
     * and both may apply.
     */
    public void onItemClick() {
        if (config.isSearchItemFinish()) {
            RxBus.getInstance().post(new BaseEvent<>(SearchEvent.EVENT_CLOSE_SEARCH_ACTIVITY));
        }
        if (config.isSearchDetailItemFinish()) {
            finish();
        }
    }

    /**
     * Exit mirrors the entry path chosen in onCreate: platform reverse transition from API 21, the
     * library's exit animation below it, else a plain finish.
     */
    private void back() {
        if (hasAnimation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SearchDetailActivity.this.supportFinishAfterTransition();
        } else {
            if (hasAnimation) {
                exitTransition.exit(SearchDetailActivity.this);
            } else {
                SearchDetailActivity.this.finish();
            }
        }
    }

    /**
     * Runs the library enter animation into the search field with a duration of 300. The list,
     * divider and cancel button appear only when it ends, and are hidden again when the exit
     * animation starts.
     */
    private void initEtSearchAnimation(Bundle savedInstanceState) {
        //        开关联动画
        exitTransition = ActivityTransition.with(getIntent())
                .duration(300)
                .enterListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        showView();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                })
                .to(findViewById(R.id.et_search))
                .start(savedInstanceState);

        exitTransition.exitListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                searchCancel.setVisibility(View.INVISIBLE);
                line.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Only events with the config's update code are handled; their payload is cast to T unchecked
     * and passed to addOrUpdateItem.
     */
    @Override
    public void onReceiveEvent(int event_code, BaseEvent event) {
        super.onReceiveEvent(event_code, event);
        if (event_code == config.getUpdateEventCode()) {
            addOrUpdateItem((T) event.getData());
        }
    }

    /**
     * Items are keyed by checkedUniqueness, so a repeated key replaces the earlier model instead
     * of adding a second row. The list is rebuilt from the map's values alone, re-sorted by pinyin
     * and shown in full, or filtered by the current keyword when one is typed.
     */
    public void addOrUpdateItem(T data) {
        SearchListener listener = config.getListener();
        // After onDestroy the map is null, so a late update event is dropped here.
        if (data == null || sourceDateMap == null || listener == null) return;
        SortModel sortModel = new SortModel();
        sortModel.setName(listener.sortBy(data));
        sortModel.setData(data);
        // Name and section letter both come from the listener's sortBy string.
        setSortLetter(sortModel, listener.sortBy(data));
        sourceDateMap.put(listener.checkedUniqueness(data), sortModel);

        // A new list built from the map values, so both the adapter and filter see the update; map
        // order is arbitrary, hence the sort.
        sourceDateList = new ArrayList<>(sourceDateMap.values());
        Collections.sort(sourceDateList, pinyinComparator);
        // With a keyword typed, the new row is shown only if it matches.
        String keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            adapter.setData(sourceDateList);
        } else {
            filter(keyword);
        }
    }


    /**
     * The section letter is the upper-cased first letter of the name's short pinyin. Empty pinyin,
     * a PinyinException, or a first character outside A-Z such as a digit all give "#". Every row
     * therefore gets a one-character letter, which the adapter reads with charAt(0).
     */
    public void setSortLetter(SortModel sortModel, String name) {
        String sortString = null;
        try {
            String shortPinyin = PinyinHelper.getShortPinyin(name);
            sortString = TextUtils.isEmpty(shortPinyin) ? "#" : shortPinyin.substring(0, 1).toUpperCase();
        } catch (PinyinException e) {
            e.printStackTrace();
            sortString = "#";
        }
        if (sortString.matches("[A-Z]")) {
            sortModel.setSortLetters(sortString);
        } else {
            sortModel.setSortLetters("#");
        }
    }

    /**
     * Routed through back() so the system back key uses the same exit path as the cancel button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public int getLayoutId() {
        return R.layout.markcommon_activity_detail_search;
    }

    @Override
    protected boolean useGetLayoutId() {
        return true;
    }


    /**
     * Nulling the map makes addOrUpdateItem return early for events arriving afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(localList != null){
            localList.clear();
            localList = null;
        }

        if(sourceDateMap != null){
            sourceDateMap.clear();
            sourceDateMap = null;
        }

    }
}
