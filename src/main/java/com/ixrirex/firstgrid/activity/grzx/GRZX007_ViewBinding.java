/*
 * Binds each view field of the password screen to its view in the layout and clears those fields
 * again on unbind. Each field is found by id, and all but three are checked for type. Construction
 * must happen after the layout is set, since a missing view fails at once. unbind may run only
 * once.
 */
package com.ixrirex.firstgrid.activity.grzx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid_android.R;

public class GRZX007_ViewBinding implements Unbinder {
  private GRZX007 target;

  /**
   * Uses the window's decor view as the root, so the target's content view must already be set.
   */
  public GRZX007_ViewBinding(GRZX007 target) {
    this(target, target.getWindow().getDecorView());
  }

  public GRZX007_ViewBinding(GRZX007 target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view has another type. The
    // quoted field name is used in that error message. This field's id is taken from a different R
    // class than the rest.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
    target.tvOldPasswordTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_old_password_tag, "field 'tvOldPasswordTag'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_old_password, "field 'etOldPassword'", FGEditText.class);
    target.layoutOldPassword = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_old_password, "field 'layoutOldPassword'", RelativeLayout.class);
    target.tvNewPasswordTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_new_password_tag, "field 'tvNewPasswordTag'", TextView.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_new_password, "field 'etNewPassword'", FGEditText.class);
    target.tvNewPassword = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_new_password, "field 'tvNewPassword'", TextView.class);
    target.layoutNewPassword = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_new_password, "field 'layoutNewPassword'", RelativeLayout.class);
    target.tvNewPasswordAginTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_new_password_agin_tag, "field 'tvNewPasswordAginTag'", TextView.class);
    target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_new_password_again, "field 'etNewPasswordAgain'", FGEditText.class);
    target.tvNewPasswordAgain = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_new_password_again, "field 'tvNewPasswordAgain'", TextView.class);
    target.layoutNewPasswordConfirm = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_new_password_confirm, "field 'layoutNewPasswordConfirm'", RelativeLayout.class);
    target.tvStrengthGrade = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_strength_grade, "field 'tvStrengthGrade'", TextView.class);
    // The three grade views are bound as plain View, with no type check.
    target.vGrade1 = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_grade1, "field 'vGrade1'");
    target.vGrade2 = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_grade2, "field 'vGrade2'");
    target.vGrade3 = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.v_grade3, "field 'vGrade3'");
    target.layoutStrengthGrade = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_strength_grade, "field 'layoutStrengthGrade'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are dropped, so a
    // later call sees null.
    GRZX007 target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the screen's references to every bound view, in the same order as the constructor.
    target.navigationView = null;
    target.tvOldPasswordTag = null;
    target.etOldPassword = null;
    target.layoutOldPassword = null;
    target.tvNewPasswordTag = null;
    target.etNewPassword = null;
    target.tvNewPassword = null;
    target.layoutNewPassword = null;
    target.tvNewPasswordAginTag = null;
    target.etNewPasswordAgain = null;
    target.tvNewPasswordAgain = null;
    target.layoutNewPasswordConfirm = null;
    target.tvStrengthGrade = null;
    target.vGrade1 = null;
    target.vGrade2 = null;
    target.vGrade3 = null;
    target.layoutStrengthGrade = null;
  }
}
