/*
 * Caches the views of one inflated view by resource id in the constructor and returns them
 * unchanged through getters; with no setters, the references stay fixed for the holder's life.
 * Compared with CKFH002PTHolder, it adds a larger first group of text views and three layouts,
 * rl_ys2 to rl_ys4. Its status, check-image and product lookups use the same ids as that class.
 * Any layout used with either holder must therefore define those shared ids with the same view
 * classes.
 */
package com.ixrirex.firstgrid.activity.ckfh;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 功能描述：手术发货单举例
 */
class CKFH002SSHolder {

    //手术发货单
    private FGTextView tvShr;
    /**
     * From here down to tvBrcwh, each field reads the id that is its own name in lowercase with
     * underscores, for example tvYqshsj from tv_yqshsj.
     */
    private FGTextView tvShck;
    private FGTextView tvShdz;
    private FGTextView tvYqshsj;
    private FGTextView tvSssj;
    private FGTextView tvSsbw;
    private FGTextView tvRl;
    private FGTextView tvSjhm;
    private FGTextView tvSsys1;
    private FGTextView tvSsys2;
    private FGTextView tvSsys3;
    private FGTextView tvSsys4;
    private FGTextView tvBrxm;
    private FGTextView tvXb;
    private FGTextView tvZyh;
    private FGTextView tvBrcwh;

    /**
     * These layouts are numbered 2 to 4, like tvSsys2 to tvSsys4. No layout with suffix 1 is
     * looked up, so tvSsys1 has no matching container here.
     */
    private RelativeLayout rlYs2;
    private RelativeLayout rlYs3;
    private RelativeLayout rlYs4;
    private FGTextView tvJHJL;
    private FGTextView tvCKCZR;
    private FGTextView tvJHR;
    private FGTextView tvZT;
    private FGImageView imgCheckBox;
    private RelativeLayout relativeLayout;
    private RelativeLayout ryczrColor;
    private RelativeLayout ryjhrColor;
    private RelativeLayout rydhColor;
    private RelativeLayout ryztColor;

    private FGTextView tvBH;
    private FGTextView tvBrand;
    private FGTextView tvSPMC;
    private FGTextView tvSPMS;
    private FGTextView tvDGZS;
    private FGTextView tvYFHSL;
    private FGTextView tvDFHSL;
    private FGTextView tvWJHSL;
    private FGTextView tvYJHSL;


    /**
     * The same preconditions apply as in the other holder. A missing id leaves its field null, and
     * a view of the wrong class under an id throws ClassCastException during construction.
     */
    public CKFH002SSHolder(View convertView) {
        // R.id.tv_shr and R.id.tv_shdz are the same ids that CKFH002PTHolder stores as tvName and
        // tvSHDZ. A single id therefore backs differently named fields in the two holders.
        tvShr = (FGTextView) convertView.findViewById(R.id.tv_shr);
        tvShck = (FGTextView) convertView.findViewById(R.id.tv_shck);
        tvShdz = (FGTextView) convertView.findViewById(R.id.tv_shdz);
        tvYqshsj = (FGTextView) convertView.findViewById(R.id.tv_yqshsj);
        tvSssj = (FGTextView) convertView.findViewById(R.id.tv_sssj);
        tvSsbw = (FGTextView) convertView.findViewById(R.id.tv_ssbw);
        tvRl = (FGTextView) convertView.findViewById(R.id.tv_rl);
        tvSjhm = (FGTextView) convertView.findViewById(R.id.tv_sjhm);
        tvSsys1 = (FGTextView) convertView.findViewById(R.id.tv_ssys1);
        tvSsys2 = (FGTextView) convertView.findViewById(R.id.tv_ssys2);
        tvSsys3 = (FGTextView) convertView.findViewById(R.id.tv_ssys3);
        tvSsys4 = (FGTextView) convertView.findViewById(R.id.tv_ssys4);
        tvBrxm = (FGTextView) convertView.findViewById(R.id.tv_brxm);
        tvXb = (FGTextView) convertView.findViewById(R.id.tv_xb);
        tvZyh = (FGTextView) convertView.findViewById(R.id.tv_zyh);
        tvBrcwh = (FGTextView) convertView.findViewById(R.id.tv_brcwh);

        // These are plain RelativeLayout lookups. A layout that defines these ids as another view
        // class would fail the cast here.
        rlYs2 = (RelativeLayout) convertView.findViewById(R.id.rl_ys2);
        rlYs3 = (RelativeLayout) convertView.findViewById(R.id.rl_ys3);
        rlYs4 = (RelativeLayout) convertView.findViewById(R.id.rl_ys4);

        // This block repeats CKFH002PTHolder's status lookups, id for id and in the same order. An
        // id changed there has to be changed here too, or one of the holders gets null views.
        tvJHJL = (FGTextView) convertView.findViewById(R.id.tv_jhjl);
        tvCKCZR = (FGTextView) convertView.findViewById(R.id.tv_ckczr);
        tvJHR = (FGTextView) convertView.findViewById(R.id.tv_jhr);
        tvZT = (FGTextView) convertView.findViewById(R.id.tv_zt);
        imgCheckBox = (FGImageView) convertView.findViewById((R.id.img_checkBox));
        relativeLayout = (RelativeLayout) convertView.findViewById((R.id.jhxz));
        ryczrColor = (RelativeLayout) convertView.findViewById((R.id.ry_czrcolor));
        ryjhrColor = (RelativeLayout) convertView.findViewById((R.id.ry_jhrcolor));
        rydhColor = (RelativeLayout) convertView.findViewById((R.id.ry_dhcolor));
        ryztColor = (RelativeLayout) convertView.findViewById((R.id.ry_ztcolor));

        // The product ids match the other holder's as well: tvBH reads tv_wlbh, and the quantity
        // fields read tv_yfh, tv_dfh, tv_wjh and tv_yjh.
        tvBH = (FGTextView) convertView.findViewById((R.id.tv_wlbh));
        tvBrand = (FGTextView) convertView.findViewById((R.id.tv_brand));
        tvSPMC = (FGTextView) convertView.findViewById((R.id.tv_spmc));
        tvSPMS = (FGTextView) convertView.findViewById((R.id.tv_spms));
        tvDGZS = (FGTextView) convertView.findViewById((R.id.tv_dgzs));
        tvYFHSL = (FGTextView) convertView.findViewById((R.id.tv_yfh));
        tvDFHSL = (FGTextView) convertView.findViewById((R.id.tv_dfh));
        tvWJHSL = (FGTextView) convertView.findViewById((R.id.tv_wjh));
        tvYJHSL = (FGTextView) convertView.findViewById((R.id.tv_yjh));
    }

