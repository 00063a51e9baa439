/*
 * Looks up fifteen views of a ZCDL001 screen by id and assigns them to that activity's fields,
 * then sets them all back to null in unbind. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches any root view it is given. Each lookup
 * goes through Utils.findRequiredViewAsType, so a missing id or a view of the wrong class fails
 * construction instead of leaving a field null.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

public class ZCDL001_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same activity's fields; null means the bindings were already
   * cleared.
   */
  private ZCDL001 target;

  public ZCDL001_ViewBinding(ZCDL001 target) {
    // The decor view only holds these ids after the activity has set its content view, so this
    // constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ZCDL001_ViewBinding(ZCDL001 target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the id is absent or the view
    // has another class.
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editUserName'", FGEditText.class);
    target.btnXiala = Utils.findRequiredViewAsType(source, R.id.btn_xiala, "field 'btnXiala'", FGButton.class);
    target.flDown = Utils.findRequiredViewAsType(source, R.id.fl_down, "field 'flDown'", FrameLayout.class);
    target.ivPsw = Utils.findRequiredViewAsType(source, R.id.iv_psw, "field 'ivPsw'", ImageView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", FGEditText.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", FGButton.class);
    target.ivTurnModel = Utils.findRequiredViewAsType(source, R.id.iv_turn_model, "field 'ivTurnModel'", ImageView.class);
    target.flEye = Utils.findRequiredViewAsType(source, R.id.fl_eye, "field 'flEye'", FrameLayout.class);
    // ivLogin is bound as a TextView, so the view with id iv_login in the layout must be a
    // TextView or a subclass of it.
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", TextView.class);
    target.rlUserName = Utils.findRequiredViewAsType(source, R.id.rl_user_name, "field 'rlUserName'", RelativeLayout.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.tvUserServiceAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_service_agreement, "field 'tvUserServiceAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so a second unbind call finds
    // null and throws instead of clearing the fields twice.
    ZCDL001 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcome = null;
    target.tvLogin = null;
    target.ivAccount = null;
    target.editUserName = null;
    target.btnXiala = null;
    target.flDown = null;
    target.ivPsw = null;
    target.editPwd = null;
    target.btnChange = null;
    target.ivTurnModel = null;
    target.flEye = null;
    target.ivLogin = null;
    target.rlUserName = null;
    target.tvPrivacyPolicy = null;
    target.tvUserServiceAgreement = null;
  }
}
