package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhcg.BHCGreceiveAdapter;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGreceiveMode001;
import com.ixrirex.firstgrid.model.GJModel006;
import com.ixrirex.firstgrid.model.XSBBMoneyModel001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid.ui.ToastUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pick-list screen that shows names in a letter-indexed list with a side bar and hands the chosen
 * entry back to the caller. Each init method fills the list, sorts it, wires the row click to
 * return a result, and builds the side-bar letters from the sorted rows.
 */
public class ZBBHCK002 extends BaseActivity {

    BaseNavigationViewNew uinavigationView;
    ListView listView;

    SideBar sideBar;

    ClearEditText etWlh;

    /**
     * Shared by every init method and reassigned on each call. The click and side-bar listeners
     * read this field, not a captured copy, so they always see the list built last.
     */
    private ArrayList<User> list;
    private String tag;

    /**
     * Scratch list for the side-bar letters. It is cleared before each rebuild, so letters never
     * pile up across init calls.
     */
    private List<String> nameList = new ArrayList<String>();
    private Context mContext;

    private GJModel006 initToolSupplier;
    private SortAdapter initJYDDSupplierSortAdapter;


    /**
     * Stays null until the receive-address request returns a non-empty list.
     */
    List<BHCGreceiveMode001.ZZJGWLDZB> zzjgwldzbList = null;

    /**
     * The rows the receive-address adapter, row clicks and side bar index into. Rows are added to
     * it, never replaced.
     */
    List<BHCGreceiveMode001.ZZJGWLDZB> zzjgwldzbListShow = new ArrayList<>();


