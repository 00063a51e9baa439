/*
 * Builds the work platform's module grid for the signed-in user. Module definitions are read from
 * a bundled JSON resource, and then two chained requests narrow them. The first request keeps the
 * modules the user is permitted to use. The second splits those into modules with a positive
 * display priority and the rest. A third request counts notifications for each remaining module,
 * and only then is the adapter set on the grid and the progress bar closed. Each step runs inside
 * the previous request's success callback and fills the shared list fields and request map, so the
 * order is fixed.
 */
package com.ixrirex.firstgrid.activity.ywpt;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.TZNet;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.TZModel003;
import com.ixrirex.firstgrid.model.YHModel007;
import com.ixrirex.firstgrid.model.YHModel008;
import com.ixrirex.firstgrid.model.YWPTModel001;
import com.ixrirex.firstgrid.model.tablemodel.MKYWB;
import com.ixrirex.firstgrid.model.tablemodel.SYGXHPZB;
import com.ixrirex.firstgrid.model.tablemodel.TZMXB;
import com.ixrirex.firstgrid.model.tablemodel.YWPTB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.DragGrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YWPT002 extends BaseActivity{
    private Context mContext;
    /**
     * Permitted modules that did not get a positive priority. This is the list the grid adapter
     * displays, and the only one whose notification counts are filled in.
     */
    private List<YWPTB> ywptModelMore;
    /**
     * Modules from ywptModelAll that the user holds a permission for, in resource order. A module
     * appears once for each matching permission entry.
     */
    private List<YWPTB> ywptModelFirst;
    private List<YWPTB> ywptModelAll;
    /**
     * Permitted modules with a positive priority, in the order the priority entries arrive. Passed
     * to the adapter alongside ywptModelMore.
     */
    private List<YWPTB> ywptModel;
    /**
     * Priority entries from the second request, kept so the adapter receives them. Replaced by an
     * empty list when the response has none.
     */
    private List<SYGXHPZB> ywptModelSYGXHPZB;
    private DragGrid dragGrid;
    /**
     * Request parameters holding only the user ID; the same map is sent with all three requests.
     */
    private Map<String, Long> map;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywpt002);
            mContext = this;
            // Views are looked up before data loading starts because the final notification
            // callback sets the adapter on dragGrid.
            viewDidLoad();
            dataDidLoad();
            initView();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // The id comes from the com.ixrirex.firstgrid_android R class, while the layout comes from
        // com.ixrirex.firstgrid.R.
        BaseNavigationView uinavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                // 返回
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });
    }

    private void dataDidLoad() {

        // Visible modules from the bundled resource; every later list is filtered from this one.
        ywptModelAll=getYw();
        ywptModel=new ArrayList<>();
        ywptModelMore=new ArrayList<>();
        ywptModelFirst=new ArrayList<>();
        map = new HashMap<>();

        //用户权限控制人员配置
        map.put("ID", PreferenceController.getPreferenceYHID());
        // The progress bar is closed in tzAPI's callback, after the third request in the chain
        // succeeds.
        setProgressBar();
        YHNet.huoQuYongHuMokuai(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object modelbase) {
                super.onSuccess(modelbase);
                //获取个人有权限的所有模块
                List<MKYWB>mkywb=((YHModel008) modelbase).getMKYWB();
                // A null permission list is treated as empty, which leaves ywptModelFirst and
                // therefore the grid empty.
                if (mkywb==null){mkywb=new ArrayList<>();}
                for (int i = 0; i <ywptModelAll.size() ; i++) {
                    //用户模块权限
                    YWPTB ywptb= ywptModelAll.get(i);
                    for (int j=0;j<mkywb.size();j++){
                        MKYWB mkywb1=mkywb.get(j);
                        //判断匹配模块权限
                        if (ywptb.getCode().equals(mkywb1.getGUID().toString())){
                            ywptModelFirst.add(ywptb);
                        }
                    }
                }
                // Requested only after the permission filter, because its result is matched
                // against ywptModelFirst.
                YHNet.shouYeHuoquWithParams(null, map, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        //优先级判断
                        ywptModelSYGXHPZB=((YHModel007) object).getSYGXHPZB();
                        if (ywptModelSYGXHPZB==null){ywptModelSYGXHPZB=new ArrayList<>();}
                        for (int i = 0; i <ywptModelSYGXHPZB.size() ; i++) {
                            SYGXHPZB sygxhpzb=ywptModelSYGXHPZB.get(i);
                            // Only entries with a priority above zero select modules. Each such
                            // entry appends every permitted module with that ID, so ywptModel
                            // follows the order of the priority list.
                            if (Integer.valueOf(sygxhpzb.getXSYXJ())>0){
                                for (int j=0;j<ywptModelFirst.size();j++){
                                    YWPTB ywptb=ywptModelFirst.get(j);
                                    if (ywptb.getCode().equals(sygxhpzb.getMKYWID())){
                                        ywptModel.add(ywptb);
                                    }
                                }
                            }
                        }
                        // Remaining permitted modules, those whose code is not in ywptModel, go to
                        // ywptModelMore. Example: permitted [A, B, C] with A prioritised gives
                        // ywptModel [A] and ywptModelMore [B, C].
                        for (int i = 0; i <ywptModelFirst.size() ; i++) {
                            YWPTB ywptb=ywptModelFirst.get(i);
                            boolean SS=true;
                            for (int j = 0; j <ywptModel.size() ; j++) {
                                if (ywptModel.get(j).getCode().equals(ywptb.getCode())){
                                    SS=false;
                                }
                            }
                            if (SS){ywptModelMore.add(ywptb);}
                        }
                        // Notifications are fetched last because their counts are written onto the
                        // ywptModelMore entries.
                        tzAPI();
                    }
                });
            }
        });


    }

    /**
     * Appends one fixed module entry, with its name taken from string resources, to ywptModelMore.
     */
    private void addYWPTModel(){
        YWPTB ywptb=new YWPTB();
        ywptb.setCode("10001");
        ywptb.setName(mContext.getResources().getString(R.string.OperationTableListCheck));
        ywptb.setBackgroundColour("btn_pt_cg");
        ywptb.setImageDown("icon_ssbtbb_tag");
        ywptb.setImageTop("icon_ssbtbb_tag");
        ywptb.setIdentifier("SSBTBB001");
        ywptb.setStoryboardWithName("ssbtbb");
        ywptb.setIsHidden("1");
        ywptModelMore.add(ywptb);
    }

    private void tzAPI() {
       //个人通知
        TZNet.duoGeTongZhiMingXiChaXunWithParams(map, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object tzModel003) {
                super.onSuccess(tzModel003);
                List<TZMXB> tzmxb=((TZModel003) tzModel003).getTZMXB();
                if (tzmxb==null){tzmxb=new ArrayList<>();}
                // Counts are reset first so each entry ends with exactly the number of matching
                // notifications in this response.
                for (int i = 0; i <ywptModelMore.size() ; i++) {
                    ywptModelMore.get(i).setTongZhi(0);
                }

                for (int i = 0; i <tzmxb.size() ; i++) {
                    TZMXB tzmxb1=tzmxb.get(i);
                    for (int j = 0; j <ywptModelMore.size() ; j++) {
                        YWPTB ywptb=ywptModelMore.get(j);
                        // Each notification adds one to every displayed module whose code equals
                        // its module ID; IDs that match no displayed module are ignored. Example:
                        // notifications for B, B and D over [B, C] give B a count of 2 and C a
                        // count of 0.
                        if (Util.objectTostring(tzmxb1.getMKYWID()).equals(ywptb.getCode())) {
                            ywptb.setTongZhi(ywptb.getTongZhi() + 1);
                        }
                    }

                }
                // The adapter is built only here, once all lists and counts are final.
                dragGrid.setAdapter(new YWPT00101Adapter(YWPT002.this, ywptModelMore,false,ywptModel,ywptModelSYGXHPZB));
                closeProgress();
            }
        });
    }

    private List<YWPTB> getYw() {
        // Reads the bundled JSON through Constants.mContext rather than through this activity.
        String json = Util.getJson(Constants.mContext, R.raw.ywptb);
        Gson gson = new Gson();
        YWPTModel001 model = gson.fromJson(json, YWPTModel001.class);
        List<YWPTB> sygklList = model.getYWPTB();
        // Drops every entry whose isHidden is "0". After a removal i is set to -1, so the
        // increment restarts the scan at index 0. Example: [X hidden, Y, Z hidden] removes X,
        // rescans, keeps Y and removes Z, returning [Y].
        for (int i = 0; i < sygklList.size(); i++) {
            if ("0".equals(sygklList.get(i).getIsHidden())) {
                sygklList.remove(i);
                i = -1;
            }
        }
        return sygklList;
    }


    /**
     * 获取UI控件对象
     */
    private void viewDidLoad() {
        dragGrid =  (DragGrid) findViewById(R.id.userGridView);
    }


}
