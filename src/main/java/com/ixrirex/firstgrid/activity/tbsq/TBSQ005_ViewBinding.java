/*
 * Binds the views of a TBSQ005 screen to the activity's fields and sends clicks on ten of those
 * views to the activity's single onClick method, following ButterKnife's Unbinder contract. The
 * constructor finds each view in a root view, checks its class and stores it on the target. Views
 * that also take clicks are kept in private fields here as well, so their listeners can be removed
 * later. unbind clears every target field and every listener, and a binding can be unbound only
 * once.
 */
package com.ixrirex.firstgrid.activity.tbsq;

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

public class TBSQ005_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mean the bindings are already
   * cleared.
   */
  private TBSQ005 target;

  /**
   * These ten fields hold the exact views that received click listeners, so unbind can remove the
   * listeners after the matching target fields have been nulled.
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
   * Searches the whole window's decor view, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public TBSQ005_ViewBinding(TBSQ005 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is not found in source, or the view is not of the requested
   * class, ButterKnife's Utils throws an IllegalStateException and binding stops there. Fields
   * assigned before that point stay set, and views bound earlier keep their listeners.
   */
  public TBSQ005_ViewBinding(final TBSQ005 target, View source) {
    this.target = target;

    // These ids come from two R classes (the app module's and com.ixrirex.firstgrid.R). Each id must
    // resolve to a view inside source whichever class it is taken from.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_value, "field 'tvValue'", FGTextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvWq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_wq, "field 'tvWq'", FGTextView.class);
    target.ivWq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_wq, "field 'ivWq'", FGImageView.class);
    // Each clickable view is found once without a type, then cast. The same instance goes to the
    // target field and to the saved click-view field.
    View view;
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_wq, "field 'rlWq' and method 'onClick'");
    target.rlWq = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_wq, "field 'rlWq'", RelativeLayout.class);
    rlWqClickView = view;
    // The anonymous listener captures the final target parameter, not this.target, so it still
    // reaches the activity after unbind nulls the field. That is why unbind removes the listener
    // from the view. The debouncing base class makes rapid repeat taps, such as two in one frame,
    // reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views call the same onClick, so the activity must tell them apart by
        // the id of p0.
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
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood' and method 'onClick'");
    target.btAddGood = Utils.castView(view, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood'", FGButton.class);
    btAddGoodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBottom is not clickable here, unlike the bottom toggle text found a few lines below, so
    // tapping the bar itself reaches no handler from this binding.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llRemind = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.ivRlBottom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_rl_bottom, "field 'ivRlBottom'", ImageView.class);
    // The field is named tvShowAnim but is bound to tv_show_anim_bottom, while tvShowTop is bound
    // to tv_show_anim_top. Renaming either layout id means changing the id, the cast and the saved
    // click view together.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_show_anim_bottom, "field 'tvShowAnim' and method 'onClick'");
    target.tvShowAnim = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_show_anim_bottom, "field 'tvShowAnim'", TextView.class);
    tvShowAnimBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // llDelete is clickable, but its neighbour llChooseDelete is only looked up. Only the inner
    // delete row triggers onClick.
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
    target.et_clearSearchEditText = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_clearSearchEditText, "field 'et_clearSearchEditText'", ClearWithOutSearchEditText.class);
    // tv_search is clickable, while the search edit text bound just above has no listener from
    // this binding.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name rlYWX differs in case from the saved rlYwxClickView. Both refer to the one
    // view found under rl_ywx.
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
    // tvTrade comes from tv_ywx, the text inside the rl_ywx row bound above. Each lookup searches
    // source on its own, so reading the children after their clickable parent is safe.
    target.tvTrade = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ywx, "field 'tvTrade'", FGTextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", FGTextView.class);
    target.ivYWX = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_ywx, "field 'ivYWX'", FGImageView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_brand, "field 'ivBrand'", FGImageView.class);
  }

  @Override
  public void unbind() {
    TBSQ005 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, every view field on TBSQ005 listed here is null. Code in the activity that
    // runs after unbind and touches them gets a NullPointerException.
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
    target.rlYWX = null;
    target.rlBrand = null;
    target.tvTrade = null;
    target.tvBrand = null;
    target.ivYWX = null;
    target.ivBrand = null;

    // Listeners are removed through the saved views, because the target's fields are already null
    // by now. Without this, each view would keep a listener that holds the activity and would
    // still forward clicks to onClick.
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
