/*
 * Finds the required views in the activity's layout and assigns them to XYGL005's fields. Clicks
 * on the start date, end date and confirm views go to XYGL005.onClick through debouncing
 * listeners. unbind reverses this only once: it nulls the fields and removes the listeners, and a
 * second call throws IllegalStateException.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class XYGL005_ViewBinding implements Unbinder {
  private XYGL005 target;

  /**
   * These views are kept so that unbind can remove their click listeners after the target's fields
   * have been nulled.
   */
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvSureView;

  public XYGL005_ViewBinding(XYGL005 target) {
    // Uses the window's decor view, so setContentView must already have run; XYGL005.onCreate
    // calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public XYGL005_ViewBinding(final XYGL005 target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail at once when an id is missing from the layout, instead of
    // leaving a null field.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.ivCreditTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_credit_tag, "field 'ivCreditTag'", ImageView.class);
    target.tvCreditTagWord = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_credit_tag_word, "field 'tvCreditTagWord'", TextView.class);
    target.ivCalendarTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_calendar_tag, "field 'ivCalendarTag'", ImageView.class);
    target.tvCalendarTagWord = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_calendar_tag_word, "field 'tvCalendarTagWord'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // The debouncing listener drops quick repeat clicks, so one tap cannot open two pickers or
    // submit twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCreditAccount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_credit_account, "field 'etCreditAccount'", EditText.class);
  }

  @Override
  public void unbind() {
    XYGL005 target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the guard above.
    this.target = null;

    target.navigationView = null;
    target.ivCreditTag = null;
    target.tvCreditTagWord = null;
    target.ivCalendarTag = null;
    target.tvCalendarTagWord = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSure = null;
    target.etCreditAccount = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
