/*
 * Dialog button callbacks: one typed method taking a DIALOG_PRESSBTN_TYPE and a payload, plus four
 * per-button methods given the clicked view.
 */
package com.ixrirex.firstgrid.network;

import android.view.View;

import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;

public interface IFDialogCilckDelegate {
    void onBtnClicked(ModelConstants.DIALOG_PRESSBTN_TYPE which, Object obj);

    void onBtnLeftClicked(View v);

    void onBtnMiddleClicked(View v);

    void onBtnMiddle2Clicked(View v);

    void onBtnRightClicked(View v);
}
