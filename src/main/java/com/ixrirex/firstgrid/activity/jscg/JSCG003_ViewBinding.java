/*
 * Binds the JSCG003 screen's views into its fields with ButterKnife, wires nine of them to the
 * screen's shared onClick handler, and undoes both on unbind. For each clickable view, the
 * constructor keeps the found View in a private field and attaches a debouncing listener that
 * forwards the clicked view to target.onClick. unbind nulls the target's fields and then detaches
 * those listeners through the kept views. The views must exist in the layout before construction,
 * and unbind may run only once.
 */
package com.ixrirex.firstgrid.activity.jscg;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid_android.R;

public class JSCG003_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value here marks the binding as already released.
     */
    private JSCG003 target;

    /**
     * Private copies of the nine clickable views, kept apart from the target's fields so unbind
     * can still reach them to remove their listeners. Each is set once in the constructor and
     * nulled in unbind.
     */
    private View rlSupplierView;
    private View rlTradeLineView;
    private View rlBrandView;
    private View rlReceiveView;
    private View rlDeliverTimeView;
    private View rlOrderMarkView;
    private View rlAtWhoView;
    private View rlSignMsgView;
    private View btAddGoodView;

    /**
     * Binds against the window's decor view, so setContentView must already have run. Otherwise
     * the first required lookup throws.
     */
    public JSCG003_ViewBinding(JSCG003 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it. Each listener therefore holds a
     * reference to the activity until unbind removes it.
     */
    public JSCG003_ViewBinding(final JSCG003 target, View source) {
        this.target = target;

        target.uinavigationView = Utils.findRequiredViewAsType(source, R.id.uinavigationView, "field 'uinavigationView'", BaseTitleBarView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvSupplier = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
        // view is reused for each click-bound lookup. It is copied into the matching private View
        // field before the next lookup reassigns it.
        View view;
        // Finding and casting are split so the untyped View can take the listener and be kept for
        // unbind. The description names both the field and onClick, and it appears in the error
        // thrown when the id is missing.
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_supplier, "field 'rlSupplier' and method 'onClick'");
        // castView throws IllegalStateException if the found view is not a RelativeLayout, so the
        // layout must declare this row with that class.
        target.rlSupplier = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_supplier, "field 'rlSupplier'", RelativeLayout.class);

        rlSupplierView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, and re-enables clicks on the main thread's next turn. A fast double tap
        // therefore reaches onClick once. Every row shares this one handler, which tells the rows
        // apart by the clicked view passed in as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvTradeLine = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_trade_line, "field 'tvTradeLine'", TextView.class);
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_trade_line, "field 'rlTradeLine' and method 'onClick'");
        target.rlTradeLine = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_trade_line, "field 'rlTradeLine'", RelativeLayout.class);

        rlTradeLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvBrand = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_brand, "field 'tvBrand'", TextView.class);
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand' and method 'onClick'");
        target.rlBrand = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);

        rlBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Unlike the rows before it, rlReceive is bound without a paired TextView lookup; only the
        // row itself and its click listener are set.
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive' and method 'onClick'");
        target.rlReceive = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_receive, "field 'rlReceive'", RelativeLayout.class);

        rlReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvDeliverTime = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime' and method 'onClick'");
        target.rlDeliverTime = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_deliver_time, "field 'rlDeliverTime'", RelativeLayout.class);

        rlDeliverTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvOrderMark = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_mark, "field 'tvOrderMark'", TextView.class);
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark' and method 'onClick'");
        target.rlOrderMark = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_order_mark, "field 'rlOrderMark'", RelativeLayout.class);

        rlOrderMarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvAtWho = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_at_who, "field 'tvAtWho'", TextView.class);
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho' and method 'onClick'");
        target.rlAtWho = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_at_who, "field 'rlAtWho'", RelativeLayout.class);

        rlAtWhoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvSignMsg = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_sign_msg, "field 'tvSignMsg'", TextView.class);
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg' and method 'onClick'");
        target.rlSignMsg = Utils.castView(view, com.ixrirex.firstgrid.R.id.rl_sign_msg, "field 'rlSignMsg'", RelativeLayout.class);

        rlSignMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.llContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.slContent = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.sl_content, "field 'slContent'", ScrollView.class);
        target.tvTogether = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_together, "field 'tvTogether'", TextView.class);
        target.tvKindGood = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_kind_good, "field 'tvKindGood'", TextView.class);
        // btAddGood is cast to FGButton rather than RelativeLayout, but its clicks go to the same
        // onClick as the rows.
        view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood' and method 'onClick'");
        target.btAddGood = Utils.castView(view, com.ixrirex.firstgrid.R.id.bt_add_good, "field 'btAddGood'", FGButton.class);

        btAddGoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // rlBottom, rlTitle, tvName, uinavigationView and etSearch use ids from the imported
        // resource class; the others use com.ixrirex.firstgrid.R.
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        // The fields from here to the end of the constructor are plain lookups with no listener,
        // so unbind only has to null them.
        target.rlReceiver = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_receiver, "field 'rlReceiver'", RelativeLayout.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.rLAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.rl_address, "field 'rLAddress'", RelativeLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.atWhom = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.at_whom, "field 'atWhom'", TextView.class);
        target.llAddGood = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add_good, "field 'llAddGood'", LinearLayout.class);
        target.llAdd = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field first. A second call then fails the
        // null check and throws instead of dereferencing the private view fields, which are
        // already null after the first call.
        JSCG003 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the order they were bound, and any later read of them on the
        // activity returns null. This list and the constructor's assignments must be kept in step.
        target.uinavigationView = null;
        target.rlTitle = null;
        target.tvSupplier = null;
        target.rlSupplier = null;
        target.tvTradeLine = null;
        target.rlTradeLine = null;
        target.tvBrand = null;
        target.rlBrand = null;
        target.rlReceive = null;
        target.tvDeliverTime = null;
        target.rlDeliverTime = null;
        target.tvOrderMark = null;
        target.rlOrderMark = null;
        target.tvAtWho = null;
        target.rlAtWho = null;
        target.tvSignMsg = null;
        target.rlSignMsg = null;
        target.llContent = null;
        target.slContent = null;
        target.tvTogether = null;
        target.tvKindGood = null;
        target.btAddGood = null;
        target.rlBottom = null;
        target.rlReceiver = null;
        target.tvReceiver = null;
        target.rlPhone = null;
        target.tvPhone = null;
        target.rLAddress = null;
        target.tvAddress = null;
        target.tvName = null;
        target.atWhom = null;
        target.llAddGood = null;
        target.llAdd = null;
        target.etSearch = null;

        // Removing each listener breaks the path from the view to the anonymous listener and,
        // through its captured target, to the activity. Without this step the views would keep the
        // activity reachable for as long as they live. The kept field is then nulled so the
        // binding itself no longer holds the view.
        rlSupplierView.setOnClickListener(null);
        rlSupplierView = null;
        rlTradeLineView.setOnClickListener(null);
        rlTradeLineView = null;
        rlBrandView.setOnClickListener(null);
        rlBrandView = null;
        rlReceiveView.setOnClickListener(null);
        rlReceiveView = null;
        rlDeliverTimeView.setOnClickListener(null);
        rlDeliverTimeView = null;
        rlOrderMarkView.setOnClickListener(null);
        rlOrderMarkView = null;
        rlAtWhoView.setOnClickListener(null);
        rlAtWhoView = null;
        rlSignMsgView.setOnClickListener(null);
        rlSignMsgView = null;
        // btAddGood's listener is the last one removed. After this the binding holds no target and
        // no views.
        btAddGoodView.setOnClickListener(null);
        btAddGoodView = null;
    }
}
