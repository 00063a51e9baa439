/*
 * Wires a BHXS004 screen to its layout: each view field of the screen is filled from the view
 * tree, and taps on ten of those views are routed to the screen's single onClick method. The
 * constructor does all lookups and listener setup at once, so it must run after the layout exists,
 * since every lookup is required and fails if the id is absent or the view has the wrong type. The
 * ten tappable views are also kept in this class's own fields so that unbind can detach their
 * listeners later. unbind clears the screen's view fields and those listeners, and works only once
 * per binding object.
 */
package com.ixrirex.firstgrid.activity.bhxs;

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

/**
 * Holds the bound screen plus the tappable views it listens to; one instance covers one binding,
 * released through the Unbinder contract.
 */
public class BHXS004_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the binding as already
   * released.
   */
  private BHXS004 target;

  /**
   * These ten fields keep the exact View objects that received listeners, so unbind can remove
   * them without searching the tree again.
   */
  private View rlWqClickView;
  private View rlBzClickView;
  private View rlSpflClickView;
  private View btAddGoodClickView;
  private View tvShowAnimBottomClickView;
  private View tvShowAnimTopClickView;
  private View llDeleteClickView;
  private View tvSearchClickView;
  private View rlYwxClickView;
  private View rlBrandClickView;

  /**
   * Uses the target's window decor view as the root, so the screen's content must already be in
   * its window when this runs, or the required lookups throw.
   */
  public BHXS004_ViewBinding(BHXS004 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches only under source; target is final so the anonymous listeners can
   * capture it.
   */
  public BHXS004_ViewBinding(final BHXS004 target, View source) {
    this.target = target;

    // Reused scratch variable for each view that gets both a field and a click listener.
    View view;
    // This id and rl_bottom come from the imported R. The rest come from com.ixrirex.firstgrid.R.
    // Each one must still name a view in the inflated layout.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_value, "field 'tvValue'", FGTextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvWq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_wq, "field 'tvWq'", FGTextView.class);
    target.ivWq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_wq, "field 'ivWq'", FGImageView.class);
    // Tappable views are found as plain View first and cast second, because the uncast View is
    // needed to attach the listener and to store for unbind; the description text names both the
    // field and the method so a failed lookup reports which one was missing.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_wq, "field 'rlWq' and method 'onClick'");
    target.rlWq = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_wq, "field 'rlWq'", RelativeLayout.class);
    rlWqClickView = view;
    // The debouncing base class filters rapid repeated taps and calls doClick for the ones it lets
    // through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick with the tapped view, so the screen must tell
        // them apart from that argument, for example by its id.
        target.onClick(p0);
      }
    });
    target.tvBz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_bz, "field 'tvBz'", FGTextView.class);
    target.ivBz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_bz, "field 'ivBz'", FGImageView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_bz, "field 'rlBz' and method 'onClick'");
    target.rlBz = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_bz, "field 'rlBz'", RelativeLayout.class);
    rlBzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSpfl = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_spfl, "field 'tvSpfl'", FGTextView.class);
    target.ivSpfl = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_spfl, "field 'ivSpfl'", FGImageView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_spfl, "field 'rlSpfl' and method 'onClick'");
    target.rlSpfl = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_spfl, "field 'rlSpfl'", RelativeLayout.class);
    rlSpflClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The add button is cast to FGButton; if the layout declares a different view type at this id,
    // castView throws instead of returning a wrong object.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood' and method 'onClick'");
    target.btAddGood = Utils.castView(view, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood'", FGButton.class);
    btAddGoodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llRemind = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.ivRlBottom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_rl_bottom, "field 'ivRlBottom'", ImageView.class);
    // The field is named tvShowAnim but is bound to the tv_show_anim_bottom id, and its stored
    // copy is tvShowAnimBottomClickView; renaming one side requires matching the others.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_show_anim_bottom, "field 'tvShowAnim' and method 'onClick'");
    target.tvShowAnim = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_show_anim_bottom, "field 'tvShowAnim'", TextView.class);
    tvShowAnimBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Likewise tvShowTop is bound to tv_show_anim_top, the second of the pair of show-animation
    // views.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_show_anim_top, "field 'tvShowTop' and method 'onClick'");
    target.tvShowTop = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_show_anim_top, "field 'tvShowTop'", TextView.class);
    tvShowAnimTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llChooseDelete = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_choose_delete, "field 'llChooseDelete'", LinearLayout.class);
    target.ivDownAnim = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_down_anim, "field 'ivDownAnim'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, com.ixrirex.firstgrid.R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_head_content = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_head_content, "field 'll_head_content'", LinearLayout.class);
    target.ll_add_view = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_view, "field 'll_add_view'", LinearLayout.class);
    target.ll_add_view_delete = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_view_delete, "field 'll_add_view_delete'", LinearLayout.class);
    // The search input is cast to the app's ClearWithOutSearchEditText type, so the layout must
    // use that view class at this id.
    target.et_clearSearchEditText = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_clearSearchEditText, "field 'et_clearSearchEditText'", ClearWithOutSearchEditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_head_condition = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_head_condition, "field 'll_head_condition'", LinearLayout.class);
    // The rlYWX field and its click view use the rl_ywx id; the matching label below is named
    // tvTrade.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_ywx, "field 'rlYWX' and method 'onClick'");
    target.rlYWX = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_ywx, "field 'rlYWX'", RelativeLayout.class);
    rlYwxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand' and method 'onClick'");
    target.rlBrand = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    rlBrandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTrade reads the tv_ywx id, not an id named after trade, so it pairs with rlYWX and ivYWX.
    target.tvTrade = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ywx, "field 'tvTrade'", FGTextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", FGTextView.class);
    target.ivYWX = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_ywx, "field 'ivYWX'", FGImageView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_brand, "field 'ivBrand'", FGImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method still reaches the
    // screen after this binding has dropped it.
    BHXS004 target = this.target;
    // A second unbind call finds target null and throws IllegalStateException rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field and listener cleanup, so the guard above already holds even while
    // the rest of this method is running.
    this.target = null;

    // After these assignments every bound view field of the screen is null, so any screen code
    // that runs after unbind must not touch them.
    target.uinavigationView = null;
    target.tvValue = null;
    target.rlTop = null;
    target.tvWq = null;
    target.ivWq = null;
    target.rlWq = null;
    target.tvBz = null;
    target.ivBz = null;
    target.rlBz = null;
    target.tvSpfl = null;
    target.ivSpfl = null;
    target.rlSpfl = null;
    target.llContent = null;
    target.btAddGood = null;
    target.rlBottom = null;
    target.llRemind = null;
    target.tvTotal = null;
    target.ivRlBottom = null;
    target.tvShowAnim = null;
    target.tvShowTop = null;
    target.llChooseDelete = null;
    target.ivDownAnim = null;
    target.rlContent = null;
    target.llDelete = null;
    target.ll_head_content = null;
    target.ll_add_view = null;
    target.ll_add_view_delete = null;
    target.et_clearSearchEditText = null;
    target.tv_search = null;
    target.ll_head_condition = null;
    target.rlYWX = null;
    target.rlBrand = null;
    target.tvTrade = null;
    target.tvBrand = null;
    target.ivYWX = null;
    target.ivBrand = null;

    // Each anonymous listener captures the screen, so setting listeners to null removes the views'
    // path back to it; then the stored view itself is dropped. These calls assume the constructor
    // completed, since each stored field is used without a null check.
    rlWqClickView.setOnClickListener(null);
    rlWqClickView = null;
    rlBzClickView.setOnClickListener(null);
    rlBzClickView = null;
    rlSpflClickView.setOnClickListener(null);
    rlSpflClickView = null;
    btAddGoodClickView.setOnClickListener(null);
    btAddGoodClickView = null;
    tvShowAnimBottomClickView.setOnClickListener(null);
    tvShowAnimBottomClickView = null;
    tvShowAnimTopClickView.setOnClickListener(null);
    tvShowAnimTopClickView = null;
    llDeleteClickView.setOnClickListener(null);
    llDeleteClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    rlYwxClickView.setOnClickListener(null);
    rlYwxClickView = null;
    rlBrandClickView.setOnClickListener(null);
    rlBrandClickView = null;
  }
}
