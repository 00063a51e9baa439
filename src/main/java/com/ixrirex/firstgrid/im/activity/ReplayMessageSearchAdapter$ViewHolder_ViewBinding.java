/*
 * Wires the search row's views into a ReplayMessageSearchAdapter.ViewHolder and later releases
 * them. ButterKnife.bind, called from the holder's constructor, finds this class by name and runs
 * the constructor, which looks up each view by id and assigns it to the matching holder field;
 * unbind clears the same fields.
 */
package com.ixrirex.firstgrid.im.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class ReplayMessageSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null so that a repeated unbind is detected.
   */
  private ReplayMessageSearchAdapter.ViewHolder target;

  public ReplayMessageSearchAdapter$ViewHolder_ViewBinding(ReplayMessageSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another class, and the
    // quoted field name appears in that error.
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", FGTextView.class);
    target.vLeftSpace = Utils.findRequiredView(source, R.id.v_left_space, "field 'vLeftSpace'");
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    // This id, like the head text and name ids, comes from the firstgrid_android R class while the
    // rest use the firstgrid one; each must still be found in this row.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvHeadIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_head_icon, "field 'tvHeadIcon'", TextView.class);
    target.layoutHeadIcon = Utils.findRequiredViewAsType(source, R.id.layout_head_icon, "field 'layoutHeadIcon'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_1, "field 'tvDesc1'", FGTextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc_2, "field 'tvDesc2'", FGTextView.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.vBottomSpace = Utils.findRequiredView(source, R.id.v_bottom_space, "field 'vBottomSpace'");
  }

  @Override
  public void unbind() {
    ReplayMessageSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRole = null;
    target.vLeftSpace = null;
    target.checkbox = null;
    target.ivHeadIcon = null;
    target.tvHeadIcon = null;
    target.layoutHeadIcon = null;
    target.tvName = null;
    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.vBottomLine = null;
    target.vBottomSpace = null;
  }
}
