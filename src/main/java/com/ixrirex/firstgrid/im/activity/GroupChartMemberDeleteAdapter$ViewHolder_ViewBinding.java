/*
 * Finds the nine views of one member row under the given root view and stores them in the holder
 * of the delete adapter. It throws when an id is missing or a view has another type, and unbind
 * clears the same fields. Unbind can run once per binding.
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

public class GroupChartMemberDeleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupChartMemberDeleteAdapter.ViewHolder target;

  public GroupChartMemberDeleteAdapter$ViewHolder_ViewBinding(
      GroupChartMemberDeleteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.vLeftSpace = Utils.findRequiredView(source, R.id.v_left_space, "field 'vLeftSpace'");
    // findRequiredViewAsType also casts, so checkbox must be an ImageView in the layout or binding
    // fails.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    // These ids come from the com.ixrirex.firstgrid_android R class, not com.ixrirex.firstgrid.R. The
    // same layout must still contain them.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvHeadIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_head_icon, "field 'tvHeadIcon'", TextView.class);
    // layoutHeadIcon, vLeftSpace and the bottom views resolve from com.ixrirex.firstgrid.R, unlike
    // the avatar and text ids around them.
    target.layoutHeadIcon = Utils.findRequiredViewAsType(source, R.id.layout_head_icon, "field 'layoutHeadIcon'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_desc, "field 'tvDesc'", FGTextView.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.vBottomSpace = Utils.findRequiredView(source, R.id.v_bottom_space, "field 'vBottomSpace'");
  }

  @Override
  public void unbind() {
    GroupChartMemberDeleteAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLeftSpace = null;
    target.checkbox = null;
    target.ivHeadIcon = null;
    target.tvHeadIcon = null;
    target.layoutHeadIcon = null;
    target.tvName = null;
    target.tvDesc = null;
    target.vBottomLine = null;
    target.vBottomSpace = null;
  }
}
