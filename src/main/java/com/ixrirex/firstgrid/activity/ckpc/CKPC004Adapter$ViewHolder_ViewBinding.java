/*
 * Wires the row views of a CKPC004Adapter.ViewHolder to their ids in the item layout, and clears
 * them again on unbind. The ids are taken from both the firstgrid and the firstgrid_android R
 * classes.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class CKPC004Adapter$ViewHolder_ViewBinding implements Unbinder {
  private CKPC004Adapter.ViewHolder target;

  @UiThread
  public CKPC004Adapter$ViewHolder_ViewBinding(CKPC004Adapter.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredView throws, naming the quoted field, when an id is absent from the row
    // layout, so a renamed id fails at bind time rather than later.
    target.vTag = Utils.findRequiredView(source, R.id.v_tag, "field 'vTag'");
    target.tvKuWei = Utils.findRequiredViewAsType(source, R.id.tv_KuWei, "field 'tvKuWei'", TextView.class);
    target.layoutKuwei = Utils.findRequiredViewAsType(source, R.id.layout_kuwei, "field 'layoutKuwei'", RelativeLayout.class);
    target.tvSPBH = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_SPBH, "field 'tvSPBH'", FGTextView.class);
    target.tvSPPH = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.tv_SPPH, "field 'tvSPPH'", FGTextView.class);
    target.tvYSSL = Utils.findRequiredViewAsType(source, R.id.tv_YSSL, "field 'tvYSSL'", FGTextView.class);
    target.tvPCSL = Utils.findRequiredViewAsType(source, R.id.tv_PCSL, "field 'tvPCSL'", FGTextView.class);
    target.viewFooter = Utils.findRequiredView(source, R.id.view_footer, "field 'viewFooter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CKPC004Adapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views; any use of them after
    // unbind would hit null.
    target.vTag = null;
    target.tvKuWei = null;
    target.layoutKuwei = null;
    target.tvSPBH = null;
    target.tvSPPH = null;
    target.tvYSSL = null;
    target.tvPCSL = null;
    target.viewFooter = null;
  }
}
