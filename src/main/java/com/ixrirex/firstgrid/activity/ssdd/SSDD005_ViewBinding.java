/*
 * Binds the views of an SSDD005 layout to the target's fields and routes taps on ten of them to
 * the target's single onClick(View). The constructor looks up each required view by id, casts it
 * to the field's declared type, and attaches a debouncing click listener where one is needed. It
 * also keeps its own reference to each clickable view so that unbind() can detach those listeners
 * later. unbind() may run only once: it nulls every bound field on the target, then removes each
 * listener it attached.
 */
package com.ixrirex.firstgrid.activity.ssdd;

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
 * Implements ButterKnife's Unbinder, so whoever creates this binding must keep the returned
 * instance and call unbind() when the target's views go away.
 */
public class SSDD005_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag; unbind() sets it to null, and a null value makes any later
   * unbind() call fail.
   */
  private SSDD005 target;

  /**
   * These ten fields hold the views that got click listeners, kept apart from the target's fields
   * because unbind() clears the target's fields before it touches listeners.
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
   * Uses the target's window decor view as the search root, so every id below is looked up across
   * the whole window's view tree.
   */
  public SSDD005_ViewBinding(SSDD005 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from the source tree or its view is of the
   * wrong class, and the quoted description appears in that error. A layout change that drops or
   * retypes any of these views fails here, not later at use.
   */
  public SSDD005_ViewBinding(final SSDD005 target, View source) {
    this.target = target;

    // This id and rl_bottom resolve through com.ixrirex.firstgrid_android.R, while the rest use
    // com.ixrirex.firstgrid.R. Both must map to views in the same layout.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    // tvValue is declared as FGTextView, so the view under tv_value must be an FGTextView or a
    // subclass, not a plain TextView.
    target.tvValue = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_value, "field 'tvValue'", FGTextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvWq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_wq, "field 'tvWq'", FGTextView.class);
    target.ivWq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_wq, "field 'ivWq'", FGImageView.class);
    // For clickable views the lookup and the cast are separate steps, because the untyped View is
    // needed both for the listener and for the field that unbind() uses.
    View rlWqView = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_wq, "field 'rlWq' and method 'onClick'");
    target.rlWq = Utils.castView(rlWqView, com.ixrirex.firstgrid.R.id.rl_wq, "field 'rlWq'", RelativeLayout.class);
    // Keeps this reference so that unbind() can still clear the listener after target.rlWq has
    // been set to null.
    rlWqClickView = rlWqView;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous debounced tap
    // has re-enabled clicks on the main thread, so two quick taps on any bound views give one
    // onClick call.
    rlWqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here hands itself to the same target.onClick, so that method has to
        // tell the views apart, for example by id. A tap on rl_wq reaches it with p0 being
        // rlWqView.
        target.onClick(p0);
      }
    });
    target.tvBz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_bz, "field 'tvBz'", FGTextView.class);
    target.ivBz = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_bz, "field 'ivBz'", FGImageView.class);
    View rlBzView = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_bz, "field 'rlBz' and method 'onClick'");
    target.rlBz = Utils.castView(rlBzView, com.ixrirex.firstgrid.R.id.rl_bz, "field 'rlBz'", RelativeLayout.class);
    rlBzClickView = rlBzView;
    rlBzView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSpfl = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_spfl, "field 'tvSpfl'", FGTextView.class);
    target.ivSpfl = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_spfl, "field 'ivSpfl'", FGImageView.class);
    View rlSpflView = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_spfl, "field 'rlSpfl' and method 'onClick'");
    target.rlSpfl = Utils.castView(rlSpflView, com.ixrirex.firstgrid.R.id.rl_spfl, "field 'rlSpfl'", RelativeLayout.class);
    rlSpflClickView = rlSpflView;
    rlSpflView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llContent is bound as a LinearLayout without a listener; only views that also name 'onClick'
    // in their description get one.
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    View btAddGoodView = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood' and method 'onClick'");
    target.btAddGood = Utils.castView(btAddGoodView, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood'", FGButton.class);
    btAddGoodClickView = btAddGoodView;
    btAddGoodView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llRemind = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.ivRlBottom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_rl_bottom, "field 'ivRlBottom'", ImageView.class);
    // The field name does not follow the id here: tvShowAnim is bound to tv_show_anim_bottom,
    // while tvShowTop below is bound to tv_show_anim_top.
    View tvShowAnimBottomView = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_show_anim_bottom, "field 'tvShowAnim' and method 'onClick'");
    target.tvShowAnim = Utils.castView(tvShowAnimBottomView, com.ixrirex.firstgrid.R.id.tv_show_anim_bottom, "field 'tvShowAnim'", TextView.class);
    tvShowAnimBottomClickView = tvShowAnimBottomView;
    tvShowAnimBottomView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvShowAnimTopView = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_show_anim_top, "field 'tvShowTop' and method 'onClick'");
    target.tvShowTop = Utils.castView(tvShowAnimTopView, com.ixrirex.firstgrid.R.id.tv_show_anim_top, "field 'tvShowTop'", TextView.class);
    tvShowAnimTopClickView = tvShowAnimTopView;
    tvShowAnimTopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llChooseDelete is only bound, with no listener, while llDelete further down gets the shared
    // onClick handler.
    target.llChooseDelete = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_choose_delete, "field 'llChooseDelete'", LinearLayout.class);
    target.ivDownAnim = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_down_anim, "field 'ivDownAnim'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    View llDeleteView = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(llDeleteView, com.ixrirex.firstgrid.R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteClickView = llDeleteView;
    llDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields use snake_case names, and each description string repeats that exact name, so
    // any error message will show the field as written.
    target.ll_head_content = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_head_content, "field 'll_head_content'", LinearLayout.class);
    target.ll_add_view = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_view, "field 'll_add_view'", LinearLayout.class);
    target.ll_add_view_delete = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_view_delete, "field 'll_add_view_delete'", LinearLayout.class);
    // Bound as ClearWithOutSearchEditText, so the view under et_clearSearchEditText must be that
    // class or a subclass of it.
    target.et_clearSearchEditText = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_clearSearchEditText, "field 'et_clearSearchEditText'", ClearWithOutSearchEditText.class);
    View tvSearchView = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(tvSearchView, com.ixrirex.firstgrid.R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchClickView = tvSearchView;
    tvSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names the field 'rlYWX', and the lowercase id rl_ywx is matched to that
    // field below.
    View rlYwxView = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_ywx, "field 'rlYWX' and method 'onClick'");
    target.rlYWX = Utils.castView(rlYwxView, com.ixrirex.firstgrid.R.id.rl_ywx, "field 'rlYWX'", RelativeLayout.class);
    rlYwxClickView = rlYwxView;
    rlYwxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBrand is the last of the ten views whose listener unbind() later removes.
    View rlBrandView = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand' and method 'onClick'");
    target.rlBrand = Utils.castView(rlBrandView, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    rlBrandClickView = rlBrandView;
    rlBrandView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTrade is bound to tv_ywx, so the field name and the id do not match; use the id when you
    // change the layout.
    target.tvTrade = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ywx, "field 'tvTrade'", FGTextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", FGTextView.class);
    target.ivYWX = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_ywx, "field 'ivYWX'", FGImageView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_brand, "field 'ivBrand'", FGImageView.class);
  }

  /**
   * Clears the bindings so the target drops its view references and the views no longer call back
   * into it.
   */
  @Override
  public void unbind() {
    SSDD005 target = this.target;
    // A second call finds target already null and throws. Calling unbind() twice is an error, not
    // a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the field before releasing anything, so even if a later step fails, this binding
    // counts as already unbound.
    this.target = null;

    // Nulls all 35 bound fields. Any target code that reads one of these views after unbind() gets
    // null, so it must not run after this point.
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

    // Each listener is removed and its reference dropped. These ten fields are never null here,
    // because the constructor either assigned all of them or threw before the binding existed.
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
