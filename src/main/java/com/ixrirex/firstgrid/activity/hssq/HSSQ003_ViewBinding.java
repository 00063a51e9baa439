/*
 * Connects an HSSQ003 screen to its layout. The constructor finds four required views and stores
 * them in the activity's fields. It then attaches click handlers to the cancel text and to the
 * root view, and both handlers forward to the activity's onViewClicked. The two clicked views are
 * kept in fields so that unbind can detach their listeners later. unbind may run once, and it
 * clears every reference the constructor set.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid_android.R;

public class HSSQ003_ViewBinding implements Unbinder {
    private HSSQ003 target;

    private View viewTvCancel;
    private View viewRootView;

    public HSSQ003_ViewBinding(HSSQ003 target) {
        // The activity overload searches from the whole window's decor view, so the activity must
        // already have set its content view, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public HSSQ003_ViewBinding(final HSSQ003 target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the field if the id is
        // absent or the view has another type, so a layout mismatch fails at bind time instead of
        // later.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FGEditText.class);
        target.layoutSearch = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        // A ButterKnife debouncing listener ignores a second click that arrives before the first
        // has been fully handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
        viewRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HSSQ003 target = this.target;
        // A second call to unbind finds target already null and throws here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationView = null;
        target.recyclerView = null;
        target.etSearch = null;
        target.layoutSearch = null;

        // Removing the listeners first means the views no longer hold the anonymous listeners,
        // which capture the activity.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewRootView.setOnClickListener(null);
        viewRootView = null;
    }
}
