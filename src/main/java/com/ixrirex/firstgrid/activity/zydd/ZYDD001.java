/*
 * Shows a rental order screen: a tab strip over a ViewPager of three ZYDD001Fragment01 lists, one
 * per order state, each built from the resource string that is also its tab title. The activity
 * owns the fragment list that the pager adapter reads and patches. It also owns the isScuess flag,
 * which decides whether going back to the first tab reloads it. The right navigation button opens
 * ZYDD002 for a result; a returned tag of true reloads the first list and raises the flag, and the
 * fragment clears the flag once its refresh request succeeds.
 */
package com.ixrirex.firstgrid.activity.zydd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.network.ViewFindUtils;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SpinerPopWindow;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

/**
 *  租用订单
 *
 */
public class ZYDD001 extends BaseActivity implements OnTabSelectListener {
    private List<String> list ;
    private SpinerPopWindow<String> mSpinerPopWindow ;
    private BaseNavigationView baseNavigationView;
    private FGTextView tvValue ;

    private Context mContext;
    private MyPagerAdapter mAdapter;
    /**
     * Shared with MyPagerAdapter, which reads it for the count and the items and writes back the
     * instances the FragmentManager actually attaches.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Set from the "tag" extra in onActivityResult and cleared by the fragment through
     * setScuess(false); while true, selecting the first page reloads it.
     */
    private boolean isScuess;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zydd001);

        mContext = this;
        FGTextView tvt  = (FGTextView) findViewById(R.id.tv_value);
        tvt.setText(mContext.getResources().getString(R.string.rentOrder));
        baseNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        baseNavigationView.getTvTitle().setGravity(Gravity.CENTER);
        baseNavigationView.getTvTitle().setTextSize(18);
        baseNavigationView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorZhuse));



        //获取testfragment的集合
        ArrayList<Fragment> fragments = new ArrayList<>();
        // These three titles must match the ones in getPageTitle and the strings the fragment
        // compares to choose its request state.
        fragments.add(ZYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.orderOutCheck_daishenghe)));

        fragments.add(ZYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.orderOutCheck_yishenghe)));

        fragments.add(ZYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.returned)));


        mFragments = fragments;

        // The pager and tab strip are found from the decor view, so their ids must exist in the
        // layout set above.
        final View root = getWindow().getDecorView();
        final ViewPager vp = ViewFindUtils.find(root, R.id.vp_bhck);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        SlidingTabLayout tl = ViewFindUtils.find(root, R.id.tl_bhck);

        // Example: a 1080 px wide screen at density 3.0 gives px2dip 360, so each of the three
        // tabs gets 120 dp.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 每个标签平分屏幕宽度
        tl.setTabWidth(px2dip(ZYDD001.this, dm.widthPixels)/mFragments.size());

        // setting data
        tl.setViewPager(vp);

        // customizing tab click mode
        tl.setTextsize(14);
        tl.setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3));
        tl.setTextSelectColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        tl.setIndicatorColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        vp.setCurrentItem(0);

        initEvent();

        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first page reloads, and only while the flag is up; other tab switches
                // keep each list as it was loaded.
                if (position == 0 && isScuess) {
                    ((ZYDD001Fragment01)mFragments.get(0)).refreshData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }

    /**
     * Back closes the activity; the right button opens ZYDD002 under request code 100, which
     * onActivityResult handles.
     */
    private void initEvent(){
        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                ZYDD001.this.finish();
            }
            @Override
            public void onRightClick() {
                Intent intent = new Intent(ZYDD001.this, ZYDD002.class);
                startActivityForResult(intent, 100);
            }
        });
    }



    /**
     * Replaces the pager's fragments in the given order; the adapter picks up the new size through
     * getCount.
     */
    public void setmFragments(String[] title, Fragment... fs) {
        mFragments.clear();
        for (Fragment f : fs) {
            mFragments.add(f);
        }
    }

    /**
     * Adds 0.5 before truncating so the result rounds to nearest; at density 2.0, 1081 px gives
     * 540.5 + 0.5 = 541.
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Inverse of px2dip with the same rounding; 16 dp at density 2.75 gives 44 + 0.5 = 44.5,
     * truncated to 44.
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }




    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Serves pages from mFragments; any position past the third still gets its list item but an
     * empty title.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return mContext.getResources().getString(R.string.orderOutCheck_daishenghe);
            } else if (position == 1) {
                return mContext.getResources().getString(R.string.orderOutCheck_yishenghe);
            } else if (position == 2) {
                return mContext.getResources().getString(R.string.returned);
            } else {
                return "";
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may hand back a fragment the FragmentManager already holds
            // instead of calling getItem, for example after recreation; storing it back keeps the
            // refreshData casts aimed at the attached instance.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, f);
            return f;
        }

    }


    /**
     * Builds three fresh fragments and a new adapter on the same pager and re-registers the
     * listener, with the same first-page reload rule as onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //获取testfragment的集合
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ZYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.orderOutCheck_daishenghe)));

        fragments.add(ZYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.orderOutCheck_yishenghe)));

        fragments.add(ZYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.returned)));


        mFragments = fragments;

        final View root = getWindow().getDecorView();
        final ViewPager vp = ViewFindUtils.find(root, R.id.vp_bhck);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0 && isScuess) {
                    ((ZYDD001Fragment01)mFragments.get(0)).refreshData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });


    }

    /**
     * The fragment calls this with false after a refresh response, so later visits to the first
     * tab don't reload it again.
     */
    public void setScuess(boolean isScuess) {
        this.isScuess = isScuess;
    }


    /**
     * Code 100 covers both ZYDD002 from the navigation button and ZYDD003 started from a fragment
     * row; with RESULT_OK, a "tag" of true reloads the first list and sets isScuess, and a missing
     * extra counts as false.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100){
            if (resultCode == RESULT_OK){

                boolean tag = false;

                tag = data.getBooleanExtra("tag", tag);

                isScuess = tag;

                if (tag) {
                    ((ZYDD001Fragment01)mFragments.get(0)).refreshData();
                }
            }
        }
    }

}
