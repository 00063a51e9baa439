/*
 * Binds a two-level picking list in which each location record (KWSPB) owns two adjacent sections:
 * the even one for expiry-dated rows and the odd one for production-dated rows. Each row stacks
 * one sub-row per batch property, holding a batch label, date, stock count and an editable
 * quantity. The adapter also drives the activity's custom numeric keyboard: touching a quantity
 * field records which field is being edited, rebinds the list, and slides the bottom panel up;
 * tapping elsewhere slides it back down. Editing state is shared with the hosting GTYW009 activity
 * through its setters, and results from the AnotherSelect and wheel screens return to that
 * activity via request codes 1 and 2.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.gson.Gson;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants.KEYBOARD_POINT_TYPE;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants.TEXTSTYLE;
import com.ixrirex.firstgrid.model.CRKModel008;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetail;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetailProperty;
import com.ixrirex.firstgrid.model.tablemodel.SPCCB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.AnotherSelect;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.FuZhiBenHangWheelView;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGKeyBoardView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hosting Context must be a GTYW009 activity, because the constructor and most handlers cast
 * to it. Row positions passed to getView are global across all sections, not per section.
 */
public class GTYW009ListViewAdapter extends SectionAdapter {
    /**
     * One entry per location; entry n backs sections 2n and 2n+1.
     */
    private List<KWSPB> mData;
    private Context mContext;
    /**
     * Row count per section index, used for footer placement and for turning a global row position
     * into an index within KWSPDetail.
     */
    private Map<Integer, Integer> mSectionPositionMap;
    private ViewGroup mSectionContainer;
    /**
     * Batch list shared with the activity; it is cleared before each batch lookup and refilled
     * from the response.
     */
    private List<SPCCB> mListSPCCB;

    /**
     * Index of the batch property whose quantity field is being edited within its row, or -1 when
     * none is.
     */
    private int index;
    /**
     * Global row position of the edited quantity field; only the field matching both index and
     * indexposition is highlighted on bind.
     */
    private int indexposition;
    private boolean isCanEdit;
    /**
     * Quantity field currently open in the custom keyboard, kept so it can be validated when
     * another field is touched or the keyboard closes.
     */
    private FGEditText editingEdtSL;
    private FGTextView editingTxtYjdg;
    /**
     * Section and KWSPDetail index of the field being edited; hideCustomKeyboard resets both to
     * -1.
     */
    private int editingSection;
    private int editingIntRealPosition;
    /**
     * True from the start of the hide animation until it ends, so touches during the slide do not
     * start another hide.
     */
    private boolean isAnimating;

    /**
     * Activity views looked up once; comparing lyBottom's Y with lyCamera's Y tells whether the
     * bottom panel is in its raised, keyboard-open position.
     */
    private RelativeLayout lyBottom;
    private RelativeLayout lyCamera;
    private RelativeLayout lyHandMovement;
    private SectionListView lvContent;
    private BaseNavigationView baseNavigationView;
    private FGKeyBoardView keyboardView;

    /**
     * Both index fields start at -1, so no quantity field is highlighted on the first bind.
     */
    public GTYW009ListViewAdapter(Map<Integer, Integer> sectionPositionMap, List<KWSPB> data, List<SPCCB> listSPCCB, Context Context, ViewGroup sectionContainer, boolean isSLCanEdit) {
        super(sectionPositionMap);
        mSectionPositionMap = sectionPositionMap;
        mData = data;
        mContext = Context;
        mSectionContainer = sectionContainer;
        mListSPCCB = listSPCCB;
        index = -1;
        indexposition = -1;
        isCanEdit = isSLCanEdit;

        // These lookups run in the constructor, so the adapter must be created after the
        // activity's layout is set.
        lyBottom = ((GTYW009) mContext).findViewById(R.id.ly_bottom);
        lyCamera = ((GTYW009) mContext).findViewById(R.id.ly_camera);
        lyHandMovement = ((GTYW009) mContext).findViewById(R.id.ly_handMovement);
        lvContent = ((GTYW009) mContext).findViewById(R.id.lv_content);
        baseNavigationView = ((GTYW009) mContext).findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        keyboardView = ((GTYW009) mContext).findViewById(R.id.keyboard_view);
    }

    /**
     * Lets the activity choose which property index is highlighted on the next bind.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Pairs with setIndex; the highlight needs both values to match a row.
     */
    public void setIndexposition(int indexposition) {
        this.indexposition = indexposition;
    }

