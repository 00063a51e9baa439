/*
 * Wires the nine views of a group-member row to their ViewHolder fields by id and nulls them on
 * unbind. Each required lookup throws if its id is absent from the inflated row or has the wrong
 * type, so the row layout must carry every id listed. unbind clears target before the fields, so a
 * second call throws IllegalStateException.
 */
package com.ixrirex.firstgrid.im.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

/**
 * Ids come from two R classes: the imported com.ixrirex.firstgrid_android.R and the fully qualified
 * com.ixrirex.firstgrid.R. Each id must exist in the class it is read from.
 */
public class GroupChartMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are written; setting it to null marks this binding as spent.
   */
  private GroupChartMemberAdapter.ViewHolder target;

  public GroupChartMemberAdapter$ViewHolder_ViewBinding(GroupChartMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvHeadIcon = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'tvHeadIcon'", TextView.class);
    target.layoutHeadIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_head_icon, "field 'layoutHeadIcon'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", FGTextView.class);
    target.ivRole = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_role, "field 'ivRole'", ImageView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_role, "field 'tvRole'", FGTextView.class);
    // These two are bound as plain View with no type cast; the adapter only toggles their
    // visibility.
    target.vBottomLine = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_line, "field 'vBottomLine'");
    target.vBottomSpace = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_space, "field 'vBottomSpace'");
  }

  @Override
  public void unbind() {
    GroupChartMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadIcon = null;
    target.tvHeadIcon = null;
    target.layoutHeadIcon = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivRole = null;
    target.tvRole = null;
    target.vBottomLine = null;
    target.vBottomSpace = null;
  }
}
