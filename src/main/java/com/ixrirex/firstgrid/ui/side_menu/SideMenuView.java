/*
 * A side menu panel with a title bar, a close button, a divider and an expandable list of groups
 * and children. Chainable setters restyle the title bar. setAdapter builds a
 * SideMenuExpandableListAdapter and attaches click handlers that highlight the tapped group label,
 * run the arrow animation and report selections through OnCallbackListener. setAdapter must run
 * before any selection is reported or notifyDataSetChanged has an effect. A tapped group with no
 * children is reported as a selection with child position -1, while a group with children expands
 * instead.
 */
package com.ixrirex.firstgrid.ui.side_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class SideMenuView extends LinearLayout {
    private SideMenuExpandableListAdapter expandableListAdapter;

    private View vStatusBar;
    private FGTextView tvTitle, btnClose;
    private RelativeLayout rlTitle;
    private View viewLine;
    private ExpandableListView expandableListView;
    /**
     * Label of the last tapped group, kept so its colour can be reset on the next tap. It refers
     * to a row view, not a group position.
     */
    private TextView groupTextView = null;

    /**
     * Receives close and selection events; each call site checks it for null first.
     */
    private OnCallbackListener onCallbackListener = null;

    public SideMenuView(Context context) {
        super(context);
        init(context);
    }

    public SideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SideMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SideMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflates the layout into this view and attaches it, so the lookups that follow search
        // the inflated children. Every constructor ends here.
        LayoutInflater.from(context).inflate(R.layout.layout_side_menu, this);
        vStatusBar = (View) findViewById(com.ixrirex.firstgrid_android.R.id.v_status_bar);
        tvTitle = (FGTextView) findViewById(R.id.tv_title);
        btnClose = (FGTextView) findViewById(R.id.btn_close);

        rlTitle = (RelativeLayout) findViewById(com.ixrirex.firstgrid_android.R.id.rl_title);
        viewLine = (View) findViewById(R.id.view_line);
        expandableListView = (ExpandableListView) findViewById(com.ixrirex.firstgrid_android.R.id.expandableListView);

        // The close button only notifies the listener; closing the panel is left to the listener.
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCallbackListener != null){
                    onCallbackListener.onCloseClick();
                }
            }
        });
    }

    public SideMenuView setStatusBarVisibility(int visibility){
        vStatusBar.setVisibility(visibility);
        // Sets the placeholder's height to DensityUtil's status bar height for this context on
        // every call, whatever visibility is passed.
        ViewGroup.LayoutParams params = vStatusBar.getLayoutParams();
        params.height = DensityUtil.getStatusHeight(getContext());
        vStatusBar.setLayoutParams(params);
        return this;
    }

    /**
     * These setters return this so that calls can be chained.
     */
    public SideMenuView setTitle(String title){
        tvTitle.setText(Util.objectTostring(title));
        return this;
    }

    public SideMenuView setTitleColor(int color){
        tvTitle.setTextColor(color);
        return this;
    }

    public SideMenuView setTitleSize(float size){
        tvTitle.setTextSize(size);
        return this;
    }

    public SideMenuView setTitleVisibility(int visibility){
        tvTitle.setVisibility(visibility);
        return this;
    }

    public SideMenuView setCloseText(String title){
        btnClose.setText(Util.objectTostring(title));
        return this;
    }

    public SideMenuView setCloseTextColor(int color){
        btnClose.setTextColor(color);
        return this;
    }

    public SideMenuView setCloseTextSize(float size){
        btnClose.setTextSize(size);
        return this;
    }

    public SideMenuView setBtnCloseVisibility(int visibility){
        btnClose.setVisibility(visibility);
        return this;
    }

    public SideMenuView setTitleBarVisibility(int visibility){
        rlTitle.setVisibility(visibility);
        return this;
    }

    public SideMenuView setLineColor(int color){
        viewLine.setBackgroundColor(color);
        return this;
    }

    public SideMenuView setLineVisibility(int visibility){
        viewLine.setVisibility(visibility);
        return this;
    }

    /**
     * Each call creates a new adapter and replaces both click listeners, so arrow views registered
     * with an earlier adapter are no longer animated.
     */
    public void setAdapter(List<String> groupData, SparseArray<List<String>> childData) {
        expandableListAdapter = new SideMenuExpandableListAdapter(getContext() , groupData, childData);
        expandableListView.setAdapter(expandableListAdapter);
        // Removes the built-in group indicator, leaving the adapter's animated arrow as the only
        // one.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Read before the list toggles the group: this listener runs first, and the list
                // expands or collapses the group only when it returns false.
                boolean isExpand = parent.isGroupExpanded(groupPosition);
                if (expandableListAdapter.getChildrenCount(groupPosition) != 0) {
                    expandableListAdapter.setIndicatorState(groupPosition, isExpand);
                }
                // Restores the previous label's colour before highlighting the tapped one, so the
                // highlight moves from the last tapped label to this one.
                if (groupTextView != null) {
                    groupTextView.setTextColor(getResources().getColor(R.color.colorWenzi1));
                }
                TextView textView = (TextView) v.findViewById(R.id.label_group_indicator);
                textView.setTextColor(getResources().getColor(R.color.second));
                groupTextView = textView;
                // A childless group acts as a leaf: it reports childPosition -1 and returns true
                // so the list does not try to expand it.
                if (expandableListAdapter.getChildrenCount(groupPosition) == 0) {
                    if(onCallbackListener != null){
                        onCallbackListener.onItemSelected(groupPosition, -1);
                    }
                    return true;
                }
                return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if(onCallbackListener != null){
                    onCallbackListener.onItemSelected(groupPosition, childPosition);
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });

    }

    public void notifyDataSetChanged() {
        // Does nothing until setAdapter has created an adapter.
        if (expandableListAdapter != null) {
            expandableListAdapter.notifyDataSetChanged();
        }
    }

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    /**
     * onItemSelected receives childPosition -1 when a group without children is tapped.
     */
    public interface OnCallbackListener{
        void onCloseClick();
        void onItemSelected(int groupPosition, int childPosition);
    }

}
