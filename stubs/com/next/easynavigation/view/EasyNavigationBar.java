// Stand-in for EasyNavigation (not served): a bottom bar of icon+text tabs that switches fragments in
// its own container; all pages are added when built. In mode 1 the centre tab is an add button that only reports its click.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The item, fragment, mode and manager setters only store values that build() reads, so they must
 * come before it; build() makes one tab per title, adds every fragment hidden when a manager is
 * set, then selects tab 0. In MODE_ADD the add tab sits at titles/2, so with 5 titles tab 2 has no
 * page and tabs 3 and 4 show fragments 2 and 3.
 */
public class EasyNavigationBar extends LinearLayout {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ADD = 1;

    public interface OnTabClickListener {
        /** Returns true to keep the current page instead of switching. */
        boolean onTabClickEvent(View view, int position);
    }

    private final FrameLayout container;
    private final View line;
    private final LinearLayout tabBar;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabClickListener onTabClickListener;
    private int mode = MODE_NORMAL;
    private int normalTextColor = Color.parseColor("#666666");
    private int selectTextColor = Color.parseColor("#333333");
    private int currentPosition = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        line = new View(context);
        line.setBackgroundColor(Color.parseColor("#f7f7f7"));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar lineColor(int lineColor) {
        line.setBackgroundColor(lineColor);
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    private boolean isAddTab(int position) {
        return mode == MODE_ADD && position == titleItems.length / 2;
    }

    /** Fragment shown by a tab: the add tab has none, so later tabs shift down by one. */
    private int fragmentIndex(int position) {
        return mode == MODE_ADD && position > titleItems.length / 2 ? position - 1 : position;
    }

    public EasyNavigationBar build() {
        tabBar.removeAllViews();
        icons.clear();
        texts.clear();
        badges.clear();
        for (int i = 0; i < titleItems.length; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            int size = isAddTab(i) ? dp(40) : dp(22);
            column.addView(icon, new LayoutParams(size, size));
            TextView text = new TextView(getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            text.setText(titleItems[i]);
            text.setVisibility(titleItems[i] == null || titleItems[i].isEmpty() ? GONE : VISIBLE);
            column.addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            badge.setPadding(dp(4), 0, dp(4), 0);
            badge.setMinWidth(dp(16));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(dp(8));
            badge.setBackground(bg);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16));
            badgeLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            badgeLp.leftMargin = dp(20);
            badgeLp.topMargin = dp(2);
            tab.addView(badge, badgeLp);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener != null && onTabClickListener.onTabClickEvent(v, position)) return;
                    if (isAddTab(position)) return;
                    select(position);
                }
            });
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            icons.add(icon);
            texts.add(text);
            badges.add(badge);
        }
        // Every page is added at once (hidden), so pages set up their data and events before their
        // tab is first opened.
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : fragmentList) {
                if (!f.isAdded()) ft.add(container.getId(), f);
                ft.hide(f);
            }
            ft.commitNowAllowingStateLoss();
        }
        currentPosition = -1;
        select(0);
        return this;
    }

    private void select(int position) {
        for (int i = 0; i < icons.size(); i++) {
            boolean selected = i == position;
            int[] iconSet = selected ? selectIconItems : normalIconItems;
            if (i < iconSet.length) icons.get(i).setImageResource(iconSet[i]);
            texts.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
        if (position == currentPosition || fragmentManager == null) return;
        currentPosition = position;
        int index = fragmentIndex(position);
        if (index < 0 || index >= fragmentList.size()) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment f = fragmentList.get(i);
            if (i == index) {
                if (!f.isAdded()) ft.add(container.getId(), f);
                ft.show(f);
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        ft.commitNowAllowingStateLoss();
        // As a pager does: the shown page gets the visible hint (pages load lazily on it), once
        // the bar is in the window (a page counts as visible only then).
        Runnable hint = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < fragmentList.size(); i++) {
                    fragmentList.get(i).setUserVisibleHint(i == index);
                }
            }
        };
        if (getWindowToken() != null) hint.run(); else post(hint);
    }

    /** Shows count on the badge of the tab at position; 0 or less hides it. */
    public void setMsgPointCount(int position, int count) {
        if (position < 0 || position >= badges.size()) return;
        TextView badge = badges.get(position);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
