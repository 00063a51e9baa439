/*
 * Assigns the views of CKPC005 from its inflated layout and clears them on unbind. The views
 * include the navigation bar, a checkbox row, a filter button, a search field, two RecyclerViews,
 * a selected-goods text, a right-hand panel and the enclosing DrawerLayout. The ids come from both
 * the firstgrid and the firstgrid_android R classes. The binder keeps only the target reference
 * between binding and unbind.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class CKPC005_ViewBinding implements Unbinder {
  private CKPC005 target;

  @UiThread
  public CKPC005_ViewBinding(CKPC005 target) {
    // Uses the window's decor view as the search root, so CKPC005's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CKPC005_ViewBinding(CKPC005 target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the field, when the id is missing or the
    // view is not of the requested class; for example, etSearch must be an FGEditText.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
    target.ivCheckbox = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_checkbox, "field 'ivCheckbox'", ImageView.class);
    target.layoutCheckbox = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_checkbox, "field 'layoutCheckbox'", LinearLayout.class);
    target.fontFilter = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.font_filter, "field 'fontFilter'", FontIconView.class);
    target.btnFilterCondition = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_filter_condition, "field 'btnFilterCondition'", FrameLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FGEditText.class);
    // Two separate ids feed two RecyclerViews, path_recycler_view for pathRecyclerView and
    // recycler_view for recyclerView, so swapping the ids would wire each list to the other field.
    target.pathRecyclerView = Utils.findRequiredViewAsType(source, R.id.path_recycler_view, "field 'pathRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectedGoods = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SelectedGoods, "field 'tvSelectedGoods'", FGTextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", FrameLayout.class);
    // The drawer is found the same way as its child views, so drawer_layout must be in the same
    // inflated hierarchy as the other ids.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CKPC005 target = this.target;
    // A repeat call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so CKPC005 must not use any of these
    // views after unbind.
    target.navigationView = null;
    target.ivCheckbox = null;
    target.layoutCheckbox = null;
    target.fontFilter = null;
    target.btnFilterCondition = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.pathRecyclerView = null;
    target.recyclerView = null;
    target.tvSelectedGoods = null;
    target.layoutRight = null;
    target.drawerLayout = null;
  }
}
