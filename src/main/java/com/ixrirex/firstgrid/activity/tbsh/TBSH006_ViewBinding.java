/*
 * Binds TBSH006's navigation, search, filter, list and drawer views by id and clears them in
 * unbind, covering the same set of fields as the TBSH005 binding. Every lookup is required, so a
 * layout that lacks one of these ids, or holds a view of another type, fails at construction.
 */
package com.ixrirex.firstgrid.activity.tbsh;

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
import com.ixrirex.firstgrid_android.R;

public class TBSH006_ViewBinding implements Unbinder {
  private TBSH006 target;

  /**
   * Uses the decor view, so call it only after the activity's content view is set.
   */
  public TBSH006_ViewBinding(TBSH006 target) {
    this(target, target.getWindow().getDecorView());
  }

  public TBSH006_ViewBinding(TBSH006 target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
    // fontFilter, btnFilterCondition and ivSearch resolve through com.ixrirex.firstgrid.R, and the
    // others through the imported firstgrid_android R.
    target.fontFilter = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.font_filter, "field 'fontFilter'", FontIconView.class);
    target.btnFilterCondition = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_filter_condition, "field 'btnFilterCondition'", FrameLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FGEditText.class);
    target.pathRecyclerView = Utils.findRequiredViewAsType(source, R.id.path_recycler_view, "field 'pathRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  /**
   * Nulls each field bound above. Calling it twice throws IllegalStateException because target is
   * already null.
   */
  @Override
  public void unbind() {
    TBSH006 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.fontFilter = null;
    target.btnFilterCondition = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.pathRecyclerView = null;
    target.recyclerView = null;
    target.layoutRight = null;
    target.drawerLayout = null;
  }
}
