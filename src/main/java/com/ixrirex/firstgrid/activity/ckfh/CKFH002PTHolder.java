/*
 * Caches references to the text, image and layout views inside one inflated view, looking each up
 * by resource id once in the constructor and handing it out unchanged through a getter. No method
 * writes to the fields after construction, so every getter returns the same instance for the life
 * of the holder, and callers fill in or restyle those views themselves. The lookups fall into two
 * groups: status views with a check image and coloured layouts, then product and quantity views.
 */
package com.ixrirex.firstgrid.activity.ckfh;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 功能描述：平台发货单举例
 */
class CKFH002PTHolder {

    /**
     * Most fields here read an id that is the lowercase form of the field name; the exceptions are
     * tvName (tv_shr) and tvPhoneNum (tv_sjh).
     */
    private FGTextView tvName;
    private FGTextView tvPhoneNum;
    private FGTextView tvSHDZ;
    private FGTextView tvSHDZXX;
    private FGTextView tvSHSJ;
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
     * Each findViewById searches only convertView's own hierarchy. An id missing from the inflated
     * layout leaves that field null, and a view of another class under an id throws
     * ClassCastException right here, so the layout passed in must define every id below with the
     * matching class.
     */
    public CKFH002PTHolder(View convertView) {
        tvName = (FGTextView) convertView.findViewById(R.id.tv_shr);
        tvPhoneNum = (FGTextView) convertView.findViewById(R.id.tv_sjh);
        tvSHDZ = (FGTextView) convertView.findViewById(R.id.tv_shdz);
        tvSHDZXX = (FGTextView) convertView.findViewById(R.id.tv_shdzxx);
        tvSHSJ = (FGTextView) convertView.findViewById(R.id.tv_shsj);
        tvJHJL = (FGTextView) convertView.findViewById(R.id.tv_jhjl);
        tvCKCZR = (FGTextView) convertView.findViewById(R.id.tv_ckczr);
        tvJHR = (FGTextView) convertView.findViewById(R.id.tv_jhr);
        tvZT = (FGTextView) convertView.findViewById(R.id.tv_zt);
        imgCheckBox = (FGImageView) convertView.findViewById((R.id.img_checkBox));
        // The field name does not follow its id: relativeLayout is the view found under R.id.jhxz.
        relativeLayout = (RelativeLayout) convertView.findViewById((R.id.jhxz));
        ryczrColor = (RelativeLayout) convertView.findViewById((R.id.ry_czrcolor));
        ryjhrColor = (RelativeLayout) convertView.findViewById((R.id.ry_jhrcolor));
        rydhColor = (RelativeLayout) convertView.findViewById((R.id.ry_dhcolor));
        ryztColor = (RelativeLayout) convertView.findViewById((R.id.ry_ztcolor));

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


    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }


    public FGTextView getTvName(){
        return tvName;
    }

    public FGTextView getTvPhoneNum() {
        return tvPhoneNum;
    }

    public FGTextView getTvSHDZ(){
        return tvSHDZ;
    }
    public FGTextView getTvSHDZXX(){
        return tvSHDZXX;
    }
    public FGTextView getTvSHSJ(){
        return tvSHSJ;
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
     * The holder changes nothing on these four layouts; any change to them is made by the caller
     * on the returned instance.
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
     * The names in this group differ from their ids: tvBH reads tv_wlbh, and the four quantity
     * fields read tv_yfh, tv_dfh, tv_wjh and tv_yjh. Renaming an id therefore means changing the
     * constructor lookup, not only a field name.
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
     * The check box is an FGImageView, and the holder keeps no checked flag, so any selection
     * state has to be tracked outside this class.
     */
    public FGImageView getImgCheckBox(){
        return imgCheckBox;
    }
}
