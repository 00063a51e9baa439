/*
 * Feeds an expandable list in which each group shows two labelled values of a UniqueCodeItemModel,
 * and each child shows one UniqueCodeRecord from that model's list. Counts and lookups read
 * directly from the list passed to the constructor, so changes to that list appear once the list
 * view redraws. Group and child rows are inflated once, and each keeps its holder in the view tag
 * for reuse. A child's delete button reports its group and child position to the listener set
 * through setOnItemDeleteClickListener, and the adapter itself removes nothing.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;

import java.math.BigInteger;
import java.util.List;

public class UniqueCodeAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<UniqueCodeItemModel> objects;
    private OnItemDeleteClickListener onItemDeleteClickListener = null;

    public UniqueCodeAdapter(Context context, List<UniqueCodeItemModel> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    //组数量
    @Override
    public int getGroupCount() {
        return objects == null ? 0 : objects.size();
    }

    //获取指定组中的子级数量
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list, a null group entry or a null code list each count as zero children, so the
        // group is shown with nothing under it.
        return (objects != null && objects.get(groupPosition) != null && objects.get(groupPosition).getUniqueCodeList() != null)
                ? objects.get(groupPosition).getUniqueCodeList().size() : 0;
    }

    //返回指定位置的对象
    @Override
    public UniqueCodeItemModel getGroup(int groupPosition) {
        return objects == null ? null : objects.get(groupPosition);
    }

    //获取指定组中的子级数据
    @Override
    public UniqueCodeRecord getChild(int groupPosition, int childPosition) {
        // Returns null in the same null cases that getChildrenCount treats as zero.
        return (objects != null && objects.get(groupPosition) != null && objects.get(groupPosition).getUniqueCodeList() != null)
                ? objects.get(groupPosition).getUniqueCodeList().get(childPosition) : null;
    }

    //获取指定组的ID
    @Override
    public long getGroupId(int groupPosition) {
        // IDs are just positions, so an item's ID changes when an entry before it is removed.
        return groupPosition;
    }

    //获取指定子级的ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs restart at 0 in every group, so they are unique only within one group.
        return childPosition;
    }

    //按函数的名字来理解应该是是否具有稳定的ID，ID 就是位置，并不稳定，所以返回 false
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    // 获取显示指定组的视图对象
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated and tagged with its holder. A recycled convertView already carries
        // its holder in the tag, so the lookups by id happen once per view.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_unique_code_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        UniqueCodeItemModel item = objects.get(groupPosition);

        holder.tvSPBH.setText((context.getString(R.string.GoodsCodeNum)) + Util.objectTostring(item.getSPBH()));
        holder.tvSPPH.setText((context.getString(R.string.phwz)) + Util.objectTostring(item.getSPPH()));
        // The bottom divider is visible only while the group is collapsed and gone while expanded,
        // and it is reset on every redraw.
        holder.vBottomDivider.setVisibility(isExpanded ? View.GONE : View.VISIBLE);

        return convertView;
    }

    //View getChildView(int, int, boolean, View, ViewGroup) 子级视图
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_unique_code_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        UniqueCodeRecord record = objects.get(groupPosition).getUniqueCodeList().get(childPosition);

        // Children of the first group use one text color and children of all other groups use
        // another. Both branches set it because a recycled view may come from either kind of
        // group.
        if (groupPosition == 0) {
            holder.tvUniqueCode.setTextColor(Color.parseColor("#34C1BE"));
        } else {
            holder.tvUniqueCode.setTextColor(Color.parseColor("#2D2F33"));
        }
        // Backgrounds alternate by child index: children 0 and 2 get white and child 1 the other
        // shade, with the count restarting in each group.
        if (childPosition % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }

        holder.tvUniqueCode.setText(Util.objectTostring(record.getUniqueCode().getCode()));
        // A fresh listener is attached on every bind, so the captured groupPosition and
        // childPosition match the row now shown, not the row this recycled view held before.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before any listener is set do nothing.
                if (onItemDeleteClickListener != null) {
                    onItemDeleteClickListener.onItemDeleteClick(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    //设置子项是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    /**
     * Holds the two header text views and the divider of a group row, found once per inflated
     * view.
     */
    static class GroupViewHolder {
        TextView tvSPBH;
        TextView tvSPPH;
        View vBottomDivider;

        public GroupViewHolder(View view) {
            tvSPBH = (TextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_SPBH);
            tvSPPH = (TextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_SPPH);
            vBottomDivider = view.findViewById(R.id.v_bottom_divider);
        }
    }

    /**
     * Holds the code text and the delete button of a child row, found once per inflated view.
     */
    static class ChildViewHolder {
        TextView tvUniqueCode;
        FrameLayout btnDelete;

        public ChildViewHolder(View view) {
            tvUniqueCode = (TextView) view.findViewById(R.id.tv_unique_code);
            btnDelete = (FrameLayout) view.findViewById(R.id.btn_delete);
        }
    }

    /**
     * Data for one group: two id values, the two strings shown in the header, and the records that
     * become its children. Of these, only SPBH, SPPH and uniqueCodeList are read by this adapter.
     */
    public static class UniqueCodeItemModel {
        private BigInteger SPID;
        private String SPBH;
        private BigInteger SPPHID;
        private String SPPH;

        private List<UniqueCodeRecord> uniqueCodeList;

        public BigInteger getSPID() {
            return SPID;
        }

        public void setSPID(BigInteger SPID) {
            this.SPID = SPID;
        }

        public String getSPBH() {
            return SPBH;
        }

        public void setSPBH(String SPBH) {
            this.SPBH = SPBH;
        }

        public BigInteger getSPPHID() {
            return SPPHID;
        }

        public void setSPPHID(BigInteger SPPHID) {
            this.SPPHID = SPPHID;
        }

        public String getSPPH() {
            return SPPH;
        }

        public void setSPPH(String SPPH) {
            this.SPPH = SPPH;
        }

        public List<UniqueCodeRecord> getUniqueCodeList() {
            return uniqueCodeList;
        }

        public void setUniqueCodeList(List<UniqueCodeRecord> uniqueCodeList) {
            this.uniqueCodeList = uniqueCodeList;
        }
    }

    /**
     * Receives the positions of the row whose delete button was clicked. The adapter changes
     * nothing itself, so any removal from the list and any refresh happen on the receiver's side.
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int groupPosition, int childPosition);
    }
}
