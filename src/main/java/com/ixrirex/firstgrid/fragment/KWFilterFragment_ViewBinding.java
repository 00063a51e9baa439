/*
 * Connects KWFilterFragment to its inflated layout. The constructor finds each required view by id
 * in source, stores the eight option TextViews into the fragment's fields, and gives all eleven
 * views a debouncing click listener that calls target.onViewClicked. unbind reverses this by
 * nulling the fragment's fields and detaching every listener. It expects one construction per bind
 * and one unbind; a second unbind throws IllegalStateException.
 */
package com.ixrirex.firstgrid.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;

public class KWFilterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private KWFilterFragment target;

  /**
   * References to every view that gets a listener, including root, reset and sure, which have no
   * fragment field. unbind needs these to detach the listeners.
   */
  private View kcAllView;
  private View kcInView;
  private View kcEmptyView;
  private View pxDefaultView;
  private View pxNameView;
  private View kwlxAllView;
  private View kwlxPreMatchingView;
  private View kwlxOrdinaryView;
  private View rootView;
  private View resetView;
  private View sureView;

  public KWFilterFragment_ViewBinding(final KWFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btn_kc_all, "field 'btnKcAll' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it goes into the fragment's field.
    target.btnKcAll = Utils.castView(view, R.id.btn_kc_all, "field 'btnKcAll'", TextView.class);
    kcAllView = view;
    // The anonymous listener captures target. DebouncingOnClickListener ignores further clicks
    // until the main thread runs the re-enable that the accepted click posted, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kc_in, "field 'btnKcIn' and method 'onViewClicked'");
    target.btnKcIn = Utils.castView(view, R.id.btn_kc_in, "field 'btnKcIn'", TextView.class);
    kcInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kc_empty, "field 'btnKcEmpty' and method 'onViewClicked'");
    target.btnKcEmpty = Utils.castView(view, R.id.btn_kc_empty, "field 'btnKcEmpty'", TextView.class);
    kcEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_px_default, "field 'btnPxDefault' and method 'onViewClicked'");
    target.btnPxDefault = Utils.castView(view, R.id.btn_px_default, "field 'btnPxDefault'", TextView.class);
    pxDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_px_name, "field 'btnPxName' and method 'onViewClicked'");
    target.btnPxName = Utils.castView(view, R.id.btn_px_name, "field 'btnPxName'", TextView.class);
    pxNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kwlx_all, "field 'btnKwlxAll' and method 'onViewClicked'");
    target.btnKwlxAll = Utils.castView(view, R.id.btn_kwlx_all, "field 'btnKwlxAll'", TextView.class);
    kwlxAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kwlx_pre_matching, "field 'btnKwlxPreMatching' and method 'onViewClicked'");
    target.btnKwlxPreMatching = Utils.castView(view, R.id.btn_kwlx_pre_matching, "field 'btnKwlxPreMatching'", TextView.class);
    kwlxPreMatchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kwlx_ordinary, "field 'btnKwlxOrdinary' and method 'onViewClicked'");
    target.btnKwlxOrdinary = Utils.castView(view, R.id.btn_kwlx_ordinary, "field 'btnKwlxOrdinary'", TextView.class);
    kwlxOrdinaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootView gets a listener but no fragment field; its clicks reach onViewClicked and match no
    // option case.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.rootView, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reset and sure are also listener-only views; the fragment tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.btn_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KWFilterFragment target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields throws NullPointerException until the
    // next bind.
    target.btnKcAll = null;
    target.btnKcIn = null;
    target.btnKcEmpty = null;
    target.btnPxDefault = null;
    target.btnPxName = null;
    target.btnKwlxAll = null;
    target.btnKwlxPreMatching = null;
    target.btnKwlxOrdinary = null;

    // Detaching each listener drops its captured reference to the fragment, in case the views
    // outlive the binding.
    kcAllView.setOnClickListener(null);
    kcAllView = null;
    kcInView.setOnClickListener(null);
    kcInView = null;
    kcEmptyView.setOnClickListener(null);
    kcEmptyView = null;
    pxDefaultView.setOnClickListener(null);
    pxDefaultView = null;
    pxNameView.setOnClickListener(null);
    pxNameView = null;
    kwlxAllView.setOnClickListener(null);
    kwlxAllView = null;
    kwlxPreMatchingView.setOnClickListener(null);
    kwlxPreMatchingView = null;
    kwlxOrdinaryView.setOnClickListener(null);
    kwlxOrdinaryView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
