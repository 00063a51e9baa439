/*
 * Connects the named fields of an SHYS003Adapter.ViewHolder to the views of one inflated row, and
 * later disconnects them. The constructor fills every field from the row's view tree. unbind nulls
 * all of them and may run only once per binding.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class SHYS003Adapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private SHYS003Adapter.ViewHolder target;

  @UiThread
  public SHYS003Adapter$ViewHolder_ViewBinding(SHYS003Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row by id and casts the view to the field's type. The quoted text
    // names the field in the exception thrown when the id is missing, so a layout without one of
    // these ids fails when the holder is created, not later.
    target.tvGJBHTitle = Utils.findRequiredViewAsType(source, R.id.tv_GJBH_Title, "field 'tvGJBHTitle'", FGTextView.class);
    target.tvGJBHValue = Utils.findRequiredViewAsType(source, R.id.tv_GJBH_Value, "field 'tvGJBHValue'", FGTextView.class);
    target.tvSPMC = Utils.findRequiredViewAsType(source, R.id.tv_SPMC, "field 'tvSPMC'", FGTextView.class);
    target.tvQJSLTitle = Utils.findRequiredViewAsType(source, R.id.tv_QJSL_Title, "field 'tvQJSLTitle'", FGTextView.class);
    target.etQJSL = Utils.findRequiredViewAsType(source, R.id.et_QJSL, "field 'etQJSL'", FGEditText.class);
    target.tvSHSLTitle = Utils.findRequiredViewAsType(source, R.id.tv_SHSL_Title, "field 'tvSHSLTitle'", FGTextView.class);
    target.etSHSL = Utils.findRequiredViewAsType(source, R.id.et_SHSL, "field 'etSHSL'", FGEditText.class);
    target.tvSHYYTitle = Utils.findRequiredViewAsType(source, R.id.tv_SHYY_Title, "field 'tvSHYYTitle'", FGTextView.class);
    target.ivSHYYEnter = Utils.findRequiredViewAsType(source, R.id.iv_SHYY_Enter, "field 'ivSHYYEnter'", ImageView.class);
    target.tvSHYY = Utils.findRequiredViewAsType(source, R.id.tv_SHYY, "field 'tvSHYY'", FGTextView.class);
    target.rlSHYYSelect = Utils.findRequiredViewAsType(source, R.id.rl_SHYY_Select, "field 'rlSHYYSelect'", RelativeLayout.class);
    // layoutFooter is looked up as a plain View, so any view type may carry this id.
    target.layoutFooter = Utils.findRequiredView(source, R.id.layout_footer, "field 'layoutFooter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SHYS003Adapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.tvGJBHTitle = null;
    target.tvGJBHValue = null;
    target.tvSPMC = null;
    target.tvQJSLTitle = null;
    target.etQJSL = null;
    target.tvSHSLTitle = null;
    target.etSHSL = null;
    target.tvSHYYTitle = null;
    target.ivSHYYEnter = null;
    target.tvSHYY = null;
    target.rlSHYYSelect = null;
    target.layoutFooter = null;
  }
}
