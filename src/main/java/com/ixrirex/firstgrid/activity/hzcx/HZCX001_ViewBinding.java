/*
 * Binds the views of an HZCX001 screen to its fields. The constructor looks up each required view
 * by id in the source view, which is the window's decor view by default, and assigns it. unbind
 * then sets those fields to null.
 */
package com.ixrirex.firstgrid.activity.hzcx;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HZCX001_ViewBinding implements Unbinder {
  private HZCX001 target;

  public HZCX001_ViewBinding(HZCX001 target) {
    this(target, target.getWindow().getDecorView());
  }

  public HZCX001_ViewBinding(HZCX001 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or has a different type.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.listView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.listView, "field 'listView'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    HZCX001 target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
    target.noData = null;
  }
}
