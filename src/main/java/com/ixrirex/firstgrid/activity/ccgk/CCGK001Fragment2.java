/*
 * Runs a filter panel like CCGK001Fragment1's, with a third single-choice group (btnKwlxAll,
 * btnKwlxPreMatching, btnKwlxOrdinary) added to the stock and sort groups. There are no flags
 * here: the buttons' selected state is the only record of the choice. The getters read the views,
 * so they work only while the view is bound. Every new view starts at the defaults. onViewClicked
 * keeps each group at exactly one selected button, and the confirm button asks the host CCGK001_1
 * to refreshFilter.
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

public class CCGK001Fragment2 extends Fragment {

    /**
     * Set in onCreateView; its unbind in onDestroyView nulls the button fields, after which the
     * getters would throw NullPointerException.
     */
    Unbinder unbinder;
    TextView btnKcAll;
    TextView btnKcIn;
    TextView btnKcEmpty;
    TextView btnPxDefault;
    TextView btnPxName;
    TextView btnKwlxAll;
    TextView btnKwlxPreMatching;
    TextView btnKwlxOrdinary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ccgk001_fragmet2, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The defaults are applied each time the view is created, so a choice made before the view
        // was destroyed is lost.
        btnKcAll.setSelected(true);
        btnKcIn.setSelected(false);
        btnKcEmpty.setSelected(false);
        btnPxDefault.setSelected(true);
        btnPxName.setSelected(false);
        btnKwlxAll.setSelected(true);
        btnKwlxPreMatching.setSelected(false);
        btnKwlxOrdinary.setSelected(false);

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
                // Tapping the button that is already selected changes nothing, so no group can end
                // up with no button selected.
                if(!btnKcAll.isSelected()){
                    btnKcAll.setSelected(true);
                    btnKcIn.setSelected(false);
                    btnKcEmpty.setSelected(false);
                }
                break;
            case R.id.btn_kc_in:
                if(!btnKcIn.isSelected()){
                    btnKcIn.setSelected(true);
                    btnKcAll.setSelected(false);
                    btnKcEmpty.setSelected(false);
                }
                break;
            case R.id.btn_kc_empty:
                if(!btnKcEmpty.isSelected()){
                    btnKcEmpty.setSelected(true);
                    btnKcIn.setSelected(false);
                    btnKcAll.setSelected(false);
                }
                break;
            case R.id.btn_px_default:
                if(!btnPxDefault.isSelected()){
                    btnPxDefault.setSelected(true);
                    btnPxName.setSelected(false);
                }
                break;
            case R.id.btn_px_name:
                if(!btnPxName.isSelected()){
                    btnPxName.setSelected(true);
                    btnPxDefault.setSelected(false);
                }
                break;
            case R.id.btn_kwlx_all:
                if(!btnKwlxAll.isSelected()){
                    btnKwlxAll.setSelected(true);
                    btnKwlxPreMatching.setSelected(false);
                    btnKwlxOrdinary.setSelected(false);
                }
                break;
            case R.id.btn_kwlx_pre_matching:
                if(!btnKwlxPreMatching.isSelected()){
                    btnKwlxPreMatching.setSelected(true);
                    btnKwlxAll.setSelected(false);
                    btnKwlxOrdinary.setSelected(false);
                }
                break;
            case R.id.btn_kwlx_ordinary:
                if(!btnKwlxOrdinary.isSelected()){
                    btnKwlxOrdinary.setSelected(true);
                    btnKwlxAll.setSelected(false);
                    btnKwlxPreMatching.setSelected(false);
                }
                break;
            // Reset selects the first button of each group but does not call refreshFilter; the
            // host sees the change only after btn_sure.
            case R.id.btn_reset:
                btnKcAll.setSelected(true);
                btnKcIn.setSelected(false);
                btnKcEmpty.setSelected(false);
                btnPxDefault.setSelected(true);
                btnPxName.setSelected(false);
                btnKwlxAll.setSelected(true);
                btnKwlxPreMatching.setSelected(false);
                btnKwlxOrdinary.setSelected(false);
                break;
            // The host activity must be a CCGK001_1, or this cast throws. This id comes from
            // com.ixrirex.firstgrid_android.R, not the package R.
            case com.ixrirex.firstgrid_android.R.id.btn_sure:
                ((CCGK001_1)getActivity()).refreshFilter();
                break;
        }
    }

    /**
     * Reads the buttons directly and returns 0 for btnKcAll, 1 for btnKcIn and 2 for btnKcEmpty,
     * with 0 as the fallback when none is selected.
     */
    public int getKuCun(){
        if(btnKcAll.isSelected()){
            return 0;
        }else if(btnKcIn.isSelected()){
            return 1;
        }else if (btnKcEmpty.isSelected()){
            return 2;
        }
        return 0;
    }

    /**
     * Returns 0 for btnPxDefault and 1 for btnPxName, and 0 if neither is selected.
     */
    public int getSort() {
        if(btnPxDefault.isSelected()){
            return 0;
        }else if(btnPxName.isSelected()){
            return 1;
        }
        return 0;
    }

    /**
     * Returns 0 for btnKwlxAll, 1 for btnKwlxPreMatching and 2 for btnKwlxOrdinary. Like the other
     * getters, it must be called between onCreateView and onDestroyView.
     */
    public int getKuweiType() {
        if(btnKwlxAll.isSelected()){
            return 0;
        }else if(btnKwlxPreMatching.isSelected()){
            return 1;
        }else if(btnKwlxOrdinary.isSelected()){
            return 2;
        }
        return 0;
    }
}
