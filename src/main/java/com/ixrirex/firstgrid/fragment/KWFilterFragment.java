/*
 * Shows a filter panel of three single-choice groups of TextView options, kc with three options,
 * px with two and kwlx with three, and reports each group's choice as an int code. Each option has
 * a boolean flag that holds the choice, and the TextView selected state mirrors that flag. Every
 * click case and both reset paths write the flags and the highlights together. ButterKnife.bind in
 * onCreateView fills the view fields and routes clicks to onViewClicked, and onDestroyView undoes
 * that. btn_sure passes the three codes to the registered OnFilterDoneListener.
 */
package com.ixrirex.firstgrid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrirex.firstgrid.R;

/**
 * The flags live in the fragment rather than the view, so a choice survives a view that is
 * destroyed and recreated.
 */
public class KWFilterFragment extends Fragment{

    /**
     * KWFilterFragment_ViewBinding assigns these during ButterKnife.bind, and its unbind sets them
     * back to null. They are usable only between onCreateView and onDestroyView.
     */
    TextView btnKcAll;
    TextView btnKcIn;
    TextView btnKcEmpty;
    TextView btnPxDefault;
    TextView btnPxName;
    TextView btnKwlxAll;
    TextView btnKwlxPreMatching;
    TextView btnKwlxOrdinary;
    /**
     * Binding returned by ButterKnife.bind; calling unbind twice on the same binding throws
     * IllegalStateException.
     */
    Unbinder unbinder;


    //回调
    private OnFilterDoneListener onFilterDoneListener = null;
    /**
     * Defaults are the first option of each group. They must match the highlight set in
     * the btn_reset branch.
     */
    private boolean isKcAllSelected = true;
    private boolean isKcInSelected = false;
    private boolean isKcEmptySelected = false;

    /**
     * Within each group exactly one flag is true. The initial values, every click case and both
     * reset paths keep this rule, and the getters rely on it.
     */
    private boolean isPxDefaultSelected = true;
    private boolean isPxNameSelected = false;

    private boolean isKWLXAllSelected = true;
    private boolean isKWLXPreMatchingSelected = false;
    private boolean isKWLXOrdinarySelected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化布局
        View layout = inflater.inflate(R.layout.ccgk001_fragmet2, container, false);
        // Must run before the setSelected calls below, because the TextView fields are null until
        // the binding assigns them.
        unbinder = ButterKnife.bind(this, layout);

        // The highlight is restored from the flags. The flags are fields of the fragment, so they
        // keep their values when the view is recreated.
        btnKcAll.setSelected(isKcAllSelected);
        btnKcIn.setSelected(isKcInSelected);
        btnKcEmpty.setSelected(isKcEmptySelected);

        btnPxDefault.setSelected(isPxDefaultSelected);
        btnPxName.setSelected(isPxNameSelected);

