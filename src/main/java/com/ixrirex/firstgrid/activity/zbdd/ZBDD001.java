/*
 * Shows three ZBDD001Fragment pages in a ViewPager tied to a SlidingTabLayout, with a back button
 * that finishes the activity and a right button that opens ZBDD003. onCreate binds the views with
 * ButterKnife before initUI runs, because initUI uses the bound fields. The fragments list is
 * shared by the pager adapter and onNewIntent, and the adapter keeps it pointing at the fragment
 * instances actually attached. currentFragmentPosition follows the selected page through the
 * change listener.
 */
package com.ixrirex.firstgrid.activity.zbdd;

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
import com.ixrirex.firstgrid.fragment.ZBDD001Fragment;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import java.util.ArrayList;

/**
 * 我的订单(质保订单)列表Activity
 */
public class ZBDD001 extends BaseActivity {

    /**
     * These three fields are set by ZBDD001_ViewBinding when ButterKnife.bind runs and stay null
     * until then.
     */
    BaseNavigationView navigationView;
    SlidingTabLayout slidingTabLayout;
    ViewPager viewPage;

    private int currentFragmentPosition = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbdd001);
        ButterKnife.bind(this);
        initUI();
        StatusBarUtils.setStatusBarColor(getWindow(),getResources().getColor(R.color.colorZhuse),false);
    }

    private void initUI() {
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(ZBDD001.this, ZBDD003.class);
                startActivity(intent);
            }
        });

        // The order of these adds must match getPageTitle, which maps positions 0, 1 and 2 to the
        // same three strings.
        fragments.add(ZBDD001Fragment.getInstance(getString(R.string.waitingCheck)));
        fragments.add(ZBDD001Fragment.getInstance(getString(R.string.rechecked)));
        fragments.add(ZBDD001Fragment.getInstance(getString(R.string.returned)));
        // With three pages, a limit of 3 keeps every page alive, so a fragment's views are not
        // torn down when the user moves two tabs away.
        viewPage.setOffscreenPageLimit(3);

        //viewPage
        viewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, FragmentPagerAdapter reattaches the fragment
                // the FragmentManager already holds instead of calling getItem. Storing the
                // returned instance keeps fragments pointing at the fragment on screen, which is
                // the one onNewIntent refreshes.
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
                if(position == 0) {
                    return getString(R.string.waitingCheck);
                } else if (position == 1) {
                    return getString(R.string.rechecked);
                } else {
                    return getString(R.string.returned);
                }
            }
        });
        viewPage.addOnPageChangeListener(onPageChangeListener);

        //slidingTab
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Splits the screen width evenly in dp: the pixel width is converted with
        // DensityUtil.px2dip, then divided by the page count. For example, if the conversion gives
        // 360, each of the three tabs gets 120.
        slidingTabLayout.setTabWidth(DensityUtil.px2dip(this, dm.widthPixels) / fragments.size());
        slidingTabLayout.setTextsize(14);
        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3));
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        // This has to come after setAdapter, because the tab layout takes its tab count and titles
        // from the pager's adapter.
        slidingTabLayout.setViewPager(viewPage);

        currentFragmentPosition = 0;
        viewPage.setCurrentItem(currentFragmentPosition);
    }

    // 记录当前选中的页面位置
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Keeps currentFragmentPosition in step with swipes and tab taps. The scroll callbacks are
        // not needed.
        @Override
        public void onPageSelected(int position) {
            currentFragmentPosition = position;
        }
        @Override
        public void onPageScrollStateChanged(int state) { }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) { }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a relaunch carrying FLAG_ACTIVITY_CLEAR_TOP triggers the refresh, and other new
        // intents are ignored. The cast holds because initUI adds only ZBDD001Fragment instances.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            ((ZBDD001Fragment)fragments.get(0)).refreshData();//刷新“待检验” 这个tab
        }
    }
}
