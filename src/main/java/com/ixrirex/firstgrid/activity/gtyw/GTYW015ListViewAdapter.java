/*
 * Binds a sectioned pick list in which data item k owns two sections, even 2k and odd 2k+1, and
 * the map gives each section's row count. Each row carries a header, a detail strip and one
 * editable copy row per data item, whose quantity fields use a custom numeric keyboard. Touching a
 * field records its copy-row index and list position here and in the hosting GTYW015, then
 * notifyDataSetChanged rebinds it highlighted and slides the bottom panel up. hideCustomKeyboard
 * reverses this, commits the value through edtSLCheck and clears the state.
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

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.CRKModel008;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.FuZhiBenHangWheelView;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGKeyBoardView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出入库拣选listView 适配器
 */
public class GTYW015ListViewAdapter extends SectionAdapter {

    private List<JHTJDB> mData;

    /**
     * Section index to number of rows in that section. Sections 0..section are summed to find
     * where a section ends, and a zero count for the even section of a pair changes which header
     * the odd section shows.
     */
    private Map<Integer, Integer> mSectionPositionMap;

    private Context mContext;

    private ViewGroup mSectionContainer;

    /**
     * True from the start of hideCustomKeyboard until the hide animation ends; the keyboard-up
     * checks skip their work while it is set.
     */
    private boolean isAnimating;

    /**
     * Copy-row index (the tag of the quantity field) that should be highlighted for editing; -1
     * means none.
     */
    private int index;

    /**
     * List position of the row holding the highlighted field; both this and index must match for a
     * field to enter edit mode.
     */
    private int indexposition;

    private boolean isCanEdit;

    /**
     * Quantity field currently being edited, passed to the activity's edtSLCheck before another
     * field takes over or the keyboard closes.
     */
    private FGEditText editingEdtSL;

    private FGTextView editingTxtYjdg;

    private int editingSection;

    /**
     * Row offset within the section pair of the field being edited, as computed in setItemData.
     */
    private int editingIntRealPosition;

    private RelativeLayout lyBottom;

    private RelativeLayout lyCamera;

    private RelativeLayout lyHandMovement;

    private SectionListView lvContent;

    private List<XTFPMXB> mListXTFPMXB;

    private BaseNavigationView baseNavigationView;

    private FGKeyBoardView keyboardView;

    /**
     * The context must be a GTYW015, since every view lookup and callback casts it; any other
     * context throws ClassCastException here.
     */
    public GTYW015ListViewAdapter(Map<Integer, Integer> sectionPositionMap, List<JHTJDB> data, List<XTFPMXB> listXTFPMXB, Context context, ViewGroup sectionContainer, boolean isCanEdit) {
        super(sectionPositionMap);
        this.mSectionPositionMap = sectionPositionMap;
        this.mData = data;
        this.mContext = context;
        this.mSectionContainer = sectionContainer;
        this.mListXTFPMXB = listXTFPMXB;
        // Start with no field selected, so the first bind highlights nothing and opens no
        // keyboard.
        this.index = -1;
        this.indexposition = -1;
        this.isCanEdit = isCanEdit;

        lyBottom = ((GTYW015) context).findViewById(R.id.ly_bottom);
        lyCamera = ((GTYW015) mContext).findViewById(R.id.ly_camera);
        lyHandMovement = ((GTYW015) mContext).findViewById(R.id.ly_handMovement);
        lvContent = ((GTYW015) mContext).findViewById(R.id.lv_content);
        baseNavigationView = ((GTYW015) mContext).findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        keyboardView = ((GTYW015) mContext).findViewById(R.id.keyboard_view);
    }

