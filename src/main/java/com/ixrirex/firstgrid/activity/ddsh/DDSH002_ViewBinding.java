/*
 * Connects a DDSH002 activity to its layout. The constructor looks up fifteen views by id under a
 * root view and writes each one into the matching field of the activity, and unbind() sets the
 * same fields back to null. The target reference also serves as the bound flag, so the binder can
 * be unbound only once.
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

public class DDSH002_ViewBinding implements Unbinder {
  private DDSH002 target;

  public DDSH002_ViewBinding(DDSH002 target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole
    // hierarchy can be found. The activity's content view must already be set, or the lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  public DDSH002_ViewBinding(DDSH002 target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under source or if the view is not of the
    // given class. The quoted text names the field in that error.
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", FGImageView.class);
    target.tvDdlx = Utils.findRequiredViewAsType(source, R.id.tv_ddlx, "field 'tvDdlx'", FGTextView.class);
    target.tvDdhwz = Utils.findRequiredViewAsType(source, R.id.tv_ddhwz, "field 'tvDdhwz'", FGTextView.class);
    target.tvDdh = Utils.findRequiredViewAsType(source, R.id.tv_ddh, "field 'tvDdh'", FGTextView.class);
    target.tvXdrqwz = Utils.findRequiredViewAsType(source, R.id.tv_xdrqwz, "field 'tvXdrqwz'", FGTextView.class);
    target.tvXdrq = Utils.findRequiredViewAsType(source, R.id.tv_xdrq, "field 'tvXdrq'", FGTextView.class);
    target.tvDdzt = Utils.findRequiredViewAsType(source, R.id.tv_ddzt, "field 'tvDdzt'", FGTextView.class);
    target.tvDdztwz = Utils.findRequiredViewAsType(source, R.id.tv_ddztwz, "field 'tvDdztwz'", FGTextView.class);
    // xt is taken as a plain View, so any view type under that id is accepted.
    target.xt = Utils.findRequiredView(source, R.id.xt, "field 'xt'");
    target.tvCgswz = Utils.findRequiredViewAsType(source, R.id.tv_cgswz, "field 'tvCgswz'", FGTextView.class);
    target.tvCgs = Utils.findRequiredViewAsType(source, R.id.tv_cgs, "field 'tvCgs'", FGTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btnMessage'", ImageView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layoutMessage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DDSH002 target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
