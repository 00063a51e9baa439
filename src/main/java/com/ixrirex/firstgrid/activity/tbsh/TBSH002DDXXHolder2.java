/*
 * Caches the same five child views as the smaller detail holder plus two more label-and-value
 * pairs. Each pair is a RelativeLayout row and the text view inside it. All nine lookups happen
 * once in the constructor against the view passed in. The getters only hand back those references,
 * so callers can show, hide or fill rows without repeated searches.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class TBSH002DDXXHolder2 {
    FGTextView tvYQSDRQValue;
    FGTextView tvSQRValue;
    FGTextView tvRemarkValue;
    RelativeLayout layoutTBCK;
    FGTextView tvTCCKValue;
    RelativeLayout layoutAtWho;
    FGTextView tvAtWhoValue;
    RelativeLayout layoutLeaveWord;
    FGTextView tvLeaveWordValue;

    /**
     * The view should be the inflated root containing every id below; an id it lacks leaves that
     * field null instead of failing here.
     */
    public TBSH002DDXXHolder2(View view) {
        this.tvYQSDRQValue = (FGTextView) view.findViewById(R.id.tv_YQSDRQ_Value);
        this.tvSQRValue = (FGTextView) view.findViewById(R.id.tv_SQR_Value);
        this.tvRemarkValue = (FGTextView) view.findViewById(R.id.tv_Remark_Value);
        this.layoutTBCK = (RelativeLayout) view.findViewById(R.id.layout_tbck);
        this.tvTCCKValue = (FGTextView) view.findViewById(R.id.tv_TCCK_Value);
        // Each extra row is held both as its container, for visibility, and as its value view, for
        // text.
        this.layoutAtWho = (RelativeLayout) view.findViewById(R.id.layout_AtWho);
        this.tvAtWhoValue = (FGTextView) view.findViewById(R.id.tv_AtWho_Value);
        this.layoutLeaveWord = (RelativeLayout) view.findViewById(R.id.layout_LeaveWord);
        this.tvLeaveWordValue = (FGTextView) view.findViewById(R.id.tv_LeaveWord_Value);
    }

    public FGTextView getTvYQSDRQValue() {
        return tvYQSDRQValue;
    }

    public FGTextView getTvSQRValue() {
        return tvSQRValue;
    }

    public FGTextView getTvRemarkValue() {
        return tvRemarkValue;
    }

    public RelativeLayout getLayoutTBCK() {
        return layoutTBCK;
    }

    public FGTextView getTvTCCKValue() {
        return tvTCCKValue;
    }

    public RelativeLayout getLayoutAtWho() {
        return layoutAtWho;
    }

    public FGTextView getTvAtWhoValue() {
        return tvAtWhoValue;
    }

    public RelativeLayout getLayoutLeaveWord() {
        return layoutLeaveWord;
    }

    public FGTextView getTvLeaveWordValue() {
        return tvLeaveWordValue;
    }
}
