/*
 * Binds WLPS001's view fields. The two-argument constructor looks up each view by id inside
 * source, checks its type and assigns it to the activity's non-private field, failing if the view
 * is absent. The one-argument form searches the window's decor view, so setContentView must
 * already have run. unbind nulls every field and the stored target, so a second call throws.
 */
package com.ixrirex.firstgrid.activity.wlps;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class WLPS001_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been released.
   */
  private WLPS001 target;

  @UiThread
  public WLPS001_ViewBinding(WLPS001 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WLPS001_ViewBinding(WLPS001 target, View source) {
    this.target = target;

    // Ids come from both com.ixrirex.firstgrid_android.R and com.ixrirex.firstgrid.R; each lookup
    // throws if no view of the required type has that id.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationViewNew.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FGEditText.class);
    target.tvDriverValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_driver_value, "field 'tvDriverValue'", FGTextView.class);
    target.tvCheckbox = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_checkbox, "field 'tvCheckbox'", FGTextView.class);
    target.checkboxLocation = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.checkbox_location, "field 'checkboxLocation'", CheckBox.class);
    target.layoutCheckboxLocation = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_checkbox_location, "field 'layoutCheckboxLocation'", FrameLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llRoot = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WLPS001 target = this.target;
    // Guards against unbinding twice, because the first call consumes target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the released layout.
    target.uinavigationView = null;
    target.etSearch = null;
    target.tvDriverValue = null;
    target.tvCheckbox = null;
    target.checkboxLocation = null;
    target.layoutCheckboxLocation = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.llRoot = null;
  }
}
