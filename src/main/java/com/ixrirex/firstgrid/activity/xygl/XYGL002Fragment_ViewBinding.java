/*
 * Binds XYGL002Fragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws
 * if the id is missing from the layout or the view has the wrong type, so the layout must contain
 * every one of these ids. The fragment keeps this object as its Unbinder and calls unbind in
 * onDestroyView.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.ixrirex.firstgrid.R;

public class XYGL002Fragment_ViewBinding implements Unbinder {
  private XYGL002Fragment target;

  /**
   * Writes directly into the fragment's package-visible fields, so those fields cannot be private.
   */
  public XYGL002Fragment_ViewBinding(XYGL002Fragment target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mRoundChart = Utils.findRequiredViewAsType(source, R.id.pie, "field 'mRoundChart'", PieChart.class);
    target.rlCenterContent = Utils.findRequiredViewAsType(source, R.id.rl_center_content, "field 'rlCenterContent'", FrameLayout.class);
    target.tvUsedPercent = Utils.findRequiredViewAsType(source, R.id.tv_used_percent, "field 'tvUsedPercent'", TextView.class);
    target.tvUsedCount = Utils.findRequiredViewAsType(source, R.id.tv_used_count, "field 'tvUsedCount'", TextView.class);
    target.tvUsePercent = Utils.findRequiredViewAsType(source, R.id.tv_use_percent, "field 'tvUsePercent'", TextView.class);
    target.tvUseAccount = Utils.findRequiredViewAsType(source, R.id.tv_use_account, "field 'tvUseAccount'", TextView.class);
    target.tvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'tvTotalAccount'", TextView.class);
    target.tvLongAccount = Utils.findRequiredViewAsType(source, R.id.tv_long_account, "field 'tvLongAccount'", TextView.class);
    target.tvCreditLeft = Utils.findRequiredViewAsType(source, R.id.tv_credit_left, "field 'tvCreditLeft'", TextView.class);
    target.tvTempAccount = Utils.findRequiredViewAsType(source, R.id.tv_temp_account, "field 'tvTempAccount'", TextView.class);
    target.tvCreditRight = Utils.findRequiredViewAsType(source, R.id.tv_credit_right, "field 'tvCreditRight'", TextView.class);
    target.tvTotalData = Utils.findRequiredViewAsType(source, R.id.tv_total_data, "field 'tvTotalData'", TextView.class);
  }

  @Override
  public void unbind() {
    XYGL002Fragment target = this.target;
    // A second unbind on the same object throws. target is cleared first so that any later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field on the fragment is null until the next bind.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mRoundChart = null;
    target.rlCenterContent = null;
    target.tvUsedPercent = null;
    target.tvUsedCount = null;
    target.tvUsePercent = null;
    target.tvUseAccount = null;
    target.tvTotalAccount = null;
    target.tvLongAccount = null;
    target.tvCreditLeft = null;
    target.tvTempAccount = null;
    target.tvCreditRight = null;
    target.tvTotalData = null;
  }
}
