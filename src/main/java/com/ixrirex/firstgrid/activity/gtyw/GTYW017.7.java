package com.ixrirex.firstgrid.activity.gtyw;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.SurfaceHolder;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {
    RecyclerView recyclerView;
    private GTYW017ShouShuAdapter shouShuAdapter;
    private GTYW017Adapter otherAdapter;
    private ArrayList<GTYW017ItemDetail> itemDetailList = null;

    private SparseIntArray sectionSparseIntArray = new SparseIntArray();

    private Map<String, CommodityStock> commodityStockHashMap = new HashMap<String, CommodityStock>(16);
    private Map<String, BatNumberStock> batNumberStockHashMap = new HashMap<String, BatNumberStock>(16);
    private Map<String, XTFPMXB> XTFPMXBHashMap = new HashMap<String, XTFPMXB>(32);

    //key 仓库id 库位id 商品id 批号id
    private Map<String, List<GTYW017ItemIndex>> sameKCItemMap = new HashMap<String, List<GTYW017ItemIndex>>(16);


    private void insertOtherPH(JHTJDB jhtjdb, int position) {
        // Rows already marked as lowest batch are not expanded again. The return happens before
        // the progress bar is shown, so no closeProgress is needed.
        if (itemDetailList.get(position).isZDPH()) {
            return;
        }
        setProgressBar("");
        // key and key2 are the same warehouse-plus-goods string. key1 pairs the warehouse with the
        // batch, key3 adds the batch to key2, and key4 follows the sameKCItemMap key layout.
        String key = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();
        String key1 = jhtjdb.getCKID().toString() + jhtjdb.getSPPHID().toString();
        String key2 = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();
        String key3 = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString() + jhtjdb.getSPPHID().toString();
        String key4 = jhtjdb.getCKID().toString() + jhtjdb.getKWID().toString() + jhtjdb.getSPID().toString()
                + jhtjdb.getSPPHID().toString();
        CommodityStock commodityStock = commodityStockHashMap.get(key);
        BatNumberStock batNumberStock = batNumberStockHashMap.get(key1);
        XTFPMXB xtfpmxb = XTFPMXBHashMap.get(key2);
        XTFPMXB zdphXtfpmxb = XTFPMXBHashMap.get(key3);
        List<GTYW017ItemIndex> list = sameKCItemMap.get(key4);
        // When rows already share this warehouse, location, goods and batch, SL is taken from the
        // first detail of the first such row, so the new entries use the same quantity. The list
        // must not be empty.
        if (list != null) {
            jhtjdb.setSL(itemDetailList.get(list.get(0).getPosition()).getDetail().get(0).getJHTJDB().getSL());
        }
        int itemSection = 0;
        // Modules 10013 and 10193 use otherAdapter and every other module uses shouShuAdapter. The
        // same split decides which adapter is updated below.
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
            itemSection = otherAdapter.getItemSection(position);
        } else if ("10193".equals(UserInfoManager.getInstance().yWMKID())) {
            itemSection = otherAdapter.getItemSection(position);
        } else {
            itemSection = shouShuAdapter.getItemSection(position);
        }
        int lastPosition = 0;
        // When both allocations are found, a normal-batch entry is appended to the current row and
        // a separate lowest-batch row is inserted.
        if (xtfpmxb != null && zdphXtfpmxb != null) {
            int i = position + 1;
            lastPosition = i;
            GTYW017ItemModel itemModel = new GTYW017ItemModel();
            itemModel.setYJSL(0L);
            itemModel.setZDPH(false);
            itemModel.setJHTJDB(jhtjdb);
            itemModel.setWJSL(xtfpmxb.getWJSL());
            long KCSL = 0;
            // Stock is the smaller of commodity and batch stock when both exist, whichever one
            // exists otherwise, and 0 when neither exists.
            if (commodityStock != null && batNumberStock != null) {
                if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                    KCSL = batNumberStock.getKCSL();
                } else {
                    KCSL = commodityStock.getKCSL();
                }
            } else if (commodityStock != null) {
                KCSL = commodityStock.getKCSL();
            } else if (batNumberStock != null) {
                KCSL = batNumberStock.getKCSL();
            }
            // Available quantity is the stock capped by the planned SL. With commodity stock 50,
            // batch stock 30 and SL 20 it is 20; with SL 40 it is 30.
            itemModel.setKJSL(KCSL > itemModel.getJHTJDB().getSL() ? itemModel.getJHTJDB().getSL() : KCSL);
            itemDetailList.get(position).getDetail().add(itemModel);
            itemDetailList.get(position).setSize(itemDetailList.get(position).getSize() + 1);
            GTYW017ItemModel itemModel2 = new GTYW017ItemModel();
            itemModel2.setYJSL(0L);
            itemModel2.setZDPH(true);
            itemModel2.setJHTJDB(jhtjdb);
            itemModel2.setWJSL(zdphXtfpmxb.getWJSL());
            long ZDPHKCSL = 0;
            if (commodityStock != null && batNumberStock != null) {
                if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                    ZDPHKCSL = batNumberStock.getKCSL();
                } else {
                    ZDPHKCSL = commodityStock.getKCSL();
                }
            } else if (commodityStock != null) {
                ZDPHKCSL = commodityStock.getKCSL();
            } else if (batNumberStock != null) {
                ZDPHKCSL = batNumberStock.getKCSL();
            }
            itemModel2.setKJSL(ZDPHKCSL > itemModel2.getJHTJDB().getSL() ? itemModel2.getJHTJDB().getSL() : ZDPHKCSL);
            List<GTYW017ItemModel> tempItemModelList = new ArrayList<>();
            tempItemModelList.add(itemModel2);
            GTYW017ItemDetail tempItemDetail = new GTYW017ItemDetail();
            tempItemDetail.setCKID(jhtjdb.getCKID());
            tempItemDetail.setKWID(jhtjdb.getKWID());
            tempItemDetail.setSPID(jhtjdb.getSPID());
            tempItemDetail.setZDPH(true);
            tempItemDetail.setSize(1);
            tempItemDetail.setDetail(tempItemModelList);
            // Inserting at position pushes the row being expanded down to position + 1, so the new
            // lowest-batch row appears above it. lastPosition is set to position + 1 to follow the
            // expanded row.
            itemDetailList.add(position, tempItemDetail);
            // SparseIntArray.get returns 0 for a missing section, so the section's row count
            // starts from 0 and grows by the one inserted row.
            int staticsizCz = sectionSparseIntArray.get(itemSection);
            sectionSparseIntArray.put(itemSection, staticsizCz + 1);
        } else if (zdphXtfpmxb != null) { //能分配最低批号
            int i = position + 1;
            lastPosition = i;
            GTYW017ItemModel itemModel = new GTYW017ItemModel();
            itemModel.setYJSL(0L);
            itemModel.setZDPH(true);
            itemModel.setJHTJDB(jhtjdb);
            itemModel.setWJSL(zdphXtfpmxb.getWJSL());
            long ZDPHKCSL = 0;
            if (commodityStock != null && batNumberStock != null) {
                if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                    ZDPHKCSL = batNumberStock.getKCSL();
                } else {
                    ZDPHKCSL = commodityStock.getKCSL();
                }
            } else if (commodityStock != null) {
                ZDPHKCSL = commodityStock.getKCSL();
            } else if (batNumberStock != null) {
                ZDPHKCSL = batNumberStock.getKCSL();
            }
            itemModel.setKJSL(ZDPHKCSL > itemModel.getJHTJDB().getSL() ? itemModel.getJHTJDB().getSL() : ZDPHKCSL);
            List<GTYW017ItemModel> tempItemModelList = new ArrayList<>();
            tempItemModelList.add(itemModel);
            GTYW017ItemDetail tempItemDetail = new GTYW017ItemDetail();
            tempItemDetail.setCKID(jhtjdb.getCKID());
            tempItemDetail.setKWID(jhtjdb.getKWID());
            tempItemDetail.setSPID(jhtjdb.getSPID());
            tempItemDetail.setZDPH(true);
            tempItemDetail.setSize(1);
            tempItemDetail.setDetail(tempItemModelList);
            itemDetailList.add(position, tempItemDetail);
            int staticsizCz = sectionSparseIntArray.get(itemSection);
            sectionSparseIntArray.put(itemSection, staticsizCz + 1);

        } else {
            // With no lowest-batch allocation, an entry is only appended to the current row. No
            // row is inserted, so the section count is unchanged and the scroll target is position
            // itself.
            GTYW017ItemModel itemModel = new GTYW017ItemModel();
            itemModel.setYJSL(0L);
            itemModel.setZDPH(false);
            itemModel.setJHTJDB(jhtjdb);
            itemModel.setWJSL(xtfpmxb.getWJSL());
            long KCSL = 0;
            if (commodityStock != null && batNumberStock != null) {
                if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                    KCSL = batNumberStock.getKCSL();
                } else {
                    KCSL = commodityStock.getKCSL();
                }
            } else if (commodityStock != null) {
                KCSL = commodityStock.getKCSL();
            } else if (batNumberStock != null) {
                KCSL = batNumberStock.getKCSL();
            }
            itemModel.setKJSL(KCSL > itemModel.getJHTJDB().getSL() ? itemModel.getJHTJDB().getSL() : KCSL);
            itemDetailList.get(position).getDetail().add(itemModel);
            itemDetailList.get(position).setSize(itemDetailList.get(position).getSize() + 1);
            lastPosition = position;
        }
        // Called after all changes to itemDetailList and before the adapter is notified.
        refreshKeyMap();
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
            // A selected location row after position is moved down one to keep up with rows
            // shifted by the insert.
            if (otherAdapter.getSelectKWItem().getPosition() > position) {
                otherAdapter.getSelectKWItem().setPosition(otherAdapter.getSelectKWItem().getPosition() + 1);
            }
            otherAdapter.notifyDataSetChanged();
        } else if ("10193".equals(UserInfoManager.getInstance().yWMKID())) {
            if (otherAdapter.getSelectKWItem().getPosition() > position) {
                otherAdapter.getSelectKWItem().setPosition(otherAdapter.getSelectKWItem().getPosition() + 1);
            }
            otherAdapter.notifyDataSetChanged();
        } else {
            if (shouShuAdapter.getSelectKWItem().getPosition() > position) {
                shouShuAdapter.getSelectKWItem().setPosition(shouShuAdapter.getSelectKWItem().getPosition() + 1);
            }
            shouShuAdapter.notifyDataSetChanged();
        }
        // Scroll so the expanded row stays in view.
        recyclerView.scrollToPosition(lastPosition);
        closeProgress();
    }


}
