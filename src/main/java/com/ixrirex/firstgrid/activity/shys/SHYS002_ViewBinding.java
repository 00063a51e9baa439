/*
 * Looks up the SHYS002 views by id, writes them into its fields, and nulls those fields again on
 * unbind, following ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity window's decor view, so it must run after the activity's layout is set, or the required
 * lookups throw. unbind may be called only once; a second call throws IllegalStateException.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class SHYS002_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private SHYS002 target;

  /**
   * Uses the whole window's view tree as the search root.
   */
  public SHYS002_ViewBinding(SHYS002 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field is required: one missing or wrongly typed view aborts binding and leaves the
   * earlier fields already set. Fields are assigned directly, so SHYS002 must declare them
   * non-private for this same-package class to reach them.
   */
  public SHYS002_ViewBinding(SHYS002 target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the given type, and the message names the
    // field. navigationView's id comes from com.ixrirex.firstgrid_android.R, while the rest use
    // com.ixrirex.firstgrid.R.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.ivOrderIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_order_icon, "field 'ivOrderIcon'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_type, "field 'tvOrderType'", FGTextView.class);
    target.tvOrderStatusTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_status_title, "field 'tvOrderStatusTitle'", FGTextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_status, "field 'tvOrderStatus'", FGTextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_title, "field 'tvOrderTitle'", FGTextView.class);
    target.tvOrderValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_value, "field 'tvOrderValue'", FGTextView.class);
    target.tvWlOrderTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_wl_order_title, "field 'tvWlOrderTitle'", FGTextView.class);
    target.tvWlOrderValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_wl_order_value, "field 'tvWlOrderValue'", FGTextView.class);
    target.tvXdrqTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq_title, "field 'tvXdrqTitle'", FGTextView.class);
    target.tvXdrqValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq_value, "field 'tvXdrqValue'", FGTextView.class);
    target.tvJxsValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_jxs_value, "field 'tvJxsValue'", FGTextView.class);
    target.tvYyTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_yy_title, "field 'tvYyTitle'", FGTextView.class);
    target.tvYyValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_yy_value, "field 'tvYyValue'", FGTextView.class);
    target.sectionListView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_ListView, "field 'sectionListView'", SectionListView.class);
    target.sectionContainer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local and clears the field before releasing any views, so a second
    // unbind sees null and throws.
    SHYS002 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once unbind has run.
    target.navigationView = null;
    target.ivOrderIcon = null;
    target.tvOrderType = null;
    target.tvOrderStatusTitle = null;
    target.tvOrderStatus = null;
    target.tvOrderTitle = null;
    target.tvOrderValue = null;
    target.tvWlOrderTitle = null;
    target.tvWlOrderValue = null;
    target.tvXdrqTitle = null;
    target.tvXdrqValue = null;
    target.tvJxsValue = null;
    target.tvYyTitle = null;
    target.tvYyValue = null;
    target.sectionListView = null;
    target.sectionContainer = null;
  }
}
