package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbdd.ToolReceiveAddressAdapter;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.GJDDNet;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel006;
import com.ixrirex.firstgrid.model.GJModel007;
import com.ixrirex.firstgrid.model.ProductDescription001;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001;
import com.ixrirex.firstgrid.model.ZYDDModel002;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the selectable lists (product types, organizations, suppliers, business lines, brands,
 * receive addresses and order suppliers), fills the side bar, and returns the chosen item to the caller.
 */
public class ZBBHCK002 extends BaseActivity {
    /**
     * 加载控件
     */
    BaseNavigationViewNew uinavigationView;
    SideBar sideBar;
    ListView listView;
    ClearEditText etWlh;
//-----------------------------------------------------------------------------------------------------------------
    private Context mContext;//上下文
    //-----------------------------------------------------------------------------------------------------------------
    //集合数据
    private ArrayList<User> list;
    //-----------------------------------------------------------------------------------------------------------------
    //获取初始化供货方
    private List<SSDDsupplierMode001.Authorized_Organizations> initCxGhfList;
    //获取初始化销售机构
    private List<ZZJGB> initZZJGBList=null;
    //获取工具初始化的供应商
    private GJModel006 initToolSupplier;
    /**
     * One nameList is shared by every list builder. It is cleared before each fill so letters from
     * an earlier list do not carry over.
     */
    private List<String> nameList=new ArrayList<>();
    //定义适配器
    private SortAdapter initCxGhfSortAdapter;
    private SortAdapter initToolSupplierSortAdapter;

    /**
     * Shows the product types handed in by the caller. The chosen type is returned whole under
     * "data", together with its ID and name.
     */
    private void initProductType(final List<ProductDescription001.TYPE> data){
        //初始化集合数据
        list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < data.size(); i++) {
            ProductDescription001.TYPE t = data.get(i);
            list.add(new User(t.getType_name()));
        }
        //根据a-z进行排序源数据
        Collections.sort(list);
        SortPartAdapter adapter = new SortPartAdapter(this, list,data, sideBar,uinavigationView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回点击出的内容列表包括ID
                String sName=list.get(position).getName();//获取名称
                String sId=null;//获取ID
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // Match by name rather than by position, because the sort above reordered list
                // away from data. When two types share a name, the first one in data supplies both
                // the ID and the "data" extra.
                for(ProductDescription001.TYPE productType:data){
                    if(sName.equals(productType.getType_name())){
                        sId=productType.getType_id()+"";
                        b.putSerializable("data",productType);
                        intent.putExtras(b);
                        break;
                    }
                }
                intent.putExtra("id",sId.trim());
                intent.putExtra("name",sName.trim());
                // The tag tells the caller which kind of list produced this result. Each builder
                // returns its own tag.
                intent.putExtra("tag","rl_product_type");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        nameList.clear();
        // 收集每个分组的首字母
        for (int i = 0; i < list.size(); i++) {
            // This relies on list being sorted first, so entries with the same first letter sit
            // together. A letter is kept only at the index getPositionForSection returns for it,
            // which keeps each side bar letter once. For example, sorted names starting A, A, B
            // give the letters A and B.
            if (i==getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        //定义字符数组
        String strNameList[]=new String[nameList.size()];
        //存入字符中
        for (int i = 0; i < nameList.size(); i++) {
            strNameList[i]=nameList.get(i);
        }
        sideBar.setDataResource(strNameList);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    // Jumps to the first entry whose first letter matches, ignoring case, since
                    // the side bar letters were upper-cased. If nothing matches, the list does not
                    // scroll.
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });

    }

