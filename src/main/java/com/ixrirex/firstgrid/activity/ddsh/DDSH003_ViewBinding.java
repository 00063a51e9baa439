/*
 * Looks up five required views in a source view, assigns them to fields of a DDSH003 activity, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's whole
 * window. Each binding can be unbound only once.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class DDSH003_ViewBinding implements Unbinder {
  private DDSH003 target;

  public DDSH003_ViewBinding(DDSH003 target) {
    // The decor view is the root of the window, so the lookups below cover the entire activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DDSH003_ViewBinding(DDSH003 target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, and the quoted field name appears
    // in that error.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", FGImageView.class);
    target.tvPagTitle = Utils.findRequiredViewAsType(source, R.id.tv_pagTitle, "field 'tvPagTitle'", FGTextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_View, "field 'topView'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_View, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    DDSH003 target = this.target;
    // A second unbind fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.ivBack = null;
    target.tvPagTitle = null;
    target.topView = null;
    target.listView = null;
  }
}
