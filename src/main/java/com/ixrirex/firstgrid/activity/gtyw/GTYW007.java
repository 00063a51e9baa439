/*
 * Activity that lists logistics companies grouped by the pinyin initial of their names, with a
 * side letter bar that jumps to a group. onCreate sets up the navigation, then the parser,
 * comparator and listeners, then requests the data. The success callback turns each WLGSB into a
 * GTYW007SortModel, gives it a sort letter, sorts the list and only then builds the adapter.
 * Tapping a row returns the company name, GUID and DMBS through setResult(0) and closes the
 * screen.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.wlfh.WLFH003;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.model.WLModel004;
import com.ixrirex.firstgrid.model.tablemodel.WLGSB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.CharacterParser;
import com.ixrirex.firstgrid.ui.PinyinComparator;
import com.ixrirex.firstgrid.ui.SideBar;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GTYW007 extends BaseActivity {//物流公司列表

    private ListView sortListView;
    private GTYW007SortAdapter adapter;
    private CharacterParser characterParser;
    /**
     * Both lists start empty so the side bar check sees no data before the response arrives.
     */
    private List<GTYW007SortModel> sourceDateList=new ArrayList<>();
    private List<WLGSB> apiDateList=new ArrayList<>();
    private PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw007);
        initView();
        initViews();
        getAPIData();
    }

    private void initView() {
        //设置导航
        BaseNavigationView uinavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        uinavigationView.setStrTitle(getString(R.string.wuliugongsi));
        uinavigationView.getBtnLeft().setVisibility(View.VISIBLE);
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                GTYW007.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void dateToAdapter() {
        adapter = new GTYW007SortAdapter(this, sourceDateList);
        sortListView.setAdapter(adapter);
    }

    private void initViews() {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sortListView = (ListView) findViewById(R.id.wlgs_list);

        RelativeLayout wuliuZiyou=(RelativeLayout)findViewById(R.id.rl_ziyouwuliu);
        // Hides the fixed row whose listener below would return the ziyouwuliu name with WLGSID
        // "1".
        wuliuZiyou.setVisibility(View.GONE);

        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        FGTextView dialog = (FGTextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter is created only after the response, and until then apiDateList is
                // still empty, so this return keeps an early touch from reaching a null adapter.
                if (apiDateList.isEmpty()) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no company has that letter, e.g. touching
                // "Q" with no Q names, and then the list stays where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        wuliuZiyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GTYW007.this, WLFH003.class);
                intent.putExtra("WLGSMC", getString(R.string.ziyouwuliu));
                intent.putExtra("WLGSID", "1");
                // Result code 0 is the same value as Activity.RESULT_CANCELED; the company comes
                // back only in the intent extras.
                setResult(0, intent);
                finish();
            }
        });


        sortListView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GTYW007.this, WLFH003.class);
                // getItem reads the sorted list, so position means the displayed order, not the
                // order of apiDateList.
                intent.putExtra("WLGSMC", ((GTYW007SortModel) adapter.getItem(position)).getGSMC());
                intent.putExtra("WLGSID", ((GTYW007SortModel) adapter.getItem(position)).getGUID().toString());
                intent.putExtra("DMBS", ((GTYW007SortModel) adapter.getItem(position)).getDMBS());
                setResult(0, intent);
                finish();
            }
        });
    }

    private void getAPIData() {
        //获取物流公司列表的方法
        WLNet.wuLiuGongSiLieBiaoData(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                WLModel004 dataBack = (WLModel004) obj;
                List<WLGSB> WLGSBs = dataBack.getWLGSB();
                apiDateList = WLGSBs;

                List<GTYW007SortModel> sortModelList = new ArrayList<>();
                for (int i = 0; i < apiDateList.size(); i++) {
                    GTYW007SortModel sortModel = new GTYW007SortModel();
                    sortModel.setGSMC(WLGSBs.get(i).getGSMC());
                    sortModel.setName(WLGSBs.get(i).getGSMC());
                    sortModel.setGUID(WLGSBs.get(i).getGUID());
                    sortModel.setDMBS(WLGSBs.get(i).getDMBS());
                    //汉字转换成拼音
                    String pinyin = characterParser.getSelling(apiDateList.get(i).getGSMC());
                    // Takes the first pinyin character and uppercases it, so this needs a
                    // non-empty pinyin string.
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        sortModel.setSortLetters(sortString.toUpperCase());
                    } else {
                        sortModel.setSortLetters("#");
                    }
                    sortModelList.add(sortModel);

                }
                //根据a-z进行排序源数据
                sourceDateList = sortModelList;
                // Sorts the list in place; the adapter shows a letter header only on the first row
                // with each letter, so rows sharing a letter must end up next to each other.
                Collections.sort(sourceDateList, pinyinComparator);
                //数据加载到adapter
                dateToAdapter();
            }
        });
    }
}
