/*
 * Shows DDKJBZ records as wrapped tags whose text comes from getBZ, each with a delete button that
 * is visible only in edit mode. Item clicks reach the base item listener only when not editing,
 * and delete clicks reach the delete listener only when editing. setEdit rebuilds every row
 * through notifyDataChanged, so the button visibility follows the new mode.
 */
package com.ixrirex.firstgrid.ui.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDKJBZ;

/**
 * 现实端备注标签控件
 * Methods:  setData(datas)
 * ------
 * setEdit(boolean)
 * ------
 * setOnItemClickListener((View view, int position)    // 非编辑状态下，点击Item
 * ------
 * setOnDeleteClickListener((View view, int position)   // 编辑状态下，点击Item的删除按钮
 */
public class RemarkListView extends BaseRemarkListView<DDKJBZ> {

    private boolean isEdit = false;
    private OnDeleteClickListener onDeleteClickListener = null;

    public RemarkListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RemarkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemarkListView(Context context) {
        super(context);
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Changing the mode throws away and recreates all item views, because the delete button's
     * visibility is set only when a view is created.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataChanged();
    }

    @Override
    public View onCreateView(final DDKJBZ data, final int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gtyw003_item, null);
        TextView tv_content = (TextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_content);
        FrameLayout btn_delete = (FrameLayout) view.findViewById(R.id.btn_delete);
        tv_content.setText(Util.objectTostring(data.getBZ()));
        btn_delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // isEdit and the listeners are read at click time, so a listener set after the views are
        // built still gets clicks. The position is the item's index in the list at the time the
        // rows were built.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit && mIOnItemClickListener != null) {
                    mIOnItemClickListener.onClick(v, position);
                }
            }
        });
        btn_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit && onDeleteClickListener != null) {
                    onDeleteClickListener.onClick(v, position);
                }
            }
        });
        return view;

    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onClick(View view, int position);
    }
}
