/*
 * Finds the navigation bar, list view and side bar in a BHXS005 activity's view tree and stores
 * them in that activity's fields, then sets those fields back to null on unbind.
 */
package com.ixrirex.firstgrid.activity.bhxs;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid_android.R;

public class BHXS005_ViewBinding implements Unbinder {
  private BHXS005 target;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched.
   */
  public BHXS005_ViewBinding(BHXS005 target) {
    this(target, target.getWindow().getDecorView());
  }

  public BHXS005_ViewBinding(BHXS005 target, View source) {
    this.target = target;

    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationViewNew.class);
    target.listView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.listView, "field 'listView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.side_bar, "field 'sideBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    BHXS005 target = this.target;
    // A second unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.listView = null;
    target.sideBar = null;
  }
}
