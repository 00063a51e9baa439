/*
 * Wires a CKFilterFragment to the views under a source view. The constructor looks up eight views,
 * stores five of them as TextViews in the fragment's fields, and gives each one a debouncing click
 * listener that calls the fragment's single onViewClicked. Each view is also kept in a private
 * field so that unbind can later detach its listener. unbind must follow the constructor and may
 * run once; a second call throws.
 */
package com.ixrirex.firstgrid.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;

public class CKFilterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the only mark that the bindings are already cleared.
   */
  private CKFilterFragment target;

  /**
   * Each view field is held only so unbind can remove the listener set on it; none is read
   * anywhere else here.
   */
  private View view2131230936;

  private View view2131230938;

  private View view2131230937;

  private View view2131230968;

  private View view2131230969;

  private View view2131232301;

  private View view2131230970;

  private View view2131230988;

  public CKFilterFragment_ViewBinding(final CKFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when no view with this id exists under source, and castView fails
    // when the view is not a TextView; the description string only names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_kc_all, "field 'btnKcAll' and method 'onViewClicked'");
    target.btnKcAll = Utils.castView(view, R.id.btn_kc_all, "field 'btnKcAll'", TextView.class);
    view2131230936 = view;
    // Every listener here forwards to the same onViewClicked, so the fragment must tell the eight
    // views apart by the clicked view p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // This view and the two after it get a click handler but no fragment field, so unbind has only
    // their listeners to clear.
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
    // The target is copied to a local and the field nulled before anything is cleared, so the
    // state check passes once; a second unbind finds null and throws.
    CKFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnKcAll = null;
    target.btnKcIn = null;
    target.btnKcEmpty = null;
    target.btnPxDefault = null;
    target.btnPxName = null;

    // Removing the listeners drops the anonymous handlers, each of which holds target, so the
    // views no longer point back at the fragment.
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
    view2131232301.setOnClickListener(null);
    view2131232301 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
  }
}
