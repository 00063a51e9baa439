package com.ixrirex.firstgrid.activity.kshbb;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the report's category tabs: one fragment per tab, in the order of the list, which the
 * screens refill before notifyDataSetChanged.
 */
public class CategoryAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public CategoryAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
