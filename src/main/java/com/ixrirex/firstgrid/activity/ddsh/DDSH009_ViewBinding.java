/*
 * Binds the DDSH009 activity's view fields to views found by id, then clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one searches the
 * given view. Each lookup is required and throws an exception naming the field when the view is
 * missing or of the wrong type. unbind sets every bound field to null and works only once, because
 * it clears target.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class DDSH009_ViewBinding implements Unbinder {
  private DDSH009 target;

  public DDSH009_ViewBinding(DDSH009 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DDSH009_ViewBinding(DDSH009 target, View source) {
    this.target = target;

    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", FGImageView.class);
    target.tvDdlx = Utils.findRequiredViewAsType(source, R.id.tv_ddlx, "field 'tvDdlx'", FGTextView.class);
    target.tvDdhwz = Utils.findRequiredViewAsType(source, R.id.tv_ddhwz, "field 'tvDdhwz'", FGTextView.class);
    target.tvDdh = Utils.findRequiredViewAsType(source, R.id.tv_ddh, "field 'tvDdh'", FGTextView.class);
    target.tvXdrqwz = Utils.findRequiredViewAsType(source, R.id.tv_xdrqwz, "field 'tvXdrqwz'", FGTextView.class);
    target.tvXdrq = Utils.findRequiredViewAsType(source, R.id.tv_xdrq, "field 'tvXdrq'", FGTextView.class);
    target.tvDdzt = Utils.findRequiredViewAsType(source, R.id.tv_ddzt, "field 'tvDdzt'", FGTextView.class);
    target.tvDdztwz = Utils.findRequiredViewAsType(source, R.id.tv_ddztwz, "field 'tvDdztwz'", FGTextView.class);
    // xt is bound as a plain View, so no type check is made for it.
    target.xt = Utils.findRequiredView(source, R.id.xt, "field 'xt'");
    target.tvCgswz = Utils.findRequiredViewAsType(source, R.id.tv_cgswz, "field 'tvCgswz'", FGTextView.class);
    target.tvCgs = Utils.findRequiredViewAsType(source, R.id.tv_cgs, "field 'tvCgs'", FGTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DDSH009 target = this.target;
    // A second call finds target already null and throws, which marks a double unbind as an error.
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
  }
}