    /**
     * Builds the supplier list. The row position passed to User is the supplier's index in the
     * source list, taken before sorting.
     */
    private void initJYDDSupplier(final List<GJModel006.SupplierEntity> organizationsList) {

        list = new ArrayList<User>();
        list.clear();
        if (organizationsList != null && organizationsList.size() > 0) {

            for (int i = 0; i < organizationsList.size(); i++) {
                GJModel006.SupplierEntity supplier = organizationsList
                        .get(i);

                // The first character of the name serves as the index letter. An empty or null
                // name gives "" rather than a substring error.
                list.add(new User(Util.objectTostring(supplier.getName()),
                        (TextUtils.isEmpty(supplier.getName()) ? "" : supplier.getName()
                                .substring(0, 1)), i));
            }
        }
        // The sort has to run before the side-bar letters are built below, because those letters
        // are read from the sorted rows in order.
        Collections.sort(list);

        initJYDDSupplierSortAdapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(initJYDDSupplierSortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String name = list.get(position).getName();
                String id_str = null;
                // The id is found by name, not by position, because sorting changed the row order.
                // With duplicate names, the first supplier in source order supplies the id.
                for (GJModel006.SupplierEntity supplier : organizationsList) {
                    if (name.equals(supplier.getName())) {
                        id_str = supplier.getId() + "";
                        break;
                    }
                }

                exit(id_str.trim(), name, "jydd_rl_supplier");
            }
        });

        // Adds a letter only at the row getPositionForSection gives for that letter. On the sorted
        // list this yields each letter once, in list order.
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] nameListstr = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            nameListstr[i] = nameList.get(i);
        }
        sideBar.setDataResource(nameListstr);
        sideBar
                .setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                    @Override
                    public void onSelectStr(int index, String selectStr) {
                        // Jumps to the first row whose letter matches, ignoring case. If no row
                        // matches, the list does not move.
                        for (int i = 0; i < list.size(); i++) {
                            if (selectStr.equalsIgnoreCase(list.get(i)
                                    .getFirstLetter())) {
                                listView.setSelection(i); // 选择到首字母出现的位置
                                return;
                            }
                        }
                    }
                });

    }

    /**
     * Same flow as the supplier list, but for business lines, returned with the key
     * "jydd_rl_trade_line".
     */
    private void initJYDDTrade(final List<GJModel006.Business_linesEntity> organizationsList) {
        list = new ArrayList<User>();
        list.clear();
        if (organizationsList != null && organizationsList.size() > 0) {

            for (int i = 0; i < organizationsList.size(); i++) {
                GJModel006.Business_linesEntity supplier = organizationsList
                        .get(i);

                list.add(new User(Util.objectTostring(supplier.getName()),
                        (TextUtils.isEmpty(supplier.getName()) ? "" : supplier.getName()
                                .substring(0, 1)), i));
            }
        }
        Collections.sort(list);

        SortAdapter sortAdapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(sortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String name = list.get(position).getName();
                String id_str = null;
                for (GJModel006.Business_linesEntity supplier : organizationsList) {
                    if (name.equals(supplier.getName())) {
                        id_str = supplier.getId() + "";
                        break;
                    }
                }

                exit(id_str.trim(), name, "jydd_rl_trade_line");
            }
        });

        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] nameListstr = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            nameListstr[i] = nameList.get(i);
        }
        sideBar.setDataResource(nameListstr);
        sideBar
                .setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                    @Override
                    public void onSelectStr(int index, String selectStr) {
                        for (int i = 0; i < list.size(); i++) {
                            if (selectStr.equalsIgnoreCase(list.get(i)
                                    .getFirstLetter())) {
                                listView.setSelection(i); // 选择到首字母出现的位置
                                return;
                            }
                        }
                    }
                });

    }


    /**
     * Same flow as the supplier list, but for brands, returned with the key "jydd_rl_brand".
     */
    private void initJYDDBrand(final List<GJModel006.BrandsEntity> organizationsList) {
        list = new ArrayList<User>();
        list.clear();
        if (organizationsList != null && organizationsList.size() > 0) {

            for (int i = 0; i < organizationsList.size(); i++) {
                GJModel006.BrandsEntity supplier = organizationsList
                        .get(i);

                list.add(new User(Util.objectTostring(supplier.getName()),
                        (TextUtils.isEmpty(supplier.getName()) ? "" : supplier.getName()
                                .substring(0, 1)), i));
            }
        }
        Collections.sort(list);

        SortAdapter sortAdapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(sortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String name = list.get(position).getName();
                String id_str = null;
                for (GJModel006.BrandsEntity supplier : organizationsList) {
                    if (name.equals(supplier.getName())) {
                        id_str = supplier.getId() + "";
                        break;
                    }
                }

                exit(id_str.trim(), name, "jydd_rl_brand");
            }
        });

        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] nameListstr = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            nameListstr[i] = nameList.get(i);
        }
        sideBar.setDataResource(nameListstr);
        sideBar
                .setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                    @Override
                    public void onSelectStr(int index, String selectStr) {
                        for (int i = 0; i < list.size(); i++) {
                            if (selectStr.equalsIgnoreCase(list.get(i)
                                    .getFirstLetter())) {
                                listView.setSelection(i); // 选择到首字母出现的位置
                                return;
                            }
                        }
                    }
                });
        // After the brand list is wired, tag picks one follow-on loader. A tag matching none of
        // these four values runs none of them.
        if(tag.equals("tool_supplier")){
            initToolSupplier();
        }else if(tag.equals("tool_business_line")){
            initToolBusinessLine();
        }else if(tag.equals("tool_brand")){
            initToolBrandLine();
        }else if(tag.equals("tool_receive_address")){
            initToolReceiveAddress();
        }

    }

    /**
     * Lists the strings passed in "strArr", leaving out the title entry and the "all groups"
     * entry.
     */
    private void initKshbb001Arr() {
        uinavigationView.setStrTitle(mContext.getResources().getString(
                R.string.chooseSearch));//选择查询类型
        String[] arr = getIntent().getStringArrayExtra("strArr");
        list = new ArrayList<User>();
        list.clear();
        // With a null array or three or fewer entries, nothing is set up: no adapter, no click
        // handler, no side bar.
        if (arr != null && arr.length > 2) {
            for (String str : arr) {
                // These two entries are placeholders in the caller's array, not real choices, so
                // they get empty branches and are never added.
                if (str
                        .equals(mContext.getResources().getString(
                                R.string.chooseSearch))) {// 选择查询类型
                } else if (str.equals(mContext.getResources().getString(
                        R.string.qbwz))) {// 全部网组
                } else {
                    list.add(new User(str));
                }

            }

            Collections.sort(list);

            SortAdapter sortAdapter = new SortAdapter(this, list, sideBar);
            listView.setAdapter(sortAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The returned id is the caller's "groupPosition" extra, 0 when absent. It is
                    // the same for every row; only the name tells the rows apart.
                    String id_str = getIntent().getIntExtra("groupPosition", 0)
                            + "";
                    String name = list.get(position).getName();

                    exit(id_str.trim(), name, "KSHBB001_strArr");
                }
            });

            nameList.clear();
            for (int i = 0; i < list.size(); i++) {
                if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                    nameList.add(list.get(i).getFirstLetter().toUpperCase());
                }
            }
            String[] nameListstr = new String[nameList.size()];
            for (int i = 0; i < nameList.size(); i++) {
                nameListstr[i] = nameList.get(i);
            }
            sideBar.setDataResource(nameListstr);
            sideBar
                    .setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for (int i = 0; i < list.size(); i++) {
                                if (selectStr.equalsIgnoreCase(list.get(i)
                                        .getFirstLetter())) {
                                    listView.setSelection(i); // 选择到首字母出现的位置
                                    return;
                                }
                            }
                        }
                    });
        }

    }



    /**
     * Lists suppliers passed as serialized DDMX rows under "ghfList". The title comes from the
     * "title" extra, with a default.
     */
    private void initGhfList() {

        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.pleaseChooseSalerWay);//请选择供货方
        }


        uinavigationView.setStrTitle(title);

        List<XSBBMoneyModel001.DDMX> ghfList = (ArrayList<XSBBMoneyModel001.DDMX>) getIntent().getSerializableExtra("ghfList");

        list = new ArrayList<>();
        list.clear();

        // With a null or empty list, the screen shows no adapter and no side bar.
        if (ghfList != null && ghfList.size() != 0) {

            for (XSBBMoneyModel001.DDMX ddmx : ghfList) {

                User user = new User(Util.objectTostring(ddmx.getGhf()));

                // A missing supplier id becomes 0. The click then returns "0" as the id string,
                // never null.
                user.setGUID(ddmx.getGhfid() == null ? 0L : ddmx.getGhfid().longValue());

                list.add(user);
            }

            Collections.sort(list);

            SortAdapter sortAdapter = new SortAdapter(this, list, sideBar);
            listView.setAdapter(sortAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // The id rides on the User itself, so no lookup by name is needed after
                    // sorting, and duplicate names keep their own ids.
                    String id_str = Util.objectTostring(list.get(position).getGUID());
                    String name = list.get(position).getName();

                    exit(id_str.trim(), name, "ghfList");
                }
            });

            nameList.clear();
            for (int i = 0; i < list.size(); i++) {
                if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                    nameList.add(list.get(i).getFirstLetter().toUpperCase());
                }
            }
            String[] nameListstr = new String[nameList.size()];
            for (int i = 0; i < nameList.size(); i++) {
                nameListstr[i] = nameList.get(i);
            }
            sideBar.setDataResource(nameListstr);
            sideBar
                    .setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for (int i = 0; i < list.size(); i++) {
                                if (selectStr.equalsIgnoreCase(list.get(i)
                                        .getFirstLetter())) {
                                    listView.setSelection(i); // 选择到首字母出现的位置
                                    return;
                                }
                            }
                        }
                    });
        }

    }


    // choose receive address
    private void initReceive() {
        // Loads warehouses or receive addresses from the server. It uses its own row type and
        // adapter, and sets the index letters by pinyin of the first character.
        uinavigationView.setStrTitle(mContext.getResources().getString(
                R.string.xzck));//选择仓库

        // The search field is shown only on this screen.
        etWlh.setVisibility(View.VISIBLE);

        listView.setDividerHeight(0);

        Map<String, String> params = new HashMap<>();

        String ID = getIntent().getStringExtra("JXSID");
        String CJRJXSID = getIntent().getStringExtra("CJRJXSID");

        // JXSID comes from the intent when given, otherwise from the stored organization id.
        if(StringUtils.isEmpty(ID)){
            params.put("JXSID", ""+ PreferenceController.getPreferenceZZJGID());
        }else{
            params.put("JXSID", ID);
        }
        // CJRJXSID is sent only when present. SFLX is always "1".
        if(!StringUtils.isEmpty(CJRJXSID)){
            params.put("CJRJXSID", CJRJXSID);
        }
        params.put("SFLX", "1");

        BHCGNet.chooseReceiveAddress(params, null, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                List<BHCGreceiveMode001.ZZJGWLDZB> list = ((BHCGreceiveMode001) object).getZZJGWLDZB();

                if (list != null && list.size() != 0) {
                    zzjgwldzbList = list;

                    // Each row gets a pinyin key and an index letter. An empty name, or a first
                    // character with no pinyin, gets "#" for both.
                    for (BHCGreceiveMode001.ZZJGWLDZB zzjgwlWlhCJRCK : zzjgwldzbList) {

                        if (TextUtils.isEmpty(zzjgwlWlhCJRCK.getCKMC())) {
                            zzjgwlWlhCJRCK.setFirstLetter("#");
                            zzjgwlWlhCJRCK.setPinyin("#");
                            continue;
                        }
                        // 汉字转换成拼音
                        String pinYin = Cn2Spell.getPinYin(zzjgwlWlhCJRCK.getCKMC()

                                .substring(0, 1)).toUpperCase();

                        if (TextUtils.isEmpty(pinYin)) {
                            zzjgwlWlhCJRCK.setFirstLetter("#");
                            zzjgwlWlhCJRCK.setPinyin("#");
                            continue;
                        }

                        zzjgwlWlhCJRCK.setPinyin(pinYin);

                        // Only the first pinyin character picks the group. A digit groups under
                        // "0~9", A-Z under that letter, anything else under "#".
                        String sortString = pinYin.substring(0, 1);
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[0-9]")) {
                            zzjgwlWlhCJRCK.setFirstLetter("0~9");
                        } else if (sortString.matches("[A-Z]")) {
                            zzjgwlWlhCJRCK.setFirstLetter(sortString);

                        } else {
                            zzjgwlWlhCJRCK.setFirstLetter("#");

                        }
                    }

                    // Order: "0~9" first, then letters, then "#" last. Inside a group, rows sort
                    // by pinyin ignoring case. For example, rows with pinyin "B", "1" and an empty
                    // name come out as 1, B, #. The pinyin holds only the first character, so rows
                    // that share it compare equal. Collections.sort is stable, so those rows keep
                    // the order the server sent.
                    Collections.sort(zzjgwldzbList,
                            new Comparator<BHCGreceiveMode001.ZZJGWLDZB>() {

                                @Override
                                public int compare(BHCGreceiveMode001.ZZJGWLDZB o1,
                                                   BHCGreceiveMode001.ZZJGWLDZB o2) {
                                    if (o1.getFirstLetter().equals("#")
                                            && !o2.getFirstLetter().equals("#")) {
                                        return 1;
                                    } else if (!o1.getFirstLetter().equals("#")
                                            && o2.getFirstLetter().equals("#")) {
                                        return -1;
                                    } else if (o1.getFirstLetter().equals("0~9")
                                            && !o2.getFirstLetter().equals("0~9")) {
                                        return -1;
                                    } else if (!o1.getFirstLetter().equals("0~9")
                                            && o2.getFirstLetter().equals("0~9")) {
                                        return 1;
                                    } else {
                                        return o1.getPinyin().compareToIgnoreCase(
                                                o2.getPinyin());
                                    }
                                }
                            });
                    // The adapter, clicks and side bar all use zzjgwldzbListShow, so positions
                    // stay in step with the sorted order.
                    zzjgwldzbListShow.addAll(zzjgwldzbList);
                    BHCGreceiveAdapter adapter = new BHCGreceiveAdapter( zzjgwldzbListShow,
                            ZBBHCK002.this);
                    listView.setAdapter(adapter);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.putExtra("contracter", zzjgwldzbListShow.get(
                                    position).getLXR());
                            intent.putExtra("contracter_phone", zzjgwldzbListShow
                                    .get(position).getLXDH());
                            intent.putExtra("name", zzjgwldzbListShow.get(position)
                                    .getCKMC());
                            intent.putExtra("address", zzjgwldzbListShow.get(position)
                                    .getDZ());
                            // The caller reads this result through these extra keys. The full row
                            // also goes in the bundle under "data", which putSerializable only
                            // accepts for a Serializable type.
                            intent.putExtra("tag", "rl_receive");
                            intent.putExtra("id", zzjgwldzbListShow.get(position).getGUID() + "");
                            intent.putExtra("XZQHID", zzjgwldzbListShow.get(position).getXZQHID() + "");
                            intent.putExtra("RKCKID", zzjgwldzbListShow.get(position).getGLCKID() + "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", zzjgwldzbListShow.get(position));
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });

                    // Because the list is grouped by letter, adding a letter only when it differs
                    // from the last one gives each letter once. The side bar then reads "0~9",
                    // A-Z, "#".
                    nameList.clear();
                    for (int i = 0; i < zzjgwldzbListShow.size(); i++) {
                        zzjgwldzbListShow.get(i).getFirstLetter();
                        if (nameList.size() > 0) {
                            if (!nameList.get(nameList.size() - 1).equals(
                                    zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase())) {
                                nameList.add(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase());
                            }
                        } else {
                            nameList.add(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase());
                        }
                    }
                    String[] nameListstr = new String[nameList.size()];
                    for (int i = 0; i < nameList.size(); i++) {
                        nameListstr[i] = nameList.get(i);
                    }
                    sideBar.setDataResource(nameListstr);
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            // "0~9" matches only as the whole string, so the side-bar label must
                            // be that exact text.
                            for (int i = 0; i < zzjgwldzbListShow.size(); i++) {
                                if (selectStr.equalsIgnoreCase(zzjgwldzbListShow.get(i)
                                        .getFirstLetter())) {
                                    listView.setSelection(i); // 选择到首字母出现的位置
                                    return;
                                }
                            }
                        }
                    });

                } else {
                    // An empty or missing list shows the no-data toast and leaves the list without
                    // an adapter.
                    ToastUtil.showToast(mContext
                            .getResources().getString(R.string.NoData));//暂无数据
                }
            }
        });
    }

}
