/*
 * Connects each view field of a ZBDD005Adapter.ViewHolder to a view found by id under the row's
 * root view, and sets them back to null on unbind. Every lookup runs in the constructor, so a row
 * layout without one of these ids, or with a view of another class, fails when the holder is
 * created. Each binding can be unbound only once.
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

public class ZBDD005Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ZBDD005Adapter.ViewHolder target;

  /**
   * Lookups run in field order and throw IllegalStateException, naming the field, at the first
   * missing or mistyped view.
   */
  public ZBDD005Adapter$ViewHolder_ViewBinding(ZBDD005Adapter.ViewHolder target, View source) {
    this.target = target;

    target.layoutSection = Utils.findRequiredView(source, R.id.layout_section, "field 'layoutSection'");
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", RelativeLayout.class);
    target.etNumble = Utils.findRequiredViewAsType(source, R.id.et_numble, "field 'etNumble'", EditText.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", TextView.class);
    target.llTagPlusMinus = Utils.findRequiredViewAsType(source, R.id.ll_tag_plus_minus, "field 'llTagPlusMinus'", LinearLayout.class);
    target.tvGJBHTitle = Utils.findRequiredViewAsType(source, R.id.tv_GJBH_Title, "field 'tvGJBHTitle'", FGTextView.class);
    target.tvGJBHValue = Utils.findRequiredViewAsType(source, R.id.tv_GJBH_Value, "field 'tvGJBHValue'", FGTextView.class);
    target.tvGJMC = Utils.findRequiredViewAsType(source, R.id.tv_GJMC, "field 'tvGJMC'", FGTextView.class);
    target.tvGJMS = Utils.findRequiredViewAsType(source, R.id.tv_GJMS, "field 'tvGJMS'", FGTextView.class);
    target.vLineBottom = Utils.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
    target.layoutFooter = Utils.findRequiredView(source, R.id.layout_footer, "field 'layoutFooter'");
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are nulled, so calling unbind twice throws instead
    // of repeating.
    ZBDD005Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSection = null;
    target.btnMinus = null;
    target.etNumble = null;
    target.btnPlus = null;
    target.llTagPlusMinus = null;
    target.tvGJBHTitle = null;
    target.tvGJBHValue = null;
    target.tvGJMC = null;
    target.tvGJMS = null;
    target.vLineBottom = null;
    target.layoutFooter = null;
  }
}
