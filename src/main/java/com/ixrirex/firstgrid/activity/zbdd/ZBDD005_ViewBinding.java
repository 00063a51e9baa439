/*
 * Binds the views of a ZBDD005 screen to that screen's fields and routes taps on nine of those
 * views to its single onViewClicked handler; unbind undoes both. The constructor looks up each
 * view id under one root view, stores typed references in the target, and keeps every clickable
 * view so its listener can be removed later. A binding is used once: create it after the screen's
 * layout is in place, then call unbind exactly one time. All lookups use ButterKnife's internal
 * Utils helpers, and every click listener is a DebouncingOnClickListener.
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

public class ZBDD005_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * were already cleared.
   */
  private ZBDD005 target;

  /**
   * Each Click field keeps the view that got a listener, so unbind can detach it; for tv_search,
   * btn_hide_clear, btn_clear, btn_show_clear and rootView this is the only reference held, since
   * the target has no field for them.
   */
  private View rlSpfl1Click;

  private View rlSpfl2Click;

  private View rlSpfl3Click;

  private View btnAddGoodClick;

  private View tvSearchClick;

  private View btnHideClearClick;

  private View btnClearClick;

  private View btnShowClearClick;

  private View rootViewClick;

  public ZBDD005_ViewBinding(ZBDD005 target) {
    // Looks views up under the window's decor view, so the content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source can be any ancestor view that contains all the ids below.
   */
  public ZBDD005_ViewBinding(final ZBDD005 target, View source) {
    this.target = target;

    // navigationView, btn_clear and rootView take their ids from com.ixrirex.firstgrid_android.R
    // while the rest use com.ixrirex.firstgrid.R; keep each id with the R class that defines it.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.etClearSearchEditText = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_clearSearchEditText, "field 'etClearSearchEditText'", ClearWithOutSearchEditText.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    target.tvSpfl1 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_spfl1, "field 'tvSpfl1'", FGTextView.class);
    target.ivSpfl1 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_spfl1, "field 'ivSpfl1'", FGImageView.class);
    View view;
    // findRequiredView throws an IllegalStateException quoting the description string when the id
    // is absent, so a layout missing any listed id fails here at bind time instead of later.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_spfl1, "field 'rlSpfl1' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout; the field and rlSpfl1Click then
    // hold the same View object.
    target.rlSpfl1 = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_spfl1, "field 'rlSpfl1'", RelativeLayout.class);
    rlSpfl1Click = view;
    // The listener captures the final constructor parameter rather than this.target, so clearing
    // this.target alone would not stop clicks reaching the screen; unbind removes the listeners
    // for that reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the tapped view, so onViewClicked has to
        // tell the sources apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.tvSpfl2 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_spfl2, "field 'tvSpfl2'", FGTextView.class);
    target.ivSpfl2 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_spfl2, "field 'ivSpfl2'", FGImageView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_spfl2, "field 'rlSpfl2' and method 'onViewClicked'");
    target.rlSpfl2 = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_spfl2, "field 'rlSpfl2'", RelativeLayout.class);
    rlSpfl2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpfl3 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_spfl3, "field 'tvSpfl3'", FGTextView.class);
    target.ivSpfl3 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_spfl3, "field 'ivSpfl3'", FGImageView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_spfl3, "field 'rlSpfl3' and method 'onViewClicked'");
    target.rlSpfl3 = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_spfl3, "field 'rlSpfl3'", RelativeLayout.class);
    rlSpfl3Click = view;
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
    btnAddGoodClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are looked up only to receive clicks; nothing is stored on the target
    // for them, and the descriptions name only the method.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_search, "method 'onViewClicked'");
    tvSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_hide_clear, "method 'onViewClicked'");
    btnHideClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_show_clear, "method 'onViewClicked'");
    btnShowClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Android passes a tap up to rootView only when no clickable child under the touch point
    // consumes it, so this listener sees taps on otherwise unhandled areas.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    rootViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZBDD005 target = this.target;
    // The check runs on the local copy taken just above. Example: the first unbind call finds a
    // target and clears everything; a second call finds this.target null and throws here before
    // touching any field or view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked finished; the local copy is still used
    // for the field resets below.
    this.target = null;

    // Drops every view reference on the screen so it no longer holds views after unbind; any later
    // read of these fields gives null.
    target.navigationView = null;
    target.etClearSearchEditText = null;
    target.layoutSearch = null;
    target.tvSpfl1 = null;
    target.ivSpfl1 = null;
    target.rlSpfl1 = null;
    target.tvSpfl2 = null;
    target.ivSpfl2 = null;
    target.rlSpfl2 = null;
    target.tvSpfl3 = null;
    target.ivSpfl3 = null;
    target.rlSpfl3 = null;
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

    // Each listener is detached before its reference is dropped, because each one still holds the
    // screen through its captured target and would otherwise keep calling onViewClicked.
    rlSpfl1Click.setOnClickListener(null);
    rlSpfl1Click = null;
    rlSpfl2Click.setOnClickListener(null);
    rlSpfl2Click = null;
    rlSpfl3Click.setOnClickListener(null);
    rlSpfl3Click = null;
    btnAddGoodClick.setOnClickListener(null);
    btnAddGoodClick = null;
    tvSearchClick.setOnClickListener(null);
    tvSearchClick = null;
    btnHideClearClick.setOnClickListener(null);
    btnHideClearClick = null;
    btnClearClick.setOnClickListener(null);
    btnClearClick = null;
    btnShowClearClick.setOnClickListener(null);
    btnShowClearClick = null;
    rootViewClick.setOnClickListener(null);
    rootViewClick = null;
  }
}
