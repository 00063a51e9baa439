/*
 * Builds a filter panel whose taps collect the criteria: four independent WQ flags, a three-way BZ
 * choice with a seven-way XQ choice nested under one of its options, and a five-level cascade of
 * business line, brand and three classification levels. Each cascade level is picked through a
 * bottom dialog that is created lazily and then reused. Picking a new value at any level clears
 * every level below it, both the field and its label, and empties the lower dialogs. Reset
 * restores every default, and Sure asks the host activity to refresh. The public getters expose
 * the collected state.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.WQ;
import com.ixrirex.firstgrid.model.tablemodel.brands;
import com.ixrirex.firstgrid.model.tablemodel.business_lines;
import com.ixrirex.firstgrid.model.tablemodel.spclass;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseDialog;
import com.ixrirex.firstgrid.ui.dialog.BrandBottomChooseDialog;
import com.ixrirex.firstgrid.ui.dialog.BusinessLineBottomChooseDialog;
import com.ixrirex.firstgrid.ui.dialog.Classification1BottomChooseDialog;
import com.ixrirex.firstgrid.ui.dialog.Classification2BottomChooseDialog;
import com.ixrirex.firstgrid.ui.dialog.Classification3BottomChooseDialog;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;

/**
 * The selection fields below belong to the fragment instance, not to its view, so they outlive a
 * destroyed view; onCreateView therefore resets them each time a view is inflated.
 */
public class CCGK002Fragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it is only valid
     * between those two callbacks.
     */
    Unbinder unbinder;
    /**
     * The four WQ buttons act as independent check boxes; each one mirrors one nullable flag in
     * wq.
     */
    @BindView(R.id.btn_wq_wdkc)
    TextView btnWqWdkc;
    @BindView(R.id.btn_wq_jscsp)
    TextView btnWqJscsp;
    @BindView(R.id.btn_wq_jsjsp)
    TextView btnWqJsjsp;
    @BindView(R.id.btn_wq_gxsp)
    TextView btnWqGxsp;
    /**
     * The three BZ buttons act as radio buttons that map to intBz 0, 1 and 2; tapping the selected
     * one again changes nothing.
     */
    @BindView(R.id.btn_bz_all)
    TextView btnBzAll;
    @BindView(R.id.btn_bz_xdbz)
    TextView btnBzXdbz;
    @BindView(R.id.btn_bz_fxdbz)
    TextView btnBzFxdbz;
    /**
     * The seven XQ buttons act as radio buttons that map to intXq 1 through 7; they can only be
     * seen while layoutXq is visible.
     */
    @BindView(R.id.btn_xq_all)
    TextView btnXqAll;
    @BindView(R.id.btn_xq_in_3_months)
    TextView btnXqIn3Months;
    @BindView(R.id.btn_xq_in_6_months)
    TextView btnXqIn6Months;
    @BindView(R.id.btn_xq_in_9_months)
    TextView btnXqIn9Months;
    @BindView(R.id.btn_xq_in_1_year)
    TextView btnXqIn1Year;
    @BindView(R.id.btn_xq_out_1_year)
    TextView btnXqOut1Year;
    @BindView(R.id.btn_xq_timeout)
    TextView btnXqTimeout;
    /**
     * These labels show the name of the current pick at each cascade level, or an empty string
     * when that level is unset.
     */
    @BindView(R.id.tv_YWX)
    FGTextView tvYWX;
    @BindView(R.id.tv_PP)
    FGTextView tvPP;
    @BindView(R.id.tv_classification1)
    FGTextView tvClassification1;
    @BindView(R.id.tv_classification2)
    FGTextView tvClassification2;
    @BindView(R.id.tv_classification3)
    FGTextView tvClassification3;
    /**
     * Made visible only by the BZ option that sets intBz to 1; the other two BZ options and reset
     * hide it again.
     */
    @BindView(R.id.layout_xq)
    LinearLayout layoutXq;

    /**
     * Each of the four flags is either BigInteger 1, meaning the matching WQ button is selected,
     * or null, meaning it is not.
     */
    private WQ wq = new WQ();
    /**
     * 0 for the "all" option, 1 for btn_bz_xdbz and 2 for btn_bz_fxdbz; 0 is also what reset
     * restores.
     */
    private int intBz = 0;
    /**
     * Ranges from 1 to 7 in the order of the XQ buttons, with 1 for "all". It is forced back to 1
     * whenever the BZ choice changes, even for the BZ options that hide the XQ row.
     */
    private int intXq = 1;
    /**
     * The root of the cascade; every dialog further down needs it before it can be opened.
     */
    private business_lines business_line = null;
    /**
     * Each dialog is created on the first tap of its row and reused afterwards, so its parent ids
     * are set again before every show.
     */
    private BusinessLineBottomChooseDialog businessLineDialog = null;
    private brands brand = null;
    private BrandBottomChooseDialog brandDialog = null;
    /**
     * First, second and third classification levels; each one requires the level above it, and the
     * first level requires a brand.
     */
    private spclass firstClass = null;
    private Classification1BottomChooseDialog classification1Dialog = null;
    private spclass secondClass = null;
    private Classification2BottomChooseDialog classification2Dialog = null;
    private spclass thirdClass = null;
    private Classification3BottomChooseDialog classification3Dialog = null;

    /**
     * A public no-argument constructor, which the Android framework needs in order to re-create
     * the fragment.
     */
    public CCGK002Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ccgk002_fragmet, container, false);
        // Binding has to happen before reset(), because reset writes to the bound buttons and
        // labels.
        unbinder = ButterKnife.bind(this, view);
        // Brings the new view and the retained fields back to defaults, and also empties any
        // dialogs kept from an earlier view.
        reset();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, so they must not be touched after the
        // view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_wq_wdkc
