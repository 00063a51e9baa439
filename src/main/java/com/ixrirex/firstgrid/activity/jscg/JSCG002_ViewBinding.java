/*
 * Binds the JSCG002 screen's views into its fields with ButterKnife and later releases them. A
 * constructor looks up each required id under a root view, checks that the view has the expected
 * class and writes it into the matching field on the target. unbind then sets the same fields back
 * to null and drops the target. One instance covers a single bind and unbind cycle: the views must
 * already be in the layout when the constructor runs, and unbind may run only once.
 */
package com.ixrirex.firstgrid.activity.jscg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class JSCG002_ViewBinding implements Unbinder {
    /**
     * The screen being bound. unbind sets it to null, and that null value is how a second unbind
     * call is detected.
     */
    private JSCG002 target;

    /**
     * Binds against the window's decor view, so the activity's content layout must already be set.
     * Otherwise the first lookup finds no view and throws.
     */
    public JSCG002_ViewBinding(JSCG002 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id, or a view of a different class, makes ButterKnife
     * throw IllegalStateException with the field named from the description string, and the fields
     * after it stay unset. source may be any ancestor of these views, such as the decor view that
     * the other constructor passes in.
     */
    public JSCG002_ViewBinding(JSCG002 target, View source) {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseTitleBarView.class);
        // Ids come from two resource classes, the imported one and com.ixrirex.firstgrid.R; either
        // way the id only has to exist in the tree under source.
        target.ivOrderIcon = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.iv_order_icon, "field 'ivOrderIcon'", FGImageView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_status, "field 'tvOrderStatus'", FGTextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_type, "field 'tvOrderType'", FGTextView.class);
        target.tvDdbhTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddbh_tag, "field 'tvDdbhTag'", FGTextView.class);
        target.tvDdh = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ddbh, "field 'tvDdh'", FGTextView.class);
        target.tvXdrqTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq_tag, "field 'tvXdrqTag'", FGTextView.class);
        target.tvXdrq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq, "field 'tvXdrq'", FGTextView.class);
        target.tvJxsTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_jxs_tag, "field 'tvJxsTag'", FGTextView.class);
        target.tvJxs = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_jxs, "field 'tvJxs'", FGTextView.class);
        target.tvNameTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_name_tag, "field 'tvNameTag'", FGTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FGTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_phone, "field 'tvPhone'", FGTextView.class);
        target.tvAddressTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address_tag, "field 'tvAddressTag'", FGTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address, "field 'tvAddress'", FGTextView.class);
        target.tvAddressBelow = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address_below, "field 'tvAddressBelow'", FGTextView.class);
        target.tvDeliverTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time, "field 'tvDeliverTime'", FGTextView.class);
        target.tvDeliverTimeTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time_tag, "field 'tvDeliverTimeTag'", FGTextView.class);
        target.tvReamrk = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_reamrk, "field 'tvReamrk'", FGTextView.class);
        target.tvRemarkMsg = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_remark_msg, "field 'tvRemarkMsg'", FGTextView.class);
        // llOrderDetail and lvOrderDetail are framework layout classes, while the text and image
        // fields above use the FG widget classes. In every case the class passed here must match
        // the view declared in the layout, or the type check throws.
        target.llOrderDetail = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
        target.lvOrderDetail = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.lv_order_detail, "field 'lvOrderDetail'", ListView.class);
        // The binding only fills fields. No listener is attached to btnMessage or layoutMessage
        // here, so any click handling for them has to be set up elsewhere.
        target.btnMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.btn_message, "field 'btnMessage'", ImageView.class);
        target.tvUnreadCount = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
        target.layoutMessage = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_message, "field 'layoutMessage'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before touching any view. A repeated
        // call then hits the null check and throws instead of passing silently.
        JSCG002 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity drop its references to the views, and any later
        // read of these fields returns null. The list matches the constructor's assignments one
        // for one and in the same order, so a field added to one must be added to the other.
        target.navigationView = null;
        target.ivOrderIcon = null;
        target.tvOrderStatus = null;
        target.tvOrderType = null;
        target.tvDdbhTag = null;
        target.tvDdh = null;
        target.tvXdrqTag = null;
        target.tvXdrq = null;
        target.tvJxsTag = null;
        target.tvJxs = null;
        target.tvNameTag = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddressTag = null;
        target.tvAddress = null;
        target.tvAddressBelow = null;
        target.tvDeliverTime = null;
        target.tvDeliverTimeTag = null;
        target.tvReamrk = null;
        target.tvRemarkMsg = null;
        target.llOrderDetail = null;
        target.lvOrderDetail = null;
        target.btnMessage = null;
        target.tvUnreadCount = null;
        target.layoutMessage = null;
    }
}
