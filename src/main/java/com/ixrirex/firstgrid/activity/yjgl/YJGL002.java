/*
 * Shows one JXSYJB record, passed in the JXSYJB intent extra, as two YJGL002Fragment pages in a
 * ViewPager linked to a SlidingTabLayout, with the record's JGMC as the screen title. Only the
 * selected tab's title carries a formatted amount: JE on the first page and LJTKJE on the second.
 * onPageSelected stores the new position in currentFragmentPosition and rebinds the tab layout, so
 * getPageTitle is read again with that position.
 */
package com.ixrirex.firstgrid.activity.yjgl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.YJGL002Fragment;
import com.ixrirex.firstgrid.model.tablemodel.JXSYJB;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class YJGL002 extends BaseActivity {
    BaseNavigationView navigationView;
    SlidingTabLayout slidingTabLayout;
    ViewPager viewPage;

    private int currentFragmentPosition = 0;
    private JXSYJB jxsyjb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yjgl002);
        ButterKnife.bind(this);
        // The extra must be present, because initUI dereferences jxsyjb straight away.
        jxsyjb = (JXSYJB) getIntent().getSerializableExtra("JXSYJB");
        initUI();
    }

    private void initUI() {
        navigationView.setStrTitle(Util.objectTostring(jxsyjb.getJGMC()));
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // fragments must be filled before the adapter is set; clearing first keeps it at exactly
        // two pages.
        fragments.clear();
        fragments.add(YJGL002Fragment.getInstance(getString(R.string.ReceiptsMoney), jxsyjb));
        fragments.add(YJGL002Fragment.getInstance(getString(R.string.RefundMoney), jxsyjb));
        // A limit of 2 covers the only other page, so both fragments stay alive while switching.
        viewPage.setOffscreenPageLimit(2);
        viewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // With JE 12345.6 and tab 0 selected, the title is ReceiptsMoney + "(" +
                // TotalMoney2 + RMB + "12,345.6" + ")"; while tab 1 is selected, tab 0 shows
                // ReceiptsMoney alone.
                if (position == 0) {
                    String str = getString(R.string.ReceiptsMoney);
                    if (currentFragmentPosition == 0) {
                        String strMoney;
                        DecimalFormat moneyFormat = new DecimalFormat(",###.##");
                        // A null JE is shown as "0".
                        strMoney = jxsyjb.getJE() == null ? "0" : moneyFormat.format(jxsyjb.getJE());
                        str = getString(R.string.ReceiptsMoney) + "(" + getString(R.string.TotalMoney2) +
                                getString(R.string.RMB) + strMoney + ")";
                    }
                    return str;
                } else {
                    String str = getString(R.string.RefundMoney);
                    if (currentFragmentPosition == 1) {
                        String strMoney;
                        DecimalFormat moneyFormat = new DecimalFormat(",###.##");
                        // A null LJTKJE is shown as "0".
                        strMoney = jxsyjb.getLJTKJE() == null ? "0" : moneyFormat.format(jxsyjb.getLJTKJE());
                        str = getString(R.string.RefundMoney) + "("
                                + getString(R.string.TotalMoney2) + getString(R.string.RMB) + strMoney + ")";
                    }
                    return str;
                }
            }
        });
        viewPage.addOnPageChangeListener(onPageChangeListener);

        //设置tab宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width is split evenly between the pages; for example, if px2dip gives 360,
        // each of the two tabs is 180 wide and its indicator is 140, 40 narrower.
        slidingTabLayout.setTabWidth(DensityUtil.px2dip(this, dm.widthPixels) / fragments.size());
        slidingTabLayout.setIndicatorWidth(DensityUtil.px2dip(this, dm.widthPixels) / fragments.size() - 40);
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.colorBeiHuoDingDan));
        slidingTabLayout.setTextsize(14);
        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.colorJieHuoDingDan));
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.colorBeiHuoDingDan));
        slidingTabLayout.setViewPager(viewPage);
        // currentFragmentPosition starts at 0, so the screen opens on the first tab with its
        // amount shown.
        viewPage.setCurrentItem(currentFragmentPosition);
    }

    /**
     * This initializer runs when the activity is constructed, so the list is non-null when
     * onCreate calls initUI even though it is declared further down.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stored before rebinding, because getPageTitle reads it while the tabs are rebuilt.
            currentFragmentPosition = position;
            // 重新绑定以刷新标签标题中的金额
            slidingTabLayout.setViewPager(viewPage);
            // Puts the pager back on the chosen page after the tabs are rebound.
            viewPage.setCurrentItem(currentFragmentPosition);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
