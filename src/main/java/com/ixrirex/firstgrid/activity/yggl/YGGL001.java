/*
 * Shows the employees returned for the stored ZZJGID in a list sorted by the pinyin initial of
 * each name, with a letter side bar that jumps to the first employee under a letter. onCreate
 * binds views, sets the paging parameters, adds a list header, wires the navigation and pull
 * handlers, then calls getEmployeeInfo. That method fetches the page held in page and merges it
 * into yhbList. Each non-empty response re-sorts the whole list, refreshes or creates the adapter,
 * and rebuilds the side bar and row click handling. Tapping a row opens YGGL002 for that employee,
 * and a result of 100 carrying tag true reloads from page one.
 */
package com.ixrirex.firstgrid.activity.yggl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.api.YGGLNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.SSDD006model001;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工管理
 */

public class YGGL001 extends BaseActivity {

    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;
    @BindView(R.id.lv_auditing)
    ListView lvAuditing;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.no_data)
    FGTextView noData;

    private Context mContext;
    private YGGLAdapter ygglAdapter;
    /**
     * One-based page number sent as "Page"; load-more raises it before a request, and a null or
     * empty response lowers it back.
     */
    private int page; // 分页加载 页数
    /**
     * Built once in initData; afterwards only "Page" changes, rewritten from page before each
     * request.
     */
    private Map<String, String> pagingParam;  // 分页参数
    /**
     * Sent empty with every request; nothing in this class adds entries to it.
     */
    private Map<String, Object> mapParam;
    /**
     * Backing list shared with the adapter, so it is cleared and refilled in place rather than
     * replaced; list position p maps to index p - 1 because of the header view.
     */
    private List<YHB> yhbList = new ArrayList<>(); // 员工信息
    /**
     * Total reported by the last non-empty response; while it is zero, load-more is refused.
     */
    private int totalData; //总数据条数
    /**
     * Its text is compared with the all-loaded string to refuse load-more, and each reset clears
     * that text.
     */
    private FGTextView tv_header;
    /**
     * Side bar letters, rebuilt after each load in sorted order without adjacent repeats.
     */
    private ArrayList<String> sideBarList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yggl001);
        ButterKnife.bind(this);
        mContext = this;
        initData();
        initView();
        initEvent();
        // Runs after initData, so the paging map exists before the first request.
        getEmployeeInfo();
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        page = 1;
        // Page starts as "1" here and is overwritten from page in getEmployeeInfo.
        int curPage = 1;
        String paSizeStr = String.valueOf(curPage);
        pagingParam = new HashMap<>();
        // A page size of 10000000 asks for every employee in a single page, so page 1 usually
        // holds the full list.
        pagingParam.put("PageSize", "10000000");
        pagingParam.put("Page", paSizeStr);
        pagingParam.put("SortBy", "default");
        pagingParam.put("SortOrder", "desc");
        mapParam = new HashMap<>();
    }


    private void initView() {
        // A 4-pixel header view sits at list position 0, which is why row clicks check position >
        // 0 and index yhbList with position - 1.
        FGTextView emv_white_h = new FGTextView(mContext);
        emv_white_h.setHeight(4);
        lvAuditing.addHeaderView(emv_white_h);

        tv_header = new FGTextView(mContext);
        tv_header.setHeight(120);
        tv_header.setGravity(Gravity.CENTER);
        tv_header.setTextColor(mContext.getResources().getColor(R.color.colorWenzi3));
        tv_header.setTextSize(16);
    }

    private void initEvent() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.staffManagement));
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        // NONE disables both pull-down refresh and pull-up load-more in the frame.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.NONE);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // After a 1.8 s delay the frame is reset, page advances and the next page is
                // requested; a null or empty reply steps page back.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.refreshComplete();//加载完成
                        page += 1;
                        getEmployeeInfo();
                    }
                }, 1800);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // refreshData adds its own 1.8 s delay, so a refresh waits about 3.6 s before
                // reloading.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();//刷新
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is refused when nothing has been loaded (totalData 0) or when the
                // header text shows that everything is loaded; otherwise the library's default
                // check decides.
                if (totalData == 0) {
                    return false;
                } else {
                    if (getString(R.string.All_load_has_been_completed).equals(tv_header.getText())) {
                        return false;
                    } else {
                        return super.checkCanDoLoadMore(frame, content, footer);
                    }
                }
            }
        });


    }

    /**
     * 刷新列表
     */
    public void refreshData() {
        // Resets page to 1 and clears the header text so load-more can run again; page 1 makes
        // getEmployeeInfo clear yhbList before adding the new rows.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
                tv_header.setText("");
                lvAuditing.removeFooterView(tv_header);
                page = 1;
                getEmployeeInfo();
            }
        }, 1800);
    }

    /**
     * 控制无数据提示的显示
     */
    private void checkData() {
        if (yhbList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * 获取员工信息
     */
    public void getEmployeeInfo() {
        // page is copied into the map on every call, so callers only need to set page before
        // calling.
        pagingParam.put("Page", String.valueOf(page));
        YGGLNet.getEmployeeList(String.valueOf(PreferenceController.getPreferenceZZJGID()), mapParam, pagingParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                SSDD006model001 ssdd006model001 = (SSDD006model001) data;
                // A null body leaves the list as it is and undoes the page step; for example, a
                // load-more that moved page from 1 to 2 puts it back to 1.
                if (null == ssdd006model001) {
                    checkData();
                    page--;
                    return;
                } else {
                    if (ssdd006model001.getYHB() != null && ssdd006model001.getYHB().size() != 0) {
                        List<YHB> yhbList1 = ssdd006model001.getYHB();
                        totalData = ssdd006model001.getTotal();
                        // Page 1 replaces the list contents and later pages append; either way the
                        // whole list is re-sorted below.
                        if (page == 1) {
                            yhbList.clear();
                            yhbList.addAll(yhbList1);
                        } else {
                            yhbList.addAll(yhbList1);
                        }


                        //排序
                        Collections.sort(yhbList, new Comparator<YHB>() {
                            @Override
                            public int compare(YHB o1, YHB o2) {
                                String str1 = TextUtils.isEmpty(o1.getYHXM()) ? "" : Cn2Spell.getPinYin(o1.getYHXM().substring(0, 1)).toUpperCase();
                                String str2 = TextUtils.isEmpty(o2.getYHXM()) ? "" : Cn2Spell.getPinYin(o2.getYHXM().substring(0, 1)).toUpperCase();
                                String letters1 = Cn2Spell.getLetter(str1);
                                String letters2 = Cn2Spell.getLetter(str2);
                                if (letters1.equals("#") && !letters2.equals("#")) {
                                    return 1;
                                } else if (!letters1.equals("#") && letters2.equals("#")) {
                                    return -1;
                                } else if (letters1.equals("0~9") && !letters2.equals("0~9")) {
                                    return -1;
                                } else if (!letters1.equals("0~9") && letters2.equals("0~9")) {
                                    return 1;
                                } else {
                                    return str1.compareToIgnoreCase(str2);
                                }
                            }
                        });
                        // The adapter holds yhbList itself, so after the first load a notify is
                        // enough.
                        if (ygglAdapter != null) {
                            ygglAdapter.notifyDataSetChanged();
                        } else {
                            ygglAdapter = new YGGLAdapter(yhbList, mContext);
                            lvAuditing.setAdapter(ygglAdapter);

                        }

                        checkData();

                        // Set again on every load; it reads yhbList at click time, so it follows
                        // the current sorted order.
                        lvAuditing.setOnItemClickListener(new NoDoubleItemClickListener() {
                            @Override
                            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (position>0){
                                    Intent intent = new Intent(mContext, YGGL002.class);
                                    Bundle bundle=new Bundle();
                                    // position - 1 skips the header. The employee goes to YGGL002
                                    // in a nested bundle under "bundle", and request code 100 is
                                    // matched in onActivityResult.
                                    bundle.putSerializable("yhb", yhbList.get(position - 1));
                                    intent.putExtra("bundle", bundle);
                                    startActivityForResult(intent, 100);
                                }

                            }
                        });

                        // Because yhbList is already sorted, equal letters are adjacent, so
                        // comparing with the last entry is enough to drop repeats; letters A, A,
                        // C, C give [A, C].
                        sideBarList.clear();
                        for (int i = 0; i < yhbList.size(); i++) {
                            String str = TextUtils.isEmpty(yhbList.get(i).getYHXM()) ? "" : Cn2Spell.getPinYin(yhbList.get(i).getYHXM().substring(0, 1)).toUpperCase();
                            String s = Cn2Spell.getLetter(str);
                            if (sideBarList.size() > 0) {
                                if (!sideBarList.get(sideBarList.size() - 1).equals(s)) {
                                    sideBarList.add(s);
                                }
                            } else {
                                sideBarList.add(s);
                            }
                        }

                        String[] sideStrs = new String[sideBarList.size()];
                        for (int i = 0; i < sideBarList.size(); i++) {
                            sideStrs[i] = sideBarList.get(i);
                        }

                        sideBar.setDataResource(sideStrs);

                        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                            @Override
                            public void onSelectStr(int index, String selectStr) {

                                // Scrolls to the first employee in the chosen group, adding the
                                // header count to turn a data index into a list position; with no
                                // match the list stays where it is.
                                for (int i = 0; i < yhbList.size(); i++) {
                                    String str = TextUtils.isEmpty(yhbList.get(i).getYHXM()) ? "" : Cn2Spell.getPinYin(yhbList.get(i).getYHXM().substring(0, 1)).toUpperCase();
                                    String s = Cn2Spell.getLetter(str);
                                    if (selectStr.equalsIgnoreCase(s)) {
                                        lvAuditing.setSelection(i + lvAuditing.getHeaderViewsCount());
                                        return;
                                    }
                                }

                            }
                        });

                    } else {
                        // An empty page 1 clears the shown list; an empty later page keeps what is
                        // loaded and only undoes the page step.
                        if (page == 1) {
                            yhbList.clear();
                            if (ygglAdapter != null) {
                                ygglAdapter.notifyDataSetChanged();
                            }
                        }
                        checkData();
                        page--;
                    }

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both codes must be 100: the request code from the row click, and the result code YGGL002
        // sets after a successful update. Any other result, such as backing out, leaves the list
        // untouched.
        if (requestCode == 100 && resultCode == 100) {
            boolean tag = data.getBooleanExtra("tag", false);
            if (tag) {
                // Same reset as refreshData, but without its delay.
                ptrClassicFrameLayout.refreshComplete();
                tv_header.setText("");
                lvAuditing.removeFooterView(tv_header);
                page = 1;
                getEmployeeInfo();
            }
        }
    }
}
