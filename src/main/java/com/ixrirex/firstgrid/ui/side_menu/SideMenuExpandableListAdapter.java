/*
 * Backs a two-level expandable side menu. Group labels come from a list, and each group's child
 * labels come from a SparseArray keyed by group position. Each group row has an arrow ImageView
 * that is remembered per position and animated by setIndicatorState, using two rotation sets
 * shared by all rows: one turns the arrow to 90 degrees, the other brings it back to 0. Each bind
 * replays the animation matching the group's expanded state. Child rows show a check icon for one
 * particular label and hide the divider under a group's last child. Group expansion is forwarded
 * to an optional listener.
 */
package com.ixrirex.firstgrid.ui.side_menu;

import android.content.Context;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.kshbb.OnGroupExpandedListener;

import java.util.List;

public class SideMenuExpandableListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "ExpandableListAdapter";

    private LayoutInflater layoutInflater;
    private List<String> groupData;
    /**
     * Child labels keyed by group position. A missing key means the group has no children.
     */
    private SparseArray<List<String>> childData;
    private AnimationSet rotate90;
    private AnimationSet returnRotate90S;
    /**
     * Holds the last arrow view bound for each group position. Entries are overwritten on each
     * bind and never removed, so with recycled rows one ImageView can sit under several positions.
     */
    private SparseArray<ImageView> mIndicators;
    private OnGroupExpandedListener mOnGroupExpandedListener;
    private Context context;
    /**
     * @param groupData 组名称
     * @param childData 子名称
     */
    public SideMenuExpandableListAdapter(Context context,
                                  List<String> groupData, SparseArray<List<String>> childData) {
        super();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.groupData = groupData;
        this.childData = childData;
        mIndicators = new SparseArray<ImageView>();
        // Expand animation: turns the arrow from 0 to +90 about its centre over 800 ms, and
        // fill-after keeps it at 90 once finished.
        rotate90 = new AnimationSet(true);
        RotateAnimation ra = new RotateAnimation(0, +90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(800);
        rotate90.setFillAfter(true);
        rotate90.setInterpolator(new AccelerateInterpolator());
        rotate90.addAnimation(ra);
        // Collapse animation: ra_r2 has no duration, so it applies its full +90 at once, while
        // ra_r turns -90 over 300 ms. Together they take the arrow from 90 back to 0, and
        // fill-after holds it there.
        returnRotate90S = new AnimationSet(true);
        RotateAnimation ra_r = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra_r.setDuration(300);
        RotateAnimation ra_r2 = new RotateAnimation(0, +90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        returnRotate90S.setFillAfter(true);
        returnRotate90S.setInterpolator(new AccelerateInterpolator());
        returnRotate90S.addAnimation(ra_r2);
        returnRotate90S.addAnimation(ra_r);
    }

    @Override
    public int getGroupCount() {
        return groupData == null ? 0 : groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group absent from childData counts as having zero children, which makes SideMenuView
        // treat it as a directly selectable item.
        return null == childData || null == childData.get(groupPosition) ? 0 : childData
                .get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null == groupData ? null : groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null == childData || null == childData.get(groupPosition) ? null
                : childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions. Child ids below repeat in every group, so a child id is
        // unique only within its group.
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

    /**
     * 组布局
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflates a new row only when there is none to recycle. Views are cached in the tag
            // so that rebinding skips findViewById.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group_indicator, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.label_group_indicator);
            holder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            holder.footer_view = convertView.findViewById(R.id.footer_view);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(groupData.get(groupPosition));
        // Registers this row's arrow before animating it, because setIndicatorState looks the view
        // up by position.
        mIndicators.put(groupPosition, holder.ivIndicator);
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    /**
     * 子布局
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_child, parent, false);

            holder = new ChildViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.label_expand_child);
            holder.iv_label_choose = (ImageView) convertView.findViewById(R.id.iv_label_choose);
            holder.rl_choose_condition = (RelativeLayout) convertView.findViewById(R.id.rl_choose_condition);
            holder.footer_view = convertView.findViewById(R.id.footer_view);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();

        }
        holder.tvTitle.setText(childData.get(groupPosition).get(childPosition));

        // Shows the check icon only for the child whose text equals the chooseSearch string
        // resource. Every other child sets it to GONE, so recycled rows do not keep the icon.
        if (childData.get(groupPosition).get(childPosition).equals(context.getResources().getString(R.string.chooseSearch))) {
            holder.iv_label_choose.setVisibility(View.VISIBLE);

        } else {
            holder.iv_label_choose.setVisibility(View.GONE);
        }
        // Hides the divider only under a group's last child; for example, with 3 children, child 2
        // hides it.
        if (childPosition == childData.get(groupPosition).size() - 1) {
            holder.footer_view.setVisibility(View.GONE);
        } else {
            holder.footer_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Called by the list after a group expands. It forwards the position to the listener if
        // one has been set.
        Log.d(TAG, "onGroupExpanded() called with: " + "groupPosition = [" + groupPosition + "]");
        if (null != mOnGroupExpandedListener) {
            mOnGroupExpandedListener.onGroupExpanded(groupPosition);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        Log.d(TAG, "onGroupCollapsed() called with: " + "groupPosition = [" + groupPosition + "]");
    }

    /**
     * Requires getGroupView to have run for this position, since the arrow view comes from
     * mIndicators. For an unregistered position, the lookup returns null.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(groupPosition).startAnimation(rotate90);
        } else {
            mIndicators.get(groupPosition).startAnimation(returnRotate90S);
        }
    }

    /**
     * The listener is optional; without one, expansions are only logged.
     */
    public void setOnGroupExpandedListener(OnGroupExpandedListener onGroupExpandedListener) {
        mOnGroupExpandedListener = onGroupExpandedListener;
    }

    /**
     * Caches a group row's views in the row's tag.
     */
    private static class GroupViewHolder {
        TextView tvTitle;
        ImageView ivIndicator;
        View footer_view;

    }

    private static class ChildViewHolder {
        TextView tvTitle;
        ImageView iv_label_choose;
        RelativeLayout rl_choose_condition;
        View footer_view;
    }

}
