/*
 * Binds the three views that BTBB001 uses from its layout and clears them again, so the activity's
 * fields can be used only between binding and unbind.
 */
package com.ixrirex.firstgrid.activity.ssbtbb;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid_android.R;

public class BTBB001_ViewBinding implements Unbinder {
  private BTBB001 target;

  /**
   * Looks the views up in the activity window's decor view, so setContentView must already have
   * run.
   */
  public BTBB001_ViewBinding(BTBB001 target) {
    this(target, target.getWindow().getDecorView());
  }

  public BTBB001_ViewBinding(BTBB001 target, View source) {
    this.target = target;

    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.etWlh = Utils.findRequiredViewAsType(source, R.id.et_wlh, "field 'etWlh'", ClearEditText.class);
    // The list id comes from a different R class than the other two ids.
    target.lv = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.list, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    BTBB001 target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.etWlh = null;
    target.lv = null;
  }
}
