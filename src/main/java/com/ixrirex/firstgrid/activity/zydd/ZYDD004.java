/*
 * Shows a letter-indexed list of YHB records fetched for one hospital, lets the user pick up to
 * four of them, and returns the picks to the caller. onCreate reads the intent extras and requests
 * the records by the "yiyuanID" extra. Only when the response holds records does initYhb build the
 * sorted lower list, seed the picks from the "selectedList" extra and wire the side bar. YHBLIST
 * holds the records shown, list holds User rows whose stored position points back into YHBLIST,
 * and yhbList holds the current picks that both adapters read. Taps in the lower list and delete
 * buttons in the upper list edit yhbList, and showFinishData mirrors its size in the upper panel
 * and the right button, which sends yhbList back under "data".
 */
package com.ixrirex.firstgrid.activity.zydd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields below are assigned by ZYDD004_ViewBinding when ButterKnife.bind runs in
 * onCreate, so they are null before that call.
 */
public class ZYDD004 extends BaseActivity {
    BaseNavigationView baseNavigationView;
    TextView tvTag;
    ListView listViewUp;
    TextView tvHospitalName;
    ListView listViewBelow;
    SideBar sideBar;
    LinearLayout rlRoot;
    /**
     * 下拉框依赖的对象
     */
    private List<SSDD006Model002.Templets> templets = new ArrayList<>();
    private String title;
    /**
     * 顶部右侧按钮
     */
    private FGButton btnRight;
    /**
     * Distinct uppercase first letters of the sorted rows, rebuilt in initYhb and handed to the
     * side bar as its index entries.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Sorted rows of the lower list. Each User keeps the index of its record in YHBLIST, because
     * rows with empty YHXM or YHJP are skipped and sorting reorders the rest.
     */
    private ArrayList<User> list;
    /**
     * Records that may be picked, after the optional "idList" filter; the indexes stored in User
     * refer to this list.
     */
    private List<YHB> YHBLIST = new ArrayList<>();
    private String hospitalName;
    private Context context;
    /**
     * Current picks, read by both adapters and returned on the right-button click; taps cannot
     * raise it past four.
     */
    private List<YHB> yhbList = new ArrayList<>();
    /**
     * GUIDs to show as already picked on entry, from the "selectedList" extra; null when the extra
     * is absent.
     */
    private long []bundleSelectedList = null;
    /**
     * GUIDs from the "idList" extra that restrict which records appear; null or empty means every
     * record is shown.
     */
    private long []chooseSelectedList =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zydd004);
        // setContentView must come first so the views exist to bind, and binding must come before
        // initView, which uses the bound views.
        ButterKnife.bind(this);
        context=this;
        initBundle();
        initView();
        // The request is asynchronous: list, both adapters and the side bar stay unset until its
        // success callback calls initYhb.
        doHospitalHttpClient();
        initEvent();
    }

    private void initBundle() {
        // Either extra may be missing and then stays null; later code treats null as no
        // preselection and no filter.
        bundleSelectedList=getIntent().getLongArrayExtra("selectedList");
        chooseSelectedList=getIntent().getLongArrayExtra("idList");
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        // btnRight is kept because showFinishData rewrites its text and colour after every change
        // to the picks.
        btnRight=baseNavigationView.getBtnRight();
        baseNavigationView.getTvTitle().setGravity(Gravity.CENTER);
        baseNavigationView.getTvTitle().setTextSize(18);
        baseNavigationView.setStrTitle(title);
        baseNavigationView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorZhuse));
        tvTag.setText(getString(R.string.choosedDoctor));
        hospitalName = getIntent().getStringExtra("hospitalName");
        tvHospitalName.setText( hospitalName);
    }

    private void initEvent() {
        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }
            @Override
            public void onRightClick() {
                //返回选中的值
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // yhbList is an ArrayList, so the cast to Serializable holds; the caller reads the
                // picks back under the "data" key.
                bundle.putSerializable("data", (Serializable) yhbList);
                intent.putExtras(bundle);

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 加载医院数据
     */
    private void doHospitalHttpClient() {
        Map<String, String> map = new HashMap<>();
        map.put("ID",getIntent().getStringExtra("yiyuanID"));
        SSDDNet.shoushuOrderModel(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
               final SSDD006model001 ssdd006model = (SSDD006model001) data;
                // When the response is null or has no YHB records, initYhb is not called, so the
                // lower list stays empty and no toast appears.
                if (ssdd006model!=null&&ssdd006model.getYHB()!=null&&ssdd006model.getYHB().size()!=0){
                    //如果chooseSelectedList为空，那么显示所有的yhb数据
                    if (chooseSelectedList==null|| chooseSelectedList.length==0){
                        YHBLIST=ssdd006model.getYHB();
                    }
                    else {
                        if (ssdd006model.getYHB() != null && ssdd006model.getYHB().size() != 0) {
                            //如果idlist不为空的话，那么遍历所有数据，确定哪些显示出来
                            for (YHB yhb:ssdd006model.getYHB()){
                                for (long id:chooseSelectedList){
                                        if (yhb.getGUID()==(id)) {
                                        YHBLIST.add(yhb);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    initYhb();
                }
                super.onSuccess(data);
            }
        });
    }


    /**
     * 根据YHB数组填充panel选项
     */
    private SortNewAdapter ssdd006BelowAdapter;
    private void initYhb() {
        list = new ArrayList<>();
        list.clear();
        // Only records with non-empty YHXM and YHJP become rows, lettered by the first character
        // of YHJP. For example, if record 0 has an empty YHJP and record 1 does not, the one row
        // created stores position 1.
        for (int i = 0; i < YHBLIST.size(); i++) {
            YHB yhb = YHBLIST.get(i);
            if (StringUtils.isEmpty(yhb.getYHXM()) || StringUtils.isEmpty(yhb.getYHJP())) {
                continue;
            }
            User user = new User(yhb.getYHXM(), yhb.getYHJP().substring(0, 1), i);
            list.add(user);
        }
        // An empty result still continues, so the side bar and the adapters are built over an
        // empty list.
        if (list.size() == 0) {
            ToastUtil.showToast(getString(R.string.NoData));
        }
        //用户一进来如果默认选择了一些医生，那么将这些医生预先加到上端列表中;
        initSelectedBundleList();
        // 根据a-z进行排序源数据
        Collections.sort(list);
        // initSelectedBundleList has already run at this point, so the first draw of the lower
        // list already shows the preselected check marks.
        if (ssdd006BelowAdapter == null) {
            ssdd006BelowAdapter = new SortNewAdapter(this, list, sideBar);
            listViewBelow.setAdapter(ssdd006BelowAdapter);
        } else {
            ssdd006BelowAdapter.notifyDataSetChanged();
        }
        listViewBelow.setOnItemClickListener(onChooseItemListener);
        nameList.clear();
        // Keeps only the first row of each letter. With letters a, a, b at rows 0, 1, 2,
        // getPositionForSection returns 0 for both a rows, so the result is "A", "B".
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                String name = list.get(i).getFirstLetter();
                nameList.add(name.toUpperCase());
            }
        }
        String[] strings = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            strings[i] = nameList.get(i);
        }
        //能够在右边显示 当前选中的值
        sideBar.setDataResource(strings);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Jumps the lower list to the first row whose letter matches the tapped entry,
                // ignoring case; with no match the list stays where it is.
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listViewBelow.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * 医生选择列表按钮单击
     */
    private AdapterView.OnItemClickListener onChooseItemListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_choose);
            // position is the row in the sorted list; the User's stored position selects the
            // matching record in YHBLIST.
            int itemPosition = list.get(position).getPosition();
            boolean isPlus = true;//true增加医生，false取消医生
            //判断该医生是否已经被选中
            for (YHB yhb : yhbList) {
                // The record counts as already picked when its getGUID() matches that of an entry
                // in yhbList; the size check keeps the YHBLIST lookup in range.
                if (itemPosition < YHBLIST.size()&&YHBLIST.get(itemPosition).getGUID() == yhb.getGUID()) {
                    isPlus = false;
                    break;
                }
            }
            if (isPlus) {
                // The cap applies only to adding: with four picks, a fifth tap shows a toast and
                // changes nothing, while removing stays allowed.
                if (yhbList.size()==4){
                    ToastUtil.showToast(getString(R.string.chooseMoreThanFour));
                    return;
                }
                // The tapped row's icon is set directly because this path does not notify the
                // lower adapter.
                imageView.setImageResource(R.drawable.btn_dlzc_ygx);
            } else {
                imageView.setImageResource(R.drawable.btn_dlzc_wgx);
            }
            //告诉上端控件刷新
            refreshUpListView(YHBLIST.get(itemPosition), isPlus);
            // Runs after yhbList changed, so the panel visibility and the count on the button
            // follow.
            showFinishData();
        }
    };

    /**
     * 初始化已将传过来的医生写入到数据中
     * 写入完毕后判断数量，自行消除不可用的医生
     */
    private void initSelectedBundleList() {
        // Rebuilds the picks from bundleSelectedList. For each id, the first record in YHBLIST
        // with that GUID is taken, ids without a record are dropped, and repeats are added once,
        // so ids 5, 5, 9 with records 5 and 9 give two picks.
        yhbList.clear();
        if (bundleSelectedList!=null&&bundleSelectedList.length>0){
            for (long id:bundleSelectedList){
                for (YHB yhb:YHBLIST){
                    if (id==yhb.getGUID()){
                        if (yhbList.size()==0){
                            yhbList.add(yhb);
                        }else {
                            boolean isPlus=true;
                            for (YHB yhb1:yhbList){
                                if (yhb1.getGUID()==yhb.getGUID()){
                                    isPlus=false;
                                    break;
                                }
                            }
                            if (isPlus){
                                yhbList.add(yhb);
                            }
                        }
                        break;
                    }
                }
            }
        }
        // The upper adapter and the panel are touched only when something is preselected;
        // otherwise the adapter is created on the first tap, in refreshUpListView.
        if (yhbList.size()>0){
            if (ssdd006UpAdaper==null){
                ssdd006UpAdaper = new SSDD006UpAdaper(context);
                listViewUp.setAdapter(ssdd006UpAdaper);
                // Tapping an upper row that is slid open scrolls its ly_item back from 300 to 0.
                listViewUp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        final View viewItem = view.findViewById(R.id.ly_item);
                        if (viewItem.getScrollX() != 0) {
                            new ScrollThread(viewItem, 300, 0).start();
                        }
                    }
                });
            }else {
                ssdd006UpAdaper.notifyDataSetChanged();
            }
            showFinishData();
        }
    }


    /**
     * 根据首字母得到其在列表中首次出现的位置
     */
    public int getPositionForSection(String catalog) {
        // Linear scan of the sorted rows, ignoring case, that returns -1 when no row has the
        // letter; it needs list to be built first.
        for (int i = 0; i < list.size(); i++) {
            final String sortStr = list.get(i).getFirstLetter();
            if (catalog.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 刷新上端layout content
     */
    private void refreshUpListView(YHB yhb, boolean isPlus) {
        // The record is added only if no pick already matches its GUID, so repeated taps cannot
        // add it twice.
        if (isPlus) {
            if (yhbList.size() == 0) {
                yhbList.add(yhb);
            } else {
                boolean isRepeat = true;//可以增加吗
                for (YHB temp : yhbList) {
                    if (temp.getGUID() == yhb.getGUID()) {
                        isRepeat = false;
                        break;
                    }
                }
                if (isRepeat) {
                    yhbList.add(yhb);
                }
            }
        } else {
            // Removal uses List.remove(Object) with the instance from YHBLIST, and yhbList is
            // filled only with instances taken from YHBLIST.
            yhbList.remove(yhb);
        }
        // The upper adapter is created lazily here too, with the same tap-to-close listener as in
        // initSelectedBundleList.
        if (ssdd006UpAdaper==null){
            ssdd006UpAdaper = new SSDD006UpAdaper(context);
            listViewUp.setAdapter(ssdd006UpAdaper);
            listViewUp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final View viewItem = view.findViewById(R.id.ly_item);
                    if (viewItem.getScrollX() != 0) {
                        new ScrollThread(viewItem, 300, 0).start();
                    }
                }
            });
        }else {
            ssdd006UpAdaper.notifyDataSetChanged();
        }

    }

    /**
     * Null until the first pick exists, from preselection or from a tap; its rows are the only
     * place deleteClickListener is attached.
     */
    private  SSDD006UpAdaper ssdd006UpAdaper;
    /**
     * Animates a view's horizontal scroll from xStart to xEnd off the UI thread, moving 6 pixels
     * every 4 ms and posting each scrollTo to the UI thread. The last step is clamped to xEnd, so
     * 300 to 0 takes 50 steps, about 200 ms plus posting time.
     */
    class ScrollThread extends Thread {
        private View scrollView;
        private int xStart = 0;
        private int xEnd = 0;
        private int xStep = 6;
        private int xScroll = 0;

        public ScrollThread(View scrollView, int xStart, int xEnd) {
            this.scrollView = scrollView;
            this.xStart = xStart;
            this.xEnd = xEnd;
            xScroll = xStart;
        }

        public void run() {
            super.run();
            // The direction comes from comparing the two ends; equal ends take the second branch,
            // which clamps on its first step and stops.
            if (xStart < xEnd) {
                while (true) {
                    SystemClock.sleep(4);
                    xScroll += xStep;
                    if (xScroll > xEnd) {
                        xScroll = xEnd;
                    }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            scrollView.scrollTo(xScroll, 0);
                        }
                    });
                    if (xScroll >= xEnd) {
                        break;
                    }
                }
            } else {
                while (true) {
                    SystemClock.sleep(4);
                    xScroll -= xStep;
                    if (xScroll < xEnd) {
                        xScroll = xEnd;
                    }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            scrollView.scrollTo(xScroll, 0);
                        }
                    });

                    if (xScroll <= xEnd) {
                        break;
                    }

                }
            }
        }
    }

    /**
     * Adapter for the lower list over the sorted User rows; the contact text and the check mark
     * come from YHBLIST through each User's stored position.
     */
    public class SortNewAdapter extends BaseAdapter {
        private List<String> nameList = new ArrayList<>();
        private List<User> list = null;
        private Context mContext;
        private SideBar sideBar;

        public SortNewAdapter(Context mContext, List<User> list, SideBar sideBar) {
            this.mContext = mContext;
            this.sideBar = sideBar;
            this.list = list;
            nameList.clear();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return YHBLIST.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView catalog, tv_name;
            ImageView iv_choose;
            TextView tv_name_cangku;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final User user = list.get(position);
            int itemPosition = user.getPosition();
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = inflater.inflate(R.layout.ssdd006001_item, null);
                holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
                holder.tv_name = (TextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                holder.tv_name_cangku = (TextView) convertView.findViewById(R.id.tv_name_cangku);
                holder.iv_choose = (ImageView) convertView.findViewById(R.id.iv_choose);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A letter header shows on the first row and wherever the letter differs from the
            // previous row's, so each letter group gets a single header.
            if (position == 0) {
                holder.catalog.setVisibility(View.VISIBLE);
                holder.catalog.setText(user.getFirstLetter());
            } else {
                String str = list.get(position - 1).getFirstLetter();
                if (str.equals(user.getFirstLetter())) {
                    holder.catalog.setVisibility(View.GONE);
                } else {
                    holder.catalog.setVisibility(View.VISIBLE);
                    holder.catalog.setText(user.getFirstLetter());
                }
            }
            holder.tv_name.setText(user.getName());
            holder.tv_name_cangku.setText(YHBLIST.get(itemPosition).getLXDH());
            // The icon is reset before the check because recycled views still carry the previous
            // row's image.
            holder.iv_choose.setImageResource(R.drawable.btn_dlzc_wgx);
            if (yhbList.size() != 0) {
                for (YHB yhb : yhbList) {
                    if (YHBLIST.get(user.getPosition()).getGUID().longValue() == yhb.getGUID().longValue()) {
                        //已经选中
                        holder.iv_choose.setImageResource(R.drawable.btn_dlzc_ygx);
                        break;
                    }
                }
            }
            return convertView;
        }

        public int getPositionForSection(String catalog) {
            // Same scan as the activity's getPositionForSection, but over the list held by this
            // adapter.
            for (int i = 0; i < getCount(); i++) {
                final String sortStr = list.get(i).getFirstLetter();
                if (catalog.equalsIgnoreCase(sortStr)) {
                    return i;
                }
            }
            return -1;
        }
    }
    /**
     * Each delete button carries its YHB as its tag. Both adapters refresh so the matching lower
     * row also loses its check mark.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            YHB yhb = (YHB) v.getTag();
            yhbList.remove(yhb);
            ssdd006UpAdaper.notifyDataSetChanged();
            ssdd006BelowAdapter.notifyDataSetChanged();
            showFinishData();
        }
    };
    /**
     * The tag is the row's ly_item view: a closed row (scrollX 0) slides open to 300 px, and any
     * other offset slides back to 0.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View viewItem = (View) v.getTag();
            if (viewItem.getScrollX() == 0) {
                new ScrollThread(viewItem, 0, 300).start();
            } else {
                new ScrollThread(viewItem, 300, 0).start();
            }
        }
    };
    /**
     * Adapter for the upper list over yhbList, showing YHXM and SJHM, with a slide-open delete
     * control on each row.
     */
    private class SSDD006UpAdaper extends BaseAdapter {
        private LayoutInflater mInflater;

        public SSDD006UpAdaper(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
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
            //数据的绑定跟原生没什么区别：
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ssdd006_up_item, null);
            }
            //数据绑定时要对应ViewFilpper的唯一ID（ly_item）
            FGTextView tv_name = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            FGTextView tv_phone = (FGTextView) convertView.findViewById(R.id.tv_phone);
            ImageView iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            tv_name.setText(yhbList.get(postion).getYHXM());
            tv_phone.setText(yhbList.get(postion).getSJHM());
            //btn_anotherSelect
            FGTextView btn_delete = (FGTextView) convertView.findViewById(R.id.btn_anotherSelect);
            // Tags and listeners are set again on every bind, so a recycled row deletes the record
            // it now shows.
            btn_delete.setTag(yhbList.get(postion));
            btn_delete.setOnClickListener(deleteClickListener);
            iv_delete.setTag(convertView.findViewById(R.id.ly_item));
            iv_delete.setOnClickListener(imageClickListener);
            // A recycled row that was left slid open is animated back to closed.
            if (convertView.findViewById(R.id.ly_item).getScrollX() != 0) {
                new ScrollThread(convertView.findViewById(R.id.ly_item), 300, 0).start();
            }
            return convertView;
        }
    }

    /**
     * Containers for the upper and lower lists, bound in ZYDD004_ViewBinding; showFinishData shows
     * or hides ll_list_up.
     */
    LinearLayout ll_list_up,ll_list_below;
    /**
     * 根据selected list的状态判断上端和下端listView的状态
     */
    private void showFinishData() {
        // With two picks, the button reads the done text followed by "(2)"; with none, the upper
        // panel is hidden and the plain text and white colour return.
        if (yhbList.size()==0){
            ll_list_up.setVisibility(View.GONE);
            btnRight.setText(getString(R.string.done));
            btnRight.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            ll_list_up.setVisibility(View.VISIBLE);
            btnRight.setText(getString(R.string.done)+"("+yhbList.size()+")");
            btnRight.setTextColor(context.getResources().getColor(R.color.colorShouShuYiYuan));
        }
    }


}
