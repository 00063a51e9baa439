/*
 * Binds the navigation bar, search field and row container of an SSDD008 screen and clears them in
 * unbind, following ButterKnife's Unbinder contract; construction fails if an id is missing or
 * holds another view type.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid_android.R;

public class SSDD008_ViewBinding implements Unbinder {
  private SSDD008 target;

  public SSDD008_ViewBinding(SSDD008 target) {
    // Searching from the decor view requires that the activity's content layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  public SSDD008_ViewBinding(SSDD008 target, View source) {
    this.target = target;

    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    target.etWlh = Utils.findRequiredViewAsType(source, R.id.et_wlh, "field 'etWlh'", ClearEditText.class);
    // The row container id comes from the fully qualified R class, unlike the two ids above.
    target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SSDD008 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeated unbind throw at the check above.
    this.target = null;

    target.uinavigationView = null;
    target.etWlh = null;
    target.llContent = null;
  }
}
