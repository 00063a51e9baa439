/*
 * ButterKnife binding for TBSQ003 that looks up five views by ID and assigns them to the
 * activity's package-visible fields. unbind sets those fields back to null. Each lookup fails if
 * the layout lacks a required view.
 */
package com.ixrirex.firstgrid.activity.tbsq;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class TBSQ003_ViewBinding implements Unbinder {
  private TBSQ003 target;

  public TBSQ003_ViewBinding(TBSQ003 target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TBSQ003_ViewBinding(TBSQ003 target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", FGImageView.class);
    target.tvPagTitle = Utils.findRequiredViewAsType(source, R.id.tv_pagTitle, "field 'tvPagTitle'", FGTextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_View, "field 'topView'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_View, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    TBSQ003 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.ivBack = null;
    target.tvPagTitle = null;
    target.topView = null;
    target.listView = null;
  }
}
