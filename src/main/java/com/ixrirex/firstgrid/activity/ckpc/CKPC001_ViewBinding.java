/*
 * Connects a CKPC001 instance to its layout: looks up views by id under a root view, stores them
 * in the target's fields, and routes clicks on eleven views to target.onViewClicked. The
 * constructor does all the binding at once, and unbind undoes it by nulling the target's fields
 * and detaching every listener. The private target field is the shared state: it is non-null
 * between construction and unbind, and unbind may succeed only once per instance.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid_android.R;

public class CKPC001_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private CKPC001 target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener later, because the
     * target holds no field for these views.
     */
    private View viewLayoutContent;
    private View viewItemCangkuSelect;
    private View viewItemPancunRange;
    private View viewItemBusinessLine;
    private View viewItemBrand;
    private View viewItemClassification1;
    private View viewItemClassification2;
    private View viewItemClassification3;
    private View viewItemStorehouse;
    private View viewItemGoodsRange;
    private View viewItemAtWho;

    /**
     * Uses the target's window decor view as the search root, so each id may sit anywhere in that
     * window's view hierarchy.
     */
    public CKPC001_ViewBinding(CKPC001 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent
     * under source or the view has the wrong type, and the quoted string names the field in that
     * message. Binding therefore fails fast at construction rather than leaving a null field.
     */
    public CKPC001_ViewBinding(final CKPC001 target, View source) {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BaseNavigationViewNew.class);
        target.etPancunName = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_pancun_name, "field 'etPancunName'", EditText.class);
        target.tvCangku = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_cangku, "field 'tvCangku'", TextView.class);
        target.tvPancunRange = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_pancun_range, "field 'tvPancunRange'", TextView.class);
        target.tvBusinessLine = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_business_line, "field 'tvBusinessLine'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvClassification1 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_classification1, "field 'tvClassification1'", TextView.class);
        target.tvClassification2 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_classification2, "field 'tvClassification2'", TextView.class);
        target.tvClassification3 = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_classification3, "field 'tvClassification3'", TextView.class);
        target.layoutByClassification = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_by_classification, "field 'layoutByClassification'", LinearLayout.class);
        target.tvStorehouse = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_storehouse, "field 'tvStorehouse'", TextView.class);
        target.layoutByStorehouse = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.layout_by_storehouse, "field 'layoutByStorehouse'", LinearLayout.class);
        target.tvGoodsRange = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_goods_range, "field 'tvGoodsRange'", TextView.class);
        target.tvAtWho = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_at_who, "field 'tvAtWho'", TextView.class);
        target.etLeaveWord = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_leave_word, "field 'etLeaveWord'", EditText.class);
        target.itemLeaveWord = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.item_leave_word, "field 'itemLeaveWord'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // One local is reused for every clickable lookup; each found view is saved to its own
        // field before its listener is attached, so unbind can reach every view that was given a
        // listener.
        View view;
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.layout_content, "method 'onViewClicked'");
        viewLayoutContent = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // debounced click has re-enabled handling, and that state is shared by all such listeners.
        // A fast double tap on two of these rows therefore fires onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards the clicked view unchanged, so onViewClicked must tell
                // the eleven sources apart by view, for example by its id: tapping item_brand
                // passes that row, not tvBrand.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_cangku_select, "method 'onViewClicked'");
        viewItemCangkuSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_pancun_range, "method 'onViewClicked'");
        viewItemPancunRange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_business_line, "method 'onViewClicked'");
        viewItemBusinessLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_brand, "method 'onViewClicked'");
        viewItemBrand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_classification1, "method 'onViewClicked'");
        viewItemClassification1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_classification2, "method 'onViewClicked'");
        viewItemClassification2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_classification3, "method 'onViewClicked'");
        viewItemClassification3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_storehouse, "method 'onViewClicked'");
        viewItemStorehouse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_goods_range, "method 'onViewClicked'");
        viewItemGoodsRange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Any new clickable view needs three matching edits: a field, a block like this one, and a
        // clear-and-null pair in unbind; otherwise its listener keeps the target reachable.
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.item_at_who, "method 'onViewClicked'");
        viewItemAtWho = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so the field can be nulled first while the rest of the method
        // still reaches the target.
        CKPC001 target = this.target;
        // A second unbind on the same instance lands here, because the first call left the field
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any code in the target that touches these fields gets a
        // NullPointerException. The views also stop being held through the target.
        target.navigationView = null;
        target.etPancunName = null;
        target.tvCangku = null;
        target.tvPancunRange = null;
        target.tvBusinessLine = null;
        target.tvBrand = null;
        target.tvClassification1 = null;
        target.tvClassification2 = null;
        target.tvClassification3 = null;
        target.layoutByClassification = null;
        target.tvStorehouse = null;
        target.layoutByStorehouse = null;
        target.tvGoodsRange = null;
        target.tvAtWho = null;
        target.etLeaveWord = null;
        target.itemLeaveWord = null;
        target.scrollView = null;

        // Each anonymous listener captures the final target parameter, so a view that outlives the
        // screen would keep the target alive until its listener is removed here.
        viewLayoutContent.setOnClickListener(null);
        viewLayoutContent = null;
        viewItemCangkuSelect.setOnClickListener(null);
        viewItemCangkuSelect = null;
        viewItemPancunRange.setOnClickListener(null);
        viewItemPancunRange = null;
        viewItemBusinessLine.setOnClickListener(null);
        viewItemBusinessLine = null;
        viewItemBrand.setOnClickListener(null);
        viewItemBrand = null;
        viewItemClassification1.setOnClickListener(null);
        viewItemClassification1 = null;
        viewItemClassification2.setOnClickListener(null);
        viewItemClassification2 = null;
        viewItemClassification3.setOnClickListener(null);
        viewItemClassification3 = null;
        viewItemStorehouse.setOnClickListener(null);
        viewItemStorehouse = null;
        viewItemGoodsRange.setOnClickListener(null);
        viewItemGoodsRange = null;
        // This is the last pair of the set; every view field now matches its state before binding,
        // and this binder cannot be reused.
        viewItemAtWho.setOnClickListener(null);
        viewItemAtWho = null;
    }
}
