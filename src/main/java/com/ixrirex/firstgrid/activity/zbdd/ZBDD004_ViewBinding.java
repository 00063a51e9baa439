/*
 * Binds the ZBDD004 activity's navigation view and recycler view by id from its window, and nulls
 * both on unbind.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class ZBDD004_ViewBinding implements Unbinder {
  private ZBDD004 target;

  /**
   * The window's decor view is the search root, so the activity's content view has to be set
   * before this runs or the required lookups throw.
   */
  public ZBDD004_ViewBinding(ZBDD004 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZBDD004_ViewBinding(ZBDD004 target, View source) {
    this.target = target;

    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZBDD004 target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.recyclerView = null;
  }
}
