/*
 * Looks up eight FGTextViews once, from a root view passed into the constructor. The getters then
 * hand back those cached references, so callers avoid repeated findViewById calls.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class SSXXViewHolder {
    private FGTextView tvShr;
    private FGTextView tvShck;
    private FGTextView tvShdz;
    private FGTextView tvYqshsj;
    private FGTextView tvSssj;
    private FGTextView tvSsbw;
    private FGTextView tvRl;
    private FGTextView tvSjhm;

    /**
     * rootLayout must contain these ids. findViewById returns null for an id it cannot find, and
     * that null is then returned by the matching getter.
     */
    public SSXXViewHolder(View rootLayout) {
        tvShr = (FGTextView) rootLayout.findViewById(R.id.tv_shr);
        tvShck = (FGTextView) rootLayout.findViewById(R.id.tv_shck);
        tvShdz = (FGTextView) rootLayout.findViewById(R.id.tv_shdz);
        tvYqshsj = (FGTextView) rootLayout.findViewById(R.id.tv_yqshsj);
        tvSssj = (FGTextView) rootLayout.findViewById(R.id.tv_sssj);
        tvSsbw = (FGTextView) rootLayout.findViewById(R.id.tv_ssbw);
        tvRl = (FGTextView) rootLayout.findViewById(R.id.tv_rl);
        tvSjhm = (FGTextView) rootLayout.findViewById(R.id.tv_sjhm);
    }

    public FGTextView getTvShr() {
        return tvShr;
    }

    public FGTextView getTvShck() {
        return tvShck;
    }

    public FGTextView getTvShdz() {
        return tvShdz;
    }

    public FGTextView getTvYqshsj() {
        return tvYqshsj;
    }

    public FGTextView getTvSssj() {
        return tvSssj;
    }

    public FGTextView getTvSsbw() {
        return tvSsbw;
    }

    public FGTextView getTvRl() {
        return tvRl;
    }

    public FGTextView getTvSjhm() {
        return tvSjhm;
    }
}
