/*
 * Binds the HSFHZX screen's navigation bar and RecyclerView to its fields, and nulls them in
 * unbind.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class HSFHZX_ViewBinding implements Unbinder {
  private HSFHZX target;

  public HSFHZX_ViewBinding(HSFHZX target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HSFHZX_ViewBinding(HSFHZX target, View source) {
    this.target = target;

    // Throws IllegalStateException if either view is missing from source.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HSFHZX target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.navigationView = null;
    target.recyclerView = null;
  }
}
