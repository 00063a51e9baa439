/*
 * Holds the views of one item row so TBSQ002Adapter can rebind a recycled row without another
 * search by id; the constructor resolves each view from the given root once.
 */
package com.ixrirex.firstgrid.activity.tbsq;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class TBSQ002SPHZHolder
{
    FGTextView tvSPBHValue;
    FGTextView tvSPPPValue;
    FGTextView tvSPMC;
    FGTextView tvTBSLValue;
    /**
     * A plain View used as a divider; the adapter hides it on the last entry and on blank rows.
     */
    View vLineBottom;
    FGTextView tvChargeNumber;
    FGTextView tvLotNumber;

    public TBSQ002SPHZHolder(View view)
    {
        tvSPBHValue           = (FGTextView) view.findViewById(R.id.tv_SPBH_Value);
        tvSPPPValue           = (FGTextView) view.findViewById(R.id.tv_SPPP_Value);
        tvSPMC                = (FGTextView) view.findViewById(R.id.tv_SPMC);
        tvTBSLValue           = (FGTextView) view.findViewById(R.id.tv_TBSL_Value);
        vLineBottom           = view.findViewById(R.id.v_line_bottom);
        tvChargeNumber        = (FGTextView) view.findViewById(R.id.tv_charge_number);
        tvLotNumber           = (FGTextView) view.findViewById(R.id.tv_lot_number);
    }


    public FGTextView getTvSPBHValue()
    {
        return tvSPBHValue;
    }

    public FGTextView getTvSPPPValue()
    {
        return tvSPPPValue;
    }

    public FGTextView getTvSPMC()
    {
        return tvSPMC;
    }

    public FGTextView getTvTBSLValue()
    {
        return tvTBSLValue;
    }

    public View getvLineBottom(){
        return vLineBottom;
    }

    /**
     * Shown and hidden together with the lot number view, but TBSQ002Adapter never gives it text.
     */
    public FGTextView getChargeNumber(){return  tvChargeNumber;}

    public FGTextView getLotNumber(){
        return tvLotNumber;
    }

}
