/*
 * Runs a filter panel with two single-choice groups of buttons, a stock filter (btnKcAll, btnKcIn,
 * btnKcEmpty) and a sort order (btnPxDefault, btnPxName), and reports the choices as integer
 * codes. onViewClicked receives the clicks and updates the boolean flags and the buttons' selected
 * state together, so the two always agree. Reset restores the defaults, and the confirm button
 * asks the host CCGK001_1 to refreshFilter. getKuCun and getSort read the flags, not the views, so
 * they still answer after the view is destroyed.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrirex.firstgrid.R;

public class CCGK001Fragment1 extends Fragment {

    /**
     * Set in onCreateView and used in onDestroyView to null the button fields and remove their
     * click listeners.
     */
    Unbinder unbinder;
    TextView btnKcAll;
    TextView btnKcIn;
    TextView btnKcEmpty;
    TextView btnPxDefault;
    TextView btnPxName;

    /**
     * The flags outlive the view, and onCreateView copies them back onto the buttons, so a
     * recreated view shows the last choice instead of the defaults.
     */
    private boolean isKcAllSelected = true;
    private boolean isKcInSelected = false;
    private boolean isKcEmptySelected = false;
    private boolean isPxDefaultSelected = true;
    private boolean isPxNameSelected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ccgk001_fragmet1, container, false);
        unbinder = ButterKnife.bind(this, view);

        btnKcAll.setSelected(isKcAllSelected);
        btnKcIn.setSelected(isKcInSelected);
        btnKcEmpty.setSelected(isKcEmptySelected);
        btnPxDefault.setSelected(isPxDefaultSelected);
        btnPxName.setSelected(isPxNameSelected);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_kc_all:
                // Tapping the button that is already selected does nothing, so a group can never
                // be left with no selection.
                if(!btnKcAll.isSelected()){
                    isKcAllSelected = true;
                    isKcInSelected = false;
                    isKcEmptySelected = false;

                    btnKcAll.setSelected(true);
                    btnKcIn.setSelected(false);
                    btnKcEmpty.setSelected(false);
                }
                break;
            case R.id.btn_kc_in:
                if(!btnKcIn.isSelected()){
                    isKcAllSelected = false;
                    isKcInSelected = true;
                    isKcEmptySelected = false;

                    btnKcIn.setSelected(true);
                    btnKcAll.setSelected(false);
                    btnKcEmpty.setSelected(false);
                }
                break;
            case R.id.btn_kc_empty:
                if(!btnKcEmpty.isSelected()){
                    isKcAllSelected = false;
                    isKcInSelected = false;
                    isKcEmptySelected = true;

                    btnKcEmpty.setSelected(true);
                    btnKcIn.setSelected(false);
                    btnKcAll.setSelected(false);
                }
                break;
            case R.id.btn_px_default:
                if(!btnPxDefault.isSelected()){
                    isPxDefaultSelected = true;
                    isPxNameSelected = false;

                    btnPxDefault.setSelected(true);
                    btnPxName.setSelected(false);
                }
                break;
            case R.id.btn_px_name:
                if(!btnPxName.isSelected()){
                    isPxDefaultSelected = false;
                    isPxNameSelected = true;

                    btnPxName.setSelected(true);
                    btnPxDefault.setSelected(false);
                }
                break;
            // Reset changes the choices at once but does not call refreshFilter; the host sees the
            // new values only after btn_sure is pressed.
            case R.id.btn_reset:
                isKcAllSelected = true;
                isKcInSelected = false;
                isKcEmptySelected = false;
                isPxDefaultSelected = true;
                isPxNameSelected = false;

                btnKcAll.setSelected(true);
                btnKcIn.setSelected(false);
                btnKcEmpty.setSelected(false);
                btnPxDefault.setSelected(true);
                btnPxName.setSelected(false);
                break;
            // The host activity must be a CCGK001_1, or this cast throws. This id comes from
            // com.ixrirex.firstgrid_android.R, not the package R.
            case com.ixrirex.firstgrid_android.R.id.btn_sure:
                ((CCGK001_1)getActivity()).refreshFilter();
                break;
        }
    }

    /**
     * Returns 0 for all stock, 1 for btnKcIn and 2 for btnKcEmpty. The final 0 is reached only if
     * no flag is set, which the click handling never allows.
     */
    public int getKuCun(){
        if(isKcAllSelected){
            return 0;
        }else if(isKcInSelected){
            return 1;
        }else if (isKcEmptySelected){
            return 2;
        }
        return 0;
    }

    /**
     * Returns 0 for the default order and 1 for sorting by name; it falls back to 0 like getKuCun.
     */
    public int getSort() {
        if(isPxDefaultSelected){
            return 0;
        }else if(isPxNameSelected){
            return 1;
        }
        return 0;
    }
}
