/*
 * Connects YGGL001's bound view fields to views found under a root view and releases them again in
 * unbind.
 */
package com.ixrirex.firstgrid.activity.yggl;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class YGGL001_ViewBinding implements Unbinder {
  private YGGL001 target;

  /**
   * With no root given, the activity window's decor view is searched, so the content view must
   * already be set.
   */
  public YGGL001_ViewBinding(YGGL001 target) {
    this(target, target.getWindow().getDecorView());
  }

  public YGGL001_ViewBinding(YGGL001 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, instead of leaving the
    // field null.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.lvAuditing = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.lv_auditing, "field 'lvAuditing'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    YGGL001 target = this.target;
    // A second unbind throws; the first clears target so that no reference to the activity
    // remains.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.lvAuditing = null;
    target.sideBar = null;
    target.ptrClassicFrameLayout = null;
    target.noData = null;
  }
}
