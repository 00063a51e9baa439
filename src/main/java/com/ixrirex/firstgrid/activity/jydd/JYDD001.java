/*
 * Shows three order lists as swipeable tabs under a navigation bar whose right button opens
 * JYDD002 for a result. onCreate fills mFragments with three JYDD001Fragment01 instances and shows
 * them in a ViewPager through MyPagerAdapter. It links a SlidingTabLayout whose tab width is the
 * screen width in dp split evenly across the pages. The flag isScuess is shared by the result
 * handler and the page listener: once JYDD002 returns a true "tag" extra, the first fragment is
 * refreshed at once and again each time page 0 is selected. onNewIntent rebuilds the fragment list
 * and the adapter the same way.
 */
package com.ixrirex.firstgrid.activity.jydd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.network.ViewFindUtils;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;

public class JYDD001 extends BaseActivity implements OnTabSelectListener {
    private MyPagerAdapter mAdapter;
    /**
     * Alias of this activity, used for resource lookups, including inside MyPagerAdapter.
     */
    private Context mContext;
    /**
     * Pages in tab order. The adapter reads this list on every call, so replacing or changing it
     * changes what the pager shows; onNewIntent points it at the fragments field.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Becomes true when JYDD002 reports success, and returns to false only through a later result
     * whose tag is false or through setScuess.
     */
    private boolean isScuess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jydd001);
        mContext = this;

        // The navigation view id comes from the firstgrid_android R class, while the other ids in
        // this activity use com.ixrirex.firstgrid.R.
        BaseNavigationView uinavigationView = (BaseNavigationView)findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        /*标题*/
        FGTextView tvValue = (FGTextView)findViewById(R.id.tv_value);
        tvValue.setText(mContext.getResources().getString(R.string.borrowOrder));
        /*添加按钮*/
        uinavigationView.getBtnRight().setText(mContext.getResources().getString(R.string.CreateNew));
        uinavigationView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorZhuse));

        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);

        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                JYDD001.this.finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent();
                intent.setClass(JYDD001.this, JYDD002.class);
                // Request code 100 is the one onActivityResult checks, so a change here must be
                // matched there.
                startActivityForResult(intent, 100);
            }
        });


        ArrayList<Fragment> mFrags = new ArrayList<>();// 将要分页显示的View装入数组中
        // Each page gets a new fragment built from a title string. This order decides which
        // fragment sits at position 0, the one that is cast and refreshed later.
        Fragment fragment = JYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.orderOutCheck_daishenghe));
        mFrags.add(fragment);
        fragment = JYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.orderOutCheck_yishenghe));
        mFrags.add(fragment);
        fragment = JYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.returned));
        mFrags.add(fragment);

        mFragments = mFrags;

        //得到界面顶层View来查找ViewPager
        View decorView = getWindow().getDecorView();
        ViewPager mContentViewPager = (ViewPager) ViewFindUtils.find(decorView, R.id.vp_bhck);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mContentViewPager.setAdapter(mAdapter);
        //对标题进行绑定和设置
        SlidingTabLayout tlTitleTab = (SlidingTabLayout) ViewFindUtils.find(decorView, R.id.tl_bhck);
        //动态获取宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Converts the screen width to dp and splits it evenly by the page count with integer
        // division; for example, 1080 px at density 3.0 gives (int)(360 + 0.5) = 360 dp, so each
        // of the three tabs is 120 dp wide.
        int tabWidth = px2dip(this, metrics.widthPixels) / mFragments.size();
        tlTitleTab.setTabWidth(tabWidth);
        tlTitleTab.setViewPager(mContentViewPager);
        tlTitleTab.setTextsize(14);
        tlTitleTab.setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3));
        tlTitleTab.setTextSelectColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        tlTitleTab.setIndicatorColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        mContentViewPager.setCurrentItem(0);

        // setOnPageChangeListener keeps a single listener, so the call in onNewIntent later
        // replaces this one.
        mContentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 is refreshed, and only after a successful result; the cast requires
                // the first page to be a JYDD001Fragment01.
                if (position == 0 && isScuess) {
                    ((JYDD001Fragment01) mFragments.get(0)).refreshData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Empties the current list and appends the given fragments in order. The list object itself is
     * kept, so the adapter, which reads mFragments directly, sees the new items.
     */
    public void setmFragments(String[] titles, Fragment ... fragments) {
        if (mFragments.size() > 0) {
            mFragments.clear();
        }
        for (Fragment fragment : fragments) {
            this.mFragments.add(fragment);
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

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
            // Titles come from a fixed switch on position rather than from the fragments, so they
            // must stay in step with the order built in onCreate; any position past 2 gets an
            // empty title.
            if (position == 0) {
                return mContext.getResources().getString(R.string.orderOutCheck_daishenghe);
            } else if (position == 1) {
                return mContext.getResources().getString(R.string.rechecked);
            } else if (position == 2) {
                return mContext.getResources().getString(R.string.returned);
            }
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each fragment instance gets its own id, so a new list is never matched to older tagged fragments.
            return System.identityHashCode(mFragments.get(position));
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel; 10 dp at density 2.75 gives
        // (int)(27.5 + 0.5) = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction; 1080 px at density 3.0 gives (int)(360 + 0.5) =
        // 360.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Reused by every onNewIntent call: it is cleared and refilled, and mFragments then points at
     * it, so after the first call both names share one list.
     */
    final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     *  新的请求
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fragments.clear();
        Fragment fragment = JYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.orderOutCheck_daishenghe));
        fragments.add(fragment);
        fragment = JYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.orderOutCheck_yishenghe));
        fragments.add(fragment);
        fragment = JYDD001Fragment01.getInstance(mContext.getResources().getString(R.string.returned));
        fragments.add(fragment);
        mFragments = fragments;
        //得到界面顶层View来查找ViewPager
        View decorView = getWindow().getDecorView();
        ViewPager mContentViewPager = (ViewPager) ViewFindUtils.find(decorView, R.id.vp_bhck);
        // A new adapter and a new page listener are set on the same pager. isScuess keeps its
        // value, so a success recorded earlier still triggers refreshes on page 0.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mContentViewPager.setAdapter(mAdapter);
        mContentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0 && isScuess) {
                    ((JYDD001Fragment01) mFragments.get(0)).refreshData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setScuess(boolean scuess) {
        isScuess = scuess;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or one with another request code leaves isScuess unchanged; RESULT_OK
        // sets it from the "tag" extra, which defaults to false.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            isScuess = data.getBooleanExtra("tag", false);
            // The first fragment is refreshed at once, whichever page is showing, and a toast is
            // shown; later returns to page 0 refresh it again through the page listener.
            if (isScuess) {
                ((JYDD001Fragment01) mFragments.get(0)).refreshData();
                ToastUtil.showToast(getString(R.string.dataRefreshNow));
            }
        }
    }
}
