/*
 * Finds the fragment's list, pull-to-refresh frame and empty-data label in the inflated view and
 * assigns them to its fields; unbind reverses this. Each lookup is required, so the layout must
 * hold all three ids.
 */
package com.ixrirex.firstgrid.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the views of SKCXFragment01; no clicks are joined, so unbind only clears fields.
 */
public class SKCXFragment01_ViewBinding implements Unbinder {
  private SKCXFragment01 target;

  public SKCXFragment01_ViewBinding(SKCXFragment01 target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The frame is found under ptr_classic_framelayout, so the layout must use that exact id and
    // type.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_classic_framelayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    SKCXFragment01 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ptrClassicFrameLayout = null;
    target.noData = null;
  }
}
