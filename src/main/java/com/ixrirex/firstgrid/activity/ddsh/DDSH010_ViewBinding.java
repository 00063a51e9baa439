/*
 * Binds DDSH010's view fields to views found by id: the same order-header fields DDSH009 uses,
 * plus a message button, an unread-count text and the message container. Without a source view,
 * the lookups run on the window's decor view. Each required lookup throws an exception naming the
 * field if the view is missing or has another type, so the layout must contain every id listed.
 * unbind clears each field once; calling it again throws IllegalStateException.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class DDSH010_ViewBinding implements Unbinder {
  private DDSH010 target;

  public DDSH010_ViewBinding(DDSH010 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DDSH010_ViewBinding(DDSH010 target, View source) {
    this.target = target;

    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", FGImageView.class);
    target.tvDdlx = Utils.findRequiredViewAsType(source, R.id.tv_ddlx, "field 'tvDdlx'", FGTextView.class);
    target.tvDdhwz = Utils.findRequiredViewAsType(source, R.id.tv_ddhwz, "field 'tvDdhwz'", FGTextView.class);
    target.tvDdh = Utils.findRequiredViewAsType(source, R.id.tv_ddh, "field 'tvDdh'", FGTextView.class);
    target.tvXdrqwz = Utils.findRequiredViewAsType(source, R.id.tv_xdrqwz, "field 'tvXdrqwz'", FGTextView.class);
    target.tvXdrq = Utils.findRequiredViewAsType(source, R.id.tv_xdrq, "field 'tvXdrq'", FGTextView.class);
    target.tvDdzt = Utils.findRequiredViewAsType(source, R.id.tv_ddzt, "field 'tvDdzt'", FGTextView.class);
    target.tvDdztwz = Utils.findRequiredViewAsType(source, R.id.tv_ddztwz, "field 'tvDdztwz'", FGTextView.class);
    target.xt = Utils.findRequiredView(source, R.id.xt, "field 'xt'");
    target.tvCgswz = Utils.findRequiredViewAsType(source, R.id.tv_cgswz, "field 'tvCgswz'", FGTextView.class);
    target.tvCgs = Utils.findRequiredViewAsType(source, R.id.tv_cgs, "field 'tvCgs'", FGTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // These three message widgets are bound on top of the fields DDSH009 also binds; the plain
    // ImageView, TextView and FrameLayout types are checked in the same way as the FG controls.
    target.btnMessage = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btnMessage'", ImageView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layoutMessage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DDSH010 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call to unbind fails at the check
    // above.
    this.target = null;

    target.imageView6 = null;
    target.tvDdlx = null;
    target.tvDdhwz = null;
    target.tvDdh = null;
    target.tvXdrqwz = null;
    target.tvXdrq = null;
    target.tvDdzt = null;
    target.tvDdztwz = null;
    target.xt = null;
    target.tvCgswz = null;
    target.tvCgs = null;
    target.llContent = null;
    target.btnMessage = null;
    target.tvUnreadCount = null;
    target.layoutMessage = null;
  }
}
