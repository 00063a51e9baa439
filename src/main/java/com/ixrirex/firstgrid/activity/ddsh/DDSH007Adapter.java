/*
 * Drives a sectioned RecyclerView. Each section pairs one SPCCB, taken from SPCCBList by section
 * index, with the list of ZD_FPDMXB entries stored for that section in sectionDataSparseArray. A
 * section's first row also shows the SPCCB header, and every row shows one entry in one of two
 * swipe blocks, chosen by whether the entry's SPPHID is null. Each bind stores the row's adapter
 * position, its section and its index within the section as view tags. The click, text and editor
 * listeners read these tags back to find the entry and the header row. Every quantity change moves
 * an amount between an entry's SL and the SPCCB's WFPSLX, so the section's entries plus WFPSLX
 * keep the same total. Open SwipeLayouts are tracked in a set so that opening another one, or
 * tapping outside them, closes them all.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.SPCCB;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.SectionAdapter;
import com.ixrirex.firstgrid.ui.swipe.FrontLinearLayout;
import com.ixrirex.firstgrid.ui.swipe.SwipeLayout;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 验收_选择分配码适配器
 */

public class DDSH007Adapter extends SectionAdapter {

    /**
     * Must be the DDSH007 activity, because the listeners cast it to DDSH007 to hide the keyboard
     * and to start DDSH008.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Indexed by section, in step with sectionDataSparseArray. SPCCBList.get(section) is the
     * header for that section's rows, and the listeners below change its WFPSLX in place.
     */
    private List<SPCCB> SPCCBList;

