/*
 * Binds the ZBDD006 screen's views to its fields and routes clicks from eight views to the
 * activity's single onViewClicked method. The one-argument constructor binds against the window's
 * decor view, so it can only find the ids once the content view is set; the two-argument form
 * takes any root view. The click views are kept in their own fields so unbind can detach their
 * listeners. unbind then clears all of them and throws if called twice.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearWithOutSearchEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class ZBDD006_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private ZBDD006 target;

  /**
   * These eight references exist so unbind can remove the click listeners. Five of these views,
   * from tv_search to rootView, have no field on the activity at all.
   */
  private View viewRlSpfl1;
  private View viewRlSpfl2;
  private View viewBtnAddGood;
  private View viewTvSearch;
  private View viewBtnHideClear;
  private View viewBtnClear;
  private View viewBtnShowClear;
  private View viewRootView;

  public ZBDD006_ViewBinding(ZBDD006 target) {
    // getDecorView is the root of the whole window, so every id below is searched in the full
    // screen hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public ZBDD006_ViewBinding(final ZBDD006 target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id throws with the field name from the description
    // string, and the AsType form also checks the view's class.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    // Most ids resolve through com.ixrirex.firstgrid.R. navigationView, btn_clear and rootView use
    // the imported R, so those ids must exist there.
    target.etClearSearchEditText = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_clearSearchEditText, "field 'etClearSearchEditText'", ClearWithOutSearchEditText.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    target.tvSpfl1 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_spfl1, "field 'tvSpfl1'", FGTextView.class);
    target.ivSpfl1 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_spfl1, "field 'ivSpfl1'", FGImageView.class);
    View view;
    // A view that is both a field and a click source is found once, and castView then checks it is
    // a RelativeLayout. The description names the method too, so a failure points at both uses.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_spfl1, "field 'rlSpfl1' and method 'onViewClicked'");
    target.rlSpfl1 = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_spfl1, "field 'rlSpfl1'", RelativeLayout.class);
    viewRlSpfl1 = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and it is all onViewClicked gets to tell the eight
        // sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvSpfl2 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_spfl2, "field 'tvSpfl2'", FGTextView.class);
    target.ivSpfl2 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_spfl2, "field 'ivSpfl2'", FGImageView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_spfl2, "field 'rlSpfl2' and method 'onViewClicked'");
    target.rlSpfl2 = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_spfl2, "field 'rlSpfl2'", RelativeLayout.class);
    viewRlSpfl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSpfl = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_spfl, "field 'layoutSpfl'", LinearLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
    target.layoutClear = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_clear, "field 'layoutClear'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRemind = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_remind, "field 'layoutRemind'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ivRlBottom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_rl_bottom, "field 'ivRlBottom'", ImageView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_add_good, "field 'btnAddGood' and method 'onViewClicked'");
    target.btnAddGood = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_add_good, "field 'btnAddGood'", FGButton.class);
    viewBtnAddGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_search is bound for its click only; no field on the activity receives it.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_hide_clear, "method 'onViewClicked'");
    viewBtnHideClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_show_clear, "method 'onViewClicked'");
    viewBtnShowClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootView also routes to onViewClicked, so taps that no child view consumes reach the same
    // handler as the buttons.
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
    ZBDD006 target = this.target;
    // Nulling target right after the check makes a second unbind throw instead of running the
    // detach steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared first. Then each stored click view drops its listener, so
    // neither the activity nor the listeners that capture it stay reachable from the views.
    target.navigationView = null;
    target.etClearSearchEditText = null;
    target.layoutSearch = null;
    target.tvSpfl1 = null;
    target.ivSpfl1 = null;
    target.rlSpfl1 = null;
    target.tvSpfl2 = null;
    target.ivSpfl2 = null;
    target.rlSpfl2 = null;
    target.layoutSpfl = null;
    target.layoutHeader = null;
    target.layoutClear = null;
    target.recyclerView = null;
    target.layoutRemind = null;
    target.tvTotal = null;
    target.layoutBottom = null;
    target.ivClear = null;
    target.ivRlBottom = null;
    target.btnAddGood = null;

    // Each listener is removed before its reference is cleared, because after clearing nothing
    // here can reach that view any more.
    viewRlSpfl1.setOnClickListener(null);
    viewRlSpfl1 = null;
    viewRlSpfl2.setOnClickListener(null);
    viewRlSpfl2 = null;
    viewBtnAddGood.setOnClickListener(null);
    viewBtnAddGood = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewBtnHideClear.setOnClickListener(null);
    viewBtnHideClear = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnShowClear.setOnClickListener(null);
    viewBtnShowClear = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
  }
}
