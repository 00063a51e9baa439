/*
 * Finds three views of an XSBB001 screen by id, stores them in its fields, and sets those fields
 * back to null on unbind. The one-argument constructor searches the window's decor view, and
 * unbind may run only once per binding.
 */
package com.ixrirex.firstgrid.activity.kshbb;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid_android.R;

public class XSBB001_ViewBinding implements Unbinder {
  private XSBB001 target;

  public XSBB001_ViewBinding(XSBB001 target) {
    this(target, target.getWindow().getDecorView());
  }

  public XSBB001_ViewBinding(XSBB001 target, View source) {
    this.target = target;

    // A required lookup fails when binding if the id is absent or the view has another type.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.etWlh = Utils.findRequiredViewAsType(source, R.id.et_wlh, "field 'etWlh'", ClearEditText.class);
    // This id comes from a different R class than the other two.
    target.lv = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.list, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    XSBB001 target = this.target;
    // A second unbind lands here, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.etWlh = null;
    target.lv = null;
  }
}
