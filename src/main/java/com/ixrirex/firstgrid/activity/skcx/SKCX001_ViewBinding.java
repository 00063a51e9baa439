/*
 * Looks up the views of an SKCX001 screen by id, stores them in its fields and sends clicks on the
 * left and right buttons to its onViewClicked; unbind undoes all of this. The one-argument
 * constructor searches the window's decor view, and the other accepts any root view. Each lookup
 * throws if the id is absent or the view has another type. The two clickable views are also kept
 * here, so unbind can detach their listeners after the target's fields are cleared.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class SKCX001_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that as its already-cleared flag.
     */
    private SKCX001 target;
    /**
     * Kept apart from target.btnLeft so unbind can still reach the view after that field is set to
     * null.
     */
    private View btnLeftView;
    private View btnRightView;

    public SKCX001_ViewBinding(SKCX001 target) {
        this(target, target.getWindow().getDecorView());
    }

    public SKCX001_ViewBinding(final SKCX001 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", RelativeLayout.class);
        btnLeftView = view;
        // DebouncingOnClickListener ignores further clicks until its reset is posted, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", RelativeLayout.class);
        btnRightView = view;
        // Both buttons share onViewClicked, which receives the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_title, viewPage and listView_type come from com.ixrirex.firstgrid.R, while btn_left,
        // btn_right and slidingTabLayout come from the imported R.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_title, "field 'tvTitle'", FGTextView.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.viewPage, "field 'viewPage'", ViewPager.class);
        target.listView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.listView_type, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        SKCX001 target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.btnRight = null;
        target.tvTitle = null;
        target.slidingTabLayout = null;
        target.viewPage = null;
        target.listView = null;

        // The anonymous listeners capture target, so clearing them stops the views from keeping
        // the screen alive.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
    }
}