    /**
     * Lets the activity choose which copy row to highlight before it triggers a refresh; use
     * together with setIndexposition.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setIndexposition(int indexposition) {
        this.indexposition = indexposition;
    }

    @Override
    protected View getView(final int section, int position, View convertView, ViewGroup parent) {

        GTYW015ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.neworderpickingcontentitem002, null);
            viewHolder = new GTYW015ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GTYW015ViewHolder) convertView.getTag();
        }

        // A new listener is set on each bind, so a recycled view never keeps one bound to an older
        // row.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The bottom panel sitting at the camera panel's Y is the state reached after the
                // keyboard slid up, so this reads as "keyboard shown and not already closing".
                if (lyBottom.getY() == lyCamera.getY() && !isAnimating) {
                    // 键盘显示时 点击键盘以外区域，隐藏键盘
                    hideCustomKeyboard();
                    notifyDataSetChanged();

                    // 获取焦点
                    v.setFocusable(true);
                    // Moving focus onto the row view pulls it away from the quantity field being
                    // edited.
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                }

                // Returning false leaves the touch to the normal handlers, so scrolling and clicks
                // still work.
                return false;
            }
        });

        // 滑动按钮，默认隐藏
        viewHolder.lyItem.scrollTo(0, 0);
        // A recycled row may have been slid open, so it is reset to closed before reuse.
        viewHolder.lySlideButtons.setVisibility(View.INVISIBLE);

        View orderPickingSectionFooter001 = viewHolder.orderPickingSectionFooter001;
        int allCount = 0;
        // Sums the row counts of sections 0 through this one, which gives the list position just
        // past this section's last row. With counts {0:2, 1:3}, section 1 gives 5, so position 4
        // is its last row and shows the footer.
        for (int x = 0; x <= section; x++) {
            allCount = allCount + mSectionPositionMap.get(x);
        }
        boolean isEnd = false;
        if (position == allCount - 1) {
            orderPickingSectionFooter001.setVisibility(View.VISIBLE);
            isEnd = true;
        } else {
            orderPickingSectionFooter001.setVisibility(View.GONE);
        }

        // 设置header
        View neworderPickingSectionHeader003;
        // section是偶数时，展示fuzhibehangheader
        if (section % 2 == 0) {
            // Even sections always use the title header.
            neworderPickingSectionHeader003 = viewHolder.neworderPickingSectionHeader003;

            // 滑动改变FullSection
            if (sectionVisible(position)) {
                // sectionVisible from the base class decides whether this row shows its own copy
                // of the header; otherwise the header is hidden.
                neworderPickingSectionHeader003.setVisibility(View.VISIBLE);
            } else {
                neworderPickingSectionHeader003.setVisibility(View.GONE);
            }

            if (isEnd) {
                // 设置背景颜色
                if (mSectionPositionMap.get(section + 1) == 0) {
                    View background = orderPickingSectionFooter001.findViewById(R.id.view_background);
                    background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorDise));
                } else {
                    View background = orderPickingSectionFooter001.findViewById(R.id.view_background);
                    background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorBaise));
                }
            }
        } else {
            // If the even section of this pair is empty, the odd section takes the title header so
            // the location name is still shown; otherwise it uses the detail header.
            if (mSectionPositionMap.get(section - 1) == 0) {
                neworderPickingSectionHeader003 = viewHolder.neworderPickingSectionHeader003;
            } else {
                neworderPickingSectionHeader003 = viewHolder.neworderPickingSectionHeader004;
            }

            // 滑动改变FullSection
            if (sectionVisible(position)) {
                neworderPickingSectionHeader003.setVisibility(View.VISIBLE);
            } else {
                neworderPickingSectionHeader003.setVisibility(View.GONE);
            }

            if (isEnd) {
                // 设置背景颜色
                View background = orderPickingSectionFooter001.findViewById(R.id.view_background);
                // An odd section always closes a pair, so its footer always gets this colour.
                background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorDise));
            }
        }
        // 加载数据
        setItemData(viewHolder, neworderPickingSectionHeader003, section, position);

        return convertView;
    }

    /**
     * Builds the floating header for a section with the same rule as getView: title header for
     * even sections and for odd sections whose even partner is empty, else the plain detail
     * header. Item section/2 supplies the location name, and tapping it calls setActivityPicking.
     */
    @Override
    public View getSectionView(final int section) {
        View neworderpickingsectionheader003;
        // Both sections of a pair map to the same data item; sections 4 and 5 both read item 2.
        final int position = section / 2;
        final JHTJDB jhtjdb = (JHTJDB) getItem(position);

        // section是偶数时，展示fuzhibehangheader
        if (section % 2 == 0) {
            neworderpickingsectionheader003 = LayoutInflater.from(mContext).inflate(R.layout.neworderpickingsectionheader003, null);
            final String strKWTitle = ((JHTJDB) getItem(position)).getKWMC();
            FGTextView txtKwTitle = neworderpickingsectionheader003.findViewById(R.id.txt_kwTitle);
            if (txtKwTitle != null) {
                txtKwTitle.setText(strKWTitle);
                txtKwTitle.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
                txtKwTitle.clearFocus();
                txtKwTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setActivityPicking(jhtjdb, strKWTitle, true);
                    }
                });
            }
        } else {
            if (mSectionPositionMap.get(section - 1) == 0) {
                neworderpickingsectionheader003 = LayoutInflater.from(mContext).inflate(R.layout.neworderpickingsectionheader003, null);
                final String strKWTitle = ((JHTJDB) getItem(position)).getKWMC();
                FGTextView txtKwTitle = neworderpickingsectionheader003.findViewById(R.id.txt_kwTitle);
                if (txtKwTitle != null) {
                    txtKwTitle.setText(strKWTitle);
                    txtKwTitle.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
                    txtKwTitle.clearFocus();
                    txtKwTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setActivityPicking(jhtjdb, strKWTitle, true);
                        }
                    });
                }
            } else {
                // 展示fuzhibehangheader的详细属性
                neworderpickingsectionheader003 = LayoutInflater.from(mContext).inflate(R.layout.neworderpickingsectionheader004, null);
            }
        }

        return neworderpickingsectionheader003;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 加载数据
     */
    private void setItemData(final GTYW015ViewHolder viewHolder, final View sectionHeaderView, final int section, int position) {
        final JHTJDB jhtjdb = (JHTJDB) getItem(section / 2);
        final String strKWTitle = jhtjdb.getKWMC();
        FGTextView txtKwTitle = sectionHeaderView.findViewById(R.id.txt_kwTitle);
        if (txtKwTitle != null) {
            txtKwTitle.setText(jhtjdb.getKWMC());
            txtKwTitle.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
            txtKwTitle.clearFocus();
            // Title taps in a row pass false where the floating header passes true.
            txtKwTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setActivityPicking(jhtjdb, strKWTitle, false);
                }
            });
        }
        View neworderPickingSectionHeader004 = viewHolder.neworderPickingSectionHeader004;
        FGTextView tvSpbh = neworderPickingSectionHeader004.findViewById(R.id.tv_spbh);
        FGTextView tvPh = neworderPickingSectionHeader004.findViewById(R.id.tv_ph);
        FGTextView tvScrq = neworderPickingSectionHeader004.findViewById(R.id.tv_scrq);
        FGTextView tvKc = neworderPickingSectionHeader004.findViewById(R.id.tv_kc);
        FGTextView tvKj = neworderPickingSectionHeader004.findViewById(R.id.tv_kj);
        FGEditText etYj = neworderPickingSectionHeader004.findViewById(R.id.et_yj);
        FGTextView tvWj = neworderPickingSectionHeader004.findViewById(R.id.tv_wj);

        tvSpbh.setText(jhtjdb.getSPBH());
        tvPh.setText(jhtjdb.getSPPH());
        tvScrq.setText(Util.dateStringWithFormat(Util.objectTostring(jhtjdb.getSCRQ()), "yy.M.d"));
        tvKc.setText(String.valueOf(jhtjdb.getKCSL()));
        // The picked and not-picked counts both come from the first allocation entry, whatever the
        // section, so the list must not be empty.
        tvKj.setText(mListXTFPMXB.get(0).getYJSL() + "");

        int allCount = 0;
        // Unlike the loop in getView, this stops before the current section, so the result is the
        // position of the section's first row.
        for (int x = 0; x < section; x++) {
            allCount = allCount + mSectionPositionMap.get(x);
        }
        // This local shadows the index field; it is the row's offset inside its own section.
        int index = position - allCount;
        int sectionControls = 0;
        if (section % 2 != 0) {
            int upposition = section - 1;
            sectionControls = mSectionPositionMap.get(upposition);
        } else {
            sectionControls = 0;
        }
        // Offset within the whole pair: for an odd section the even partner's rows come first.
        // With counts {0:2, 1:3}, section 1 at position 3 gives offset 1 + 2 = 3.
        int intRealPosition = index + sectionControls;
        int yj = setCopyItemData(viewHolder, section, intRealPosition, position);

        // Shown as total entered quantity over SXSL, the total coming from the sum of ZCSL over
        // all data items.
        etYj.setText(Util.objectTostring(yj) + "/" + Util.objectTostring(jhtjdb.getSXSL()));

        tvWj.setText(mListXTFPMXB.get(0).getWJSL() + "");

        FGTextView btnAnotherSelect = viewHolder.btnAnotherSelect;
        btnAnotherSelect.setAutoPPP(ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP);
        // The section is stored as the view id because both shared listeners read it back from
        // getId.
        btnAnotherSelect.setId(section);
        // The other-select listener reads the item back from this tag.
        btnAnotherSelect.setTag(jhtjdb);
        btnAnotherSelect.setOnClickListener(otherListtener);

        FGTextView btnCopyThis = viewHolder.btnCopyThis;
        btnCopyThis.setAutoPPP(ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP);
        btnCopyThis.setId(section);
        btnCopyThis.setOnClickListener(copyListtener);

        // The copy-row area is sized to one 46dp row per data item, matching the stacked rows that
        // setCopyItemData places.
        viewHolder.lyCenter.getLayoutParams().height = Util.dp2px(46) * mData.size();
    }

    /**
     * 设置复制项目
     */
    private int setCopyItemData(final GTYW015ViewHolder viewHolder, final int section, final int intRealPosition, final int position) {
        // Copy rows get the tags -100, -101, -102, … in data order, so findViewWithTag can find
        // the row for the n-th item on later binds.
        int tag = -100;
        int yjall = 0;
        int sum = 0;
        for (JHTJDB jhtjdb : mData) {
            // 已经录入的数据
            yjall = (int) (yjall + jhtjdb.getZCSL());

            View view = null;
            if (viewHolder.lyCopyItem.findViewWithTag(tag) == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.neworderpickingcontentitem003, null);
                view.setTag(tag);
                viewHolder.lyCopyItem.addView(view);
            } else {
                view = viewHolder.lyCopyItem.findViewWithTag(tag);
            }
            tag = tag - 1;

            FGTextView tvPh = view.findViewById(R.id.tv_ph);
            tvPh.setText(jhtjdb.getSPPH());

            tvPh.setClickable(false);
            // The row index is kept on the batch text so getFZBHAPI can send it as txtSPPHTag.
            tvPh.setTag(sum);
            tvPh.setClickable(true);
            // The listener is attached only when the view has none, so a reused row keeps the
            // first one it was given.
            if (!tvPh.hasOnClickListeners()) {
                tvPh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFZBHAPI(section, intRealPosition, (FGTextView) v);
                    }
                });
            }

            FGTextView tvScrq = view.findViewById(R.id.tv_scrq);
            tvScrq.setText("");
            // The date cell prefers YXQZ, then SCRQ, and skips a value that is null, 0 or -1; the
            // placeholder rows made by the copy button set one date to 0 and the other to -1, so
            // they show no date.
            if (jhtjdb.getYXQZ() != null && !"0".equals(Util.objectTostring(jhtjdb.getYXQZ())) && !"-1".equals(Util.objectTostring(jhtjdb.getYXQZ()))) {
                tvScrq.setText(Util.dateStringWithFormat(Util.objectTostring(jhtjdb.getYXQZ()), "yy.M.d"));
            } else if (jhtjdb.getSCRQ() != null && !"0".equals(Util.objectTostring(jhtjdb.getSCRQ())) && !"-1".equals(Util.objectTostring(jhtjdb.getSCRQ()))) {
                tvScrq.setText(Util.dateStringWithFormat(Util.objectTostring(jhtjdb.getSCRQ()), "yy.M.d"));
            }

            FGTextView tvKc = view.findViewById(R.id.tv_kc);
            tvKc.setText(Util.objectTostring(jhtjdb.getKCSL()));

            final FGEditText edtSL = view.findViewById(R.id.et_yj);
            edtSL.setText(Util.objectTostring(jhtjdb.getZCSL()));
            // The system input method is kept off this field; input comes from the app's
            // KeyboardUtil keyboard shown below.
            edtSL.setShowSoftInputOnFocus(false);
            edtSL.clearFocus();
            // The row index on the field is what the touch listener copies into index.
            edtSL.setTag(sum);
            edtSL.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, MotionEvent event) {

                    hideSoftInputFromWindow();

                    // The choice is made on finger-up only, after the field that was being edited
                    // is committed, so its value is checked before the selection moves.
                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        // 收拾实数量
                        if (editingEdtSL != null) {
                            ((GTYW015) mContext).edtSLCheck(editingEdtSL, editingSection, editingIntRealPosition);
                        }

                        // Recording the row index and list position and then refreshing lets the
                        // rebind below find this field and put it into edit mode.
                        index = (int) (v.getTag());
                        indexposition = position;
                        v.setFocusable(true);
                        v.setFocusableInTouchMode(true);
                        notifyDataSetChanged();
                    }
                    return false;
                }
            });
            edtSL.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String yjStr = Util.objectTostring(edtSL.getText()).trim();
                    // Normalizes the entry: empty or "00" becomes "0", and "05" becomes "5".
                    // setText fires this watcher again, but the second pass matches neither
                    // branch, so it stops. The keyboard is opened with NOPOINT and the row layout
                    // holds the field to nine digits, so parseInt always reads an int.
                    if (yjStr.isEmpty() || (yjStr.length() > 1 && Integer.parseInt(yjStr) == 0)) {
                        edtSL.setText("0");
                        edtSL.setSelection(1);
                    } else if ("0".equals(yjStr.substring(0, 1)) && Integer.parseInt(yjStr) != 0) {
                        edtSL.setText(Util.objectTostring(Integer.parseInt(yjStr)));
                        edtSL.setSelection(edtSL.getText().length());
                    }
                }
            });

            // Reset first because the view may be recycled from a highlighted row.
            edtSL.setTextColor(Color.BLACK);

            // Only the field whose row index and list position both match the selection is put
            // into edit mode; every other field stays black.
            if (this.index == sum && this.indexposition == position) {
                edtSL.setTextColor(ContextCompat.getColor(mContext, R.color.colorWenziGaoliang));

                ((GTYW015) mContext).setCanScanCode(false);
                // The activity gets the same field, section and position so its checks and later
                // results reach the right row.
                editingEdtSL = edtSL;
                ((GTYW015) mContext).setEdtSL(editingEdtSL);
                editingSection = section;
                ((GTYW015) mContext).setSection(editingSection);
                editingIntRealPosition = intRealPosition;
                ((GTYW015) mContext).setIntRealPosition(editingIntRealPosition);
                ((GTYW015) mContext).setRowPosition(position);

                // 判断是否显示键盘
                if (lyBottom.getY() != lyCamera.getY()) {

                    TranslateAnimation trAnim = null;

                    if (((GTYW015) mContext).isBolInputModel()) {
                        trAnim = new TranslateAnimation(0, 0, 0, -lyCamera.getHeight());
                    } else {
                        trAnim = new TranslateAnimation(0, 0, 0, -lyHandMovement.getHeight());
                    }

                    trAnim.setDuration(400);
                    trAnim.setRepeatCount(0);
                    trAnim.setFillAfter(true);
                    lyBottom.startAnimation(trAnim);
                    trAnim.setAnimationListener(inpuEdtSLtAnimationListener);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.topMargin = lvContent.getTop();
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    // The list's bottom margin is raised to 240dp so rows stay visible above the
                    // keyboard.
                    params.bottomMargin = Util.dp2px(240);
                    lvContent.setLayoutParams(params);
                }
                KeyboardUtil keyboard = new KeyboardUtil(mContext);
                // NOPOINT opens the keyboard without a decimal key, so only whole numbers are
                // typed.
                keyboard.showKeyboard(edtSL, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);

                edtSL.requestFocus();
                // Cursor to the end so digits are appended.
                edtSL.setSelection(edtSL.getText().length());
            }

            // In read-only mode every quantity field is disabled, including one just put into edit
            // mode above.
            if (!this.isCanEdit) {
                edtSL.setEnabled(false);
            }

            RelativeLayout.LayoutParams paramsCopyItem = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, Util.dp2px(46));
            // Rows are stacked by top margin: row n sits n × 46dp down, so the third row (sum 2)
            // starts at 92dp.
            paramsCopyItem.topMargin = sum * Util.dp2px(46);
            paramsCopyItem.leftMargin = 0;
            paramsCopyItem.rightMargin = 0;
            paramsCopyItem.bottomMargin = 0;
            view.setLayoutParams(paramsCopyItem);

            sum++;
        }

        return yjall;
    }

    /**
     * Closes the custom keyboard if it is fully up, refreshes the list, and puts the location name
     * into the navigation title unless the title already shows the shoudongrulujianhuo string.
     */
    public void setActivityPicking(JHTJDB jhtjdb, String strKWTitle, boolean isActive) {

        // 关闭软键盘
        if (lyBottom.getY() == lyCamera.getY() && !isAnimating) {
            hideCustomKeyboard();
        }

        notifyDataSetChanged();

        if (!Util.objectTostring(mContext.getString(R.string.shoudongrulujianhuo)).equals(baseNavigationView.getStrTitle())) {
            BaseNavigationView baseNavigationView = (BaseNavigationView) ((GTYW015) mContext).findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
            // The zhengzaiduiXXXjianhuo string is a format string; the location name fills its
            // placeholder.
            baseNavigationView.setStrTitle(String.format(Util.objectTostring(mContext.getString(R.string.zhengzaiduiXXXjianhuo)), strKWTitle));
        }
    }

    /**
     * 切换至另一页面方法
     */
    private View.OnClickListener otherListtener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens GTYW016 with request code 2, passing the order and allocation ids from the
            // activity and the tapped item's location id (as a one-element list), SPPH and SPPHID
            // (as a string). The item comes from the button's tag set in setItemData.
            hideSoftInputFromWindow();

            int section = Integer.valueOf(view.getId());
            final JHTJDB jhtjdb = (JHTJDB) view.getTag();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("DDID", ((GTYW015) mContext).getDDID());
            bundle.putString("FPDID", ((GTYW015) mContext).getFPDID());

            // 库位ID
            ArrayList<BigInteger> listKWID = new ArrayList<BigInteger>();
            listKWID.add(jhtjdb.getKWID());
            bundle.putSerializable("KWID", listKWID);
            // 商品批号
            bundle.putString("SPPH", jhtjdb.getSPPH());
            // 商品批号ID
            bundle.putString("SPPHID", String.valueOf(jhtjdb.getSPPHID()));

            intent.putExtras(bundle);
            intent.setClass(mContext, GTYW016.class);
            ((GTYW015) mContext).startActivityForResult(intent, 2);
            ((GTYW015) mContext).overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
        }
    };

    /**
     * 复制本行方法
     */
    private View.OnClickListener copyListtener = new View.OnClickListener() {
        // Appends a placeholder item with the qingxuanzepihao text as its batch, zero quantities
        // and zero stock, then refreshes; the rebind adds one more copy row and grows the copy
        // area by 46dp. Which date field gets -1 and which gets 0 depends on whether the button's
        // section is even or odd.
        @Override
        public void onClick(View view) {
            int section = Integer.valueOf(view.getId());

            // 关闭软键盘
            hideSoftInputFromWindow();

            JHTJDB jhtjdb = new JHTJDB();
            jhtjdb.setSPPH(mContext.getString(R.string.qingxuanzepihao));
            if (section % 2 == 0) {
                // 有效期
                jhtjdb.setYXQZ(BigInteger.valueOf(-1));
                // 生产日期
                jhtjdb.setSCRQ(BigInteger.ZERO);
            } else {
                // 有效期
                jhtjdb.setYXQZ(BigInteger.ZERO);
                // 生产日期
                jhtjdb.setSCRQ(BigInteger.valueOf(-1));
            }
            // 待拣数量
            jhtjdb.setZCSL(0);
            // 库存数量
            jhtjdb.setKCSL(BigInteger.ZERO);
            // The new item goes to the end of mData, so it also becomes the data item read for
            // sections 2n and 2n+1, where n is the new list size minus one.
            mData.add(jhtjdb);
            notifyDataSetChanged();
        }
    };

    /**
     * 获取复制本行
     */
    private void getFZBHAPI(final int section, final int intRealPosition, final FGTextView txtSpph) {
        if ("".equals(Util.objectTostring(txtSpph.getText()))) {
            return;
        }
        // 键盘是否开启，如果开启关闭
        if (lyBottom.getY() == lyCamera.getY() && !isAnimating) {
            hideCustomKeyboard();
        } else {
            BigInteger kwid = mData.get(section / 2).getKWID();
            BigInteger spid = mData.get(section / 2).getSPID();
            String spph = mData.get(section / 2).getSPPH();
            BigInteger spphid = mData.get(section / 2).getSPPHID();
            BigInteger ckid = mData.get(section / 2).getCKID();

            Map paramsDic = new HashMap();
            // 订单ID
            paramsDic.put("DDID", ((GTYW015) mContext).getDDID());
            // 分配单ID
            paramsDic.put("FPDID", ((GTYW015) mContext).getFPDID());
            // 库位ID
            paramsDic.put("KWID", kwid);
            // 商品ID
            paramsDic.put("SPID", spid);
            // 商品批号
            paramsDic.put("SPPH", spph);
            // 商品批号ID
            paramsDic.put("SPPHID", spphid);
            // 仓库ID
            paramsDic.put("CKID", ckid);

            // The result is handled in the callback; a null or empty SPCCB list opens nothing.
            CRKNet.fuZhiBenHangWithParams(paramsDic, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);

                    CRKModel008 crkModel008 = (CRKModel008) obj;
                    List<CRKModel008.SPCCB> listSpccb = crkModel008.getSPCCB();

                    if (listSpccb != null && listSpccb.size() != 0) {
                        ArrayList<JHTJDB> listPH = new ArrayList<>();
                        for (CRKModel008.SPCCB spccb : listSpccb) {
                            JHTJDB newJhtjdb = new JHTJDB();
                            newJhtjdb.setSPPH(spccb.getSPPH());

                            // Each returned row carries only SPPH and goes to the wheel's own list,
                            // so the adapter's data is left as it is.
                            listPH.add(newJhtjdb);
                        }

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();

                        // Only the returned batches go out.
                        bundle.putSerializable("SPCCB", listPH);
                        intent.putExtras(bundle);
                        // The section, pair offset and copy-row index go back with the picker
                        // result so the chosen batch can be written to the right row.
                        intent.putExtra("ActivitySection", section);
                        intent.putExtra("RealPosition", intRealPosition);
                        intent.putExtra("txtSPPHTag", ((Integer) txtSpph.getTag()).intValue());
                        intent.setClass(mContext, FuZhiBenHangWheelView.class);
                        // 跳转到FuZhiBenHangWheelView页面
                        ((GTYW015) mContext).startActivityForResult(intent, 2);
                        // 下拉动画
                        ((GTYW015) mContext).overridePendingTransition(R.anim.fuzhibenhangwheelviewin, R.anim.fuzhibenhangwheelviewout);
                    }
                }
            });
        }
    }

    /**
     * 隐藏键盘，显示其他控件
     */
    private void hideCustomKeyboard() {
        // Set before the animation so touches during it do not start a second hide.
        isAnimating = true;
        TranslateAnimation trAnim = null;

        if (((GTYW015) mContext).isBolInputModel()) {
            trAnim = new TranslateAnimation(0, 0, 0, lyCamera.getHeight());
        } else {
            trAnim = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight());
        }

        trAnim.setDuration(400);
        trAnim.setRepeatCount(0);
        trAnim.setFillAfter(true);
        lyBottom.startAnimation(trAnim);
        trAnim.setAnimationListener(hidKeyboardAnimationListener);

        keyboardView.setVisibility(View.GONE);

        // 收拾实数量
        ((GTYW015) mContext).edtSLCheck(editingEdtSL, editingSection, editingIntRealPosition);
        editingEdtSL = null;
        editingTxtYjdg = null;
        editingSection = -1;
        editingIntRealPosition = -1;
        index = -1;
        indexposition = -1;
    }

    /**
     * Hides the system input method only when it is active and the focused view still has a window
     * token.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive() && ((GTYW015) mContext).getCurrentFocus() != null) {
            if (((GTYW015) mContext).getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(((GTYW015) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 键盘进入监听conver
     */
    Animation.AnimationListener inpuEdtSLtAnimationListener = new Animation.AnimationListener() {

        // As the panel starts to rise its bottom margin goes negative by the distance it will
        // travel, so it stays tall enough to fill the space it moves into.
        @Override
        public void onAnimationStart(Animation animation) {
            if (((GTYW015) mContext).isBolInputModel()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = lyBottom.getTop();
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.bottomMargin = -lyCamera.getHeight();
                lyBottom.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = lyBottom.getTop();
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.bottomMargin = -lyHandMovement.getHeight();
                lyBottom.setLayoutParams(params);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The fill-after transform is removed and the panel is placed with top at the camera
            // panel's top, so its real Y now equals the camera's; the keyboard-up checks depend on
            // this equality.
            lyBottom.clearAnimation();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = lyCamera.getTop();
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 0;
            lyBottom.setLayoutParams(params);
        }


    };

    /**
     * 键盘隐藏监听conver
     */
    private Animation.AnimationListener hidKeyboardAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        // Only camera input mode restarts scanning and the preview. isAnimating is cleared before
        // the panel is laid out under the camera panel, or under the navigation bar plus manual
        // panel in the other mode. The list gets its full height back.
        @Override
        public void onAnimationEnd(Animation animation) {
            if (((GTYW015) mContext).isBolInputModel()) {
                ((GTYW015) mContext).setCanScanCode(true);
                ((GTYW015) mContext).continuePreview();
            }

            isAnimating = false;
            lyBottom.clearAnimation();

            if (((GTYW015) mContext).isBolInputModel()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.bottomMargin = 0;
                lyBottom.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight() + lyHandMovement.getHeight();
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.bottomMargin = 0;
                lyBottom.setLayoutParams(params);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = lvContent.getTop();
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 0;
            lvContent.setLayoutParams(params);
        }
    };

}
