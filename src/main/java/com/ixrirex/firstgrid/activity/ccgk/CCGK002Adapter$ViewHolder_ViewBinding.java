/*
 * Attaches the eight text views of one CCGK002Adapter.ViewHolder to views found by id inside a
 * row's root view, and nulls them on unbind. Every lookup is required, so a missing id or a view
 * not of the declared type throws during construction. The row layout must therefore hold each id
 * with a matching type: tvRecallTag only needs to be a TextView, while the other seven must be
 * FGTextView. unbind clears its target reference before the fields, so calling it a second time
 * throws IllegalStateException.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class CCGK002Adapter$ViewHolder_ViewBinding implements Unbinder {
  private CCGK002Adapter.ViewHolder target;

  public CCGK002Adapter$ViewHolder_ViewBinding(CCGK002Adapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSPBHValue = Utils.findRequiredViewAsType(source, R.id.tv_SPBH_Value, "field 'tvSPBHValue'", FGTextView.class);
    target.tvSPPHValue = Utils.findRequiredViewAsType(source, R.id.tv_SPPH_Value, "field 'tvSPPHValue'", FGTextView.class);
    target.tvRecallTag = Utils.findRequiredViewAsType(source, R.id.tv_recall_tag, "field 'tvRecallTag'", TextView.class);
    target.tvSPMCValue = Utils.findRequiredViewAsType(source, R.id.tv_SPMC_Value, "field 'tvSPMCValue'", FGTextView.class);
    target.tvSL = Utils.findRequiredViewAsType(source, R.id.tv_SL, "field 'tvSL'", FGTextView.class);
    target.tvSPMSValue = Utils.findRequiredViewAsType(source, R.id.tv_SPMS_Value, "field 'tvSPMSValue'", FGTextView.class);
    target.tvSCRQTitle = Utils.findRequiredViewAsType(source, R.id.tv_SCRQ_Title, "field 'tvSCRQTitle'", FGTextView.class);
    target.tvSCRQValue = Utils.findRequiredViewAsType(source, R.id.tv_SCRQ_Value, "field 'tvSCRQValue'", FGTextView.class);
  }

  @Override
  public void unbind() {
    CCGK002Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSPBHValue = null;
    target.tvSPPHValue = null;
    target.tvRecallTag = null;
    target.tvSPMCValue = null;
    target.tvSL = null;
    target.tvSPMSValue = null;
    target.tvSCRQTitle = null;
    target.tvSCRQValue = null;
  }
}
