/*
 * Binds the two text views of an order-operate notice row by id and clears them on unbind.
 * findRequiredViewAsType throws if either id is missing or has the wrong view type. unbind nulls
 * target before the fields, so a second call throws IllegalStateException.
 */
package com.ixrirex.firstgrid.im.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class ConversationOrderOperateNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationOrderOperateNoticeAdapter.ViewHolder target;

  public ConversationOrderOperateNoticeAdapter$ViewHolder_ViewBinding(
      ConversationOrderOperateNoticeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", FGTextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", FGTextView.class);
  }

  @Override
  public void unbind() {
    ConversationOrderOperateNoticeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimestamp = null;
    target.tvNotice = null;
  }
}
