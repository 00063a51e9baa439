/*
 * Binds ZBDD001's three view fields in the ButterKnife style: the constructor fills them from a
 * source view, and unbind sets them back to null. findRequiredViewAsType throws an exception
 * naming the field when an id is missing or the view has the wrong type. unbind may run only once,
 * because the second call finds target already null and throws.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.R;

public class ZBDD001_ViewBinding implements Unbinder {
    private ZBDD001 target;

    public ZBDD001_ViewBinding(ZBDD001 target) {
        // The one-argument form searches from the window's decor view, so it has to run after
        // setContentView has installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    public ZBDD001_ViewBinding(ZBDD001 target, View source) {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.viewPage, "field 'viewPage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ZBDD001 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationView = null;
        target.slidingTabLayout = null;
        target.viewPage = null;

    }
}
