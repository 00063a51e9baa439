/*
 * Shows a full-width, bottom-anchored list dialog in which the user picks one or several items.
 * Each item is an ItemModel that pairs display text with a data object and a selected flag. The
 * dialog shares two lists with the adapter: objectsAll holds every loaded item, and objectsShow
 * holds the items currently listed; the adapter reads objectsShow by reference, so every change to
 * it must be followed by a notify call. Subclasses supply items through loadData, which show()
 * triggers only when nothing is loaded and no load is running. A choice ends in one of two ways: a
 * single-select click when there is no confirm button, or the confirm button, which collects
 * selected items from objectsAll. Both paths dismiss the dialog and pass a list to
 * OnDialogDoneListener.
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选择弹出框基类
 */

public abstract class BaseBottomChooseCommonDialog<T> extends Dialog implements View.OnClickListener{

    protected Activity activity;

    //是否为多选
    private boolean isMultiple = false;
    // 用于单选时，是否能够取消已选中项
    private boolean isUseSureButton_placeholder_unused_guard = false;
    /**
     * Passed to the adapter, where in single-select mode it decides whether clicking the already
     * selected item clears it; multi-select always allows clearing.
     */
    private boolean isCanCancel = true;
    // 是否有确定按钮(没有时选中就关闭Dialog)
    private boolean isUseSureButton = false;
    //是否使用搜索功能
    private boolean isUseSearch = false;

    protected FGTextView tvLeft,tvTitle;
    protected RelativeLayout layoutSearch;
    protected FGEditText etSearch;
    protected RecyclerView recyclerView;
    protected BaseBottomChooseCommonDialogAdapter adapter;
    protected FGTextView btnSure;
    protected SideBar sideBar;
    protected ProgressBar progressBar;

    /**
     * Every loaded item. Selection is read from here on confirm, so items hidden by a search keep
     * their selected state and are still returned.
     */
    protected List<BaseBottomChooseCommonDialog.ItemModel> objectsAll = new ArrayList<>();
    /**
     * Items currently listed. The adapter holds this same list object, so it must be changed in
     * place with clear and addAll rather than reassigned.
     */
    protected List<BaseBottomChooseCommonDialog.ItemModel> objectsShow = new ArrayList<>();
    /**
     * Side bar letters in list order, with consecutive repeats collapsed; rebuilt on each search.
     */
    protected ArrayList<String> sideBarList = new ArrayList<>();
    protected boolean isShowSideBar = false;

    // 列表是否正在加载
    protected boolean isLoading = false;



    //回调处理
    protected OnDialogDoneListener onDialogDoneListener = null;

    public static class ItemModel<T>
    {
        private String content;//显示的文字
        private T dataBean;//点击后将对应的dataBean返回
        private boolean isSelected;//是否已选中

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public T getDataBean() {
            return dataBean;
        }

