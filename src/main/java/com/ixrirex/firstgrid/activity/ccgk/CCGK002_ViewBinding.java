/*
 * Fills the view fields of the CCGK002 activity from its layout with ButterKnife: the constructor
 * looks up and casts eleven required views, and unbind nulls them again; no listeners are
 * attached. The one-argument constructor binds against the window's decor view, so it must run
 * after the activity's content view has been set.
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

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

/**
 * Binds the views of CCGK002; no clicks are joined, so unbind only clears fields.
 */
public class CCGK002_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes a second unbind throw.
   */
  private CCGK002 target;

  public CCGK002_ViewBinding(CCGK002 target) {
    // The decor view is the window's root, so the lookups search the content layout together with
    // anything else the window holds.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has another type; navigationView, rlTitle,
   * pathRecyclerView, layoutRight and drawerLayout take their ids from the
   * com.ixrirex.firstgrid_android R class, the rest from the imported R.
   */
  public CCGK002_ViewBinding(CCGK002 target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
    target.btnFilterCondition = Utils.findRequiredViewAsType(source, R.id.btn_filter_condition, "field 'btnFilterCondition'", FrameLayout.class);
    target.ivSearchGoodsNumber = Utils.findRequiredViewAsType(source, R.id.iv_search_goods_number, "field 'ivSearchGoodsNumber'", ImageView.class);
    target.etGoodsNumber = Utils.findRequiredViewAsType(source, R.id.et_goods_number, "field 'etGoodsNumber'", FGEditText.class);
    target.ivSearchBatchNumber = Utils.findRequiredViewAsType(source, R.id.iv_search_batch_number, "field 'ivSearchBatchNumber'", ImageView.class);
    target.etBatchNumber = Utils.findRequiredViewAsType(source, R.id.et_batch_number, "field 'etBatchNumber'", FGEditText.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.pathRecyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.path_recycler_view, "field 'pathRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.layout_right, "field 'layoutRight'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    CCGK002 target = this.target;
    // target is null only after an earlier unbind, so unbinding twice fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.btnFilterCondition = null;
    target.ivSearchGoodsNumber = null;
    target.etGoodsNumber = null;
    target.ivSearchBatchNumber = null;
    target.etBatchNumber = null;
    target.rlTitle = null;
    target.pathRecyclerView = null;
    target.recyclerView = null;
    target.layoutRight = null;
    target.drawerLayout = null;
  }
}
