/*
 * Binds each view of a portrait list row to the matching field of
 * HSFH005PortraitAdapter.ViewHolder, and later releases those references. The constructor must run
 * first, on the UI thread, with the row's inflated root as source. unbind then nulls every bound
 * field once; a second unbind throws IllegalStateException because target is already cleared.
 */
package com.ixrirex.firstgrid.activity.hsfh;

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

public class HSFH005PortraitAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Null afterwards marks the bindings as released.
   */
  private HSFH005PortraitAdapter.ViewHolder target;

  @UiThread
  public HSFH005PortraitAdapter$ViewHolder_ViewBinding(HSFH005PortraitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to have the given type.
    // Butter Knife's helper throws IllegalStateException otherwise, naming the field from the
    // quoted description, so a layout without one of these ids fails when the row is created
    // rather than when it is bound.
    target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", FGTextView.class);
    target.fontIcon = Utils.findRequiredViewAsType(source, R.id.font_icon, "field 'fontIcon'", FontIconView.class);
    target.layoutAnchor = Utils.findRequiredViewAsType(source, R.id.layout_anchor, "field 'layoutAnchor'", RelativeLayout.class);
    target.tvSPBHTitle = Utils.findRequiredViewAsType(source, R.id.tv_SPBH_Title, "field 'tvSPBHTitle'", TextView.class);
    target.tvSPPHTitle = Utils.findRequiredViewAsType(source, R.id.tv_SPPH_Title, "field 'tvSPPHTitle'", TextView.class);
    target.tvBCRKSLTitle = Utils.findRequiredViewAsType(source, R.id.tv_BCRKSL_Title, "field 'tvBCRKSLTitle'", TextView.class);
    target.tvYPTBCSLTitle = Utils.findRequiredViewAsType(source, R.id.tv_YPTBCSL_Title, "field 'tvYPTBCSLTitle'", TextView.class);
    target.layoutTitles = Utils.findRequiredViewAsType(source, R.id.layout_titles, "field 'layoutTitles'", LinearLayout.class);
    target.tvSPBHValue = Utils.findRequiredViewAsType(source, R.id.tv_SPBH_Value, "field 'tvSPBHValue'", TextView.class);
    target.tvSPPHValue = Utils.findRequiredViewAsType(source, R.id.tv_SPPH_Value, "field 'tvSPPHValue'", TextView.class);
    target.tvBCRKSLValue = Utils.findRequiredViewAsType(source, R.id.tv_BCRKSL_Value, "field 'tvBCRKSLValue'", TextView.class);
    target.tvYPTBCSLValue = Utils.findRequiredViewAsType(source, R.id.tv_YPTBCSL_Value, "field 'tvYPTBCSLValue'", TextView.class);
    target.layoutValues = Utils.findRequiredViewAsType(source, R.id.layout_values, "field 'layoutValues'", LinearLayout.class);
    // The divider is only used for its visibility, so it is bound as a plain View with no type
    // check.
    target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
  }

  @Override
  public void unbind() {
    // Copying into a local lets the method null this.target first and still reset the holder's
    // fields below.
    HSFH005PortraitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnchor = null;
    target.fontIcon = null;
    target.layoutAnchor = null;
    target.tvSPBHTitle = null;
    target.tvSPPHTitle = null;
    target.tvBCRKSLTitle = null;
    target.tvYPTBCSLTitle = null;
    target.layoutTitles = null;
    target.tvSPBHValue = null;
    target.tvSPPHValue = null;
    target.tvBCRKSLValue = null;
    target.tvYPTBCSLValue = null;
    target.layoutValues = null;
    target.vBottomDivider = null;
  }
}
