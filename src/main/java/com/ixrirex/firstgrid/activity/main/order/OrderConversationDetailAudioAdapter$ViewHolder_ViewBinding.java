/*
 * Wires the views of the audio list row into OrderConversationDetailAudioAdapter.ViewHolder, and
 * later releases them. The constructor finds each view by id in the row and stores it in the
 * matching holder field. unbind nulls every field, so the holder no longer refers to the row's
 * views.
 */
package com.ixrirex.firstgrid.activity.main.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class OrderConversationDetailAudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private OrderConversationDetailAudioAdapter.ViewHolder target;

  public OrderConversationDetailAudioAdapter$ViewHolder_ViewBinding(
      OrderConversationDetailAudioAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if its id is not in the
    // inflated row, so the row layout must contain all seven ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_voice_time, "field 'tvVoiceTime'", FGTextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sender, "field 'tvSender'", FGTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", FGTextView.class);
    target.vBottomDivider = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_bottom_divider, "field 'vBottomDivider'");
    target.mCheckBox = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    OrderConversationDetailAudioAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivVoice = null;
    target.tvVoiceTime = null;
    target.tvSender = null;
    target.tvTime = null;
    target.vBottomDivider = null;
    target.mCheckBox = null;
  }
}
