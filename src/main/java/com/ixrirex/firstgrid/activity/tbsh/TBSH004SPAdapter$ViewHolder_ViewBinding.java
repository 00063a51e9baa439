/*
 * Binds the fields of TBSH004SPAdapter.ViewHolder to the views of one inflated row and clears them
 * again. The constructor looks up each view by id inside the given row view and assigns it to the
 * holder. unbind then drops the target and sets every bound field back to null.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.R;

public class TBSH004SPAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private TBSH004SPAdapter.ViewHolder target;

    /**
     * Each findRequiredViewAsType call fails at once, naming the field in its text, when the row
     * has no view with that id or the view has another class. A layout that lacks a view or
     * changes a view's type therefore breaks here and not later at first use.
     */
    public TBSH004SPAdapter$ViewHolder_ViewBinding(TBSH004SPAdapter.ViewHolder target, View source)
    {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvMiddle0 = Utils.findRequiredViewAsType(source, R.id.tv_middle0, "field 'tvMiddle0'", TextView.class);
        target.tvMiddle1 = Utils.findRequiredViewAsType(source, R.id.tv_middle1, "field 'tvMiddle1'", TextView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.tvWqjxs = Utils.findRequiredViewAsType(source, R.id.tv_wqjxs, "field 'tvWqjxs'", TextView.class);
        target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", RelativeLayout.class);
        target.etNumble = Utils.findRequiredViewAsType(source, R.id.et_numble, "field 'etNumble'", EditText.class);
        target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", TextView.class);
        target.vLineBottom = Utils.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
        // This id comes from the R class of the com.ixrirex.firstgrid_android package, not
        // com.ixrirex.firstgrid.
        target.mRootView = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid_android.R.id.rootView, "field 'mRootView'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        // unbind is one-shot: the first call clears target, so a second call finds null and throws
        // instead of clearing the fields twice.
        TBSH004SPAdapter.ViewHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvUp = null;
        target.tvBrand = null;
        target.tvMiddle0 = null;
        target.tvMiddle1 = null;
        target.tvBottom = null;
        target.tvWqjxs = null;
        target.btnMinus = null;
        target.etNumble = null;
        target.btnPlus = null;
        target.vLineBottom = null;
        target.mRootView = null;
    }
}
