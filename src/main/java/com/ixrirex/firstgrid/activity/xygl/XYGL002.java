/*
 * Shows a tabbed credit page with one tab per entry returned for the stored organisation id.
 * onCreate wires the back button, then initData requests the entries. Only when the callback
 * delivers a non-empty list does initView set the title, build one XYGL002Fragment per entry,
 * install them through MyPagerAdapter, size the tabs to split the screen width and link the tab
 * strip to the pager.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.XYGLNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.JXSXYBModel001;
import com.ixrirex.firstgrid.model.tablemodel.JXSXYB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import java.util.ArrayList;
import java.util.List;

public class XYGL002 extends BaseActivity {

    BaseNavigationView uinavigationView;
    SlidingTabLayout stlSlidingTab;
    ViewPager viewPager;

    /**
     * Filled once by initView and read by MyPagerAdapter, so each page index matches the entry
     * order in jxsxybList.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private XYGL002.MyPagerAdapter myAdapter;
    private Context mContext;
    private List<JXSXYB> jxsxybList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xygl002);
        ButterKnife.bind(this);

        mContext = this;
        initEvent();
        initData();
    }

    private void initEvent() {
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void initData() {
        XYGLNet.getFragmentInfo(PreferenceController.getPreferenceZZJGID()+"",null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                // The response is cast to JXSXYBModel001; a null or empty list leaves the pager
                // without an adapter and the title unset.
                jxsxybList = ((JXSXYBModel001)object).getJXSXYB();
                if (jxsxybList != null && jxsxybList.size() != 0) {
                    initView();
                }

            }
        });
    }

    private void initView() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.myCredit));

        //初始化Fragment
        int i = 0;
        for (final JXSXYB m : jxsxybList) {
            // Each fragment gets the entry's JGMC and SQJXSID, the shared pager, the total count
            // and its own index; for example, the second of three entries gets count 3 and index
            // 1.
            XYGL002Fragment f = XYGL002Fragment.getInstance(m.getJGMC(), m.getSQJXSID(),viewPager,
                    jxsxybList.size(), i);
            fragmentList.add(f);
            i++;
        }

        myAdapter = new XYGL002.MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myAdapter);

        //设置slidingtablayout每个item的宽度（平分屏幕宽度）
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);//这里先转换为dp
        // Splits the width in dp with integer division. The divisor is at least 1 because initView
        // runs only for a non-empty list. For example, 360 dp over 3 tabs gives 120 each, while
        // over 7 tabs it gives 51 each and leaves 3 dp unassigned.
        int tabWidth = Util.px2dip(this, dm.widthPixels) / fragmentList.size();
        stlSlidingTab.setTabWidth(tabWidth);
        stlSlidingTab.setTextsize(14f);

        stlSlidingTab.setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3));
        stlSlidingTab.setTextSelectColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        stlSlidingTab.setIndicatorColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        viewPager.setCurrentItem(0);
        // Called after setAdapter, so the tab strip finds the pages already in place.
        stlSlidingTab.setViewPager(viewPager);


    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {//为slidingtablayout设置每个TAB页的文字名称

            if (position == 0) {
                return "";
            } else if (position == 1) {
                return "";
            } else if (position == 2) {
                return "";
            } else {
                return "";
            }

        }
    }
}
