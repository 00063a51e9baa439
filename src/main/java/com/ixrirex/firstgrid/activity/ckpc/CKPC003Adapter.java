/*
 * Feeds an ExpandableListView in which each group is a storage location (CKPC003GroupModel) and
 * each child is a batch row (SPPCModel002.KCPDMXBBean) whose outbound quantity PCSL the user
 * edits. groupList and childList are read by the same index: childList.get(i) holds the rows under
 * groupList.get(i). Each bound child row gets one Tag holding its positions. That Tag is shared by
 * a NumberTextWatcher, which writes typed text into PCSL, and by an OnItemViewClickListener, which
 * handles the minus and plus buttons and focus. Both handlers can move currentSection, the
 * highlighted group, to the row's group and call notifyDataSetChanged so that getGroupView
 * recolors the headers.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SPPCModel002;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 出库批次-003：库位与批次列表
 */
public class CKPC003Adapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Group rows; the group at position i owns the child rows at childList.get(i).
     */
    private List<CKPC003GroupModel> groupList;
    /**
     * Child rows per group, indexed like groupList. childList needs an entry for every group
     * position; a null entry counts as a group with no children.
     */
    private List<ArrayList<SPPCModel002.KCPDMXBBean>> childList;
    /**
     * Index of the highlighted group, starting at 0. It only decides header colors; the arrow icon
     * follows the list's own expanded state.
     */
    private int currentSection = 0; // 当前展开的的group位置

    public CKPC003Adapter(Context context, List<CKPC003GroupModel> groupList, List<ArrayList<SPPCModel002.KCPDMXBBean>> childList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.groupList = groupList;
        this.childList = childList;
    }

    /**
     * Only stores the index; header colors change on the next redraw, so the caller must trigger
     * one, e.g. with notifyDataSetChanged.
     */
    public void setCurrentSection(int currentSection) {
        this.currentSection = currentSection;
    }

    public int getCurrentSection() {
        return currentSection;
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null childList or a null entry gives 0 children. A groupPosition past the end of
        // childList throws IndexOutOfBoundsException instead.
        return (childList == null || childList.get(groupPosition) == null) ? 0 : childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList == null ? null : groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return (childList == null || childList.get(groupPosition) == null) ? null : childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the plain positions, so child ids repeat from one group to the next.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    /**
     * Inflates the header once per recycled view and keeps its GroupViewHolder in the view tag, so
     * later calls skip the findViewById lookups.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.ckpc003_group_item, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Read without a null check, so groupList must hold this position whenever the list asks
        // for this group view.
        CKPC003GroupModel data = groupList.get(groupPosition);
        // Highlighted group: blue gradient with white title and arrow. Other groups: grey
        // background with darker text. A defect location (isBlewGrade) gets the red background in
        // both branches but keeps that branch's text colors. For example, with currentSection 2
        // and group 2 of type "4", the header is red with white text.
        if (this.currentSection == groupPosition) {// 当前展开的Section
            groupViewHolder.rootView.setBackgroundResource(R.drawable.bg_blue_gradient);
            groupViewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.white));
            groupViewHolder.iconview_indicator.setTextColor(context.getResources().getColor(R.color.white));
            if (data.isBlewGrade()) {// 不良品库位
                groupViewHolder.rootView.setBackgroundResource(R.drawable.bg_red_gradient_top_corner_4dp);
            }
        } else {// 当前没有展开的Section
            groupViewHolder.rootView.setBackgroundResource(R.color.colorDise);
            groupViewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.colorWenzi1));
            groupViewHolder.iconview_indicator.setTextColor(context.getResources().getColor(R.color.colorWenzi4));
            if (data.isBlewGrade()) {// 不良品库位
                groupViewHolder.rootView.setBackgroundResource(R.drawable.bg_red_gradient_top_corner_4dp);
            }
        }
        // The arrow follows the list's real expanded state and not currentSection, so a group can
        // be highlighted while collapsed.
        if (isExpanded) {// 展开
            groupViewHolder.iconview_indicator.setText(context.getString(R.string.icon_arrow_up));
        } else {// 折叠
            groupViewHolder.iconview_indicator.setText(context.getString(R.string.icon_arrow_down));
        }
        groupViewHolder.tv_title.setText(Util.objectTostring(data.getKWMC()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.ckpc003_child_item, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Detaches the watcher left by this recycled view's previous row. Otherwise the setText
        // below would write this row's quantity into the other row's PCSL.
        if (childViewHolder.et_number.getTag() != null && childViewHolder.et_number.getTag() instanceof NumberTextWatcher) {
            childViewHolder.et_number.removeTextChangedListener((NumberTextWatcher) childViewHolder.et_number.getTag());
        }
        SPPCModel002.KCPDMXBBean data = childList.get(groupPosition).get(childPosition);
        childViewHolder.tv_SPBH.setText(context.getString(R.string.GoodsCodeNum) + Util.objectTostring(data.getSPBH()));
        childViewHolder.tv_SPPH.setText(context.getString(R.string.phwz) + (data.getSPPH() == null ? "-" : data.getSPPH()));
        childViewHolder.tv_YSSL.setText(context.getString(R.string.StoreInReserveCount2) + data.getSL());
        // Runs before the new watcher is attached, so showing the stored PCSL does not write it
        // back into the model.
        childViewHolder.et_number.setText(String.valueOf(data.getPCSL()));

        // One Tag is shared by the watcher and the click listener. It fixes the row's positions at
        // bind time; handlers check them against the current list sizes before use.
        Tag numberTag = new Tag(childViewHolder, groupPosition, childPosition);
        NumberTextWatcher watcher = new NumberTextWatcher(numberTag);
        // The watcher is stored in the field's tag so that the next bind of this view can find and
        // remove it.
        childViewHolder.et_number.setTag(watcher);
        childViewHolder.et_number.addTextChangedListener(watcher);

        OnItemViewClickListener listener = new OnItemViewClickListener(numberTag);
        //子item背景Item
        childViewHolder.rootView.setOnClickListener(listener);
        //出库数量
        childViewHolder.et_number.setOnClickListener(listener);
        //减号
        childViewHolder.btn_minus.setOnClickListener(listener);
        //加号
        childViewHolder.btn_plus.setOnClickListener(listener);

        // Example with three children: child 0 shows the header and footer1, child 1 shows footer1
        // only, and child 2 shows footer2. A single child shows both the header and footer2.
        if (childPosition == 0) {// 第一个子item
            childViewHolder.view_header.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.view_header.setVisibility(View.GONE);
        }
        // Reads childList.get(groupPosition) directly, so this group's entry must be non-null
        // whenever a child view is requested.
        if (childPosition == (childList.get(groupPosition).size() - 1)) {// 最后一个子item
            childViewHolder.view_footer1.setVisibility(View.GONE);
            childViewHolder.view_footer2.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.view_footer1.setVisibility(View.VISIBLE);
            childViewHolder.view_footer2.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Bind-time snapshot of one child row: its view holder plus its group and child positions.
     */
    class Tag {
        private ChildViewHolder viewHolder;
        private int groupPosition;
        private int childPosition;

        public Tag(ChildViewHolder viewHolder, int groupPosition, int childPosition) {
            this.viewHolder = viewHolder;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }
    }

    /**
     * Shared by the row background, the quantity field and both buttons; onClick tells them apart
     * by view id.
     */
    class OnItemViewClickListener implements View.OnClickListener {
        private Tag tag;

        public OnItemViewClickListener(Tag tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            // Tapping the quantity field never changes PCSL. If the row is in another group, it
            // only moves the highlight and redraws, without requesting focus. If the row is in the
            // current group, or its positions no longer fit the lists, the field requests focus.
            if (id == R.id.et_number) {// 出库数量
                if (tag != null && (tag.groupPosition >= 0 && tag.groupPosition < groupList.size())
                        && (tag.childPosition >= 0 && tag.childPosition < childList.get(tag.groupPosition).size())) {
                    if (currentSection != tag.groupPosition) {// 切换当前section
                        currentSection = tag.groupPosition;
                        notifyDataSetChanged();
                    } else {
                        v.requestFocus();
                    }
                } else {
                    v.requestFocus();
                }
                // Returning here keeps the keyboard up for the quantity field. Every other click
                // goes on to hide it, which requires the context to be a CKPC003 activity.
                return;
            }
            // 隐藏键盘
            ((CKPC003) context).hideSoftInputWindow();
            if (id == R.id.btn_minus) {// 减号
                if (tag != null && (tag.groupPosition >= 0 && tag.groupPosition < groupList.size())
                        && (tag.childPosition >= 0 && tag.childPosition < childList.get(tag.groupPosition).size())) {
                    // PCSL has a floor of zero: minus at 0 leaves the value alone and only moves
                    // the highlight to this group if needed.
                    if (childList.get(tag.groupPosition).get(tag.childPosition).getPCSL() == 0) {
                        if (currentSection != tag.groupPosition) {// 切换当前section
                            currentSection = tag.groupPosition;
                            notifyDataSetChanged();
                        }
                        return;
                    } else {
                        // Example: a PCSL of 3 becomes 2.
                        childList.get(tag.groupPosition).get(tag.childPosition).setPCSL(childList.get(tag.groupPosition).get(tag.childPosition).getPCSL() - 1);
                    }
                    if (tag.viewHolder != null) {
                        String str = String.valueOf(childList.get(tag.groupPosition).get(tag.childPosition).getPCSL());
                        // setText fires the watcher currently attached to this field, which parses
                        // the text and stores the value again. The cursor is then moved to the
                        // end.
                        tag.viewHolder.et_number.setText(str);
                        tag.viewHolder.et_number.setSelection(str.length());
                        // A full redraw is needed only when the highlight moves; otherwise
                        // updating the field is enough.
                        if (currentSection != tag.groupPosition) {// 切换当前section
                            currentSection = tag.groupPosition;
                            notifyDataSetChanged();
                        }
                    } else {
                        // With no view holder to update, the whole list is redrawn so that the row
                        // shows its new value.
                        notifyDataSetChanged();
                    }
                }
            } else if (id == R.id.btn_plus) {// 加号
                if (tag != null && (tag.groupPosition >= 0 && tag.groupPosition < groupList.size())
                        && (tag.childPosition >= 0 && tag.childPosition < childList.get(tag.groupPosition).size())) {
                    // Adds 1 with no cap; for example, 2 becomes 3.
                    childList.get(tag.groupPosition).get(tag.childPosition).setPCSL(childList.get(tag.groupPosition).get(tag.childPosition).getPCSL() + 1);
                    if (tag.viewHolder != null) {
                        String str = String.valueOf(childList.get(tag.groupPosition).get(tag.childPosition).getPCSL());
                        tag.viewHolder.et_number.setText(str);
                        tag.viewHolder.et_number.setSelection(str.length());
                        if (currentSection != tag.groupPosition) {// 切换当前section
                            currentSection = tag.groupPosition;
                            notifyDataSetChanged();
                        }
                    } else {
                        notifyDataSetChanged();
                    }
                }
            } else {// 子item背景
                // A tap on the row background changes no quantity. It only moves the highlight to
                // this row's group.
                if (tag != null && (tag.groupPosition >= 0 && tag.groupPosition < groupList.size())
                        && (tag.childPosition >= 0 && tag.childPosition < childList.get(tag.groupPosition).size())) {
                    if (currentSection != tag.groupPosition) {// 切换当前section
                        currentSection = tag.groupPosition;
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Caches the header's subviews, looked up once when the header is inflated.
     */
    static class GroupViewHolder {
        RelativeLayout rootView;
        TextView tv_title;
        FrameLayout btn_indicator;
        FontIconView iconview_indicator;

        public GroupViewHolder(View view) {
            this.rootView = (RelativeLayout) view.findViewById(com.ixrirex.firstgrid_android.R.id.rootView);
            this.tv_title = (TextView) view.findViewById(R.id.tv_title);
            this.btn_indicator = (FrameLayout) view.findViewById(R.id.btn_indicator);
            this.iconview_indicator = (FontIconView) view.findViewById(R.id.iconview_indicator);
        }
    }

    /**
     * Caches the child row's subviews, looked up once when the row is inflated.
     */
    static class ChildViewHolder {
        LinearLayout rootView;
        View view_header, view_footer1, view_footer2;
        FGTextView tv_SPBH;
        FGTextView tv_SPPH;
        FGTextView tv_YSSL;
        FGEditText et_number;
        FrameLayout btn_minus;
        FrameLayout btn_plus;

        public ChildViewHolder(View view) {
            this.rootView = (LinearLayout) view.findViewById(com.ixrirex.firstgrid_android.R.id.rootView);
            this.view_header = view.findViewById(R.id.view_header);
            this.tv_SPBH = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_SPBH);
            this.tv_SPPH = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_SPPH);
            this.tv_YSSL = (FGTextView) view.findViewById(R.id.tv_YSSL);
            this.et_number = (FGEditText) view.findViewById(R.id.et_number);
            this.btn_minus = (FrameLayout) view.findViewById(R.id.btn_minus);
            this.btn_plus = (FrameLayout) view.findViewById(R.id.btn_plus);
            this.view_footer1 = view.findViewById(R.id.view_footer1);
            this.view_footer2 = view.findViewById(R.id.view_footer2);
        }
    }

    /**
     * Keeps PCSL in step with the typed text. Only afterTextChanged acts; the other two callbacks
     * are empty.
     */
    class NumberTextWatcher implements TextWatcher {
        private Tag tag;

        public NumberTextWatcher(Tag tag) {
            this.tag = tag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // When the field is cleared, PCSL becomes 0 and the field shows "0" with the cursor
            // after it. That setText calls this method again with "0", which stores 0 again and
            // stops.
            if (TextUtils.isEmpty(str)) {//为空情况
                if (tag != null && (tag.groupPosition >= 0 && tag.groupPosition < groupList.size())
                        && (tag.childPosition >= 0 && tag.childPosition < childList.get(tag.groupPosition).size())) {
                    // PCSL is only written when it differs from 0.
                    if (childList.get(tag.groupPosition).get(tag.childPosition).getPCSL() != 0)
                        childList.get(tag.groupPosition).get(tag.childPosition).setPCSL(0);
                    if (tag.viewHolder != null) {
                        tag.viewHolder.et_number.setText("0");
                        tag.viewHolder.et_number.setSelection(1);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            } else {
                // Text that StringUtils.isNumeric rejects brings up a toast and puts back the
                // stored PCSL; for example, a stored 4 puts "4" back in the field. The restored
                // text then passes this check on re-entry.
                if (!StringUtils.isNumeric(str)) {
                    ToastUtil.showToast(context.getString(R.string.countMustNumber));
                    if (tag != null && (tag.groupPosition >= 0 && tag.groupPosition < groupList.size())
                            && (tag.childPosition >= 0 && tag.childPosition < childList.get(tag.groupPosition).size())) {
                        if (tag.viewHolder != null) {
                            String str1 = String.valueOf(childList.get(tag.groupPosition).get(tag.childPosition).getPCSL());
                            tag.viewHolder.et_number.setText(str1);
                            tag.viewHolder.et_number.setSelection(str1.length());
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                    return;
                }
                // BigInteger accepts digit strings longer than a long. longValue then keeps only
                // the low 64 bits, so 9223372036854775808 (2^63) becomes Long.MIN_VALUE and is
                // rejected here like a negative entry.
                BigInteger bigInteger = new BigInteger(str);
                if (bigInteger.longValue() < 0) {
                    ToastUtil.showToast(context.getString(R.string.countMustNumber));
                    if (tag != null && (tag.groupPosition >= 0 && tag.groupPosition < groupList.size())
                            && (tag.childPosition >= 0 && tag.childPosition < childList.get(tag.groupPosition).size())) {
                        if (tag.viewHolder != null) {
                            String str1 = String.valueOf(childList.get(tag.groupPosition).get(tag.childPosition).getPCSL());
                            tag.viewHolder.et_number.setText(str1);
                            tag.viewHolder.et_number.setSelection(str1.length());
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                    return;
                }
                // Only valid, non-negative input reaches this point. It is stored if the row's
                // positions still fit the lists and is otherwise dropped.
                if (tag != null && (tag.groupPosition >= 0 && tag.groupPosition < groupList.size())
                        && (tag.childPosition >= 0 && tag.childPosition < childList.get(tag.groupPosition).size())) {
                    childList.get(tag.groupPosition).get(tag.childPosition).setPCSL(bigInteger.longValue());
                }
            }

        }
    }
}
