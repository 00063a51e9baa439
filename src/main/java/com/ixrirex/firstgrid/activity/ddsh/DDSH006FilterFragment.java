/*
 * Filter panel with three single-choice groups: stock (all, in, empty), sort (default, name) and
 * KWLX (all, ypt, normal). The host reads the choices through getKuCun, getSort and getKWLX. Stock
 * and sort live in boolean fields, so they survive the view being destroyed and are put back in
 * onCreateView. The KWLX choice lives only in the buttons' selected state and returns to all each
 * time the view is created. Tapping btn_sure calls refreshFilter on the host activity chosen by
 * from.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ckpc.CKPC002;
import com.ixrirex.firstgrid.activity.ckpc.CKPC005;
import com.ixrirex.firstgrid.activity.gtyw.GTYW001;

public class DDSH006FilterFragment extends Fragment {
    /**
     * Holds the ButterKnife bindings made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.btn_kc_all)
    TextView btnKcAll;
    @BindView(R.id.btn_kc_in)
    TextView btnKcIn;
    @BindView(R.id.btn_kc_empty)
    TextView btnKcEmpty;
    @BindView(R.id.btn_px_default)
    TextView btnPxDefault;
    @BindView(R.id.btn_px_name)
    TextView btnPxName;

    @BindView(R.id.btn_kwlx_all)
    TextView mBtnKWLXAll;
    @BindView(R.id.btn_kwlx_ypt)
    TextView mBtnKWLXYpt;
    @BindView(R.id.btn_kwlx_normal)
    TextView mBtnKWLXNormal;
    @BindView(R.id.ll_kwlx)
    LinearLayout mLLKwlx;

    /**
     * Names the host activity for btn_sure. A null or unknown value falls back to DDSH006.
     */
    String from;
    private boolean isKcAllSelected = true;
    private boolean isKcInSelected = false;
    private boolean isKcEmptySelected = false;
    private boolean isPxDefaultSelected = true;
    private boolean isPxNameSelected = false;

    public DDSH006FilterFragment() {

    }

    /**
     * The system recreates fragments through the empty constructor. After recreation from is null,
     * so btn_sure then casts the host to DDSH006.
     */
    @SuppressLint("ValidFragment")
    public DDSH006FilterFragment(String from) {
        this.from = from;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ccgk001_fragmet1, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Restores the stored stock and sort choices onto the new views. KWLX below is always
        // reset to all.
        btnKcAll.setSelected(isKcAllSelected);
        btnKcIn.setSelected(isKcInSelected);
        btnKcEmpty.setSelected(isKcEmptySelected);
        btnPxDefault.setSelected(isPxDefaultSelected);
        btnPxName.setSelected(isPxNameSelected);
        //默认选中全部
        mBtnKWLXAll.setSelected(true);
        mBtnKWLXYpt.setSelected(false);
        mBtnKWLXNormal.setSelected(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the KWLX getters and setKWLXVisible touch released views, so call them only
        // while the view exists. getKuCun and getSort read fields and do not need the view.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_kc_all, R.id.btn_kc_in, R.id.btn_kc_empty, R.id.btn_kwlx_all, R.id.btn_kwlx_ypt, R.id.btn_kwlx_normal, R.id.btn_px_default, R.id.btn_px_name, R.id.btn_reset, com.ixrirex.firstgrid_android.R.id.btn_sure})
    public void onViewClicked(View view) {
        // In each group, tapping the already selected button does nothing, so exactly one button
        // per group stays selected. Changes are only reported to the host when btn_sure is
        // pressed.
        switch (view.getId()) {
            case R.id.btn_reset:
                // Resets every group to its default without notifying the host. The list refreshes
                // only after btn_sure.
                reset();
                break;
            case R.id.btn_kwlx_all:
                if (!mBtnKWLXAll.isSelected()) {
                    mBtnKWLXAll.setSelected(true);
                    mBtnKWLXYpt.setSelected(false);
                    mBtnKWLXNormal.setSelected(false);
                }
                break;
            case R.id.btn_kwlx_ypt:
                if (!mBtnKWLXYpt.isSelected()) {
                    mBtnKWLXAll.setSelected(false);
                    mBtnKWLXYpt.setSelected(true);
                    mBtnKWLXNormal.setSelected(false);
                }
                break;
            case R.id.btn_kwlx_normal:
                if (!mBtnKWLXNormal.isSelected()) {
                    mBtnKWLXAll.setSelected(false);
                    mBtnKWLXYpt.setSelected(false);
                    mBtnKWLXNormal.setSelected(true);
                }
                break;
            case R.id.btn_kc_all:
                if (!btnKcAll.isSelected()) {
                    isKcAllSelected = true;
                    isKcInSelected = false;
                    isKcEmptySelected = false;
                    btnKcAll.setSelected(true);
                    btnKcIn.setSelected(false);
                    btnKcEmpty.setSelected(false);
                }
                break;
            case R.id.btn_kc_in:
                if (!btnKcIn.isSelected()) {
                    isKcAllSelected = false;
                    isKcInSelected = true;
                    isKcEmptySelected = false;
                    btnKcIn.setSelected(true);
                    btnKcAll.setSelected(false);
                    btnKcEmpty.setSelected(false);
                }
                break;
            case R.id.btn_kc_empty:
                if (!btnKcEmpty.isSelected()) {
                    isKcAllSelected = false;
                    isKcInSelected = false;
                    isKcEmptySelected = true;
                    btnKcEmpty.setSelected(true);
                    btnKcIn.setSelected(false);
                    btnKcAll.setSelected(false);
                }
                break;
            case R.id.btn_px_default:
                if (!btnPxDefault.isSelected()) {
                    isPxDefaultSelected = true;
                    isPxNameSelected = false;
                    btnPxDefault.setSelected(true);
                    btnPxName.setSelected(false);
                }
                break;
            case R.id.btn_px_name:
                if (!btnPxName.isSelected()) {
                    isPxDefaultSelected = false;
                    isPxNameSelected = true;
                    btnPxName.setSelected(true);
                    btnPxDefault.setSelected(false);
                }
                break;
            // The cast must match the real host class named by from, or it throws
            // ClassCastException.
            case com.ixrirex.firstgrid_android.R.id.btn_sure:
                if (TextUtils.equals(from, "CKPC005"))
                    ((CKPC005) getActivity()).refreshFilter();
                else if (TextUtils.equals(from, "GTYW001"))
                    ((GTYW001) getActivity()).refreshFilter();
                else if (TextUtils.equals(from, "CKPC002"))
                    ((CKPC002) getActivity()).refreshFilter();
                else
                    ((DDSH006) getActivity()).refreshFilter();
                break;
        }
    }

    /**
     * Returns 0 for all, 1 for in and 2 for empty. For example, tapping btn_kc_empty sets only
     * isKcEmptySelected, so this returns 2. The final 0 covers no flag set, which is the same as
     * all.
     */
    public int getKuCun() {
        if (isKcAllSelected) {
            return 0;
        } else if (isKcInSelected) {
            return 1;
        } else if (isKcEmptySelected) {
            return 2;
        }
        return 0;
    }

    /**
     * Returns 0 for default sort and 1 for sort by name. The clicks always leave one of the two
     * flags true.
     */
    public int getSort() {
        if (isPxDefaultSelected) {
            return 0;
        } else if (isPxNameSelected) {
            return 1;
        }
        return 0;
    }

    /**
     * Reads the buttons rather than fields, giving 0 for all, 1 for ypt and 2 for normal. If no
     * button is selected it also returns 0.
     */
    public int getKWLX() {
        if (mBtnKWLXAll.isSelected()) {
            return 0; //全部
        } else if (mBtnKWLXYpt.isSelected()) {
            return 1;
        } else if (mBtnKWLXNormal.isSelected()) {
            return 2; //其他
        }
        return 0; //全部
    }

    public void setKWLXVisible(boolean visible) {
        // INVISIBLE keeps the row's space in the layout. The buttons and their selection state
        // stay as they were.
        mLLKwlx.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Restores the same defaults the fields and onCreateView start with: stock all, sort default
     * and KWLX all.
     */
    public void reset() {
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
        //全部
        mBtnKWLXAll.setSelected(true);
        mBtnKWLXYpt.setSelected(false);
        mBtnKWLXNormal.setSelected(false);
    }
}
