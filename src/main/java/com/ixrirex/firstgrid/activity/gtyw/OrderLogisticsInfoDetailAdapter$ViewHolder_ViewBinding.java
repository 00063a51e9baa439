/*
 * Connects an OrderLogisticsInfoDetailAdapter.ViewHolder to the views of one inflated row and
 * later releases them. The constructor finds six views by id in the source row and stores them in
 * the holder's fields. unbind() nulls those same fields, so the holder stops referencing the row's
 * views, and it can succeed only once per binding object.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class OrderLogisticsInfoDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderLogisticsInfoDetailAdapter.ViewHolder target;

  public OrderLogisticsInfoDetailAdapter$ViewHolder_ViewBinding(
      OrderLogisticsInfoDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the row, so a layout lacking
    // any of these ids stops the holder from being built.
    target.vTag = Utils.findRequiredView(source, R.id.v_tag, "field 'vTag'");
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", LinearLayout.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", FGTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", FGTextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderLogisticsInfoDetailAdapter.ViewHolder target = this.target;
    // The first call clears target just below, so a second unbind finds it null and throws instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTag = null;
    target.vLine = null;
    target.layoutLeft = null;
    target.tvTimestamp = null;
    target.tvInfo = null;
    target.layoutRight = null;
  }
}
