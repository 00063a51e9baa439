/*
 * Connects BaseFilterFragment's view fields to the views in its layout and clears them again. The
 * constructor looks up each id under source: ButterKnife's findRequiredView throws when a view is
 * missing, and the AsType variants also reject a view of another class. unbind sets every field
 * back to null and forgets the target, so a second call throws IllegalStateException rather than
 * touching the fragment again.
 */
package com.ixrirex.firstgrid.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;

public class BaseFilterFragment_ViewBinding implements Unbinder {
  private BaseFilterFragment target;

  @UiThread
  public BaseFilterFragment_ViewBinding(BaseFilterFragment target, View source) {
    this.target = target;

    target.vMenuStatusBar = Utils.findRequiredView(source, R.id.v_menu_status_bar, "field 'vMenuStatusBar'");
    // Some ids here come from the com.ixrirex.firstgrid_android R class.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.btn_sure, "field 'btnSure'", TextView.class);
    target.layoutMenuBottom = Utils.findRequiredViewAsType(source, R.id.layout_menu_bottom, "field 'layoutMenuBottom'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the target is no longer referenced from here once unbinding
    // starts.
    this.target = null;

    target.vMenuStatusBar = null;
    target.recyclerView = null;
    target.btnReset = null;
    target.btnSure = null;
    target.layoutMenuBottom = null;
    target.rootView = null;
  }
}