    //手术发货单
    public FGTextView getTvShr(){
        return tvShr;
    }
    public FGTextView getTvShck(){
        return tvShck;
    }
    public FGTextView getTvShdz(){
        return tvShdz;
    }
    public FGTextView getTvYqshsj(){
        return tvYqshsj;
    }
    public FGTextView getTvSssj(){
        return tvSssj;
    }
    public FGTextView getTvSsbw(){
        return tvSsbw;
    }
    public FGTextView getTvRl(){
        return tvRl;
    }
    public FGTextView getTvSjhm(){
        return tvSjhm;
    }
    public FGTextView getTvSsys1(){
        return tvSsys1;
    }
    public FGTextView getTvSsys2(){
        return tvSsys2;
    }
    public FGTextView getTvSsys3(){
        return tvSsys3;
    }
    public FGTextView getTvSsys4(){
        return tvSsys4;
    }
    public FGTextView getTvBrxm(){
        return tvBrxm;
    }
    public FGTextView getTvXb(){
        return tvXb;
    }
    public FGTextView getTvZyh(){
        return tvZyh;
    }
    public FGTextView getTvBrcwh(){
        return tvBrcwh;
    }

    /**
     * The holder never changes these layouts; the caller works on the returned instances.
     */
    public RelativeLayout getRlYs2(){
        return rlYs2;
    }
    public RelativeLayout getRlYs3(){
        return rlYs3;
    }
    public RelativeLayout getRlYs4(){
        return rlYs4;
    }


    public FGTextView getTvJHJL(){
        return tvJHJL;
    }
    public FGTextView getTvCKCZR(){
        return tvCKCZR;
    }
    public FGTextView getTvJHR(){
        return tvJHR;
    }
    public FGTextView getTvZT(){
        return tvZT;
    }

    /**
     * These return the four layouts found under the ry_*color ids, with the same lookups as in
     * CKFH002PTHolder.
     */
    public RelativeLayout getRydhColor(){
        return rydhColor;
    }
    public RelativeLayout getRyczrColor(){
        return ryczrColor;
    }
    public RelativeLayout getRyjhrColor(){
        return ryjhrColor;
    }
    public RelativeLayout getRyztColor(){
        return ryztColor;
    }

    /**
     * The product getters have the same names as in CKFH002PTHolder, so code that fills this group
     * can call either holder the same way. The two classes share no supertype, though, so such
     * code still needs a separate variable of each class.
     */
    public FGTextView getTvBH(){
        return tvBH;
    }
    public FGTextView getTvBrand(){
        return tvBrand;
    }
    public FGTextView getTvSPMC(){
        return tvSPMC;
    }
    public FGTextView getTvSPMS(){
        return tvSPMS;
    }
    public FGTextView getTvDGZS(){
        return tvDGZS;
    }
    public FGTextView getTvYFHSL(){
        return tvYFHSL;
    }
    public FGTextView getTvDFHSL(){
        return tvDFHSL;
    }
    public FGTextView getTvWJHSL(){
        return tvWJHSL;
    }
    public FGTextView getTvYJHSL(){
        return tvYJHSL;
    }

    /**
     * No checked flag is stored alongside this image, so selection state lives outside the holder.
     */
    public FGImageView getImgCheckBox(){
        return imgCheckBox;
    }

    /**
     * Returns the view found under R.id.jhxz, the one field in this holder whose name does not
     * follow its id.
     */
    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }
}
