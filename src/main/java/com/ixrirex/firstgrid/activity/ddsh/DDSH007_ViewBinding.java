/*
 * Finds and casts five required views for a DDSH007 activity and nulls them in unbind, with no
 * click listeners involved. The one-argument constructor searches the window's decor view, so the
 * content view must already be set.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * ButterKnife binding that fills the DDSH007 view fields from the ddsh007 layout.
 */
public class DDSH007_ViewBinding implements Unbinder {
  private DDSH007 target;

  public DDSH007_ViewBinding(DDSH007 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view that is not of the requested type, throws IllegalStateException here
   * with the field named in the message.
   */
  public DDSH007_ViewBinding(DDSH007 target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", FGTextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", FGTextView.class);
    target.goodsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodsList_RecyclerView, "field 'goodsListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DDSH007 target = this.target;
    // A second unbind finds target null and throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.rootView = null;
    target.tvTag = null;
    target.tvNoData = null;
    target.goodsListRecyclerView = null;
  }
}
