/*
 * Shows a bottom-anchored, cancelable dialog where the user picks unique codes of one goods item.
 * The caller calls refresh, which writes the goods' spbh and spph values into two labels and
 * rebuilds the row list that the adapter also reads. It then pre-marks the rows whose codeId
 * appears in the default list, hands the limit and starting count to the adapter, and shows the
 * dialog. Rows are toggled inside the adapter. The confirm button closes the dialog and passes the
 * selected codes, in row order, to the registered listener.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.FSHModel001;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

public class UniqueCodeBottomChooseDialog extends Dialog {

    private FGTextView tvTitle;
    private FGTextView tvSPBH;
    private FGTextView tvSPPH;
    private FGTextView btnSure;
    private RecyclerView recyclerView;
    private UniqueCodeBottomChooseDialogAdapter adapter;
    private ProgressBar progressBar;

    /**
     * The adapter holds this same list instance, so refresh clears and refills it in place;
     * assigning a new list here would leave the adapter showing the old rows.
     */
    private List<ItemModel> objects = new ArrayList<>();

    /** ==================== 事件接口 ==================== **/

    private OnDialogDoneListener onDialogDoneListener = null;

    /**
     * All views and the adapter are built here, so refresh can be called right after construction.
     */
    public UniqueCodeBottomChooseDialog(Context context) {
        super(context, R.style.BaseBottomDialog);
        init();
    }

    private void init() {
        Window window = this.getWindow();
        // Full width and content height, pinned to the bottom edge, with a transparent window
        // background so only the layout's own shape shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(R.layout.dialog_unique_code_bottom_choose);

        tvTitle = findViewById(R.id.tv_title);
        btnSure = findViewById(com.ixrirex.firstgrid_android.R.id.btn_sure);
        tvSPBH = findViewById(com.ixrirex.firstgrid_android.R.id.tv_SPBH);
        tvSPPH = findViewById(com.ixrirex.firstgrid_android.R.id.tv_SPPH);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new UniqueCodeBottomChooseDialogAdapter(getContext(), objects);
        recyclerView.setAdapter(adapter);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog even when no listener is registered.
                dismiss();
                if(onDialogDoneListener != null) {
                    ArrayList<FSHModel001.GoodsBean.UniqueCodesBean> list = new ArrayList<>();
                    // Codes are collected in row order into a fresh list; with nothing selected
                    // the listener still gets an empty list.
                    for(ItemModel item :objects){
                        if(item.isSelected()){
                            list.add(item.getUniqueCode());
                        }
                    }
                    if(onDialogDoneListener != null)
                        onDialogDoneListener.onComplete(list);
                }
            }
        });
    }

    /**
     * A null goodsBean does nothing and the dialog is not shown. selectList supplies the rows,
     * default_selectList the codes to pre-select by codeId, and maxCount the cap that the adapter
     * applies to taps.
     */
    public void refresh(FSHModel001.GoodsBean goodsBean, List<FSHModel001.GoodsBean.UniqueCodesBean> selectList, List<FSHModel001.GoodsBean.UniqueCodesBean> default_selectList, int maxCount) {
        if(goodsBean == null) return;

        tvSPBH.setText(getContext().getString(R.string.GoodsCodeNum)+ Util.objectTostring(goodsBean.getSpbh()));
        tvSPPH.setText(getContext().getString(R.string.phwz)+ Util.objectTostring(goodsBean.getSpph()));

        int selected_count = 0;

        // Example: three codes in selectList and defaults whose codeIds match two of them give
        // three rows, two of them highlighted, and selected_count 2.
        if(selectList != null && selectList.size() != 0) {
            objects.clear();
            adapter.setMaxCount(maxCount);
            for(FSHModel001.GoodsBean.UniqueCodesBean item :selectList){
                ItemModel itemModel = new ItemModel();
                itemModel.setUniqueCode(item);
                objects.add(itemModel);

                if(default_selectList != null && default_selectList.size()>  0){
                    for(FSHModel001.GoodsBean.UniqueCodesBean default_item :default_selectList){
                        // equals is called on the default's codeId, so that value must not be
                        // null. The break counts a row once even if the default list repeats its
                        // codeId.
                        if (default_item.getCodeId().equals(item.getCodeId())){
                            itemModel.setSelected(true);
                            selected_count++;
                            break;
                        }
                    }
                }
            }

            // Seeding the adapter's counter with the pre-selected rows makes its limit check
            // include them.
            adapter.setSelectedCount(selected_count);
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty selectList clears the old rows and zeroes the limit and the count;
            // the dialog is still shown, with no rows.
            objects.clear();

            adapter.setMaxCount(0);
            adapter.setSelectedCount(0);
            adapter.notifyDataSetChanged();
        }

        show();
    }

    /** ==================== 实体类 ==================== */

    public static class ItemModel {
        /**
         * Flipped by the adapter on tap and read when confirming.
         */
        private boolean isSelected;

        private FSHModel001.GoodsBean.UniqueCodesBean uniqueCode;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public FSHModel001.GoodsBean.UniqueCodesBean getUniqueCode() {
            return uniqueCode;
        }

        public void setUniqueCode(FSHModel001.GoodsBean.UniqueCodesBean uniqueCode) {
            this.uniqueCode = uniqueCode;
        }
    }

    /** ==================== 事件接口 ==================== */

    public interface OnDialogDoneListener {
        /**
         * Called when the confirm button is pressed; the list may be empty.
         */
        void onComplete(ArrayList<FSHModel001.GoodsBean.UniqueCodesBean> uniqueCodesBeans);
    }

    /**
     * Passing null removes the listener, so confirming then only closes the dialog.
     */
    public void setOnDialogDoneListener(OnDialogDoneListener onDialogDoneListener) {
        this.onDialogDoneListener = onDialogDoneListener;
    }

}
