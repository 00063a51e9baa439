/*
 * Adapter that binds a sectioned list in the hosting BHRK003 activity, where each section is one
 * RKModel and each row is one of its SPDetail entries, with the section header drawn inside every
 * row view. Rows show either an editable quantity box or a read-only layout listing unique codes,
 * and open the delete dialog, the sterilization-batch screen (GTYW019) and the unique-code screen.
 * Tapping a quantity box slides the bottom panel up with a TranslateAnimation and opens a custom
 * keyboard; tapping a row slides it back and validates the pending edit. The adapter shares the
 * editing box, section and row with the activity through its setters, and every context cast
 * assumes the context is a BHRK003.
 */
package com.ixrirex.firstgrid.activity.bhrk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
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
import com.ixrirex.firstgrid.activity.gtyw.GTYW019;
import com.ixrirex.firstgrid.activity.gtyw.UniqueCodeActivity;
import com.ixrirex.firstgrid.activity.gtyw.UniqueCodeRecord;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.RKModel;
import com.ixrirex.firstgrid.model.tablemodel.SPDetail;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGKeyBoardView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BHRK003ListViewAdapter extends SectionAdapter {
    /**
     * Per-section row counts; setItemData sums the entries for sections before the current one to
     * turn a flat list position into an index within that section's SPDetail list.
     */
    private Map<Integer, Integer> mSectionPositionMap;
    private List<RKModel> mData;
    private Context mContext;
    private ViewGroup mSectionContainer;
    private RelativeLayout lyBottom;
    private BaseNavigationViewNew baseNavigationView;
    private SectionListView lvContent;
    private RelativeLayout lyCamera;
    private RelativeLayout lyHandMovement;
    private RelativeLayout lyBottomSLView;
    private FGKeyBoardView keyboardView;
    /**
     * Set when the collapse animation starts and cleared only in
     * hidKeyboardAnimationListener.onAnimationEnd, so repeated row touches during the 400 ms slide
     * do not start a second animation.
     */
    private boolean isAnimating;
    /**
     * Quantity box being edited, with its section index and row-within-section index; the three
     * are null/-1 together when nothing is being edited and are mirrored into the activity on each
     * new edit.
     */
    private FGEditText editingEdtSL;
    private int editingEdtSection;
    private int editingEdtRow;
    /**
     * Flat list position of the row whose quantity box should regain focus on the next bind; -1
     * means no row.
     */
    private int index;
    /**
     * The text watcher currently attached to each quantity box, so a rebind replaces it.
     */
    private Map<FGEditText, TextWatcher> edtSLWatchers = new HashMap<>();
    /**
     * Its DDLX value decides whether the WQJXS lines are shown and is passed on to GTYW019.
     */
    private DDB ddb;
    private boolean haveMJPHQX = false;   //是否有灭菌批号权限

    /**
     * Looks up the bottom panel, its sibling panels, the list and the keyboard view once from the
     * activity, so the context passed in must be a BHRK003 with these views already inflated, or
     * the casts fail.
     */
    public BHRK003ListViewAdapter(Map<Integer, Integer> sectionPositionMap, List<RKModel> data, Context context, ViewGroup sectionContainer, DDB ddb, boolean haveMJPHQX) {
        super(sectionPositionMap);
        this.mSectionPositionMap = sectionPositionMap;
        mSectionContainer = sectionContainer;
        this.mData = data;
        this.mContext = context;
        // Starts with no row marked for refocusing.
        index = -1;
        // 取底部滚动View
        lyBottom = (RelativeLayout) ((BHRK003) mContext).findViewById(R.id.ly_bottom);
        lyCamera = (RelativeLayout) ((BHRK003) mContext).findViewById(R.id.ly_camera);
        lyHandMovement = (RelativeLayout) ((BHRK003) mContext).findViewById(R.id.ly_handMovement);
        lyBottomSLView = (RelativeLayout) ((BHRK003) mContext).findViewById(R.id.ly_bottomSLView);
        baseNavigationView = (BaseNavigationViewNew) ((BHRK003) mContext).findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        lvContent = (SectionListView) ((BHRK003) mContext).findViewById(R.id.lv_content);
        keyboardView = (FGKeyBoardView) ((BHRK003) mContext).findViewById(R.id.keyboard_view);
        this.ddb = ddb;
        this.haveMJPHQX = haveMJPHQX;
    }

    /**
     * Lets the activity choose which flat position gets focus and its raw count on the next
     * rebind.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected View getView(final int section, final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their holder in the view tag, so inflation and view lookup happen
        // only once per row view.
        final BHRK003ViewHolder viewHolder;//视图容器类
        if (convertView == null) { //如果当前被显示的convertView为空
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bhrk003item001, null);
            viewHolder = new BHRK003ViewHolder(convertView); //创建视图容器
            convertView.setTag(viewHolder); //设置当前列为viewHolder
        } else {
            viewHolder = (BHRK003ViewHolder) convertView.getTag();
        }
        // A fresh touch listener is set on each bind because it captures this bind's section and
        // position.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The bottom panel's top equals the camera panel's top only after the edit
                // animation has raised it, so this branch runs only while a quantity edit is open
                // and no slide is in progress.
                if (lyBottom.getTop() == lyCamera.getTop() && !isAnimating) {
                    isAnimating = true;
                    Animation animation = null;
                    if (((BHRK003) mContext).isBolInputModel()) {
                        // Slides the panel back down by the height it was raised by: the camera
                        // panel in input mode, otherwise the hand-movement panel.
                        animation = new TranslateAnimation(0, 0, 0, lyCamera.getHeight());
                    } else {
                        animation = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight());
                    }
                    // 设置动画持续时间
                    animation.setDuration(400);
                    // 设置动画的重复次数
                    animation.setRepeatCount(0);
                    // 动画执行完后是否停留在执行完的状态
                    animation.setFillAfter(true);
                    // 开始执行动画
                    lyBottom.startAnimation(animation);
                    // The listener restores the final layout margins and clears isAnimating when
                    // the slide ends.
                    animation.setAnimationListener(hidKeyboardAnimationListener);
                    keyboardView.setVisibility(View.GONE);
                    ((BHRK003) mContext).edtSLCheck(editingEdtSL, editingEdtSection, editingEdtRow);//避免商品数量编辑了没有按确定键关闭键盘，直接点击空白导致的不进行数量修改数据的校验
                    editingEdtSL = null;
                    editingEdtSection = -1;
                    editingEdtRow = -1;
                    // Rebinds every row so the closed box shows its "x"-prefixed count again.
                    notifyDataSetChanged();
                    // 让布局中的第一个EditText失去焦点
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    // Stops the rebind from refocusing the row that was being edited.
                    index=-1;

                }
                // Returning false leaves the touch for the row's normal handling.
                return false;
            }
        });

        // A recycled view may still be scrolled to show its slide buttons, so each bind resets it
        // to the closed state.
        viewHolder.lyItem.scrollTo(0, 0);//复位视图容器，隐藏右滑按钮
        viewHolder.lySlideButtons.setVisibility(View.INVISIBLE);
        //根据section和position获取数据填充到item布局
        setItemData(section, position, viewHolder);

        return convertView;
    }

    // 获取正在执行页面选取动画的段索引
    private int getActivityPickingSection(){
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isActivityPicking()){
                return i;
            }
        }
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes mData directly, so the argument is used as a section index.
        return mData.get(position);
    }

    private void setItemData(final int section, final int position, final BHRK003ViewHolder viewHolder) {
        // 填充item布局
        final RKModel rkModel = mData.get(section);
        // A section with no items hides the row body, but the header below is still filled in for
        // it.
        if (mData.get(section).getSPDetail().size() == 0) {
            viewHolder.lyCenter.setVisibility(View.GONE);
        }else {
            viewHolder.lyCenter.setVisibility(View.VISIBLE);
            // Example: with 3 rows in section 0 and 2 in section 1, flat position 4 in section 1
            // gives offSet 3 and itemPosition 1, the second SPDetail of that section.
            int offSet = 0;
            for (int i = 0; i < section; i++) {
                offSet = offSet + mSectionPositionMap.get(i);
            }
            final int itemPosition = position - offSet;
            final SPDetail spDetail = mData.get(section).getSPDetail().get(itemPosition);
            // Only the first row of a section gets the top spacer, so sections are separated
            // without doubling the gap between rows.
            if (itemPosition == 0) {
                viewHolder.vTopSpace.setVisibility(View.VISIBLE);
            }else{
                viewHolder.vTopSpace.setVisibility(View.GONE);
            }
            viewHolder.vBottomSpace.setVisibility(View.VISIBLE);

            // Rows with no unique codes get the editable quantity layout; rows with codes get the
            // read-only layout.
            if (null == spDetail.getUniqueCodeList() || spDetail.getUniqueCodeList().size() <= 0){
                viewHolder.layoutEdit.setVisibility(View.VISIBLE);
                viewHolder.layoutShow.setVisibility(View.GONE);
                // Clears any listener left from a previous bind of this recycled view.
                viewHolder.tvUniqueCodeRecord.setOnClickListener(null);
            } else {
                viewHolder.layoutEdit.setVisibility(View.GONE);
                viewHolder.layoutShow.setVisibility(View.VISIBLE);

                // 最多显示前20个唯一码
                StringBuffer sb = new StringBuffer();
                // Joins at most the first 20 codes with ", "; with 25 codes only codes 0 to 19 are
                // shown, and with 3 codes the loop breaks after the third.
                for (int i = 0; i < 20; i++) {
                    if (i < spDetail.getUniqueCodeList().size()) {
                        if (i != 0) {
                            sb.append(", ");
                        }
                        sb.append(spDetail.getUniqueCodeList().get(i).getCode());
                    } else {
                        break;
                    }
                }
                viewHolder.tvUniqueCodeRecord.setText(sb.toString());
                viewHolder.tvUniqueCodeRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked row's codes go first in the list, each tagged with its
                        // section's KWID and the row's goods and batch fields.
                        ArrayList<UniqueCodeRecord> uniqueCodeRecordList = new ArrayList<>();
                        for (int j = 0; j < spDetail.getUniqueCodeList().size(); j++) {
                            UniqueCodeRecord uniqueCodeRecord = new UniqueCodeRecord();
                            uniqueCodeRecord.setKWID(rkModel.getKWID());
                            uniqueCodeRecord.setSPID(spDetail.getSPID());
                            uniqueCodeRecord.setSPBH(spDetail.getSPBH());
                            uniqueCodeRecord.setSPPHID(spDetail.getSPPHID());
                            uniqueCodeRecord.setSPPH(spDetail.getSPPH());
                            uniqueCodeRecord.setUniqueCode(spDetail.getUniqueCodeList().get(j));
                            uniqueCodeRecordList.add(uniqueCodeRecord);
                        }
                        // Then the codes of every other row in every section are appended,
                        // skipping the clicked row, already added above, and rows without codes.
                        for (int j = 0; j < mData.size(); j++) {
                            for (int k = 0; k < mData.get(j).getSPDetail().size(); k++) {
                                if (j == section && k == itemPosition) {
                                    continue;
                                }
                                if (mData.get(j).getSPDetail().get(k).getUniqueCodeList() == null || mData.get(j).getSPDetail().get(k).getUniqueCodeList().size() <= 0) {
                                    continue;
                                }
                                for (int l = 0; l < mData.get(j).getSPDetail().get(k).getUniqueCodeList().size(); l++) {
                                    UniqueCodeRecord uniqueCodeRecord = new UniqueCodeRecord();
                                    uniqueCodeRecord.setKWID(mData.get(j).getKWID());
                                    uniqueCodeRecord.setSPID(mData.get(j).getSPDetail().get(k).getSPID());
                                    uniqueCodeRecord.setSPBH(mData.get(j).getSPDetail().get(k).getSPBH());
                                    uniqueCodeRecord.setSPPHID(mData.get(j).getSPDetail().get(k).getSPPHID());
                                    uniqueCodeRecord.setSPPH(mData.get(j).getSPDetail().get(k).getSPPH());
                                    uniqueCodeRecord.setUniqueCode(mData.get(j).getSPDetail().get(k).getUniqueCodeList().get(l));
                                    uniqueCodeRecordList.add(uniqueCodeRecord);
                                }
                            }
                        }
                        // The result comes back to BHRK003's onActivityResult with request code
                        // 1216; SPID and SPPHID are sent as strings.
                        Intent intent = new Intent(mContext, UniqueCodeActivity.class);
                        intent.putExtra("SPID", spDetail.getSPID().toString());
                        intent.putExtra("SPPHID", spDetail.getSPPHID().toString());
                        intent.putExtra("unique_code_record", uniqueCodeRecordList);
                        ((BHRK003)mContext).startActivityForResult(intent, 1216);
                    }
                });
            }
            // Both the edit and the show layouts get the same text, so either one is correct
            // whichever is visible.
            viewHolder.tvSPBH.setText(mContext.getString(R.string.GoodsCodeNum) + Util.objectTostring(spDetail.getSPBH()));
            viewHolder.tvSPPH.setText(mContext.getString(R.string.phwz) + Util.objectTostring(spDetail.getSPPH()));
            // The count is shown with an "x" prefix while not editing; the touch handler replaces
            // it with the bare number when editing starts.
            viewHolder.edtSL.setText("x" + Util.objectTostring(spDetail.getSPCount()));
            viewHolder.tvPPMC.setText(mContext.getString(R.string.ppwz) + Util.objectTostring(spDetail.getPPMC()));

            viewHolder.tvSPBHShow.setText(mContext.getString(R.string.GoodsCodeNum) + Util.objectTostring(spDetail.getSPBH()));
            viewHolder.tvSPPHShow.setText(mContext.getString(R.string.phwz) + Util.objectTostring(spDetail.getSPPH()));
            viewHolder.tvSLShow.setText("x" + Util.objectTostring(spDetail.getSPCount()));
            viewHolder.tvPPMCShow.setText(mContext.getString(R.string.ppwz) + Util.objectTostring(spDetail.getPPMC()));

            // WQJXS lines are shown only when DDLX is "5", "7" or "8"; otherwise the text is reset
            // to the bare label and hidden, so a recycled row carries no old name.
            if (ddb.getDDLX().equals("5") || ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                viewHolder.tvWQJXS.setText(mContext.getString(R.string.wqjxs_tag) + Util.objectTostring(spDetail.getWQJXSMC()));
                viewHolder.tvWQJXSShow.setText(mContext.getString(R.string.wqjxs_tag) + Util.objectTostring(spDetail.getWQJXSMC()));
                viewHolder.tvWQJXS.setVisibility(View.VISIBLE);
                viewHolder.tvWQJXSShow.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvWQJXS.setText(mContext.getString(R.string.wqjxs_tag));
                viewHolder.tvWQJXSShow.setText(mContext.getString(R.string.wqjxs_tag));
                viewHolder.tvWQJXS.setVisibility(View.GONE);
                viewHolder.tvWQJXSShow.setVisibility(View.GONE);
            }

            final FGEditText edtSL = viewHolder.edtSL;//数量编辑框
            // Stops the system soft keyboard from opening on focus, since the custom keyboard is
            // shown instead.
            edtSL.setShowSoftInputOnFocus(false);

            // The flat position stored here is read back into index when the box is touched.
            edtSL.setTag(position);
            // Keeps a recycled box from keeping focus it had in its previous row.
            edtSL.clearFocus();

            edtSL.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, MotionEvent motionEvent) {
                    // Hides the system soft keyboard on any touch action, before the ACTION_UP
                    // check.
                    hideSoftInputFromWindow();
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // When switching from another box, that box is validated first and then
                        // reset to its stored count with the "x" prefix, read back from the model
                        // after the check.
                        if (editingEdtSL != null) {
                            ((BHRK003) mContext).edtSLCheck(editingEdtSL, editingEdtSection, editingEdtRow);

                            // 从数据源拿值，加上x前缀显示
                            int spCount = mData.get(editingEdtSection).getSPDetail().get(editingEdtRow).getSPCount();
                            editingEdtSL.setText("x" + Util.objectTostring(spCount));
                        }


                        ((BHRK003) mContext).setCanScanCode(false);

                        // The tapped box becomes the editing box, and its section and
                        // row-within-section are stored here and in the activity, using the same
                        // offset sum as setItemData.
                        editingEdtSL = (FGEditText) view;//取出当前数量控件
                        ((BHRK003) mContext).setEdtSL(editingEdtSL);
                        editingEdtSection = section;
                        ((BHRK003) mContext).setEdtSection(editingEdtSection);
                        int offSet = 0;
                        for (int i = 0; i < section; i++) {
                            offSet = offSet + mSectionPositionMap.get(i);
                        }
                        editingEdtRow = position - offSet;
                        ((BHRK003) mContext).setEdtRow(editingEdtRow);

                        // Raises the panel only if it is not already up; if it is, the keyboard
                        // opens at once.
                        if (lyBottom.getTop() != lyCamera.getTop()) {
                            int iTanslate1 = 0;
                            int iTanslate2 = 0;
                            int iTanslate = 0;
                            // A top margin of 0 means the panel sits in camera layout, so it is
                            // raised by the camera panel's height; otherwise by the hand-movement
                            // panel's height.
                            if (((RelativeLayout.LayoutParams) lyBottom.getLayoutParams()).topMargin == 0) {
                                iTanslate1 = lyCamera.getHeight();
                                iTanslate = iTanslate1;
                            } else {
                                iTanslate2 = lyHandMovement.getHeight();
                                iTanslate = iTanslate2;
                            }
                            Animation animation = new TranslateAnimation(0, 0, 0, -iTanslate);
                            // 设置动画持续时间
                            animation.setDuration(400);
                            // 设置动画的重复次数
                            animation.setRepeatCount(0);
                            // 动画执行完后是否停留在执行完的状态
                            animation.setFillAfter(true);
                            lyBottom.startAnimation(animation);
                            // inpuEdtSLtAnimationListener sets the margins for the raised position
                            // and shrinks the list when the slide ends.
                            animation.setAnimationListener(inpuEdtSLtAnimationListener);
                            Handler handler = new Handler();
                            // The 400 ms delay equals the animation duration, so the keyboard
                            // opens after the panel has stopped moving.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // 数量开启键盘输入
                                    KeyboardUtil keyboardUtil = new KeyboardUtil(mContext);
                                    keyboardUtil.showKeyboard((FGEditText) view, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                                }
                            }, 400);
                        } else {
                            // 数量开启键盘输入
                            KeyboardUtil keyboardUtil = new KeyboardUtil(mContext);
                            keyboardUtil.showKeyboard((FGEditText) view, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                        }
                        // Remembers the flat position so a later rebind refocuses this box.
                        index = (int) view.getTag();
                        view.setFocusable(true);
                        view.setFocusableInTouchMode(true);
                        // Replaces the "x"-prefixed text with the bare count and puts the cursor
                        // at its end for typing.
                        edtSL.setText(Util.objectTostring(spDetail.getSPCount()));//给编辑框赋值
                        edtSL.setSelection(edtSL.getText().length());//定位光标到最后
                    }
                    // Returning false lets the EditText still process the touch itself.
                    return false;
                }
            });

            // Recycled boxes are bound many times, so the watcher added by the previous bind is
            // removed first; without this each bind would stack another watcher on the same box.
            TextWatcher oldEdtSLWatcher = edtSLWatchers.get(edtSL);
            if (oldEdtSLWatcher != null) {
                edtSL.removeTextChangedListener(oldEdtSLWatcher);
            }
            TextWatcher edtSLWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // 空值或全为0时置为0，去掉数字前导0
                    String blkNumber = Util.objectTostring(edtSL.getText()).trim();
                    // Empty text becomes "0", and text of two or more chars starting with 0 that
                    // parses to zero (such as "000") becomes "0"; a single "0" is left alone.
                    if (blkNumber.isEmpty() || (blkNumber.length() > 1 && "0".equals(blkNumber.substring(0, 1)) && Integer.parseInt(blkNumber) == 0)) {
                        // setText here fires afterTextChanged again, but the new text "0" matches
                        // neither branch, so the recursion stops after one pass.
                        edtSL.setText("0");
                        edtSL.setSelection(1);
                    } else if ("0".equals(blkNumber.substring(0, 1)) && Integer.parseInt(blkNumber) != 0) {
                        edtSL.setText(Util.objectTostring(Integer.parseInt(blkNumber)));
                        edtSL.setSelection(edtSL.getText().length());
                    }
                }
            };
            edtSL.addTextChangedListener(edtSLWatcher);
            edtSLWatchers.put(edtSL, edtSLWatcher);

            // Restores the edit state on the row marked by index after a rebind, showing the raw
            // count with the cursor at the end.
            if (index == position){
                edtSL.requestFocus();
                edtSL.setText(Util.objectTostring(spDetail.getSPCount()));
                edtSL.setSelection(edtSL.getText().length());
            }
            // 删除
            viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is configured with only cancel and confirm buttons and carries
                    // the flat position as its parameter; the activity acts on the confirmation
                    // shown under the tag "DelWarning".
                    BasicDialogFragment dialogFragment = ((BHRK003) mContext).getDialog();
                    dialogFragment.setMessage(Util.objectTostring(mContext.getString(R.string.shifouyaochexiao)));
                    dialogFragment.setBtnLeftAttr(Util.objectTostring(mContext.getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                    dialogFragment.setBtnMiddleAttr("", View.INVISIBLE);
                    dialogFragment.setBtnMiddle2Attr("", View.INVISIBLE);
                    dialogFragment.setBtnRightAttr(Util.objectTostring(mContext.getString(R.string.sure)), View.VISIBLE, Color.RED);
                    dialogFragment.setParams(position);
                    ((BHRK003) mContext).showDialog(dialogFragment, "DelWarning");
                }
            });

            // 灭菌批号按钮
            if (haveMJPHQX &&
                    Util.objectTostring(spDetail.getIs_sterilization()).equals("1")) { //有权限，商品开启灭菌批号
                // The batch buttons appear only when the user has the permission flag and the
                // item's Is_sterilization value is "1"; otherwise both are hidden.
                viewHolder.btnMJ.setVisibility(View.VISIBLE);
                viewHolder.btnMJShow.setVisibility(View.VISIBLE);

                // Sums the entered batch quantities; a null or empty list gives 0.
                long mJPHQty = 0;//获取记录的灭菌批号和总数量
                List<SterilizationNumber> mJPHList = spDetail.getSterilization_number();

                if (null != mJPHList && mJPHList.size() > 0) {
                    for (SterilizationNumber mJPH : mJPHList) {
                        mJPHQty = mJPHQty + mJPH.getQty();
                    }
                }

                // Red when the item count differs from the batch total, green when equal: count 10
                // with batches 4 and 6 is green, with 4 and 5 is red.
                if (spDetail.getSPCount() != mJPHQty) { //商品数量不等于录入的灭菌批号总数量，就显示红色灭菌批号按钮
                    viewHolder.btnMJ.setBackgroundResource(R.drawable.bg_red_gradient_corner_10dp);
                } else {
                    viewHolder.btnMJ.setBackgroundResource(R.drawable.bg_green_gradient_corner_10dp);
                }
                viewHolder.btnMJ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves focus to the row's quantity box before acting on the click.
                        viewHolder.edtSL.requestFocus();
                        // An item with a count of 0 shows a toast instead of opening the batch
                        // screen.
                        if (spDetail.getSPCount() == 0) {
                            ToastUtil.showToast("请先将该商品入库");
                        } else {
                            // Sends the item's identifiers, its count as a long under YJSL and its
                            // current batch list; the result returns to BHRK003 with request code
                            // 1024.
                            Intent intent = new Intent(mContext, GTYW019.class);
                            intent.putExtra("DDLX", ddb.getDDLX());
                            intent.putExtra("KWID", rkModel.getKWID().toString());
                            intent.putExtra("SPID", spDetail.getSPID().toString());
                            intent.putExtra("SPBH", spDetail.getSPBH());
                            intent.putExtra("SPPHID", spDetail.getSPPHID().toString());
                            intent.putExtra("SPPH", spDetail.getSPPH());
                            intent.putExtra("YJSL", (long) spDetail.getSPCount());
                            intent.putExtra("sterilization", (ArrayList<SterilizationNumber>) (spDetail.getSterilization_number()));
                            intent.putExtra("edit", true);
                            ((BHRK003) mContext).startActivityForResult(intent, 1024);
                        }
                    }
                });

                // Same colour rule and click action for the batch button in the read-only layout.
                if (spDetail.getSPCount() != mJPHQty) {
                    viewHolder.btnMJShow.setBackgroundResource(R.drawable.bg_red_gradient_corner_10dp);
                } else {
                    viewHolder.btnMJShow.setBackgroundResource(R.drawable.bg_green_gradient_corner_10dp);
                }
                viewHolder.btnMJShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.edtSL.requestFocus();
                        if (spDetail.getSPCount() == 0) {
                            ToastUtil.showToast("请先将该商品入库");
                        } else {
                            Intent intent = new Intent(mContext, GTYW019.class);
                            intent.putExtra("DDLX", ddb.getDDLX());
                            intent.putExtra("KWID", rkModel.getKWID().toString());
                            intent.putExtra("SPID", spDetail.getSPID().toString());
                            intent.putExtra("SPBH", spDetail.getSPBH());
                            intent.putExtra("SPPHID", spDetail.getSPPHID().toString());
                            intent.putExtra("SPPH", spDetail.getSPPH());
                            intent.putExtra("YJSL", (long) spDetail.getSPCount());
                            intent.putExtra("sterilization", (ArrayList<SterilizationNumber>) (spDetail.getSterilization_number()));
                            intent.putExtra("edit", true);
                            ((BHRK003) mContext).startActivityForResult(intent, 1024);
                        }
                    }
                });
            } else {
                // 没有灭菌批号信息，不显示
                viewHolder.btnMJ.setVisibility(View.GONE);
                viewHolder.btnMJShow.setVisibility(View.GONE);
            }
        }

        // 段头：库位标题与件数
        View sectionHeader = viewHolder.bhrk003itemsectionheader001;
        // The title passed to setActivityPicking is the part of KWMC after the last "-"; for
        // "A-01-03" it is "03", and a name with no "-" is used whole.
        String[] kwmcParts = mData.get(section).getKWMC().split("-");
        final String strKWTitle = kwmcParts[kwmcParts.length - 1];
        FGTextView txtKWTitle = (FGTextView) sectionHeader.findViewById(R.id.txt_kwTitle);
        if (txtKWTitle != null) {
            // The picking section shows its full name plus a suffix string and requests focus;
            // other sections show the plain name and release focus.
            if (mData.get(section).isActivityPicking()) {
                txtKWTitle.setText(String.format("%s%s", mData.get(section).getKWMC(), mContext.getString(R.string.zhengzaicaozuozhong)));
                txtKWTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
                txtKWTitle.requestFocus();
            } else {
                txtKWTitle.setText(mData.get(section).getKWMC());
                txtKWTitle.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
                txtKWTitle.clearFocus();
            }
            // Clicking the title or the header makes this section the only picking one.
            txtKWTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActivityPicking(rkModel, strKWTitle, false);
                }
            });
        }
        FGTextView txtSL = (FGTextView) sectionHeader.findViewById(R.id.txt_sl);
        txtSL.setVisibility(View.VISIBLE);
        // The header count is the sum of SPCount over every item in the section; an empty section
        // shows 0.
        int totalCount = 0;
        for (SPDetail detail : mData.get(section).getSPDetail()) {
            totalCount = totalCount + detail.getSPCount();
        }
        txtSL.setText(String.format(mContext.getString(R.string.jianshu), totalCount));
        // The picking section gets the highlight colour and a visible count, other sections a
        // plain colour and a hidden count; isBlewGrade replaces either colour with the red
        // background.
        if (rkModel.isActivityPicking()) {
            sectionHeader.findViewById(R.id.ly_background).setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWenziGaoliang));
            txtSL.setVisibility(View.VISIBLE);
            if (rkModel.isBlewGrade()) {
                sectionHeader.findViewById(R.id.ly_background).setBackgroundResource(R.drawable.bg_red_gradient_top_corner_4dp);
            }
        } else {
            sectionHeader.findViewById(R.id.ly_background).setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWenzi4));
            txtSL.setVisibility(View.INVISIBLE);
            if (rkModel.isBlewGrade()) {
                sectionHeader.findViewById(R.id.ly_background).setBackgroundResource(R.drawable.bg_red_gradient_top_corner_4dp);
            }
        }
        sectionHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setActivityPicking(rkModel, strKWTitle, false);
            }
        });
        // Each row carries its own copy of the header, shown only where sectionVisible reports
        // true for this position and hidden elsewhere.
        if (sectionVisible(position)) {
            sectionHeader.setVisibility(View.VISIBLE);
            if (rkModel.isActivityPicking()) {
                // For the picking section the header's image view is handed to the activity.
                FGImageView imgKW = (FGImageView) sectionHeader.findViewById(R.id.img_kw);
                if (imgKW != null) {
                    ((BHRK003) mContext).setItemKWImage(imgKW);
                }
            }
        } else {
            sectionHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //The Section view here was taken together here.
    //Do not use this method
    @Override
    public View getSectionView(final int section) {
        View view = null;

        return view;
    }

    /**
     * Listener for the raise animation; together with the fill-after transform it turns the slide
     * into real margins.
     */
    Animation.AnimationListener inpuEdtSLtAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationEnd(Animation arg0) {
            // Clears the fill-after transform before setting the final margins; otherwise the
            // panel would be offset twice.
            lyBottom.clearAnimation();
            RelativeLayout.LayoutParams layoutParams;
            if (((BHRK003) mContext).isBolInputModel()) {
                //设置布局显示的高度
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Puts the panel's top at the camera panel's top, which is the raised position the
                // touch handlers test for; both branches set the same values.
                layoutParams.topMargin = lyCamera.getTop();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = lyBottomSLView.getHeight();
                lyBottom.setLayoutParams(layoutParams);
            } else {
                //设置布局显示的高度
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = lyCamera.getTop();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = lyBottomSLView.getHeight();
                lyBottom.setLayoutParams(layoutParams);
            }
            // 商品ListView增加底部高度
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams1.topMargin = lvContent.getTop();
            layoutParams1.leftMargin = 0;
            layoutParams1.rightMargin = 0;
            // Reserves 196 dp at the bottom of the list while the panel is raised for editing.
            layoutParams1.bottomMargin = Util.dp2px(196);//196代表dp单位
            lvContent.setLayoutParams(layoutParams1);
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationStart(Animation arg0) {
            // At the start of the slide the panel keeps its current top while its bottom margin is
            // reduced by the distance it will move, so its lower part stays filled during the
            // slide.
            if (((BHRK003) mContext).isBolInputModel()) {
                //设置布局显示的高度
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = lyBottom.getTop();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = -lyCamera.getHeight() + lyBottomSLView.getHeight();
                lyBottom.setLayoutParams(layoutParams);
            } else {
                //设置布局显示的高度
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = lyBottom.getTop();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = -lyHandMovement.getHeight() + lyBottomSLView.getHeight();
                lyBottom.setLayoutParams(layoutParams);
            }
        }

    };

    /**
     * Listener for the collapse animation started by a row touch.
     */
    Animation.AnimationListener hidKeyboardAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationEnd(Animation arg0) {
            // In input mode, scanning is re-enabled and the preview resumed only after the panel
            // is back down.
            if (((BHRK003) mContext).isBolInputModel()) {
                ((BHRK003) mContext).setCanScanCode(true);
                ((BHRK003) mContext).continuePreview();
            }
            isAnimating = false;
            lyBottom.clearAnimation();
            RelativeLayout.LayoutParams layoutParams;
            if (((BHRK003) mContext).isBolInputModel()) {
                //设置布局显示的高度
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Places the panel just below the camera panel in input mode, or below the
                // navigation view plus the hand-movement panel otherwise, so its top no longer
                // equals the camera panel's top.
                layoutParams.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = lyBottomSLView.getHeight();
                lyBottom.setLayoutParams(layoutParams);
            } else {
                //设置布局显示的高度
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight() + lyHandMovement.getHeight();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = lyBottomSLView.getHeight();
                lyBottom.setLayoutParams(layoutParams);
            }
            // 商品ListView减少底部高度
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams1.topMargin = lvContent.getTop();
            layoutParams1.leftMargin = 0;
            layoutParams1.rightMargin = 0;
            // Gives back the bottom space reserved while editing.
            layoutParams1.bottomMargin = 0;
            lvContent.setLayoutParams(layoutParams1);
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationStart(Animation arg0) {

        }
    };


    /**
     * Clears the picking flag on every section, sets it on the given one and rebinds, so exactly
     * one section is flagged afterwards.
     */
    public void setActivityPicking(RKModel rkModel, String strKWTitle, boolean isActive) {
        for (RKModel rkM : mData) {
            rkM.setActivityPicking(false);
        }
        rkModel.setActivityPicking(true);
        notifyDataSetChanged();
        // The navigation title is replaced with the formatted title for the section unless it
        // currently equals the shoudongrulujianhuo string.
        if (!Util.objectTostring(mContext.getString(R.string.shoudongrulujianhuo)).equals(baseNavigationView.getStrTitle())) {
            BaseNavigationViewNew baseNavigationView = (BaseNavigationViewNew) ((BHRK003) mContext).findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
            baseNavigationView.setStrTitle(String.format(Util.objectTostring(mContext.getString(R.string.zhengzaiduikuweiruku)), strKWTitle));
        }
    }

    //隐藏系统软键盘
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the system soft keyboard only when the input method is active and a focused view
        // with a window token exists; otherwise it does nothing.
        if (imm.isActive() && ((BHRK003) mContext).getCurrentFocus() != null) {
            if (((BHRK003) mContext).getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(((BHRK003) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
