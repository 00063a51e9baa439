/*
 * Connects SKCX003's annotated fields and click handler to the views of a layout. The constructor
 * looks up each required view by id and casts it into the matching field. It gives the clickable
 * views a debouncing listener that forwards to target.onClick, and keeps those views so unbind can
 * detach them later. unbind may run only once: it nulls every field it set and removes every
 * listener it added.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.ClearWithOutSearchEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid_android.R;

public class SKCX003_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there stops a second call.
   */
  private SKCX003 target;

  /**
   * Each view reference kept below exists only so unbind can clear the listener set on it.
   */
  private View viewBtnLeft;

  private View viewBtnRight;

  private View viewTvPayee;

  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewTvSure;

  public SKCX003_ViewBinding(SKCX003 target) {
    // Searches the activity's whole window, which means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SKCX003_ViewBinding(final SKCX003 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the hierarchy, and its description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", FGButton.class);
    viewBtnLeft = view;
    // Every listener forwards to the same onClick, which switches on the view id. The debouncing
    // base class drops a rapid repeated click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit text and rlRoot get no listener, so unbind only nulls their fields.
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.et_wlh, "field 'clearEditText'", ClearWithOutSearchEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", FGButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_payee, "field 'tvPayee' and method 'onClick'");
    target.tvPayee = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_payee, "field 'tvPayee'", TextView.class);
    viewTvPayee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SKCX003 target = this.target;
    // A second unbind fails fast here rather than hitting null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the instance no longer holds the activity even though the local copy is
    // still used below.
    this.target = null;

    target.btnLeft = null;
    target.clearEditText = null;
    target.btnRight = null;
    target.tvPayee = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSure = null;
    target.rlRoot = null;

    // Removing the listeners drops the inner classes, which capture target.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewTvPayee.setOnClickListener(null);
    viewTvPayee = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
