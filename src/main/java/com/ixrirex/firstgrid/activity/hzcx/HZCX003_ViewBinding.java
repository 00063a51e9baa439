/*
 * Joins thirteen views of HZCX003 to its onViewClicked through debounced listeners and stores none
 * of them in the activity's fields. So onViewClicked must tell them apart by view id, and unbind
 * has only these private references to detach. The binding works on the activity's window or on a
 * given root, and a second unbind throws.
 */
package com.ixrirex.firstgrid.activity.hzcx;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;

/**
 * Binds the views of HZCX003 and sends the clicks named in its @OnClick to onViewClicked.
 */
public class HZCX003_ViewBinding implements Unbinder {
  private HZCX003 target;

  /**
   * Kept only so unbind can remove each view's listener; HZCX003 itself gets no view fields.
   */
  private View btnLeftView;
  private View btnRightView;
  private View llOrderTypeView;
  private View llGhfView;
  private View llXdrqStartView;
  private View llXdrqEndView;
  private View llSsrqStartView;
  private View llSsrqEndView;
  private View btnClearGhfView;
  private View btnClearXdrqStartView;
  private View btnClearXdrqEndView;
  private View btnClearSsrqStartView;
  private View btnClearSsrqEndView;

  public HZCX003_ViewBinding(HZCX003 target) {
    // The one-argument form binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HZCX003_ViewBinding(final HZCX003 target, View source) {
    this.target = target;

    View view;
    // The left and right buttons come from the firstgrid_android R class, while the other eleven
    // views use the app's R.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.btn_left, "method 'onViewClicked'");
    btnLeftView = view;
    // ButterKnife's debouncing listener drops further clicks on any bound view until the main
    // thread has run once after a click, so two quick taps on different rows still make one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.btn_right, "method 'onViewClicked'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each findRequiredView throws, naming onViewClicked, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ll_order_type, "method 'onViewClicked'");
    llOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ghf, "method 'onViewClicked'");
    llGhfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xdrq_start, "method 'onViewClicked'");
    llXdrqStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xdrq_end, "method 'onViewClicked'");
    llXdrqEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ssrq_start, "method 'onViewClicked'");
    llSsrqStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ssrq_end, "method 'onViewClicked'");
    llSsrqEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear buttons from here on go to the same onViewClicked as the rows above.
    view = Utils.findRequiredView(source, R.id.btn_clear_ghf, "method 'onViewClicked'");
    btnClearGhfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_xdrq_start, "method 'onViewClicked'");
    btnClearXdrqStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_xdrq_end, "method 'onViewClicked'");
    btnClearXdrqEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_ssrq_start, "method 'onViewClicked'");
    btnClearSsrqStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_ssrq_end, "method 'onViewClicked'");
    btnClearSsrqEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HZCX003 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views are detached, so a repeated unbind throws at the check
    // above rather than touching the nulled view references.
    this.target = null;


    // No target fields were bound, so unbind only detaches the listeners and drops its own
    // references.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    llOrderTypeView.setOnClickListener(null);
    llOrderTypeView = null;
    llGhfView.setOnClickListener(null);
    llGhfView = null;
    llXdrqStartView.setOnClickListener(null);
    llXdrqStartView = null;
    llXdrqEndView.setOnClickListener(null);
    llXdrqEndView = null;
    llSsrqStartView.setOnClickListener(null);
    llSsrqStartView = null;
    llSsrqEndView.setOnClickListener(null);
    llSsrqEndView = null;
    btnClearGhfView.setOnClickListener(null);
    btnClearGhfView = null;
    btnClearXdrqStartView.setOnClickListener(null);
    btnClearXdrqStartView = null;
    btnClearXdrqEndView.setOnClickListener(null);
    btnClearXdrqEndView = null;
    btnClearSsrqStartView.setOnClickListener(null);
    btnClearSsrqStartView = null;
    btnClearSsrqEndView.setOnClickListener(null);
    btnClearSsrqEndView = null;
  }
}
