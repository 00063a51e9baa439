/*
 * Connects each view field of a ZBDD004Adapter.ViewHolder to a view found by id under the row's
 * root view, and sets those fields back to null on unbind. Every lookup runs in the constructor,
 * so a row layout without one of these ids, or with a view of another class, fails when the holder
 * is created rather than later during binding. Each binding object can be unbound only once.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class ZBDD004Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ZBDD004Adapter.ViewHolder target;

  /**
   * The lookups run in field order and stop at the first id that is missing or has the wrong view
   * class.
   */
  public ZBDD004Adapter$ViewHolder_ViewBinding(ZBDD004Adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, naming the field, when the id is not found.
    // The AsType form also fails when the view is not of the given class.
    target.vLineSpace = Utils.findRequiredView(source, R.id.v_line_space, "field 'vLineSpace'");
    target.jxs = Utils.findRequiredViewAsType(source, R.id.jxs, "field 'jxs'", FGTextView.class);
    target.gongsiming = Utils.findRequiredViewAsType(source, R.id.gongsiming, "field 'gongsiming'", FGTextView.class);
    target.gongsiLine = Utils.findRequiredViewAsType(source, R.id.gongsi_line, "field 'gongsiLine'", FGTextView.class);
    target.layoutGongsi = Utils.findRequiredViewAsType(source, R.id.layout_gongsi, "field 'layoutGongsi'", RelativeLayout.class);
    target.bumenming = Utils.findRequiredViewAsType(source, R.id.bumenming, "field 'bumenming'", FGTextView.class);
    target.bumenLine = Utils.findRequiredViewAsType(source, R.id.bumen_line, "field 'bumenLine'", FGTextView.class);
    target.layoutBumen = Utils.findRequiredViewAsType(source, R.id.layout_bumen, "field 'layoutBumen'", RelativeLayout.class);
    target.layout_header = Utils.findRequiredView(source, R.id.layout_header, "field 'layout_header'");
    target.imV = Utils.findRequiredViewAsType(source, R.id.imV, "field 'imV'", FGImageView.class);
    target.xingm = Utils.findRequiredViewAsType(source, R.id.xingm, "field 'xingm'", FGTextView.class);
    target.dianhuah = Utils.findRequiredViewAsType(source, R.id.dianhuah, "field 'dianhuah'", FGTextView.class);
    target.xiandexiahuanxia = Utils.findRequiredViewAsType(source, R.id.xiandexiahuanxia, "field 'xiandexiahuanxia'", FGTextView.class);
    target.lianxiren = Utils.findRequiredViewAsType(source, R.id.lianxiren, "field 'lianxiren'", RelativeLayout.class);
    target.dixian = Utils.findRequiredView(source, R.id.dixian, "field 'dixian'");
  }

  @Override
  public void unbind() {
    // The field is read into a local and then cleared before the views are nulled. A second unbind
    // therefore reaches the null check and throws instead of silently running again.
    ZBDD004Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer holds references to the row's views.
    target.vLineSpace = null;
    target.jxs = null;
    target.gongsiming = null;
    target.gongsiLine = null;
    target.layoutGongsi = null;
    target.bumenming = null;
    target.bumenLine = null;
    target.layoutBumen = null;
    target.layout_header = null;
    target.imV = null;
    target.xingm = null;
    target.dianhuah = null;
    target.xiandexiahuanxia = null;
    target.lianxiren = null;
    target.dixian = null;
  }
}
