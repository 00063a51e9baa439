/*
 * Connects the group-picker row's views to a ReplayMessageSelectGroupAdapter.ViewHolder and clears
 * them again on unbind; ButterKnife.bind in the holder's constructor finds this class by name and
 * runs its constructor.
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

public class ReplayMessageSelectGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private ReplayMessageSelectGroupAdapter.ViewHolder target;

  public ReplayMessageSelectGroupAdapter$ViewHolder_ViewBinding(
      ReplayMessageSelectGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field from the
    // string argument.
    target.vLeftSpace = Utils.findRequiredView(source, R.id.v_left_space, "field 'vLeftSpace'");
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    // Head icon, head text and name ids come from the firstgrid_android R class, the rest from the
    // firstgrid R class; all must be found in this row.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvHeadIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_head_icon, "field 'tvHeadIcon'", TextView.class);
    target.layoutHeadIcon = Utils.findRequiredViewAsType(source, R.id.layout_head_icon, "field 'layoutHeadIcon'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.vBottomSpace = Utils.findRequiredView(source, R.id.v_bottom_space, "field 'vBottomSpace'");
  }

  @Override
  public void unbind() {
    ReplayMessageSelectGroupAdapter.ViewHolder target = this.target;
    // Throws on a second call because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLeftSpace = null;
    target.checkbox = null;
    target.ivHeadIcon = null;
    target.tvHeadIcon = null;
    target.layoutHeadIcon = null;
    target.tvName = null;
    target.vBottomLine = null;
    target.vBottomSpace = null;
  }
}