, R.id.btn_wq_jscsp
, R.id.btn_wq_jsjsp
, R.id.btn_wq_gxsp
, R.id.btn_bz_all
, R.id.btn_bz_xdbz
, R.id.btn_bz_fxdbz
, R.id.btn_xq_all
, R.id.btn_xq_in_3_months
, R.id.btn_xq_in_6_months
, R.id.btn_xq_in_9_months
, R.id.btn_xq_in_1_year
, R.id.btn_xq_out_1_year
, R.id.btn_xq_timeout
, R.id.layout_YWX
, R.id.layout_PP
, R.id.layout_Classification1
, R.id.layout_Classification2
, R.id.layout_Classification3
, R.id.btn_reset
, com.ixrirex.firstgrid_android.R.id.btn_sure})
    public void onViewClicked(View view) {
        // All taps arrive here and are dispatched by view id. The cascade cases return early,
        // before any dialog is shown, when a required parent level is missing.
        switch (view.getId()) {
            case R.id.btn_wq_wdkc:
                // Toggles the selection first and then derives the flag from the new state, so the
                // button and wq.WDKC cannot disagree; the next three cases follow the same pattern
                // for their own flags.
                btnWqWdkc.setSelected(!btnWqWdkc.isSelected());
                if (btnWqWdkc.isSelected()) {
                    wq.setWDKC(new BigInteger("1"));
                } else {
                    wq.setWDKC(null);
                }
                break;
            case R.id.btn_wq_jscsp:
                btnWqJscsp.setSelected(!btnWqJscsp.isSelected());
                if (btnWqJscsp.isSelected()) {
                    wq.setPCQDH(new BigInteger("1"));
                } else {
                    wq.setPCQDH(null);
                }
                break;
            case R.id.btn_wq_jsjsp:
                btnWqJsjsp.setSelected(!btnWqJsjsp.isSelected());
                if (btnWqJsjsp.isSelected()) {
                    wq.setPJLDH(new BigInteger("1"));
                } else {
                    wq.setPJLDH(null);
                }
                break;
            case R.id.btn_wq_gxsp:
                btnWqGxsp.setSelected(!btnWqGxsp.isSelected());
                if (btnWqGxsp.isSelected()) {
                    wq.setGXSP(new BigInteger("1"));
                } else {
                    wq.setGXSP(null);
                }
                break;
            case R.id.btn_bz_all:
                // Acts only when this option is not already selected, so a repeat tap leaves intXq
                // and the XQ buttons alone.
                if (!btnBzAll.isSelected()) {
                    btnBzAll.setSelected(true);
                    btnBzXdbz.setSelected(false);
                    btnBzFxdbz.setSelected(false);

                    // The XQ row is hidden here, yet intXq is still reset to 1 and every XQ button
                    // is cleared, so no earlier XQ choice carries over.
                    intBz = 0;
                    intXq = 1;
                    layoutXq.setVisibility(View.GONE);
                    btnXqAll.setSelected(false);
                    btnXqIn3Months.setSelected(false);
                    btnXqIn6Months.setSelected(false);
                    btnXqIn9Months.setSelected(false);
                    btnXqIn1Year.setSelected(false);
                    btnXqOut1Year.setSelected(false);
                    btnXqTimeout.setSelected(false);
                }
                break;
            // This is the only BZ option that shows the XQ row, and it preselects "all" so that
            // the visible buttons match intXq being 1.
            case R.id.btn_bz_xdbz:
                if (!btnBzXdbz.isSelected()) {
                    btnBzXdbz.setSelected(true);
                    btnBzAll.setSelected(false);
                    btnBzFxdbz.setSelected(false);

                    intBz = 1;
                    intXq = 1;
                    layoutXq.setVisibility(View.VISIBLE);
                    btnXqAll.setSelected(true);
                    btnXqIn3Months.setSelected(false);
                    btnXqIn6Months.setSelected(false);
                    btnXqIn9Months.setSelected(false);
                    btnXqIn1Year.setSelected(false);
                    btnXqOut1Year.setSelected(false);
                    btnXqTimeout.setSelected(false);
                }
                break;
            case R.id.btn_bz_fxdbz:
                // Behaves like the "all" BZ case but records 2; the XQ row stays hidden and intXq
                // is set to 1.
                if (!btnBzFxdbz.isSelected()) {
                    btnBzFxdbz.setSelected(true);
                    btnBzAll.setSelected(false);
                    btnBzXdbz.setSelected(false);

                    intBz = 2;
                    intXq = 1;
                    layoutXq.setVisibility(View.GONE);
                    btnXqAll.setSelected(false);
                    btnXqIn3Months.setSelected(false);
                    btnXqIn6Months.setSelected(false);
                    btnXqIn9Months.setSelected(false);
                    btnXqIn1Year.setSelected(false);
                    btnXqOut1Year.setSelected(false);
                    btnXqTimeout.setSelected(false);
                }
                break;
            case R.id.btn_xq_all:
                // Each XQ case selects its own button, clears the other six and stores its code.
                // For example, tapping "in 6 months" deselects "all" and the other five buttons
                // and sets intXq to 3.
                if (!btnXqAll.isSelected()) {
                    btnXqAll.setSelected(true);
                    btnXqIn3Months.setSelected(false);
                    btnXqIn6Months.setSelected(false);
                    btnXqIn9Months.setSelected(false);
                    btnXqIn1Year.setSelected(false);
                    btnXqOut1Year.setSelected(false);
                    btnXqTimeout.setSelected(false);

                    intXq = 1;
                }
                break;
            case R.id.btn_xq_in_3_months:
                if (!btnXqIn3Months.isSelected()) {
                    btnXqIn3Months.setSelected(true);
                    btnXqAll.setSelected(false);
                    btnXqIn6Months.setSelected(false);
                    btnXqIn9Months.setSelected(false);
                    btnXqIn1Year.setSelected(false);
                    btnXqOut1Year.setSelected(false);
                    btnXqTimeout.setSelected(false);

                    intXq = 2;
                }
                break;
            case R.id.btn_xq_in_6_months:
                if (!btnXqIn6Months.isSelected()) {
                    btnXqIn6Months.setSelected(true);
                    btnXqAll.setSelected(false);
                    btnXqIn3Months.setSelected(false);
                    btnXqIn9Months.setSelected(false);
                    btnXqIn1Year.setSelected(false);
                    btnXqOut1Year.setSelected(false);
                    btnXqTimeout.setSelected(false);

                    intXq = 3;
                }
                break;
            case R.id.btn_xq_in_9_months:
                if (!btnXqIn9Months.isSelected()) {
                    btnXqIn9Months.setSelected(true);
                    btnXqAll.setSelected(false);
                    btnXqIn3Months.setSelected(false);
                    btnXqIn6Months.setSelected(false);
                    btnXqIn1Year.setSelected(false);
                    btnXqOut1Year.setSelected(false);
                    btnXqTimeout.setSelected(false);

                    intXq = 4;
                }
                break;
            case R.id.btn_xq_in_1_year:
                if (!btnXqIn1Year.isSelected()) {
                    btnXqIn1Year.setSelected(true);
                    btnXqAll.setSelected(false);
                    btnXqIn3Months.setSelected(false);
                    btnXqIn6Months.setSelected(false);
                    btnXqIn9Months.setSelected(false);
                    btnXqOut1Year.setSelected(false);
                    btnXqTimeout.setSelected(false);

                    intXq = 5;
                }
                break;
            case R.id.btn_xq_out_1_year:
                if (!btnXqOut1Year.isSelected()) {
                    btnXqOut1Year.setSelected(true);
                    btnXqAll.setSelected(false);
                    btnXqIn3Months.setSelected(false);
                    btnXqIn6Months.setSelected(false);
                    btnXqIn9Months.setSelected(false);
                    btnXqIn1Year.setSelected(false);
                    btnXqTimeout.setSelected(false);

                    intXq = 6;
                }
                break;
            case R.id.btn_xq_timeout:
                if (!btnXqTimeout.isSelected()) {
                    btnXqTimeout.setSelected(true);
                    btnXqAll.setSelected(false);
                    btnXqIn3Months.setSelected(false);
                    btnXqIn6Months.setSelected(false);
                    btnXqIn9Months.setSelected(false);
                    btnXqIn1Year.setSelected(false);
                    btnXqOut1Year.setSelected(false);

                    intXq = 7;
                }
                break;
            case R.id.layout_YWX:
                // The listener is attached once, when the dialog is created, and it reads the
                // fragment fields at the moment of each pick rather than when it was attached.
                if (businessLineDialog == null) {
                    businessLineDialog = new BusinessLineBottomChooseDialog(getActivity());
                    businessLineDialog.setOnDialogDoneListener(new BaseBottomChooseDialog.OnDialogDoneListener<business_lines>() {
                        @Override
                        public void onComplete(int idx, business_lines data) {
                            // Picking the same business line id again returns here, so the brand
                            // and classifications already chosen under it are kept; an id that
                            // differs clears them all below.
                            if (business_line != null && data != null && business_line.getBusiness_line_id().equals(data
                                    .getBusiness_line_id())) {
                                return;
                            }

                            // A null pick is accepted and clears the level, leaving an empty
                            // label.
                            business_line = data;
                            tvYWX.setText(business_line == null ? "" : Util.objectTostring(business_line
                                    .getBusiness_line_name()));

                            // Every level below the business line is cleared, both the field and
                            // its label, and its dialog data is emptied, so no choice tied to the
                            // old business line survives.
                            brand = null;
                            tvPP.setText("");
                            if (brandDialog != null) {
                                brandDialog.clearData();
                            }
                            firstClass = null;
                            tvClassification1.setText("");
                            if (classification1Dialog != null) {
                                classification1Dialog.clearData();
                            }
                            secondClass = null;
                            tvClassification2.setText("");
                            if (classification2Dialog != null) {
                                classification2Dialog.clearData();
                            }
                            thirdClass = null;
                            tvClassification3.setText("");
                            if (classification3Dialog != null) {
                                classification3Dialog.clearData();
                            }
                        }
                    });
                }
                businessLineDialog.show();
                break;
            case R.id.layout_PP:
                // A brand can only be chosen inside a business line; without one, a toast is shown
                // and no dialog opens.
                if (business_line == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseBusinessLine));
                    return;
                }

                if (brandDialog == null) {
                    brandDialog = new BrandBottomChooseDialog(getActivity());
                    brandDialog.setOnDialogDoneListener(new BaseBottomChooseDialog.OnDialogDoneListener<brands>() {
                        @Override
                        public void onComplete(int idx, brands data) {
                            // Checks again when the pick arrives. If the business line has been
                            // cleared in the meantime, for instance by reset, the picked brand is
                            // ignored and this level and all lower ones are cleared.
                            if (business_line == null) {
                                brand = null;
                                tvPP.setText("");
                                firstClass = null;
                                tvClassification1.setText("");
                                if (classification1Dialog != null) {
                                    classification1Dialog.clearData();
                                }
                                secondClass = null;
                                tvClassification2.setText("");
                                if (classification2Dialog != null) {
                                    classification2Dialog.clearData();
                                }
                                thirdClass = null;
                                tvClassification3.setText("");
                                if (classification3Dialog != null) {
                                    classification3Dialog.clearData();
                                }
                                return;
                            }

                            // As with the business line, reselecting the same brand id keeps the
                            // classifications below it.
                            if (brand != null && data != null && brand.getBrand_id().equals(data.getBrand_id())) {
                                return;
                            }

                            brand = data;
                            tvPP.setText(brand == null ? "" : Util.objectTostring(brand.getBrand_name()));

                            firstClass = null;
                            tvClassification1.setText("");
                            if (classification1Dialog != null) {
                                classification1Dialog.clearData();
                            }
                            secondClass = null;
                            tvClassification2.setText("");
                            if (classification2Dialog != null) {
                                classification2Dialog.clearData();
                            }
                            thirdClass = null;
                            tvClassification3.setText("");
                            if (classification3Dialog != null) {
                                classification3Dialog.clearData();
                            }
                        }
                    });
                }
                // Set before every show because the reused dialog has to load the brands of
                // whichever business line is current now.
                brandDialog.setBusinessLineId(business_line.getBusiness_line_id().toString());
                brandDialog.show();
                break;
            case R.id.layout_Classification1:
                // The guards run in cascade order, so only the first missing parent level is
                // reported; for example, with no business line the brand toast is never reached.
                if (business_line == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseBusinessLine));
                    return;
                }

                if (brand == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseBrand));
                    return;
                }

                if (classification1Dialog == null) {
                    classification1Dialog = new Classification1BottomChooseDialog(getActivity());
                    classification1Dialog.setOnDialogDoneListener(new BaseBottomChooseDialog.OnDialogDoneListener<spclass>() {
                        @Override
                        public void onComplete(int idx, spclass data) {
                            // The brand is cleared only when the business line is also missing.
                            // When just the brand is null, level one and everything below it are
                            // cleared and the pick is ignored.
                            if (business_line == null || brand == null) {
                                if (business_line == null) {
                                    brand = null;
                                    tvPP.setText("");
                                }

                                firstClass = null;
                                tvClassification1.setText("");
                                if (classification1Dialog != null) {
                                    classification1Dialog.clearData();
                                }
                                secondClass = null;
                                tvClassification2.setText("");
                                if (classification2Dialog != null) {
                                    classification2Dialog.clearData();
                                }
                                thirdClass = null;
                                tvClassification3.setText("");
                                if (classification3Dialog != null) {
                                    classification3Dialog.clearData();
                                }
                                return;
                            }

                            // Reselecting the same class id returns here and keeps the second and
                            // third levels.
                            if (firstClass != null && data != null && firstClass.getClass_id().equals(data
                                    .getClass_id())) {
                                return;
                            }

                            firstClass = data;
                            tvClassification1.setText(firstClass == null ? "" : Util.objectTostring(firstClass
                                    .getClass_name()));
                            secondClass = null;
                            tvClassification2.setText("");
                            if (classification2Dialog != null) {
                                classification2Dialog.clearData();
                            }
                            thirdClass = null;
                            tvClassification3.setText("");
                            if (classification3Dialog != null) {
                                classification3Dialog.clearData();
                            }
                        }
                    });
                }
                // Both parent ids are converted with toString before being passed on, and they are
                // set before every show so that the reused dialog uses the current business line
                // and brand.
                classification1Dialog.setBusinessLineId(business_line.getBusiness_line_id().toString());
                classification1Dialog.setBrandId(brand.getBrand_id().toString());
                classification1Dialog.show();
                break;
            case R.id.layout_Classification2:
                if (business_line == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseBusinessLine));
                    return;
                }

                if (brand == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseBrand));
                    return;
                }

                if (firstClass == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseFirstClassification));
                    return;
                }

                if (classification2Dialog == null) {
                    classification2Dialog = new Classification2BottomChooseDialog(getActivity());
                    classification2Dialog.setOnDialogDoneListener(new BaseBottomChooseDialog.OnDialogDoneListener<spclass>() {
                        @Override
                        public void onComplete(int idx, spclass data) {
                            // Clears from the highest missing parent downward. A missing business
                            // line also clears the brand and level one, a missing brand clears
                            // level one only, and a missing level one leaves the levels above it
                            // untouched; levels two and three are always cleared and the pick is
                            // ignored.
                            if (business_line == null || brand == null || firstClass == null) {
                                if (business_line == null) {
                                    brand = null;
                                    tvPP.setText("");
                                    firstClass = null;
                                    tvClassification1.setText("");
                                    if (classification1Dialog != null) {
                                        classification1Dialog.clearData();
                                    }
                                } else if (brand == null) {
                                    firstClass = null;
                                    tvClassification1.setText("");
                                    if (classification1Dialog != null) {
                                        classification1Dialog.clearData();
                                    }
                                }

                                secondClass = null;
                                tvClassification2.setText("");
                                if (classification2Dialog != null) {
                                    classification2Dialog.clearData();
                                }
                                thirdClass = null;
                                tvClassification3.setText("");
                                if (classification3Dialog != null) {
                                    classification3Dialog.clearData();
                                }
                                return;
                            }

                            // Reselecting the same second-level class id keeps the third level.
                            if (secondClass != null && data != null && secondClass.getClass_id().equals(data
                                    .getClass_id())) {
                                return;
                            }

                            secondClass = data;
                            tvClassification2.setText(secondClass == null ? "" : Util.objectTostring(secondClass
                                    .getClass_name()));
                            thirdClass = null;
                            tvClassification3.setText("");
                            if (classification3Dialog != null) {
                                classification3Dialog.clearData();
                            }
                        }
                    });
                }
                classification2Dialog.setBusinessLineId(business_line.getBusiness_line_id().toString());
                classification2Dialog.setBrandId(brand.getBrand_id().toString());
                // The first-level class id is passed as it is, without toString, unlike the
                // business line and brand ids above.
                classification2Dialog.setFirstClassId(firstClass.getClass_id());
                classification2Dialog.show();
                break;
            case R.id.layout_Classification3:
                if (business_line == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseBusinessLine));
                    return;
                }

                if (brand == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseBrand));
                    return;
                }

                if (firstClass == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseFirstClassification));
                    return;
                }

                // Level three needs all four levels above it, and each missing one gets its own
                // toast in cascade order.
                if (secondClass == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseSecondClassification));
                    return;
                }

                if (classification3Dialog == null) {
                    classification3Dialog = new Classification3BottomChooseDialog(getActivity());
                    classification3Dialog.setOnDialogDoneListener(new BaseBottomChooseDialog.OnDialogDoneListener<spclass>() {
                        @Override
                        public void onComplete(int idx, spclass data) {
                            // Clears starting at the highest missing parent. Missing business
                            // line: brand, level one and level two are cleared. Missing brand:
                            // levels one and two. Missing level one: level two only. Level three
                            // is always cleared and the pick is ignored.
                            if (business_line == null || brand == null || firstClass == null || secondClass == null) {
                                if (business_line == null) {
                                    brand = null;
                                    tvPP.setText("");
                                    firstClass = null;
                                    tvClassification1.setText("");
                                    if (classification1Dialog != null) {
                                        classification1Dialog.clearData();
                                    }
                                    secondClass = null;
                                    tvClassification2.setText("");
                                    if (classification2Dialog != null) {
                                        classification2Dialog.clearData();
                                    }
                                } else if (brand == null) {
                                    firstClass = null;
                                    tvClassification1.setText("");
                                    if (classification1Dialog != null) {
                                        classification1Dialog.clearData();
                                    }
                                    secondClass = null;
                                    tvClassification2.setText("");
                                    if (classification2Dialog != null) {
                                        classification2Dialog.clearData();
                                    }
                                } else if (firstClass == null) {
                                    secondClass = null;
                                    tvClassification2.setText("");
                                    if (classification2Dialog != null) {
                                        classification2Dialog.clearData();
                                    }
                                }
                                thirdClass = null;
                                tvClassification3.setText("");
                                if (classification3Dialog != null) {
                                    classification3Dialog.clearData();
                                }
                                return;
                            }

                            // Reselecting the same id returns without change; since this is the
                            // bottom level, nothing below it would be affected anyway.
                            if (thirdClass != null && data != null && thirdClass.getClass_id().equals(data
                                    .getClass_id())) {
                                return;
                            }

                            // Nothing lies below level three, so accepting a pick here clears
                            // nothing else.
                            thirdClass = data;
                            tvClassification3.setText(thirdClass == null ? "" : Util.objectTostring(thirdClass
                                    .getClass_name()));
                        }
                    });
                }
                classification3Dialog.setBusinessLineId(business_line.getBusiness_line_id().toString());
                classification3Dialog.setBrandId(brand.getBrand_id().toString());
                classification3Dialog.setFirstClassId(firstClass.getClass_id());
                classification3Dialog.setSecondClassId(secondClass.getClass_id());
                classification3Dialog.show();
                break;
            case R.id.btn_reset:
                // Restores every default but does not notify the host activity; only Sure does
                // that.
                reset();
                break;
            case com.ixrirex.firstgrid_android.R.id.btn_sure:
                ((CCGK002) getActivity()).refreshFilter();
                break;
        }
    }

    /**
     * Restores the same defaults the panel starts with: no WQ flags set, BZ "all" with intBz 0,
     * the XQ row hidden with intXq 1, and an empty cascade. Any dialogs already created are
     * emptied as well, while their instances are kept for reuse.
     */
    private void reset() {
        // Clears the wq flags before their buttons are deselected, so the two stay in step.
        resetWQ();

        btnWqWdkc.setSelected(false);
        btnWqJscsp.setSelected(false);
        btnWqJsjsp.setSelected(false);
        btnWqGxsp.setSelected(false);

        intBz = 0;
        intXq = 1;
        btnBzAll.setSelected(true);
        btnBzXdbz.setSelected(false);
        btnBzFxdbz.setSelected(false);
        layoutXq.setVisibility(View.GONE);
        btnXqAll.setSelected(false);
        btnXqIn3Months.setSelected(false);
        btnXqIn6Months.setSelected(false);
        btnXqIn9Months.setSelected(false);
        btnXqIn1Year.setSelected(false);
        btnXqOut1Year.setSelected(false);
        btnXqTimeout.setSelected(false);

        // The business line dialog is not emptied here, unlike the dialogs below it; only the
        // field and the label are cleared.
        business_line = null;
        tvYWX.setText("");
        brand = null;
        tvPP.setText("");
        if (brandDialog != null) {
            brandDialog.clearData();
        }
        firstClass = null;
        tvClassification1.setText("");
        if (classification1Dialog != null) {
            classification1Dialog.clearData();
        }
        secondClass = null;
        tvClassification2.setText("");
        if (classification2Dialog != null) {
            classification2Dialog.clearData();
        }
        thirdClass = null;
        tvClassification3.setText("");
        if (classification3Dialog != null) {
            classification3Dialog.clearData();
        }
    }

    /**
     * Sets all four WQ flags to BigInteger 1 at once without changing the buttons' selected state.
     */
    private void setAllWQ() {
        wq.setWDKC(new BigInteger("1"));
        wq.setPCQDH(new BigInteger("1"));
        wq.setPJLDH(new BigInteger("1"));
        wq.setGXSP(new BigInteger("1"));
    }

    /**
     * Nulls all four WQ flags, which is the "none selected" state that matches deselected buttons.
     */
    private void resetWQ() {
        wq.setWDKC(null);
        wq.setPCQDH(null);
        wq.setPJLDH(null);
        wq.setGXSP(null);
    }

    /**
     * Returns the same WQ instance the fragment keeps changing, so a caller sees later button taps
     * through it.
     */
    public WQ getWq() {
        return wq;
    }

    /**
     * One of 0, 1 or 2, as set by the BZ buttons and reset.
     */
    public int getIntBz() {
        return intBz;
    }

    /**
     * One of 1 to 7; it is 1 whenever the XQ row is hidden.
     */
    public int getIntXq() {
        return intXq;
    }

    /**
     * Null until a business line is picked, and again after reset or after a null pick.
     */
    public business_lines getBusiness_line() {
        return business_line;
    }

    /**
     * Can only be non-null while a business line is set; it is cleared whenever the business line
     * changes.
     */
    public brands getBrand() {
        return brand;
    }

    /**
     * Holds a value only while a brand is set; it is cleared when the brand or business line
     * changes.
     */
    public spclass getFirstClass() {
        return firstClass;
    }

    /**
     * Cleared whenever any level above it changes to a different id.
     */
    public spclass getSecondClass() {
        return secondClass;
    }

    /**
     * The bottom of the cascade; it is cleared whenever any of the four levels above it changes.
     */
    public spclass getThirdClass() {
        return thirdClass;
    }
}
