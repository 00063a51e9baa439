/*
 * Butter Knife binding that fills the SHYS001 navigation bar, tab strip and pager fields from a
 * source view, and clears them again on unbind.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class SHYS001_ViewBinding implements Unbinder {
  private SHYS001 target;

  @UiThread
  public SHYS001_ViewBinding(SHYS001 target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYS001_ViewBinding(SHYS001 target, View source) {
    this.target = target;

    // navigationView and slidingTabLayout come from the firstgrid_android R class and viewPage
    // from com.ixrirex.firstgrid.R; each lookup throws if its view is missing or of another type.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHYS001 target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.slidingTabLayout = null;
    target.viewPage = null;
  }
}
