/*
 * A bottom-anchored picker dialog with a search box, a list and a confirm button, whose rows come
 * from a subclass's loadData. Three lists hold its state: modelsAll keeps the source objects,
 * objectsAll keeps one display row per object, and objectsShow is the visible subset, which the
 * adapter reads directly. A search filters objectsAll into objectsShow on a worker thread and
 * swaps the result in on the UI thread. On confirm, the adapter's selected visible row is mapped
 * through positionInAll back to modelsAll and handed to the listener. The constructor already
 * calls loadData(false), before any subclass constructor body or field initializer has run.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 基础的底部选择spinner Dialog
 */
public abstract class BaseBottomChooseDialog<T> extends Dialog implements View.OnClickListener {
    /**
     * Kept so that search can post its filtered result back with runOnUiThread; subclasses can
     * also reach it.
     */
    protected Activity activity;
    protected FGEditText etSearch; //搜索框
    protected RecyclerView recyclerView; //列表
    protected ProgressBar progressBar;
    protected BaseBottomChooseDialogAdapter adapter;
    protected FGTextView btnSure;
    protected List<T> modelsAll = new ArrayList<>(); //原始数据用于保存
    protected List<ItemModel> objectsAll = new ArrayList<>(); //原始数据转换成可以显示模型的数据，用于保存
    /**
     * The adapter holds this exact list object, so it must only be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    protected List<ItemModel> objectsShow = new ArrayList<>(); //可以显示模型的数据
    protected int selectedAllPosition = -1; //已选择的objectsAll数据中的位置

    /**
     * 数据查询状态
     */
    protected boolean isLoading = false;
    /**
     * 设置Dialog完成时的回调
     */
    public void setOnDialogDoneListener(OnDialogDoneListener onDialogDoneListener) {
        this.onDialogDoneListener = onDialogDoneListener;
    }
    /**
     * Raw type, so onClick passes the T it resolves without a generic check; while it is null,
     * confirm only dismisses.
     */
    protected OnDialogDoneListener onDialogDoneListener = null;

    /**
     * Dialog完成时的回调接口
     */
    public interface OnDialogDoneListener<T> {
        /**
         * 选择结束时调用
         *
         * @param selectedPosition 选择的位置，当没有选择的时候为-1
         * @param selectedObj      选择的实体，当没有选择的时候为null
         */
        void onComplete(int selectedPosition, T selectedObj);
    }

    /**
     * 获取底部选项实体实现类
     */
    public static class ItemModel {
        public int getPositionInAll() {
            return positionInAll;
        }

        public void setPositionInAll(int positionInAll) {
            this.positionInAll = positionInAll;
        }
        /**
         * Read by onClick and by the empty-query branch of search to get from a visible row back
         * to the full lists; it does not change when objectsShow is filtered.
         */
        private int positionInAll; //在所有列表中的位置
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        private String content; //显示的内容
    }

    /**
     * activity is assigned before init, so loadData, which init calls, can already use it.
     */
    public BaseBottomChooseDialog(Activity context) {
        super(context, R.style.BaseBottomDialog4);
        this.activity = context;
        init();
    }