        public void setDataBean(T dataBean) {
            this.dataBean = dataBean;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Leaves isCanCancel at true, so a single-select click on the selected item clears it.
     */
    public BaseBottomChooseCommonDialog(Activity activity,boolean isMultiple,boolean isUseSureButton,boolean isUseSearch) {
        super(activity, R.style.BaseBottomDialog4);
        this.activity = activity;
        this.isMultiple = isMultiple;
        this.isUseSureButton = isUseSureButton;
        this.isUseSearch = isUseSearch;
        init();
    }

    public BaseBottomChooseCommonDialog(Activity activity,boolean isMultiple,boolean isCanCancel,boolean isUseSureButton,boolean isUseSearch)
    {
        super(activity, R.style.BaseBottomDialog4);
        this.activity = activity;
        this.isMultiple = isMultiple;
        this.isCanCancel = isCanCancel;
        this.isUseSureButton = isUseSureButton;
        this.isUseSearch = isUseSearch;
        init();
    }

    /**
     * Must run after the mode flags are assigned, because it hides the search bar and confirm
     * button and builds the adapter from them; isMultiple and isCanCancel are copied into the
     * adapter here, so changing them later has no effect there.
     */
    private void init() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(R.layout.dialog_bottom_choose);

        tvLeft = (FGTextView) findViewById(R.id.tv_left);
        tvTitle = (FGTextView) findViewById(R.id.tv_title);
        btnSure = (FGTextView) findViewById(com.ixrirex.firstgrid_android.R.id.btn_sure);
        layoutSearch = (RelativeLayout) findViewById(R.id.layout_search);
        etSearch = (FGEditText) findViewById(com.ixrirex.firstgrid_android.R.id.et_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        layoutSearch.setVisibility(this.isUseSearch ? View.VISIBLE : View.GONE);
        btnSure.setVisibility(this.isUseSureButton ? View.VISIBLE : View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // 禁止刷新动画
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setRemoveDuration(0);
        recyclerView.setItemAnimator(itemAnimator);
        // The adapter wraps objectsShow itself, which stays empty until a load or search fills it.
        adapter = new BaseBottomChooseCommonDialogAdapter(getContext(), objectsShow, this.isMultiple, this.isCanCancel);//初始数据给空列表
        adapter.setOnItemClickListener(new BaseBottomChooseCommonDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The adapter posts this callback 100 ms after the click, so its selection change
                // has already been applied when this runs.
                if (!isMultiple) {

                    // The adapter clears other selections only among listed items. After a search,
                    // an earlier choice may be hidden in objectsAll, so the first other selected
                    // item there is cleared to keep a single selection across the full list.
                    if (objectsShow.get(position).isSelected()) {
                        for (int i=0; i<objectsAll.size(); i++) {
                            if (!objectsAll.get(i).equals(objectsShow.get(position)) && objectsAll.get(i).isSelected()) {
                                objectsAll.get(i).setSelected(false);
                                break;
                            }
                        }
                    }

                    // Without a confirm button, a single-select click finishes the dialog at once
                    // and returns a one-element list holding the clicked item.
                    if (!isUseSureButton) {
                        dismiss();
                        if (onDialogDoneListener != null) {
                            List<ItemModel<T>> tempList = new ArrayList<>();
                            tempList.add(objectsShow.get(position));
                            onDialogDoneListener.onComplete(tempList);
                        }
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);

        //软键盘回车搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the action, so the editor does not also apply its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId ==EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    hideSoftInputWindow();
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        btnSure.setOnClickListener(this);

        // search() repeats this check, so an isShowSideBar value set after construction takes
        // effect at the next search.
        if (isShowSideBar) {
            adapter.setShowCatalog(true);
        } else {
            adapter.setShowCatalog(false);
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes away, while the focused view still has a valid
        // window token.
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
        if (v.getId() == com.ixrirex.firstgrid_android.R.id.btn_sure)
        {
            dismiss();

            // The dialog closes even while loading, but nothing is reported until loading has
            // finished.
            if (isLoading) return;
            if (onDialogDoneListener != null) {
                //构造数据返回
                List<ItemModel<T>> tempList = new ArrayList<>();
                // Collects from objectsAll rather than objectsShow, so selections hidden by the
                // current search filter are still returned.
                for (ItemModel itemModel:objectsAll) {
                    if (itemModel.isSelected) {
                        tempList.add(itemModel);
                    }
                }
                onDialogDoneListener.onComplete(tempList);
            }
        }

    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputWindow()
    {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token, so nothing is hidden when no view in the
        // dialog has focus.
        View focusView = getCurrentFocus();
        if (imm != null && imm.isActive() && focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 搜索
     * @param searchKey 搜索关键字
     */
    private void search(String searchKey)
    {
        // Does nothing while a load is running or when no items are loaded.
        if (isLoading || objectsAll.size() == 0) return;

        if (isShowSideBar) {
            adapter.setShowCatalog(true);
        } else {
            adapter.setShowCatalog(false);
        }

        // An empty key restores the full list. Otherwise each item whose content contains the key,
        // compared case-sensitively by String.contains, is kept in its original order.
        if (TextUtils.isEmpty(searchKey)) {
            objectsShow.clear();
            objectsShow.addAll(objectsAll);
            adapter.notifyDataSetChanged();
        } else {
            objectsShow.clear();

            for (int i=0; i<objectsAll.size(); i++) {
                if (Util.objectTostring(objectsAll.get(i).getContent()).contains(searchKey)) {
                    objectsShow.add(objectsAll.get(i));
                }
            }

            adapter.notifyDataSetChanged();
        }

        // 初始化侧边字母
        if (isShowSideBar) {

            sideBarList.clear();

            for (int i=0; i<objectsShow.size(); i++) {

                // The letter comes from the pinyin of the content's first character, upper-cased
                // and passed to Cn2Spell.getLetter; empty content passes an empty string instead.
                // The adapter derives its row headers the same way.
                String catalog = Cn2Spell.getLetter(TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase());

                // Only consecutive repeats are skipped: catalogs X, X, Y, X give X, Y, X, so the
                // side bar order follows the list order.
                if (sideBarList.size() > 0) {
                    if (!sideBarList.get(sideBarList.size()-1).equals(catalog)) {
                        sideBarList.add(catalog);
                    }
                } else {
                    sideBarList.add(catalog);
                }
            }

            String[] list = new String[sideBarList.size()];
            for (int i=0; i<sideBarList.size(); i++) {
                list[i] = sideBarList.get(i);
            }

            sideBar.setDataResource(list);

            // Registered again on every search so the callback scans the current objectsShow. It
            // scrolls to the first listed item whose catalog matches the picked letter, ignoring
            // case, and does nothing if none matches.
            sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                @Override
                public void onSelectStr(int index, String selectStr) {
                    for (int i=0; i<objectsShow.size(); i++) {

                        String catalog =  Cn2Spell.getLetter(TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase());

                        if (selectStr.equalsIgnoreCase(catalog)) {

                            recyclerView.smoothScrollToPosition(i);
                            return;
                        }
                    }
                }
            });



            // The side bar is made visible only here, after a search with isShowSideBar set;
            // clearData hides it again.
            sideBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新数据
     */
    protected abstract void loadData();//具体的子类来实现

    @Override
    public void show() {
        super.show();
        // Loads only on the first show or after clearData; a dialog reopened with items keeps its
        // list, selection and filter.
        if (!isLoading && objectsAll.size() == 0)
        {
            loadData();
        }
    }

    /**
     *  展示并定位滚动到指定位置
     */
    public void show(int showPosition) {
        super.show();
        // While a load is running the dialog just appears. Otherwise an empty dialog starts
        // loading and ignores showPosition, and a loaded one scrolls only when showPosition lies
        // within objectsShow: with five listed items, 3 scrolls but 5 does not.
        if (isLoading) return;
        if (!isLoading && objectsAll.size() == 0)
        {
            loadData();
        } else {

            if (showPosition >= 0 && showPosition < objectsShow.size()) {
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(showPosition);
            }
        }
    }

    /**
     * 展示
     * @param reloadData 是否重新加载数据
     */
    public void show(boolean reloadData)
    {
        super.show();
        // reloadData runs even if a load is already in progress.
        if (reloadData) {
            reloadData();
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Unlike reloadData, this does not start a new load; the next show() will, because
        // objectsAll is now empty.
        objectsAll.clear();
        objectsShow.clear();
        adapter.notifyDataSetChanged();

        sideBarList.clear();
        sideBar.setVisibility(View.GONE);
    }

    /**
     * 重新加载数据
     */
    public void reloadData()
    {
        objectsAll.clear();
        objectsShow.clear();
        // Notifies before loading so the adapter does not bind positions of the items just
        // removed.
        adapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * 设置回调
     * @param listener 选择完成的回调
     */
    public void setOnDialogDoneListener(OnDialogDoneListener<T> listener)
    {
        this.onDialogDoneListener = listener;
    }

    /**
     * 选择完成的回调接口
     */
    public interface OnDialogDoneListener<T>
    {
        /**
         * Receives the chosen items; after a confirm-button press the list is empty if nothing was
         * selected.
         */
        public void onComplete(List<ItemModel<T>> itemModels);
    }
}
