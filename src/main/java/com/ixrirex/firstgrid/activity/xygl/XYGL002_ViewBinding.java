/*
 * Binds three fields of XYGL002, namely uinavigationView, stlSlidingTab and viewPager, by id
 * lookup. The one-argument constructor searches the target's window decor view. unbind nulls those
 * fields and throws if it is called twice.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class XYGL002_ViewBinding implements Unbinder {
  private XYGL002 target;

  public XYGL002_ViewBinding(XYGL002 target) {
    // The decor view is the root of the whole window, so ids anywhere in the window's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public XYGL002_ViewBinding(XYGL002 target, View source) {
    this.target = target;

    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.stlSlidingTab = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.stl_sliding_tab, "field 'stlSlidingTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    XYGL002 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.stlSlidingTab = null;
    target.viewPager = null;
  }
}
