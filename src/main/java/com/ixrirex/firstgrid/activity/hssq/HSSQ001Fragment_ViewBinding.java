/*
 * Sets HSSQ001Fragment's listView, ptrClassicFrameLayout and noData from the fragment's root view.
 * unbind only nulls those three fields, and a second unbind throws.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the views of HSSQ001Fragment; no clicks are joined, so unbind only clears fields.
 */
public class HSSQ001Fragment_ViewBinding implements Unbinder {
  private HSSQ001Fragment target;

  public HSSQ001Fragment_ViewBinding(HSSQ001Fragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the layout lacks the id or the view has
    // another type, so a layout change surfaces when the fragment binds.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    HSSQ001Fragment target = this.target;
    // target is nulled first, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ptrClassicFrameLayout = null;
    target.noData = null;
  }
}
