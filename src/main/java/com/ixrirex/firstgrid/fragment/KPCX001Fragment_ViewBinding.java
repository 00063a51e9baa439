/*
 * Looks up the fragment's list, pull-to-refresh frame and empty-data label in the inflated view
 * and writes them into the fragment's fields, then nulls them on unbind. The constructor needs the
 * inflated layout, since every lookup is required.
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
 * Binds the views of KPCX001Fragment; no clicks are joined, so unbind only clears fields.
 */
public class KPCX001Fragment_ViewBinding implements Unbinder {
  private KPCX001Fragment target;

  public KPCX001Fragment_ViewBinding(KPCX001Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type, naming the field in
    // the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    KPCX001Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ptrClassicFrameLayout = null;
    target.noData = null;
  }
}
