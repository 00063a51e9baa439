/*
 * Assigns CKPC004's header views, navigation bar and RecyclerView from the inflated layout and
 * clears them on unbind. CKPC004 relies on this through the ButterKnife.bind call in its onCreate,
 * which must follow setContentView.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid_android.R;

public class CKPC004_ViewBinding implements Unbinder {
  private CKPC004 target;

  @UiThread
  public CKPC004_ViewBinding(CKPC004 target) {
    // The one-argument form searches the window's decor view, so the layout must already be set on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CKPC004_ViewBinding(CKPC004 target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing, so the layout must contain
    // every id listed here.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
    target.tvPCMC = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_PCMC, "field 'tvPCMC'", TextView.class);
    target.tvPCCK = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_PCCK, "field 'tvPCCK'", TextView.class);
    target.tvPCFW = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_PCFW, "field 'tvPCFW'", TextView.class);
    target.tvSPFW = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SPFW, "field 'tvSPFW'", TextView.class);
    target.tvCZR = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_CZR, "field 'tvCZR'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CKPC004 target = this.target;
    // Unbinding is one-time; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, CKPC004's view fields are null, so code running later must not touch them.
    target.navigationView = null;
    target.tvPCMC = null;
    target.tvPCCK = null;
    target.tvPCFW = null;
    target.tvSPFW = null;
    target.tvCZR = null;
    target.recyclerView = null;
  }
}
