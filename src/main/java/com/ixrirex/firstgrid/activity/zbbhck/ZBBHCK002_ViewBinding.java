/*
 * Binds ZBBHCK002's navigation bar, list, side bar and search field from a source view into its
 * fields; unbind nulls them. No click listeners are registered.
 */
package com.ixrirex.firstgrid.activity.zbbhck;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid_android.R;

public class ZBBHCK002_ViewBinding implements Unbinder {
  private ZBBHCK002 target;

  public ZBBHCK002_ViewBinding(ZBBHCK002 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The ids come from both R classes, and each one must exist in the inflated layout or the lookup
   * fails.
   */
  public ZBBHCK002_ViewBinding(ZBBHCK002 target, View source) {
    this.target = target;

    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationViewNew.class);
    target.listView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.listView, "field 'listView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.etWlh = Utils.findRequiredViewAsType(source, R.id.et_wlh, "field 'etWlh'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    ZBBHCK002 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.listView = null;
    target.sideBar = null;
    target.etWlh = null;
  }
}
