/*
 * Fills the view fields of a DDSH006 activity from a view hierarchy and clears them again in
 * unbind. No listeners are attached; it only looks up views and casts them. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set
 * when it runs. Ids come from two R classes, com.ixrirex.firstgrid_android.R (imported) and
 * com.ixrirex.firstgrid.R (fully qualified).
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class DDSH006_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private DDSH006 target;

  /**
   * The decor view contains the activity's whole layout, so this constructor only works after
   * setContentView; before that the required lookups fail.
   */
  public DDSH006_ViewBinding(DDSH006 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and typed: a missing id, or a view of another class, makes Butter
   * Knife's Utils throw with the quoted field name in the message.
   */
  public DDSH006_ViewBinding(DDSH006 target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
    target.fontFilter = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.font_filter, "field 'fontFilter'", FontIconView.class);
    target.btnFilterCondition = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_filter_condition, "field 'btnFilterCondition'", FrameLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FGEditText.class);
    target.pathRecyclerView = Utils.findRequiredViewAsType(source, R.id.path_recycler_view, "field 'pathRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectedGoods = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SelectedGoods, "field 'tvSelectedGoods'", FGTextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and then nulled, so the fields below can still be cleared
    // and a repeat call fails fast.
    DDSH006 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only references are dropped; the views themselves are not otherwise changed.
    target.navigationView = null;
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
