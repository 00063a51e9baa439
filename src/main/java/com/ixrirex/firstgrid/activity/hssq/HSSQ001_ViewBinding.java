/*
 * Binds the navigationView, slidingTabLayout and viewPage fields of an HSSQ001 activity to views
 * found by id, and clears them again on unbind.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class HSSQ001_ViewBinding implements Unbinder {
  private HSSQ001 target;

  @UiThread
  public HSSQ001_ViewBinding(HSSQ001 target) {
    // Searches the activity window's decor view, so all three ids must exist in the content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HSSQ001_ViewBinding(HSSQ001 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted string names the field in that error.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HSSQ001 target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.slidingTabLayout = null;
    target.viewPage = null;
  }
}
