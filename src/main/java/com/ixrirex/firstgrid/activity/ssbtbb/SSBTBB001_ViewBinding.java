/*
 * Butter Knife binding for the SSBTBB001 screen. The constructor looks up each required view in
 * the source hierarchy, casts it, and stores it in a field of the target. Six views also get click
 * listeners that all forward to the same target.onClick. The clickable views are kept here so that
 * unbind can detach their listeners after clearing every target field, and unbind may run only
 * once per binding.
 */
package com.ixrirex.firstgrid.activity.ssbtbb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

/**
 * Holds the bound target only until unbind clears it; that null target marks the binding as
 * already cleared.
 */
public class SSBTBB001_ViewBinding implements Unbinder {
  private SSBTBB001 target;

  /**
   * These six references exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View btnLeftView;
  private View btnRightView;
  private View tvTotalDateView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View ivUpDownView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * content.
   */
  public SSBTBB001_ViewBinding(SSBTBB001 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if its id is absent, and the quoted description names the
   * field in that error. Binding therefore fails at once instead of leaving a null field.
   */
  public SSBTBB001_ViewBinding(final SSBTBB001 target, View source) {
    this.target = target;

    View view;
    // btn_left and btn_right resolve through the imported R class; the other fields use
    // com.ixrirex.firstgrid.R. Whichever layout is inflated must contain all of these ids.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", FGButton.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops repeat clicks until a re-enable it posts to the main thread
    // has run, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call this same method, so target.onClick must tell them apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    // For views without a click handler, the find and the cast are done in one call and no extra
    // reference is kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_title, "field 'tvTitle'", FGTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", FGButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_total_date, "field 'tvTotalDate' and method 'onClick'");
    target.tvTotalDate = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_total_date, "field 'tvTotalDate'", TextView.class);
    tvTotalDateView = view;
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
    tvStartTimeView = view;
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
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.iv_up_down, "field 'ivUpDown' and method 'onClick'");
    target.ivUpDown = Utils.castView(view, com.ixrirex.firstgrid.R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
    ivUpDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.lvKsh = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.lv_ksh, "field 'lvKsh'", ListView.class);
    target.tvAverageMoney = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_average_money, "field 'tvAverageMoney'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.rlDateColumn = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_date_column, "field 'rlDateColumn'", RelativeLayout.class);
    target.llContentRight = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content_right, "field 'llContentRight'", LinearLayout.class);
  }

  /**
   * Releases the views and listeners taken by the constructor.
   */
  @Override
  public void unbind() {
    SSBTBB001 target = this.target;
    // A second call finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even a partly finished unbind is not
    // repeated.
    this.target = null;

    // Nulling the target's fields lets it drop its references to the views of the released layout.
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
    target.llContentRight = null;

    // The listeners capture target, so a view that outlives this binding would keep the target
    // reachable until the listener is removed.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    tvTotalDateView.setOnClickListener(null);
    tvTotalDateView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    ivUpDownView.setOnClickListener(null);
    ivUpDownView = null;
  }
}
