/*
 * Attaches the selected-contact row's views to a ReplayMessageSelectedContactAdapter.ViewHolder
 * and releases them on unbind; ButterKnife.bind in the holder's constructor finds this class by
 * name and calls its constructor.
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

public class ReplayMessageSelectedContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind so that a later call is refused.
   */
  private ReplayMessageSelectedContactAdapter.ViewHolder target;

  public ReplayMessageSelectedContactAdapter$ViewHolder_ViewBinding(
      ReplayMessageSelectedContactAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the id is absent from the row or the view is not of the given class; the string
    // names the field in that error.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvHeadIcon = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'tvHeadIcon'", TextView.class);
    // The imported R here is the firstgrid_android one, so these ids are fully qualified with the
    // firstgrid R class; all must exist in this row.
    target.layoutHeadIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_head_icon, "field 'layoutHeadIcon'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    target.vBottomLine = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_line, "field 'vBottomLine'");
    target.vBottomSpace = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_space, "field 'vBottomSpace'");
  }

  @Override
  public void unbind() {
    ReplayMessageSelectedContactAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadIcon = null;
    target.tvHeadIcon = null;
    target.layoutHeadIcon = null;
    target.tvName = null;
    target.btnDelete = null;
    target.vBottomLine = null;
    target.vBottomSpace = null;
  }
}
