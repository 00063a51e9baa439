/*
 * A bottom-anchored action list that closes as soon as a row is tapped, with no selection state
 * and no confirm button. Subclasses fill modelsAll with source objects and objectsAll with their
 * display rows in loadData. The adapter draws objectsAll directly, and a tap passes the tapped
 * index and modelsAll at that same index to the listener. So the two lists must stay
 * index-aligned: row i of objectsAll must describe object i of modelsAll.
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

import com.ixrirex.firstgrid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单弹出底部选择
 */
public abstract class BaseBottomChooseDialog2<T> extends Dialog {
    protected RecyclerView recyclerView; //列表
    protected BaseBottomChooseDialogAdapter2 adapter;
    protected List<T> modelsAll = new ArrayList<>(); //原始数据用于保存
    /**
     * Handed by reference to the adapter, so it has to be changed in place with the lists kept at
     * equal length.
     */
    protected List<ItemModel> objectsAll = new ArrayList<>(); //原始数据转换成可以显示模型的数据，用于保存

    /**
     * 数据查询状态
     */
    protected boolean isLoading = false;

    /**
     * 获取底部选项实体实现类
     */
    public static class ItemModel {
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        private String content; //显示的内容
        public int getColor() {
            return color;
        }
        public void setColor(int color) {
            this.color = color;
        }
        private int color; //显示的颜色
    }
    public interface OnItemClickListener<T> {
        /**
         * 点击item时调用
         *
         * @param selectedPosition 点击的位置
         * @param selectedObj      点击的实体
         */
        void onItemClick(int selectedPosition, T selectedObj);
    }
    /**
     * May be null, in which case a tap only closes the dialog.
     */
    protected OnItemClickListener<T> itemClickListener;

    public BaseBottomChooseDialog2(Activity context) {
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

        setContentView(R.layout.dialog_bottom_choose2);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // objectsAll is shown as is, with no filtered copy, so list positions are also indexes
        // into modelsAll.
        adapter = new BaseBottomChooseDialogAdapter2(getContext(), objectsAll);
        adapter.setOnItemClickListener(new BaseBottomChooseDialogAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, tapping row 3 reports (3, modelsAll.get(3)) before the dialog
                // closes; if modelsAll is shorter than objectsAll, the get throws.
                if(itemClickListener!=null)itemClickListener.onItemClick(position,modelsAll.get(position));
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // The first load happens during construction, before subclass constructor bodies run.
        loadData();
    }

    /**
     * 加载数据时使用
     */
    protected abstract void loadData();

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }
    
    /**
     * 显示Dialog，没有数据时加载数据
     */
    @Override
    public void show() {
        super.show();
        // Loaded data is reused; a load starts only when nothing is loaded and none is running.
        if (isLoading || modelsAll.size() != 0) {
            return;
        }
        loadData();
    }

    /**
     * With no selection to set, position is used only for scrolling; out-of-range positions are
     * ignored once data exists, and with no data a load starts instead.
     */
    public void show(int position) {
        super.show();

        if (isLoading) {
            return;
        }

        //reload data for no data
        if (!isLoading && modelsAll.size() == 0) {
            loadData();
            return;
        }
        if (position < 0 || position >= objectsAll.size()) {
            return;
        }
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
        // The adapter is notified right away so that it doesn't draw rows that are gone; the next
        // show() reloads.
        modelsAll.clear();
        objectsAll.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新加载
     */
    public void reloadData() {
        // Both lists are emptied and the adapter notified before loadData, so stale rows are never
        // drawn while the new ones load.
        modelsAll.clear();
        objectsAll.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }
    public void setItemClickListener(OnItemClickListener<T> itemClickListener){
        this.itemClickListener=itemClickListener;
    }
}
