/*
 * ButterKnife-style binding for the child row holder: the constructor finds each required view in
 * the row's root view by ID, checks its type and stores it on the holder. unbind() nulls those
 * same fields and detaches the holder, so one binding instance can be cleared only once.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class SSPH005ChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SSPH005ChildAdapter.ViewHolder target;

  public SSPH005ChildAdapter$ViewHolder_ViewBinding(SSPH005ChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error raised when the ID is
    // absent from the row layout or the view has a different type.
    target.tvSPBH = Utils.findRequiredViewAsType(source, R.id.tv_SPBH, "field 'tvSPBH'", FGTextView.class);
    target.tvSPPH = Utils.findRequiredViewAsType(source, R.id.tv_SPPH, "field 'tvSPPH'", FGTextView.class);
    target.tvSL = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SL, "field 'tvSL'", FGTextView.class);
    target.btnMJ = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_MJ, "field 'btnMJ'", FGTextView.class);
    // The footer spacer is stored as a plain View, so no type check is made for it.
    target.vFooterSpace = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_footer_space, "field 'vFooterSpace'");
  }

  @Override
  public void unbind() {
    SSPH005ChildAdapter.ViewHolder target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSPBH = null;
    target.tvSPPH = null;
    target.tvSL = null;
    target.btnMJ = null;
    target.vFooterSpace = null;
  }
}
