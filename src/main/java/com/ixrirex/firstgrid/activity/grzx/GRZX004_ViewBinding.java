/*
 * Looks up GRZX004's views inside a root view, assigns them to its fields and routes clicks on
 * both language labels to GRZX004.onClick through debouncing listeners. unbind reverses this by
 * clearing the fields and detaching the listeners.
 */
package com.ixrirex.firstgrid.activity.grzx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class GRZX004_ViewBinding implements Unbinder {
  private GRZX004 target;

  private View tvEnglishView;
  private View tvChinsesView;

  public GRZX004_ViewBinding(GRZX004 target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GRZX004_ViewBinding(final GRZX004 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and the message names the
    // field.
    target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_english, "field 'tvEnglish' and method 'onClick'");
    target.tvEnglish = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_english, "field 'tvEnglish'", TextView.class);
    // The clickable views are kept so that unbind can detach their listeners; llAll has no
    // listener and is not kept.
    tvEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_chinses, "field 'tvChinses' and method 'onClick'");
    target.tvChinses = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_chinses, "field 'tvChinses'", TextView.class);
    tvChinsesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GRZX004 target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uinavigationView = null;
    target.tvEnglish = null;
    target.tvChinses = null;
    target.llAll = null;

    tvEnglishView.setOnClickListener(null);
    tvEnglishView = null;
    tvChinsesView.setOnClickListener(null);
    tvChinsesView = null;
  }
}
