/*
 * Hosts a three-tab order list whose pages are all WLPS001Fragment02 instances held in mFragments;
 * MyPagerAdapter serves them to the ViewPager, and the activity also calls them directly by index.
 * A shared search field drives refreshSearchOrder on the current page. Touching the field may
 * slide llRoot upward and then opens the in-app keyboard, and that keyboard's done key slides the
 * layout back and runs the search. A checkbox keeps a per-user background-location flag and starts
 * or stops PrivateLocationManager; it can be locked on while the second page reports a dispatch
 * order. Both back paths first query for pending orders, clearing the flag when none come back,
 * and then finish.
 */
package com.ixrirex.firstgrid.activity.wlps;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.WLPSNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.location.PrivateLocationManager;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.fragment.WLPS001Fragment02;
import com.ixrirex.firstgrid.model.WLPSModel001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WLPS001 extends BaseActivity implements OnTabSelectListener {

    BaseNavigationViewNew uinavigationView;
    FGEditText etSearch;
    FGTextView tvDriverValue;
    FGTextView tvCheckbox;
    CheckBox checkboxLocation;
    FrameLayout layoutCheckboxLocation;
    SlidingTabLayout slidingTabLayout;
    ViewPager viewPager;

    LinearLayout llRoot;
    private MyPagerAdapter mAdapter;
    /**
     * Holds the pages by fixed position 0, 1 and 2, and the activity's callbacks cast entries to
     * WLPS001Fragment02 and index them directly, so initUI must fill this list before any of them
     * run.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The last computed spare height below the search field after the allowance is subtracted; a
     * negative value means llRoot gets shifted up by that much.
     */
    int point;
    /**
     * Set by onPageSelected; moveBack and onNewIntent rerun the search on this page.
     */
    private int currentFragmentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.wlps001);
        // Fills the view fields through WLPS001_ViewBinding; initUI dereferences them, so it has
        // to run after this call.
        ButterKnife.bind(this);

        int colorId = R.color.color_main_title;
        int color = getResources().getColor(colorId);
        Window window = getWindow();
        boolean dark = false;
        // Tints the status bar with the title color, then switches on light mode with darkIcons
        // set so the icons contrast with that color.
        StatusBarUtils.setStatusBarColor(window, color, dark);
        window = getWindow();
        boolean darkIcons = true;
        StatusBarUtils.setStatusBarLightMode(window, darkIcons);
        initUI();
    }

    private void initUI() {
        uinavigationView.getTvTitle().setTextSize(18);
        uinavigationView.getTvTitle().setTextColor(getResources().getColor(R.color.black));
        uinavigationView.getTvTitle().setGravity(Gravity.CENTER);
        // This button and the hardware back key both go through checkHasDispatchOrder instead of
        // finishing directly.
        uinavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                checkHasDispatchOrder();
            }

            @Override
            public void onRightClick() {
                ToastUtil.showToast("我的路径");
            }
        });

        // Creates the three pages in tab order, each given its tab's title; getPageTitle and every
        // index used below assume this same order.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(WLPS001Fragment02.getInstance(getString(R.string.pendingOrder)));
        fragments.add(WLPS001Fragment02.getInstance(getString(R.string.deliveryProcess)));
        fragments.add(WLPS001Fragment02.getInstance(getString(R.string.allDone)));

        mFragments = fragments;
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter reads mFragments live, and the offscreen limit below keeps all three pages
        // attached, so the direct calls into mFragments reach pages the pager has created.
        viewPager.setAdapter(mAdapter);
        // 提前加载
        viewPager.setOffscreenPageLimit(3);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Splits the screen width, converted to dp, evenly between the tabs; for example 1080 px
        // at density 3.0 gives px2dip = 360, so each of the three tabs is 120 wide.
        slidingTabLayout.setTabWidth(px2dip(this, dm.widthPixels) / fragments.size());
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setTextsize(14);

        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3));
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.black));
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.colorJianhuoQTKW));
        slidingTabLayout.setIndicatorWidth(10);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembers the page and reruns the current search text on it with the flag false,
                // whereas moveBack passes true; only positions 0 to 2 exist.
                currentFragmentPosition = position;
                if (position == 0) {
                    ((WLPS001Fragment02) mFragments.get(0)).refreshSearchOrder(etSearch.getText().toString(), false);
                } else if (position == 1) {
                    ((WLPS001Fragment02) mFragments.get(1)).refreshSearchOrder(etSearch.getText().toString(), false);
                } else if (position == 2) {
                    ((WLPS001Fragment02) mFragments.get(2)).refreshSearchOrder(etSearch.getText().toString(), false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Suppresses the system soft keyboard, so only the KeyboardUtil keyboard opened by
        // onTouchListener appears for this field.
        etSearch.setShowSoftInputOnFocus(false);
        etSearch.setOnTouchListener(onTouchListener);

        // The background-location flag is stored per user, keyed by the user id converted to a
        // string.
        boolean preferenceHTDW = PreferenceController.getPreferenceHTDW(PreferenceController.getPreferenceYHID() + "");
        checkboxLocation.setChecked(preferenceHTDW);
        checkboxLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box saves the flag, then enables and starts location updates;
                // unchecking saves it, then disables and stops them. Afterwards pages 0 and 1 are
                // told the new state, but page 2 is not.
                PreferenceController.setPreferenceHTDW(PreferenceController.getPreferenceYHID() + "", isChecked);
                if (isChecked) {
                    PrivateLocationManager.getInstance().setLocationUpdateEnable(true);
                    PrivateLocationManager.getInstance().start();
                    // If the second page reports a dispatch order, the box is locked in the
                    // checked state right after it is turned on.
                    if (((WLPS001Fragment02) mFragments.get(1)).isHasDispatchOrder()) {
                        enableLocationCheckBox(false);
                    }
                } else {
                    PrivateLocationManager.getInstance().setLocationUpdateEnable(false);
                    PrivateLocationManager.getInstance().stop();
                }
                ((WLPS001Fragment02) mFragments.get(0)).onLocationChanged(isChecked);
                ((WLPS001Fragment02) mFragments.get(1)).onLocationChanged(isChecked);
            }
        });

        // Taps on the wrapper show the hasDispatchOrderDontCloseBackgroundLocation message;
        // enableLocationCheckBox later removes this listener or sets it again.
        layoutCheckboxLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(getString(R.string.hasDispatchOrderDontCloseBackgroundLocation));
            }
        });

        tvDriverValue.setText(Util.objectTostring(PreferenceController.getPreferenceYHXM()));

        // Hiding the right button also keeps taps from reaching the onRightClick toast above.
        uinavigationView.getBtnRight().setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the contents of the same list object the adapter reads; the adapter is not notified
     * here.
     */
    public void setmFragments(String[] titles, Fragment... fragments) {
        mFragments.clear();
        for (Fragment mFragment : fragments) {
            mFragments.add(mFragment);
        }
    }

    /**
     * Converts dp to px, rounding to the nearest pixel; for example 10 dp at density 2.75 gives
     * 27.5 + 0.5, truncated to 28 px.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Does the reverse of dip2px with the same rounding; for example 1080 px at density 3.0 gives
     * 360.5, truncated to 360.
     */
    public int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Acts only on ACTION_DOWN and always returns false, so the EditText still receives the touch
     * and does its own handling.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            int[] location = new int[2];
            etSearch.getLocationOnScreen(location);
            int y = location[1];
            int totalHeight = getResources().getDisplayMetrics().heightPixels;
            // Space left under the field after reserving Util.dp2px(240). For example, a screen
            // height of 1920, a field top of 1500, a field height of 120 and an allowance of 720
            // px give point = -420.
            point = totalHeight - y - etSearch.getHeight() - Util.dp2px(240);
            // When negative, llRoot slides from its current offset to point over 400 ms, and the
            // keyboard opens only after the same 400 ms delay, once the slide has finished.
            if (point < 0) {
                ValueAnimator animator = ValueAnimator.ofFloat(llRoot.getTranslationY(), point);
                animator.setTarget(llRoot);
                animator.setDuration(400).start();
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        llRoot.setTranslationY((Float) animation.getAnimatedValue());
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new KeyboardUtil(WLPS001.this, WLPS001.this).showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                    }
                }, 400);
            } else {
                // There is already enough room, so the keyboard opens at once and the layout does
                // not move.
                new KeyboardUtil(WLPS001.this, WLPS001.this).showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
            }
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        }
    };

    /**
     * The in-app keyboard's done key ends search entry through moveBack; any other code gets only
     * the base handling.
     */
    @Override
    public void keyPressed(int primaryCode) {
        super.keyPressed(primaryCode);
        switch (primaryCode) {
            case Keyboard.KEYCODE_DONE:
                moveBack();
                break;
        }
    }

    /**
     * 回退
     */
    private void moveBack() {
        // Hides both the system input window and the KeyboardUtil keyboard before the layout is
        // restored.
        hideSoftInputWindow();
        KeyboardUtil.getInstance().hideKeyboard();
        // An animation from 0 to 0 sets llRoot's translation straight to 0 on its first update,
        // rather than easing back from the raised offset.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 0);
        animator.setTarget(llRoot);
        animator.setDuration(400).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                llRoot.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        // The guard keeps the index within the three pages; this call passes true, while
        // onPageSelected passes false.
        if (currentFragmentPosition < 3) {
            ((WLPS001Fragment02) mFragments.get(currentFragmentPosition)).refreshSearchOrder(etSearch.getText().toString(), true);
        }
    }

    /**
     * Reloads one page by index; a position outside 0 to 2 makes get throw
     * IndexOutOfBoundsException.
     */
    public void refreshPositionFragment(int position) {
        ((WLPS001Fragment02) mFragments.get(position)).refreshData();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // On re-entry, every page is marked to refresh, the second page reloads at once, and the
        // current page reruns the search text.
        super.onNewIntent(intent);
        ((WLPS001Fragment02) mFragments.get(0)).setNeedRefresh(true);
        ((WLPS001Fragment02) mFragments.get(1)).setNeedRefresh(true);
        ((WLPS001Fragment02) mFragments.get(2)).setNeedRefresh(true);
        ((WLPS001Fragment02) mFragments.get(1)).refreshData();
        ((WLPS001Fragment02) mFragments.get(currentFragmentPosition)).refreshSearchOrder(etSearch.getText().toString(), true);
    }

    /**
     * Serves pages straight from mFragments, so getItem returns the same instances that the
     * activity calls by index.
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
            // Titles follow the fixed page order, and any position past 2 gets an empty title.
            if (position == 0) {
                return getString(R.string.pendingOrder);
            } else if (position == 1) {
                return getString(R.string.deliveryProcess);
            } else if (position == 2) {
                return getString(R.string.allDone);
            } else {
                return "";
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only request code 500 is handled, and only on API 23 and later; entries for other
            // permissions in the array are skipped.
            if (requestCode == 500) {
                int i = 0;
                int size = permissions.length;
                int sucessCount = 0;
                while (i < size) {
                    String permission = permissions[i];
                    // Each granted coarse or fine location permission adds one to the count; the
                    // first denied one shows the settings prompt and returns before any success
                    // toast.
                    if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            sucessCount++;
                        } else {
                            ToastUtil.showToast(getString(R.string.pleaseSettingLocationPermission));
                            return;
                        }
                    }
                    i++;
                }
                // The success toast needs exactly two grants, so both location permissions must be
                // present in the request and granted.
                if (sucessCount == 2) {
                    ToastUtil.showToast(R.string.settingLocationPermissionSuccess);
                }
            }
        }
    }

    public void enableLocationCheckBox(boolean isEnable) {
        // Unlocks when asked, or whenever the box is unchecked, so this method never locks an
        // unchecked box.
        if (isEnable || !checkboxLocation.isChecked()) {
            checkboxLocation.setClickable(true);
            layoutCheckboxLocation.setOnClickListener(null);
        } else {
            checkboxLocation.setClickable(isEnable);
            layoutCheckboxLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(getString(R.string.hasDispatchOrderDontCloseBackgroundLocation));
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            checkHasDispatchOrder();
            // Back does not finish here: checkHasDispatchOrder finishes once its request returns,
            // and returning false without calling super skips the base key handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkHasDispatchOrder() {
        // Asks for at most one item with state "1" (page 1, size 1); the only thing that matters
        // is whether any item comes back.
        Map map = new HashMap();
        map.put("state", "1");
        Map maps = new HashMap();
        maps.put("PageSize", "1");
        maps.put("Page", "1");
        maps.put("SortBy", "default");
        maps.put("SortOrder", "desc");
        WLPSNet.wlpsNeedPageItem(map, null, maps, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object successModel) {
                super.onSuccess(successModel);
                WLPSModel001 wlpsModel001 = (WLPSModel001) successModel;
                // A returned DDB entry keeps the stored location flag; a null model, a null list
                // or an empty list clears it for the current user. The activity finishes in every
                // one of these cases.
                if (wlpsModel001 != null && wlpsModel001.getDDB() != null && wlpsModel001.getDDB().size() != 0) {

                } else {
                    PreferenceController.setPreferenceHTDW(PreferenceController.getPreferenceYHID() + "", false);
                }
                finish();
            }

            @Override
            public void onFailure(long requestID, String messageDeatil) {
                // A failed request finishes the activity without touching the stored flag.
                super.onFailure(requestID, messageDeatil);
                finish();
            }
        });
    }
}
