/*
 * Screen that lets the user reorder a list by long-press dragging. On create it reads the config
 * from SortDataManager, wraps each item in a SortModel named by the config's converter, and shows
 * the models in a RecyclerView with dragging enabled. If the config, converter or list is missing,
 * it finishes at once. On back press the items are written in their current order into the
 * config's own list object, stored in SortDataManager as the result, and RESULT_OK is set.
 */
package com.obtano.common.letterSearch.sort;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.cyvirel.base.DuokeBaseActivity;
import com.obtano.common.R;
import com.obtano.common.letterSearch.ToolbarShadowCompat;
import com.obtano.common.letterSearch.comment.SortModel;
import com.obtano.common.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**排序页面
 */
public class SortLongPressActivity extends DuokeBaseActivity {

    public static final int SORT_LONG_PRESS = 12345;
    private SortDataManager manager;
    private SortLongPressAdapter adapter;
    private SortConfig config;
    private List initList;
    private List<SortModel> list;
    private ToolbarShadowCompat toolbar;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before initConfig, so they exist even if the page finishes. finish()
        // does not end onCreate, so the isFinishing check is what skips toolbar and adapter setup,
        // which would fail on a null config or list.
        getView();
        initConfig();
        if (isFinishing()) {
            return;
        }
        setToolbar();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new SortLongPressAdapter(this, list);
        recyclerView.addItemDecoration(new DividerItemDecoration(1, 1, ContextCompat.getColor(mContext,R.color.line)));
        recyclerView.setAdapter(adapter);
        //设置拖拽
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter);
        callback.setLongPressDragEnabled(true);
        // A long press on a row starts a drag.
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
    }

    private void setToolbar() {
        setToolBar(toolbar, config.getTitle());
        //设置toolbar 文字的颜色、背景、返回键图标
        if (config.getToolbarTitleTextColor() != 0){
            toolbar.setTitleTextColor(config.getToolbarTitleTextColor());
        }
        if (config.getToolbarBackgroundColor() != 0){
            toolbar.setBackgroundColor(config.getToolbarBackgroundColor());
        }
        if (config.getToolbarNavigationIcon() != 0){
            toolbar.setNavigationIcon(config.getToolbarNavigationIcon());
        }
    }

    private void initConfig() {
        manager = SortDataManager.getInstance();
        config = manager.getConfig();
        if (config == null) {
            finish();
            return;
        }
        if (config.getConverter() == null) {
            finish();
            return;
        }
        initList = config.getList();
        // An empty list also ends the page, so list is only built when there is at least one item
        // to sort.
        if (initList == null || initList.size() < 1) {
            finish();
            return;
        }
        list = new ArrayList<>();
        SortModel model;
        for (Object t : initList) {
            model = new SortModel<>();
            model.setName(config.getConverter().toString(t));
            model.setData(t);
            list.add(model);
        }
    }

    private void getView() {
        toolbar = (ToolbarShadowCompat) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.markcommon_activity_sort_long_press;
    }

    @Override
    protected boolean useGetLayoutId() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The result and the sorted data are set before the default back handling runs.
        setResult(RESULT_OK);
        SortDataManager.getInstance().setSortData(getSortData());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        SortDataManager.getInstance().freed();
        super.onDestroy();
    }

    private List getSortData() {
        if (initList != null) {
            // Clears and refills the list held by the config, so the caller's original list object
            // ends up in the new order. Returns null when there are no models.
            initList.clear();
        }
        if (list != null && list.size() > 0) {

            for (SortModel model : list) {
                if (model != null){
                    initList.add(model.getData());
                }
            }
            return initList;
        }
        return null;
    }

}
