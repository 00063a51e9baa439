/*
 * Assigns CKPC002's view fields from the inflated layout and clears them again later. The
 * one-argument constructor searches from the activity window's decor view, and the two-argument
 * one looks up each view by id with a type check. unbind sets every bound field and the stored
 * target to null, so the activity must not touch these views afterward.
 */
package com.ixrirex.firstgrid.activity.ckpc;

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

public class CKPC002_ViewBinding implements Unbinder {
  private CKPC002 target;

  /**
   * The window's decor view must already hold the inflated layout, or the required lookups fail.
   */
  public CKPC002_ViewBinding(CKPC002 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CKPC002_ViewBinding(CKPC002 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, and names the
    // field in the message. Ids come from both com.ixrirex.firstgrid_android.R and
    // com.ixrirex.firstgrid.R.
    target.baseNavigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'baseNavigationView'", BaseNavigationViewNew.class);
    target.fontFilter = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.font_filter, "field 'fontFilter'", FontIconView.class);
    target.btnFilterCondition = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_filter_condition, "field 'btnFilterCondition'", FrameLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FGEditText.class);
    target.pathRecyclerView = Utils.findRequiredViewAsType(source, R.id.path_recycler_view, "field 'pathRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectedGoods = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SelectedGoods, "field 'tvSelectedGoods'", FGTextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mLayoutPath = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_path, "field 'mLayoutPath'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CKPC002 target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseNavigationView = null;
    target.fontFilter = null;
    target.btnFilterCondition = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.pathRecyclerView = null;
    target.recyclerView = null;
    target.tvSelectedGoods = null;
    target.layoutRight = null;
    target.drawerLayout = null;
    target.mLayoutPath = null;
  }
}
