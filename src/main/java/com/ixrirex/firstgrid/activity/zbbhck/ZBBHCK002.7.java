package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.SQNet;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.model.ProductDescription001;
import com.ixrirex.firstgrid.model.SQModel001;
import com.ixrirex.firstgrid.model.SYYWJYModel001;
import com.ixrirex.firstgrid.model.tablemodel.Brand;
import com.ixrirex.firstgrid.model.tablemodel.business_lines;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ToastUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Picker screen. It loads business lines, brands or product types for the organizations passed in
 * the intent extras, shows them sorted with a letter side bar, and returns the chosen item's id
 * and name through setResult. Every loader replaces list, so the click and side-bar listeners
 * always read the latest load.
 */
public class ZBBHCK002 extends BaseActivity {
    private Context mContext;
    ListView listView;
    SideBar sideBar ;
    /**
     * Side-bar letters for the current load. They are cleared and rebuilt on every load.
     */
    private List<String> nameList = new ArrayList<String>();
    private ArrayList<User> list;
    BaseNavigationViewNew uinavigationView ;

    /**
     * Loads business lines between the "jingxiaoshangID" and "yiyuanID" organizations, contract
     * type "2". An empty or null response only shows a toast and leaves the screen open with the
     * previous list.
     */
    private void initTrade() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.PleaseChooseBusinessLine));
        Map<String, String> map = new HashMap<>();
        map.put("authorizeOrganizationId", getIntent().getStringExtra("jingxiaoshangID"));
        map.put("authorizedOrganizationId", getIntent().getStringExtra("yiyuanID"));
        map.put("contractType", "2");
        // topOrganizationId is sent only when "isPartSelling" is true. Otherwise the key is absent
        // from the request.
        if (getIntent().getBooleanExtra("isPartSelling", false)) {
            map.put("topOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        }
        BHCGNet.chooseTradeLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final List<BHCGtradelineMode001.BusinessLines> business_line = ((BHCGtradelineMode001) data).getBusiness_lines();
                if (business_line == null || business_line.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    initTradeLine(business_line);
                }
            }
        });
    }

    /**
     * Builds the sorted list, the click handler and the side bar. list must be assigned before the
     * letter loop, because getPositionForSection reads the field.
     */
    private void initTradeLine(final List<BHCGtradelineMode001.BusinessLines> business_line) {
        list = new ArrayList<>();
        list.clear();
        for (BHCGtradelineMode001.BusinessLines businessLine : business_line) {
            list.add(new User(businessLine.getBusiness_line_name()));
        }
        // Sorting in User's natural order keeps adapter positions and side-bar letters in the same
        // order. The position in onItemClick indexes this sorted list, not business_line.
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String resultName = list.get(position).getName();
                String resultId = null;
                // The id is looked up by name in the unsorted response. With duplicate names, the
                // first one in response order wins, whichever row was tapped.
                for (BHCGtradelineMode001.BusinessLines businessLine : business_line) {
                    if (resultName.equals(businessLine.getBusiness_line_name())) {
                        resultId = businessLine.getBusiness_line_id() + "";
                        break;
                    }
                }
                // The tag tells the caller which picker produced the result.
                exit(resultId.trim(), resultName, "rl_trade_line");
            }
        });
        //设置字母导航
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            // A letter is added only at its first occurrence, so each letter appears once.
            // Example: first letters a, a, b, c, c give sections A, B, C. The lookup for each item
            // makes this quadratic in list size.
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                // Upper-cased for display. onSelectStr matches without case, so "A" still finds
                // items starting with "a".
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] mSections = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            mSections[i] = nameList.get(i);
        }
        sideBar.setDataResource(mSections);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Scrolls to the first item with the chosen letter. A letter with no match leaves
                // the scroll position unchanged.
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); // 选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
    }

    /**
     * Loads brands where the logged-in organization is the authorizing side and the "supplierId"
     * extra is the authorized side, contract type "1".
     */
    private void initBHXSRlBrand() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        Map<String, String> map = new HashMap<>();
        String yiyuanid = getIntent().getStringExtra("supplierId");
        String tradeID = getIntent().getStringExtra("tradeId");
        map.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("businessLineId", tradeID);
        map.put("authorizedOrganizationId", yiyuanid);
        map.put("contractType", "1");
        BHCGNet.chooseBrandLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final List<BHCGBrandlineMode001.Brand> brandList = ((BHCGBrandlineMode001) data).getBrands();
                if (brandList == null || brandList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    initBHXSRlBrandLine(brandList);
                }
            }
        });
    }

    /**
     * Same steps as initTradeLine, but over brands. The result tag is "rl_Brand_line".
     */
    private void initBHXSRlBrandLine(final List<BHCGBrandlineMode001.Brand> brandList) {
        list = new ArrayList<>();
        list.clear();
        for (BHCGBrandlineMode001.Brand brand : brandList) {
            list.add(new User(brand.getBrand_name()));
        }
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String resultName = list.get(position).getName();
                String resultId = null;
                for (BHCGBrandlineMode001.Brand brand : brandList) {
                    if (resultName.equals(brand.getBrand_name())) {
                        resultId = brand.getBrand_id() + "";
                        break;
                    }
                }
                exit(resultId.trim(), resultName, "rl_Brand_line");
            }
        });
        //设置字母导航
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] mSections = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            mSections[i] = nameList.get(i);
        }
        sideBar.setDataResource(mSections);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); // 选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
    }

    /**
     * Loads brands with the roles of initBHXSRlBrand swapped: "supplierId" authorizes and the
     * logged-in organization is authorized. This reads the "tradeId" extra, while initSSDDBrand
     * reads "tradeID". Extra keys are case-sensitive.
     */
    private void initRlBrand() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        Map<String, String> map = new HashMap<>();
        String yiyuanid = getIntent().getStringExtra("supplierId");
        String tradeID = getIntent().getStringExtra("tradeId");
        map.put("authorizeOrganizationId", yiyuanid);
        map.put("businessLineId", tradeID);
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        // "isJiShou" selects contract type "5" instead of "1".
        if (getIntent().getBooleanExtra("isJiShou", false)) {
            map.put("contractType", "5");
        } else {
            map.put("contractType", "1");
        }
        BHCGNet.chooseBrandLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final List<BHCGBrandlineMode001.Brand> brandList = ((BHCGBrandlineMode001) data).getBrands();
                if (brandList == null || brandList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    initRlBrandLine(brandList);
                }
            }
        });
    }

    /**
     * Loads brands between the "jingxiaoshangID" and "yiyuanID" organizations, contract type "2".
     * The list is shown through initRlBrandLine, so the result tag is the same "rl_Brand_line" as
     * initRlBrand.
     */
    private void initSSDDBrand() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        Map<String, String> map = new HashMap<>();
        String jingxiaoshangID = getIntent().getStringExtra("jingxiaoshangID");
        String yiyuanid = getIntent().getStringExtra("yiyuanID");
        String tradeID = getIntent().getStringExtra("tradeID");
        map.put("authorizeOrganizationId", jingxiaoshangID);
        map.put("businessLineId", tradeID);
        map.put("authorizedOrganizationId", yiyuanid);
        map.put("contractType", "2");
        if (getIntent().getBooleanExtra("isPartSelling", false)) {
            map.put("topOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        }
        BHCGNet.chooseBrandLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<BHCGBrandlineMode001.Brand> brandList = ((BHCGBrandlineMode001) data).getBrands();
                if (brandList == null || brandList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    initRlBrandLine(brandList);
                }
            }
        });
    }

    /**
     * Shared by initRlBrand and initSSDDBrand, so the caller cannot tell those two apart by tag.
     */
    private void initRlBrandLine(final List<BHCGBrandlineMode001.Brand> brandList) {
        list = new ArrayList<>();
        list.clear();
        for (BHCGBrandlineMode001.Brand brand : brandList) {
            list.add(new User(brand.getBrand_name()));
        }
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String resultName = list.get(position).getName();
                String resultId = null;
                for (BHCGBrandlineMode001.Brand brand : brandList) {
                    if (resultName.equals(brand.getBrand_name())) {
                        resultId = brand.getBrand_id() + "";
                        break;
                    }
                }
                exit(resultId.trim(), resultName, "rl_Brand_line");
            }
        });
        //设置字母导航
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] mSections = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            mSections[i] = nameList.get(i);
        }
        sideBar.setDataResource(mSections);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); // 选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
    }

    /**
     * Loads brands with no contractType and no authorizing organization in the request.
     * businessLineId is taken from the "jingxiaoshangID" extra.
     */
    private void initTBSQBrand() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        Map<String, String> map = new HashMap<>();
        final String tradeID = getIntent().getStringExtra("jingxiaoshangID");
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("businessLineId", tradeID);
        BHCGNet.chooseBrandLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final List<BHCGBrandlineMode001.Brand> brandList = ((BHCGBrandlineMode001) data).getBrands();
                if (brandList == null || brandList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    // This is the list overload of the same name. The result tag is "rl_TBSQ".
                    initTBSQBrand(brandList);
                }
            }
        });
    }

    private void initTBSQBrand(final List<BHCGBrandlineMode001.Brand> brandList) {
        list = new ArrayList<>();
        list.clear();
        for (BHCGBrandlineMode001.Brand brand : brandList) {
            list.add(new User(brand.getBrand_name()));
        }
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String resultName = list.get(position).getName();
                String resultId = null;
                for (BHCGBrandlineMode001.Brand brand : brandList) {
                    if (resultName.equals(brand.getBrand_name())) {
                        resultId = brand.getBrand_id() + "";
                        break;
                    }
                }
                exit(resultId.trim(), resultName, "rl_TBSQ");
            }
        });
        //设置字母导航
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] mSections = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            mSections[i] = nameList.get(i);
        }
        sideBar.setDataResource(mSections);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); // 选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
    }

    /**
     * Loads business lines from SQNet. This request uses snake_case keys, unlike the BHCGNet
     * requests.
     */
    private void initTradeTBSQ() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBusinessLine));
        Map<String, String> map = new HashMap<>();
        map.put("authorized_organization_id", Util.objectTostring(PreferenceController.getPreferenceZZJGID()));
        map.put("is_buding", "1");
        SQNet.jinXiaoShangNengXuanZheYeWuXianWithParams(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final List<business_lines> business_lines = ((SQModel001) data).getBusiness_lines();
                if (business_lines == null || business_lines.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    initTBSQBrandLine(business_lines);
                }
            }
        });
    }

    /**
     * The items are business lines. Names and ids come from getBusiness_line_name and
     * getBusiness_line_id, and the result tag is "initTradeTBSQ".
     */
    private void initTBSQBrandLine(final List<business_lines> brandList) {
        list = new ArrayList<>();
        list.clear();
        for (business_lines brand : brandList) {
            list.add(new User(brand.getBusiness_line_name()));
        }
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String resultName = list.get(position).getName();
                String resultId = null;
                for (business_lines brand : brandList) {
                    if (resultName.equals(brand.getBusiness_line_name())) {
                        resultId = brand.getBusiness_line_id() + "";
                        break;
                    }
                }
                exit(resultId.trim(), resultName, "initTradeTBSQ");
            }
        });
        //设置字母导航
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] mSections = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            mSections[i] = nameList.get(i);
        }
        sideBar.setDataResource(mSections);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); // 选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
    }

    /**
     * Id and name are trimmed again before return. The caller reads the "id", "name" and "tag"
     * extras.
     */
    private void exit(String id, String name, String tag) {
        Intent intent = new Intent();
        intent.putExtra("id", id.trim());
        intent.putExtra("name", name.trim());
        intent.putExtra("tag", tag);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Like exit(id, name, tag), and also puts the bean under "extra".
     */
    private void exit(String id, String name, String tag, SYYWJYModel001.SYYWJYBean extra) {
        Intent intent = new Intent();
        intent.putExtra("id", id.trim());
        intent.putExtra("name", name.trim());
        intent.putExtra("tag", tag);
        intent.putExtra("extra", extra);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Adds "type" on top of the four-argument exit.
     */
    private void exit(String id, String name, String tag, String type, SYYWJYModel001.SYYWJYBean extra) {
        Intent intent = new Intent();
        intent.putExtra("id", id.trim());
        intent.putExtra("name", name.trim());
        intent.putExtra("tag", tag);
        intent.putExtra("type", type);
        intent.putExtra("extra", extra);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A null intent finishes without calling setResult, so the caller gets the default
     * RESULT_CANCELED.
     */
    private void exit(Intent intent) {
        if (intent != null) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Returns the index of the first item in list whose first letter equals catalog, ignoring
     * case, or -1 when none does. It reads the field list, which must already hold the current
     * load.
     */
    public int getPositionForSection(String catalog) {
        for (int i = 0; i < list.size(); i++) {
            if (catalog.equalsIgnoreCase(list.get(i).getFirstLetter()))
                return i;
        }
        return -1;
    }

    /**
     * Loads product types for the organizations, the business line ("tradeID") and the brand
     * ("brandID"), contract type "2". Like the other loaders, topOrganizationId is added only for
     * "isPartSelling".
     */
    private void showProductType() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseProductType));
        final Map<String, String> map = new HashMap<String, String>();
        String yiyuandID = getIntent().getStringExtra("yiyuanID");
        String jingxiaoshangID = getIntent().getStringExtra("jingxiaoshangID");
        boolean isPartSelling = getIntent().getBooleanExtra("isPartSelling", false);
        String tradeID = getIntent().getStringExtra("tradeID");
        String brandID = getIntent().getStringExtra("brandID");
        map.put("authorizedOrganizationId", yiyuandID);
        map.put("authorizeOrganizationId", jingxiaoshangID);
        if (isPartSelling) {
            map.put("topOrganizationId", String.valueOf(String.valueOf(PreferenceController.getPreferenceZZJGID())));
        }
        map.put("businessLineId", tradeID);
        map.put("brandId", brandID);
        map.put("contractType", "2");
        SSDDNet.chooseProductDescription(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                ProductDescription001 mProductDescription001 = (ProductDescription001) data;
                // Unlike the other loaders, a null response object is checked here too before the
                // list is read.
                if (mProductDescription001 == null || mProductDescription001.getTypes() == null || mProductDescription001.getTypes().size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                } else {
                    initProductType(mProductDescription001.getTypes());
                    return;
                }
                // The base onSuccess is reached only on the empty path. A non-empty result returns
                // before it.
                super.onSuccess(data);
            }

        });
    }

}
