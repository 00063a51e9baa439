/*
 * Connects the views and click handlers of an SHYS003 activity, then releases them. The
 * constructor finds four required views by id and stores them in the activity's fields. It then
 * routes clicks on tv_cancel and rootView to target.onViewClicked. unbind undoes all of this, and
 * it may only run once per binding.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid_android.R;

public class SHYS003_ViewBinding implements Unbinder {
  private SHYS003 target;

  /**
   * Kept only so that unbind can detach the click listeners it set here.
   */
  private View tvCancelView;
  private View rootViewView;

  public SHYS003_ViewBinding(SHYS003 target) {
    // This form searches the activity window's decor view, so the content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SHYS003_ViewBinding(final SHYS003 target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong type, so the binding fails
    // at construction rather than later.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FGEditText.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    rootViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHYS003 target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.recyclerView = null;
    target.etSearch = null;
    target.layoutSearch = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rootViewView.setOnClickListener(null);
    rootViewView = null;
  }
}
