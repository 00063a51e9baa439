package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.ZBBHCKNET;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGclassMode001;
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.model.ZBBHCKModel003;
import com.ixrirex.firstgrid.model.tablemodel.Brand;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ToastUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single-choice picker screen. Each init method fills the same ListView and SideBar with one kind
 * of item sorted by name, and hands the chosen item back through exit.
 */
public class ZBBHCK002 extends BaseActivity {

    ListView listView;
    SideBar sideBar;
    BaseNavigationViewNew uinavigationView;

    private List<String> nameList = new ArrayList<>();
    /**
     * Rows currently shown. The click and sidebar handlers read this field only when they fire, so
     * it must stay the same list that was given to the adapter. Every init method replaces the
     * field and the adapter together.
     */
    private ArrayList<User> list;
    private List<ZZJGB> initZZJGBList = null;
    //供应商选择
    private SortExtraDescAdapter initSupplierAdapter;


    /**
     *     供应商选择---初始化列表数据
     * */
    private void initDDZDSupplier(final List<ZZJGB> initZZJGBList){
        // Builds the supplier list from organisation entries. Unlike brands and classes, entries
        // with an empty name still get a row, with "" as first letter.
        list = new ArrayList<>();
        list.clear();

        if (initZZJGBList!=null && initZZJGBList.size()>0){

            for (int i=0;i<initZZJGBList.size();i++){
                ZZJGB zzjgb = initZZJGBList.get(i);

                // The third argument is the index in initZZJGBList, kept so that a row can be
                // traced back to its entry after sorting.
                User user = new User(Util.objectTostring(zzjgb.getJGMC()),!TextUtils.isEmpty(zzjgb.getJGMC()) ? zzjgb.getJGMC().substring(0,1) : "",i);
                list.add(user);
            }
        }
        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        initSupplierAdapter = new SortExtraDescAdapter(this,list,null,sideBar);
        // The sort has to come before the adapter and the sidebar letters, because both work on
        // row positions in the sorted list.
        listView.setAdapter(initSupplierAdapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position refers to the sorted list, so the name is looked up again in
                // initZZJGBList. If names repeat, the first match is returned.
                String clickName = ((User)list.get(position)).getName();
                Intent in = null;

                for (ZZJGB l :initZZJGBList){

                    ///判断条件是否获取到当前选择
                    if (clickName.equals(l.getJGMC())){
                        in = new Intent();
                        in.putExtra("tag","rl_ddzd_supplier");
                        in.putExtra("item",l);
                        break;
                    }
                }
                // in stays null when no name matches, and exit then receives null.
                exit(in);
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            // A letter is added only for the row whose index equals the position reported for its
            // letter. Since the list is sorted, the letters come out in list order. If A and B
            // report 0 and 2, rows A1, A2, B1 give [A, B].
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        // setDataResource takes an array, so the letters are copied across in the same order.
        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    // Jumps to the first row with the chosen letter. Case is ignored because the
                    // sidebar letters were upper-cased. If nothing matches, the scroll position
                    // stays the same.
                    if(selectStr.equalsIgnoreCase(((User)list.get(i)).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

    }

    /**
     *   查看产品 -- 查看产品别 -- 业务线
     * */
    private void initCKPCBusinessLine(){
        // Loads business lines for the organisation id stored in preferences. On success the
        // overload below fills the list.
        uinavigationView.setStrTitle(getString(R.string.chooseBusinessLine));

        Map map = new HashMap<>();
        map.put("authorizeOrganizationId", Util.objectTostring(PreferenceController.getPreferenceZZJGID()));
        BHCGNet.chooseTradeLine(map,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                BHCGtradelineMode001 tradelineMode001 = (BHCGtradelineMode001) t;
                List<BHCGtradelineMode001.BusinessLines> brandList = tradelineMode001.getBusiness_lines();
                // A null or empty result only shows a toast, and the list already shown stays as
                // it was.
                if (brandList==null || brandList.size()==0){
                    ToastUtil.showToast(getString(R.string.NoData));
                }else{
                    initCKPCBusinessLine(brandList);
                }
            }
        });

    }

    /**
     * Rows here carry only the name, so the click handler has to find the id by name.
     */
    private void initCKPCBusinessLine(final List<BHCGtradelineMode001.BusinessLines> brandList){
        list = new ArrayList<>();
        list.clear();

        for (BHCGtradelineMode001.BusinessLines l :brandList) {
            User user = new User(l.getBusiness_line_name());
            list.add(user);
        }

        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        SortAdapter adapter = new SortAdapter(this, list,sideBar);
        listView.setAdapter(adapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first business line with the same name supplies the id, which is turned into
                // a string with +"".
                String element = ((User)list.get(position)).getName();
                String lineId = null;
                for (BHCGtradelineMode001.BusinessLines l :brandList){
                    if (element.equals(l.getBusiness_line_name())){
                        lineId = l.getBusiness_line_id()+"";
                        break;
                    }
                }
                exit(lineId.trim(),element,"initTradeTBSQ");
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    if(selectStr.equalsIgnoreCase(((User)list.get(i)).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     *   查看产品 -- 查看产品别 -- 品牌
     * */
    private void initCKPCBrand(){
        // The brand query is limited by the business line id passed in the intent and the stored
        // organisation id.
        uinavigationView.setStrTitle(getString(R.string.brand));

        Map map = new HashMap<>();
        map.put("business_line_id",getIntent().getStringExtra("business_line_id"));
        map.put("authorized_organization_id", PreferenceController.getPreferenceZZJGID());
        ZBBHCKNET.getPP_check(map,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                ZBBHCKModel003 model003 = (ZBBHCKModel003) t;
                List<Brand> brandList = model003.getBrands();
                // A null or empty result only shows a toast, and the current list is left in
                // place.
                if (brandList==null || brandList.size()==0){
                       ToastUtil.showToast(getString(R.string.NoData));
                }else{
                    initCKPCBrand(brandList);
                }
            }
        });

    }

    /**
     * Brands with an empty name get no row, but i still counts them. Each row's position therefore
     * keeps pointing at its own entry in brandList, not at its place among the shown rows.
     */
    private void initCKPCBrand(final List<Brand> brandList){
        list = new ArrayList<>();
        list.clear();

        if (brandList!=null && brandList.size()>0){

            for (int i=0;i<brandList.size();i++){
                Brand brand = brandList.get(i);

                if (StringUtils.isEmpty(brand.getBrand_name())){
                }else {
                    User user = new User(Util.objectTostring(brand.getBrand_name()),!TextUtils.isEmpty(brand.getBrand_name()) ? brand.getBrand_name().substring(0,1) : "",i);
                    list.add(user);
                }
            }
        }
        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        SortAdapter adapter = new SortAdapter(this, list,sideBar);
        listView.setAdapter(adapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // index is the row's position in brandList, which gives the id directly. The name
                // loop then replaces it with the id of the first brand with the same name, which
                // differs only when names repeat.
                int index = ((User)list.get(position)).getPosition();
                String clickId = String.valueOf(brandList.get(index).getBrand_id());
                String clickName = ((User)list.get(position)).getName();
                for (Brand brand :brandList){
                    if (clickName.equals(brand.getBrand_name())){
                        clickId = String.valueOf(brand.getBrand_id());
                        break;
                    }
                }
                exit(clickId,clickName,"brand");
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    if(selectStr.equalsIgnoreCase(((User)list.get(i)).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

    }

    /**
     *      查看产品 -- 查看产品别 -- 一级分类
     * */
    private void initCKPCClassification1(){
        // Level-1 classes, filtered by organisation, business line and brand from the intent.
        // classType "1" selects the level.
        uinavigationView.setStrTitle(getString(R.string.classification1));
        Map map = new HashMap<>();
        map.put("authorizedOrganizationId",String.valueOf(PreferenceController.getPreferenceZZJGID()));  // 授权组织id
        map.put("businessLineId",getIntent().getStringExtra("business_line_id"));  // 业务线id
        map.put("brandId",getIntent().getStringExtra("brand_id"));  // 品牌id
        map.put("classType","1");  //查询类型 1-》1级分类 2-》2级分类 3-》3级分类

        BHCGNet.chooseFristCategary(map,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                BHCGclassMode001 classMode001 = (BHCGclassMode001) t;
                List<BHCGclassMode001.Class> classList = classMode001.getClassList();
                if (classList==null || classList.size()==0){
                    ToastUtil.showToast(getString(R.string.NoData));
                }else{
                    initCKPCClassification1(classList);
                }
            }
        });
    }

    /**
     * Built the same way as the brand list: empty names get no row, and each row's position still
     * indexes into classList.
     */
    private void initCKPCClassification1(final List<BHCGclassMode001.Class> classList){
        list = new ArrayList<>();
        list.clear();

        if (classList!=null && classList.size()>0){
            for (int i=0;i<classList.size();i++){
                BHCGclassMode001.Class clas = classList.get(i);
                if (StringUtils.isEmpty(clas.getClass_name())){
                }else {
                    User user = new User(Util.objectTostring(clas.getClass_name()), !TextUtils.isEmpty(clas.getClass_name()) ? clas.getClass_name().substring(0,1) : "", i);
                    list.add(user);
                }
            }
        }
        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        SortAdapter adapter = new SortAdapter(this, list,sideBar);
        listView.setAdapter(adapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As with brands, the position gives the id first, and the first class with the
                // same name then replaces it.
                int index = ((User)list.get(position)).getPosition();
                String clickId = String.valueOf(classList.get(index).getClass_id());
                String clickName = ((User)list.get(position)).getName();
                for (BHCGclassMode001.Class clas :classList){
                    if (clickName.equals(clas.getClass_name())){
                        clickId = String.valueOf(clas.getClass_id());
                        break;
                    }
                }
                // Class picks are returned with the tag "brand", the same as brand picks.
                exit(clickId,clickName,"brand");
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    if(selectStr.equalsIgnoreCase(((User)list.get(i)).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

    }


    /**
     *      查看产品 -- 查看产品别 -- 二级分类
     * */
    private void initCKPCClassification2(){
        // Level-2 query. topClassId repeats first_class_id because the parent of a level-2 class
        // is the level-1 class.
        uinavigationView.setStrTitle(getString(R.string.classification2));
        Map map = new HashMap<>();
        map.put("authorizedOrganizationId",String.valueOf(PreferenceController.getPreferenceZZJGID()));  // 授权组织id
        map.put("businessLineId",getIntent().getStringExtra("business_line_id"));  // 业务线id
        map.put("brandId",getIntent().getStringExtra("brand_id"));  // 品牌id
        map.put("firstClassId",getIntent().getStringExtra("first_class_id"));  // 一级分类id
        map.put("classType","2");  //查询类型 1-》1级分类 2-》2级分类 3-》3级分类
        map.put("topClassId",getIntent().getStringExtra("first_class_id"));  //上级分类id

        BHCGNet.chooseSecondCategary(map,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                BHCGclassMode001 model = (BHCGclassMode001) t;
                List<BHCGclassMode001.Class> classList = model.getClassList();
                if (classList==null || classList.size()==0){
                    ToastUtil.showToast(getString(R.string.NoData));
                }else{
                    initCKPCClassification2(classList);
                }
            }
        });
    }

    /**
     * Built the same way as level 1, with positions indexing into classList.
     */
    private void initCKPCClassification2(final List<BHCGclassMode001.Class> classList){
        list = new ArrayList<>();
        list.clear();

        if (classList!=null && classList.size()>0){
            for (int i=0;i<classList.size();i++){
                BHCGclassMode001.Class clas = classList.get(i);
                if (StringUtils.isEmpty(clas.getClass_name())){
                }else {
                    User user = new User(Util.objectTostring(clas.getClass_name()), !TextUtils.isEmpty(clas.getClass_name()) ? clas.getClass_name().substring(0,1) : "", i);
                    list.add(user);
                }
            }
        }
        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        SortAdapter adapter = new SortAdapter(this, list,sideBar);
        listView.setAdapter(adapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position gives the id, then the first class with the same name replaces it.
                int index = ((User)list.get(position)).getPosition();
                String clickId = String.valueOf(classList.get(index).getClass_id());
                String clickName = ((User)list.get(position)).getName();
                for (BHCGclassMode001.Class clas :classList){
                    if (clickName.equals(clas.getClass_name())){
                        clickId = String.valueOf(clas.getClass_id());
                        break;
                    }
                }
                exit(clickId,clickName,"brand");
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    if(selectStr.equalsIgnoreCase(((User)list.get(i)).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

    }


    /**
     *      查看产品 -- 查看产品别 -- 三级分类
     * */
    private void initCKPCClassification3(){
        // Level-3 query. topClassId is second_class_id, the parent level, while firstClassId still
        // narrows the result by level 1. The title reuses the level-2 string.
        uinavigationView.setStrTitle(getString(R.string.classification2));
        Map map = new HashMap<>();
        map.put("authorizedOrganizationId",String.valueOf(PreferenceController.getPreferenceZZJGID()));  // 授权组织id
        map.put("businessLineId",getIntent().getStringExtra("business_line_id"));  // 业务线id
        map.put("brandId",getIntent().getStringExtra("brand_id"));  // 品牌id
        map.put("firstClassId",getIntent().getStringExtra("first_class_id"));  // 一级分类id
        map.put("secondClassId",getIntent().getStringExtra("second_class_id"));  // 二级分类id
        map.put("classType","3");  //查询类型 1-》1级分类 2-》2级分类 3-》3级分类
        map.put("topClassId",getIntent().getStringExtra("second_class_id"));  //上级分类id

        BHCGNet.chooseThirdCategary(map,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                BHCGclassMode001 model = (BHCGclassMode001) t;
                List<BHCGclassMode001.Class> classList = model.getClassList();
                if (classList==null || classList.size()==0){
                    ToastUtil.showToast(getString(R.string.NoData));
                }else{
                    initCKPCClassification3(classList);
                }
            }
        });
    }

    /**
     * Built the same way as levels 1 and 2, with positions indexing into classList.
     */
    private void initCKPCClassification3(final List<BHCGclassMode001.Class> classList){
        list = new ArrayList<>();
        list.clear();

        if (classList!=null && classList.size()>0){
            for (int i=0;i<classList.size();i++){
                BHCGclassMode001.Class clas = classList.get(i);
                if (StringUtils.isEmpty(clas.getClass_name())){
                }else {
                    User user = new User(Util.objectTostring(clas.getClass_name()), !TextUtils.isEmpty(clas.getClass_name()) ? clas.getClass_name().substring(0,1) : "", i);
                    list.add(user);
                }
            }
        }
        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        SortAdapter adapter = new SortAdapter(this, list,sideBar);
        listView.setAdapter(adapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position gives the id, then the first class with the same name replaces it.
                int index = ((User)list.get(position)).getPosition();
                String clickId = String.valueOf(classList.get(index).getClass_id());
                String clickName = ((User)list.get(position)).getName();
                for (BHCGclassMode001.Class clas :classList){
                    if (clickName.equals(clas.getClass_name())){
                        clickId = String.valueOf(clas.getClass_id());
                        break;
                    }
                }
                exit(clickId,clickName,"brand");
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    if(selectStr.equalsIgnoreCase(((User)list.get(i)).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

    }

}
