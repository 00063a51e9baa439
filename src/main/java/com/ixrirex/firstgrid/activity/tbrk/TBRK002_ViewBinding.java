/*
 * Binds seven view fields of a TBRK002 activity to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Each lookup goes through Butter Knife's
 * Utils.findRequiredViewAsType, so a missing id or a view of the wrong class fails when the
 * binding is built, not when the field is first used.
 */
package com.ixrirex.firstgrid.activity.tbrk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.activity.tbsh.TBOrderDetailHeadView;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid_android.R;

public class TBRK002_ViewBinding implements Unbinder {
    private TBRK002 target;

    public TBRK002_ViewBinding(TBRK002 target) {
        this(target, target.getWindow().getDecorView());
    }

    public TBRK002_ViewBinding(TBRK002 target, View source) {
        this.target = target;

        // navigationView takes its id from the firstgrid_android R class and the other six take
        // theirs from com.ixrirex.firstgrid.R, so renaming an id means editing the matching class.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseTitleBarView.class);
        target.topView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.top_View, "field 'topView'", TBOrderDetailHeadView.class);
        target.sectionListView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_ListView, "field 'sectionListView'", SectionListView.class);
        target.sectionContainer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
        target.btnMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_message, "field 'btnMessage'", ImageView.class);
        target.tvUnreadCount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
        target.layoutMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_message, "field 'layoutMessage'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TBRK002 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind() fails at the check
        // above with IllegalStateException instead of clearing the fields again.
        this.target = null;

        target.navigationView = null;
        target.topView = null;
        target.sectionListView = null;
        target.sectionContainer = null;
        target.btnMessage = null;
        target.tvUnreadCount = null;
        target.layoutMessage = null;
    }
}
