/*
 * Sets the fragment's recyclerView and tvNoData fields from the views in the given source view,
 * and clears them again on unbind.
 */
package com.ixrirex.firstgrid.im.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * Fills the fragment's view fields when constructed and clears them in unbind.
 */
public class ReplayMessageRecentlyFragment_ViewBinding implements Unbinder {
  private ReplayMessageRecentlyFragment target;

  public ReplayMessageRecentlyFragment_ViewBinding(ReplayMessageRecentlyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so a layout without these ids
    // fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    ReplayMessageRecentlyFragment target = this.target;
    // A second unbind throws. Nulling the fields stops the fragment from holding views after its
    // view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
  }
}