        btnKwlxAll.setSelected(isKWLXAllSelected);
        btnKwlxPreMatching.setSelected(isKWLXPreMatchingSelected);
        btnKwlxOrdinary.setSelected(isKWLXOrdinarySelected);

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the TextView fields and detaches the listeners but leaves the flags, which the
        // next onCreateView reads back.
        unbinder.unbind();
    }

    /**
     * The binding class calls this for each bound view, and it switches on the view's id. Option
     * cases only select and never deselect, so each group always keeps one selection. Clicking an
     * option that is already highlighted changes nothing.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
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
            case R.id.btn_kwlx_all:
                if (!btnKwlxAll.isSelected()) {
                    isKWLXAllSelected = true;
                    isKWLXPreMatchingSelected = false;
                    isKWLXOrdinarySelected = false;
                    btnKwlxAll.setSelected(true);
                    btnKwlxPreMatching.setSelected(false);
                    btnKwlxOrdinary.setSelected(false);
                }
                break;
            case R.id.btn_kwlx_ordinary:
                if (!btnKwlxOrdinary.isSelected()) {
                    isKWLXAllSelected = false;
                    isKWLXPreMatchingSelected = false;
                    isKWLXOrdinarySelected = true;
                    btnKwlxOrdinary.setSelected(true);
                    btnKwlxAll.setSelected(false);
                    btnKwlxPreMatching.setSelected(false);
                }
                break;
            case R.id.btn_kwlx_pre_matching:
                if (!btnKwlxPreMatching.isSelected()) {
                    isKWLXAllSelected = false;
                    isKWLXPreMatchingSelected = true;
                    isKWLXOrdinarySelected = false;
                    btnKwlxPreMatching.setSelected(true);
                    btnKwlxAll.setSelected(false);
                    btnKwlxOrdinary.setSelected(false);
                }
                break;
            // Same effect as reset(): each group goes back to its first option. The listener hears
            // nothing until btn_sure is pressed.
            case R.id.btn_reset:

                isKcAllSelected = true;
                isKcInSelected = false;
                isKcEmptySelected = false;
                btnKcAll.setSelected(true);
                btnKcIn.setSelected(false);
                btnKcEmpty.setSelected(false);

                isPxDefaultSelected = true;
                isPxNameSelected = false;
                btnPxDefault.setSelected(true);
                btnPxName.setSelected(false);

                isKWLXAllSelected = true;
                isKWLXPreMatchingSelected = false;
                isKWLXOrdinarySelected = false;
                btnKwlxAll.setSelected(true);
                btnKwlxPreMatching.setSelected(false);
                btnKwlxOrdinary.setSelected(false);
                break;
            // Example: after btn_kc_empty and btn_px_name are clicked, with kwlx left at its
            // default, the listener receives (2, 1, 0). With no listener set, nothing is reported.
            case com.ixrirex.firstgrid_android.R.id.btn_sure:
                if (null != onFilterDoneListener) {
                    onFilterDoneListener.onFilterDone(getKuCun(), getSort(), getKuweiType());
                }
                break;
            // A bound view whose id matches no case, such as rootView, lands here and changes
            // nothing.
            default:
                break;
        }
    }

    /**
     * 获取库存状态：0全部，1有库存，2无库存
     */
    public int getKuCun() {
        // The flags are tested in order and exactly one is true, so the first hit is the result.
        // The final 0 is reached only if all three flags are false.
        if (isKcAllSelected) {
            return 0;
        }
        if (isKcInSelected) {
            return 1;
        }
        if (isKcEmptySelected) {
            return 2;
        }
        //默认0
        return 0;
    }

    /**
     * 获取排序类型 0默认排序，1名称排序
     */
    public int getSort() {
        // Returns 0 for the px default option and 1 for the px name option. The trailing 0 is only
        // a fallback.
        if (isPxDefaultSelected) {
            return 0;
        }
        if (isPxNameSelected) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取库位类型 0：全部 1：预配型，2:普通型
     */
    public int getKuweiType() {
        // Codes follow the interface comment, not the order of the click cases: pre matching is 1
        // and ordinary is 2.
        if (isKWLXAllSelected) {
            return 0;
        }
        if (isKWLXPreMatchingSelected) {
            return 1;
        }
        if (isKWLXOrdinarySelected) {
            return 2;
        }
        return 0;
    }

    /**
     * Outside counterpart of the btn_reset case. It writes to the TextViews, so the view must be
     * bound, and it does not call the listener.
     */
    public void reset() {
        isKcAllSelected = true;
        isKcInSelected = false;
        isKcEmptySelected = false;
        btnKcAll.setSelected(true);
        btnKcIn.setSelected(false);
        btnKcEmpty.setSelected(false);

        isPxDefaultSelected = true;
        isPxNameSelected = false;
        btnPxDefault.setSelected(true);
        btnPxName.setSelected(false);

        isKWLXAllSelected = true;
        isKWLXPreMatchingSelected = false;
        isKWLXOrdinarySelected = false;
        btnKwlxAll.setSelected(true);
        btnKwlxPreMatching.setSelected(false);
        btnKwlxOrdinary.setSelected(false);
    }


    /**
     * 设置点击确定后回调接口
     */
    public void setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        // Replaces any earlier listener; null turns off reporting on btn_sure.
        this.onFilterDoneListener = onFilterDoneListener;
    }


    /**
     * 回调接口，点击确定后生效
     */
    public interface OnFilterDoneListener {
        /**
         * 0:库存：0全部，1有库存，2无库存
         * 1：排序：0默认排序，1名称排序
         * 2: 库位：0全部 1预配型 2普通型
         */
        void onFilterDone(int positionOne, int positionTwo, int positionTr);
    }
}
