/*
 * Fills the five header and list views of TBSH003 from the given source tree and nulls them on
 * unbind. It throws if a required view is missing or if unbind runs twice.
 * ButterKnife.bind(activity) passes the activity's decor view as the source.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * TBSH003
 */
public class TBSH003_ViewBinding implements Unbinder {
  private TBSH003 target;

  public TBSH003_ViewBinding(TBSH003 target) {
    this(target, target.getWindow().getDecorView());
  }

  public TBSH003_ViewBinding(TBSH003 target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", FGImageView.class);
    target.tvPagTitle = Utils.findRequiredViewAsType(source, R.id.tv_pagTitle, "field 'tvPagTitle'", FGTextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_View, "field 'topView'", RelativeLayout.class);
    // listView has to be found here, because TBSH003.initView sets its adapter right after
    // binding.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_View, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    TBSH003 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail.
    this.target = null;

    target.btnClose = null;
    target.ivBack = null;
    target.tvPagTitle = null;
    target.topView = null;
    target.listView = null;
  }
}
