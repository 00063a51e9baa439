/*
 * Finds AnotherDialog's views in the constructor, puts them in its fields, and routes both button
 * clicks to target.onClick; unbind undoes all of it. The cancel and sure views are kept here as
 * well because unbind has to clear their click listeners after the dialog's own fields are nulled.
 */
package com.ixrirex.firstgrid.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * Binds AnotherDialog's revoke_order views to its fields, and its cancel and sure buttons to
 * onClick, as ButterKnife.bind(this) in onCreate expects.
 */
public class AnotherDialog_ViewBinding implements Unbinder {
  private AnotherDialog target;

  private View viewCancel;

  private View viewSure;

  public AnotherDialog_ViewBinding(AnotherDialog target) {
    // Looks views up in the window's decor view, so it must run after the dialog's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AnotherDialog_ViewBinding(final AnotherDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid_android.R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, com.ixrirex.firstgrid_android.R.id.tv_cancel, "field 'tvCancel'", FGTextView.class);
    viewCancel = view;
    // Both buttons call the same target.onClick, which has to tell them apart by the view passed
    // in. The debouncing listener drops a click that arrives while another debounced click is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", FGTextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyBackground = Utils.findRequiredViewAsType(source, R.id.ly_background, "field 'lyBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AnotherDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes that check fire on any later call.
    this.target = null;

    target.tvTitle = null;
    target.etRemark = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.lyBackground = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
