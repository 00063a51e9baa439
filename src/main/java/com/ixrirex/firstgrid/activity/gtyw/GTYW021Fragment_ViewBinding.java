/*
 * Sets GTYW021Fragment's recyclerView field from the given root view when constructed and clears
 * it again in unbind. A second unbind throws because target is already null.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;

/**
 * Binds the batch list of GTYW021Fragment. ButterKnife.bind finds this class by its name.
 */
public class GTYW021Fragment_ViewBinding implements Unbinder {
  private GTYW021Fragment target;

  @UiThread
  public GTYW021Fragment_ViewBinding(GTYW021Fragment target, View source) {
    this.target = target;

    // ButterKnife throws here, naming the field, if the layout has no recyclerView id or that view
    // is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GTYW021Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
