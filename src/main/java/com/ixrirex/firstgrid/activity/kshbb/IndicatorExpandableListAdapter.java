/*
 * Serves a two-level menu from an array of group names and a parallel array of child-name arrays,
 * where childData[i] holds the children of group i. Each group row carries an indicator image that
 * is rotated with an animation, to 90 degrees when expanded and back to 0 when collapsed.
 * getGroupView records each group's indicator in mIndicators and sets its rotation on every bind.
 * setIndicatorState lets a caller turn it later from the expand state it passes in.
 */
package com.ixrirex.firstgrid.activity.kshbb;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;

/**
 * Report menu of the side menu (KSHBB001 / SSBTBB001): group names with their child choices.
 * The group indicator is turned by this adapter instead of the list's own arrow.
 */
public class IndicatorExpandableListAdapter extends BaseExpandableListAdapter {

    private final String[] groupData;
    private final String[][] childData;
    private final Context context;
    /**
     * Both animations rotate about the view's centre over 300 ms, and one instance of each is
     * shared by all indicators.
     */
    private final AnimationSet rotate90;
    private final AnimationSet returnRotate90;
    /**
     * Indicator last bound per group, so setIndicatorState can turn it outside getGroupView.
     */
    private final SparseArray<ImageView> mIndicators = new SparseArray<>();

    public IndicatorExpandableListAdapter(String[] groupData, String[][] childData, Context context) {
        this.groupData = groupData;
        this.childData = childData;
        this.context = context;
        rotate90 = new AnimationSet(true);
        RotateAnimation ra = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(300);
        // fillAfter keeps the end angle once the animation finishes, so an expanded indicator
        // stays at 90 degrees instead of snapping back to 0.
        rotate90.setFillAfter(true);
        rotate90.setInterpolator(new AccelerateInterpolator());
        rotate90.addAnimation(ra);
        returnRotate90 = new AnimationSet(true);
        RotateAnimation back = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        back.setDuration(300);
        returnRotate90.setFillAfter(true);
        returnRotate90.setInterpolator(new AccelerateInterpolator());
        returnRotate90.addAnimation(back);
    }

    /**
     * Returns the array itself, not a copy, so a caller can map a clicked group and child position
     * back to its name.
     */
    public String[][] getChildData() {
        return childData;
    }

    @Override
    public int getGroupCount() {
        // A null group array counts as an empty menu.
        return groupData == null ? 0 : groupData.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups past the end of childData, or with no array, have no children.
        if (childData == null || groupPosition >= childData.length || childData[groupPosition] == null) {
            return 0;
        }
        return childData[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions. Group ids are unique across the menu, child ids only within their
        // group, and hasStableIds reports them as stable.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Views are inflated and looked up once per new row; recycled rows carry their holder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_group_indicator, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.label_group_indicator);
            holder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(groupData[groupPosition]);
        // Whichever group this row now shows gets its indicator recorded, replacing any earlier
        // entry for that position.
        mIndicators.put(groupPosition, holder.ivIndicator);
        // Groups without children are plain entries and show no indicator.
        holder.ivIndicator.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.INVISIBLE);
        // Runs on every bind, so the indicator animates to the current state each time the row is
        // drawn; for example, an expanded group scrolled back into view turns to 90 degrees again.
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_child, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.label_expand_child);
            holder.ivChoose = (ImageView) convertView.findViewById(R.id.iv_label_choose);
            holder.footerView = convertView.findViewById(R.id.footer_view);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // equals is called on name below, so every child entry must be non-null.
        String name = childData[groupPosition][childPosition];
        holder.tvTitle.setText(name);
        // The "choose search" entry opens the A-Z picker and carries its own icon.
        holder.ivChoose.setVisibility(name.equals(context.getResources().getString(R.string.chooseSearch)) ? View.VISIBLE : View.GONE);
        // The divider under a child is hidden on the last child of its group.
        holder.footerView.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be clicked, including the choose-search entry.
        return true;
    }

    /**
     * Turns the indicator of a group that has been bound; unbound groups are left alone.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        // A group that has not been bound yet has no entry, so nothing happens for it.
        ImageView indicator = mIndicators.get(groupPosition);
        if (indicator == null) {
            return;
        }
        indicator.startAnimation(isExpanded ? rotate90 : returnRotate90);
    }

    private static class GroupViewHolder {
        TextView tvTitle;
        ImageView ivIndicator;
    }

    private static class ChildViewHolder {
        TextView tvTitle;
        ImageView ivChoose;
        View footerView;
    }
}
