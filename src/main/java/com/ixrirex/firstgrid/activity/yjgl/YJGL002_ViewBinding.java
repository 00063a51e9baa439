/*
 * Assigns the three view fields of YJGL002 from a root view for ButterKnife.bind, and sets them
 * back to null in unbind. The one-argument form uses the window's decor view, so setContentView
 * must come first. Each lookup throws if the id is absent or the view is of another type, and a
 * second unbind throws IllegalStateException.
 */
package com.ixrirex.firstgrid.activity.yjgl;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class YJGL002_ViewBinding implements Unbinder {
  private YJGL002 target;

  public YJGL002_ViewBinding(YJGL002 target) {
    this(target, target.getWindow().getDecorView());
  }

  public YJGL002_ViewBinding(YJGL002 target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YJGL002 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.slidingTabLayout = null;
    target.viewPage = null;
  }
}
