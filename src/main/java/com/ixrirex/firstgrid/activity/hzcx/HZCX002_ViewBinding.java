/*
 * Fills HZCX002's four view fields by id from a source view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the source. Each lookup is required, so
 * a missing or wrongly typed view fails at bind time instead of leaving a null field.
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

/**
 * listView's id comes from com.ixrirex.firstgrid.R; the other ids come from the imported R.
 */
public class HZCX002_ViewBinding implements Unbinder {
  private HZCX002 target;

  public HZCX002_ViewBinding(HZCX002 target) {
    this(target, target.getWindow().getDecorView());
  }

  public HZCX002_ViewBinding(HZCX002 target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.listView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.listView, "field 'listView'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    HZCX002 target = this.target;
    // unbind works only once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
    target.noData = null;
  }
}
