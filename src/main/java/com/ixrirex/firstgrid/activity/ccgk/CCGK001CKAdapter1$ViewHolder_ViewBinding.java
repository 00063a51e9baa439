/*
 * Binds the row views of a CCGK001CKAdapter1.ViewHolder to the holder's fields by id, and clears
 * them again on unbind. The constructor looks up each required view in the source view and casts
 * it to the field's type. If the layout lacks any of these ids, or uses a different view class for
 * one, binding fails at once rather than later in onBindData. unbind can run only once per
 * binding.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class CCGK001CKAdapter1$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, which is how a second unbind is detected.
   */
  private CCGK001CKAdapter1.ViewHolder target;

  public CCGK001CKAdapter1$ViewHolder_ViewBinding(CCGK001CKAdapter1.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the
    // requested class, so all nine fields are non-null once the constructor returns.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FGTextView.class);
    target.tagGx = Utils.findRequiredViewAsType(source, R.id.tag_gx, "field 'tagGx'", TextView.class);
    target.tagFws = Utils.findRequiredViewAsType(source, R.id.tag_fws, "field 'tagFws'", TextView.class);
    target.tagPc = Utils.findRequiredViewAsType(source, R.id.tag_pc, "field 'tagPc'", TextView.class);
    target.tagWarning = Utils.findRequiredViewAsType(source, R.id.tag_warning, "field 'tagWarning'", FontIconView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", RelativeLayout.class);
    target.checkboxUseStatus = Utils.findRequiredViewAsType(source, R.id.checkbox_use_status, "field 'checkboxUseStatus'", ImageView.class);
    target.tvUseStatus = Utils.findRequiredViewAsType(source, R.id.tv_use_status, "field 'tvUseStatus'", FGTextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and then clearing the field makes any later unbind call throw
    // IllegalStateException instead of nulling the fields a second time.
    CCGK001CKAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tagGx = null;
    target.tagFws = null;
    target.tagPc = null;
    target.tagWarning = null;
    target.layoutTag = null;
    target.checkboxUseStatus = null;
    target.tvUseStatus = null;
    target.btnEdit = null;
  }
}
