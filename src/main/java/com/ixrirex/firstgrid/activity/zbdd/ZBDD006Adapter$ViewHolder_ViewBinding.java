/*
 * Connects a ZBDD006Adapter.ViewHolder to the views of one inflated row. The constructor looks up
 * each id in the row view and stores it in the matching holder field, and unbind clears those
 * fields again. The constructor must run before any holder field is read, and unbind may run only
 * once per binding.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class ZBDD006Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null here marks the binding as already cleared.
   */
  private ZBDD006Adapter.ViewHolder target;

  public ZBDD006Adapter$ViewHolder_ViewBinding(ZBDD006Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's Utils throws if the id is absent from the row and
    // names the field from the description string. The AsType variants also check the view's
    // class, so a layout whose btn_minus is not a RelativeLayout fails here rather than later.
    target.layoutSection = Utils.findRequiredView(source, R.id.layout_section, "field 'layoutSection'");
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", RelativeLayout.class);
    target.etNumble = Utils.findRequiredViewAsType(source, R.id.et_numble, "field 'etNumble'", EditText.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", TextView.class);
    target.llTagPlusMinus = Utils.findRequiredViewAsType(source, R.id.ll_tag_plus_minus, "field 'llTagPlusMinus'", LinearLayout.class);
    target.tvBZQDBHTitle = Utils.findRequiredViewAsType(source, R.id.tv_BZQDBH_Title, "field 'tvBZQDBHTitle'", FGTextView.class);
    target.tvBZQDBHValue = Utils.findRequiredViewAsType(source, R.id.tv_BZQDBH_Value, "field 'tvBZQDBHValue'", FGTextView.class);
    target.tvBZQDMC = Utils.findRequiredViewAsType(source, R.id.tv_BZQDMC, "field 'tvBZQDMC'", FGTextView.class);
    target.tvZJJETitle = Utils.findRequiredViewAsType(source, R.id.tv_ZJJE_Title, "field 'tvZJJETitle'", FGTextView.class);
    target.tvZJJEValue = Utils.findRequiredViewAsType(source, R.id.tv_ZJJE_Value, "field 'tvZJJEValue'", FGTextView.class);
    target.vLineBottom = Utils.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
    target.layoutFooter = Utils.findRequiredView(source, R.id.layout_footer, "field 'layoutFooter'");
  }

  @Override
  public void unbind() {
    ZBDD006Adapter.ViewHolder target = this.target;
    // Copying the target to a local and nulling the field right after this check means a second
    // unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row views be released even if the holder object
    // outlives them.
    target.layoutSection = null;
    target.btnMinus = null;
    target.etNumble = null;
    target.btnPlus = null;
    target.llTagPlusMinus = null;
    target.tvBZQDBHTitle = null;
    target.tvBZQDBHValue = null;
    target.tvBZQDMC = null;
    target.tvZJJETitle = null;
    target.tvZJJEValue = null;
    target.vLineBottom = null;
    target.layoutFooter = null;
  }
}
