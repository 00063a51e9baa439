/*
 * Attaches a CCGK001's navigationView and recyclerView to views found by id under its window decor
 * view, or under a given root, and nulls both on unbind. A missing id or wrong view type makes the
 * constructor throw, and because unbind clears its target reference first, a second call throws
 * IllegalStateException.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class CCGK001_ViewBinding implements Unbinder {
  private CCGK001 target;

  public CCGK001_ViewBinding(CCGK001 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCGK001_ViewBinding(CCGK001 target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CCGK001 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.recyclerView = null;
  }
}
