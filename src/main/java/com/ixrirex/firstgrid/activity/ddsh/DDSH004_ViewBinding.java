/*
 * Binds three required views of a DDSH004 screen to its btnClose, tvNumber and listView fields,
 * looking them up under a given root or under the activity's decor view, and clears them again in
 * unbind.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class DDSH004_ViewBinding implements Unbinder {
  private DDSH004 target;

  public DDSH004_ViewBinding(DDSH004 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DDSH004_ViewBinding(DDSH004 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", FGButton.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", FGTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_View, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    DDSH004 target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvNumber = null;
    target.listView = null;
  }
}
