/*
 * Callbacks for remark edits by bill number, order picking and arrival confirmation.
 */
package com.ixrirex.firstgrid.activity.wlps;

public interface WLPS002AdapterViewClickListener {
    void onModifyRemark(String billnum);

    void onPickOrder();

    void onConfirmArrive();
}
