/*
 * Looks up the header and footer views and the two text views of a GTYW020Adapter row by resource
 * id and stores them in the ViewHolder fields; unbind clears them all and throws
 * IllegalStateException if called a second time.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class GTYW020Adapter$ViewHolder_ViewBinding implements Unbinder {
  private GTYW020Adapter.ViewHolder target;

  @UiThread
  public GTYW020Adapter$ViewHolder_ViewBinding(GTYW020Adapter.ViewHolder target, View source) {
    this.target = target;

    // tvMJPH and tvSL are checked to be FGTextView, while the header and footer are taken as plain
    // View.
    target.vHeader = Utils.findRequiredView(source, R.id.v_header, "field 'vHeader'");
    target.tvMJPH = Utils.findRequiredViewAsType(source, R.id.tv_MJPH, "field 'tvMJPH'", FGTextView.class);
    target.tvSL = Utils.findRequiredViewAsType(source, R.id.tv_SL, "field 'tvSL'", FGTextView.class);
    target.vFooter = Utils.findRequiredView(source, R.id.v_footer, "field 'vFooter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GTYW020Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeader = null;
    target.tvMJPH = null;
    target.tvSL = null;
    target.vFooter = null;
  }
}
