/*
 * Looks up each view a TemplateViewHolder needs in its inflated row and stores it in the holder's
 * package-visible fields, then clears those fields again on unbind. ButterKnife.bind in the
 * holder's constructor creates this binder, so the fields are filled before the constructor
 * returns and before the adapter's onBindData first reads them.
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

public class ZBDD003Adapter$TemplateViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as already cleared.
   */
  private ZBDD003Adapter.TemplateViewHolder target;

  public ZBDD003Adapter$TemplateViewHolder_ViewBinding(ZBDD003Adapter.TemplateViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when its id is absent from the row, so the
    // template row layout must contain every id below. The typed lookups also cast, so a view of
    // another class under that id fails too.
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
    // The target is read and nulled before the fields are cleared, so a second unbind throws
    // instead of running again.
    ZBDD003Adapter.TemplateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
