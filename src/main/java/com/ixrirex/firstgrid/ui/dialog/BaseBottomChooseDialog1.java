/*
 * A bottom-anchored picker dialog with a title and Cancel and Sure buttons; tapping a row only
 * marks it as selected. Subclasses fill the lists in loadData: modelsAll holds the source objects,
 * and objectsShow holds the rows the adapter draws, each pointing back through positionInAll.
 * Nothing here copies objectsAll into objectsShow, so loadData has to fill objectsShow for any row
 * to appear. Sure dismisses the dialog and, when no load is running, reports the adapter's
 * selected row and its source object to the listener, while Cancel only dismisses. The constructor
 * calls loadData(false) before any subclass constructor body has run.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上面两个按钮，底部界面，点击item无反应的可选择的dialog
 */
public abstract class BaseBottomChooseDialog1<T> extends Dialog implements View.OnClickListener {
    protected RecyclerView recyclerView; //列表
    protected ProgressBar progressBar;
    protected BaseBottomChooseDialogAdapter1 adapter;
    protected FGTextView tvTitle;
    protected FGTextView btnCancel;
    protected FGTextView btnSure;
    protected List<T> modelsAll = new ArrayList<>(); //原始数据用于保存
    protected List<ItemModel> objectsAll = new ArrayList<>(); //原始数据转换成可以显示模型的数据，用于保存
    /**
     * Passed by reference to the adapter, so it must be refilled in place rather than replaced.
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
     * Raw type, so the T built in onClick reaches the listener without a generic check; while it
     * is null, Sure only closes the dialog.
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
         * Lets onClick turn a selected visible row back into its object in modelsAll.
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
     * No activity reference is kept, unlike the searchable dialog, because nothing here has to
     * post back to the UI thread.
     */
    public BaseBottomChooseDialog1(Activity context) {
        super(context, R.style.BaseBottomDialog4);
        init();
    }

    private void init() {
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // This layout adds a title view and a cancel button to the list and progress bar.
        setContentView(R.layout.dialog_bottom_choose1);
        tvTitle = (FGTextView) findViewById(R.id.tv_title);
        btnCancel = (FGTextView) findViewById(com.ixrirex.firstgrid_android.R.id.btn_cancel);
        btnSure = (FGTextView) findViewById(com.ixrirex.firstgrid_android.R.id.btn_sure);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter reads objectsShow directly; changes to it appear only after a notify call.
        adapter = new BaseBottomChooseDialogAdapter1(getContext(), objectsShow);
        // The adapter keeps its own selection on click, so nothing more is needed here.
        adapter.setOnItemClickListener(new BaseBottomChooseDialogAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);

        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        // Runs while the object is still being constructed, so subclass fields are not yet set at
        // this first call.
        loadData(false);
    }

    /**
     * 加载数据时使用
     */
    protected abstract void loadData(boolean hasDataWhenLoad);

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==com.ixrirex.firstgrid_android.R.id.btn_sure) {
            // The dialog closes even during a load; in that case no result is reported.
            dismiss();
            //in loading
            if (isLoading) {
                return;
            }
            if (onDialogDoneListener != null) {
                // For example, with selection 2 and objectsShow.get(2).getPositionInAll() equal to
                // 5, the listener gets (2, modelsAll.get(5)); with no selection, or one past the
                // end of objectsShow, the object is null.
                int child = adapter.getSelectedPosition();
                T obj = null;
                if (child != -1 && child < objectsShow.size()) {
                    obj = modelsAll.get(objectsShow.get(child).getPositionInAll());
                }
                onDialogDoneListener.onComplete(child, obj);
            }
        } else if (v.getId() == com.ixrirex.firstgrid_android.R.id.btn_cancel) {
            // Closes without calling the listener, the same as a touch outside or the back key,
            // which the setup allows.
            dismiss();
        }
    }

    /**
     * 显示Dialog，没有数据时加载数据
     */
    @Override
    public void show() {
        super.show();
        // Data that is already loaded is reused; a load starts only when nothing is loaded and
        // none is running.
        if (isLoading || modelsAll.size() != 0) {
            return;
        }
        loadData(true);
    }

    /**
     * position indexes objectsShow. With no data, it is stored as the selection before loading; an
     * out-of-range value is ignored once data exists.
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

        // A full notify repaints both the old and the new selection colors before scrolling to the
        // row.
        adapter.setSelectedPosition(position);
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
    public void clearData() {
        // Only empties the lists and the selection; loading waits for the next show().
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
        // The selection is reset so that it can't refer to a row in the emptied lists; loadData
        // then refills them.
        adapter.setSelectedPosition(-1);
        modelsAll.clear();
        objectsAll.clear();
        objectsShow.clear();
        adapter.notifyDataSetChanged();
        loadData(false);
    }
}
