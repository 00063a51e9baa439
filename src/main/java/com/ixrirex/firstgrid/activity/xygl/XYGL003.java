/*
 * Shows the JXSXYB records fetched for the organization id from PreferenceController, ordered by
 * the Cn2Spell letter of each JGMC's first character, with a side bar of those letters for jumping
 * and a search bar for filtering. getCreditList sorts the response once and copies it into
 * allList, the full set, and showList, the list the adapter reads. search rebuilds showList from
 * allList. After either one fills showList, the side bar letters are recomputed from it. Tapping a
 * row opens XYGL004 with that row's JGMC and BSQJXSID.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.api.XYGLNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.JXSXYBModel001;
import com.ixrirex.firstgrid.model.tablemodel.JXSXYB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.SearchBarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XYGL003 extends BaseActivity {

    @BindView(com.ixrirex.firstgrid_android.R.id.uinavigationView)
    BaseNavigationViewNew uinavigationView;
    @BindView(com.ixrirex.firstgrid_android.R.id.search_bar_view)
    SearchBarView searchBarView;
    @BindView(R.id.lv_credit)
    ListView lvCredit;
    @BindView(R.id.side_bar)
    SideBar sideBar;

    private XYGL003Adapter adapter;
    /**
     * Full sorted result of the last successful load; it stays empty until then, which makes
     * search do nothing.
     */
    private List<JXSXYB> allList = new ArrayList<>();
    /**
     * Same instance the adapter was given, so it is only changed in place with clear/addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<JXSXYB> showList = new ArrayList<>();
    /**
     * Distinct letters in the order they first appear in showList; this feeds the side bar.
     */
    private ArrayList<String> sideBarList = new ArrayList<>();
    private Map<String, String> pagingParam;
    private Map<String, Object> mapParam;

    /**
     * Subscription to search bar text changes, released in onDestroy.
     */
    private Disposable disposable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(getWindow(),
                getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        setContentView(R.layout.activity_xygl003);
        // Binding must come before initEvent, which uses the views. initEvent must create the
        // adapter before the getCreditList callback calls notifyDataSetChanged on it.
        ButterKnife.bind(this);
        initData();
        initEvent();
        getCreditList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops search callbacks from reaching this activity after it is destroyed.
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
    }

    private void initData() {
        pagingParam = new HashMap<>();
        pagingParam.put("PageSize", "1000000");
        pagingParam.put("Page", "1");
        pagingParam.put("SortBy", "default");
        pagingParam.put("SortOrder", "desc");
        mapParam = new HashMap<>();
    }

    private void initEvent(){
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.impowerCredit));
        uinavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
                    @Override
                    public void onRightClick() {

                    }

                    @Override
                    public void onBackClick() {
                        hideSoftInputWindow();
                        XYGL003.this.finish();
                    }
                });
        searchBarView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Each text change in the search bar re-runs the filter with the current text.
        disposable =  searchBarView.getEditTextAfterChanged(c -> {
            search(c);
            return null;
        });
        adapter = new XYGL003Adapter(showList, XYGL003.this);
        lvCredit.setAdapter(adapter);
        lvCredit.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到详情
                hideSoftInputWindow();
                Intent intent = new Intent(XYGL003.this, XYGL004.class);
                // position indexes showList, which is the adapter's own list, so it points at the
                // tapped row even while a filter is active.
                intent.putExtra("JGMC",showList.get(position).getJGMC());
                // BSQJXSID is passed as a String extra, not as its original type.
                intent.putExtra("BSQJXSID", String.valueOf(showList.get(position).getBSQJXSID()));
                startActivity(intent);
            }
        });
    }

    public void getCreditList(){
        XYGLNet.getCreditList(String.valueOf(PreferenceController.getPreferenceZZJGID()), null, new ABSHttpCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JXSXYBModel001 list = (JXSXYBModel001) data;
                // A null or empty response leaves the lists, the list view and the side bar as
                // they were.
                if (list != null && list.getJXSXYB() != null && list.getJXSXYB().size() != 0){
                    // Sorts the model's list in place before copying it. Collections.sort is
                    // stable, so records with equal keys keep the server's order.
                    Collections.sort(list.getJXSXYB(), new Comparator<JXSXYB>() {
                        @Override
                        public int compare(JXSXYB u1, JXSXYB u2) {
                            // Only the first character of JGMC is used for the key, and an empty
                            // name gives the key "".
                            String name1 = TextUtils.isEmpty(u1.getJGMC()) ? "" : Cn2Spell.getPinYin
                                    (u1.getJGMC().substring(0, 1)).toUpperCase();
                            String letter1 = Cn2Spell.getLetter(name1);
                            String name2 = TextUtils.isEmpty(u2.getJGMC()) ? "" : Cn2Spell.getPinYin
                                    (u2.getJGMC().substring(0, 1)).toUpperCase();
                            String letter2 = Cn2Spell.getLetter(name2);
                            // The "#" group goes last, the "0~9" group goes first, and the rest
                            // order by compareToIgnoreCase of the key. The "#" tests run first, so
                            // a "#" item still sorts after a "0~9" item. Example: groups "#", "B",
                            // "0~9" come out as "0~9", "B", "#".
                            if (letter1.equals("#") && !letter2.equals("#")) {
                                return 1;
                            } else if (!letter1.equals("#") && letter2.equals("#")) {
                                return -1;
                            } else if (letter1.equals("0~9") && !letter2.equals("0~9")) {
                                return -1;
                            } else if (!letter1.equals("0~9") && letter2.equals("0~9")) {
                                return 1;
                            } else {
                                return name1.compareToIgnoreCase(name2);
                            }
                        }
                    });
                    // Both lists are refilled from the same sorted result, so the unfiltered view
                    // matches allList exactly.
                    allList.clear();
                    allList.addAll(list.getJXSXYB());
                    showList.clear();
                    showList.addAll(list.getJXSXYB());
                    adapter.notifyDataSetChanged();

                    sideBarList.clear();
                    // Adding a letter only when it differs from the last one works because the
                    // sort keeps each letter's records together. Letters A, A, B, #, # give [A, B,
                    // #].
                    for (int i = 0; i < showList.size(); i++) {
                        String strName = TextUtils.isEmpty(showList.get(i).getJGMC()) ? "" :
                                Cn2Spell.getPinYin(showList.get(i).getJGMC().substring(0, 1)).toUpperCase();
                        String strLetter = Cn2Spell.getLetter(strName);
                        if (sideBarList.size() > 0) {
                            if (!sideBarList.get(sideBarList.size() - 1).equals(strLetter)) {
                                sideBarList.add(strLetter);
                            }
                        } else {
                            sideBarList.add(strLetter);
                        }
                    }
                    String[] sideBarStr = new String[sideBarList.size()];
                    for (int i = 0; i < sideBarList.size(); i++) {
                        sideBarStr[i] = sideBarList.get(i);
                    }
                    // The side bar receives a new array each time, replacing the earlier letters.
                    sideBar.setDataResource(sideBarStr);
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            // Scrolls to the first row of showList whose letter matches the
                            // selection, ignoring case. If no row matches, the list does not
                            // scroll.
                            for (int i = 0; i < showList.size(); i++) {
                                if (selectStr.equalsIgnoreCase(Cn2Spell.getLetter(TextUtils.isEmpty(showList.get(i).getJGMC()) ?
                                        "" : Cn2Spell.getPinYin(showList.get(i).getJGMC().substring(0, 1)).toUpperCase
                                        ()))) {
                                    lvCredit.setSelection(i);
                                    return;
                                }
                            }
                        }
                    });
                }
            }
        });
    }
    private void search(String text){
        // Before the first load, typing changes nothing.
        if (allList.size() > 0) {
            if (TextUtils.isEmpty(text)) {
                showList.clear();
                showList.addAll(allList);
                adapter.notifyDataSetChanged();
            } else {
                showList.clear();
                for (JXSXYB u : allList) {
                    String allName = Util.objectTostring(u.getJGMC());
                    // Case-sensitive substring match on the name. Filtering keeps allList's order,
                    // so letter groups stay together for the side bar and for the adapter's
                    // headers.
                    if (allName.contains(text)) {
                        showList.add(u);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // The side bar is rebuilt from the filtered rows so it only offers letters that still
            // have rows. An empty result gives it an empty array.
            sideBarList.clear();
            for (int i = 0; i < showList.size(); i++) {
                String strName = TextUtils.isEmpty(showList.get(i).getJGMC()) ? "" :
                        Cn2Spell.getPinYin(showList.get(i).getJGMC().substring(0, 1)).toUpperCase();
                String strLetter = Cn2Spell.getLetter(strName);
                if (sideBarList.size() > 0) {
                    if (!sideBarList.get(sideBarList.size() - 1).equals(strLetter)) {
                        sideBarList.add(strLetter);
                    }
                } else {
                    sideBarList.add(strLetter);
                }
            }
            String[] sideBarStr = new String[sideBarList.size()];
            for (int i = 0; i < sideBarList.size(); i++) {
                sideBarStr[i] = sideBarList.get(i);
            }
            sideBar.setDataResource(sideBarStr);
            // Uses the same first-match jump as the handler set in getCreditList.
            sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                @Override
                public void onSelectStr(int index, String selectStr) {
                    for (int i = 0; i < showList.size(); i++) {
                        if (selectStr.equalsIgnoreCase(Cn2Spell.getLetter(TextUtils.isEmpty(showList.get(i).getJGMC()) ?
                                "" : Cn2Spell.getPinYin(showList.get(i).getJGMC().substring(0, 1)).toUpperCase()))) {
                            lvCredit.setSelection(i);
                            return;
                        }
                    }
                }
            });
        }
    }

}
