/*
 * Finds HZCX001_1's views in its window, or in a given root. It stores six of them in the
 * activity's fields and joins btn_left and btn_right to onViewClicked through debounced listeners.
 * unbind nulls the fields and detaches both listeners, and a second unbind throws.
 */
package com.ixrirex.firstgrid.activity.hzcx;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;

/**
 * Binds the views of HZCX001_1 and sends the clicks named in its @OnClick to onViewClicked.
 */
public class HZCX001_1_ViewBinding implements Unbinder {
  private HZCX001_1 target;

  private View btnLeftView;
  private View btnRightView;

  public HZCX001_1_ViewBinding(HZCX001_1 target) {
    // The one-argument form binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HZCX001_1_ViewBinding(final HZCX001_1 target, View source) {
    this.target = target;

    View view;
    // These two ids come from the firstgrid_android R class, not the app's own R. The view is
    // looked up once, cast into the field and also kept to detach its listener.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.btn_left, "method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, com.ixrirex.firstgrid_android.R.id.btn_left, "field 'btnLeft'", android.widget.RelativeLayout.class);
    btnLeftView = view;
    // ButterKnife's debouncing listener ignores further clicks on any bound view until the main
    // thread has run once after a click, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.btn_right, "method 'onViewClicked'");
    target.btnRight = Utils.castView(view, com.ixrirex.firstgrid_android.R.id.btn_right, "field 'btnRight'", android.widget.RelativeLayout.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field lookups with no click handling; each throws, naming the field, if the id is
    // missing or the type differs.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", android.widget.ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", in.srain.cube.views.ptr.PtrClassicFrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView.class);
  }

  @Override
  public void unbind() {
    HZCX001_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.btnRight = null;
    target.tvTitle = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
    target.noData = null;

    // The click listeners are removed so the views no longer hold the activity once the binding is
    // gone.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
