/*
 * Fills five view fields of a GRXSSJ001 activity from its layout by id, and clears them again on
 * unbind, in the way ButterKnife binding classes do. The one-argument constructor searches the
 * window's decor view.
 */
package com.ixrirex.firstgrid.activity.grxssj;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.side_menu.SideMenuView;
import com.ixrirex.firstgrid.ui.xssj.ChartContentView;
import com.ixrirex.firstgrid.ui.xssj.DateRangeView;
import com.ixrirex.firstgrid.ui.xssj.HeadView;

public class GRXSSJ001_ViewBinding implements Unbinder {
  private GRXSSJ001 target;

  public GRXSSJ001_ViewBinding(GRXSSJ001 target) {
    this(target, target.getWindow().getDecorView());
  }

  public GRXSSJ001_ViewBinding(GRXSSJ001 target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change fails at bind time rather than later.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.date_range_view, "field 'dateRangeView'", DateRangeView.class);
    target.chartContentView = Utils.findRequiredViewAsType(source, R.id.chart_content_view, "field 'chartContentView'", ChartContentView.class);
    target.sideMenu = Utils.findRequiredViewAsType(source, R.id.side_menu, "field 'sideMenu'", SideMenuView.class);
    target.drawLayout = Utils.findRequiredViewAsType(source, R.id.drawLayout, "field 'drawLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    GRXSSJ001 target = this.target;
    // Unbinding twice throws. The target is cleared first, so the second call always sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.dateRangeView = null;
    target.chartContentView = null;
    target.sideMenu = null;
    target.drawLayout = null;
  }
}
