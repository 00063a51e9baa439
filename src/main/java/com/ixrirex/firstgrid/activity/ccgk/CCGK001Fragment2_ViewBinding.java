/*
 * Wires CCGK001Fragment2 to its inflated layout. The constructor looks up eleven views by id,
 * casts eight of them to TextView into the fragment's fields, and gives each of the eleven a
 * debouncing click listener that forwards to onViewClicked. It keeps its own reference to every
 * clicked view so unbind can detach the listeners later. The two calls pair up: construct once
 * with the fragment's root view, then call unbind exactly once when that view goes away. The
 * fragment's fields are usable only in between.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;

/**
 * Binds the filter buttons of CCGK001Fragment2 (with the storage location type group) and sends
 * every click, including those on rootView, reset and sure, to onViewClicked.
 */
public class CCGK001Fragment2_ViewBinding implements Unbinder {
  /**
   * Bound fragment. unbind sets it to null, and that null is how a second unbind call is detected.
   */
  private CCGK001Fragment2 target;

  /**
   * Each View field below is held only so unbind can clear its click listener. For the eight
   * buttons that have fragment fields, the fragment holds the same objects.
   */
  private View btnKcAllView;
  private View btnKcInView;
  private View btnKcEmptyView;
  private View btnPxDefaultView;
  private View btnPxNameView;
  private View btnKwlxAllView;
  private View btnKwlxPreMatchingView;
  private View btnKwlxOrdinaryView;
  private View rootView;
  private View btnResetView;
  private View btnSureView;

  /**
   * source must contain every id looked up below. When one is missing, findRequiredView throws
   * IllegalStateException naming the field or method from its message string. A layout that drops
   * an id therefore fails here, not later with a null field.
   */
  public CCGK001Fragment2_ViewBinding(final CCGK001Fragment2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_kc_all, "field 'btnKcAll' and method 'onViewClicked'");
    target.btnKcAll = Utils.castView(view, R.id.btn_kc_all, "field 'btnKcAll'", TextView.class);
    btnKcAllView = view;
    // DebouncingOnClickListener drops a click that comes right after another, before the first is
    // handled, so a fast double tap reaches onViewClicked once. The clicked view is passed on so
    // onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kc_in, "field 'btnKcIn' and method 'onViewClicked'");
    target.btnKcIn = Utils.castView(view, R.id.btn_kc_in, "field 'btnKcIn'", TextView.class);
    btnKcInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kc_empty, "field 'btnKcEmpty' and method 'onViewClicked'");
    target.btnKcEmpty = Utils.castView(view, R.id.btn_kc_empty, "field 'btnKcEmpty'", TextView.class);
    btnKcEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_px_default, "field 'btnPxDefault' and method 'onViewClicked'");
    target.btnPxDefault = Utils.castView(view, R.id.btn_px_default, "field 'btnPxDefault'", TextView.class);
    btnPxDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_px_name, "field 'btnPxName' and method 'onViewClicked'");
    target.btnPxName = Utils.castView(view, R.id.btn_px_name, "field 'btnPxName'", TextView.class);
    btnPxNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kwlx_all, "field 'btnKwlxAll' and method 'onViewClicked'");
    target.btnKwlxAll = Utils.castView(view, R.id.btn_kwlx_all, "field 'btnKwlxAll'", TextView.class);
    btnKwlxAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kwlx_pre_matching, "field 'btnKwlxPreMatching' and method 'onViewClicked'");
    target.btnKwlxPreMatching = Utils.castView(view, R.id.btn_kwlx_pre_matching, "field 'btnKwlxPreMatching'", TextView.class);
    btnKwlxPreMatchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kwlx_ordinary, "field 'btnKwlxOrdinary' and method 'onViewClicked'");
    target.btnKwlxOrdinary = Utils.castView(view, R.id.btn_kwlx_ordinary, "field 'btnKwlxOrdinary'", TextView.class);
    btnKwlxOrdinaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rootView and btn_sure ids come from com.ixrirex.firstgrid_android.R rather than the package
    // R, so the layout must use those same ids. Setting a listener makes rootView clickable, so
    // taps on empty panel space stop there.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.rootView, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike rootView and btn_sure, btn_reset is looked up in the package R. Reset, sure and
    // rootView get no fragment field, only the listener.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
   * Run this once the fragment is done with its views. Afterwards the eight fields are null and
   * none of the eleven views still calls into the fragment.
   */
  @Override
  public void unbind() {
    CCGK001Fragment2 target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so the guard above trips on any later call even if one of
    // those steps throws.
    this.target = null;

    target.btnKcAll = null;
    target.btnKcIn = null;
    target.btnKcEmpty = null;
    target.btnPxDefault = null;
    target.btnPxName = null;
    target.btnKwlxAll = null;
    target.btnKwlxPreMatching = null;
    target.btnKwlxOrdinary = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold on to the fragment.
    btnKcAllView.setOnClickListener(null);
    btnKcAllView = null;
    btnKcInView.setOnClickListener(null);
    btnKcInView = null;
    btnKcEmptyView.setOnClickListener(null);
    btnKcEmptyView = null;
    btnPxDefaultView.setOnClickListener(null);
    btnPxDefaultView = null;
    btnPxNameView.setOnClickListener(null);
    btnPxNameView = null;
    btnKwlxAllView.setOnClickListener(null);
    btnKwlxAllView = null;
    btnKwlxPreMatchingView.setOnClickListener(null);
    btnKwlxPreMatchingView = null;
    btnKwlxOrdinaryView.setOnClickListener(null);
    btnKwlxOrdinaryView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