    /**
     * Requests the authorized suppliers for the contract type and authorizing organization passed
     * in the intent. The list is built only when data is returned.
     */
    private void initCxGhf(){
        Map<String,String> m=new HashMap<>();
        m.put("contractType", getIntent().getStringExtra("contract_type"));
        m.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        // When the caller sends no "delete" extra, the default is true. The value is sent as the
        // text "true" or "false".
        m.put("delete", getIntent().getBooleanExtra("delete",true)+"");
        SSDDNet.chooseSupplier(m, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                SSDDsupplierMode001 ssDDsupplierMode001= (SSDDsupplierMode001) o;
                initCxGhfList = ssDDsupplierMode001.getAuthorized_organizations();
                // On an empty or missing supplier list the NoData toast is shown and the search
                // field is hidden. The old list and adapter stay in place.
                if(initCxGhfList == null||initCxGhfList.size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    etWlh.setVisibility(View.GONE);
                }else {
                    etWlh.setVisibility(View.VISIBLE);
                    initCxGhf(initCxGhfList);
                }
            }
        });
    }

    /**
     * Builds the sorted supplier list and its side bar. A null or empty mData gives an empty list.
     */
    private void initCxGhf(final List<SSDDsupplierMode001.Authorized_Organizations> mData){
        //初始化集合数据
        list = new ArrayList<>();
        list.clear();
        //数据转化
        if(mData != null && mData.size()>0){
            for(int i = 0; i< mData.size(); i++){
                SSDDsupplierMode001.Authorized_Organizations ghf = mData.get(i);
                // Each User keeps the name's first character as its group letter, or "" for an
                // empty name, plus i, its position in mData before sorting.
                list.add(new User(Util.objectTostring(ghf.getName()),
                        TextUtils.isEmpty(ghf.getName()) ? "" : ghf.getName().substring(0, 1), i));
            }
        }

        //根据a-z进行排序源数据
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(this, list, sideBar);
        // The adapter is kept in a field so it remains reachable after this method returns.
        initCxGhfSortAdapter = adapter;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回点击出的内容列表包括ID
                String sName = list.get(position).getName();//获取名称
                String sId=null;//获取ID
                // Match by name because list was sorted. The stored index i is not used here, so
                // duplicate names resolve to the first supplier in mData.
                for (SSDDsupplierMode001.Authorized_Organizations onelist : mData) {
                    if (sName.equals(onelist.getName())) {
                        sId = onelist.getId()+"";
                        break;
                    }
                }
                exit(sId.trim(),sName,"rl_cx_ghf");
            }
        });
        nameList.clear();
        // 收集每个分组的首字母
        for (int i = 0; i < list.size(); i++) {
            if (i==getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        //定义字符数组
        String strNameList[]=new String[nameList.size()];
        //存入字符中
        for (int i = 0; i < nameList.size(); i++) {
            strNameList[i]=nameList.get(i);
        }
        sideBar.setDataResource(strNameList);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Requests the tool suppliers and builds the list from the supplier part of the response.
     */
    private void initToolSupplier(){
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseSalerOrg));
        Map<String, String> map = new HashMap<>();
        // All three tool queries send HTLX "0" and identity "lower". The business line query adds
        // JFID, and the brand query adds both JFID and YWXID.
        map.put("HTLX", "0");
        map.put("identity", "lower");//身份 upper：上级,lower:下级
        GJDDNet.GetToolsOrderCondition(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                initToolSupplier = (GJModel006) o;
                if(initToolSupplier == null || initToolSupplier.getSupplier() == null || initToolSupplier.getSupplier().size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    etWlh.setVisibility(View.GONE);
                }else {
                    etWlh.setVisibility(View.VISIBLE);
                    initToolSupplier(initToolSupplier.getSupplier());
                }
            }
        });
    }

    private void initToolSupplier(final List<GJModel006.SupplierEntity> mData){
        //初始化集合数据
        list = new ArrayList<>();
        list.clear();
        //数据转化
        if(mData != null && mData.size()>0){
            for(int i = 0; i< mData.size(); i++){
                GJModel006.SupplierEntity ghf = mData.get(i);
                list.add(new User(Util.objectTostring(ghf.getName()),
                        TextUtils.isEmpty(ghf.getName()) ? "" : ghf.getName().substring(0, 1), i));
            }
        }

        //根据a-z进行排序源数据
        Collections.sort(list);
        // The adapter is stored as well as set, matching the supplier list above.
        SortAdapter adapter = new SortAdapter(this, list, sideBar);
        initToolSupplierSortAdapter = adapter;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回点击出的内容列表包括ID
                String sName = list.get(position).getName();//获取名称
                String sId=null;//获取ID
                for (GJModel006.SupplierEntity onelist : mData) {
                    if (sName.equals(onelist.getName())) {
                        sId = onelist.getId()+"";
                        break;
                    }
                }
                exit(sId.trim(),sName,"tool_supplier");
            }
        });
        nameList.clear();
        // 收集每个分组的首字母
        for (int i = 0; i < list.size(); i++) {
            if (i==getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        //定义字符数组
        String strNameList[]=new String[nameList.size()];
        //存入字符中
        for (int i = 0; i < nameList.size(); i++) {
            strNameList[i]=nameList.get(i);
        }
        sideBar.setDataResource(strNameList);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Requests the business lines for the supplier passed in "supplierId".
     */
    private void initToolBusinessLine(){
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.PleaseChooseBusinessLine));
        String jfid = getIntent().getStringExtra("supplierId");
        Map<String, String> map = new HashMap<>();
        map.put("HTLX", "0");
        map.put("identity", "lower");//身份 upper：上级,lower:下级
        // JFID comes from the "supplierId" extra. If the caller did not send it, the value put
        // here is null.
        map.put("JFID", jfid);
        GJDDNet.GetToolsOrderCondition(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                GJModel006 init = (GJModel006) o;
                // Unlike the supplier lists, an empty result here shows the toast but leaves
                // etWlh's visibility unchanged.
                if(init == null||init.getBusiness_lines() == null||init.getBusiness_lines().size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                }else {
                    initToolBusinessLine(init.getBusiness_lines());
                }
            }
        });
    }

    private void initToolBusinessLine(final List<GJModel006.Business_linesEntity> mData){
        //初始化集合数据
        list = new ArrayList<>();
        list.clear();
        //数据转化
        for (GJModel006.Business_linesEntity bl : mData) {
            list.add(new User(bl.getName()));
        }

        //根据a-z进行排序源数据
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回点击出的内容列表包括ID
                String sName = list.get(position).getName();//获取名称
                String sId=null;//获取ID
                for (GJModel006.Business_linesEntity onelist : mData) {
                    if (sName.equals(onelist.getName())) {
                        sId = onelist.getId()+"";
                        break;
                    }
                }
                exit(sId.trim(),sName,"tool_business_line");
            }
        });
        nameList.clear();
        // 收集每个分组的首字母
        for (int i = 0; i < list.size(); i++) {
            if (i==getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        //定义字符数组
        String strNameList[]=new String[nameList.size()];
        //存入字符中
        for (int i = 0; i < nameList.size(); i++) {
            strNameList[i]=nameList.get(i);
        }
        sideBar.setDataResource(strNameList);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Requests the brands for the chosen supplier and business line. The contracts in the same
     * response are kept for matching.
     */
    private void initToolBrandLine(){
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        String jfid = getIntent().getStringExtra("supplierId");
        // Kept final so the callback can pass it on as the tradeId used to match contracts.
        final String ywx = getIntent().getStringExtra("tradeId");
        Map<String, String> map = new HashMap<>();
        map.put("HTLX", "0");
        map.put("identity", "lower");//身份 upper：上级,lower:下级
        map.put("JFID", jfid);
        map.put("YWXID", ywx);
        GJDDNet.GetToolsOrderCondition(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                GJModel006 init = (GJModel006) o;
                if(init == null||init.getBrands() == null||init.getBrands().size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                }else {
                    initToolBrandLine(ywx,init.getBrands(),init.getContracts());
                }
            }
        });
    }

    /**
     * Returns the chosen brand together with the ID of the contract that links it to tradeId.
     */
    private void initToolBrandLine(final String tradeId, final List<GJModel006.BrandsEntity> mData, final List<GJModel006.ContractsEntity> contracts){
        //初始化集合数据
        list = new ArrayList<>();
        list.clear();
        //数据转化
        for (GJModel006.BrandsEntity ppx : mData) {
            list.add(new User(ppx.getName()));
        }

        //根据a-z进行排序源数据
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回点击出的内容列表包括ID
                String sName = list.get(position).getName();//获取名称
                String sId=null;//获取ID
                String contactId = "";//业务线和品牌对应的合同id
                for (GJModel006.BrandsEntity onelist : mData) {
                    if (sName.equals(onelist.getName())) {
                        sId = onelist.getId()+"";
                        break;
                    }
                }
                // The contract ID is found only when a contract's YWXID equals the tradeId extra
                // and its PPID equals the chosen brand ID. With no contracts, or no match,
                // "contact_id" is returned as an empty string.
                if(contracts != null && contracts.size()>0){
                    for (GJModel006.ContractsEntity con : contracts) {
                        if(con.getYWXID().toString().equals(tradeId)
                                && con.getPPID().toString().equals(sId)){
                            contactId = con.getId().toString();
                            break;
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("id",sId.trim());
                intent.putExtra("name",sName.trim());
                intent.putExtra("tag","tool_brand");
                intent.putExtra("contact_id",contactId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        nameList.clear();
        // 收集每个分组的首字母
        for (int i = 0; i < list.size(); i++) {
            if (i==getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        //定义字符数组
        String strNameList[]=new String[nameList.size()];
        //存入字符中
        for (int i = 0; i < nameList.size(); i++) {
            strNameList[i]=nameList.get(i);
        }
        sideBar.setDataResource(strNameList);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Requests the receive addresses for a dealer. The chosen address is returned whole under
     * "data".
     */
    private void initToolReceiveAddress(){
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.xzck));
        // Addresses are not grouped by letter, so the side bar is hidden rather than filled.
        sideBar.setVisibility(View.GONE);
        String jxsid = getIntent().getStringExtra("JXSID");
        Map<String, String> map = new HashMap<>();
        if(StringUtils.isEmpty(jxsid)){
            // If the JXSID extra is missing or empty, the stored organization ID is used instead
            // and turned into a string.
            map.put("JXSID", PreferenceController.getPreferenceZZJGID() + "");
        }else {
            map.put("JXSID", jxsid);
        }
        map.put("SFLX", "1");
        GJDDNet.GetToolsOrderAddress(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                final GJModel007 init = (GJModel007) o;
                if(init == null || init.getAddresss() == null || init.getAddresss().size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                }else {
                    ToolReceiveAddressAdapter adapter = new ToolReceiveAddressAdapter(init.getAddresss(), ZBBHCK002.this);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.putExtra("tag", "tool_receive_address");
                            // position indexes straight into getAddresss because this list is
                            // shown in server order, unsorted and without a side bar.
                            intent.putExtra("id", init.getAddresss().get(position).getGUID()+"");
                            intent.putExtra("name",init.getAddresss().get(position).getCKMC());
                            Bundle b = new Bundle();
                            // Each address is cast to Serializable so it can go into the Bundle
                            // under "data".
                            b.putSerializable("data", (Serializable) init.getAddresss().get(position));
                            intent.putExtras(b);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * 根据订单ID加载可选的销售机构列表
     */
    private void initDDZDSupplier(){
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseSalerOrg));
        Map<String, Object> m = new HashMap<>();
        // The DDID extra must be a decimal integer string. new BigInteger throws on a missing
        // extra or on non-numeric text before any request is sent.
        m.put("DDID", new BigInteger(getIntent().getStringExtra("DDID")));
        DDNet.ddzdJXSLieBiao(m, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // A null response returns quietly, with no NoData toast and no change to etWlh,
                // unlike the empty-list branch below.
                if (o == null) return;
                ZYDDModel002 zyddModel002= (ZYDDModel002) o;
                initZZJGBList = zyddModel002.getZZJGB();
                if(initZZJGBList == null||initZZJGBList.size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    etWlh.setVisibility(View.GONE);
                } else{
                    etWlh.setVisibility(View.VISIBLE);
                    initDDZDSupplier(initZZJGBList);
                }
            }
        });
    }

}
