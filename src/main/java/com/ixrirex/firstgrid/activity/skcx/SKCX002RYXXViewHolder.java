/*
 * Finds the text views and three relative layouts of one inflated row by id once, so callers can
 * reach them through getters instead of looking them up again. It sets no data itself; callers
 * fill in the text and change visibility through the returned views.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class SKCX002RYXXViewHolder {
    private FGTextView tvSsys1;
    private FGTextView tvSsys2;
    private FGTextView tvSsys3;
    private FGTextView tvSsys4;
    private FGTextView tvBrxm;
    private FGTextView tvXb;
    private FGTextView tvZyh;
    private FGTextView tvBrcwh;

    public FGTextView getTvSsys1() {
        return tvSsys1;
    }

    public FGTextView getTvSsys2() {
        return tvSsys2;
    }

    public FGTextView getTvSsys3() {
        return tvSsys3;
    }

    public FGTextView getTvSsys4() {
        return tvSsys4;
    }

    public FGTextView getTvBrxm() {
        return tvBrxm;
    }

    public FGTextView getTvXb() {
        return tvXb;
    }

    public FGTextView getTvZyh() {
        return tvZyh;
    }

    public FGTextView getTvBrcwh() {
        return tvBrcwh;
    }

    public RelativeLayout getRlYs2() {
        return rlYs2;
    }

    public RelativeLayout getRlYs3() {
        return rlYs3;
    }

    public RelativeLayout getRlYs4() {
        return rlYs4;
    }

    /**
     * Declared below the getters but still set in the constructor along with the text views; the
     * ids rl_ys2 to rl_ys4 sit beside tv_ssys2 to tv_ssys4.
     */
    private RelativeLayout rlYs2;
    private RelativeLayout rlYs3;
    private RelativeLayout rlYs4;

    /**
     * Every lookup needs the passed row to come from a layout holding these ids; a missing id
     * leaves its field null, and the getter then returns null.
     */
    public SKCX002RYXXViewHolder(View view) {
        tvSsys1 = (FGTextView) view.findViewById(R.id.tv_ssys1);
        tvSsys2 = (FGTextView) view.findViewById(R.id.tv_ssys2);
        tvSsys3 = (FGTextView) view.findViewById(R.id.tv_ssys3);
        tvSsys4 = (FGTextView) view.findViewById(R.id.tv_ssys4);
        tvBrxm = (FGTextView) view.findViewById(R.id.tv_brxm);
        tvXb = (FGTextView) view.findViewById(R.id.tv_xb);
        tvZyh = (FGTextView) view.findViewById(R.id.tv_zyh);
        tvBrcwh = (FGTextView) view.findViewById(R.id.tv_brcwh);

        rlYs2 = (RelativeLayout) view.findViewById(R.id.rl_ys2);
        rlYs3 = (RelativeLayout) view.findViewById(R.id.rl_ys3);
        rlYs4 = (RelativeLayout) view.findViewById(R.id.rl_ys4);
    }


}
