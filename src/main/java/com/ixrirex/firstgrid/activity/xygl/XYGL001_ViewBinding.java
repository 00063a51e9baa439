/*
 * Connects an XYGL001 screen to its views. The constructor looks up the navigation bar and both
 * rows, stores them in the screen's fields, and attaches click listeners that forward to
 * XYGL001.onClick. unbind reverses this, clearing the fields and listeners, and works only once.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid_android.R;

public class XYGL001_ViewBinding implements Unbinder {
  private XYGL001 target;

  private View rlMyCreditView;
  private View rlGiveCreditView;

  public XYGL001_ViewBinding(XYGL001 target) {
    // Uses the window's decor view as the lookup root, so the screen's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public XYGL001_ViewBinding(final XYGL001 target, View source) {
    this.target = target;

    View view;
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationViewNew.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_my_credit, "field 'rlMyCredit' and method 'onClick'");
    target.rlMyCredit = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_my_credit, "field 'rlMyCredit'", RelativeLayout.class);
    rlMyCreditView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending,
    // so a quick double tap leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_give_credit, "field 'rlGiveCredit' and method 'onClick'");
    target.rlGiveCredit = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_give_credit, "field 'rlGiveCredit'", RelativeLayout.class);
    rlGiveCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XYGL001 target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.rlMyCredit = null;
    target.rlGiveCredit = null;

    rlMyCreditView.setOnClickListener(null);
    rlMyCreditView = null;
    rlGiveCreditView.setOnClickListener(null);
    rlGiveCreditView = null;
  }
}
