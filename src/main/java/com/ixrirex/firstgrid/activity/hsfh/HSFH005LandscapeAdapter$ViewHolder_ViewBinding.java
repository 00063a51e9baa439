/*
 * Connects the fields of an HSFH005LandscapeAdapter.ViewHolder to the views of one landscape row
 * and releases them again. The constructor fills in the anchor header views, a row of title
 * labels, a matching row of value labels and a bottom divider from the inflated row. unbind drops
 * every one of those references along with the target.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class HSFH005LandscapeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HSFH005LandscapeAdapter.ViewHolder target;

  @UiThread
  public HSFH005LandscapeAdapter$ViewHolder_ViewBinding(HSFH005LandscapeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // row or holds a view of another type, so a layout change shows up as soon as the holder is
    // created.
    target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", FGTextView.class);
    target.fontIcon = Utils.findRequiredViewAsType(source, R.id.font_icon, "field 'fontIcon'", FontIconView.class);
    target.layoutAnchor = Utils.findRequiredViewAsType(source, R.id.layout_anchor, "field 'layoutAnchor'", RelativeLayout.class);
    // The title labels are bound in the same order as the value labels below, so each tv…Title
    // pairs with the tv…Value that carries the same code.
    target.tvSPBHTitle = Utils.findRequiredViewAsType(source, R.id.tv_SPBH_Title, "field 'tvSPBHTitle'", TextView.class);
    target.tvPPMCTitle = Utils.findRequiredViewAsType(source, R.id.tv_PPMC_Title, "field 'tvPPMCTitle'", TextView.class);
    target.tvSPPHTitle = Utils.findRequiredViewAsType(source, R.id.tv_SPPH_Title, "field 'tvSPPHTitle'", TextView.class);
    target.tvGGXHTitle = Utils.findRequiredViewAsType(source, R.id.tv_GGXH_Title, "field 'tvGGXHTitle'", TextView.class);
    target.tvSPMCTitle = Utils.findRequiredViewAsType(source, R.id.tv_SPMC_Title, "field 'tvSPMCTitle'", TextView.class);
    target.tvSFYPTTitle = Utils.findRequiredViewAsType(source, R.id.tv_SFYPT_Title, "field 'tvSFYPTTitle'", TextView.class);
    target.tvBCRKSLTitle = Utils.findRequiredViewAsType(source, R.id.tv_BCRKSL_Title, "field 'tvBCRKSLTitle'", TextView.class);
    target.tvYPTBCSLTitle = Utils.findRequiredViewAsType(source, R.id.tv_YPTBCSL_Title, "field 'tvYPTBCSLTitle'", TextView.class);
    target.layoutTitles = Utils.findRequiredViewAsType(source, R.id.layout_titles, "field 'layoutTitles'", LinearLayout.class);
    // These value labels are the views the adapter rewrites for every item. Of the titles, the
    // adapter only shows or hides tvSFYPTTitle and tvYPTBCSLTitle.
    target.tvSPBHValue = Utils.findRequiredViewAsType(source, R.id.tv_SPBH_Value, "field 'tvSPBHValue'", TextView.class);
    target.tvPPMCValue = Utils.findRequiredViewAsType(source, R.id.tv_PPMC_Value, "field 'tvPPMCValue'", TextView.class);
    target.tvSPPHValue = Utils.findRequiredViewAsType(source, R.id.tv_SPPH_Value, "field 'tvSPPHValue'", TextView.class);
    target.tvGGXHValue = Utils.findRequiredViewAsType(source, R.id.tv_GGXH_Value, "field 'tvGGXHValue'", TextView.class);
    target.tvSPMCValue = Utils.findRequiredViewAsType(source, R.id.tv_SPMC_Value, "field 'tvSPMCValue'", TextView.class);
    target.tvSFYPTValue = Utils.findRequiredViewAsType(source, R.id.tv_SFYPT_Value, "field 'tvSFYPTValue'", TextView.class);
    target.tvBCRKSLValue = Utils.findRequiredViewAsType(source, R.id.tv_BCRKSL_Value, "field 'tvBCRKSLValue'", TextView.class);
    target.tvYPTBCSLValue = Utils.findRequiredViewAsType(source, R.id.tv_YPTBCSL_Value, "field 'tvYPTBCSLValue'", TextView.class);
    target.layoutValues = Utils.findRequiredViewAsType(source, R.id.layout_values, "field 'layoutValues'", LinearLayout.class);
    // The divider is fetched with findRequiredView and kept as a plain View, because the adapter
    // only changes its visibility.
    target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HSFH005LandscapeAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no view references
    // after unbind. A field added to the constructor needs a matching line here.
    target.tvAnchor = null;
    target.fontIcon = null;
    target.layoutAnchor = null;
    target.tvSPBHTitle = null;
    target.tvPPMCTitle = null;
    target.tvSPPHTitle = null;
    target.tvGGXHTitle = null;
    target.tvSPMCTitle = null;
    target.tvSFYPTTitle = null;
    target.tvBCRKSLTitle = null;
    target.tvYPTBCSLTitle = null;
    target.layoutTitles = null;
    target.tvSPBHValue = null;
    target.tvPPMCValue = null;
    target.tvSPPHValue = null;
    target.tvGGXHValue = null;
    target.tvSPMCValue = null;
    target.tvSFYPTValue = null;
    target.tvBCRKSLValue = null;
    target.tvYPTBCSLValue = null;
    target.layoutValues = null;
    target.vBottomDivider = null;
  }
}
