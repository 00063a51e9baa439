/*
 * Binds the views of an HSSQ002 screen to its fields and later releases them, through Butter
 * Knife. A constructor looks up each required view under a root view and assigns it straight to
 * the target's field. A lookup fails if the view is absent or of the wrong type. unbind clears
 * every field again and may run only once per binding.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class HSSQ002_ViewBinding implements Unbinder {
  /**
   * The screen whose fields get filled. unbind sets this to null to mark the binding as cleared.
   */
  private HSSQ002 target;

  /**
   * Uses the window's decor view as the root, so the screen's content must already be set, or the
   * required lookups fail.
   */
  public HSSQ002_ViewBinding(HSSQ002 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes its field name as a description, so a missing or mistyped view reports
   * which field failed.
   */
  public HSSQ002_ViewBinding(HSSQ002 target, View source) {
    this.target = target;

    // navigationView's id comes from com.ixrirex.firstgrid_android.R, and the other ids come from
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
    target.llWldh = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_wldh, "field 'llWldh'", LinearLayout.class);
  }

  /**
   * Reads and clears the stored target before touching any field, so a second call throws instead
   * of running again.
   */
  @Override
  public void unbind() {
    HSSQ002 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the screen no longer holds these views after
    // unbinding.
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
    target.llWldh = null;
  }
}
