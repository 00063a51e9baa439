/*
 * Connects ZKCX002's fields to the views of its layout. Taps on the two title buttons, the
 * discount-type text, both date texts and the confirm text all go to the activity's single
 * onClick, which branches on view id. Every lookup is required, so a layout missing any of these
 * ids fails when the binding is built. Each clickable view is also kept in a source field, so that
 * unbind, which may run only once, can remove its listener after the activity's fields are nulled.
 */
package com.ixrirex.firstgrid.activity.zkcx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.ClearWithOutSearchEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid_android.R;

public class ZKCX002_ViewBinding implements Unbinder {
    private ZKCX002 target;

    /**
     * These references to the clickable views are held apart from the activity's fields, so their
     * listeners can still be detached in unbind after those fields are nulled.
     */
    private View btnLeftSource;
    private View btnRightSource;
    private View tvPayeeSource;
    private View tvStartTimeSource;
    private View tvEndTimeSource;
    private View tvSureSource;

    public ZKCX002_ViewBinding(ZKCX002 target) {
        // Looks views up from the activity's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ZKCX002_ViewBinding(final ZKCX002 target, View source) {
        this.target = target;

        // One view variable is reused for each clickable view. Each time it is found by a required
        // lookup, cast to its type into the field, and given a debouncing listener that forwards
        // to onClick.
        View view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", FGButton.class);btnLeftSource = view;view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        // Views without a click handler are fetched already typed and get no source field.
        target.clearEditText = Utils.findRequiredViewAsType(source, R.id.et_wlh, "field 'clearEditText'", ClearWithOutSearchEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", FGButton.class);btnRightSource = view;view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_payee, "field 'tvPayee' and method 'onClick'");
        target.tvPayee = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_payee, "field 'tvPayee'", TextView.class);tvPayeeSource = view;view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.tvTypeTag = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_type_tag, "field 'tvTypeTag'", TextView.class);
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);tvStartTimeSource = view;view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
        target.tvEndTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);tvEndTimeSource = view;view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.tv_sure, "field 'tvSure' and method 'onClick'");
        // The confirm text dispatches to onClick like the others, and ZKCX002 sends it down the
        // same path as the right title button.
        target.tvSure = Utils.castView(view, com.ixrirex.firstgrid.R.id.tv_sure, "field 'tvSure'", TextView.class);tvSureSource = view;view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.rlRoot = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ZKCX002 target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.clearEditText = null;
        target.btnRight = null;
        target.tvPayee = null;
        target.tvTypeTag = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvSure = null;
        target.rlRoot = null;

        // Passing null removes the debouncing listener, so a late tap cannot reach an activity
        // whose fields have been nulled.
        btnLeftSource.setOnClickListener(null);
        btnLeftSource = null;
        btnRightSource.setOnClickListener(null);
        btnRightSource = null;
        tvPayeeSource.setOnClickListener(null);
        tvPayeeSource = null;
        tvStartTimeSource.setOnClickListener(null);
        tvStartTimeSource = null;
        tvEndTimeSource.setOnClickListener(null);
        tvEndTimeSource = null;
        tvSureSource.setOnClickListener(null);
        tvSureSource = null;
    }
}
