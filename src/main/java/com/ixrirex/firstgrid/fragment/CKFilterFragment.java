/*
 * Offers two single-choice filter groups: stock (all, in stock, empty) and sort order (default, by
 * name). Each group keeps boolean fields that mirror the selected state of its buttons. A tap on a
 * new option updates the fields and the buttons together, and the reset button or reset() puts
 * both groups back to their defaults. Only the confirm button reports the choice, as two integer
 * codes sent to an optional OnFilterDoneListener.
 */
package com.ixrirex.firstgrid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrirex.firstgrid.R;

public class CKFilterFragment extends Fragment {

    /**
     * These buttons are bound from the ccgk001_fragmet1 layout in onCreateView.
     */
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
    Unbinder unbinder;

    /**
     * In the stock group exactly one flag is true, and "all" is the default.
     */
    private boolean isKcAllSelected = true;
    private boolean isKcInSelected = false;
    private boolean isKcEmptySelected = false;

    /**
     * In the sort group exactly one flag is true, and "default" is the default.
     */
    private boolean isPxDefaultSelected = true;
    private boolean isPxNameSelected = false;
    /**
     * The listener is optional; without it, confirming does nothing.
     */
    private OnFilterDoneListener onFilterDoneListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ccgk001_fragmet1, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fields outlive the view, so a view created again after onDestroyView shows the
        // choices made earlier.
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
        // Unbinding lets go of the view references once the view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_kc_all, R.id.btn_kc_in, R.id.btn_kc_empty, R.id.btn_px_default, R.id.btn_px_name, R.id.btn_sure,R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_kc_all:
                // Tapping the option that is already selected changes nothing, so each group
                // behaves like a radio group.
                if (btnKcAll.isSelected()) {
                    break;
                }
                isKcAllSelected = true;
                isKcInSelected = false;
                isKcEmptySelected = false;

                btnKcAll.setSelected(true);
                btnKcIn.setSelected(false);
                btnKcEmpty.setSelected(false);
                break;
            case R.id.btn_kc_in:
                if (btnKcIn.isSelected()) {
                    break;
                }
                isKcAllSelected = false;
                isKcInSelected = true;
                isKcEmptySelected = false;
                btnKcIn.setSelected(true);
                btnKcAll.setSelected(false);
                btnKcEmpty.setSelected(false);
                break;
            case R.id.btn_kc_empty:
                if (btnKcEmpty.isSelected()) {
                    break;
                }
                isKcAllSelected = false;
                isKcInSelected = false;
                isKcEmptySelected = true;
                btnKcEmpty.setSelected(true);
                btnKcIn.setSelected(false);
                btnKcAll.setSelected(false);
                break;
            case R.id.btn_px_default:
                if (btnPxDefault.isSelected()) {
                    break;
                }
                isPxDefaultSelected = true;
                isPxNameSelected = false;
                btnPxDefault.setSelected(true);
                btnPxName.setSelected(false);
                break;
            case R.id.btn_px_name:
                if (btnPxName.isSelected()) {
                    break;
                }
                isPxDefaultSelected = false;
                isPxNameSelected = true;
                btnPxName.setSelected(true);
                btnPxDefault.setSelected(false);
                break;
            // The reset button restores the defaults but does not notify the listener; only the
            // confirm button does that.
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
            case R.id.btn_sure:
                if (onFilterDoneListener != null) {
                    // The listener gets the stock code and the sort code, for example 1 and 0 for
                    // "in stock" with the default sort.
                    onFilterDoneListener.onFilterDone(getKuCun(), getSort());
                }
                break;
        }
    }

    /**
     * The stock code is 0 for all, 1 for in stock and 2 for empty, with 0 if no flag is set.
     */
    public int getKuCun() {
        if (isKcAllSelected)
            return 0;
        if (isKcInSelected)
            return 1;
        if (isKcEmptySelected)
            return 2;
        return 0;
    }

    /**
     * The sort code is 0 for default and 1 for by name, with 0 if no flag is set.
     */
    public int getSort() {
        if (isPxDefaultSelected)
            return 0;
        if (isPxNameSelected)
            return 1;
        return 0;
    }

    /**
     * This does the same as the reset button but can be called from outside; it sets the bound
     * buttons, so it needs the view to exist.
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
    }

    public void setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        this.onFilterDoneListener = onFilterDoneListener;
    }

    /**
     * The host receives the two codes when the user confirms.
     */
    public interface OnFilterDoneListener {
        void onFilterDone(int kucun, int sort);
    }
}
