/*
 * Caches the views of one list row so they are looked up once per inflated row and reused
 * afterwards. It is a plain object, not a RecyclerView holder, so whoever creates it must keep it
 * with its row. The setters let a caller replace any cached view after construction.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class RecycleListViewHolder {
    private FGTextView tv_number, tv_jhjlwz, tv_ckczrwz, tv_ztwz;
    private LinearLayout ll_content, ll_content_head;

    public LinearLayout getLl_content_head() {
        return ll_content_head;
    }

    public void setLl_content_head(LinearLayout ll_content_head) {
        this.ll_content_head = ll_content_head;
    }

    public LinearLayout getLl_content() {
        return ll_content;
    }

    public void setLl_content(LinearLayout ll_content) {
        this.ll_content = ll_content;
    }

    public FGTextView getTv_number() {
        return tv_number;
    }

    public void setTv_number(FGTextView tv_number) {
        this.tv_number = tv_number;
    }

    public FGTextView getTv_jhjlwz() {
        return tv_jhjlwz;
    }

    public void setTv_jhjlwz(FGTextView tv_jhjlwz) {
        this.tv_jhjlwz = tv_jhjlwz;
    }

    public FGTextView getTv_ckczrwz() {
        return tv_ckczrwz;
    }

    public void setTv_ckczrwz(FGTextView tv_ckczrwz) {
        this.tv_ckczrwz = tv_ckczrwz;
    }

    public FGTextView getTv_ztwz() {
        return tv_ztwz;
    }

    public void setTv_ztwz(FGTextView tv_ztwz) {
        this.tv_ztwz = tv_ztwz;
    }

    /**
     * Each field is filled by an id lookup in the given row. An id absent from the layout leaves
     * that field null rather than throwing. A view of a different type throws a ClassCastException
     * at assignment.
     */
    public RecycleListViewHolder(View view) {
        tv_number = view.findViewById(R.id.tv_number);
        tv_jhjlwz = view.findViewById(R.id.tv_jhjlwz);
        tv_ckczrwz = view.findViewById(R.id.tv_ckczrwz);
        tv_ztwz = view.findViewById(R.id.tv_ztwz);
        ll_content = view.findViewById(R.id.ll_content);
        ll_content_head = view.findViewById(R.id.ll_content_head);
    }
}
