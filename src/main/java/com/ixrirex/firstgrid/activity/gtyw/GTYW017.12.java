package com.ixrirex.firstgrid.activity.gtyw;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.SurfaceHolder;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel028;
import com.ixrirex.firstgrid.model.CRKModel031;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {

    private DDB ddb;

    BaseNavigationViewNew navigationView;
    RecyclerView recyclerView;
    private GTYW017Adapter otherAdapter;
    private GTYW017ShouShuAdapter shouShuAdapter;

    private Map<String, CommodityStock> commodityStockHashMap = new HashMap<>(16);

    private Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock = new HashMap<>(16);

    private Map<String, BatNumberStock> batNumberStockHashMap = new HashMap<>(16);

    private Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock = new HashMap<>(16);

    private Map<String, XTFPMXB> XTFPMXBHashMap = new HashMap<>(32);

    private Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap = new HashMap<>(32);

    private Map<String, List<GTYW017ItemIndex>> sameKCItemMap = new HashMap<>(16);

    private ArrayList<GTYW017ItemDetail> itemDetailList = null;

    private ArrayList<String> anchorList = new ArrayList<>();
    private SparseIntArray sectionSparseIntArray = new SparseIntArray();
    private ArrayList<GTYW017ItemModel> pickedList = new ArrayList<>();

    private boolean isActivityAlive = false;

    private Handler scanCodeHandler = new Handler();

    private boolean bolInputModel;

    private boolean haveMJPHQX = false;

    // Sorts the order data in the background, attaches unique codes to the picked items,
    // then builds the adapter on the UI thread.
    private class SortRunnable implements Runnable {

        private CRKModel028 crkModel028;

        public SortRunnable(CRKModel028 model) {
            crkModel028 = model;
        }

        @Override
        public void run() {

            sortData(crkModel028);

            // sortData runs on this background thread and can finish after the activity is gone,
            // so stop before touching its fields.
            if (!isActivityAlive) {
                return;
            }

            if (null == itemDetailList || itemDetailList.size() == 0) {
                return;
            }
            // Hand out each returned unique code to picked items whose location ID and batch ID
            // both match. IDs are compared as strings via Util.objectTostring, so values of
            // different types still match.
            if (crkModel028.getUnique_code() != null && crkModel028.getUnique_code().size() > 0) {
                for (CRKModel031.UniqueCodeBean model : crkModel028.getUnique_code()) {
                    if (model.getCode_arr() == null || model.getCode_arr().size() == 0) {
                        continue;
                    }
                    for (CRKModel031.UniqueCodeBean.CodeArrBean codeArrBean : model.getCode_arr()) {
                        for (GTYW017ItemDetail itemDetail : itemDetailList) {
                            if (!Util.objectTostring(itemDetail.getKWID()).equals(Util.objectTostring(codeArrBean.getLocationId()))) {
                                continue;
                            }
                            for (GTYW017ItemModel itemModel : itemDetail.getDetail()) {
                                if (!Util.objectTostring(itemModel.getJHTJDB().getSPPHID()).equals(Util.objectTostring(codeArrBean.getBatchNumberId()))) {
                                    continue;
                                }
                                // Items with no expected quantity get no codes.
                                if (itemModel.getYJSL() == 0) {
                                    continue;
                                }
                                if (itemModel.getUniqueCodeList() == null) {
                                    itemModel.setUniqueCodeList(new ArrayList<KWSPGLB.UniqueCodeBean>());
                                }
                                // Each code counts as quantity 1, so the list size is the count
                                // already assigned. An item never takes more than YJSL codes; with
                                // YJSL 3 and five matching codes, only the first three are
                                // attached. Every item that matches the same location and batch is
                                // checked separately against its own cap.
                                if (itemModel.getUniqueCodeList().size() >= itemModel.getYJSL()) {
                                    continue;
                                }
                                KWSPGLB.UniqueCodeBean scanCodeModel = new KWSPGLB.UniqueCodeBean();
                                scanCodeModel.setCodeId(codeArrBean.getCodeId());
                                scanCodeModel.setCode(codeArrBean.getCode());
                                scanCodeModel.setCodeType(model.getCodeType());
                                scanCodeModel.setQty(1);
                                itemModel.getUniqueCodeList().add(scanCodeModel);
                            }
                        }
                    }
                }
            }

            // The handler was created in a field initializer on the thread that built the
            // activity, so this block runs there. The adapter and title are changed only from this
            // block.
            scanCodeHandler.post(new Runnable() {
                @Override
                public void run() {

                    // Checked again because the activity can finish between posting and running.
                    if (!isActivityAlive) {
                        return;
                    }
                    if (null == itemDetailList || itemDetailList.size() == 0) {
                        return;
                    }

                    // The module ID picks the adapter. 10013 and 10193 use GTYW017Adapter with a
                    // listener, 10016 uses the ShouShu adapter without one, and any other ID
                    // leaves the list without an adapter.
                    if ("10013".equals(UserInfoManager.getInstance().yWMKID()) || "10193".equals(UserInfoManager.getInstance().yWMKID())) {
                        otherAdapter = new GTYW017Adapter(GTYW017.this, ddb, sectionSparseIntArray, itemDetailList, anchorList, commodityStockHashMap, sameSPIDItemMapStock, batNumberStockHashMap, sameSPPHIDItemMapStock, XTFPMXBHashMap, sameXTFPMXBItemMap, sameKCItemMap, pickedList, haveMJPHQX);
                        otherAdapter.setGtyw017AdapterListener(gtyw017AdapterListener);
                        recyclerView.setAdapter(otherAdapter);

                        // In input mode the title names the warehouse and location of the first
                        // item under the selected location. This assumes the selected position is
                        // in range and its detail list is not empty.
                        if (bolInputModel) {
                            GTYW017Adapter.SelectKWItemTag itemTag = otherAdapter.getSelectKWItem();
                            String itemKWName = itemDetailList.get(itemTag.getPosition()).getDetail().get(0).getJHTJDB().getCKMC() + " " + itemDetailList.get(itemTag.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();
                            navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)), itemKWName));
                        }
                    } else if ("10016".equals(UserInfoManager.getInstance().yWMKID())) {
                        shouShuAdapter = new GTYW017ShouShuAdapter(GTYW017.this, ddb, sectionSparseIntArray, itemDetailList, anchorList, commodityStockHashMap, sameSPIDItemMapStock, batNumberStockHashMap, sameSPPHIDItemMapStock, XTFPMXBHashMap, sameXTFPMXBItemMap, sameKCItemMap, pickedList, haveMJPHQX);
                        recyclerView.setAdapter(shouShuAdapter);

                        if (bolInputModel) {
                            GTYW017Adapter.SelectKWItemTag itemTag = shouShuAdapter.getSelectKWItem();
                            String itemKWName = itemDetailList.get(itemTag.getPosition()).getDetail().get(0).getJHTJDB().getCKMC() + " " + itemDetailList.get(itemTag.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();
                            navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)), itemKWName));
                        }
                    }

                    // Reached for every module ID once data exists, so the progress indicator
                    // closes even when no adapter was set.
                    closeProgress();
                }
            });

        }

    }

}
