/*
 * Connects the views of SKCX002's layout to fields on the SKCX002 instance and later releases
 * them. Construction looks up each required view by id and assigns it to the matching target
 * field, so the layout must already be set on the window. unbind then nulls every field once, and
 * a second unbind throws.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.fragment.shouShuDingDanTouBu;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class SKCX002_ViewBinding implements Unbinder {
    /**
     * The bound instance; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private SKCX002 target;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set, or the lookups fail.
     */
    public SKCX002_ViewBinding(SKCX002 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
     * class, and names the field from its description string. The target's fields must be
     * non-private for these assignments to compile from this class.
     */
    public SKCX002_ViewBinding(SKCX002 target, View source) {
        this.target = target;

        // navigationView's id comes from the imported R class, while the remaining ids use
        // com.ixrirex.firstgrid.R. Each id has to exist in the class it is read from.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationView.class);
        target.imgPt = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.img_pt, "field 'imgPt'", FGImageView.class);
        target.tvDdlx = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddlx, "field 'tvDdlx'", FGTextView.class);
        target.tvDdbhTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddbh_tag, "field 'tvDdbhTag'", FGTextView.class);
        target.tvDdbh = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddbh, "field 'tvDdbh'", FGTextView.class);
        target.tvXdrqTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq_tag, "field 'tvXdrqTag'", FGTextView.class);
        target.tvXdrq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq, "field 'tvXdrq'", FGTextView.class);
        target.tvDealTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deal_tag, "field 'tvDealTag'", FGTextView.class);
        target.tvJxs = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_jxs, "field 'tvJxs'", FGTextView.class);
        target.topllPt = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.topll_pt, "field 'topllPt'", LinearLayout.class);
        // toubu is bound as a shouShuDingDanTouBu view, so the layout must declare that custom
        // type under this id.
        target.toubu = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.toubu, "field 'toubu'", shouShuDingDanTouBu.class);
        target.tvDdztTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddzt_tag, "field 'tvDdztTag'", FGTextView.class);
        target.tvDdztFGTextView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddzt_FGTextView, "field 'tvDdztFGTextView'", FGTextView.class);
        target.top = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.top, "field 'top'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.listView, "field 'listView'", SectionListView.class);
        target.sectionContainer = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.section_container, "field 'sectionContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local and clears the field before nulling views, so a second call
        // finds null and throws.
        SKCX002 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same sixteen fields the constructor bound, so none of them still refers to a
        // view after unbinding.
        target.navigationView = null;
        target.imgPt = null;
        target.tvDdlx = null;
        target.tvDdbhTag = null;
        target.tvDdbh = null;
        target.tvXdrqTag = null;
        target.tvXdrq = null;
        target.tvDealTag = null;
        target.tvJxs = null;
        target.topllPt = null;
        target.toubu = null;
        target.tvDdztTag = null;
        target.tvDdztFGTextView = null;
        target.top = null;
        target.listView = null;
        target.sectionContainer = null;
    }
}
