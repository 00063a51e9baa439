/*
 * ButterKnife-style binding for the SSPH005 activity: it finds the navigation bar, the list and
 * the empty-state text view by ID, checks their types and stores them on the activity. unbind()
 * clears those fields and can be called only once per binding.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid_android.R;

public class SSPH005_ViewBinding implements Unbinder {
  private SSPH005 target;

  @UiThread
  public SSPH005_ViewBinding(SSPH005 target) {
    // With no root view supplied, the window's decor view is used, so the activity's content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SSPH005_ViewBinding(SSPH005 target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SSPH005 target = this.target;
    // Calling unbind() after the bindings are cleared throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.recyclerView = null;
    target.noData = null;
  }
}
