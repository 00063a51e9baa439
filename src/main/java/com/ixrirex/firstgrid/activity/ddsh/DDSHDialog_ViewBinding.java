/*
 * Copies the dialog's five views into its fields from a root view and later clears them again. The
 * one-argument constructor uses the dialog window's decor view as that root, and unbind may run
 * only once per binding.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * ButterKnife binding that fills the DDSHDialog view fields from the revoke_order layout.
 */
public class DDSHDialog_ViewBinding implements Unbinder {
  private DDSHDialog target;

  public DDSHDialog_ViewBinding(DDSHDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DDSHDialog_ViewBinding(DDSHDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here at bind time rather than at first use.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", FGTextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", FGTextView.class);
    target.lyBackground = Utils.findRequiredViewAsType(source, R.id.ly_background, "field 'lyBackground'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DDSHDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.lyBackground = null;
    target.tvTitle = null;
  }
}
