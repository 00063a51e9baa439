/*
 * Binds a two-section list for the SHHS004 screen. Section 0 shows three person rows that open
 * GTYW002 for a result. Section 1 shows one row per CRKMXB, with counts the user edits by typing
 * or with plus/minus buttons. Tapping a count field hides the system IME, checks the previously
 * edited field through the activity, slides the bottom panel up and shows the custom
 * FGKeyBoardView; tapping a row body slides it back down and ends editing. The fields index and
 * whsIndex record which field regains focus after a rebind, and the editing fields hold the active
 * row's inputs. Every count change recomputes ZMQS, recolours the sterilization button and calls
 * the activity's getTotalInfo.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW021;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGKeyBoardView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SectionAdapter supplies the section and position passed to getView, plus the sectionPositionMap
 * field used below; only sections 0 and 1 produce views here.
 */
public class SHHS004ListViewAdapter extends SectionAdapter {

    /**
     * Keys for the keyed tags on each count field: TAG_BUTTON holds the field kind ("BCHS", "BCSY"
     * or "WHSSL"), TAG_POSITION the same signed position that also goes into the plain tag.
     */
    public final static int TAG_BUTTON = R.id.tag_button;
    public final static int TAG_POSITION = R.id.tag_position;

    /**
     * Names for section 0's second and third rows, set only through setSHSJList and setSHRList; a
     * null list shows an empty name and sends a fresh empty list to the picker.
     */
    private ArrayList<YHB> SHSJList;
    private ArrayList<YHB> SHRList;
    /**
     * Names for section 0's first row, from the constructor; if it is still null when that row is
     * tapped, it is replaced by an empty list, so later taps send that same stored instance.
     */
    private ArrayList<YHB> HSQDRList = null;


    /**
     * One CRKMXB per section 1 row; the buttons and the ZMQS step write count changes straight
     * into these entities.
     */
    private List<CRKMXB> mData;
    private Context mContext;

    /**
     * List position of the row whose BCHS or BCSY field regains focus on the next bind; -1 matches
     * no row, since list positions are never negative.
     */
    private int index;
    /**
     * Negated list position of the row whose WHSSL field regains focus; the reset value 1 matches
     * no row.
     */
    private int whsIndex;
    /**
     * Mode that decides which counts trade units in the plus/minus methods and which field is
     * refocused; it is also given to each view holder. Only 0, 1 and 2 have branches.
     */
    private int intQFBS;

    /**
     * Field currently typed into, or null when none is active; its plain tag leads back to its
     * entity in mData when the next field is tapped.
     */
    private FGEditText editingEdtSL;
    /**
     * The three count fields of the active row, kept so the previous-field check can rewrite the
     * right one from the entity.
     */
    private FGEditText editingEdtBCHSSL;
    private FGEditText editingEdtBCSYSL;
    private FGEditText editingEdtWHSSL;
    /**
     * Non-null only while the active field is WHSSL; the handlers use it to choose edtWHSSLCheck
     * and to negate the tag, instead of edtSLCheck and the plain tag.
     */
    private FGTextView editingTxtZMQS;

    /**
     * True from a row tap that starts the lowering slide until hidKeyboardAnimationListener
     * finishes; it is part of the guard in the row touch handler.
     */
    private boolean isAnimating;

    /**
     * Looked up once in the constructor. lyBottom is the panel that slides; the other views give
     * the edges it slides between.
     */
    private RelativeLayout lyBottom;
    private RelativeLayout lyCamera;
    private RelativeLayout lyHandMovement;
    private SectionListView lvContent;
    private BaseNavigationView baseNavigationView;

    private FGKeyBoardView keyboardView;

    /**
     * Gates the sterilization button; when false, btnMJ is hidden on every bind and every count
     * change.
     */
    private boolean haveMJPHQX;

    /**
     * Holders that already carry the three TextWatchers. Holders are rebound to other rows, and
     * addTextChangedListener adds rather than replaces, so without this set each rebind would
     * stack another watcher and one edit would call getTotalInfo once per stacked watcher.
     */
    private final Set<SHHS004ViewHolder> watchedHolders = new HashSet<>();

    /**
     * 弹出键盘后调整底部布局和列表位置
     */
    Animation.AnimationListener inpuEdtSLtAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        // Runs when the slide-up from a count field tap ends. fillAfter only moved the drawing, so
        // the animation is cleared and real layout params put the panel at the end point: one
        // pixel above the navigation bar's bottom edge when isNotClear, otherwise at the camera
        // panel's top. That minus-one top is what the row touch handler compares against to detect
        // the raised state.
        @Override
        public void onAnimationEnd(Animation animation) {
            lyBottom.clearAnimation();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (((SHHS004)mContext).isNotClear()){
                params.topMargin = baseNavigationView.getTop()  + baseNavigationView.getHeight() - 1;
            }
            else {
                params.topMargin = lyCamera.getTop() ;
            }
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 0;
            lyBottom.setLayoutParams(params);

            // The list keeps its top but gets a 240dp bottom margin so its rows stay above the
            // custom keyboard; hidKeyboardAnimationListener sets it back to 0.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.topMargin = lvContent.getTop() ;
            params1.leftMargin = 0;
            params1.rightMargin = 0;
            params1.bottomMargin = Util.dp2px(240.0f);
            lvContent.setLayoutParams(params1);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * 隐藏键盘
     */
    Animation.AnimationListener hidKeyboardAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        // Runs when the slide-down from a row tap ends and sets the panel's real lowered position.
        @Override
        public void onAnimationEnd(Animation animation) {

            // In input mode, scanning is turned back on and the camera preview resumed, undoing
            // the setCanScanCode(false) from the field tap.
            if(((SHHS004)mContext).isBolInputModel()){
                ((SHHS004)mContext).setCanScanCode(true);
                ((SHHS004)mContext).continuePreview();
            }

            // While the slide runs, the layout top does not change, so in the camera-top case only
            // this flag stops a second row tap from restarting the slide. Clearing it here lets
            // the guard pass again.
            isAnimating = false;

            // The fillAfter transform is cleared before new params are set, so the panel is not
            // shifted twice, once by the transform and once by the margin.
            lyBottom.clearAnimation();

            // Lowered top: just under the navigation bar when isNotClear, just under the camera
            // panel in input mode, and otherwise under the navigation bar plus the hand-movement
            // panel's height.
            if (((SHHS004)mContext).isNotClear()){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = baseNavigationView.getTop()  + baseNavigationView.getHeight();
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.bottomMargin = 0;
                lyBottom.setLayoutParams(params);

            }
            else {
                if (((SHHS004)mContext).isBolInputModel()){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.topMargin =  lyCamera.getTop() + lyCamera.getHeight();
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    params.bottomMargin = 0;
                    lyBottom.setLayoutParams(params);
                }
                else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.topMargin =  baseNavigationView.getTop()  + baseNavigationView.getHeight() + lyHandMovement.getHeight();
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    params.bottomMargin = 0;
                    lyBottom.setLayoutParams(params);

                }
            }


            // With the keyboard gone, the list's bottom margin goes back to 0.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.topMargin = lvContent.getTop() ;
            params1.leftMargin = 0;
            params1.rightMargin = 0;
            params1.bottomMargin = 0;
            lvContent.setLayoutParams(params1);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };


    /**
     * The context must be an SHHS004 whose layout already holds the looked-up views, because it is
     * cast and searched here. qfbs becomes intQFBS.
     */
    public SHHS004ListViewAdapter(Map<Integer, Integer> sectionPositionMap, List<CRKMXB> data, Context context, int qfbs, ArrayList<YHB> HSQDRList, boolean haveMJPHQX) {
        super(sectionPositionMap);
        // Kept by reference, so the count edits made by the adapter land in the caller's list.
        this.mData = data;
        this.mContext = context;
        intQFBS = qfbs;
        // Start with no field to refocus: -1 and 1 match no row in setItemData.
        index = -1;
        whsIndex = 1;
        lyBottom = (RelativeLayout)((SHHS004)context).findViewById(R.id.ly_bottom);
        lyCamera = (RelativeLayout)((SHHS004)mContext).findViewById(R.id.ly_camera);
        lyHandMovement = (RelativeLayout)((SHHS004)mContext).findViewById(R.id.ly_handMovement);
        lvContent =  (SectionListView)((SHHS004)mContext).findViewById(R.id.lv_content);
        baseNavigationView = (BaseNavigationView) ((SHHS004) mContext).findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        keyboardView = (FGKeyBoardView) ((SHHS004) mContext).findViewById(R.id.keyboard_view);
        this.HSQDRList = HSQDRList;
        this.haveMJPHQX = haveMJPHQX;
    }

    //设置需要光标的行
    public void setIndex(int index){
        // Takes a list position, which setItemData compares with itemPosition; -1 clears it.
        this.index = index;
    }

    public void setWhsIndex(int whsIndex){
        // Expects a negated list position, since setItemData compares it with -itemPosition; any
        // positive value clears it.
        this.whsIndex = whsIndex;
    }