    /**
     * Reuses the holder from the view tag, sets header and footer visibility, then hands off to
     * setItemData for content.
     */
    @Override
    protected View getView(final int section, final int position, View convertView, ViewGroup parent) {
        GTYW009ViewHolder OHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.orderpickingcontentitem002, null);
            OHolder = new GTYW009ViewHolder(convertView);
            convertView.setTag(OHolder);
        } else {
            OHolder = (GTYW009ViewHolder) convertView.getTag();
        }
        //取消当前焦点
        convertView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only when the panel is raised and no hide is running does a row touch close the
                // keyboard; the view then takes focus so the edited field loses it.
                if (lyBottom.getY() == lyCamera.getY() && !isAnimating) {
                    hideCustomKeyboard();
                    notifyDataSetChanged();
                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                }
                return false;
            }
        });
        /*返回封皮*/
        OHolder.lyItem.scrollTo(0, 0);
        // Recycled rows may have been left scrolled open, so the slide buttons are reset to
        // hidden.
        OHolder.lySlideButtons.setVisibility(View.INVISIBLE);

        boolean isSectionLastPosition = false;
        View footerView = OHolder.orderPickingSectionFooter001;
        // Sums the row counts of sections 0 through this one. Example: counts {0:2, 1:3}, section
        // 1 gives 5, so global position 4 is that section's last row and shows the footer.
        int count = 0;
        for (int i = 0; i <= section; i++) {
            count += mSectionPositionMap.get(i);
        }
        if (position == count - 1) {
            footerView.setVisibility(View.VISIBLE);
            isSectionLastPosition = true;
        } else {
            footerView.setVisibility(View.GONE);
        }

        View headerView;
        // Even sections always use the expiry-date header. Odd sections use the same header with
        // the production-date label only when the paired even section has no rows; otherwise they
        // use header 004.
        if (section % 2 == 0) {
            headerView = OHolder.orderPickingSectionHeader003;
            ((FGTextView) headerView.findViewById(R.id.txt_titleDate)).setText(R.string.youxiaoqi);
            if (sectionVisible(position)) {
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.GONE);
            }
            if (isSectionLastPosition) {
                // If the following odd section is empty, this footer ends the location and takes
                // the colorDise background; otherwise it takes colorBaise.
                if (mSectionPositionMap.get(section + 1) == 0) {
                    footerView.findViewById(R.id.view_background).setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorDise));
                } else {
                    footerView.findViewById(R.id.view_background).setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorBaise));
                }
            }
        } else {
            int phxm004Count = mSectionPositionMap.get(section - 1);
            if (phxm004Count == 0) {
                headerView = OHolder.orderPickingSectionHeader003;
                ((FGTextView) headerView.findViewById(R.id.txt_titleDate)).setText(R.string.shengchanrqi);
            } else {
                headerView = OHolder.orderPickingSectionHeader004;
            }
            if (sectionVisible(position)) {
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.GONE);
            }
            if (isSectionLastPosition) {
                footerView.findViewById(R.id.view_background).setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorDise));
            }
        }

        // The chosen header is passed on so its title and background can be styled to match the
        // location's active state.
        setItemData(OHolder, headerView, section, position);

        return convertView;
    }

    /**
     * Builds the pinned header view for a section, using the same even/odd header rules as getView
     * and attaching click handlers that activate the location.
     */
    @Override
    public View getSectionView(final int section) {
        View sectionView;
        final String tag;
        // Two sections per location, so section 5 reads location 2.
        int slkwIndex = section / 2;
        final KWSPB kwspb = (KWSPB) getItem(slkwIndex);
        if (section % 2 == 0) {
            sectionView = LayoutInflater.from(mContext).inflate(R.layout.orderpickingsectionheader003, null);
            // The header's image view is registered in the activity's map under the section number
            // as a string.
            FGImageView imgKW = sectionView.findViewById(R.id.img_kw);
            ((GTYW009) mContext).getMapSectionHeaderImage().put(Util.objectTostring(section), imgKW);
            View viewBackground = sectionView.findViewById(R.id.view_background);
            if (kwspb.isActivityPicking()) {
                viewBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWenziGaoliang));
            } else {
                viewBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWenzi4));
            }
            String strKWLJ = ((KWSPB) getItem(slkwIndex)).getKWLJ();
            String[] arrStrKWAllPath = strKWLJ.split("-");
            // The click tag is the last dash-separated segment of the location path; for example
            // "A-03-12" gives "12".
            tag = arrStrKWAllPath[arrStrKWAllPath.length - 1];

            FGTextView sectionTitle = sectionView.findViewById(R.id.txt_kwTitle);
            if (sectionTitle != null) {
                sectionTitle.setText(((KWSPB) getItem(slkwIndex)).getKWLJ());
                if (kwspb.isActivityPicking()) {
                    sectionTitle.setAutoPPP(TEXTSTYLE.MARQUEE);
                    sectionTitle.requestFocus();
                } else {
                    sectionTitle.setAutoPPP(TEXTSTYLE.DEFAULT);
                    sectionTitle.clearFocus();
                }
                sectionTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Header clicks pass true, so every pinned header view is shown
                        // highlighted.
                        setActivityPicking(kwspb, tag, true);
                    }
                });
            }
            viewBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setActivityPicking(kwspb, tag, true);
                }
            });
            ((FGTextView) sectionView.findViewById(R.id.txt_titleDate)).setText(R.string.youxiaoqi);
        } else {
            // An odd section gets a full, clickable header only when its even partner is empty;
            // otherwise it gets the plain header 004.
            int phxm004Count = mSectionPositionMap.get(section - 1);
            if (phxm004Count == 0) {
                sectionView = LayoutInflater.from(mContext).inflate(R.layout.orderpickingsectionheader003, null);
                FGImageView imgKW = sectionView.findViewById(R.id.img_kw);
                ((GTYW009) mContext).getMapSectionHeaderImage().put(Util.objectTostring(section), imgKW);
                View viewBackground = sectionView.findViewById(R.id.view_background);
                if (kwspb.isActivityPicking()) {
                    viewBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWenziGaoliang));
                } else {
                    viewBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWenzi4));
                }
                String strKWLJ = ((KWSPB) getItem(slkwIndex)).getKWLJ();
                String[] arrStrKWAllPath = strKWLJ.split("-");
                tag = arrStrKWAllPath[arrStrKWAllPath.length - 1];

                FGTextView sectionTitle = sectionView.findViewById(R.id.txt_kwTitle);
                if (sectionTitle != null) {
                    sectionTitle.setText(((KWSPB) getItem(slkwIndex)).getKWLJ());
                    if (kwspb.isActivityPicking()) {
                        sectionTitle.setAutoPPP(TEXTSTYLE.MARQUEE);
                        sectionTitle.requestFocus();
                    } else {
                        sectionTitle.setAutoPPP(TEXTSTYLE.DEFAULT);
                        sectionTitle.clearFocus();
                    }
                    sectionTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setActivityPicking(kwspb, tag, true);
                        }
                    });
                }
                viewBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setActivityPicking(kwspb, tag, true);
                    }
                });
                ((FGTextView) sectionView.findViewById(R.id.txt_titleDate)).setText(R.string.shengchanrqi);
            } else {
                // Header 004 has no title or background handlers.
                sectionView = LayoutInflater.from(mContext).inflate(R.layout.orderpickingsectionheader004, null);
            }
        }

        return sectionView;
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // 给obj设置值
    private void setItemData(
            final GTYW009ViewHolder mOHolder,
            View headerView,
            final int section, final int position) {
        FGTextView txtYjdg = mOHolder.txtYjdg;
        FGTextView btnAnotherSelect = mOHolder.btnAnotherSelect;
        FGTextView btnCopyThis = mOHolder.btnCopyThis;
        // The counter text starts as "0/0" and is replaced once the sub-rows have been bound.
        int totalYYSL = 0;
        txtYjdg.setText(totalYYSL + "/" + totalYYSL);

        // Sums the rows of all sections before this one, unlike getView, which includes the
        // current section.
        int pageCount = 0;
        for (int i = 0; i < section; i++) {
            pageCount += mSectionPositionMap.get(i);
        }
        // Converts the global position to an index into the location's combined detail list, where
        // even-section rows come first. Example: counts {0:2, 1:3}, position 3 in section 1 gives
        // 3 - 2 + 2 = 3.
        int realPosition = position - pageCount + (section % 2 == 0 ? 0 : mSectionPositionMap.get(section - 1));
        KWSPB kwspb = (KWSPB) getItem(section / 2);

        // Only the visible header of the active location hands its image to the activity.
        if (sectionVisible(position) && kwspb.isActivityPicking()) {
            FGImageView imgKW = headerView.findViewById(R.id.img_kw);
            if (imgKW != null) ((GTYW009) mContext).setItemKWImage(imgKW);
        }

        // realPosition must be inside the location's KWSPDetail list, so the section counts must
        // agree with that list's size.
        final KWSPDetail kwspDetail = kwspb.getKWSPDetail().get(realPosition);
        final String strKWLJ = kwspb.getKWLJ();
        String[] arrStrKWAllPath = strKWLJ.split("-");
        final String strKWTitle = arrStrKWAllPath[arrStrKWAllPath.length - 1];

        FGTextView sectionTitle = headerView.findViewById(R.id.txt_kwTitle);
        if (sectionTitle != null) {
            sectionTitle.setText(kwspb.getKWLJ());
            if (kwspb.isActivityPicking()) {
                sectionTitle.setAutoPPP(TEXTSTYLE.MARQUEE);
                sectionTitle.requestFocus();
            } else {
                sectionTitle.setAutoPPP(TEXTSTYLE.DEFAULT);
                sectionTitle.clearFocus();
            }
            // Row-header clicks pass false, so pinned header views are shown unhighlighted while
            // this location still becomes active.
            sectionTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setActivityPicking(kwspb, strKWTitle, false);
                }
            });
        }

        View viewBackground = headerView.findViewById(R.id.view_background);
        if (viewBackground != null) {
            if (kwspb.isActivityPicking()) {
                viewBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWenziGaoliang));
            } else {
                viewBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWenzi4));
            }
            viewBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setActivityPicking(kwspb, strKWTitle, false);
                }
            });
        }

        // Binds one sub-row per batch property and returns the sum of their quantities, shown
        // against the required quantity (SXSL) and stored on the detail.
        totalYYSL = setCopyItemData(mOHolder, kwspDetail, section, realPosition, position);
        txtYjdg.setText(Util.objectTostring(totalYYSL) + "/" + Util.objectTostring(kwspDetail.getSXSL()));
        kwspDetail.setTotalYYSL(totalYYSL);

        btnAnotherSelect.setAutoPPP(TEXTSTYLE.MULTILINE_NO_PPP);
        btnAnotherSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputFromWindow();
                Intent intent = new Intent();
                intent.setClass(mContext, AnotherSelect.class);
                intent.putExtra("SPID", Util.objectTostring(kwspDetail.getSPID()));
                intent.putExtra("CKCK", Util.objectTostring(kwspb.getCKCK()));
                intent.putExtra("SXSL", kwspDetail.getSXSL().intValue());
                // For module ID "10013" only this location's ID is sent; for any other module, the
                // activity's full location ID list and the order GUID are sent.
                if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
                    intent.putExtra("KWID", Util.objectTostring(kwspb.getKWID()));
                } else {
                    intent.putExtra("KWID", (ArrayList) ((GTYW009) mContext).getArrKWID());
                    intent.putExtra("DDID", Util.objectTostring(((GTYW009) mContext).getDdb().getGUID()));
                }
                // The Type extra tells the selection screen whether the row came from the expiry
                // (true) or production-date (false) section.
                if (section % 2 == 0) {
                    intent.putExtra("Type", true);
                } else {
                    intent.putExtra("Type", false);
                }
                ((GTYW009) mContext).startActivityForResult(intent, 1);
                ((GTYW009) mContext).overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
            }
        });

        // 复制本行
        btnCopyThis.setAutoPPP(TEXTSTYLE.MULTILINE_NO_PPP);
        btnCopyThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputFromWindow();
                // Rows can only be duplicated in the active location; otherwise a toast asks the
                // user to activate one.
                if (kwspb.isActivityPicking()) {
                    KWSPDetailProperty kwspDetailProperty = new KWSPDetailProperty();
                    kwspDetailProperty.setSPPH(mContext.getString(R.string.qingxuanzepihao));
                    // The new placeholder marks its date field with -1 and the other with 0. Both
                    // values are skipped when dates are shown, so the sub-row's date stays blank.
                    if (section % 2 == 0) {
                        kwspDetailProperty.setYXQZ(BigInteger.valueOf(-1));
                        kwspDetailProperty.setSCRQ(BigInteger.ZERO);
                    } else {
                        kwspDetailProperty.setYXQZ(BigInteger.ZERO);
                        kwspDetailProperty.setSCRQ(BigInteger.valueOf(-1));
                    }
                    kwspDetailProperty.setYYSL(0);
                    kwspDetailProperty.setKCSL(BigInteger.ZERO);
                    // An existing first property whose batch label is empty is dropped, and the
                    // placeholder is appended in its place; otherwise the placeholder is simply
                    // appended.
                    if (kwspDetail.getKWSPDetailProperty().size() > 0 && "".equals(kwspDetail.getKWSPDetailProperty().get(0).getSPPH())) {
                        kwspDetail.getKWSPDetailProperty().remove(0);
                        kwspDetail.getKWSPDetailProperty().add(kwspDetailProperty);
                    } else {
                        kwspDetail.getKWSPDetailProperty().add(kwspDetailProperty);
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(R.string.qingjihuokuwei);
                }
            }
        });
        // The centre area is 46 dp per property, matching the 46 dp sub-rows stacked in
        // setCopyItemData.
        mOHolder.lyCenter.getLayoutParams().height = Util.dp2px(46) * kwspDetail.getKWSPDetailProperty().size();
    }

    /*复制页面内容,设置数据*/
    private int setCopyItemData(final GTYW009ViewHolder mOHolder, KWSPDetail kwspDetail, final int section, final int intRealPosition, final int position) {
        // Sub-views are tagged -100, -101, -102 and so on by property index, so a recycled row
        // finds and reuses its existing sub-views rather than inflating new ones.
        int tag = -100;
        int totalYYSL = 0;
        int topHeight = 0;
        for (int i = 0; i < kwspDetail.getKWSPDetailProperty().size(); i++) {
            final KWSPDetailProperty kwspDetailProperty = kwspDetail.getKWSPDetailProperty().get(i);
            totalYYSL += kwspDetailProperty.getYYSL();
            /*拷贝商品编号*/
            View SPBHItem;
            // The label column and the data column each hold their own sub-view under the same
            // tag.
            if (mOHolder.lySpbhItem.findViewWithTag(tag) == null) {
                SPBHItem = LayoutInflater.from(mContext).inflate(R.layout.orderpickingcontentitem004, null);
                SPBHItem.setTag(tag);
                mOHolder.lySpbhItem.addView(SPBHItem);
            } else {
                SPBHItem = mOHolder.lySpbhItem.findViewWithTag(tag);
            }
            /*拷贝商品数据*/
            View copyItem;
            if (mOHolder.lyCopyItem.findViewWithTag(tag) == null) {
                copyItem = LayoutInflater.from(mContext).inflate(R.layout.orderpickingcontentitem003, null);
                copyItem.setTag(tag);
                mOHolder.lyCopyItem.addView(copyItem);
            } else {
                copyItem = mOHolder.lyCopyItem.findViewWithTag(tag);
            }
            // trueTag is the property's index in the list; it is stored on the batch and quantity
            // views so handlers can find their property.
            final int trueTag = i;
            tag--;
            /*拷贝商品编号*/
            final FGTextView txtSpbh = SPBHItem.findViewById(R.id.txt_spbh);
            txtSpbh.setText(kwspDetail.getSPBH());
            txtSpbh.setAutoPPP(TEXTSTYLE.MULTILINE_NO_PPP);
            /*拷贝商品批号*/
            final FGTextView txtSpph = copyItem.findViewById(R.id.txt_spph);
            txtSpph.setText(kwspDetailProperty.getSPPH());
            // Clearing the listener here means hasOnClickListeners below is false again, so each
            // bind attaches a listener that captures the current section and position.
            txtSpph.setOnClickListener(null);
            txtSpph.setClickable(false);
			/*该组件中需要用到的一些值*/
            txtSpph.setTag(trueTag);
			
			/*判断按钮时候可以被点击*/
            if (mData.get(section / 2).isActivityPicking()) {
                txtSpph.setClickable(true);
				/*判断按钮是否已经有事件监听，如果有就不在添加*/
                if (!txtSpph.hasOnClickListeners()) {
                    txtSpph.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The shared batch list is emptied before the lookup so only the new
                            // response's batches remain.
                            mListSPCCB.clear();
                            getFZBHAPI(section, intRealPosition, (FGTextView) v);
                        }
                    });
                }
            }
            /*拷贝商品图片*/
            if (Util.objectTostring(UserInfoManager.getInstance().zzjgId()).equals(Util.objectTostring(kwspDetailProperty.getShow_owner_id()))) {
                // The marker image is hidden when the owner is the logged-in user's organization.
                // Otherwise it shows only for an owner ID that is non-null and non-zero.
                copyItem.findViewById(R.id.img_pj).setVisibility(View.GONE);
            } else {
                if (kwspDetailProperty.getShow_owner_id() != null && kwspDetailProperty.getShow_owner_id().compareTo(BigInteger.ZERO) != 0) {
                    copyItem.findViewById(R.id.img_pj).setVisibility(View.VISIBLE);
                } else {
                    copyItem.findViewById(R.id.img_pj).setVisibility(View.GONE);
                }
            }
            /*拷贝商品日期*/
            FGTextView txtDate = copyItem.findViewById(R.id.txt_date);
            txtDate.setText("");
            // The expiry date wins if it is set and is neither "0" nor "-1"; otherwise the
            // production date is used under the same rule; otherwise the date stays empty.
            if (kwspDetailProperty.getYXQZ() != null && !"0".equals(Util.objectTostring(kwspDetailProperty.getYXQZ())) && !"-1".equals(Util.objectTostring(kwspDetailProperty.getYXQZ()))) {
                txtDate.setText(Util.dateStringWithFormat(Util.objectTostring(kwspDetailProperty.getYXQZ()), "yy.M.d"));
            } else if (kwspDetailProperty.getSCRQ() != null && !"0".equals(Util.objectTostring(kwspDetailProperty.getSCRQ())) && !"-1".equals(Util.objectTostring(kwspDetailProperty.getSCRQ()))) {
                txtDate.setText(Util.dateStringWithFormat(Util.objectTostring(kwspDetailProperty.getSCRQ()), "yy.M.d"));
            }
            /*拷贝库存*/
            FGTextView txtKuCun = copyItem.findViewById(R.id.txt_kuCun);
            txtKuCun.setText(Util.objectTostring(kwspDetailProperty.getKCSL()));
            final FGEditText edtSL = copyItem.findViewById(R.id.edt_sl);
            edtSL.setText(Util.objectTostring(kwspDetailProperty.getYYSL()));
            // 禁用系统键盘
            edtSL.setShowSoftInputOnFocus(false);
            // The index tag lets the touch handler and validation code find this field's property.
            edtSL.setTag(trueTag);
            edtSL.clearFocus();
            edtSL.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    hideSoftInputFromWindow();

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Before switching fields, the previously edited one is validated by the
                        // activity. If validation fails, its text reverts to the stored quantity;
                        // if it passes, its row's counter is recomputed from all properties.
                        if (editingEdtSL != null) {
                            if (!((GTYW009) mContext).edtSLCheck(editingEdtSL, editingSection, editingIntRealPosition)) {
                                KWSPDetail kwspDetail = mData.get(editingSection / 2).getKWSPDetail().get(editingIntRealPosition);
                                KWSPDetailProperty kwspDetailProperty = kwspDetail.getKWSPDetailProperty().get((int) editingEdtSL.getTag());
                                int editingYYSL = kwspDetailProperty.getYYSL();
                                editingEdtSL.setText(Util.objectTostring(editingYYSL));
                            } else {
                                int newTotalYYSL = 0;
                                KWSPDetail kwspDetail = mData.get(editingSection / 2).getKWSPDetail().get(editingIntRealPosition);
                                for (KWSPDetailProperty kwspDetailProperty2 : kwspDetail.getKWSPDetailProperty()) {
                                    newTotalYYSL += kwspDetailProperty2.getYYSL();
                                }
                                editingTxtYjdg.setText(Util.objectTostring(newTotalYYSL) + "/" + Util.objectTostring(mData.get(editingSection / 2).getKWSPDetail().get(editingIntRealPosition).getSXSL()));
                            }
                        }
                        // Records the touched field and rebinds, so the highlight branch below
                        // opens the keyboard for it.
                        index = (Integer) v.getTag();
                        indexposition = position;
                        v.setFocusable(true);
                        v.setFocusableInTouchMode(true);
                        notifyDataSetChanged();
                    }

                    // Returning false lets the EditText still handle the touch normally.
                    return false;
                }
            });
            // 添加文本改变事件
            TextWatcher oldWatcher = (TextWatcher) edtSL.getTag(R.id.edt_sl);
            // The previous watcher is kept under the edt_sl key and removed first, so recycled
            // fields never stack several watchers.
            if (oldWatcher != null) {
                edtSL.removeTextChangedListener(oldWatcher);
            }
            TextWatcher slWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text or a multi-digit zero such as "00" is reset to "0". A non-zero
                    // value with a leading zero is rewritten without it: "012" becomes "12". A
                    // single "0" is left as is.
                    String editable = Util.objectTostring(edtSL.getText()).trim();

                    // 为空或全为0时重置为0
                    if (!editable.isEmpty() && (editable.length() <= 1 || new BigInteger(editable).signum() != 0)) {
                        // 如果第一位是0，把首位0去掉
                        if ("0".equals(editable.substring(0, 1)) && new BigInteger(editable).signum() != 0) {
                            // The setText call fires the watcher again, but the new text has no
                            // leading zero, so it returns without changing anything.
                            edtSL.setText(Util.objectTostring(new BigInteger(editable)));
                            edtSL.setSelection(edtSL.getText().length());
                        }
                        return;
                    } else {
                        //默认光标选择0
                        edtSL.setText("0");
                        // The cursor is placed after the reset "0".
                        edtSL.setSelection(1);
                    }
                }
            };
            edtSL.addTextChangedListener(slWatcher);
            edtSL.setTag(R.id.edt_sl, slWatcher);
            edtSL.setTextColor(Color.BLACK);
            // This is the field chosen by the last touch. It is highlighted, code scanning is
            // disabled, and the editing state is copied to both the adapter and the activity.
            if (index == trueTag && indexposition == position) {
                edtSL.setTextColor(ContextCompat.getColor(mContext, R.color.colorWenziGaoliang));
                ((GTYW009) mContext).setCanScanCode(false);
                editingEdtSL = edtSL;
                ((GTYW009) mContext).setEdtSL(edtSL);
                editingTxtYjdg = mOHolder.txtYjdg;
                editingSection = section;
                ((GTYW009) mContext).setSection(section);
                editingIntRealPosition = intRealPosition;
                ((GTYW009) mContext).setIntRealPosition(intRealPosition);
                ((GTYW009) mContext).setRowPosition(position);

                // If the panel is not yet raised, it slides up by the camera height in input mode
                // or by the hand-movement height otherwise.
                if (lyBottom.getY() != lyCamera.getY()) {
                    Animation animationMove;
                    if (((GTYW009) mContext).isBolInputModel()) {
                        animationMove = new TranslateAnimation(0, 0, 0, -lyCamera.getHeight());
                    } else {
                        animationMove = new TranslateAnimation(0, 0, 0, -lyHandMovement.getHeight());
                    }
                    animationMove.setDuration(400);
                    animationMove.setRepeatCount(0);
                    animationMove.setFillAfter(true);
                    lyBottom.startAnimation(animationMove);
                    animationMove.setAnimationListener(inpuEdtSLtAnimationListener);

                    // The list's bottom margin becomes 240 dp so its rows stay visible above the
                    // keyboard; the hide animation resets it to 0.
                    LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                    lp.topMargin = lvContent.getTop();
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                    lp.bottomMargin = Util.dp2px(240);
                    lvContent.setLayoutParams(lp);

                }

                // The custom keyboard is shown without a decimal point, and the cursor goes to the
                // end of the text.
                new KeyboardUtil(mContext).showKeyboard(edtSL, KEYBOARD_POINT_TYPE.NOPOINT);
                edtSL.requestFocus();
                edtSL.setSelection(edtSL.getText().length());
            }
            // Quantity can be typed only when editing is allowed, the location is active, and the
            // batch label is neither empty nor the "choose a batch" placeholder.
            if (isCanEdit) {
                KWSPB kwspb = (KWSPB) getItem(section / 2);
                if (kwspb.isActivityPicking() && !kwspDetailProperty.getSPPH().isEmpty() && !mContext.getString(R.string.qingxuanzepihao).equals(kwspDetailProperty.getSPPH())) {
                    edtSL.setEnabled(true);
                } else {
                    edtSL.setEnabled(false);
                }
            } else {
                edtSL.setEnabled(false);
            }

            // Each property sub-row is 46 dp tall and offset by the heights of those above it; the
            // third sub-row starts at 92 dp.
            LayoutParams lpSpbhItem = new LayoutParams(LayoutParams.FILL_PARENT, Util.dp2px(46));
            lpSpbhItem.topMargin = topHeight;
            lpSpbhItem.leftMargin = 0;
            lpSpbhItem.rightMargin = 0;
            lpSpbhItem.bottomMargin = 0;
            SPBHItem.setLayoutParams(lpSpbhItem);

            LayoutParams lpItem = new LayoutParams(LayoutParams.FILL_PARENT, Util.dp2px(46));
            lpItem.topMargin = topHeight;
            lpItem.leftMargin = 0;
            lpItem.rightMargin = 0;
            lpItem.bottomMargin = 0;
            copyItem.setLayoutParams(lpItem);

            topHeight += Util.dp2px(46);
        }

        return totalYYSL;
    }

    /**
     * Makes kwspbActivity the only active location, restyles the pinned header views, rebinds, and
     * updates the navigation title with the location tag kw. The bool argument chooses highlighted
     * or default styling for all pinned headers.
     */
    public void setActivityPicking(KWSPB kwspbActivity, String kw, boolean bool) {
        if ((lyBottom.getY() == lyCamera.getY()) && !isAnimating) {
            hideCustomKeyboard();
        }

        // All locations are cleared first, so exactly one is active afterwards.
        for (KWSPB kwspb : mData) {
            kwspb.setActivityPicking(false);
        }
        kwspbActivity.setActivityPicking(true);

        // Each child of the pinned-header container is restyled the same way, depending on bool.
        for (int i = 0; i < mSectionContainer.getChildCount(); i++) {
            if (bool) {
                if (mSectionContainer.getChildAt(i).findViewById(R.id.view_background) != null) {
                    mSectionContainer.getChildAt(i).findViewById(R.id.view_background).setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWenziGaoliang));
                }
                if (mSectionContainer.getChildAt(i).findViewById(R.id.txt_kwTitle) != null) {
                    ((FGTextView) mSectionContainer.getChildAt(i).findViewById(R.id.txt_kwTitle)).setAutoPPP(TEXTSTYLE.MARQUEE);
                    mSectionContainer.getChildAt(i).findViewById(R.id.txt_kwTitle).requestFocus();
                }
            } else {
                if (mSectionContainer.getChildAt(i).findViewById(R.id.view_background) != null) {
                    mSectionContainer.getChildAt(i).findViewById(R.id.view_background).setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWenzi4));
                }
                if (mSectionContainer.getChildAt(i).findViewById(R.id.txt_kwTitle) != null) {
                    ((FGTextView) mSectionContainer.getChildAt(i).findViewById(R.id.txt_kwTitle)).setAutoPPP(TEXTSTYLE.DEFAULT);
                    mSectionContainer.getChildAt(i).findViewById(R.id.txt_kwTitle).clearFocus();
                }
            }
        }
        notifyDataSetChanged();

        // The title is replaced with the "picking at" text formatted with kw, except when it shows
        // the manual-entry picking title.
        if (!Util.objectTostring(mContext.getString(R.string.shoudongrulujianhuo)).equals(baseNavigationView.getStrTitle())) {
            ((BaseNavigationView) ((GTYW009) mContext).findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView)).setStrTitle(String.format(Util.objectTostring(mContext.getString(R.string.zhengzaiduiXXXjianhuo)), kw));
        }
    }

    /**
     * Fetches the batches for this location, product and current batch label, then opens the wheel
     * picker with request code 2.
     */
    private void getFZBHAPI(final int section, final int intRealPosition, final FGTextView txtSPPHTag) {
        // A field with no batch text does nothing.
        if ("".equals(Util.objectTostring(txtSPPHTag.getText()))) {
            return;
        }
        // While the panel is raised and idle, the tap only closes the keyboard; the lookup runs
        // when the panel is lowered or still moving.
        if (!(lyBottom.getY() == lyCamera.getY()) || isAnimating) {
            BigInteger bigIntegerKWID = mData.get(section / 2).getKWID();
            BigInteger bigIntegerSPID = mData.get(section / 2).getKWSPDetail().get(intRealPosition).getSPID();
            String strSPPH = Util.objectTostring(txtSPPHTag.getText());

            // Location ID, product ID and the displayed batch label are sent as the request
            // parameters.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("KWID", bigIntegerKWID);
            params.put("SPID", bigIntegerSPID);
            params.put("SPPH", strSPPH);
            CRKNet.fuZhiBenHangWithParams(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    CRKModel008 crkModel008 = (CRKModel008) o;
                    // onActivityResult takes the picked batch from mListSPCCB; the wheel lists their SPPH.
                    Gson gson = new Gson();
                    // Each batch is converted through JSON into two model types; fields are
                    // matched by name.
                    ArrayList<JHTJDB> listPH = new ArrayList<>();
                    if (crkModel008.getSPCCB() != null) {
                        for (CRKModel008.SPCCB spccb : crkModel008.getSPCCB()) {
                            String batch = gson.toJson(spccb);
                            mListSPCCB.add(gson.fromJson(batch, SPCCB.class));
                            listPH.add(gson.fromJson(batch, JHTJDB.class));
                        }
                    }

                    Intent intent = new Intent();
                    intent.setClass(mContext, FuZhiBenHangWheelView.class);
                    intent.putExtra("ActivitySection", section);
                    intent.putExtra("RealPosition", intRealPosition);
                    // The property index from the batch view's tag tells the activity which
                    // property the picked batch belongs to.
                    intent.putExtra("txtSPPHTag", ((Integer) txtSPPHTag.getTag()).intValue());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SPCCB", listPH);
                    intent.putExtras(bundle);
                    ((GTYW009) mContext).startActivityForResult(intent, 2);
                    ((GTYW009) mContext).overridePendingTransition(R.anim.fuzhibenhangwheelviewin, R.anim.fuzhibenhangwheelviewout);
                }
            });
        } else {
            hideCustomKeyboard();
        }
    }

    /**
     * 隐藏自定义键盘
     */
    private void hideCustomKeyboard() {
        // isAnimating stays true until the hide animation ends, which blocks repeat hides and
        // changes how batch taps behave.
        isAnimating = true;
        Animation animationMove;
        if (((GTYW009) mContext).isBolInputModel()) {
            animationMove = new TranslateAnimation(0, 0, 0, lyCamera.getHeight());
        } else {
            animationMove = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight());
        }
        animationMove.setDuration(400);
        animationMove.setRepeatCount(0);
        animationMove.setFillAfter(true);
        lyBottom.startAnimation(animationMove);
        animationMove.setAnimationListener(hidKeyboardAnimationListener);

        // The typed quantity is checked by the activity before the editing state is cleared.
        keyboardView.setVisibility(View.GONE);
        ((GTYW009) mContext).edtSLCheck(editingEdtSL, editingSection, editingIntRealPosition);

        // Resetting index and indexposition to -1 means the next bind highlights no field and does
        // not reopen the keyboard.
        editingEdtSL = null;
        editingTxtYjdg = null;
        editingSection = -1;
        editingIntRealPosition = -1;
        index = -1;
        indexposition = -1;
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (((GTYW009) mContext).getCurrentFocus() != null && ((GTYW009) mContext).getCurrentFocus().getWindowToken() != null) {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; the system keyboard is hidden only
                // when some view has focus and a window token.
                imm.hideSoftInputFromWindow(((GTYW009) mContext).getCurrentFocus().getWindowToken(), 2);
            }
        }
    }

    // 编辑数量动画
    Animation.AnimationListener inpuEdtSLtAnimationListener = new Animation.AnimationListener() {
        // Moves the panel's bottom edge below the screen by the height it will rise, so it stays
        // full height while sliding up.
        public void onAnimationStart(Animation animation) {
            if (((GTYW009) mContext).isBolInputModel()) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                lp.topMargin = lyBottom.getTop();
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                lp.bottomMargin = -lyCamera.getHeight();
                lyBottom.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                lp.topMargin = lyBottom.getTop();
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                lp.bottomMargin = -lyHandMovement.getHeight();
                lyBottom.setLayoutParams(lp);
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }

        // Clears the fill-after offset and sets the raised position in layout, so its top meets
        // the camera view's top, the state getView and getFZBHAPI test for.
        public void onAnimationEnd(Animation animation) {
            lyBottom.clearAnimation();
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            lp.topMargin = lyCamera.getTop();
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            lp.bottomMargin = 0;
            lyBottom.setLayoutParams(lp);
        }
    };

    // 隐藏键盘动画
    private Animation.AnimationListener hidKeyboardAnimationListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        // In input mode, camera scanning resumes after the panel is lowered.
        public void onAnimationEnd(Animation animation) {
            if (((GTYW009) mContext).isBolInputModel()) {
                ((GTYW009) mContext).setCanScanCode(true);
                ((GTYW009) mContext).continuePreview();
            }
            isAnimating = false;
            lyBottom.clearAnimation();
            // The panel is placed just below the camera view in input mode, or below the
            // navigation bar plus the hand-movement area otherwise.
            if (((GTYW009) mContext).isBolInputModel()) {
                LayoutParams lp1;
                lp1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                lp1.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                lp1.leftMargin = 0;
                lp1.rightMargin = 0;
                lp1.bottomMargin = 0;
                lyBottom.setLayoutParams(lp1);
            } else {
                LayoutParams lp1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                lp1.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight() + lyHandMovement.getHeight();
                lp1.leftMargin = 0;
                lp1.rightMargin = 0;
                lp1.bottomMargin = 0;
                lyBottom.setLayoutParams(lp1);
            }
            // Clears the 240 dp bottom margin set when the keyboard opened.
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            lp.topMargin = lvContent.getTop();
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            lp.bottomMargin = 0;
            lvContent.setLayoutParams(lp);
        }
    };
}
