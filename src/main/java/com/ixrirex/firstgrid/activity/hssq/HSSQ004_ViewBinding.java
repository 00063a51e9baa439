/*
 * Binds HSSQ004's navigation bar, its section list view and the section container by id into the
 * activity's fields. unbind clears them once and throws if it is called again. No click handlers
 * are set here, so the activity wires its own events after binding.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid_android.R;

public class HSSQ004_ViewBinding implements Unbinder {
    private HSSQ004 target;


    public HSSQ004_ViewBinding(HSSQ004 target) {
        // The decor view is the search root, so setContentView must have run before this overload
        // is used.
        this(target, target.getWindow().getDecorView());
    }

    public HSSQ004_ViewBinding(HSSQ004 target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing or the
        // view is not of the requested type.
        target.navigationView = Utils.findRequiredViewAsType(source,
                R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
        target.sectionListView = Utils.findRequiredViewAsType(source,
                com.ixrirex.firstgrid.R.id.section_ListView, "field 'sectionListView'", SectionListView.class);
        target.sectionContainer = Utils.findRequiredViewAsType(source,
                com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HSSQ004 target = this.target;
        // A repeated unbind throws here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationView = null;
        target.sectionListView = null;
        target.sectionContainer = null;
    }
}
