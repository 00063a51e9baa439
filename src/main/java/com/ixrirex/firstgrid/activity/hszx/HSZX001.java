/*
 * Builds a two-page tabbed screen: a ViewPager holding two HSZX001Fragment01 instances, each
 * created from a string resource (CanBeContinued, HasBeenResumed), and a SlidingTabLayout that
 * uses the same strings as tab titles. onCreate styles the navigation bar and status bar, fills
 * the period labels in list, and puts a down-arrow drawable on tvValue before building the pager
 * in setView. mFragments and mTitles are shared by setView, setmFragments and MyPagerAdapter,
 * which reads them on each call. onNewIntent runs setView again, which rebuilds the fragments and
 * the adapter.
 */
package com.ixrirex.firstgrid.activity.hszx;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.HSZX001Fragment01;
import com.ixrirex.firstgrid.network.ViewFindUtils;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SpinerPopWindow;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

public class HSZX001 extends BaseActivity implements OnTabSelectListener {
    private Context mContext;
    private SpinerPopWindow<String> mSpinerPopWindow;
    private List<String> list;
    private FGTextView tvValue;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hszx001);
        mContext = this;

        // The navigation view's id comes from the com.ixrirex.firstgrid_android R class, not this
        // package's R. Alpha 0 makes the left button invisible, but it stays in the layout.
        BaseNavigationView uiNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        uiNavigationView.getBtnLeft().setAlpha(0.0f);
        uiNavigationView.setNoBackLayout4Title();
        uiNavigationView.getTvTitle().setTextSize(18f);
        uiNavigationView.setBackgroundColor(
                mContext.getResources().getColor(R.color.colorZhuse));

        // Must come after mContext is assigned, because initData reads its strings through
        // mContext.
        initData();

        tvValue = (FGTextView) findViewById(R.id.tv_value);
        Drawable drawableValue = getResources().getDrawable(R.drawable.shape_down, null);
        // setCompoundDrawables draws a drawable using its current bounds, so without this
        // setBounds the arrow would have zero size. Here it is 13 by 8 dp, converted to pixels.
        drawableValue.setBounds(0, 0, Util.dp2px(13), Util.dp2px(8));
        tvValue.setCompoundDrawables(null, null,
                drawableValue, null);

        setView();
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
    }

    //设置View信息
    private void setView() {
        // A new list is built and then assigned, so the old list object is replaced rather than
        // cleared.
        ArrayList<Fragment> fragments = new ArrayList<>();

        fragments.add(HSZX001Fragment01.getInstance(mContext.getResources().getString(R.string.CanBeContinued)));
        fragments.add(HSZX001Fragment01.getInstance(mContext.getResources().getString(R.string.HasBeenResumed)));
        mFragments = fragments;
        // Titles must match the fragments in count and order, because getPageTitle and getItem use
        // the same position to index them.
        mTitles = new String[]{mContext.getResources().getString(R.string.CanBeContinued), mContext.getResources().getString(R.string.HasBeenResumed)};

        View decorView = getWindow().getDecorView();
        ViewPager vp = (ViewPager) ViewFindUtils.find(decorView, R.id.vp_hszx);
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        SlidingTabLayout tabLayout_2 = (SlidingTabLayout) ViewFindUtils.find(decorView, R.id.tl_hszx);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);

        // Screen width in pixels is turned into dp and split evenly with integer division. For
        // example, 1080 px at density 3.0 gives 360, so each of the two tabs is 180 wide.
        tabLayout_2.setTabWidth(px2dip(this, dm.widthPixels) / mFragments.size());
        // Must follow vp.setAdapter, because the tab layout builds its tabs from the pager's
        // adapter and page titles.
        tabLayout_2.setViewPager(vp);
        tabLayout_2.setTextsize(14);
        tabLayout_2.setTextUnselectColor(mContext.getResources().getColor(R.color.colorWenzi3));
        tabLayout_2.setTextSelectColor(mContext.getResources().getColor(R.color.colorWenziGaoliang));
        tabLayout_2.setIndicatorColor(mContext.getResources().getColor(R.color.colorWenziGaoliang));

        vp.setCurrentItem(0);

    }

    /**
     * Clears and refills the same list the adapter reads. getPageTitle indexes title by the same
     * position, so title needs at least as many entries as fragments.
     */
    public void setmFragments(String[] title, Fragment... fragments) {
        this.mTitles = title;
        mFragments.clear();
        for (Fragment fragment : fragments) {
            mFragments.add(fragment);
        }

    }
    /**
     * Holds no copies of its own; each call reads the activity's current mFragments and mTitles.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dipValue * scale + 0.5f);
    }

    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 1080 px at density 3.0 gives 360.0 + 0.5, which
        // truncates to 360.
        return (int) (pxValue / scale + 0.5f);
    }

    private void initData() {
        // Rebuilt on each call, holding three labels in a fixed order: the strings thisday,
        // thisweek and thismonth.
        list = new ArrayList<>();
        list.add(mContext.getResources().getString(R.string.thisday));
        list.add(mContext.getResources().getString(R.string.thisweek));
        list.add(mContext.getResources().getString(R.string.thismonth));
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    private void setBackground(@DrawableRes int res) {
        Drawable drawable = getResources().getDrawable(res, null);
        // Sized to the drawable's minimum width and height. tvValue must already be set, which
        // onCreate does before anything else could call this.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvValue.setBackground(drawable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the existing ViewPager but gives it a new adapter and new fragments, then shows
        // page 0 again.
        setView();
    }
}
