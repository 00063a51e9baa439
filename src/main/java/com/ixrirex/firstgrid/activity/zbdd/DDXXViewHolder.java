/*
 * Caches the name, phone, two address lines, delivery time, remark and footer views found under
 * one root view, and exposes them through getters so the code that binds data can fill them. All
 * lookups run once, in the constructor. An id the inflated layout lacks gives a null field, and a
 * view that is not an FGTextView under a text id makes the cast throw.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.view.View;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class DDXXViewHolder {
    FGTextView tv_name;
    FGTextView tv_phone;
    FGTextView tv_address;
    FGTextView tv_address_below;
    FGTextView tv_deliver_time;
    FGTextView tv_remark_msg;
    View layout_footer;

    public FGTextView getTv_name() {
        return tv_name;
    }

    public FGTextView getTv_phone() {
        return tv_phone;
    }

    public FGTextView getTv_address() {
        return tv_address;
    }

    public FGTextView getTv_address_below() {
        return tv_address_below;
    }

    public FGTextView getTv_deliver_time() {
        return tv_deliver_time;
    }

    public FGTextView getTv_remark_msg() {
        return tv_remark_msg;
    }

    public View getLayout_footer() {
        return layout_footer;
    }

    /**
     * tv_name is looked up with the id from the imported com.ixrirex.firstgrid_android.R, while
     * the other six use com.ixrirex.firstgrid.R, so each id must resolve to a view in whichever
     * layout rootView was inflated from.
     */
    public DDXXViewHolder(View rootView) {
        tv_name = (FGTextView)rootView.findViewById(R.id.tv_name);
        tv_phone = (FGTextView)rootView.findViewById(com.ixrirex.firstgrid.R.id.tv_phone);
        tv_address = (FGTextView)rootView.findViewById(com.ixrirex.firstgrid.R.id.tv_address);
        tv_address_below = (FGTextView)rootView.findViewById(com.ixrirex.firstgrid.R.id.tv_address_below);
        tv_deliver_time = (FGTextView)rootView.findViewById(com.ixrirex.firstgrid.R.id.tv_deliver_time);
        tv_remark_msg = (FGTextView)rootView.findViewById(com.ixrirex.firstgrid.R.id.tv_remark_msg);
        layout_footer = rootView.findViewById(com.ixrirex.firstgrid.R.id.layout_footer);
    }
}