    private void init() {
        Window dialogWindow = getWindow();
        // Full width, height wrapping the content, pinned to the bottom edge, with a transparent
        // window background so only the layout's own background shows.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(R.layout.dialog_bottom_choose);
        btnSure = (FGTextView) findViewById(com.ixrirex.firstgrid_android.R.id.btn_sure);
        etSearch = (FGEditText) findViewById(com.ixrirex.firstgrid_android.R.id.et_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets objectsShow itself rather than a copy, so every later change to
        // objectsShow shows up after a notify call.
        adapter = new BaseBottomChooseDialogAdapter(getContext(), objectsShow);
        // Selection is kept inside the adapter's own row click handler, so nothing more happens
        // here.
        adapter.setOnItemClickListener(new BaseBottomChooseDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Search, Done and Go actions all run the trimmed query and consume
                // the event; any other action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    hideSoftInputWindow();
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        btnSure.setOnClickListener(this);

        // The first load runs during construction, so the data may already be present or loading
        // before show is called.
        loadData(false);
    }

    /**
     * 加载数据时使用
     */
    protected abstract void loadData(boolean hasDataWhenLoad);

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes, while getCurrentFocus can still find the
        // focused view.
        hideSoftInputWindow();
        super.dismiss();
    }

    @Override
    public void hide() {
        hideSoftInputWindow();
        super.hide();
    }

    @Override
    public void onClick(View v) {
        hideSoftInputWindow();
        // The dialog is dismissed first, so it also closes when a load is running, but in that
        // case no result is reported.
        if (v.getId() == com.ixrirex.firstgrid_android.R.id.btn_sure) {
            dismiss();
            //in loading
            if (isLoading) {
                return;
            }
            if (onDialogDoneListener != null) {
                // The selection is an index into objectsShow. For example, if it is 1 and
                // objectsShow.get(1).getPositionInAll() is 7, the listener gets (1,
                // modelsAll.get(7)); with no selection it gets (-1, null).
                int child = adapter.getSelectedPosition();

                T obj = null;
                // The size check keeps a selection from an older, longer list from throwing; such
                // a selection is reported with a null object.
                if (child != -1 && child < objectsShow.size()) {
                    obj = modelsAll.get(objectsShow.get(child).getPositionInAll());
                }
                onDialogDoneListener.onComplete(child, obj);
            }
        }
    }

    /**
     * 隐藏输入键盘
     */
    private void hideSoftInputWindow() {
        // Nothing is hidden when the service is missing, the input method is inactive or no view
        // has focus.
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            if (manager.isActive() && getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示Dialog，没有数据时加载数据
     */
    @Override
    public void show() {
        super.show();

        // Reopening reuses data that is already loaded; a load starts only when nothing is loaded
        // and none is running.
        if (isLoading || modelsAll.size() != 0) {
            return;
        }
        loadData(true);
    }

    /**
     * position is an index into objectsShow. When nothing is loaded yet, it is stored as the
     * selection before loading so it applies once rows arrive; out-of-range positions leave the
     * selection as it was.
     */
    public void show(int position) {
        super.show();

        if (isLoading) {
            return;
        }

        //reload data for no data
        if (!isLoading && modelsAll.size() == 0) {
            adapter.setSelectedPosition(position);
            loadData(true);
            return;
        }

        if (position < 0 || position >= objectsShow.size()) {
            return;
        }

        adapter.setSelectedPosition(position);
        // Redraws every row so that both the old and the new selection colors update, then brings
        // the chosen row into view.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(position);
    }

    /**
     * 显示Dialog
     *
     * @param isReload true 重新加载spinnerComponent , false 不重新加载spinnerComponent
     */
    public void show(boolean isReload) {
        super.show();
        if (isReload) {
            reloadData();
        }
    }

    /**
     * 删除所有缓存
     */
    /**
     * Replaces the lists with a load's models and their rows. Runs on the UI thread, where the
     * adapter reads objectsShow.
     */
    protected void setData(List<T> models, List<ItemModel> items) {
        // Does not notify the adapter or change its selection, so the caller has to call
        // notifyDataSetChanged after filling the lists.
        modelsAll.clear();
        modelsAll.addAll(models);
        objectsAll.clear();
        objectsAll.addAll(items);
        objectsShow.clear();
        objectsShow.addAll(objectsAll);
    }

    /**
     * Unlike reloadData it starts no load; because modelsAll is now empty, the next show() will
     * load.
     */
    public void clearData() {
        adapter.setSelectedPosition(-1);
        modelsAll.clear();
        objectsAll.clear();
        objectsShow.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新加载
     */
    public void reloadData() {
        // The selection is cleared first so that it can't point into the emptied list, and the
        // adapter is notified before loadData refills it.
        adapter.setSelectedPosition(-1);
        modelsAll.clear();
        objectsAll.clear();
        objectsShow.clear();
        adapter.notifyDataSetChanged();
        loadData(false);
    }

    /**
     * 搜索
     *
     * @param searchContent 搜索内容
     */
    private void search(final String searchContent) {
        if (isLoading) {
            return;
        }

        // With nothing loaded there is nothing to filter, so the query is ignored.
        if (modelsAll.size() == 0) {
            return;
        }

        // An index into the list as it stands before this search, or -1.
        int selectedShowPosition = adapter.getSelectedPosition();
        //空字符串
        if (TextUtils.isEmpty(searchContent)) {
            if (selectedShowPosition != -1) {
                // The visible index becomes a full-list index, because objectsShow is about to
                // become objectsAll again. For example, if the filtered rows are [A at 4, B at 9]
                // and B is selected at 1, the selection becomes 9. This holds only if each row's
                // positionInAll equals its index in objectsAll.
                selectedShowPosition = objectsShow.get(selectedShowPosition).getPositionInAll();
            }
            //重新加载所有数据
            objectsShow.clear();
            objectsShow.addAll(objectsAll);
            //选取原选项
            if (selectedShowPosition != -1) {
                adapter.setSelectedPosition(selectedShowPosition);
            }
            adapter.notifyDataSetChanged();
            return;
        }

        final int finalSelectedShowPosition = selectedShowPosition;
        //帅选选择
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int selectedPosition = finalSelectedShowPosition;
                //get useful component select which in all data
                ItemModel selectedObj = null;
                if (selectedPosition != -1) {
                    // The selected row is captured as an object and its index is reset, because
                    // its index in the filtered list has to be found again.
                    selectedObj = objectsShow.get(selectedPosition);
                    //reset selectedPosition
                    selectedPosition = -1;
                }

                final List<ItemModel> filtered = new ArrayList<>();
                for (int i = 0; i < objectsAll.size(); i++) {
                    // A case-sensitive substring match on each row's text, keeping the rows in
                    // objectsAll order.
                    if (Util.objectTostring(objectsAll.get(i).getContent()).contains(searchContent)) {
                        // The selection is matched by equal text, not by identity, so when several
                        // matching rows share that text, the last one added wins. If the selected
                        // row fails the query, the selection becomes -1.
                        if (selectedObj != null && Util.objectTostring(selectedObj.getContent()).equals(Util.objectTostring(objectsAll.get(i).getContent()))) {
                            selectedPosition = filtered.size();
                        }
                        filtered.add(objectsAll.get(i));
                    }
                }

                final int finalSelectedPosition = selectedPosition;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // objectsShow is changed only here on the UI thread, together with the new
                        // selection, so the adapter never draws a half-built list.
                        objectsShow.clear();
                        objectsShow.addAll(filtered);
                        //选取搜索语句有的选项之前原选项
                        adapter.setSelectedPosition(finalSelectedPosition);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
