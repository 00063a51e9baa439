/*
 * Connects YGGL002's bound view fields, routes clicks on its left and right buttons to
 * YGGL002.onClick, and undoes both in unbind.
 */
package com.ixrirex.firstgrid.activity.yggl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.RoundImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class YGGL002_ViewBinding implements Unbinder {
  private YGGL002 target;

  /**
   * The two button views are kept so unbind can remove the click listeners set on them.
   */
  private View view2131230947;

  private View view2131230972;

  public YGGL002_ViewBinding(YGGL002 target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YGGL002_ViewBinding(final YGGL002 target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View so the same reference can be cast into the field, saved for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", FGButton.class);
    view2131230947 = view;
    // DebouncingOnClickListener ignores a click that arrives while the reset from an earlier click
    // is still pending, so a quick double tap calls onClick once; onClick tells the two buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step; a missing id or wrong type
    // throws.
    target.rlBaseLeft = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_base_left, "field 'rlBaseLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_title, "field 'tvTitle'", FGTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", FGButton.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_headPortrait, "field 'ivHeadPortrait'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FGTextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvGs = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_gs, "field 'tvGs'", FGTextView.class);
    target.etNameBelow = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_name_below, "field 'etNameBelow'", FGEditText.class);
    target.etNickBelow = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_nick_below, "field 'etNickBelow'", FGEditText.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_email, "field 'ivEmail'", FGImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_email, "field 'tvEmail'", FGTextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_mobile, "field 'tvMobile'", FGTextView.class);
  }

  @Override
  public void unbind() {
    YGGL002 target = this.target;
    // A second unbind throws; the first drops the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.rlBaseLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.ivHeadPortrait = null;
    target.tvName = null;
    target.ivHead = null;
    target.tvGs = null;
    target.etNameBelow = null;
    target.etNickBelow = null;
    target.ivEmail = null;
    target.tvEmail = null;
    target.tvMobile = null;

    // Clearing the listeners stops the buttons from holding listeners that refer to the activity.
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
  }
}
