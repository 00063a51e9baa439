/*
 * Shows a bottom dialog with three linked wheels for province, city and area. setData takes a
 * province list plus two maps, one from province name to city list and one from city name to area
 * list. It fills the wheels from the first entry at each level and registers listeners, so that
 * changing a province reloads cities and areas, and changing a city reloads areas. The two
 * setSelected overloads preselect by indexes or by names and rebuild the lower wheels to match.
 * The right button reports the three wheel indexes to the listener, and both buttons dismiss the
 * dialog.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.customview.DatePickerView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.HashMap;
import java.util.List;

/**
 * 地区选择对话框
 */

public class DialogAreaSelectWheel extends Dialog {

    private FGTextView tvTitle;
    private FGTextView btnLeft;
    private FGTextView btnRight;
    private DatePickerView provinceWheelView;
    private DatePickerView cityWheelView;
    private DatePickerView areaWheelView;

    /**
     * provinceList is fixed by setData; cityList and areaList track whichever province and city
     * are currently shown, and are replaced by listeners and setSelected.
     */
    private List<String> provinceList;
    private List<String> cityList;
    private List<String> areaList;
    /**
     * cityMap is keyed by province name and areaMap by city name, matching the lookups in setData
     * and setSelected.
     */
    private HashMap<String, List<String>> cityMap;
    private HashMap<String, List<String>> areaMap;


    public DialogAreaSelectWheel(Context context) {
        super(context, R.style.BaseBottomDialog3);
        init();
    }

    private void init() {
        // The window fills the width, wraps its height, sits at the bottom and has a transparent
        // background, so the layout looks like a bottom sheet.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_three_wheel);

        tvTitle = (FGTextView) findViewById(R.id.tv_title);
        // Both button ids come from com.ixrirex.firstgrid_android.R, and clickEvent must compare
        // against that same class.
        btnLeft = (FGTextView) findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);
        btnRight = (FGTextView) findViewById(com.ixrirex.firstgrid_android.R.id.btn_right);
        provinceWheelView = (DatePickerView) findViewById(R.id.wv_wheel_view1);
        cityWheelView = (DatePickerView) findViewById(R.id.wv_wheel_view2);
        areaWheelView = (DatePickerView) findViewById(R.id.wv_wheel_view3);

