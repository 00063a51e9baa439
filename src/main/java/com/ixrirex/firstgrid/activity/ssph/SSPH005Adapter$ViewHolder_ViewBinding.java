/*
 * Binds the row views of SSPH005Adapter.ViewHolder by id and clears them again. The constructor
 * looks up each required view in the inflated row and stores it in the holder's fields; unbind
 * sets them back to null and works only once.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class SSPH005Adapter$ViewHolder_ViewBinding implements Unbinder {
  private SSPH005Adapter.ViewHolder target;

  public SSPH005Adapter$ViewHolder_ViewBinding(SSPH005Adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, naming the
    // field in its message.
    target.tvYPTMBMC = Utils.findRequiredViewAsType(source, R.id.tv_YPTMBMC, "field 'tvYPTMBMC'", FGTextView.class);
    target.vHeaderLine = Utils.findRequiredView(source, R.id.v_header_line, "field 'vHeaderLine'");
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", FrameLayout.class);
    target.tvKuWei = Utils.findRequiredViewAsType(source, R.id.tv_KuWei, "field 'tvKuWei'", FGTextView.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'recyclerViewGoods'", RecyclerView.class);
    target.vFooterSpace = Utils.findRequiredView(source, R.id.v_footer_space, "field 'vFooterSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SSPH005Adapter.ViewHolder target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYPTMBMC = null;
    target.vHeaderLine = null;
    target.btnDelete = null;
    target.tvKuWei = null;
    target.recyclerViewGoods = null;
    target.vFooterSpace = null;
  }
}
