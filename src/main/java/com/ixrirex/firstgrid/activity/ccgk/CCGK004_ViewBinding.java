/*
 * Connects the CCGK004 screen's view fields to views in its layout using ButterKnife helpers, and
 * sends clicks on three of those views to the screen's onViewClicked. The constructor fills every
 * field and attaches the listeners. unbind later nulls the same fields and removes the listeners,
 * so a view added to one side must also be added to the other. The three clickable views are kept
 * in the binding's own fields because unbind still needs them after the screen's references are
 * cleared, and a binding can be unbound only once.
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

public class CCGK004_ViewBinding implements Unbinder {
  /**
   * The screen being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private CCGK004 target;

  /**
   * Holds the rl_szd view so that unbind can remove its listener.
   */
  private View view2131232273;

  private View view2131232292;

  private View view2131232301;

  /**
   * Searches from the window's decor view, so the activity must already have set its content view,
   * or the required lookups fail.
   */
  public CCGK004_ViewBinding(CCGK004 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCGK004_ViewBinding(final CCGK004 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is not found under
    // source or the view has the wrong type. A layout change therefore fails here, rather than as
    // a later null pointer.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.tvCKMCTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_CKMC_Title, "field 'tvCKMCTitle'", FGTextView.class);
    target.etCKMC = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_CKMC, "field 'etCKMC'", FGEditText.class);
    target.llCkmc = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_ckmc, "field 'llCkmc'", LinearLayout.class);
    target.vLineMc = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_line_mc, "field 'vLineMc'");
    target.tvSZDTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SZD_Title, "field 'tvSZDTitle'", FGTextView.class);
    target.tvSZD = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SZD, "field 'tvSZD'", FGTextView.class);
    target.ivSzdJiantou = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_szd_jiantou, "field 'ivSzdJiantou'", ImageView.class);
    // A clickable view is found once, cast into its field, stored for unbind, and then given a
    // debouncing listener that ignores repeat taps arriving before the first tap has been handled.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_szd, "field 'rlSzd' and method 'onViewClicked'");
    target.rlSzd = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_szd, "field 'rlSzd'", RelativeLayout.class);
    view2131232273 = view;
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
    view2131232292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llXxdz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_xxdz, "field 'llXxdz'", LinearLayout.class);
    target.vLineXxdz = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_line_xxdz, "field 'vLineXxdz'");
    target.tvCKMSTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_CKMS_Title, "field 'tvCKMSTitle'", FGTextView.class);
    target.etCKMS = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_CKMS, "field 'etCKMS'", FGEditText.class);
    target.llCkms = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_ckms, "field 'llCkms'", LinearLayout.class);
    // The root view is bound only for its click, so no screen field is set for it; the binding
    // field is its only reference and is used by unbind.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    view2131232301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CCGK004 target = this.target;
    // Clearing target before the fields are nulled makes any second call reach this check and
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.tvCKMCTitle = null;
    target.etCKMC = null;
    target.llCkmc = null;
    target.vLineMc = null;
    target.tvSZDTitle = null;
    target.tvSZD = null;
    target.ivSzdJiantou = null;
    target.rlSzd = null;
    target.llSzd = null;
    target.vLineSzd = null;
    target.tvXXDZTitle = null;
    target.etXXDZ = null;
    target.iv_xxdz_jiantou = null;
    target.rlXxdz = null;
    target.llXxdz = null;
    target.vLineXxdz = null;
    target.tvCKMSTitle = null;
    target.etCKMS = null;
    target.llCkms = null;

    // The listeners are anonymous classes that capture the screen, so removing them stops the
    // views from keeping the screen reachable.
    view2131232273.setOnClickListener(null);
    view2131232273 = null;
    view2131232292.setOnClickListener(null);
    view2131232292 = null;
    view2131232301.setOnClickListener(null);
    view2131232301 = null;
  }
}