    /**
     * Section 0 rows are inflated fresh on each call and never use convertView. Section 1 rows
     * reuse convertView and its SHHS004ViewHolder tag. Any other section returns null.
     */
    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {

        SHHS004ViewHolder viewHolder;
        View view = null;
        if (section == 0) {
            View shoushuSection = null;
            // The gtyw_liuyan layout holds a section header, the tappable person row and a footer;
            // the visibility rules below choose which of these show.
            view = LayoutInflater.from(mContext).inflate(R.layout.gtyw_liuyan, null);
            shoushuSection = view.findViewById(R.id.shoushustction);
            View imageView8 = shoushuSection.findViewById(R.id.imageView8);
            imageView8.setVisibility(View.GONE);
            View bhck_jhjl_foot = view.findViewById(R.id.bhck_jhjl_foot);
            FGTextView tv_ssxx = (FGTextView) shoushuSection.findViewById(R.id.ssdd_ssxx);
            tv_ssxx.setText(mContext.getString(R.string.operate_person));
            // The header shows on the rows sectionVisible picks. The second row (offset 1) hides
            // both header and footer. Every other row shows the footer.
            if (sectionVisible(position)) {
                shoushuSection.setVisibility(View.VISIBLE);
                bhck_jhjl_foot.setVisibility(View.GONE);
            } else if (position == (getPositionForSection(0) + 1)) {
                shoushuSection.setVisibility(View.GONE);
                bhck_jhjl_foot.setVisibility(View.GONE);
            } else {
                shoushuSection.setVisibility(View.GONE);
                bhck_jhjl_foot.setVisibility(View.VISIBLE);
            }


            // Offset 0 is the checker row. Names are joined with ", " and the separator is skipped
            // after the last one, so users A and B give "A, B", and an empty or null list gives
            // "".
            if (position == (getPositionForSection(0))) {
                FGTextView tv_txs = (FGTextView) view.findViewById(R.id.tv_txs);
                FGTextView tv_name = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                tv_txs.setText(mContext.getString(R.string.recycle_checker));
                StringBuilder stringBuilder = new StringBuilder();
                if (HSQDRList != null && !HSQDRList.isEmpty()) {
                    for (int i = 0; i < HSQDRList.size(); i++) {
                        stringBuilder.append(HSQDRList.get(i).getYHXM());
                        if (i != HSQDRList.size() - 1) {
                            stringBuilder.append(", ");
                        }
                    }
                }
                tv_name.setText(stringBuilder.toString());
                // Opens GTYW002 with multiple selection, preselecting the current list; the
                // activity receives the result under request code 101.
                view.findViewById(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent().setClass(mContext, GTYW002.class);
                        intent.putExtra("isOnlyBengongsi", true);
                        intent.putExtra("isOneSelect", false);
                        intent.putExtra("strGongyingShang", "这是一个测试数据");
                        intent.putExtra("strJigou", mContext.getString(R.string.recycle_checker));
                        // A null list is swapped for a stored empty one before sending, so the
                        // extra is never null and later taps pass the same instance.
                        if (HSQDRList == null) {
                            HSQDRList = new ArrayList<>();
                        }
                        intent.putExtra("arrSelectData", HSQDRList);
                        intent.putExtra("strTitleValue", mContext.getString(R.string.recycle_checker));
                        ((SHHS004) mContext).startActivityForResult(intent, 101);
                    }
                });
            } else if (position == (getPositionForSection(0) + 1)) {
                FGTextView tv_txs = (FGTextView) view.findViewById(R.id.tv_txs);
                FGTextView tv_name = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                tv_txs.setText(mContext.getString(R.string.pick_up_goods_driver));
                StringBuilder stringBuilder = new StringBuilder();
                if (SHSJList != null && !SHSJList.isEmpty()) {
                    for (int i = 0; i < SHSJList.size(); i++) {
                        stringBuilder.append(SHSJList.get(i).getYHXM());
                        if (i != SHSJList.size() - 1) {
                            stringBuilder.append(", ");
                        }
                    }
                }
                tv_name.setText(stringBuilder.toString());
                view.findViewById(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent().setClass(mContext, GTYW002.class);
                        intent.putExtra("isOnlyBengongsi", true);
                        intent.putExtra("isOneSelect", false);
                        intent.putExtra("strGongyingShang", "这是一个测试数据");
                        intent.putExtra("strJigou", mContext.getString(R.string.pick_up_goods_driver));
                        intent.putExtra("arrSelectData", SHSJList == null ? new ArrayList<YHB>() : SHSJList);
                        intent.putExtra("strTitleValue", mContext.getString(R.string.pick_up_goods_driver));
                        ((SHHS004) mContext).startActivityForResult(intent, 102);
                    }
                });
            } else if (position == (getPositionForSection(0) + 2)) {
                FGTextView tv_txs = (FGTextView) view.findViewById(R.id.tv_txs);
                FGTextView tv_name = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                tv_txs.setText(mContext.getString(R.string.pick_up_goods_person));
                StringBuilder stringBuilder = new StringBuilder();
                if (SHRList != null && !SHRList.isEmpty()) {
                    for (int i = 0; i < SHRList.size(); i++) {
                        stringBuilder.append(SHRList.get(i).getYHXM());
                        if (i != SHRList.size() - 1) {
                            stringBuilder.append(", ");
                        }
                    }
                }
                tv_name.setText(stringBuilder.toString());
                view.findViewById(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent().setClass(mContext, GTYW002.class);
                        intent.putExtra("isOnlyBengongsi", true);
                        intent.putExtra("isOneSelect", false);
                        intent.putExtra("strGongyingShang", "这是一个测试数据");
                        intent.putExtra("strJigou", mContext.getString(R.string.pick_up_goods_person));
                        intent.putExtra("arrSelectData", SHRList == null ? new ArrayList<YHB>() : SHRList);
                        intent.putExtra("strTitleValue", mContext.getString(R.string.pick_up_goods_person));
                        ((SHHS004) mContext).startActivityForResult(intent, 103);
                    }
                });
            }
        } else if (section == 1) {
            // A reused view already holds its holder as a tag; only a new view is inflated and
            // given one.
            if (convertView == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.shhs004item001, null);
                viewHolder = new SHHS004ViewHolder(view, intQFBS);
                view.setTag(viewHolder);

            } else {
                viewHolder = (SHHS004ViewHolder) convertView.getTag();
                view = convertView;
            }


            // Set on each bind, which replaces the earlier listener, so every row has exactly one.
            // A tap on the row body lowers the raised panel and ends editing.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    Logger.e("onTouch:");
                    synchronized(this)
                    {
                        Logger.e("onTouch1:"+"lyBottom.getTop()"+lyBottom.getTop()+"~~:"+(baseNavigationView.getTop() + baseNavigationView.getHeight() - 1));
                        // Runs only in a raised state: either the top is at the camera top and no
                        // lowering is in progress, or the top is one pixel above the navigation
                        // bar's bottom edge. Java groups && before ||, so isAnimating guards only
                        // the first case.
                        if (lyBottom.getTop() == lyCamera.getTop() && isAnimating == false || lyBottom.getTop() == baseNavigationView.getTop() + baseNavigationView.getHeight() - 1) {
                            isAnimating = true;
                            int toY = 0;
                            Animation ttAnimation = null;
                            // Slide distance: to the navigation bar's bottom instantly (duration
                            // 0) when isNotClear, otherwise by the camera height in input mode or
                            // the hand-movement height, over 400 ms. hidKeyboardAnimationListener
                            // then sets the real position.
                            if (((SHHS004)mContext).isNotClear()){
                                toY = baseNavigationView.getTop()  + baseNavigationView.getHeight();
                                ttAnimation = new TranslateAnimation(0, 0, 0, toY);
                                ttAnimation.setDuration(0);
                            }
                            else {
                                if (((SHHS004)mContext).isBolInputModel()){
                                    toY =lyCamera.getHeight();
                                    ttAnimation = new TranslateAnimation(0, 0, 0, toY);
                                }
                                else {
                                    toY = lyHandMovement.getHeight();
                                    ttAnimation = new TranslateAnimation(0, 0, 0, toY);
                                }
                                ttAnimation.setDuration(400);
                            }
                            ttAnimation.setRepeatCount(0);//动画的反复次数
                            ttAnimation.setFillAfter(true);//当设置为true，该动画转化在动画结束后被应用
                            lyBottom.startAnimation(ttAnimation);
                            // The listener is attached right after startAnimation. The animation
                            // only runs on later frames, so its end callback still fires.
                            ttAnimation.setAnimationListener(hidKeyboardAnimationListener);

                            // The custom keyboard is hidden right away, not after the slide.
                            keyboardView.setVisibility(View.GONE);// 再将拼音键盘隐藏

                            // Final check of the field being left: a WHSSL field, marked by a
                            // non-null editingTxtZMQS, goes through edtWHSSLCheck; the others go
                            // through edtSLCheck.
                            if (editingTxtZMQS != null) {
                                ((SHHS004) mContext).edtWHSSLCheck(editingEdtSL);
                            } else {
                                ((SHHS004) mContext).edtSLCheck(editingEdtSL);
                            }
                            // Clearing all editing references means the next field tap has no
                            // previous field to check.
                            editingEdtSL = null;
                            editingEdtBCHSSL = null;
                            editingEdtBCSYSL = null;
                            editingEdtWHSSL = null;
                            editingTxtZMQS = null;

                            // Rebinds the visible rows so their texts show the entity values as
                            // they stand after the check.
                            notifyDataSetChanged();

                            // Moving focus to the row view takes it away from the count field.
                            v.setFocusable(true);
                            v.setFocusableInTouchMode(true);
                            v.requestFocus();

                            // notifyDataSetChanged only schedules the rebind, so these resets
                            // still apply to it and no field regains focus.
                            index = -1;
                            whsIndex = 1;
                        }

                        Logger.e("onTouch2:");
                    }
                    Logger.e("onTouch3:");
                    // Returning false leaves the event unconsumed, so the list and child views
                    // still handle the tap.
                    return false;
                }
            });

            // The in-row section header shows only on rows sectionVisible picks. The entity for a
            // row is found by subtracting from its list position the value sectionPositionMap
            // holds for section 0.
            View shhs004itemsectionheader001 = viewHolder.shhs004itemsectionheader001;
            if (sectionVisible(position)) {
                shhs004itemsectionheader001.setVisibility(View.VISIBLE);
            } else {
                shhs004itemsectionheader001.setVisibility(View.GONE);
            }
            //设置每行数据
            setItemData(mData.get(position - sectionPositionMap.get(0)), viewHolder, position);

        }
        return view;
    }

    /**
     * Returns standalone header views for sections 0 and 1 and null for any other section; the
     * section 0 header hides imageView8 just like the inline one in getView.
     */
    @Override
    public View getSectionView(int section) {
        View view = null;
        if (section == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.shoushustction, null);
            FGTextView tv_ssxx = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
            tv_ssxx.setText(mContext.getString(R.string.operate_person));
            View imageView8 = view.findViewById(R.id.imageView8);
            imageView8.setVisibility(View.GONE);

        } else if (section == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.shhs004itemsectionheader001, null);
        }
        return view;
    }

    @Override
    public Object getItem(int position) {
        // Indexes mData by the raw position it is given, without the offset that getView
        // subtracts.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the id, so ids are not stable when rows move.
        return position;
    }

    /**
     * Stored as given; nothing here calls notifyDataSetChanged, so the row shows the new names on
     * its next bind.
     */
    public void setSHSJList(ArrayList<YHB> SHSJList) {
        this.SHSJList = SHSJList;
    }

    public void setSHRList(ArrayList<YHB> SHRList) {
        this.SHRList = SHRList;
    }

    /**
     * 设置每行内容
     *
     * @param entity       实体数据类
     * @param viewHolder   holder
     * @param itemPosition 当前页的实际位置
     */
    private void setItemData(final CRKMXB entity, final SHHS004ViewHolder viewHolder, int itemPosition) {

        // An entity with isShow false only collapses the row container; every step below runs only
        // for shown entities.
        if (!entity.isShow()) {
            viewHolder.mItemContainer.setVisibility(View.GONE);
        } else {
            viewHolder.mItemContainer.setVisibility(View.VISIBLE);
            // Labels get string-resource prefixes; counts go through Util.objectTostring into
            // plain text.
            viewHolder.txtSPBH.setText(mContext.getString(R.string.GoodsCodeNum) + entity.getSPBH());
            viewHolder.txtPPMC.setText(mContext.getString(R.string.ppwz) + entity.getPPMC());
            viewHolder.txtSPMC.setText(entity.getSPMC());
            viewHolder.txtSPMS.setText(entity.getSPMS());
            viewHolder.txtSPPH.setText(entity.getSPPH());
            viewHolder.txtDGZS.setText(Util.objectTostring(entity.getSL()));
            viewHolder.txtLCHS.setText(Util.objectTostring(entity.getLCHS()));
            viewHolder.txtLCSY.setText(Util.objectTostring(entity.getLCSY()));
            viewHolder.edtBCHS.setText(Util.objectTostring(entity.getBCHSSL()));
            // Typing is meant to go through the custom keyboard that KeyboardUtil shows in the
            // touch handlers.
            viewHolder.edtBCHS.setShowSoftInputOnFocus(false); //关闭软键盘的弹出
            // A reused holder may still hold focus from its former row; focus is given back below
            // only to the row that index or whsIndex names.
            viewHolder.edtBCHS.clearFocus();
            // Section 0 always contributes three rows (offsets 0, 1 and 2 in getView), so
            // subtracting 3 turns a list position into an mData index when section 0 starts at 0.
            // For example, list position 5 becomes mData index 2. The same value is stored as the
            // untyped tag, and the touch handlers add 3 back to it before storing it in index.
            int position = itemPosition - 3;
            viewHolder.edtBCHS.setTag(TAG_POSITION, position);
            viewHolder.edtBCHS.setTag(position);
            viewHolder.edtBCHS.setTag(TAG_BUTTON, "BCHS");
            // On ACTION_UP, this checks the previously active field, makes this row's fields the
            // active set, raises the panel when needed and shows the custom keyboard. It returns
            // false so the EditText still handles the touch itself.
            viewHolder.edtBCHS.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    // 将拼音键盘先从屏幕底部弹出。 再将系统键盘遮盖

                    hideSoftInputFromWindow();
                    // hideSoftInputFromWindow above runs for every touch event on this field,
                    // while the BCSY and WHSSL handlers call it only on ACTION_UP.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //切换输入框，检查上次输入框的数据是否合法
                        if (editingEdtSL != null) {
                            // The previous field was WHSSL, whose tag is the negated mData index:
                            // tag -2 gives mData.get(2). A failed check resets WHSSL from WHS. A
                            // passing one refreshes, by mode, BCHS (0), BCSY (1) or WHSSL (2),
                            // plus the ZMQS text, from the entity.
                            if (editingTxtZMQS != null) {
                                CRKMXB entityFor = mData.get(-(int) editingEdtSL.getTag());
                                if (!((SHHS004) mContext).edtWHSSLCheck(editingEdtSL)) {
                                    editingEdtWHSSL.setText(Util.objectTostring(entityFor.getWHS()));
                                } else {
                                    if ( intQFBS == 0) {
                                        editingEdtBCHSSL.setText(Util.objectTostring(entityFor.getBCHSSL()));
                                    } else if (intQFBS == 1) {
                                        editingEdtBCSYSL.setText(Util.objectTostring(entityFor.getBCSYSL()));
                                    } else if (intQFBS == 2) {
                                        editingEdtWHSSL.setText(Util.objectTostring(entityFor.getWHS()));
                                    }
                                    editingTxtZMQS.setText(Util.objectTostring(entityFor.getZMQS()));
                                }
                            } else {
                                // The previous field was BCHS or BCSY, whose tag is the mData
                                // index itself. Here a failed check rewrites BCHS and a passing
                                // one rewrites BCSY, using the entity as it stands after the
                                // check.
                                CRKMXB entityFor = mData.get((int) editingEdtSL.getTag());
                                if (!((SHHS004) mContext).edtSLCheck(editingEdtSL)) {
                                    editingEdtBCHSSL.setText(Util.objectTostring(entityFor.getBCHSSL()));
                                } else {
                                    editingEdtBCSYSL.setText(Util.objectTostring(entityFor.getBCSYSL()));

                                }
                            }

                        }

                        ((SHHS004) mContext).setCanScanCode(false);
                        // Scanning was switched off just above. This row's fields become the
                        // active set, with editingTxtZMQS null marking a non-WHSSL field, and the
                        // activity is handed the field through setEdtSL.
                        editingEdtSL = viewHolder.edtBCHS;
                        editingEdtBCHSSL = viewHolder.edtBCHS;
                        editingEdtBCSYSL = viewHolder.edtBCSY;
                        editingEdtWHSSL = viewHolder.edtWHSSL;
                        editingTxtZMQS = null;
                        ((SHHS004) mContext).setEdtSL(viewHolder.edtBCHS);
                        //判断是否需要移动
                        if (lyBottom.getTop() != lyCamera.getTop()){
                            // Reached unless the panel's top is already at the camera top. It
                            // slides up by the camera height when the top margin is 0 and by the
                            // hand-movement height otherwise; with a 300px camera and margin 0,
                            // toY is -300.
                            int toY = 0;
                            toY = -(((RelativeLayout.LayoutParams)lyBottom.getLayoutParams()).topMargin == 0 ? lyCamera.getHeight() : lyHandMovement.getHeight());

                            // In isNotClear mode the slide is a 1 pixel shift;
                            // inpuEdtSLtAnimationListener then places the panel under the
                            // navigation bar.
                            toY = ((SHHS004) mContext).isNotClear() ? 1 : toY;
                            TranslateAnimation ttAnimation = new TranslateAnimation(0, 0, 0, toY);// 上移
                            ttAnimation.setDuration(400);
                            ttAnimation.setRepeatCount(0);//动画的反复次数
                            ttAnimation.setFillAfter(true);//当设置为true，该动画转化在动画结束后被应用
                            lyBottom.startAnimation(ttAnimation);
                            ttAnimation.setAnimationListener(inpuEdtSLtAnimationListener);

                            // The Handler is created on the UI thread, so the runnable runs there.
                            // The 400 ms delay lets the 400 ms slide finish before the keyboard
                            // appears.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 将拼音键盘显示
                                    KeyboardUtil keyboardUtil = new KeyboardUtil(mContext);
                                    keyboardUtil.showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                                }
                            }, 400);
                        } else {
                            // 将拼音键盘显示
                            KeyboardUtil keyboardUtil = new KeyboardUtil(mContext);
                            // The panel is already raised, so the keyboard is shown at once on the
                            // tapped field.
                            keyboardUtil.showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                        }

                        // Remembers the tapped field's list position (tag plus 3) so a rebind can restore focus.
                        // whsIndex is reset so only one field is marked.
                        index = (int) (v.getTag()) + 3;
                        whsIndex = 1;
                        // Making the field focusable in touch mode lets the EditText's own touch
                        // handling, which runs because false is returned, place the focus and
                        // cursor.
                        v.setFocusable(true);
                        v.setFocusableInTouchMode(true);

                    }

                    return false;
                }
            });
            // add returns true only the first time this holder is seen, and that one flag gates
            // the watchers for all three fields.
            boolean firstBind = watchedHolders.add(viewHolder);
            if (firstBind) viewHolder.edtBCHS.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String strEdt = Util.objectTostring(viewHolder.edtBCHS.getText());
                    // Normalizes the text. Empty input or a run of zeros such as "00" becomes "0",
                    // and a leading zero such as "05" becomes "5". The setText call re-enters this
                    // watcher, but the new text matches neither branch, so recursion stops after
                    // one level. getTotalInfo then runs twice for a normalized edit. The row
                    // layout holds each count to nine digits, so parseInt always reads an int.
                    if (strEdt.isEmpty() || strEdt.length() > 1 && Integer.parseInt(strEdt) == 0) {
                        viewHolder.edtBCHS.setText("0");
                        viewHolder.edtBCHS.setSelection(1);
                    } else if ("0".equals(strEdt.substring(0, 1)) && Integer.parseInt(strEdt) != 0) {
                        viewHolder.edtBCHS.setText(Util.objectTostring(Integer.valueOf(Integer.parseInt(strEdt))));
                        viewHolder.edtBCHS.setSelection(viewHolder.edtBCHS.getText().length());
                    }

                    ((SHHS004) mContext).getTotalInfo();
                }
            });
            // The BCSY field is set up like BCHS and carries the same non-negative position in
            // both the plain and keyed tags.
            viewHolder.edtBCSY.setText(Util.objectTostring(entity.getBCSYSL()));
            viewHolder.edtBCSY.setShowSoftInputOnFocus(false); //关闭软键盘的弹出
            viewHolder.edtBCSY.clearFocus();
            viewHolder.edtBCSY.setTag(TAG_POSITION, position);
            viewHolder.edtBCSY.setTag(position);
            viewHolder.edtBCSY.setTag(TAG_BUTTON, "BCSY");
            // Same flow as the BCHS handler. It differs in when the system IME is hidden and in
            // which field the previous-field check rewrites.
            viewHolder.edtBCSY.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    // 将拼音键盘先从屏幕底部弹出。 再将系统键盘遮盖
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        hideSoftInputFromWindow();
                        //切换输入框，检查上次输入框的数据是否合法
                        if (editingEdtSL != null) {
                            if (editingTxtZMQS != null) {
                                CRKMXB entityFor = mData.get(-(int) editingEdtSL.getTag());
                                if (!((SHHS004) mContext).edtWHSSLCheck(editingEdtSL)) {
                                    editingEdtWHSSL.setText(Util.objectTostring(entityFor.getWHS()));
                                } else {
                                    if ( intQFBS == 0) {
                                        editingEdtBCHSSL.setText(Util.objectTostring(entityFor.getBCHSSL()));
                                    } else if (intQFBS == 1) {
                                        editingEdtBCSYSL.setText(Util.objectTostring(entityFor.getBCSYSL()));
                                    } else if (intQFBS == 2) {
                                        editingEdtWHSSL.setText(Util.objectTostring(entityFor.getWHS()));
                                    }
                                    editingTxtZMQS.setText(Util.objectTostring(entityFor.getZMQS()));
                                }
                            } else {
                                // The opposite of the BCHS handler: here a failed edtSLCheck
                                // resets BCSY and a passing one resets BCHS.
                                CRKMXB entityFor = mData.get((int) editingEdtSL.getTag());
                                if (!((SHHS004) mContext).edtSLCheck(editingEdtSL)) {
                                    editingEdtBCSYSL.setText(Util.objectTostring(entityFor.getBCSYSL()));
                                } else {
                                    editingEdtBCHSSL.setText(Util.objectTostring(entityFor.getBCHSSL()));
                                }
                            }

                        }

                        ((SHHS004) mContext).setCanScanCode(false);
                        // BCSY becomes the active field. The row's other fields are kept for later
                        // checks, and the activity receives BCSY through setEdtSL.
                        editingEdtSL = viewHolder.edtBCSY;
                        Log.e("Test", "editingEdtSL:" + String.valueOf(editingEdtSL));
                        editingEdtBCHSSL = viewHolder.edtBCHS;
                        editingEdtBCSYSL = viewHolder.edtBCSY;
                        editingEdtWHSSL = viewHolder.edtWHSSL;
                        editingTxtZMQS = null;
                        ((SHHS004) mContext).setEdtSL(viewHolder.edtBCSY);
                        //判断是否需要移动
                        if (lyBottom.getTop() != lyCamera.getTop()){
                            // Same slide rule as the BCHS handler, including the 1 pixel shift in
                            // isNotClear mode.
                            int toY = 0;
                            toY = -(((RelativeLayout.LayoutParams)lyBottom.getLayoutParams()).topMargin == 0 ? lyCamera.getHeight() : lyHandMovement.getHeight());

                            toY = ((SHHS004) mContext).isNotClear() ? 1 : toY;
                            TranslateAnimation ttAnimation = new TranslateAnimation(0, 0, 0, toY);// 上移
                            ttAnimation.setDuration(400);
                            ttAnimation.setRepeatCount(0);//动画的反复次数
                            ttAnimation.setFillAfter(true);//当设置为true，该动画转化在动画结束后被应用
                            lyBottom.startAnimation(ttAnimation);
                            ttAnimation.setAnimationListener(inpuEdtSLtAnimationListener);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 将拼音键盘显示
                                    KeyboardUtil keyboardUtil = new KeyboardUtil(mContext);
                                    keyboardUtil.showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                                }
                            }, 400);
                        } else {
                            // 将拼音键盘显示
                            KeyboardUtil keyboardUtil = new KeyboardUtil(mContext);
                            keyboardUtil.showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                        }

                        // BCHS and BCSY store the same index, so the field that regains focus
                        // depends on intQFBS and not on which of the two was tapped.
                        index = (int) (v.getTag()) + 3;
                        whsIndex = 1;
                        v.setFocusable(true);
                        v.setFocusableInTouchMode(true);
                    }


                    return false;
                }
            });

            // The watcher reads viewHolder's own field, so after a rebind it acts on whatever row
            // that holder now shows.
            if (firstBind) viewHolder.edtBCSY.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed first, then normalized like the BCHS watcher: "" and "00" become
                    // "0", and "007" becomes "7".
                    String strEdt = Util.objectTostring(viewHolder.edtBCSY.getText()).trim();
                    if (strEdt.isEmpty() || strEdt.length() > 1 && Integer.parseInt(strEdt) == 0) {
                        viewHolder.edtBCSY.setText("0");
                        viewHolder.edtBCSY.setSelection(1);
                    } else if ("0".equals(strEdt.substring(0, 1)) && Integer.parseInt(strEdt) != 0) {
                        viewHolder.edtBCSY.setText(Util.objectTostring(Integer.valueOf(Integer.parseInt(strEdt))));
                        viewHolder.edtBCSY.setSelection(viewHolder.edtBCSY.getText().length());
                    }

                    ((SHHS004) mContext).getTotalInfo();
                }
            });
            // When this row is the stored index, focus goes to BCSY in mode 0 and to BCHS in modes
            // 1 and 2, with the cursor at the end of the text.
            if (index == (itemPosition)) {

                if (intQFBS == 0) {
                    viewHolder.edtBCSY.requestFocus();
                    viewHolder.edtBCSY.setSelection(viewHolder.edtBCSY.getText().length());
                } else if (intQFBS ==1) {
                    viewHolder.edtBCHS.requestFocus();
                    viewHolder.edtBCHS.setSelection(viewHolder.edtBCHS.getText().length());
                } else if (intQFBS == 2) {
                    viewHolder.edtBCHS.requestFocus();
                    viewHolder.edtBCHS.setSelection(viewHolder.edtBCHS.getText().length());
                }
            }

            // ZMQS is recomputed on every bind as LCHS + LCSY + BCHSSL + BCSYSL, each read with
            // intValue, so 2 + 3 + 4 + 1 stores 10; all four counts must be non-null here.
            entity.setZMQS(BigInteger.valueOf(entity.getLCHS().intValue() + entity.getLCSY().intValue() + entity.getBCHSSL().intValue() + entity.getBCSYSL().intValue()));
            viewHolder.txtZMQS.setText(Util.objectTostring(entity.getZMQS()));
            viewHolder.edtWHSSL.setText(Util.objectTostring(entity.getWHS()));
            viewHolder.edtWHSSL.setShowSoftInputOnFocus(false); //关闭软键盘的弹出
            viewHolder.edtWHSSL.clearFocus();

            // The WHSSL tags hold the negated index: itemPosition 5 gives position 2 and tag -2.
            // For mData index 0 the tag is 0, the same as a BCHS tag, so the handlers rely on
            // editingTxtZMQS rather than the sign to spot WHSSL.
            viewHolder.edtWHSSL.setTag(TAG_POSITION, -position);
            viewHolder.edtWHSSL.setTag(-position);
            viewHolder.edtWHSSL.setTag(TAG_BUTTON, "WHSSL");
            // Same flow as the other two field handlers, but the previous-field check also
            // branches on mode, and the active set records txtZMQS.
            viewHolder.edtWHSSL.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    // 将拼音键盘先从屏幕底部弹出。 再将系统键盘遮盖

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        hideSoftInputFromWindow();
                        //切换输入框，检查上次输入框的数据是否合法
                        if (editingEdtSL != null) {
                            // Same WHSSL-previous branch as in the BCHS handler: the negated tag
                            // finds the entity, and the check result picks the field to reset.
                            if (editingTxtZMQS != null) {
                                CRKMXB entityFor = mData.get(-(int) editingEdtSL.getTag());
                                if (!((SHHS004) mContext).edtWHSSLCheck(editingEdtSL)) {
                                    editingEdtWHSSL.setText(Util.objectTostring(entityFor.getWHS()));
                                } else {
                                    if ( intQFBS == 0) {
                                        editingEdtBCHSSL.setText(Util.objectTostring(entityFor.getBCHSSL()));
                                    } else if (intQFBS == 1) {
                                        editingEdtBCSYSL.setText(Util.objectTostring(entityFor.getBCSYSL()));
                                    } else if (intQFBS == 2) {
                                        editingEdtWHSSL.setText(Util.objectTostring(entityFor.getWHS()));
                                    }
                                    editingTxtZMQS.setText(Util.objectTostring(entityFor.getZMQS()));
                                }
                            } else {
                                // The previous field was BCHS or BCSY. In mode 0 a failed check
                                // resets BCSY and a passing one resets BCHS; mode 1 does the
                                // reverse; mode 2 rewrites nothing here.
                                if ( intQFBS == 0) {
                                    CRKMXB entityFor = mData.get((int) editingEdtSL.getTag());
                                    if (!((SHHS004) mContext).edtSLCheck(editingEdtSL)) {
                                        editingEdtBCSYSL.setText(Util.objectTostring(entityFor.getBCSYSL()));
                                    } else {
                                        editingEdtBCHSSL.setText(Util.objectTostring(entityFor.getBCHSSL()));
                                    }
                                }
                                else if (intQFBS == 1) {
                                    CRKMXB entityFor = mData.get((int) editingEdtSL.getTag());
                                    if (!((SHHS004) mContext).edtSLCheck(editingEdtSL)) {
                                        editingEdtBCHSSL.setText(Util.objectTostring(entityFor.getBCHSSL()));
                                    } else {
                                        editingEdtBCSYSL.setText(Util.objectTostring(entityFor.getBCSYSL()));
                                    }
                                }
                            }

                        }

                        ((SHHS004) mContext).setCanScanCode(false);
                        // A non-null txtZMQS in the active set marks WHSSL as the field being
                        // edited for the next switch or row tap; the activity gets it through
                        // setEdtWHSSL.
                        editingEdtSL = viewHolder.edtWHSSL;
                        Log.e("Test1", "editingEdtSL:" + String.valueOf(editingEdtSL));
                        editingEdtBCHSSL = viewHolder.edtBCHS;
                        editingEdtBCSYSL = viewHolder.edtBCSY;
                        editingEdtWHSSL = viewHolder.edtWHSSL;
                        editingTxtZMQS = viewHolder.txtZMQS;
                        ((SHHS004) mContext).setEdtWHSSL(viewHolder.edtWHSSL);
                        //判断是否需要移动
                        if (lyBottom.getTop() != lyCamera.getTop()){
                            int toY = 0;
                            // Same distances as the other handlers, negated inside the animation
                            // constructor, and without the 1 pixel isNotClear shift.
                            toY = ((RelativeLayout.LayoutParams)lyBottom.getLayoutParams()).topMargin == 0 ? lyCamera.getHeight() : lyHandMovement.getHeight();
                            TranslateAnimation ttAnimation = new TranslateAnimation(0, 0, 0, -toY);// 上移
                            ttAnimation.setDuration(400);
                            ttAnimation.setRepeatCount(0);//动画的反复次数
                            ttAnimation.setFillAfter(true);//当设置为true，该动画转化在动画结束后被应用
                            lyBottom.startAnimation(ttAnimation);
                            ttAnimation.setAnimationListener(inpuEdtSLtAnimationListener);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 将拼音键盘显示
                                    KeyboardUtil keyboardUtil = new KeyboardUtil(mContext);
                                    keyboardUtil.showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                                }
                            }, 400);
                        } else {
                            // 将拼音键盘显示
                            KeyboardUtil keyboardUtil = new KeyboardUtil(mContext);
                            keyboardUtil.showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                        }

                        // A WHSSL tap clears index and keeps the negated list position (tag minus 3) in whsIndex, so only
                        // this field regains focus after a rebind.
                        index = -1;
                        whsIndex = (int) (v.getTag()) - 3;
                        // Example: tag -2, from itemPosition 5, gives whsIndex -5, which matches
                        // -itemPosition when row 5 is bound again.
                        v.setFocusable(true);
                        v.setFocusableInTouchMode(true);
                    }

                    return false;
                }
            });

            // Added once per holder, like the other watchers, and it reads the holder's current
            // WHSSL field.
            if (firstBind) viewHolder.edtWHSSL.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same normalization as the BCSY watcher, applied to WHSSL.
                    String strEdt = Util.objectTostring(viewHolder.edtWHSSL.getText()).trim();
                    if (strEdt.isEmpty() || strEdt.length() > 1 && Integer.parseInt(strEdt) == 0) {
                        viewHolder.edtWHSSL.setText("0");
                        viewHolder.edtWHSSL.setSelection(1);
                    } else if ("0".equals(strEdt.substring(0, 1)) && Integer.parseInt(strEdt) != 0) {
                        viewHolder.edtWHSSL.setText(Util.objectTostring(Integer.valueOf(Integer.parseInt(strEdt))));
                        viewHolder.edtWHSSL.setSelection(viewHolder.edtWHSSL.getText().length());
                    }

                    ((SHHS004) mContext).getTotalInfo();
                }
            });
            // -itemPosition is never positive, so the reset value 1 matches no row. Only a row
            // whose negated list position was stored in whsIndex gets focus back.
            if (whsIndex == (-itemPosition)) {
                viewHolder.edtWHSSL.requestFocus();
                viewHolder.edtWHSSL.setSelection(viewHolder.edtWHSSL.getText().length());
            }

            // Click listeners are replaced on each bind and capture this bind's entity. Each moves
            // one unit, and getTotalInfo then refreshes the totals.
            viewHolder.btnBCHSSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBCHSSLBySubOrPlus(entity, viewHolder, false);
                    ((SHHS004) mContext).getTotalInfo();
                }
            });
            viewHolder.btnBCHSPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBCHSSLBySubOrPlus(entity, viewHolder, true);
                    ((SHHS004) mContext).getTotalInfo();
                }
            });
            viewHolder.btnBCSYSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBCSYSLBySubOrPlus(entity, viewHolder, false);
                    ((SHHS004) mContext).getTotalInfo();
                }
            });
            viewHolder.btnBCSYPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBCSYSLBySubOrPlus(entity, viewHolder, true);
                    ((SHHS004) mContext).getTotalInfo();
                }
            });
            // The WHSSL buttons change no count in mode 2, but they still rewrite the fields and
            // ZMQS.
            viewHolder.btnWHSSLSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWHSSLBySubOrPlus(entity, viewHolder, false);
                    ((SHHS004) mContext).getTotalInfo();
                }
            });
            viewHolder.btnWHSSLPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWHSSLBySubOrPlus(entity, viewHolder, true);
                    ((SHHS004) mContext).getTotalInfo();
                }
            });

            //是否需要消毒
            if (haveMJPHQX && Util.objectTostring(entity.getIs_sterilization()).equals("1")) {

                // The button shows only when haveMJPHQX is set, Is_sterilization reads "1" and the
                // sterilization_number list is non-empty.
                if (entity.getSterilization_number() != null && entity.getSterilization_number().size() > 0) {
                    viewHolder.btnMJ.setVisibility(View.VISIBLE);

                    // Sums qty over the recycle list and compares it with BCHSSL, then does the
                    // same for the use list and BCSYSL, with null counts read as 0. Recycle
                    // quantities 2 and 3 with BCHSSL 5, and an empty use list with BCSYSL 0, give
                    // green; BCSYSL 1 would give red.
                    List<SterilizationNumber> sterilization_bchs = entity.getRecycle_sterilization_number();
                    long bchs_qty = 0;
                    if (sterilization_bchs != null && sterilization_bchs.size() > 0) {
                        for (SterilizationNumber number : sterilization_bchs) {
                            bchs_qty += number.getQty();
                        }
                    }
                    boolean equals_bchs = bchs_qty == (entity.getBCHSSL() == null ? 0 : entity.getBCHSSL().intValue());
                    List<SterilizationNumber> sterilization_bcsy = entity.getUse_sterilization_number();
                    long bcsy_qty = 0;
                    if (sterilization_bcsy != null && sterilization_bcsy.size() > 0) {
                        for (SterilizationNumber number : sterilization_bcsy) {
                            bcsy_qty += number.getQty();
                        }
                    }
                    boolean equals_bcsy = bcsy_qty == (entity.getBCSYSL() == null ? 0 : entity.getBCSYSL().intValue());
                    boolean equals = equals_bchs && equals_bcsy;
                    viewHolder.btnMJ.setBackgroundResource(equals ? R.drawable.bg_green_gradient_corner_10dp : R.drawable.bg_red_gradient_corner_10dp);
                    viewHolder.btnMJ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the dialog only when BCHSSL or BCSYSL is non-null and
                            // non-zero; otherwise it shows a toast and does nothing else.
                            if ((entity.getBCHSSL() != null && entity.getBCHSSL().compareTo(BigInteger.ZERO) != 0) || (entity.getBCSYSL() != null && entity.getBCSYSL().compareTo(BigInteger.ZERO) != 0)) {

                                // The result comes back to SHHS004 under request code 1024. The
                                // three list casts require each list to be an ArrayList or null.
                                Intent intent = new Intent(mContext, GTYW021.class);
                                intent.putExtra("DDLX", "2");
                                intent.putExtra("SPID", entity.getSPID().toString());
                                intent.putExtra("SPBH", entity.getSPBH());
                                intent.putExtra("SPPHID", entity.getSPPHID().toString());
                                intent.putExtra("SPPH", entity.getSPPH());
                                intent.putExtra("BCHSSL", entity.getBCHSSL() == null ? 0 : entity.getBCHSSL().intValue());
                                intent.putExtra("BCSYSL", entity.getBCSYSL() == null ? 0 : entity.getBCSYSL().intValue());
                                intent.putExtra("sterilization_bchs", (ArrayList<SterilizationNumber>) entity.getRecycle_sterilization_number());
                                intent.putExtra("sterilization_bcsy", (ArrayList<SterilizationNumber>) entity.getUse_sterilization_number());
                                intent.putExtra("sterilization_choose", (ArrayList<SterilizationNumber>) entity.getSterilization_number());
                                ((SHHS004) mContext).startActivityForResult(intent, 1024);


                            } else {
                                ToastUtil.showToast("请先将该商品入库");
                            }
                        }
                    });
                } else {
                    viewHolder.btnMJ.setVisibility(View.GONE);
                }
            } else {
                viewHolder.btnMJ.setVisibility(View.GONE);
            }
        }
    }

    //点击加减加1或减1
    private void setBCHSSLBySubOrPlus(CRKMXB entity, SHHS004ViewHolder viewHolder, boolean bolType) {
        // Moves one unit between BCHSSL and a partner count: WHS in mode 2, BCSYSL otherwise.
        // Minus takes from BCHSSL and plus gives to it, each only when the source is above 0. In
        // mode 0 with BCHSSL 3 and BCSYSL 1, minus gives 2 and 2, plus gives 4 and 0, and a second
        // plus then does nothing.
        if (!bolType) {
            if (entity.getBCHSSL().intValue() > 0) {
                entity.setBCHSSL(BigInteger.valueOf(entity.getBCHSSL().intValue() - 1));
                if (intQFBS == 2) {
                    entity.setWHS(BigInteger.valueOf(entity.getWHS().intValue() + 1));
                } else {
                    entity.setBCSYSL(BigInteger.valueOf(entity.getBCSYSL().intValue() + 1));
                }
            }
        } else {
            if (intQFBS == 2) {
                if (entity.getWHS().intValue() > 0) {
                    entity.setBCHSSL(BigInteger.valueOf(entity.getBCHSSL().intValue() + 1));
                    entity.setWHS(BigInteger.valueOf(entity.getWHS().intValue() - 1));
                }
            } else {
                if (entity.getBCSYSL().intValue() > 0) {
                    entity.setBCHSSL(BigInteger.valueOf(entity.getBCHSSL().intValue() + 1));
                    entity.setBCSYSL(BigInteger.valueOf(entity.getBCSYSL().intValue() - 1));
                }
            }
        }

        // Each setText re-enters that field's TextWatcher, which normalizes the text and calls
        // getTotalInfo, before the click handler calls getTotalInfo once more.
        viewHolder.edtBCHS.setText(Util.objectTostring(entity.getBCHSSL()));
        viewHolder.edtBCSY.setText(Util.objectTostring(entity.getBCSYSL()));
        viewHolder.edtWHSSL.setText(Util.objectTostring(entity.getWHS()));
        // In modes 0 and 1 a move between BCHSSL and BCSYSL leaves ZMQS unchanged. In mode 2, WHS
        // is not part of the sum, so minus lowers ZMQS by 1 and plus raises it by 1.
        entity.setZMQS(BigInteger.valueOf(entity.getLCHS().intValue() + entity.getLCSY().intValue() + entity.getBCHSSL().intValue() + entity.getBCSYSL().intValue()));
        viewHolder.txtZMQS.setText(Util.objectTostring(entity.getZMQS()));

        // Recolours the button with the same sum comparison as setItemData; this path shows the
        // button without checking the sterilization_number list.
        if (haveMJPHQX && Util.objectTostring(entity.getIs_sterilization()).equals("1")) {
            viewHolder.btnMJ.setVisibility(View.VISIBLE);
            List<SterilizationNumber> sterilization_bchs = entity.getRecycle_sterilization_number();
            long bchs_qty = 0;
            if (sterilization_bchs != null && sterilization_bchs.size() > 0) {
                for (SterilizationNumber number : sterilization_bchs) {
                    bchs_qty += number.getQty();
                }
            }
            boolean equals_bchs = bchs_qty == (entity.getBCHSSL() == null ? 0 : entity.getBCHSSL().intValue());
            List<SterilizationNumber> sterilization_bcsy = entity.getUse_sterilization_number();
            long bcsy_qty = 0;
            if (sterilization_bcsy != null && sterilization_bcsy.size() > 0) {
                for (SterilizationNumber number : sterilization_bcsy) {
                    bcsy_qty += number.getQty();
                }
            }
            boolean equals_bcsy = bcsy_qty == (entity.getBCSYSL() == null ? 0 : entity.getBCSYSL().intValue());
            boolean equals = equals_bchs && equals_bcsy;
            viewHolder.btnMJ.setBackgroundResource(equals ? R.drawable.bg_green_gradient_corner_10dp : R.drawable.bg_red_gradient_corner_10dp);
        } else {
            viewHolder.btnMJ.setVisibility(View.GONE);
        }
    }

    /**
     * The same as setBCHSSLBySubOrPlus with BCSYSL as the moving count; its partner is WHS in mode
     * 2 and BCHSSL otherwise. With BCSYSL 0, minus changes nothing.
     */
    private void setBCSYSLBySubOrPlus(CRKMXB entity, SHHS004ViewHolder viewHolder, boolean bolType) {
        if (!bolType) {
            if (entity.getBCSYSL().intValue() > 0) {
                entity.setBCSYSL(BigInteger.valueOf(entity.getBCSYSL().intValue() - 1));
                if (intQFBS == 2) {
                    entity.setWHS(BigInteger.valueOf(entity.getWHS().intValue() + 1));
                } else {
                    entity.setBCHSSL(BigInteger.valueOf(entity.getBCHSSL().intValue() + 1));
                }
            }
        } else {
            if (intQFBS == 2) {
                if (entity.getWHS().intValue() > 0) {
                    entity.setBCSYSL(BigInteger.valueOf(entity.getBCSYSL().intValue() + 1));
                    entity.setWHS(BigInteger.valueOf(entity.getWHS().intValue() - 1));
                }
            } else {
                if (entity.getBCHSSL().intValue() > 0) {
                    entity.setBCSYSL(BigInteger.valueOf(entity.getBCSYSL().intValue() + 1));
                    entity.setBCHSSL(BigInteger.valueOf(entity.getBCHSSL().intValue() - 1));
                }
            }
        }

        // All three fields are rewritten from the entity, so both sides of the move show, and each
        // setText runs that field's watcher.
        viewHolder.edtBCSY.setText(Util.objectTostring(entity.getBCSYSL()));
        viewHolder.edtBCHS.setText(Util.objectTostring(entity.getBCHSSL()));
        viewHolder.edtWHSSL.setText(Util.objectTostring(entity.getWHS()));
        entity.setZMQS(BigInteger.valueOf(entity.getLCHS().intValue() + entity.getLCSY().intValue() + entity.getBCHSSL().intValue() + entity.getBCSYSL().intValue()));
        viewHolder.txtZMQS.setText(Util.objectTostring(entity.getZMQS()));

        if (haveMJPHQX && Util.objectTostring(entity.getIs_sterilization()).equals("1")) {
            viewHolder.btnMJ.setVisibility(View.VISIBLE);
            List<SterilizationNumber> sterilization_bchs = entity.getRecycle_sterilization_number();
            long bchs_qty = 0;
            if (sterilization_bchs != null && sterilization_bchs.size() > 0) {
                for (SterilizationNumber number : sterilization_bchs) {
                    bchs_qty += number.getQty();
                }
            }
            boolean equals_bchs = bchs_qty == (entity.getBCHSSL() == null ? 0 : entity.getBCHSSL().intValue());
            List<SterilizationNumber> sterilization_bcsy = entity.getUse_sterilization_number();
            long bcsy_qty = 0;
            if (sterilization_bcsy != null && sterilization_bcsy.size() > 0) {
                for (SterilizationNumber number : sterilization_bcsy) {
                    bcsy_qty += number.getQty();
                }
            }
            boolean equals_bcsy = bcsy_qty == (entity.getBCSYSL() == null ? 0 : entity.getBCSYSL().intValue());
            boolean equals = equals_bchs && equals_bcsy;
            viewHolder.btnMJ.setBackgroundResource(equals ? R.drawable.bg_green_gradient_corner_10dp : R.drawable.bg_red_gradient_corner_10dp);
        } else {
            viewHolder.btnMJ.setVisibility(View.GONE);
        }
    }

    /**
     * Minus moves one unit from WHS into BCHSSL in mode 0 or BCSYSL in mode 1; plus pulls one back
     * from that count. Each happens only when its source is above 0, and mode 2 leaves the counts
     * alone. In mode 0 with WHS 2 and BCHSSL 5, minus gives 1 and 6, and ZMQS rises by 1.
     */
    private void setWHSSLBySubOrPlus(CRKMXB entity, SHHS004ViewHolder viewHolder, boolean bolType) {
        if (!bolType) {
            if (entity.getWHS().intValue() > 0 && intQFBS != 2) {
                entity.setWHS(BigInteger.valueOf(entity.getWHS().intValue() - 1));
                if (intQFBS == 0) {
                    entity.setBCHSSL(BigInteger.valueOf(entity.getBCHSSL().intValue() + 1));
                } else if (intQFBS == 1) {
                    entity.setBCSYSL(BigInteger.valueOf(entity.getBCSYSL().intValue() + 1));
                }
            }
        } else {
            if (intQFBS == 0) {
                if (entity.getBCHSSL().intValue() > 0) {
                    entity.setWHS(BigInteger.valueOf(entity.getWHS().intValue() + 1));
                    entity.setBCHSSL(BigInteger.valueOf(entity.getBCHSSL().intValue() - 1));
                }
            } else if (intQFBS == 1) {
                if (entity.getBCSYSL().intValue() > 0) {
                    entity.setWHS(BigInteger.valueOf(entity.getWHS().intValue() + 1));
                    entity.setBCSYSL(BigInteger.valueOf(entity.getBCSYSL().intValue() - 1));
                }
            }
        }

        // The fields and ZMQS are rewritten even when no count moved, and each setText runs that
        // field's watcher as in the other two methods.
        viewHolder.edtWHSSL.setText(Util.objectTostring(entity.getWHS()));
        viewHolder.edtBCHS.setText(Util.objectTostring(entity.getBCHSSL()));
        viewHolder.edtBCSY.setText(Util.objectTostring(entity.getBCSYSL()));
        entity.setZMQS(BigInteger.valueOf(entity.getLCHS().intValue() + entity.getLCSY().intValue() + entity.getBCHSSL().intValue() + entity.getBCSYSL().intValue()));
        viewHolder.txtZMQS.setText(Util.objectTostring(entity.getZMQS()));

        if (haveMJPHQX && Util.objectTostring(entity.getIs_sterilization()).equals("1")) {
            viewHolder.btnMJ.setVisibility(View.VISIBLE);
            List<SterilizationNumber> sterilization_bchs = entity.getRecycle_sterilization_number();
            long bchs_qty = 0;
            if (sterilization_bchs != null && sterilization_bchs.size() > 0) {
                for (SterilizationNumber number : sterilization_bchs) {
                    bchs_qty += number.getQty();
                }
            }
            boolean equals_bchs = bchs_qty == (entity.getBCHSSL() == null ? 0 : entity.getBCHSSL().intValue());
            List<SterilizationNumber> sterilization_bcsy = entity.getUse_sterilization_number();
            long bcsy_qty = 0;
            if (sterilization_bcsy != null && sterilization_bcsy.size() > 0) {
                for (SterilizationNumber number : sterilization_bcsy) {
                    bcsy_qty += number.getQty();
                }
            }
            boolean equals_bcsy = bcsy_qty == (entity.getBCSYSL() == null ? 0 : entity.getBCSYSL().intValue());
            boolean equals = equals_bchs && equals_bcsy;
            viewHolder.btnMJ.setBackgroundResource(equals ? R.drawable.bg_green_gradient_corner_10dp : R.drawable.bg_red_gradient_corner_10dp);
        } else {
            viewHolder.btnMJ.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the system IME for the focused view's window. It does nothing when the IME is inactive
     * or there is no focused view or window token. HIDE_NOT_ALWAYS leaves a keyboard that was
     * opened with SHOW_FORCED.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && ((SHHS004) mContext).getCurrentFocus() != null) {
            if (((SHHS004) mContext).getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(((SHHS004) mContext).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
