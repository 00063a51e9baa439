package com.ixrirex.firstgrid.base;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * ButterKnife binding for the list and pull-to-refresh frame of every BaseCommon001Fragment
 * subclass (fragment_base_common layout). Subclasses have no binding of their own, so ButterKnife
 * falls back to this one.
 */
public class BaseCommon001Fragment_ViewBinding implements Unbinder {
  private BaseCommon001Fragment target;

  public BaseCommon001Fragment_ViewBinding(BaseCommon001Fragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseCommon001Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ptrClassicFrameLayout = null;
  }
}
