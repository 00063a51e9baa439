/*
 * ButterKnife view binding for SSDD004. The constructor looks up six views by id under a root view
 * and stores them in the activity's fields, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when a view is missing or has another type, so the layout must
 * contain all six ids with matching types.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class SSDD004_ViewBinding implements Unbinder {
    private SSDD004 target;

    public SSDD004_ViewBinding(SSDD004 target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SSDD004_ViewBinding(SSDD004 target, View source) {
        this.target = target;

        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", FGImageView.class);
        target.tvPagTitle = Utils.findRequiredViewAsType(source, R.id.tv_pagTitle, "field 'tvPagTitle'", FGTextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_View, "field 'topView'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_View, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        SSDD004 target = this.target;
        // A second unbind throws, because the first one clears target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHospitalName = null;
        target.btnClose = null;
        target.ivBack = null;
        target.tvPagTitle = null;
        target.topView = null;
        target.listView = null;
    }
}
