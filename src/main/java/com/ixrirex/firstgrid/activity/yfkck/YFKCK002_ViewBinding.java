/*
 * Assigns YFKCK002's navigation view, list and pull-to-refresh layout from the views with matching
 * ids, using required lookups that throw if a view is absent. All three fields are cleared again
 * on unbind.
 */
package com.ixrirex.firstgrid.activity.yfkck;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class YFKCK002_ViewBinding implements Unbinder {
  private YFKCK002 target;

  public YFKCK002_ViewBinding(YFKCK002 target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YFKCK002_ViewBinding(YFKCK002 target, View source) {
    this.target = target;

    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.lvAuditing = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.lv_auditing, "field 'lvAuditing'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    YFKCK002 target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.lvAuditing = null;
    target.ptrClassicFrameLayout = null;
  }
}
