/*
 * Assigns the four view fields of YJGL001 from a root view and clears them on unbind;
 * ButterKnife.bind(this) in YJGL001 uses this class. The one-argument constructor uses the
 * window's decor view as the root, so it must run after setContentView.
 * Utils.findRequiredViewAsType throws when an id is missing or names a view of another type, so a
 * layout lacking any of these views fails at bind time.
 */
package com.ixrirex.firstgrid.activity.yjgl;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class YJGL001_ViewBinding implements Unbinder {
  private YJGL001 target;

  public YJGL001_ViewBinding(YJGL001 target) {
    this(target, target.getWindow().getDecorView());
  }

  public YJGL001_ViewBinding(YJGL001 target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.listView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.listView, "field 'listView'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    YJGL001 target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
    target.noData = null;
  }
}
