/*
 * Wires a DDSH006FilterFragment to the views under a given root. The constructor looks up each
 * required view by id and casts the typed ones into the fragment's fields. Each of the eleven
 * clickable views gets a debouncing listener that forwards to target.onViewClicked, and is also
 * kept in a private field so unbind can detach that listener later. Most ids come from
 * com.ixrirex.firstgrid.R, but rootView and btn_sure come from com.ixrirex.firstgrid_android.R.
 * unbind may run once per instance; a second call throws IllegalStateException.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;

public class DDSH006FilterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DDSH006FilterFragment target;

  /**
   * This field and the other view fields below hold each clickable view only so unbind can remove
   * its listener; none of them is read anywhere else.
   */
  private View view2131230936;

  private View view2131230938;

  private View view2131230937;

  private View view2131230968;

  private View view2131230969;

  private View view2131230942;

  private View view2131230946;

  private View view2131230943;

  private View view2131232301;

  private View view2131230970;

  private View view2131230988;

  /**
   * Every listed id must exist under source. Butter Knife's Utils throws when a required view is
   * missing or has the wrong type, and it puts the description string, naming the field and
   * method, in that error.
   */
  public DDSH006FilterFragment_ViewBinding(final DDSH006FilterFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves two uses: the same View is cast into the fragment field and is also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_kc_all, "field 'btnKcAll' and method 'onViewClicked'");
    target.btnKcAll = Utils.castView(view, R.id.btn_kc_all, "field 'btnKcAll'", TextView.class);
    view2131230936 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onViewClicked, so the fragment has to tell the
        // buttons apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kc_in, "field 'btnKcIn' and method 'onViewClicked'");
    target.btnKcIn = Utils.castView(view, R.id.btn_kc_in, "field 'btnKcIn'", TextView.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kc_empty, "field 'btnKcEmpty' and method 'onViewClicked'");
    target.btnKcEmpty = Utils.castView(view, R.id.btn_kc_empty, "field 'btnKcEmpty'", TextView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_px_default, "field 'btnPxDefault' and method 'onViewClicked'");
    target.btnPxDefault = Utils.castView(view, R.id.btn_px_default, "field 'btnPxDefault'", TextView.class);
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_px_name, "field 'btnPxName' and method 'onViewClicked'");
    target.btnPxName = Utils.castView(view, R.id.btn_px_name, "field 'btnPxName'", TextView.class);
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kwlx_all, "field 'mBtnKWLXAll' and method 'onViewClicked'");
    target.mBtnKWLXAll = Utils.castView(view, R.id.btn_kwlx_all, "field 'mBtnKWLXAll'", TextView.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kwlx_ypt, "field 'mBtnKWLXYpt' and method 'onViewClicked'");
    target.mBtnKWLXYpt = Utils.castView(view, R.id.btn_kwlx_ypt, "field 'mBtnKWLXYpt'", TextView.class);
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kwlx_normal, "field 'mBtnKWLXNormal' and method 'onViewClicked'");
    target.mBtnKWLXNormal = Utils.castView(view, R.id.btn_kwlx_normal, "field 'mBtnKWLXNormal'", TextView.class);
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLLKwlx is only looked up and typed. It gets no listener, so there is no private view field
    // for it and unbind only clears the fragment field.
    target.mLLKwlx = Utils.findRequiredViewAsType(source, R.id.ll_kwlx, "field 'mLLKwlx'", LinearLayout.class);
    // rootView, btn_reset and btn_sure are listener-only: the fragment has no field for them, and
    // their description strings name only the method.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.rootView, "method 'onViewClicked'");
    view2131232301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.btn_sure, "method 'onViewClicked'");
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the fragment's fields can
    // still be cleared below.
    DDSH006FilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets those views be collected even while the fragment
    // object lives on.
    target.btnKcAll = null;
    target.btnKcIn = null;
    target.btnKcEmpty = null;
    target.btnPxDefault = null;
    target.btnPxName = null;
    target.mBtnKWLXAll = null;
    target.mBtnKWLXYpt = null;
    target.mBtnKWLXNormal = null;
    target.mLLKwlx = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the fragment and would otherwise keep it reachable from the view.
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131232301.setOnClickListener(null);
    view2131232301 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
  }
}
