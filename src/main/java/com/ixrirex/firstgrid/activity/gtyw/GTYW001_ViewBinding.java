/*
 * Binds the views of a GTYW001 screen into its fields and clears them again, following
 * ButterKnife's Unbinder contract. The constructor looks each required view up by id in a source
 * view and assigns it to the matching target field. unbind nulls the same fields and drops the
 * target. unbind works once per binding: a second call finds no target and throws.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class GTYW001_ViewBinding implements Unbinder {
    private GTYW001 target;

    public GTYW001_ViewBinding(GTYW001 target) {
        // Uses the window's decor view as the source, so every view in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public GTYW001_ViewBinding(GTYW001 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so the layout must contain all of these ids. Ids come from two R classes:
        // firstgrid_android (imported) and firstgrid (fully qualified).
        target.baseNavigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'baseNavigationView'", BaseNavigationViewNew.class);
        target.fontFilter = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.font_filter, "field 'fontFilter'", FontIconView.class);
        target.btnFilterCondition = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_filter_condition, "field 'btnFilterCondition'", FrameLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FGEditText.class);
        target.pathRecyclerView = Utils.findRequiredViewAsType(source, R.id.path_recycler_view, "field 'pathRecyclerView'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvSelectedGoods = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_SelectedGoods, "field 'tvSelectedGoods'", FGTextView.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", FrameLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.mLayoutPath = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_path, "field 'mLayoutPath'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GTYW001 target = this.target;
        // Clearing target right after this check is what makes a second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields set in the constructor, so a field added there must also be
        // cleared here.
        target.baseNavigationView = null;
        target.fontFilter = null;
        target.btnFilterCondition = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.pathRecyclerView = null;
        target.recyclerView = null;
        target.tvSelectedGoods = null;
        target.layoutRight = null;
        target.drawerLayout = null;
        target.mLayoutPath = null;
    }
}
