/*
 * Connects CCGK003's view fields and click handling. The constructor looks up each required view
 * under a source view, casts it and assigns it to the activity's fields. It gives three views a
 * debounced listener that forwards to CCGK003.onViewClicked. Those three views are also held here,
 * because unbind clears the activity's fields first and still has to detach their listeners
 * afterwards. Construct once after the layout is inflated and call unbind once; a second call
 * throws.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

/**
 * Binds CCGK003's views and click handlers, and unbind reverses it. navigationView and rootView
 * use ids from com.ixrirex.firstgrid_android.R; every other id comes from com.ixrirex.firstgrid.R.
 */
public class CCGK003_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private CCGK003 target;

  private View viewRlSzd;

  private View viewRlXxdz;

  /**
   * rootView has no field on the activity, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View viewRootView;

  /**
   * Binds against the activity's decor view, so setContentView must already have run; otherwise
   * the required lookups throw because the ids are not found.
   */
  public CCGK003_ViewBinding(CCGK003 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCGK003_ViewBinding(final CCGK003 target, View source) {
    this.target = target;

    // The description string only feeds the exception message raised when the view is missing or
    // has a different type.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.tvCKMCTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_CKMC_Title, "field 'tvCKMCTitle'", FGTextView.class);
    target.etCKMC = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_CKMC, "field 'etCKMC'", FGEditText.class);
    target.llCkmc = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_ckmc, "field 'llCkmc'", LinearLayout.class);
    target.vLineMc = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_line_mc, "field 'vLineMc'");
    target.tvSZDTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SZD_Title, "field 'tvSZDTitle'", FGTextView.class);
    target.tvSZD = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SZD, "field 'tvSZD'", FGTextView.class);
    // One lookup serves both the field cast below and the click listener, so the message names
    // both uses.
    View view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_szd, "field 'rlSzd' and method 'onViewClicked'");
    target.rlSzd = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_szd, "field 'rlSzd'", RelativeLayout.class);
    viewRlSzd = view;
    // The debouncing listener ignores a click that arrives before a reset it posts to the main
    // thread has run, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSzd = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_szd, "field 'llSzd'", LinearLayout.class);
    target.vLineSzd = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_line_szd, "field 'vLineSzd'");
    target.tvXXDZTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_XXDZ_Title, "field 'tvXXDZTitle'", FGTextView.class);
    target.etXXDZ = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_XXDZ, "field 'etXXDZ'", FGEditText.class);
    target.iv_xxdz_jiantou = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_xxdz_jiantou, "field 'iv_xxdz_jiantou'", ImageView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_xxdz, "field 'rlXxdz' and method 'onViewClicked'");
    target.rlXxdz = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_xxdz, "field 'rlXxdz'", RelativeLayout.class);
    viewRlXxdz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llXxdz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_xxdz, "field 'llXxdz'", LinearLayout.class);
    target.vLineXxdz = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_line_xxdz, "field 'vLineXxdz'");
    target.tvCJRTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_CJR_Title, "field 'tvCJRTitle'", FGTextView.class);
    target.tvCJR = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_CJR, "field 'tvCJR'", FGTextView.class);
    target.llCjr = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_cjr, "field 'llCjr'", LinearLayout.class);
    target.vLineCjr = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_line_cjr, "field 'vLineCjr'");
    target.tvCKMSTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_CKMS_Title, "field 'tvCKMSTitle'", FGTextView.class);
    target.etCKMS = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_CKMS, "field 'etCKMS'", FGEditText.class);
    target.llCkms = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_ckms, "field 'llCkms'", LinearLayout.class);
    // Only a listener is attached here; the activity keeps no field for this view, and its id
    // comes from the other R class.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    viewRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CCGK003 target = this.target;
    // Rejects a second unbind explicitly instead of failing later on the view references that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.tvCKMCTitle = null;
    target.etCKMC = null;
    target.llCkmc = null;
    target.vLineMc = null;
    target.tvSZDTitle = null;
    target.tvSZD = null;
    target.rlSzd = null;
    target.llSzd = null;
    target.vLineSzd = null;
    target.tvXXDZTitle = null;
    target.etXXDZ = null;
    target.iv_xxdz_jiantou = null;
    target.rlXxdz = null;
    target.llXxdz = null;
    target.vLineXxdz = null;
    target.tvCJRTitle = null;
    target.tvCJR = null;
    target.llCjr = null;
    target.vLineCjr = null;
    target.tvCKMSTitle = null;
    target.etCKMS = null;
    target.llCkms = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so these views
    // no longer reference it.
    viewRlSzd.setOnClickListener(null);
    viewRlSzd = null;
    viewRlXxdz.setOnClickListener(null);
    viewRlXxdz = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
  }
}
