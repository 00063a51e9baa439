/*
 * Assigns YFKCK001's four view fields from the views with matching ids and clears them again on
 * unbind. Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, and
 * names the field in its message.
 */
package com.ixrirex.firstgrid.activity.yfkck;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class YFKCK001_ViewBinding implements Unbinder {
  private YFKCK001 target;

  public YFKCK001_ViewBinding(YFKCK001 target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YFKCK001_ViewBinding(YFKCK001 target, View source) {
    this.target = target;

    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.lvAuditing = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.lv_auditing, "field 'lvAuditing'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", FGTextView.class);
  }

  @Override
  public void unbind() {
    YFKCK001 target = this.target;
    // Unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.lvAuditing = null;
    target.ptrClassicFrameLayout = null;
    target.noData = null;
  }
}
