/*
 * Runs a screen showing the user's name, unit name and avatar above two tabbed pages of
 * XXZX001Fragment01, plus two buttons that open other screens. onCreate binds the views first,
 * then attaches click handlers and starts a user query, then fills the header from stored
 * preferences and builds the tabs. When the query succeeds its callback replaces the name and
 * loads the avatar. MyPagerAdapter reads mFragments and mTitles straight from the activity, so
 * both must be filled, in matching order, before the adapter is set.
 */
package com.ixrirex.firstgrid.activity.xxzx;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.grzx.GRZX001;
import com.ixrirex.firstgrid.activity.ywpt.YWPT003;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.XXZX001Fragment01;
import com.ixrirex.firstgrid.model.YHModel003;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.network.ViewFindUtils;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.RoundImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class XXZX001 extends BaseActivity implements OnTabSelectListener {

	private RoundImageView ivHeadPortrait;
	private FGButton btHeadPortrait;
	private FGButton btToYWPT;
	private FGTextView tvJc;
	private FGTextView tvQc;

	private ArrayList<Fragment> mFragments = new ArrayList<>();
	private String[] mTitles = {};
	private Context mContext;
	private Drawable drawable;

	private String bannerpath;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xxzx001);
		mContext = this;
		/* 执行控件初始化操作 */
		viewDidLoad();
		/* 加载控件(按钮等控件)点击事件 */
		btnClickEvent();
		/* 加载所需数据 */
		dataDidLoad();

		// The header starts from stored preference values; the name is replaced again when the
		// user query's callback runs with a WDID.
		tvJc.setText(PreferenceController.getPreferenceYHXM());
		tvQc.setText(PreferenceController.getPreferenceJGMC());

		// Titles and fragments are built in the same order, since getPageTitle and getItem index
		// both with the same position.
		mTitles = new String[] { getString(R.string.Agent),getString(R.string.AllMessage) };

		ArrayList<Fragment> mStrings = new ArrayList<>();
		mStrings.add(XXZX001Fragment01.getInstance(getString(R.string.Agent)));
		mStrings.add(XXZX001Fragment01.getInstance(getString(R.string.AllMessage)));
		mFragments = mStrings;

		View rootView = getWindow().getDecorView();
		ViewPager vp = (ViewPager) ViewFindUtils.find(rootView, R.id.vp_all);
		vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		SlidingTabLayout tl = (SlidingTabLayout) ViewFindUtils.find(rootView, R.id.tl_all);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Tab width is the screen width in dp split evenly among the tabs: a 1080 px screen at
		// density 3 gives px2dip 360, so each of the two tabs gets 180.
		tl.setTabWidth(px2dip(this, dm.widthPixels) / mFragments.size());
		tl.setViewPager(vp);
		tl.setTextsize(14);
		tl.setTextUnselectColor(mContext.getResources().getColor(R.color.colorWenzi3));
		tl.setTextSelectColor(mContext.getResources().getColor(R.color.colorWenziGaoliang));
		tl.setIndicatorColor(mContext.getResources().getColor(R.color.colorWenziGaoliang));
		vp.setCurrentItem(0);

		StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
	}

	private void dataDidLoad() {
		Map<String, Object> mapParams = new HashMap<>();
		// Queries the user record for the id kept in preferences.
		mapParams.put("ID", PreferenceController.getPreferenceYHID());
		YHNet.yongHuChaXunWithParams(null, mapParams, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object model) {
				super.onSuccess(model);
				YHModel003 yhModel003 = (YHModel003) model;
				YHB yhb = yhModel003.getYHB();
				// With no WDID the callback stops here, leaving the preference name in place and
				// loading no avatar.
				if (Util.isNullAndEmptyWithString(Util.objectTostring(yhb.getWDID())))
					return;
				// The avatar url is built from WDID, and the placeholder icon shows until Glide
				// has the image.
				bannerpath = Util.imageUrlWithWDID(Util.objectTostring(yhb.getWDID()));
				tvJc.setText(yhb.getYHXM());
				Glide.with(XXZX001.this).load(bannerpath).placeholder(R.drawable.icon_gezx_tx2).into(ivHeadPortrait);
			}
		});

	}

	private Drawable loadImageFromWebOperations(String url) {
		try {
			InputStream is = (InputStream) new URL(url).getContent();
			Drawable d = Drawable.createFromStream(is, "head portrait");
			return d;
		} catch (Exception e) {
			ExceptionInfoUtil.getInstance().showException(e);
			return null;
		}
	}

	/**
	 * Converts pixels to dp, rounding to nearest: 1080 / 3 + 0.5 = 360.5, which the int cast
	 * truncates to 360.
	 */
	public int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/** 加载控件(按钮等控件)点击事件 */
	private void btnClickEvent() {
		// One NoDoubleClickListener serves both buttons; clickEvent tells them apart by view id.
		NoDoubleClickListener n = new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				clickEvent(v);
			}
		};
		btHeadPortrait.setOnClickListener(n);
		btToYWPT.setOnClickListener(n);
	}

	/**
	 * The header button starts GRZX001 as a new activity, the other button passes YWPT003 to
	 * pop2SpecialActivity from BaseActivity, and any other id is ignored.
	 */
	public void clickEvent(View view) {
		switch (view.getId()) {
		case R.id.bt_headPortrait:
			this.startActivity(new Intent(this, GRZX001.class));
			break;
		case R.id.bt_toYWPT:
			pop2SpecialActivity(YWPT003.class);
			break;
		default:
			break;
		}
	}

	/** 执行控件初始化操作 */
	private void viewDidLoad() {
		// Runs before btnClickEvent and dataDidLoad in onCreate, since both use these fields.
		ivHeadPortrait = (RoundImageView) findViewById(R.id.iv_headPortrait);
		btHeadPortrait = (FGButton) findViewById(R.id.bt_headPortrait);
		btToYWPT = (FGButton) findViewById(R.id.bt_toYWPT);
		tvJc = (FGTextView) findViewById(R.id.tv_jc);
		tvQc = (FGTextView) findViewById(R.id.tv_qc);
	}

	@Override
	public void onTabSelect(int position) {

	}

	@Override
	public void onTabReselect(int position) {

	}

	/**
	 * Pages come from mFragments and titles from mTitles; getPageTitle needs mTitles to have at
	 * least as many entries as mFragments.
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
}
