/*
 * Connects a KSHBB001 screen to its inflated layout by looking up each required view, casting it
 * into the matching target field, and routing taps on six of them to the target's single
 * onClick(View) method through debounced listeners. Lookups go through Butter Knife's Utils, which
 * throw if an id is absent or the view has the wrong type, so the layout must contain every id
 * used here. The binding keeps its own references to the clickable views so that unbind can detach
 * their listeners. unbind must be called at most once, after which the target's view fields are
 * null.
 */
package com.ixrirex.firstgrid.activity.kshbb;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class KSHBB001_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private KSHBB001 target;

  /**
   * Kept only so unbind can remove the listener that the constructor attached to this view.
   */
  private View btnLeftClickView;
  private View btnRightClickView;
  private View totalDateClickView;
  private View startTimeClickView;
  private View endTimeClickView;
  private View upDownClickView;

  /**
   * Binds against the activity's window decor view, so the layout must already be set on the
   * window when this runs.
   */
  public KSHBB001_ViewBinding(KSHBB001 target) {
    this(target, target.getWindow().getDecorView());
  }

  public KSHBB001_ViewBinding(final KSHBB001 target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message thrown when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", FGButton.class);
    btnLeftClickView = view;
    // Every debounced listener forwards the tapped view to the same target.onClick, so that method
    // has to tell the six clickable views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from com.ixrirex.firstgrid.R, while btn_left and btn_right come from the imported
    // R; both must resolve in the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_title, "field 'tvTitle'", FGTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", FGButton.class);
    btnRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike tvTotal and the other plain text fields that follow, this text view also takes
    // clicks.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_total_date, "field 'tvTotalDate' and method 'onClick'");
    target.tvTotalDate = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_total_date, "field 'tvTotalDate'", TextView.class);
    totalDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalUnit = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_total_unit, "field 'tvTotalUnit'", TextView.class);
    target.tvIncrease = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    target.tvAverageUnit = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_average_unit, "field 'tvAverageUnit'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_down, "field 'tvDown'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivUpDown is clickable, while ivTag and ivDown below are only bound as fields.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.iv_up_down, "field 'ivUpDown' and method 'onClick'");
    target.ivUpDown = Utils.castView(view, com.ixrirex.firstgrid.R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
    upDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_tag, "field 'ivTag'", ImageView.class);
    // RollListView is used here without an import, so it resolves to this package.
    target.lvKsh = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.lv_ksh, "field 'lvKsh'", RollListView.class);
    target.tvAverageMoney = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_average_money, "field 'tvAverageMoney'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.rlDateColumn = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_date_column, "field 'rlDateColumn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the fields below can still be
    // reset.
    KSHBB001 target = this.target;
    // A second unbind call reaches this line with a null target and fails here instead of
    // dereferencing null click views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field the constructor set, including the ones without click handling.
    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTotalDate = null;
    target.tvTotal = null;
    target.tvTotalUnit = null;
    target.tvIncrease = null;
    target.tvAverageUnit = null;
    target.tvDown = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivUpDown = null;
    target.ivTag = null;
    target.lvKsh = null;
    target.tvAverageMoney = null;
    target.ivDown = null;
    target.rlDateColumn = null;

    // Removes each listener the constructor attached, then drops the binding's own reference to
    // that view.
    btnLeftClickView.setOnClickListener(null);
    btnLeftClickView = null;
    btnRightClickView.setOnClickListener(null);
    btnRightClickView = null;
    totalDateClickView.setOnClickListener(null);
    totalDateClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    upDownClickView.setOnClickListener(null);
    upDownClickView = null;
  }
}
