/*
 * Screen with two tabs, titled with the recycleApply string, each tab an HSSQ001Fragment built
 * with its tab's title. initUI sets up the navigation bar, builds the fragments, wires the
 * ViewPager and SlidingTabLayout, and opens on the second tab. onPageChangeListener keeps
 * currentFragmentPosition in step with the page shown. When the activity is reached again with
 * FLAG_ACTIVITY_CLEAR_TOP, onNewIntent refreshes both fragments and returns to the second tab.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import java.util.ArrayList;

public class HSSQ001 extends BaseActivity {
    private Context mContext;

    @BindView(R.id.navigationView)
    BaseNavigationView navigationView;

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.viewPage)
    ViewPager viewPage;

    /**
     * Index of the page in view; 1 after initUI.
     */
    private int currentFragmentPosition = 0;

    /**
     * Order matters: index 0 is the waitApply page and index 1 the beApply page, which
     * getPageTitle and onNewIntent both rely on.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shys001);
        // Bound after setContentView so the @BindView fields find their views.
        ButterKnife.bind(this);
        mContext = this;
        initUI();

        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
    }

    private void initUI() {
        navigationView.setStrTitle(mContext.getResources().getString(R.string.recycleApply));
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        // Clearing first keeps the list at exactly two pages if initUI runs again.
        fragments.clear();
        fragments.add(HSSQ001Fragment.getInstance(getString(R.string.waitApply)));
        fragments.add(HSSQ001Fragment.getInstance(getString(R.string.beApply)));

        // A limit of 2 covers the only other page, so both fragments stay alive and onNewIntent
        // can refresh both.
        viewPage.setOffscreenPageLimit(2);
        viewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Keep the list in step with the fragment the pager actually shows.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // When the activity is restored, super.instantiateItem may return a fragment the
                // FragmentManager recreated instead of calling getItem. Without this swap,
                // refreshData would reach a fragment that is not attached.
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Any position other than 0 gets the beApply title, which is correct only while
                // there are two pages.
                if (0 == position) return getString(R.string.waitApply);
                else return getString(R.string.beApply);
            }
        });
        viewPage.addOnPageChangeListener(onPageChangeListener);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width in pixels is converted to dp and split evenly between the pages; for
        // example, a width that comes out as 360 dp gives each of the two tabs 180 dp.
        slidingTabLayout.setTabWidth(DensityUtil.px2dip(this, dm.widthPixels) / fragments.size());
        slidingTabLayout.setTextsize(14);
        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3));
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        // Called after the pager has its adapter, so the tab bar can read the page count and
        // titles.
        slidingTabLayout.setViewPager(viewPage);
        // Set directly as well as through the listener, so the field is right even if no selection
        // event fires.
        currentFragmentPosition = 1;
        viewPage.setCurrentItem(1);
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a relaunch that carries CLEAR_TOP refreshes the pages; other new intents leave them
        // as they are. The casts hold because initUI fills the list only with HSSQ001Fragment.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            ((HSSQ001Fragment) fragments.get(0)).refreshData();
            ((HSSQ001Fragment) fragments.get(1)).refreshData();
            // Both pages are reloaded, then the screen returns to the second tab just as it does
            // on first open.
            currentFragmentPosition = 1;
            viewPage.setCurrentItem(1);
        }
    }
}
