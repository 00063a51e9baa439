/*
 * Wires a CCGK002Fragment to its inflated layout through ButterKnife. The constructor looks up
 * each required view by id in source, and casts and stores the ones the fragment keeps as fields.
 * It also attaches a debouncing click listener that forwards each tap to the fragment's single
 * onViewClicked handler. Each clicked view is also kept in a field of the binder itself so that
 * unbind can later detach its listener. The constructor runs once against an existing layout, and
 * unbind must be called once before the views are dropped; a second unbind throws.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * Binds the views of CCGK002Fragment and sends the clicks named in its @OnClick to onViewClicked.
 */
public class CCGK002Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CCGK002Fragment target;

  /**
   * Holds each view that got a click listener, 21 in all, including the five layout rows the
   * fragment has no field for, so unbind can remove listeners independently of the fragment's own
   * fields.
   */
  private View btnWqWdkcView;
  private View btnWqJscspView;
  private View btnWqJsjspView;
  private View btnWqGxspView;
  private View btnBzAllView;
  private View btnBzXdbzView;
  private View btnBzFxdbzView;
  private View btnXqAllView;
  private View btnXqIn3MonthsView;
  private View btnXqIn6MonthsView;
  private View btnXqIn9MonthsView;
  private View btnXqIn1YearView;
  private View btnXqOut1YearView;
  private View btnXqTimeoutView;
  private View layoutYWXView;
  private View layoutPPView;
  private View layoutClassification1View;
  private View layoutClassification2View;
  private View layoutClassification3View;
  private View btnResetView;
  private View btnSureView;

  /**
   * source must be the root of the inflated fragment layout; each required lookup throws
   * IllegalStateException if its id is absent, so a layout missing any of these 21 clickable views
   * or 6 display views fails here rather than on first use.
   */
  public CCGK002Fragment_ViewBinding(final CCGK002Fragment target, View source) {
    this.target = target;

    // One scratch variable reused for every lookup; its value is copied into the matching View
    // field before the next lookup overwrites it.
    View view;
    // The description string is only used in the exception message when the id is missing, and it
    // names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.btn_wq_wdkc, "field 'btnWqWdkc' and method 'onViewClicked'");
    // castView throws if the view found for btn_wq_wdkc is not a TextView, so changing the widget
    // type in the layout means changing the fragment field type too.
    target.btnWqWdkc = Utils.castView(view, R.id.btn_wq_wdkc, "field 'btnWqWdkc'", TextView.class);
    // Kept separately from the fragment's field so the listener can still be removed in unbind
    // after target.btnWqWdkc has been cleared.
    btnWqWdkcView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable
    // runs on the main thread, so a quick double tap, or two of these buttons tapped together,
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, so onViewClicked receives a different object for each
        // source and must tell the 21 sources apart by that view.
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, remember and listen sequence repeats for the remaining btn_wq buttons;
    // each gets its own listener instance, but all of them call the same handler.
    view = Utils.findRequiredView(source, R.id.btn_wq_jscsp, "field 'btnWqJscsp' and method 'onViewClicked'");
    target.btnWqJscsp = Utils.castView(view, R.id.btn_wq_jscsp, "field 'btnWqJscsp'", TextView.class);
    btnWqJscspView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wq_jsjsp, "field 'btnWqJsjsp' and method 'onViewClicked'");
    target.btnWqJsjsp = Utils.castView(view, R.id.btn_wq_jsjsp, "field 'btnWqJsjsp'", TextView.class);
    btnWqJsjspView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wq_gxsp, "field 'btnWqGxsp' and method 'onViewClicked'");
    target.btnWqGxsp = Utils.castView(view, R.id.btn_wq_gxsp, "field 'btnWqGxsp'", TextView.class);
    btnWqGxspView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three btn_bz buttons are bound exactly like the first group.
    view = Utils.findRequiredView(source, R.id.btn_bz_all, "field 'btnBzAll' and method 'onViewClicked'");
    target.btnBzAll = Utils.castView(view, R.id.btn_bz_all, "field 'btnBzAll'", TextView.class);
    btnBzAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bz_xdbz, "field 'btnBzXdbz' and method 'onViewClicked'");
    target.btnBzXdbz = Utils.castView(view, R.id.btn_bz_xdbz, "field 'btnBzXdbz'", TextView.class);
    btnBzXdbzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bz_fxdbz, "field 'btnBzFxdbz' and method 'onViewClicked'");
    target.btnBzFxdbz = Utils.castView(view, R.id.btn_bz_fxdbz, "field 'btnBzFxdbz'", TextView.class);
    btnBzFxdbzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven btn_xq buttons follow, from all through timeout; like the others, each is both
    // stored on the fragment and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_xq_all, "field 'btnXqAll' and method 'onViewClicked'");
    target.btnXqAll = Utils.castView(view, R.id.btn_xq_all, "field 'btnXqAll'", TextView.class);
    btnXqAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xq_in_3_months, "field 'btnXqIn3Months' and method 'onViewClicked'");
    target.btnXqIn3Months = Utils.castView(view, R.id.btn_xq_in_3_months, "field 'btnXqIn3Months'", TextView.class);
    btnXqIn3MonthsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xq_in_6_months, "field 'btnXqIn6Months' and method 'onViewClicked'");
    target.btnXqIn6Months = Utils.castView(view, R.id.btn_xq_in_6_months, "field 'btnXqIn6Months'", TextView.class);
    btnXqIn6MonthsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xq_in_9_months, "field 'btnXqIn9Months' and method 'onViewClicked'");
    target.btnXqIn9Months = Utils.castView(view, R.id.btn_xq_in_9_months, "field 'btnXqIn9Months'", TextView.class);
    btnXqIn9MonthsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xq_in_1_year, "field 'btnXqIn1Year' and method 'onViewClicked'");
    target.btnXqIn1Year = Utils.castView(view, R.id.btn_xq_in_1_year, "field 'btnXqIn1Year'", TextView.class);
    btnXqIn1YearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xq_out_1_year, "field 'btnXqOut1Year' and method 'onViewClicked'");
    target.btnXqOut1Year = Utils.castView(view, R.id.btn_xq_out_1_year, "field 'btnXqOut1Year'", TextView.class);
    btnXqOut1YearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xq_timeout, "field 'btnXqTimeout' and method 'onViewClicked'");
    target.btnXqTimeout = Utils.castView(view, R.id.btn_xq_timeout, "field 'btnXqTimeout'", TextView.class);
    btnXqTimeoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five FGTextView labels and layoutXq are display-only: findRequiredViewAsType finds and
    // casts in one step and attaches no listener, so unbind only has to null them.
    target.tvYWX = Utils.findRequiredViewAsType(source, R.id.tv_YWX, "field 'tvYWX'", FGTextView.class);
    target.tvPP = Utils.findRequiredViewAsType(source, R.id.tv_PP, "field 'tvPP'", FGTextView.class);
    target.tvClassification1 = Utils.findRequiredViewAsType(source, R.id.tv_classification1, "field 'tvClassification1'", FGTextView.class);
    target.tvClassification2 = Utils.findRequiredViewAsType(source, R.id.tv_classification2, "field 'tvClassification2'", FGTextView.class);
    target.tvClassification3 = Utils.findRequiredViewAsType(source, R.id.tv_classification3, "field 'tvClassification3'", FGTextView.class);
    // layoutXq is typed as LinearLayout, so a different container type for layout_xq in the layout
    // makes this cast throw.
    target.layoutXq = Utils.findRequiredViewAsType(source, R.id.layout_xq, "field 'layoutXq'", LinearLayout.class);
    // The five layout rows are clickable but have no fragment field, so the description names only
    // the method, and the view is kept only in the binder's own field for unbind.
    view = Utils.findRequiredView(source, R.id.layout_YWX, "method 'onViewClicked'");
    layoutYWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_PP, "method 'onViewClicked'");
    layoutPPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_Classification1, "method 'onViewClicked'");
    layoutClassification1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_Classification2, "method 'onViewClicked'");
    layoutClassification2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_Classification3, "method 'onViewClicked'");
    layoutClassification3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_reset and btn_sure are likewise click-only: no fragment field, just a stored view and a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id for btn_sure comes from the com.ixrirex.firstgrid_android R class rather than the
    // imported R, so the layout must contain a view carrying that id.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes everything the constructor set, in two passes: first the fragment's fields, then the
   * listeners on the stored views.
   */
  @Override
  public void unbind() {
    CCGK002Fragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the binder stops referring to the fragment even if a
    // later step throws.
    this.target = null;

    // Nulling the 20 fragment fields drops the fragment's references to the old layout's views;
    // any fragment code that touches these fields after unbind sees null.
    target.btnWqWdkc = null;
    target.btnWqJscsp = null;
    target.btnWqJsjsp = null;
    target.btnWqGxsp = null;
    target.btnBzAll = null;
    target.btnBzXdbz = null;
    target.btnBzFxdbz = null;
    target.btnXqAll = null;
    target.btnXqIn3Months = null;
    target.btnXqIn6Months = null;
    target.btnXqIn9Months = null;
    target.btnXqIn1Year = null;
    target.btnXqOut1Year = null;
    target.btnXqTimeout = null;
    target.tvYWX = null;
    target.tvPP = null;
    target.tvClassification1 = null;
    target.tvClassification2 = null;
    target.tvClassification3 = null;
    target.layoutXq = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target; left in place, it would keep the fragment reachable from a view that
    // outlives the binding.
    btnWqWdkcView.setOnClickListener(null);
    btnWqWdkcView = null;
    btnWqJscspView.setOnClickListener(null);
    btnWqJscspView = null;
    btnWqJsjspView.setOnClickListener(null);
    btnWqJsjspView = null;
    btnWqGxspView.setOnClickListener(null);
    btnWqGxspView = null;
    btnBzAllView.setOnClickListener(null);
    btnBzAllView = null;
    btnBzXdbzView.setOnClickListener(null);
    btnBzXdbzView = null;
    btnBzFxdbzView.setOnClickListener(null);
    btnBzFxdbzView = null;
    btnXqAllView.setOnClickListener(null);
    btnXqAllView = null;
    btnXqIn3MonthsView.setOnClickListener(null);
    btnXqIn3MonthsView = null;
    btnXqIn6MonthsView.setOnClickListener(null);
    btnXqIn6MonthsView = null;
    btnXqIn9MonthsView.setOnClickListener(null);
    btnXqIn9MonthsView = null;
    btnXqIn1YearView.setOnClickListener(null);
    btnXqIn1YearView = null;
    btnXqOut1YearView.setOnClickListener(null);
    btnXqOut1YearView = null;
    btnXqTimeoutView.setOnClickListener(null);
    btnXqTimeoutView = null;
    layoutYWXView.setOnClickListener(null);
    layoutYWXView = null;
    layoutPPView.setOnClickListener(null);
    layoutPPView = null;
    layoutClassification1View.setOnClickListener(null);
    layoutClassification1View = null;
    layoutClassification2View.setOnClickListener(null);
    layoutClassification2View = null;
    layoutClassification3View.setOnClickListener(null);
    layoutClassification3View = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    // Each stored view from btnWqWdkcView to btnSureView is non-null here only if the constructor
    // ran to completion, since every one was assigned there.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
