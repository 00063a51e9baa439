/*
 * Fills the fragment's view fields from the inflated root view. The constructor looks up each id
 * and requires it to exist and, except for vStatusBar, to match the field's class. unbind sets
 * every field back to null. The constructor must run before those fields are read, and unbind may
 * succeed only once.
 */
package com.ixrirex.firstgrid.activity.grzx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class GRZX001Fragment_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null means the bindings are already cleared.
   */
  private GRZX001Fragment target;

  public GRZX001Fragment_ViewBinding(GRZX001Fragment target, View source) {
    this.target = target;

    // vStatusBar is fetched as a plain View, so no type check applies. Every other lookup is
    // checked against its declared class.
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'vStatusBar'");
    target.btVersionUpdate = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.bt_versionUpdate, "field 'btVersionUpdate'", FGButton.class);
    target.btMyEnterprize = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.bt_myEnterprize, "field 'btMyEnterprize'", FGButton.class);
    target.btExitAccount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.bt_exitAccount, "field 'btExitAccount'", FGButton.class);
    target.btSetting = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.bt_setting, "field 'btSetting'", FGButton.class);
    target.tvXm = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xm, "field 'tvXm'", FGTextView.class);
    target.tvZw = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_zw, "field 'tvZw'", FGTextView.class);
    target.tvGs = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_gs, "field 'tvGs'", FGTextView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_headPortrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // 头部
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", FGButton.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", FGButton.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.tvUserServiceAgreement = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_user_service_agreement, "field 'tvUserServiceAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    GRZX001Fragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment no longer holds the views. Any field
    // read after this point is null.
    target.vStatusBar = null;
    target.btVersionUpdate = null;
    target.btMyEnterprize = null;
    target.btExitAccount = null;
    target.btSetting = null;
    target.tvXm = null;
    target.tvZw = null;
    target.tvGs = null;
    target.ivHeadPortrait = null;
    target.tv_phone = null;
    // 头部
    target.btn_left = null;
    target.btn_right = null;
    target.tvPrivacyPolicy =null;
    target.tvUserServiceAgreement = null;
  }
}
