/*
 * Attaches the nine view fields of a CCGK001_1 to views found by resource id, and clears them
 * again on unbind. The one-argument constructor searches the target's window decor view, so the
 * content view must already be set; the two-argument form takes any root view. Each lookup is
 * required, so a missing id or a view of another type makes the constructor throw. unbind drops
 * the target reference before clearing the fields, so only the first call succeeds.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid_android.R;

public class CCGK001_1_ViewBinding implements Unbinder {
  private CCGK001_1 target;

  public CCGK001_1_ViewBinding(CCGK001_1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCGK001_1_ViewBinding(CCGK001_1 target, View source) {
    this.target = target;

    // Ids come from two resource classes, com.ixrirex.firstgrid_android.R and
    // com.ixrirex.firstgrid.R, and each must match a view in the searched hierarchy.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
    target.btnFilterCondition = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_filter_condition, "field 'btnFilterCondition'", FrameLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etWlh = Utils.findRequiredViewAsType(source, R.id.et_wlh, "field 'etWlh'", FGEditText.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.pathRecyclerView = Utils.findRequiredViewAsType(source, R.id.path_recycler_view, "field 'pathRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    CCGK001_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the target holding no view references once unbound.
    target.navigationView = null;
    target.btnFilterCondition = null;
    target.ivSearch = null;
    target.etWlh = null;
    target.rlTitle = null;
    target.pathRecyclerView = null;
    target.recyclerView = null;
    target.layoutRight = null;
    target.drawerLayout = null;
  }
}
