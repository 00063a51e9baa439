/*
 * Fills the ImageView, TextView, FGTextView and LinearLayout fields of
 * GroupChartSettingMemberAdapter.ViewHolder with views looked up by id in a row's view. unbind
 * nulls those fields again. ButterKnife's findRequiredViewAsType throws if a view is missing or
 * has another type, so the row layout must contain all four ids.
 */
package com.ixrirex.firstgrid.im.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class GroupChartSettingMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupChartSettingMemberAdapter.ViewHolder target;

  public GroupChartSettingMemberAdapter$ViewHolder_ViewBinding(GroupChartSettingMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvHeadIcon = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'tvHeadIcon'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupChartSettingMemberAdapter.ViewHolder target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadIcon = null;
    target.tvHeadIcon = null;
    target.tvName = null;
    target.layoutItem = null;
  }
}
