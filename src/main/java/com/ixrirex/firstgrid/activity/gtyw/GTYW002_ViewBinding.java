/*
 * Looks up the views of a GTYW002 screen inside a root view and stores them in that screen's
 * fields, then clears those fields again when unbind is called. The one-argument constructor uses
 * the window's decor view as the root, so it can only find the views after the screen's content
 * view has been set. Each lookup is required: an absent id, or a view of another class, makes the
 * constructor throw, with the field name from the string argument in the message. unbind works
 * once; a second call throws, because target is already null by then.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SearchBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class GTYW002_ViewBinding implements Unbinder {
    /**
     * Screen whose fields are filled; it stays set until unbind, and null afterwards marks the
     * bindings as cleared.
     */
    private GTYW002 target;

    public GTYW002_ViewBinding(GTYW002 target) {
        // Delegates with the whole window as the search root, so every id must exist somewhere in
        // the screen's current layout.
        this(target, target.getWindow().getDecorView());
    }

    public GTYW002_ViewBinding(GTYW002 target, View source) {
        this.target = target;
        // findRequiredViewAsType finds the view by id and casts it to the given class; a missing
        // id or wrong class throws here, and later fields stay unset.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
        target.searchBarView = Utils.findRequiredViewAsType(source, R.id.search_bar_view, "field 'searchBarView'", SearchBarView.class);
        // From here on, ids come from com.ixrirex.firstgrid.R. The two above come from
        // com.ixrirex.firstgrid_android.R.
        target.gtyw002Listview = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.gtyw002_listview, "field 'gtyw002Listview'", SectionListView.class);
        target.sectionContainer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
        target.tvCreateGroup = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_create_group, "field 'tvCreateGroup'", FGTextView.class);
        target.checkboxCreateGroup = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.checkbox_create_group, "field 'checkboxCreateGroup'", ImageView.class);
        target.layoutCreateOrderGroupChart = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_create_order_group_chart, "field 'layoutCreateOrderGroupChart'", RelativeLayout.class);
        target.tvAddMembers = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_add_members, "field 'tvAddMembers'", FGTextView.class);
        target.checkboxAddMembers = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.checkbox_add_members, "field 'checkboxAddMembers'", ImageView.class);
        target.layoutAddMembersToGroup = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_add_members_to_group, "field 'layoutAddMembersToGroup'", RelativeLayout.class);
        target.layoutChartSelect = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_chart_select, "field 'layoutChartSelect'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GTYW002 target = this.target;
        // Guards against a double unbind, which would otherwise silently null fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later unbind fails at the check
        // above.
        this.target = null;

        target.navigationView = null;
        target.searchBarView = null;
        target.gtyw002Listview = null;
        target.sectionContainer = null;
        target.tvCreateGroup = null;
        target.checkboxCreateGroup = null;
        target.layoutCreateOrderGroupChart = null;
        target.tvAddMembers = null;
        target.checkboxAddMembers = null;
        target.layoutAddMembersToGroup = null;
        target.layoutChartSelect = null;
    }
}
