/*
 * Looks up the fragment's pull-to-refresh frame, list and empty-data label by the ids ptr,
 * listView and noData, and assigns them to the fragment's fields. unbind drops the fragment
 * reference and clears those fields.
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
 * Binds the views of SHYS001Fragment; no clicks are joined, so unbind only clears fields.
 */
public class SHYS001Fragment_ViewBinding implements Unbinder {
  private SHYS001Fragment target;

  public SHYS001Fragment_ViewBinding(SHYS001Fragment target, View source) {
    this.target = target;

    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    SHYS001Fragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.noData = null;
  }
}