        // Looping is turned off so each wheel stops at its first and last entries.
        provinceWheelView.setIsLoop(false);
        cityWheelView.setIsLoop(false);
        areaWheelView.setIsLoop(false);


        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickEvent(v);
        }
    };


    public void setTvTitle(String str) {
        tvTitle.setText(Util.objectTostring(str));
    }

    public void setBtnLeft(String str) {
        btnLeft.setText(Util.objectTostring(str));
    }

    public void setBtnRight(String str) {
        btnRight.setText(Util.objectTostring(str));
    }

    public void setData(List<String> province, HashMap<String, List<String>> city, HashMap<String, List<String>> area) {
        this.provinceList = province;
        this.cityMap = city;
        this.areaMap = area;
        // With a null or empty province list, no province wheel data or listener is set, and the
        // city and area wheels stay empty.
        if (province != null && province.size() > 0) {
            provinceWheelView.setData(this.provinceList);
            provinceWheelView.setSelected(0);
            provinceWheelView.setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // Selecting a province reloads the city wheel at index 0. If that province has
                    // no city list, both lower wheels and lists are cleared.
                    if (cityMap != null && !cityMap.isEmpty() && cityMap.get(text) != null) {
                        cityList = cityMap.get(text);
                        cityWheelView.setData(cityList);
                        cityWheelView.setSelected(0);
                    } else {
                        cityList = null;
                        cityWheelView.setData(null);
                        areaList = null;
                        areaWheelView.setData(null);
                    }

                    // After a province change, the area wheel follows the first city of the new
                    // list.
                    if (areaMap != null && !areaMap.isEmpty() && cityList != null && cityList.size() > 0 && areaMap.get(cityList.get(0)) != null) {
                        areaList = areaMap.get(cityList.get(0));
                        areaWheelView.setData(areaList);
                        areaWheelView.setSelected(0);
                    }

                }
            });
        }

        // The city wheel's data is only set here when the first province has a city list; its
        // listener is always registered.
        if (this.cityMap != null && !this.cityMap.isEmpty() && this.provinceList != null && this.provinceList.size() > 0) {
            if (cityMap.get(this.provinceList.get(0)) != null) {
                cityList = cityMap.get(this.provinceList.get(0));
                cityWheelView.setData(cityList);
                cityWheelView.setSelected(0);
            }
        }
        // Selecting a city replaces the area wheel only when areaMap has an entry for that city
        // name; otherwise the old areas stay.
        cityWheelView.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if (areaMap != null && !areaMap.isEmpty() && areaMap.get(text) != null) {
                    areaList = areaMap.get(text);
                    areaWheelView.setData(areaList);
                    areaWheelView.setSelected(0);
                }
            }
        });
        // Initial area data comes from the first city of the list chosen above; the area listener
        // does nothing.
        if (this.areaMap != null && !this.areaMap.isEmpty() && this.cityList != null && this.cityList.size() > 0) {
            if (areaMap.get(cityList.get(0)) != null) {
                areaList = areaMap.get(cityList.get(0));
                areaWheelView.setData(areaList);
                areaWheelView.setSelected(0);
                areaWheelView.setOnSelectListener(new DatePickerView.onSelectListener() {
                    @Override
                    public void onSelect(String text) {

                    }
                });
            }
        }

    }

    /**
     * Preselects by indexes, checking each level before going down. Any out-of-range index clears
     * the wheels below and stops. For example, with 3 provinces and i=1, province 1 is selected;
     * if its city list has 2 entries and j=4, the city wheel is cleared and the area wheel is left
     * as it was.
     */
    public void setSelected(int i, int j, int k) {
        if (provinceList != null && provinceList.size() != 0) {
            if (provinceList.size() > i) {
                provinceWheelView.setSelected(i);
            } else {
                return;
            }
        } else {
            return;
        }
        if (cityMap == null) {
            cityWheelView.setData(null);
            return;
        } else {
            // The city list is looked up again from the chosen province, because the current
            // cityList may belong to a different province.
            cityList = cityMap.get(provinceList.get(i));
            if (cityList == null || cityList.size() == 0) {
                cityWheelView.setData(null);
                return;
            }
            if (cityList.size() > j) {
                cityWheelView.setData(cityList);
                cityWheelView.setSelected(j);
            } else {
                cityWheelView.setData(null);
                return;
            }
        }
        if (areaMap == null) {
            areaWheelView.setData(null);
            return;
        }
        // Safe to index because j was checked against cityList's size above.
        areaList = areaMap.get(cityList.get(j));
        if (areaList == null || areaList.size() == 0) {
            areaWheelView.setData(null);
            return;
        }
        if (areaList.size() > k) {
            areaWheelView.setData(areaList);
            areaWheelView.setSelected(k);
        } else {
            areaWheelView.setData(null);
        }

    }

    /**
     * Preselects by names. A null, empty or unmatched name falls back to index 0 at that level.
     * For example, an unknown province picks the first province, then its cities, then the first
     * city's areas.
     */
    public void setSelected(String province, String city, String area) {
        int provinceIndex = 0;
        int cityIndex = 0;
        int areaIndex = 0;
        if (provinceList == null || provinceList.size() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(province)) {
            for (int i = 0; i < provinceList.size(); i++) {
                if (province.equals(provinceList.get(i))) {
                    provinceIndex = i;
                    break;
                }
            }
        }
        provinceWheelView.setSelected(provinceIndex);
        if (cityMap == null) {
            cityWheelView.setData(null);
            return;
        }
        // The city list is rebuilt from the matched province so the city name is searched among
        // that province's cities only.
        cityList = cityMap.get(provinceList.get(provinceIndex));
        if (cityList == null || cityList.size() == 0) {
            cityWheelView.setData(null);
            return;
        }
        if (!TextUtils.isEmpty(city)) {
            for (int i = 0; i < cityList.size(); i++) {
                if (city.equals(cityList.get(i))) {
                    cityIndex = i;
                    break;
                }
            }
        }

        cityWheelView.setData(cityList);
        cityWheelView.setSelected(cityIndex);
        if (areaMap == null) {
            areaWheelView.setData(null);
            return;
        }
        // areaList may be null here if areaMap has no entry for the city; the name search is then
        // skipped.
        areaList = areaMap.get(cityList.get(cityIndex));
        if (!TextUtils.isEmpty(area) && areaList != null) {
            for (int i = 0; i < areaList.size(); i++) {
                if (area.equals(areaList.get(i))) {
                    areaIndex = i;
                    break;
                }
            }
        }

        areaWheelView.setData(areaList);
        areaWheelView.setSelected(areaIndex);


    }

    /**
     * The left button reports cancel and the right button reports the chosen indexes. Each reports
     * before dismissing, and each dismisses even without a listener.
     */
    private void clickEvent(View v) {
        int id = v.getId();
        if (id == com.ixrirex.firstgrid_android.R.id.btn_left) {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancel();
            }
            dismiss();
        } else if (id == com.ixrirex.firstgrid_android.R.id.btn_right) {
            // A province without cities has no area to report.
            if (onDialogClickListener != null && areaList != null && !areaList.isEmpty()) {
                // The indexes are positions in provinceList and in the city and area lists
                // currently loaded on the wheels.
                onDialogClickListener.onDone(provinceWheelView.getSelectedIndex(), cityWheelView.getSelectedIndex(), areaWheelView.getSelectedIndex());
            }
            dismiss();
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Optional; when null, both buttons only dismiss.
     */
    private OnDialogClickListener onDialogClickListener = null;

    public interface OnDialogClickListener {
        void onCancel();

        /**
         * position2 and position3 index the city and area lists for the chosen province and city,
         * not global lists.
         */
        void onDone(int position1, int position2, int position3);
    }


}
