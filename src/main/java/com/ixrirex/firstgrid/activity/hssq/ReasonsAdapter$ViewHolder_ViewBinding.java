/*
 * Fills a ReasonsAdapter.ViewHolder's icon field and reason text field from its row view. It has
 * only the constructor that takes a source view, because a holder has no window to search. unbind
 * clears both fields and throws an IllegalStateException on a second call.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class ReasonsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReasonsAdapter.ViewHolder target;

    public ReasonsAdapter$ViewHolder_ViewBinding(ReasonsAdapter.ViewHolder target, View source) {
        this.target = target;

        // These are required lookups, so a missing id or a wrong view type throws when the holder
        // is created.
        target.iconSelected = Utils.findRequiredViewAsType(source, R.id.icon_selected, "field 'iconSelected'", ImageView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", FGTextView.class);
    }

    @Override
    public void unbind() {
        ReasonsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconSelected = null;
        target.tvReason = null;
    }
}
