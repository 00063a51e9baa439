/*
 * Finds the four views XYGL003 marks with @BindView and assigns them to its fields, then clears
 * them again on unbind. Two ids come from com.ixrirex.firstgrid_android.R and two from
 * com.ixrirex.firstgrid.R, matching the annotations.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.SearchBarView;
import com.ixrirex.firstgrid_android.R;

public class XYGL003_ViewBinding implements Unbinder {
  private XYGL003 target;

  public XYGL003_ViewBinding(XYGL003 target) {
    // Searches the activity's decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  public XYGL003_ViewBinding(XYGL003 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent from the layout, so the layout must keep
    // all four ids.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationViewNew.class);
    target.searchBarView = Utils.findRequiredViewAsType(source, R.id.search_bar_view, "field 'searchBarView'", SearchBarView.class);
    target.lvCredit = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.lv_credit, "field 'lvCredit'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.side_bar, "field 'sideBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    XYGL003 target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.searchBarView = null;
    target.lvCredit = null;
    target.sideBar = null;
  }
}
