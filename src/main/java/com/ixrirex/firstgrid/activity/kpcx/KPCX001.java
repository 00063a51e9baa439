/*
 * Shows two tabs, invoiced and not invoiced, each a KPCX001Fragment created with its tab title, in
 * a ViewPager linked to a SlidingTabLayout. The title bar's right button forwards to
 * jumpToSearchActivity of the fragment on the visible tab.
 */
package com.ixrirex.firstgrid.activity.kpcx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.fragment.KPCX001Fragment;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import java.util.Arrays;
import java.util.List;

/**
 * 开票查询: hosts the invoiced and the not-invoiced tab of KPCX001Fragment. The right button opens
 * the current tab's search (KPCX002).
 */
public class KPCX001 extends BaseActivity {
    /**
     * Index i matches titles[i] and pager position i. Arrays.asList gives a fixed-size list, so
     * entries can only be replaced, as instantiateItem does.
     */
    private List<KPCX001Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kpcx001);
        final String[] titles = {getString(R.string.MadeInvoice), getString(R.string.NotMadeInvoice)};
        fragments = Arrays.asList(KPCX001Fragment.getInstance(titles[0]), KPCX001Fragment.getInstance(titles[1]));
        final ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the FragmentManager hands back the restored
                // fragment for this position instead of calling getItem. Storing it keeps
                // fragments pointing at the instance actually attached, which onRightClick relies
                // on.
                KPCX001Fragment fragment = (KPCX001Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((SlidingTabLayout) findViewById(R.id.slidingTabLayout)).setViewPager(viewPager);
        BaseNavigationView navigationView = findViewById(R.id.navigationView);
        navigationView.setStrTitle(getString(R.string.InvoiceQuery));
        navigationView.getBtnRight().setText(getString(R.string.search));
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // getCurrentItem is the index of the visible tab, and it indexes fragments
                // directly because both follow the same order.
                fragments.get(viewPager.getCurrentItem()).jumpToSearchActivity();
            }
        });
    }
}
