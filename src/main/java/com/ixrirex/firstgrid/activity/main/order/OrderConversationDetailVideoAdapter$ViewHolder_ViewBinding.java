/*
 * Wires the four views of the video list row into OrderConversationDetailVideoAdapter.ViewHolder.
 * On unbind it nulls them so the holder no longer refers to the row.
 */
package com.ixrirex.firstgrid.activity.main.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class OrderConversationDetailVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderConversationDetailVideoAdapter.ViewHolder target;

  public OrderConversationDetailVideoAdapter$ViewHolder_ViewBinding(
      OrderConversationDetailVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws with the field name in its message if the id is absent from the
    // row layout.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_time, "field 'tvTime'", FGTextView.class);
    target.mIconPlay = Utils.findRequiredViewAsType(source, R.id.iv_icon_play, "field 'mIconPlay'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    OrderConversationDetailVideoAdapter.ViewHolder target = this.target;
    // target is already null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvTime = null;
    target.mIconPlay = null;
    target.mCheckBox = null;
  }
}
