/*
 * Connects a TBSH004 screen to its layout through ButterKnife. The constructor looks up fourteen
 * views by resource ID and stores them in the target's fields. It also attaches debounced click
 * listeners to seven views, and each of them forwards to the target's single onViewClicked method.
 * unbind reverses both steps and can run only once per binding.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class TBSH004_ViewBinding implements Unbinder {
  /**
   * The bound screen. unbind sets it to null, and that null is what marks the binding as already
   * cleared.
   */
  private TBSH004 target;

  /**
   * Each of the seven View fields holds a view that got a click listener, so that unbind can
   * detach the listener later. Only btnAddGoods is also stored on the target.
   */
  private View btnAddGoodsView;

  private View layoutDcckView;

  private View layoutDrckView;

  private View layoutYqsdrqView;

  private View layoutAtwhoView;

  private View layoutLiuyanView;

  private View layoutRemarkView;

  /**
   * Binds against the activity window's decor view, so every ID is searched in the whole window
   * hierarchy.
   */
  public TBSH004_ViewBinding(TBSH004 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call fails with an exception if the ID is absent or the view has
   * another type. The quoted field name is used only in that error message, so a layout that lacks
   * any of these IDs stops binding here.
   */
  public TBSH004_ViewBinding(final TBSH004 target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.tvDcckValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_dcck_value, "field 'tvDcckValue'", FGTextView.class);
    target.tvDrckValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_drck_value, "field 'tvDrckValue'", FGTextView.class);
    target.tvYqsdrqValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_yqsdrq_value, "field 'tvYqsdrqValue'", FGTextView.class);
    target.tvAtwhoValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_atwho_value, "field 'tvAtwhoValue'", FGTextView.class);
    target.tvLiuyanValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_liuyan_value, "field 'tvLiuyanValue'", FGTextView.class);
    target.tvRemarkValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_remark_value, "field 'tvRemarkValue'", FGTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.goodsListRecyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.goodsList_RecyclerView, "field 'goodsListRecyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The button is looked up once and then cast, so the target field and the click listener use
    // the same view. The description names both uses for the error message.
    View view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_AddGoods, "field 'btnAddGoods' and method 'onViewClicked'");
    target.btnAddGoods = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_AddGoods, "field 'btnAddGoods'", FGTextView.class);
    btnAddGoodsView = view;
    // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the main
    // thread has handled the previous one, so a double tap starts the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so onViewClicked has to
        // tell the sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvTotalGoodsValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_TotalGoods_Value, "field 'tvTotalGoodsValue'", FGTextView.class);
    target.layoutAddGoods = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_add_goods, "field 'layoutAddGoods'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_noData, "field 'tvNoData'", TextView.class);
    // The six layout rows are bound only for clicks and get no target field. Only the local View
    // fields keep them, for unbind.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_dcck, "method 'onViewClicked'");
    layoutDcckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_drck, "method 'onViewClicked'");
    layoutDrckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_yqsdrq, "method 'onViewClicked'");
    layoutYqsdrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_atwho, "method 'onViewClicked'");
    layoutAtwhoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_liuyan, "method 'onViewClicked'");
    layoutLiuyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_remark, "method 'onViewClicked'");
    layoutRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target's view fields first, then removes every listener this binding set. This
   * releases the views and stops clicks from reaching the screen after unbinding.
   */
  @Override
  public void unbind() {
    TBSH004 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a second unbind call hits the check above and
    // throws IllegalStateException, not a NullPointerException partway through.
    this.target = null;

    target.navigationView = null;
    target.tvDcckValue = null;
    target.tvDrckValue = null;
    target.tvYqsdrqValue = null;
    target.tvAtwhoValue = null;
    target.tvLiuyanValue = null;
    target.tvRemarkValue = null;
    target.etSearch = null;
    target.goodsListRecyclerView = null;
    target.nestedScrollView = null;
    target.btnAddGoods = null;
    target.tvTotalGoodsValue = null;
    target.layoutAddGoods = null;
    target.tvNoData = null;

    btnAddGoodsView.setOnClickListener(null);
    btnAddGoodsView = null;
    layoutDcckView.setOnClickListener(null);
    layoutDcckView = null;
    layoutDrckView.setOnClickListener(null);
    layoutDrckView = null;
    layoutYqsdrqView.setOnClickListener(null);
    layoutYqsdrqView = null;
    layoutAtwhoView.setOnClickListener(null);
    layoutAtwhoView = null;
    layoutLiuyanView.setOnClickListener(null);
    layoutLiuyanView = null;
    layoutRemarkView.setOnClickListener(null);
    layoutRemarkView = null;
  }
}
