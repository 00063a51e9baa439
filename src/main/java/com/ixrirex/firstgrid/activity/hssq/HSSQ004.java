/*
 * Shows a sectioned detail list. onCreate binds the views, wires the back button, reads three
 * entity lists and a position from the launching Intent, and then builds an HSSQ002Adapter04 for
 * the section list view. The lists come inside a nested Bundle stored under the extra "bundle", so
 * the caller must package them there with the keys read below. sectionPositionMap is filled once
 * per creation with one row count per section, and it is passed to the adapter along with the
 * lists.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.GJModel005;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSSQ004 extends BaseActivity {

    /**
     * These view fields are package-private so that HSSQ004_ViewBinding, in the same package, can
     * assign them.
     */
    BaseNavigationView navigationView;
    SectionListView sectionListView;
    FrameLayout sectionContainer;


    private Map<Integer, Integer> sectionPositionMap = new HashMap<>();
    private HSSQ002Adapter04 hssq002Adapter04;
    private int position;
    private List<GJModel005.CheckOrdersEntity> checkOrdersEntityList;
    private List<GJModel005.Bad_detailsEntity> bad_detailsEntityList;
    private List<GJModel005.All_detailsEntity> all_detailsEntityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hssq004);
        // Binding must come after setContentView, because the lookups search the inflated layout.
        // It must also come before initEvent and showData, which dereference the bound views.
        ButterKnife.bind(this);
        initEvent();
        getIntentValues(getIntent());
        showData();
    }

    private void initEvent() {
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void getIntentValues(Intent intent) {
        // The extras hold a Bundle under the key "bundle", and the three lists are read from it
        // with unchecked casts, so a list whose elements have another type is not caught here.
        Bundle bundle = (Bundle) intent.getExtras().get("bundle");
        checkOrdersEntityList = (List<GJModel005.CheckOrdersEntity>) bundle.get("CheckOrdersEntity");
        bad_detailsEntityList = (List<GJModel005.Bad_detailsEntity>) bundle.get("Bad_detailsEntity");
        all_detailsEntityList = (List<GJModel005.All_detailsEntity>) bundle.get("All_detailsEntity");

        // If the position extra is missing, the position defaults to 0.
        position = intent.getIntExtra("position", 0);
    }

    private void showData() {
        //先装入section数据到map中
        sectionPositionMap.put(0, 1);
        // Keys are section indexes and values are row counts, and a null list counts as 0 rows.
        // For example, 2 bad details and 5 all details give 0=1, 1=2 and 2=5, because section 0 is
        // fixed at one row.
        sectionPositionMap.put(1, bad_detailsEntityList == null ? 0 : bad_detailsEntityList.size());
        sectionPositionMap.put(2, all_detailsEntityList == null ? 0 : all_detailsEntityList.size());
        hssq002Adapter04 = new HSSQ002Adapter04(this, sectionPositionMap, position, all_detailsEntityList, bad_detailsEntityList, checkOrdersEntityList);
        sectionListView.setAdapter(hssq002Adapter04, sectionContainer);

        // closeProgress runs only after the adapter is attached, so the progress display stays up
        // until the list has its data.
        closeProgress();
    }

}
