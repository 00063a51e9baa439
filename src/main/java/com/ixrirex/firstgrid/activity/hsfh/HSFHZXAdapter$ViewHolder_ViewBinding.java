/*
 * Wires the row views of an HSFHZXAdapter.ViewHolder from its inflated item layout and later
 * clears them again. The constructor looks up each id in source and stores the typed view on the
 * holder's package-level fields. unbind nulls those same fields so the holder stops pointing at
 * the views. The constructor must run before unbind, and unbind works only once.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * ButterKnife.bind finds this class by the holder's class name plus "_ViewBinding", so the name
 * must keep matching HSFHZXAdapter.ViewHolder.
 */
public class HSFHZXAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here means the bindings were already cleared.
   */
  private HSFHZXAdapter.ViewHolder target;

  public HSFHZXAdapter$ViewHolder_ViewBinding(HSFHZXAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from source, and fails if the
    // view has another type; the quoted field text only feeds that error message. For example, if
    // hsfhzx_item had no R.id.checkBox, creating the holder would fail and the message would name
    // field 'checkBox'.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", FGImageView.class);
    target.rlCheckbox = Utils.findRequiredViewAsType(source, R.id.rl_checkbox, "field 'rlCheckbox'", RelativeLayout.class);
    target.tvDDBHValue = Utils.findRequiredViewAsType(source, R.id.tv_DDBH_Value, "field 'tvDDBHValue'", FGTextView.class);
    target.tvDDBHTitle = Utils.findRequiredViewAsType(source, R.id.tv_DDBH_Title, "field 'tvDDBHTitle'", FGTextView.class);
    target.tvGHFTitle = Utils.findRequiredViewAsType(source, R.id.tv_GHF_Title, "field 'tvGHFTitle'", FGTextView.class);
    target.tvGHFValue = Utils.findRequiredViewAsType(source, R.id.tv_GHF_Value, "field 'tvGHFValue'", FGTextView.class);
    target.tvYYMCTitle = Utils.findRequiredViewAsType(source, R.id.tv_YYMC_Title, "field 'tvYYMCTitle'", FGTextView.class);
    target.tvYYMCValue = Utils.findRequiredViewAsType(source, R.id.tv_YYMC_Value, "field 'tvYYMCValue'", FGTextView.class);
    target.tvPPTitle = Utils.findRequiredViewAsType(source, R.id.tv_PP_Title, "field 'tvPPTitle'", FGTextView.class);
    target.tvPPValue = Utils.findRequiredViewAsType(source, R.id.tv_PP_Value, "field 'tvPPValue'", FGTextView.class);
    target.tvCPLXTitle = Utils.findRequiredViewAsType(source, R.id.tv_CPLX_Title, "field 'tvCPLXTitle'", FGTextView.class);
    target.tvCPLXValue = Utils.findRequiredViewAsType(source, R.id.tv_CPLX_Value, "field 'tvCPLXValue'", FGTextView.class);
    target.tvSSMCTitle = Utils.findRequiredViewAsType(source, R.id.tv_SSMC_Title, "field 'tvSSMCTitle'", FGTextView.class);
    target.tvSSMCValue = Utils.findRequiredViewAsType(source, R.id.tv_SSMC_Value, "field 'tvSSMCValue'", FGTextView.class);
    target.tvSSMBTitle = Utils.findRequiredViewAsType(source, R.id.tv_SSMB_Title, "field 'tvSSMBTitle'", FGTextView.class);
    target.tvSSMBValue = Utils.findRequiredViewAsType(source, R.id.tv_SSMB_Value, "field 'tvSSMBValue'", FGTextView.class);
    target.tvSSRQTitle = Utils.findRequiredViewAsType(source, R.id.tv_SSRQ_Title, "field 'tvSSRQTitle'", FGTextView.class);
    target.tvSSRQValue = Utils.findRequiredViewAsType(source, R.id.tv_SSRQ_Value, "field 'tvSSRQValue'", FGTextView.class);
    target.tvXDSJTitle = Utils.findRequiredViewAsType(source, R.id.tv_XDSJ_Title, "field 'tvXDSJTitle'", FGTextView.class);
    target.tvXDSJValue = Utils.findRequiredViewAsType(source, R.id.tv_XDSJ_Value, "field 'tvXDSJValue'", FGTextView.class);
  }

  @Override
  public void unbind() {
    HSFHZXAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly instead of passing silently over views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must also be
    // added to the other.
    target.checkBox = null;
    target.rlCheckbox = null;
    target.tvDDBHValue = null;
    target.tvDDBHTitle = null;
    target.tvGHFTitle = null;
    target.tvGHFValue = null;
    target.tvYYMCTitle = null;
    target.tvYYMCValue = null;
    target.tvPPTitle = null;
    target.tvPPValue = null;
    target.tvCPLXTitle = null;
    target.tvCPLXValue = null;
    target.tvSSMCTitle = null;
    target.tvSSMCValue = null;
    target.tvSSMBTitle = null;
    target.tvSSMBValue = null;
    target.tvSSRQTitle = null;
    target.tvSSRQValue = null;
    target.tvXDSJTitle = null;
    target.tvXDSJValue = null;
  }
}
