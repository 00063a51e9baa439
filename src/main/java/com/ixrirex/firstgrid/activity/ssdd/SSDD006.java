/*
 * Lets the user pick up to four doctors, fetched from the server for one hospital, and returns the
 * picks to the calling screen as the "data" extra with RESULT_OK. onCreate reads the intent extras
 * and starts the request. The success callback fills YHBLIST, turns it into sorted rows in list,
 * and drives the lower lettered list and the SideBar index. Taps on that list add or remove
 * entries in yhbList, which the upper list and the done button both show. YHBLIST is the shared
 * source: every row keeps an index into it, and both adapters read yhbList to decide what is
 * checked.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.activity.zbbhck.User;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.model.SSDD006Model002;
import com.ixrirex.firstgrid.model.SSDD006model001;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @说明 选择手术的医生
 */

public class SSDD006 extends BaseActivity {

    @BindView(R.id.baseNavigationView)
    BaseNavigationView baseNavigationView;

    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.listViewUp)
    ListView listViewUp;
    @BindView(R.id.ll_list_up)
    LinearLayout ll_list_up;
    @BindView(R.id.etWlh)
    ClearEditText etWlh;
    @BindView(R.id.listViewBelow)
    ListView listViewBelow;
    @BindView(R.id.ll_list_below)
    LinearLayout ll_list_below;
    @BindView(R.id.rlRoot)
    LinearLayout rlRoot;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    private Context context;
    private List<SSDD006Model002.Templets> templets = new ArrayList<>();
    /**
     * Rows shown in the lower list, sorted by User's natural order; each row's getPosition() is an
     * index into YHBLIST, so rows stay valid only while YHBLIST is unchanged.
     */
    private ArrayList<User> list;

    /**
     * Distinct upper-case first letters, in row order, handed to the SideBar.
     */
    private List<String> nameList = new ArrayList<String>();
    private String title;
    private SSDD006UpAdaper ssdd006UpAdaper;
    private SortNewAdapter ssdd006BelowAdapter;
    private FGButton btnRight;
    private List<YHB> YHBLIST = new ArrayList<>();//从服务器获取的医生列表
    private List<YHB> yhbList = new ArrayList<>();//已选的
    private long[] bundleSelectedList = null;//传过来的已选的
    private String hospitalName;
    /**
     * Ids from the "idList" extra; when present and non-empty, only doctors whose GUID is in it
     * are kept from the server response.
     */
    private long[] chooseSelectedList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdd006);
        ButterKnife.bind(this);
        context = this;
        // initBundle must run before doHospitalHttpClient, because the success callback reads both
        // id arrays; initView sets btnRight, which showFinishData later writes to.
        initBundle();
        initView();
        doHospitalHttpClient();
        initEvent();
    }

    private void initBundle() {
        // Doctors whose GUID appears here start out checked once the server list arrives; ids with
        // no matching doctor are ignored.
        bundleSelectedList = getIntent().getLongArrayExtra("selectedList");
        chooseSelectedList = getIntent().getLongArrayExtra("idList");
    }
    private void initView() {
        title = getIntent().getStringExtra("title");
        btnRight = baseNavigationView.getBtnRight();
        baseNavigationView.getTvTitle().setGravity(Gravity.CENTER);
        baseNavigationView.getTvTitle().setTextSize(18);
        baseNavigationView.setStrTitle(title);
        baseNavigationView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorZhuse));
        tvTag.setText(getString(R.string.choosedDoctor));
        hospitalName = getIntent().getStringExtra("hospitalName");
        tvHospitalName.setText(hospitalName);
    }

    private void initEvent() {
        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent dataIntent = new Intent();
                Bundle bundle = new Bundle();
                // Returns the current selection in tap order (pre-selected doctors first);
                // cancelling through onBackClick finishes without setting a result.
                bundle.putSerializable("data", (Serializable) yhbList);
                dataIntent.putExtras(bundle);
                setResult(RESULT_OK, dataIntent);
                finish();
            }
        });
        etWlh.setClickCallback(mClearOnclickListener);
        // Filtering runs on each text change, so the lower list follows the search field as the
        // user types.
        etWlh.addTextChangedListener(mTextWatacher);
    }

    private ClearEditText.ClickCallback mClearOnclickListener = new ClearEditText.ClickCallback() {
        @Override
        public void onClearClick() {
            doClearTextChange();
        }
    };

    private TextWatcher mTextWatacher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the full current text s is used; the start, before and count arguments are
            // ignored.
            afterTextChangedChoose(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void doClearTextChange() {

        // YHBLIST is only filled in the network callback right before initYhb creates
        // ssdd006BelowAdapter, so this guard also keeps the adapter from being used before it
        // exists.
        if (YHBLIST == null || YHBLIST.size() == 0) {
            return;
        }

        refreshYHBLIST(YHBLIST);
        ssdd006BelowAdapter.notifyDataSetChanged();
        listViewBelow.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the rows in place and skips doctors with no name or no YHJP, as initYhb does. The
     * first character of YHJP becomes the group letter, and i keeps the link back into the source
     * list.
     */
    private void refreshYHBLIST(final List<YHB> organizationsList) {
        list.clear();
        if (organizationsList != null && organizationsList.size() > 0) {
            for (int i = 0; i < organizationsList.size(); i++) {
                YHB user = organizationsList.get(i);
                if (user.getYHXM() == null || user.getYHXM().length() == 0 || StringUtils.isEmpty(user.getYHJP())) {
                    continue;
                }
                User param = new User(user.getYHXM(), user.getYHJP().substring(0, 1), i, user.getGUID());
                list.add(param);
            }
        }
        Collections.sort(list);
    }

    public boolean containLetter(String source, String ch) {
        if (StringUtils.isEmpty(source)) {
            return false;
        }
        // ch is compiled as a regular expression, so callers must quote plain text;
        // afterTextChangedChoose passes Pattern.quote(ch) so characters such as "." or "(" match
        // literally.
        Pattern p = Pattern.compile(ch, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(source);
        return m.find();
    }

    private void afterTextChangedChoose(CharSequence s) {
        // An emptied field restores the unfiltered rows instead of filtering with an empty string,
        // which would match every row anyway.
        if (StringUtils.isEmpty(etWlh.getText().toString())) {
            if (YHBLIST == null || YHBLIST.size() == 0) {
                return;
            }

            refreshYHBLIST(YHBLIST);
            ssdd006BelowAdapter.notifyDataSetChanged();
            listViewBelow.setVisibility(View.VISIBLE);

        } else {
            if (YHBLIST == null || YHBLIST.size() == 0) {
                return;
            }

            String ch = String.valueOf(s);
            // list is cleared and refilled in place because the adapter holds this same list
            // object; assigning a new list here would leave the adapter showing stale rows.
            list.clear();
            boolean isFind = false;
            for (int i = 0; i < YHBLIST.size(); i++) {

                YHB sp = YHBLIST.get(i);
                String name = sp.getYHXM();
                final String str = sp.getYHJP();
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(str)) {
                    continue;
                }
                // A row matches when the name contains the text exactly or YHJP contains it
                // ignoring case; for example, typing "ab" matches a YHJP of "XABY" as well as
                // "xaby", while the name check stays case-sensitive.
                if (name.contains(ch) || containLetter(str, Pattern.quote(ch))) {
                    if (name == null || name.length() == 0) {
                        continue;
                    }
                    User param = new User(name, str.substring(0, 1), i, sp.getGUID());
                    list.add(param);
                    if (!isFind)
                        isFind = true;
                }
            }
            Collections.sort(list);
            // With no match the list view is hidden rather than shown empty; the adapter is not
            // notified here because the view is gone until the next matching input.
            if (isFind) {
                ssdd006BelowAdapter.notifyDataSetChanged();
                listViewBelow.setVisibility(View.VISIBLE);
            } else {
                listViewBelow.setVisibility(View.GONE);
            }
        }

    }

    // 从网络上获取医院的医生列表
    private void doHospitalHttpClient() {
        Map<String, String> pathParameter = new HashMap<>();

        // The hospital id comes from the "yiyuanID" extra and is sent as the ID path parameter.
        pathParameter.put("ID", getIntent().getStringExtra("yiyuanID"));

        Map<String, String> body = new HashMap<>();
        // One page of up to 10000 entries is requested, so the whole doctor list arrives in a
        // single response and paging is never needed.
        body.put("PageSize", "10000");
        body.put("Page", "1");
        body.put("SortBy", "default");
        body.put("SortOrder", "desc");

        SSDDNet.shoushuOrderModel2(pathParameter, null, body, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                SSDD006model001 model = (SSDD006model001) data;
                // An empty or missing response leaves YHBLIST, the lists and the search field as
                // they were.
                if (model == null || model.getYHB() == null || model.getYHB().size() == 0) {
                    //没有获取服务器数据
                } else {
                    // Without an id filter, YHBLIST becomes the response list itself; with one,
                    // matching doctors are appended to YHBLIST in the order the server sent them.
                    if (chooseSelectedList == null || chooseSelectedList.length == 0) {
                        YHBLIST = model.getYHB();
                    } else {
                        if (model.getYHB() != null && model.getYHB().size() != 0) {
                            for (YHB yhb : model.getYHB()) {
                                for (long l : chooseSelectedList) {
                                    // getGUID() is unboxed to long for this comparison, so equal
                                    // ids match even when they are distinct Long objects.
                                    if (yhb.getGUID() == l) {
                                        YHBLIST.add(yhb);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // The search field is shown only when at least one doctor survived the filter.
                    if (YHBLIST != null && YHBLIST.size() != 0) {
                        etWlh.setVisibility(View.VISIBLE);
                    } else {
                        etWlh.setVisibility(View.GONE);
                    }

                    initYhb();
                }
                // The base callback runs after the lists are built, whether or not data came back.
                super.onSuccess(data);
            }
        });
    }

    /****************
     * 处理右侧SideBar相关逻辑
     **********************************************************/
    private void initYhb() {
        // Rows are built the same way as in refreshYHBLIST: doctors with an empty name or YHJP are
        // skipped, and the first YHJP character becomes the group letter.
        list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < YHBLIST.size(); i++) {
            YHB yhb = YHBLIST.get(i);
            if (StringUtils.isEmpty(yhb.getYHXM()) || StringUtils.isEmpty(yhb.getYHJP()))
                continue;
            User user = new User(yhb.getYHXM(), yhb.getYHJP().substring(0, 1), i, yhb.getGUID());
            list.add(user);
        }
        // The toast fires when every doctor lacked a name or YHJP, even if YHBLIST itself is
        // non-empty.
        if (list.size() == 0) {
            ToastUtil.showToast(getString(R.string.NoData));
        }
        initSelectedBundleList();
/**************SideBar相关逻辑开始********************************************************/

        Collections.sort(list);// 对list进行排列
        /**给listview加上适配器**/
        if (ssdd006BelowAdapter == null) {
            // The adapter keeps a reference to list, so later in-place changes to list show up
            // after notifyDataSetChanged.
            ssdd006BelowAdapter = new SortNewAdapter(this, list, sideBar);
            listViewBelow.setAdapter(ssdd006BelowAdapter);
        } else {
            ssdd006BelowAdapter.notifyDataSetChanged();
        }

        // Taps on the lower list map row positions through list to YHBLIST entries, so the sorted
        // order does not affect which doctor is picked.
        listViewBelow.setOnItemClickListener(onChooseItemListener);

        //为了去除重复的首字母，合并成一个集合
        nameList.clear();
        for (int index = 0; index < list.size(); index++) {
            // getPositionForSection returns the first row with this letter, so index equals it
            // only at the start of each group; for letters a, a, b, c, c the matches are at 0, 2
            // and 3, giving A, B, C.
            final int section = ssdd006BelowAdapter.getPositionForSection(list.get(index).getFirstLetter());

            if (index == section) {
                nameList.add(list.get(index).getFirstLetter().toUpperCase());
            }
        }
        final String[] strings = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            strings[i] = nameList.get(i);
        }
        sideBar.setDataResource(strings);

        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

            @Override
            public void onSelectStr(int index, String selectStr) {
                // Jumps to the first row whose letter equals the tapped letter ignoring case; a
                // letter with no rows leaves the list where it is.
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listViewBelow.setSelection(i); // 选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
        //初始化右侧SideBar相关逻辑结束
    }

    // 从Bundle获取已选医生
    private void initSelectedBundleList() {
        // The selection is rebuilt from the bundle ids each time the server list is loaded, so
        // earlier taps are replaced.
        yhbList.clear();
        if (bundleSelectedList != null && bundleSelectedList.length > 0) {
            for (long selectedId : bundleSelectedList) {
                for (YHB yhb : YHBLIST) {
                    // Each id is matched against the first doctor with that GUID and added only if
                    // no selected doctor has the same GUID; for ids 5, 5, 9 the second 5 is
                    // skipped and 9 is added only if present in YHBLIST.
                    if (selectedId != yhb.getGUID()) {
                        continue;
                    }
                    if (yhbList.size() != 0) {
                        boolean isNew = true;
                        for (YHB sm : yhbList) {
                            if (sm.getGUID() == yhb.getGUID()) {
                                isNew = false;
                                break;
                            }
                        }
                        if (isNew) {
                            yhbList.add(yhb);
                        }
                        break;
                    }
                    yhbList.add(yhb);
                    break;
                }
            }
            // When no id matched, the upper list and the done button are left untouched.
            if (yhbList.size() > 0) {
                if (ssdd006UpAdaper == null) {
                    ssdd006UpAdaper = new SSDD006UpAdaper(context);
                    listViewUp.setAdapter(ssdd006UpAdaper);
                    listViewUp.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                            View scrollView;
                            scrollView = view.findViewById(R.id.ly_item);
                            // Tapping a row that is slid open slides it back to 0 instead of
                            // selecting it.
                            if (scrollView.getScrollX() != 0) {
                                new ScrollThread(scrollView, 300, 0).start();
                            }
                        }
                    });
                } else {
                    ssdd006UpAdaper.notifyDataSetChanged();
                }
                showFinishData();
            }
        }
    }

    /**
     * 点击医生列表勾选医生逻辑
     */
    private OnItemClickListener onChooseItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long itemid) {
            ImageView iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
            // position indexes the sorted rows, while itemPosition indexes YHBLIST.
            final int itemPosition = list.get(position).getPosition();
            // isExist stays true when the tapped doctor is not in yhbList and becomes false when a
            // selected doctor has the same GUID, so true means the tap adds and false means it
            // removes.
            boolean isExist=true;
            for (YHB sm : yhbList) {
                if (itemPosition >= YHBLIST.size()) {
                    continue;
                }
                if (YHBLIST.get(itemPosition).getGUID() == sm.getGUID()) {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                // No more than four doctors can be selected; a fifth add shows a toast and changes
                // nothing, while removals are always allowed.
                if(yhbList.size()==4){
                    ToastUtil.showToast(getString(R.string.chooseMoreThanFour));
                    return;
                }
                // Only the tapped row's icon is updated here; other rows pick up the state the
                // next time getView runs.
                iv_choose.setImageResource(R.drawable.btn_dlzc_ygx);
            } else {
                iv_choose.setImageResource(R.drawable.btn_dlzc_wgx);
            }
            refreshUpListView(YHBLIST.get(itemPosition),isExist);
            showFinishData();
        }
    };

    // 刷新上方已选列表
    private void refreshUpListView(YHB yhb,boolean isPlus) {
        // Adds yhb only when no selected doctor shares its GUID; the loop stops at the first
        // match, so isNew ends true only when every entry differs.
        if (isPlus) {
            if (yhbList.size() != 0) {
                boolean isNew = false;
                for (YHB sm : yhbList) {
                    if (sm.getGUID() != yhb.getGUID()) {
                        isNew = true;
                    } else {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    yhbList.add(yhb);
                }
            } else {
                yhbList.add(yhb);
            }
        } else {
            // Removal uses List.remove(Object), which depends on YHB.equals rather than the GUID
            // comparison used for adding.
            yhbList.remove(yhb);
        }

        // The upper adapter is created on first use, because initSelectedBundleList only creates
        // it when the bundle pre-selected someone.
        if (ssdd006UpAdaper == null) {
            ssdd006UpAdaper = new SSDD006UpAdaper(context);
            listViewUp.setAdapter(ssdd006UpAdaper);
            listViewUp.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                    View scrollView;
                    scrollView = view.findViewById(R.id.ly_item);
                    if (scrollView.getScrollX() != 0) {
                        new ScrollThread(scrollView, 300, 0).start();
                    }
                }
            });
        } else {
            ssdd006UpAdaper.notifyDataSetChanged();
        }
    }


    // 显示完成按钮及通知选择
    private void showFinishData() {
        // With nothing selected the upper panel is hidden and the button shows the plain done
        // text; with, say, two selected it shows the done text followed by "(2)" in a different
        // colour.
        if (yhbList.size() == 0) {
            ll_list_up.setVisibility(View.GONE);
            btnRight.setText(getString(R.string.done));
            btnRight.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            ll_list_up.setVisibility(View.VISIBLE);
            btnRight.setText(getString(R.string.done) + "(" + yhbList.size() + ")");
            btnRight.setTextColor(context.getResources().getColor(R.color.colorShouShuYiYuan));
        }
    }


    /**
     * ListView上面删除键的点击事件
     */
    private OnClickListener deleteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the YHB set in SSDD006UpAdaper.getView for this row.
            YHB yhb = (YHB) v.getTag();
            yhbList.remove(yhb);
            ssdd006UpAdaper.notifyDataSetChanged();
            // The lower list is refreshed too, so the removed doctor's row loses its checkmark.
            ssdd006BelowAdapter.notifyDataSetChanged();
            showFinishData();
        }
    };

    /**
     * 删除ListView中的一个元素的ImageView点击事件
     */
    private OnClickListener imageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row's ly_item view; a closed row (scrollX 0) slides open to 300 and
            // an open one slides back to 0.
            View scrollView = (View) v.getTag();
            if (scrollView.getScrollX() == 0) {
                // 如果图片在左边，点击滑向右边
                new ScrollThread(scrollView, 0, 300).start();
            } else {
                // 如果图片在右边，点击滑向左边
                new ScrollThread(scrollView, 300, 0).start();
            }
        }
    };

    // 滑动线程
    class ScrollThread extends Thread {
        private int xStart = 0;
        private int xEnd = 0;
        private View scrollView;
        private int xStep = 6;
        private int xScroll = 0;

        public ScrollThread(View sv, int xS, int xE) {
            scrollView = sv;
            xStart = xS;
            xEnd = xE;
            xScroll = xS;
        }

        /**
         * Moves xScroll 6 pixels every 4 ms, clamped at xEnd, so a 0 to 300 slide takes 50 steps,
         * about 200 ms plus scheduling delay.
         */
        public void run() {
            super.run();
            if (xStart < xEnd) {
                do {
                    // 先让线程休眠4毫秒
                    SystemClock.sleep(4);
                    xScroll += xStep;
                    if (xScroll > xEnd)
                        xScroll = xEnd;
                    // scrollTo runs on the UI thread because views may only be changed there; this
                    // thread only does the sleeping and counting.
                    SSDD006.this.runOnUiThread(new Runnable() {
                        public void run() {
                            scrollView.scrollTo(xScroll, 0);
                        }
                    });
                } while (xScroll < xEnd);
            } else {
                do {
                    SystemClock.sleep(4);
                    xScroll -= xStep;
                    if (xScroll < xEnd)
                        xScroll = xEnd;
                    SSDD006.this.runOnUiThread(new Runnable() {
                        public void run() {
                            scrollView.scrollTo(xScroll, 0);
                        }
                    });
                } while (xScroll > xEnd);
            }
        }
    }

    /**
     * ListView前面已选
     */
    private class SSDD006UpAdaper extends BaseAdapter {
        private LayoutInflater mInflater;

        public SSDD006UpAdaper(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads yhbList directly, so notifyDataSetChanged after any change to yhbList is
            // enough to refresh this list.
            return yhbList.size();
        }

        @Override
        public Object getItem(int position) {
            return yhbList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int postion, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled convertView is reused; its listeners and tags are reset below on
                // every call, so no stale doctor stays attached.
                convertView = LayoutInflater.from(context).inflate(R.layout.ssdd006_up_item, null);
            }

            FGTextView tv_name = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            FGTextView tv_phone = (FGTextView) convertView.findViewById(R.id.tv_phone);
            ImageView iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            tv_name.setText(yhbList.get(postion).getYHXM());
            FGTextView btnDelete = (FGTextView) convertView.findViewById(R.id.btn_anotherSelect);
            // The delete button carries its own YHB, so deleteClickListener removes the right
            // doctor whatever position the row has now.
            btnDelete.setTag(yhbList.get(postion));
            btnDelete.setOnClickListener(deleteClickListener);
            iv_delete.setTag(convertView.findViewById(R.id.ly_item));
            // 为删除图星添加点击事件
            iv_delete.setOnClickListener(imageClickListener);
            // 创建字滑动或消失的线程，重新排列位置
            if (convertView.findViewById(R.id.ly_item).getScrollX() != 0) {
                new ScrollThread(convertView.findViewById(R.id.ly_item), 300, 0).start();
            }
            return convertView;
        }
    }

    public class SortNewAdapter extends BaseAdapter {
        private List<String> nameList = new ArrayList<String>();
        private List<User> list = null;
        private Context mContext;
        private SideBar sideBar;

        public SortNewAdapter(Context mContext, List<User> list, SideBar sideBar) {
            this.mContext = mContext;
            this.sideBar = sideBar;
            // The list is shared with the activity rather than copied, so the activity's filtering
            // and sorting show up here.
            this.list = list;
            nameList.clear();
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            ViewHolder viewHolder = null;
            User user = list.get(position);
            // The row's index into YHBLIST, used below to find the doctor's GUID.
            int mPos = user.getPosition();
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.ssdd006001_item, null);
                viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
                viewHolder.tv_name = (TextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                viewHolder.tv_name_cangku = (TextView) view.findViewById(R.id.tv_name_cangku);
                viewHolder.iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // 第一项或首字母与上一项不同时显示目录
            if (position == 0) {
                // For row letters a, a, b the header shows on rows 0 and 2; the comparison is
                // case-sensitive, unlike getPositionForSection.
                viewHolder.catalog.setVisibility(View.VISIBLE);
                viewHolder.catalog.setText(user.getFirstLetter());
            } else if (list.get(position - 1).getFirstLetter().equals(user.getFirstLetter())) {
                viewHolder.catalog.setVisibility(View.GONE);
            } else {
                viewHolder.catalog.setVisibility(View.VISIBLE);
                viewHolder.catalog.setText(user.getFirstLetter());
            }

            viewHolder.tv_name.setText(this.list.get(position).getName());

            // The icon is first reset to unchecked because the view may be recycled from a checked
            // row.
            viewHolder.iv_choose.setImageResource(R.drawable.btn_dlzc_wgx);
            if (yhbList.size() == 0) {
                return view;
            }
            for (YHB yhb : yhbList) {
                // Checked when any selected doctor has the same GUID as the doctor this row points
                // to in YHBLIST.
                if (YHBLIST.get(user.getPosition()).getGUID().longValue() == yhb.getGUID().longValue()) {
                    viewHolder.iv_choose.setImageResource(R.drawable.btn_dlzc_ygx);
                    break;
                }
            }

            return view;
        }

        final class ViewHolder {
            TextView catalog;
            TextView tv_name;
            TextView tv_name_cangku;
            ImageView iv_choose;
        }

        /**
         * 根据分类的首字母获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(String catalog) {
            // Compares ignoring case and returns the first matching row, or -1 when no row has
            // that letter.
            for (int index = 0; index < getCount(); index++) {
                if (catalog.equalsIgnoreCase(list.get(index).getFirstLetter())) {
                    return index;
                }
            }
            return -1;
        }
    }

}
