/*
 * Shows a swipeable set of fragments under a sliding tab strip. The titles and the fragments come
 * from the "titles" and "views" extras of the launching intent. MyPagerAdapter reads mFragments
 * and mTitles each time it is asked, so the two must stay in step: one title for each fragment
 * position. initViews wires the pager to the tab strip and splits the screen width evenly among
 * the tabs.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.network.ViewFindUtils;

import java.util.ArrayList;

public class SlidingTabActivity extends BaseActivity implements OnTabSelectListener {

    /**
     * Indexed by page position in getPageTitle, so it needs at least as many entries as
     * mFragments.
     */
    private String[] mTitles = {};
    
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sliding_tab);
		Intent intent=getIntent();
		mTitles=intent.getExtras().getStringArray("titles");
		// Replaces the initial empty list with the deserialized fragment list from the "views"
		// extra.
		mFragments= (ArrayList<Fragment>) intent.getExtras().getSerializable("views");
		initViews();
	}
	
	/**
	 * Replaces the titles and clears and refills the current fragment list in place, so the
	 * adapter sees the new pages on its next query.
	 */
	public void setmFragments(String[] mTitle,Fragment ...fragments) {
		this.mTitles = mTitle;
		mFragments.clear();
		for (Fragment fragment : fragments) {
			mFragments.add(fragment);
		}
	}

	private class MyPagerAdapter extends FragmentPagerAdapter{
		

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
	
	private void initViews(){
		View contentView = getWindow().getDecorView();
		ViewPager vp = (ViewPager) ViewFindUtils.find(contentView, R.id.vp);
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		vp.setAdapter(adapter);

		SlidingTabLayout tab = (SlidingTabLayout) ViewFindUtils.find(contentView, R.id.tl_4);
		//屏幕宽度按页签数平分
		DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    // Converts the screen width to dp and shares it equally; for example, 1080 px at density 3
	    // is 360 dp, and with 3 fragments each tab is 120 dp wide.
	    int wid = px2dip(this, dm.widthPixels)/mFragments.size();
		tab.setTabWidth(wid);
		// The tab strip takes its tab count and titles from the pager adapter set above.
		tab.setViewPager(vp);
		tab.setTextsize(14);
		tab.setTextUnselectColor(Color.parseColor("#808080"));
		tab.setTextSelectColor(Color.parseColor("#00A0FF"));
		tab.setIndicatorColor(Color.parseColor("#00A0FF"));

		vp.setCurrentItem(0);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px
	 */
	public int dip2px(Context context, float dpValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Adding 0.5 before truncating rounds positive results to the nearest whole number; for
	    // example, 10 dp at density 1.5 gives 15.5, which becomes 15.
	    return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px 的单位 转成为 dp
	 */
	public int px2dip(Context context, float pxValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Rounds the same way; for example, 100 px at density 3 gives 33.33 plus 0.5, which is
	    // 33.83 and becomes 33.
	    return (int) (pxValue / scale + 0.5f);
	}

	@Override
	public void onTabSelect(int position) {
	}

	@Override
	public void onTabReselect(int position) {
	}

}