    /**
     * The two sparse arrays are passed to SectionAdapter and read back through its
     * sectionSparseArray and sectionDataSparseArray fields. The delete handler edits both of them
     * through those fields.
     */
    public DDSH007Adapter(Context context, SparseIntArray sectionSparseArray, SparseArray<ArrayList> sectionDataSparseArray, List<SPCCB> SPCCBList) {
        super(context, sectionSparseArray, sectionDataSparseArray);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.SPCCBList = SPCCBList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderExt(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is. bindViewHolder shows or hides the
        // header part and the entry parts.
        View view = layoutInflater.inflate(R.layout.ddsh007_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolderExt(RecyclerView.ViewHolder holder, int position, int section, int sectionPosition) {
        ViewHolder viewHolder = (ViewHolder) holder;

        List bindList = sectionDataSparseArray.get(section);

        // zd_fpdmxb stays null when the section has no list or sectionPosition is past its end.
        // The row then shows only the header part, if it is the section's first row, and gets no
        // entry listeners.
        ZD_FPDMXB zd_fpdmxb = null;
        if (bindList != null && sectionPosition < bindList.size()) {
            zd_fpdmxb = (ZD_FPDMXB) bindList.get(sectionPosition);
        }

        boolean isSectionFirst = sectionPosition == 0;
        // Only the final row of the final section counts as latest. For example, with 3 sections
        // and 2 entries in the last one, section 2 at index 1 is the latest item.
        boolean isLatestItem = section == sectionDataSparseArray.size() - 1 && sectionPosition == bindList.size() - 1;
        viewHolder.bindViewHolder(SPCCBList.get(section), zd_fpdmxb, isSectionFirst, isLatestItem);

        // Listeners are set again on every bind because rows are recycled. Taps on the non-swipe
        // areas all go to closeAllSwipeLayout.
        viewHolder.layoutSpzdPH.setSwipeListener(mSwipeListener);
        viewHolder.layoutSpzdXttj.setSwipeListener(mSwipeListener);
        viewHolder.layoutSpxq.setOnClickListener(closeAllSwipeLayout);
        viewHolder.layoutSpzdSection.setOnClickListener(closeAllSwipeLayout);
        viewHolder.layoutFrontPh.setOnClickListener(closeAllSwipeLayout);
        viewHolder.layoutFrontXttj.setOnClickListener(closeAllSwipeLayout);

        //滑动出来的内容
        if (zd_fpdmxb == null) return;
        // The tag records positions as they are at this bind. The handlers depend on a rebind
        // after any change that shifts rows, which is why deleting refreshes the whole list.
        ItemTag itemTag = new ItemTag();
        itemTag.setPosition(position);
        itemTag.setSection(section);
        itemTag.setSectionPosition(sectionPosition);
        // A null SPPHID selects the btnXttj, tvAddPh and etZdsXttj controls, which matches the
        // block bindViewHolder made visible. Otherwise the tvDeletePh and etZdsPh controls are
        // wired.
        if (zd_fpdmxb.getFpdmxb().getSPPHID() == null) {  //系统推荐
            viewHolder.btnXttj.setTag(itemTag);
            viewHolder.btnXttj.setOnClickListener(xttjOnClickListener);

            viewHolder.tvAddPh.setTag(itemTag);
            viewHolder.tvAddPh.setOnClickListener(addOnClickListener);

            ItemEditNumTag editNumTag = new ItemEditNumTag();
            editNumTag.setPosition(position);
            editNumTag.setSection(section);
            editNumTag.setSectionPosition(sectionPosition);
            editNumTag.setEditText(viewHolder.etZdsXttj);
            EditNumTextWatcher editNumTextWatcher = new EditNumTextWatcher(editNumTag);
            // The watcher is kept as the field's tag so bindViewHolder can remove it on the next
            // bind. Without this, a recycled field would collect watchers that still point at
            // older positions.
            viewHolder.etZdsXttj.setTag(editNumTextWatcher);
            viewHolder.etZdsXttj.addTextChangedListener(editNumTextWatcher);

            // On Done or Go, the editor action runs the same quantity check with the same tag.
            viewHolder.etZdsXttj.setOnEditorActionListener(new EditNumEditorActionListener(editNumTag));
        } else {  //批号推荐
            viewHolder.tvDeletePh.setTag(itemTag);
            viewHolder.tvDeletePh.setOnClickListener(deleteOnClickListener);

            ItemEditNumTag editNumTag = new ItemEditNumTag();
            editNumTag.setPosition(position);
            editNumTag.setSection(section);
            editNumTag.setSectionPosition(sectionPosition);
            editNumTag.setEditText(viewHolder.etZdsPh);
            EditNumTextWatcher editNumTextWatcher = new EditNumTextWatcher(editNumTag);
            viewHolder.etZdsPh.setTag(editNumTextWatcher);
            viewHolder.etZdsPh.addTextChangedListener(editNumTextWatcher);

            viewHolder.etZdsPh.setOnEditorActionListener(new EditNumEditorActionListener(editNumTag));
        }
    }

    //说明:表格有滑动出来的内容,那么展开的滑动块就会放在数组容器里,只要点击展开的滑动块外部的地方,就一定让这些展开的容器关闭
    private HashSet<SwipeLayout> mUnClosedLayouts = new HashSet<>();

    //从右边划出，从左关闭时，会调用的方法 （例如:普通批次的左划布局的onClose方法）
    SwipeLayout.SwipeListener mSwipeListener = new SwipeLayout.SwipeListener() {

        // Hides the keyboard and closes every tracked layout before recording this one, so the one
        // being opened is the only one left in the set.
        @Override
        public void onStartOpen(SwipeLayout swipeLayout) {
            ((DDSH007) context).hideSoftInputWindow();
            closeAllSwipeLayout();//先关闭其他滑块
            mUnClosedLayouts.add(swipeLayout);
        }

        // Adding the same layout again does nothing, because onStartOpen already added it and the
        // set ignores duplicates.
        @Override
        public void onOpen(SwipeLayout swipeLayout) {
            mUnClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onStartClose(SwipeLayout swipeLayout) {

        }

        // Removal keeps the set limited to layouts that are still open.
        @Override
        public void onClose(SwipeLayout swipeLayout) {
            mUnClosedLayouts.remove(swipeLayout);
        }
    };

    /**
     * Number of SwipeLayouts currently tracked as open.
     */
    public int getUnClosedCount(){
        return mUnClosedLayouts.size();
    }

    /**
     * 关闭所有SwipeLayout
     */
    public void closeAllSwipeLayout() {
        if (mUnClosedLayouts.size() == 0)
            return;
        for (SwipeLayout element : mUnClosedLayouts) {
            element.close(true, false);
        }
        // The set is cleared after the loop, so it ends up empty whether or not the close calls
        // report back through onClose.
        mUnClosedLayouts.clear();
    }

    //将区域外的地方设置事件，提前关闭滑块<---------------------------
    private View.OnClickListener closeAllSwipeLayout = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((DDSH007) context).hideSoftInputWindow();

            closeAllSwipeLayout();
        }
    };

    //--------------------------------系统推荐处理--------------------->>>
    private View.OnClickListener xttjOnClickListener = new View.OnClickListener() {
        // Moves the whole unassigned amount into this entry. For example, with SL 3 and WFPSLX 5,
        // SL becomes 8 and WFPSLX becomes 0.
        @Override
        public void onClick(View v) {
            ((DDSH007) context).hideSoftInputWindow();
            closeAllSwipeLayout();

            ItemTag itemTag = (ItemTag) v.getTag();
            int position = itemTag.getPosition();
            int section = itemTag.getSection();
            int sectionPosition = itemTag.getSectionPosition();
            // The header is drawn in the section's first row. For example, position 7 with
            // sectionPosition 2 gives header row 5.
            int headerPosition = position - sectionPosition;    //头布局的itemPosition
            if (headerPosition < 0) return;

            if (SPCCBList.size() <= section || section < 0 || sectionDataSparseArray.size() <= section || section < 0)
                return;

            SPCCB spccb = SPCCBList.get(section);
            List sectionData = sectionDataSparseArray.get(section);

            // Acts only when the tapped row is the section's last entry.
            if (sectionData == null || sectionData.size() - 1 != sectionPosition)
                return;

            ZD_FPDMXB zd_fpdmxb = (ZD_FPDMXB) sectionData.get(sectionPosition);

            long fpdmxbSL = zd_fpdmxb.getFpdmxb().getSL();
            long spccbSL = spccb.getWFPSLX().longValue();
            zd_fpdmxb.getFpdmxb().setSL(fpdmxbSL + spccbSL);
            spccb.setWFPSLX(BigInteger.ZERO);

            // The header row is refreshed for the new WFPSLX, then the entry row for the new SL.
            // When sectionPosition is 0, both calls name the same row.
            notifyItemChanged(headerPosition, 1);

            notifyItemChanged(position, 1);
        }
    };

    //------------------------------->>>>> 加批号处理---------------------------------------<<<<<<<<<<<<<<
    private View.OnClickListener addOnClickListener = new View.OnClickListener() {
        // Opens DDSH008 for this section. It passes the activity's cangKuID, the section index,
        // the SPCCB, its detail list and the section's entries.
        @Override
        public void onClick(View v) {
            ItemTag itemTag = (ItemTag) v.getTag();
            int position = itemTag.getPosition();
            int section = itemTag.getSection();
            int sectionPosition = itemTag.getSectionPosition();
            int headerPosition = position - sectionPosition;    //头布局的itemPosition
            if (headerPosition < 0) return;

            if (SPCCBList.size() <= section || section < 0 || sectionDataSparseArray.size() <= section || section < 0)
                return;

            SPCCB spccb = SPCCBList.get(section);
            ArrayList sectionData = sectionDataSparseArray.get(section);

            // An empty section is rejected here, because the last element is removed from the copy
            // below.
            if (sectionData == null || sectionData.size() <= 0) return;

            Intent intent = new Intent(context, DDSH008.class);
            intent.putExtra("cangKuID", ((DDSH007) context).getCangKuID().toString());
            intent.putExtra("section", section);
            intent.putExtra("SPCCB", spccb);
            intent.putExtra("allList", spccb.getDetail());
            // A copy is sent, so removing its last element (the section's final entry) leaves the
            // adapter's own list unchanged.
            ArrayList paramList = new ArrayList();
            paramList.addAll(sectionData);
            paramList.remove(paramList.size() - 1);
            intent.putExtra("selectList", paramList);
            // Swipes are closed before leaving, and the activity is started for a result under a
            // fixed request code.
            closeAllSwipeLayout();
            ((DDSH007) context).startActivityForResult(intent, 9627);
        }
    };

    //------------------------------->>>>> 删除批号处理---------------------------------------<<<<<<<<<<<<<<

    private View.OnClickListener deleteOnClickListener = new View.OnClickListener() {
        // Removes an entry and returns its SL to the header. For example, WFPSLX 2 plus SL 4 gives
        // 6.
        @Override
        public void onClick(View v) {
            ((DDSH007) context).hideSoftInputWindow();

            closeAllSwipeLayout();

            ItemTag itemTag = (ItemTag) v.getTag();
            int position = itemTag.getPosition();
            int section = itemTag.getSection();
            int sectionPosition = itemTag.getSectionPosition();
            int headerPosition = position - sectionPosition;    //头布局的itemPosition
            if (headerPosition < 0) return;

            if (SPCCBList.size() <= section || section < 0 || sectionDataSparseArray.size() <= section || section < 0)
                return;

            SPCCB spccb = SPCCBList.get(section);

            List sectionData = sectionDataSparseArray.get(section);  //按批号商品处理

            // The section's last entry cannot be deleted, because sectionPosition must be below
            // size - 1.
            if (sectionData == null || sectionData.size() - 1 <= sectionPosition) return;

            ZD_FPDMXB zd_fpdmxb = (ZD_FPDMXB) sectionData.get(sectionPosition);  //删除批号的数量退回未分配数量
            long xqProductSL = spccb.getWFPSLX().longValue() + zd_fpdmxb.getFpdmxb().getSL();

            // WFPSLX is set first. The section count stored next is size - 1, the size the list
            // will have once the entry is removed; for example, 4 entries become 3.
            spccb.setWFPSLX(new BigInteger(String.valueOf(xqProductSL)));

            //处理SectionSparseArray
            sectionSparseArray.put(section, sectionData.size() - 1);

            //处理dataSparseArray
            sectionData.remove(zd_fpdmxb);

            // The whole list is refreshed because every later row's position, and the ItemTag
            // stored on it, shifts by one.
            notifyDataSetChanged();
        }
    };

    //<<------------------------- 数量处理--------------------->>>
    class EditNumTextWatcher implements TextWatcher {
        /**
         * Holds the tag built at bind time, including the field this watcher is attached to.
         */
        private ItemEditNumTag itemTag;

        public EditNumTextWatcher(ItemEditNumTag itemTag) {
            this.itemTag = itemTag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every keystroke and on every setText, including the ones
            // notifyItemChangedEditNum makes itself.
            String editableStr = s.toString().trim();//此处不会改变
            notifyItemChangedEditNum(this.itemTag, editableStr);
        }
    }

    /**
     * 编辑完成监听
     */
    class EditNumEditorActionListener implements TextView.OnEditorActionListener {
        private ItemEditNumTag itemTag;

        public EditNumEditorActionListener(ItemEditNumTag itemTag) {
            this.itemTag = itemTag;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any other action is ignored, and returning false leaves the editor's default
            // behaviour in place.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                String editableStr = itemTag.editText.getText().toString().trim();//此处不会改变
                notifyItemChangedEditNum(this.itemTag, editableStr);
            }
            return false;
        }
    }

    /**
     * Checks a typed quantity for one entry, moves the difference between the entry's SL and the
     * header's WFPSLX, then writes the accepted value back into the field. The limit is WFPSLX
     * plus the old SL. For example, with WFPSLX 5 and SL 3, typing 6 leaves SL 6 and WFPSLX 2.
     * Typing 10 is refused with a toast, and the field shows 3 again.
     */
    private void notifyItemChangedEditNum(ItemEditNumTag itemTag, String editableStr) {
        boolean isEmpty = false;
        boolean numMustNumber = false;
        String edituS = editableStr;

        // Empty input counts as 0 and the field is later set to 0. Non-numeric input shows a
        // toast, and once the entry is found the field is reset to its current SL.
        if (TextUtils.isEmpty(editableStr)) {
            isEmpty = true;
            edituS = "0";
        } else if (!StringUtils.isNumeric(editableStr)) {
            numMustNumber = true;
            ToastUtil.showToast(context.getString(R.string.countMustNumber));
        }

        int position = itemTag.getPosition();
        int section = itemTag.getSection();
        int sectionPosition = itemTag.getSectionPosition();
        int headerPosition = position - sectionPosition;    //头布局的itemPosition
        // Like the later exits, each early return writes 0 into an empty field so the field is not
        // left blank.
        if (headerPosition < 0) {
            if (TextUtils.isEmpty(editableStr)) {
                itemTag.editText.setText("0");
                itemTag.editText.setSelection(1);
            }
            return;
        }

        if (SPCCBList.size() <= section || section < 0 || sectionDataSparseArray.size() <= section || section < 0) {
            if (TextUtils.isEmpty(editableStr)) {
                itemTag.editText.setText("0");
                itemTag.editText.setSelection(1);
            }
            return;
        }

        SPCCB spccb = SPCCBList.get(section);
        List sectionData = sectionDataSparseArray.get(section);

        if (sectionData == null || sectionData.size() <= sectionPosition) {
            if (TextUtils.isEmpty(editableStr)) {
                itemTag.editText.setText("0");
                itemTag.editText.setSelection(1);
            }
            return;
        }

        ZD_FPDMXB zd_fpdmxb = (ZD_FPDMXB) sectionData.get(sectionPosition);

        if (numMustNumber) {
            String zdsSL = String.valueOf(zd_fpdmxb.getFpdmxb().getSL());
            itemTag.editText.setText(zdsSL);
            itemTag.editText.setSelection(zdsSL.length());
            return;
        }

        // The new and old values are compared as BigInteger. The accepted value is stored into SL
        // with longValue().
        BigInteger newZds = new BigInteger(edituS.trim());
        BigInteger oldZds = new BigInteger(String.valueOf(zd_fpdmxb.getFpdmxb().getSL()));

        BigInteger oldKeZXQSL = spccb.getWFPSLX().add(oldZds);

        // No change. This is also where the watcher stops when the setText at the end re-enters it
        // with the value just stored.
        if (newZds.compareTo(oldZds) == 0) {
            if (isEmpty) {
                itemTag.editText.setText("0");
                itemTag.editText.setSelection(1);
            }
            return;
        }

        if (newZds.compareTo(oldKeZXQSL) > 0) {
            ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
            String zdSL = oldZds.toString();
            itemTag.editText.setText(zdSL);
            itemTag.editText.setSelection(zdSL.length());
            return;
        }

        zd_fpdmxb.getFpdmxb().setSL(newZds.longValue());

        // keZXQSL is WFPSLX + old SL - new SL, so SL plus WFPSLX keeps the same total.
        BigInteger keZXQSL = oldKeZXQSL.subtract(newZds);
        spccb.setWFPSLX(keZXQSL);

        // Only the header is refreshed here. Refreshing the edited row would rebind the field
        // being typed in, so when the header is in the edited row its count is written directly.
        if (sectionPosition == 0) {
            // The header is in this same row, so its tv_WZDS_Value is found by climbing up from
            // the edit field until an ancestor contains it.
            View itemView = itemTag.editText;
            TextView wzdsView = null;
            while (wzdsView == null && itemView.getParent() instanceof View) {
                itemView = (View) itemView.getParent();
                wzdsView = (TextView) itemView.findViewById(R.id.tv_WZDS_Value);
            }
            if (wzdsView != null) {
                wzdsView.setText(Util.objectTostring(keZXQSL));
            }
        } else {
            // Otherwise the header is in another row and can be refreshed normally.
            notifyItemChanged(headerPosition, 4);
        }

        // Writing the value back turns the text into the parsed number and re-enters the watcher,
        // which then stops at the equality check.
        String zdsSL = newZds.toString();
        itemTag.editText.setText(zdsSL);
        itemTag.editText.setSelection(zdsSL.length());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutSpxq;
        View layoutSpzdSection;
        SwipeLayout layoutSpzdPH;
        SwipeLayout layoutSpzdXttj;
        @BindView(R.id.tv_SPBH_Value)
        FGTextView tvSPBHValue;
        @BindView(R.id.tv_SPMS_Value)
        FGTextView tvSPMSValue;
        @BindView(R.id.tv_DGS_Title)
        FGTextView tvDGSTitle;
        @BindView(R.id.tv_DGS_Value)
        FGTextView tvDGSValue;
        @BindView(R.id.tv_WZDS_Title)
        FGTextView tvWZDSTitle;
        @BindView(R.id.tv_WZDS_Value)
        FGTextView tvWZDSValue;
        @BindView(R.id.tv_KCS_Title)
        FGTextView tvKCSTitle;
        @BindView(R.id.tv_KCS_Value)
        FGTextView tvKCSValue;

        //------------------------------
        @BindView(R.id.layout_front_ph)
        FrontLinearLayout layoutFrontPh;
        @BindView(R.id.tv_ph_value)
        FGTextView tvPhValue;
        @BindView(R.id.tv_kcs_ph)
        FGTextView tvKcsPH;
        @BindView(R.id.et_zds_ph)
        FGEditText etZdsPh;
        @BindView(R.id.tv_delete_ph)
        FGTextView tvDeletePh;

        //--------------------------------------------------
        @BindView(R.id.layout_front_xttj)
        FrontLinearLayout layoutFrontXttj;
        @BindView(R.id.btn_xttj)
        FGTextView btnXttj;
        @BindView(R.id.tv_kcs_xttj)
        FGTextView tvKcsXttj;
        @BindView(R.id.et_zds_xttj)
        FGEditText etZdsXttj;
        @BindView(R.id.tv_add_ph)
        FGTextView tvAddPh;
        @BindView(R.id.v_bottom_space)
        View vBottomSpace;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            layoutSpxq = itemView.findViewById(R.id.layout_spxq);
            layoutSpzdSection = itemView.findViewById(R.id.layout_spzd_section);
            layoutSpzdPH = (SwipeLayout) itemView.findViewById(R.id.layout_spzd_ph);
            layoutSpzdXttj = (SwipeLayout) itemView.findViewById(R.id.layout_spzd_xttj);

            //下划线
            btnXttj.getPaint().setFlags(android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            btnXttj.getPaint().setAntiAlias(true);//抗锯齿
        }

        /**
         * The previous watchers must be removed before any setText below. Otherwise those calls
         * would fire the old watchers and write the new value into whatever entry the recycled row
         * last showed.
         */
        public void bindViewHolder(SPCCB spccb, ZD_FPDMXB zd_fpdmxb, boolean isSectionFirst, boolean isLatestItem) {

            //移除TextChangedListener
            Object tag = etZdsPh.getTag();

            if (tag != null && tag instanceof EditNumTextWatcher) {
                EditNumTextWatcher editNumTextWatcher = (EditNumTextWatcher) tag;
                etZdsPh.removeTextChangedListener(editNumTextWatcher);
            }
            etZdsPh.setOnEditorActionListener(null);

            //移除TextChangedListener
            Object tag1 = etZdsXttj.getTag();

            if (tag1 != null && tag1 instanceof EditNumTextWatcher) {
                EditNumTextWatcher editNumTextWatcher = (EditNumTextWatcher) tag1;
                etZdsXttj.removeTextChangedListener(editNumTextWatcher);
            }
            etZdsXttj.removeTextChangedListener(null);
            etZdsXttj.setOnEditorActionListener(null);

            //商品需求
            if (isSectionFirst) {
                // Shown only on a section's first row. Null counts are shown as 0.
                layoutSpxq.setVisibility(View.VISIBLE);
                layoutSpzdSection.setVisibility(View.VISIBLE);
                tvSPBHValue.setText(Util.objectTostring(spccb.getSPBH()));
                tvSPMSValue.setText(Util.objectTostring(spccb.getSPMS()));
                tvDGSValue.setText(spccb.getDGSL() == null ? "0" : Util.objectTostring(spccb.getDGSL()));
                tvWZDSValue.setText(spccb.getWFPSLX() == null ? "0" : Util.objectTostring(spccb.getWFPSLX()));
                tvKCSValue.setText(spccb.getKCSL() == null ? "0" : Util.objectTostring(spccb.getKCSL()));
            } else {
                layoutSpxq.setVisibility(View.GONE);
                layoutSpzdSection.setVisibility(View.GONE);
            }

            // No entry, so both swipe blocks are hidden.
            if (zd_fpdmxb == null) {
                layoutSpzdPH.setVisibility(View.GONE);
                layoutSpzdXttj.setVisibility(View.GONE);
            } else if (zd_fpdmxb.getFpdmxb().getSPPHID() == null) {  //系统推荐
                layoutSpzdPH.setVisibility(View.GONE);
                layoutSpzdXttj.setVisibility(View.VISIBLE);
                // The spacer is shown only for rows without SPPHID, and not for the last row of
                // the list.
                vBottomSpace.setVisibility(isLatestItem ? View.GONE : View.VISIBLE);

                tvKcsXttj.setText(String.valueOf(zd_fpdmxb.getKCSL()));
                String zdsSL = String.valueOf(zd_fpdmxb.getFpdmxb().getSL());
                etZdsXttj.setText(zdsSL);
            } else {  //批号推荐
                layoutSpzdPH.setVisibility(View.VISIBLE);
                layoutSpzdXttj.setVisibility(View.GONE);
                vBottomSpace.setVisibility(View.GONE);

                tvPhValue.setText(Util.objectTostring(zd_fpdmxb.getFpdmxb().getSPPH()));
                tvKcsPH.setText(String.valueOf(zd_fpdmxb.getKCSL()));
                etZdsPh.setText(String.valueOf(zd_fpdmxb.getFpdmxb().getSL()));
            }
        }
    }

    /**
     * Holds the position, section and index within the section as they were at bind time, and is
     * attached to a view as its tag.
     */
    static class ItemTag {
        protected int position;
        protected int section;
        protected int sectionPosition;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getSection() {
            return section;
        }

        public void setSection(int section) {
            this.section = section;
        }

        public int getSectionPosition() {
            return sectionPosition;
        }

        public void setSectionPosition(int sectionPosition) {
            this.sectionPosition = sectionPosition;
        }
    }

    /**
     * 可编辑item 的Tag
     */
    static class ItemEditNumTag extends ItemTag {
        /**
         * The field that notifyItemChangedEditNum rewrites, and whose text is read when an editor
         * action arrives.
         */
        private EditText editText;

        public EditText getEditText() {
            return editText;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
        }
    }
}
