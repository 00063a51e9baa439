/*
 * Assigns the fragment's pull-to-refresh frame, list and empty-data label from the inflated view
 * at construction, and releases them on unbind. Each view must exist with the expected type, or
 * construction throws.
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
 * Binds the views of YJGL002Fragment; no clicks are joined, so unbind only clears fields.
 */
public class YJGL002Fragment_ViewBinding implements Unbinder {
  private YJGL002Fragment target;

  public YJGL002Fragment_ViewBinding(YJGL002Fragment target, View source) {
    this.target = target;

    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    YJGL002Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the guard above reject any repeat call.
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.noData = null;
  }
}
