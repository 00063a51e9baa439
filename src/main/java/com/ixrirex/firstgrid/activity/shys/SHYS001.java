/*
 * Hosts two SHYS001Fragment pages, built with the waiting and done titles, in a ViewPager with a
 * sliding tab strip, and opens on the second page. onCreate binds the views and then builds the
 * pager, the tab strip and a page listener that records the selected index. When the activity
 * receives a new intent carrying FLAG_ACTIVITY_CLEAR_TOP, it refreshes both fragments and jumps
 * back to the second page.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.fragment.SHYS001Fragment;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import java.util.ArrayList;

/**
 * 收货验收
 */
public class SHYS001 extends BaseActivity {
    /**
     * These three views are filled by SHYS001_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    BaseNavigationView navigationView;
    SlidingTabLayout slidingTabLayout;
    ViewPager viewPage;

    /**
     * Mirrors the selected page index: set when the page listener fires and when the code switches
     * to page 1 itself.
     */
    private int currentFragmentPosition = 0;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shys001);
        // Binding has to follow setContentView, so the views exist, and precede initUI, which
        // dereferences them.
        ButterKnife.bind(this);

        initUI();

        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
    }


    private void initUI() {
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        fragments.clear();
        fragments.add(SHYS001Fragment.getInstance(getString(R.string.WaitingCheckAndAccept)));
        fragments.add(SHYS001Fragment.getInstance(getString(R.string.DoneCheckAndAccept)));

        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        viewPage.setOffscreenPageLimit(2);
        viewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the FragmentManager may hand back a restored fragment rather
                // than the one from getItem. Storing what it returns keeps the fragments list
                // pointing at the live instances that onNewIntent refreshes.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 gets the waiting title and any other position the done title,
                // matching the order in which the fragments were added.
                if (position == 0) {
                    return SHYS001.this.getString(R.string.WaitingCheckAndAccept);
                } else {
                    return SHYS001.this.getString(R.string.DoneCheckAndAccept);
                }
            }
        });
        viewPage.addOnPageChangeListener(onPageChangeListener);


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The screen width from px2dip is split evenly across the tabs; for example, a result of
        // 360 with two fragments gives tabs 180 wide.
        slidingTabLayout.setTabWidth(DensityUtil.px2dip(this, dm.widthPixels) / fragments.size());
        slidingTabLayout.setTextsize(14);
        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3));
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        slidingTabLayout.setViewPager(viewPage);

        // The second page (index 1) is shown first.
        currentFragmentPosition = 1;
        viewPage.setCurrentItem(1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying FLAG_ACTIVITY_CLEAR_TOP triggers the refresh. Both entries are
        // cast to SHYS001Fragment, which holds because initUI adds only that type.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            ((SHYS001Fragment) fragments.get(0)).refreshData();
            ((SHYS001Fragment) fragments.get(1)).refreshData();

            currentFragmentPosition = 1;
            viewPage.setCurrentItem(1);
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentFragmentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
