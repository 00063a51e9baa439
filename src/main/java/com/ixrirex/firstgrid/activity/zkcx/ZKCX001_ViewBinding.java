/*
 * Binds the views of a ZKCX001 screen to its fields and sends taps on the search icon to its
 * onClick. The constructor must run after the layout is set, because every lookup is required and
 * fails if the id is absent. unbind reverses the binding once, nulling the fields and removing the
 * listener.
 */
package com.ixrirex.firstgrid.activity.zkcx;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid_android.R;

public class ZKCX001_ViewBinding implements Unbinder {
    private ZKCX001 target;

    /**
     * Kept so unbind can still detach the click listener after the target's field has been nulled.
     */
    private View ivSearchSource;

    public ZKCX001_ViewBinding(ZKCX001 target) {
        // With only the activity given, lookups search its whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ZKCX001_ViewBinding(final ZKCX001 target, View source) {
        this.target = target;

        target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseNavigationView.class);
        target.stlSlidingTab = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.stl_sliding_tab, "field 'stlSlidingTab'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, com.ixrirex.firstgrid.R.id.iv_search, "field 'ivSearch'", ImageView.class);
        // The debouncing listener drops a repeated tap that arrives before the previous one is
        // handled, then forwards the tap to the activity's onClick.
        ivSearchSource = view;view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.listView_type, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        ZKCX001 target = this.target;
        // A second unbind is an error rather than a no-op, because target doubles as the bound
        // flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.uinavigationView = null;
        target.stlSlidingTab = null;
        target.viewPager = null;
        target.ivSearch = null;
        target.listView = null;

        ivSearchSource.setOnClickListener(null);
        ivSearchSource = null;
    }
}
