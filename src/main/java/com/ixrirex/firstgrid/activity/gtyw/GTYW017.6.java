package com.ixrirex.firstgrid.activity.gtyw;
import android.util.SparseIntArray;
import android.view.SurfaceHolder;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.ui.BaseActivity;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that allocates selected items against commodity stock, batch stock and allocation-table
 * quantities. It shows the result as a list sectioned by warehouse and also receives SurfaceHolder
 * callbacks.
 */
public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * 当前select方式下选中的商品(物品可能存在多个关键字下选中)
     */
    private ArrayList<GTYW017ItemDetail> selectedYPTList = null;

    /**
     * 商品总库存信息(根据【仓库、商品】唯一键值)
     */
    private Map<String, CommodityStock> commodityStockHashMap = new HashMap<>(16);

    /**
     * 【仓库、商品】唯一键值对应的列表表项索引
     */
    private Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock = new HashMap<>(16);

    /**
     * 商品批次库存信息(根据【仓库、批号】唯一键值)
     */
    private Map<String, BatNumberStock> batNumberStockHashMap = new HashMap<>(16);

    /**
     * 【仓库、批号】唯一键值对应的列表表项索引
     */
    private Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock = new HashMap<>(16);

    /**
     * 分配表数据(键为【仓库、商品】或【仓库、商品、批号】)
     */
    private Map<String, XTFPMXB> XTFPMXBHashMap = new HashMap<>(32);

    /**
     * 分配表数据键值对应的列表表项索引
     */
    private Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap = new HashMap<>(32);

    /**
     * 仓库、库位、商品id、批号为维度存所有用该库位库存的内容
     */
    private Map<String,List<GTYW017ItemIndex>> sameKCItemMap = new HashMap<>(16);

    /**
     * 重构后的用于展示的列表
     */
    private ArrayList<GTYW017ItemDetail> itemDetailList = null;

    /**
     * 列表表项分区数据
     */
    private SparseIntArray sectionSparseIntArray = new SparseIntArray();

    /**
     * 已分配数据
     */
    private ArrayList<GTYW017ItemModel> pickedList = new ArrayList<>();

    /**
     * 按库存分配已选数据，并建立列表分区与索引
     */
    private void sortKeyMap() {
        // Only the sections and the index maps are rebuilt. The stock and allocation maps are not
        // reset here, so the allocation below works on whatever values they hold at call time.
        sectionSparseIntArray.clear();
        sameSPIDItemMapStock.clear();
        sameSPPHIDItemMapStock.clear();
        sameXTFPMXBItemMap.clear();
        sameKCItemMap.clear();
        /*按库存分配已选数据*/
        if (selectedYPTList != null) {
            for (GTYW017ItemDetail v : selectedYPTList) {
                if (v.isZDPH()) {//自动批号
                    // Auto-batch items carry a single model, so only index 0 is read.
                    GTYW017ItemModel wzdphm = v.getDetail().get(0);
                    String spidKey = "";//商品仓库
                    String spphidKey = "";//批号仓库
                    String ckSpidKey = "";//商品仓库
                    String spspphidKey = "";//商品仓库批号
                    // Keys are the ID strings joined with no separator. They must be built the
                    // same way here as where the stock and allocation maps are filled, or lookups
                    // miss.
                    spidKey = wzdphm.getJHTJDB().getCKID().toString() + wzdphm.getJHTJDB().getSPID().toString();
                    spphidKey = wzdphm.getJHTJDB().getCKID().toString() + wzdphm.getJHTJDB().getSPPHID().toString();
                    ckSpidKey = wzdphm.getJHTJDB().getCKID().toString() + wzdphm.getJHTJDB().getSPID().toString();
                    spspphidKey = wzdphm.getJHTJDB().getCKID().toString()
                            + wzdphm.getJHTJDB().getSPID().toString()
                            + wzdphm.getJHTJDB().getSPPHID().toString();
                    CommodityStock commodityStock = commodityStockHashMap.get(spidKey);//商品库存信息
                    BatNumberStock batNumberStock = batNumberStockHashMap.get(spphidKey);//商品对应批次库存信息
                    // For auto-batch rows the allocation record is looked up per warehouse,
                    // commodity and batch, not per warehouse and commodity.
                    XTFPMXB xtfpmxb = XTFPMXBHashMap.get(spspphidKey);//【仓库-商品-批号】分配表数据
                    // A selected item is matched to the display row with the same warehouse,
                    // location, commodity and auto-batch flag, and then to the same batch. A
                    // selected item with no match consumes no stock.
                    for (GTYW017ItemDetail vvv : itemDetailList) {//搜索相同待分配仓库商品信息
                        if(vvv.getCKID().equals(v.getCKID())
                                && vvv.getKWID().equals(v.getKWID())
                                && vvv.getSPID().equals(v.getSPID())
                                && vvv.isZDPH()){//同一条数据，处理自动单批号记录的分配
                            if(vvv.getDetail().get(0).getJHTJDB().getSPPHID().equals(wzdphm.getJHTJDB().getSPPHID())){//批号相同
                                GTYW017ItemModel model = vvv.getDetail().get(0);//自动批号只会有一条记录
                                // The allocation is the smallest of commodity stock, batch stock,
                                // the row's SL, the open WJSL and the requested YJSL. It stays 0
                                // only when neither stock record exists. Example: commodity 50,
                                // batch 30, SL 20, WJSL 25 and request 18 give 18. Afterwards
                                // commodity is 32, batch 12, WJSL 7 and SL 2.
                                long kcsl = 0L;
                                if(commodityStock != null && batNumberStock != null){//商品、批号库存同时存在
                                    if(commodityStock.getKCSL() > batNumberStock.getKCSL()){//商品总库存为最大
                                        kcsl = batNumberStock.getKCSL();
                                    }else{
                                        kcsl = commodityStock.getKCSL();
                                    }
                                }else if(commodityStock != null){//仅仅商品总库存
                                    kcsl = commodityStock.getKCSL();
                                }else if(batNumberStock != null){//仅仅批号库存
                                    kcsl = batNumberStock.getKCSL();
                                }
                                if(kcsl > model.getJHTJDB().getSL().longValue()){//库存超过可上架数量
                                    kcsl = model.getJHTJDB().getSL().longValue();
                                }
                                if(xtfpmxb != null && kcsl > xtfpmxb.getWJSL()){//存在未完成数据时做匹配
                                    kcsl = xtfpmxb.getWJSL();
                                }
                                if(kcsl > wzdphm.getYJSL()){//最大能分配的数据不能大于当前已分配的数量
                                    kcsl = wzdphm.getYJSL();
                                }
                                model.setYJSL(kcsl);
                                // Stock and open quantities are reduced in place. Each later
                                // selected item sees only what earlier ones left, so the order of
                                // selectedYPTList decides who gets stock first.
                                model.getJHTJDB().setSL(model.getJHTJDB().getSL().subtract(BigInteger.valueOf(kcsl)));
                                if(commodityStock != null) {
                                    commodityStock.setKCSL(commodityStock.getKCSL() - kcsl);
                                }
                                if(batNumberStock != null) {
                                    batNumberStock.setKCSL(batNumberStock.getKCSL() - kcsl);
                                }
                                if(xtfpmxb != null) {
                                    xtfpmxb.setWJSL(xtfpmxb.getWJSL() - kcsl);
                                }
                                /*补充自动批号的灭菌批号*/
                                model.getJHTJDB().setSterilization_number_zdph(wzdphm.getJHTJDB().getSterilization_number_zdph());
                                // Only the first matching display row receives the allocation.
                                break;
                            }
                        }
                    }
                }else{//非自动批号
                    // Each model of a non-auto-batch item is allocated on its own and matched to a
                    // display model by batch.
                    for (GTYW017ItemModel m : v.getDetail()) {
                        String spidKey = "";//商品仓库
                        String spphidKey = "";//批号仓库
                        String ckSpidKey = "";//商品仓库
                        spidKey = m.getJHTJDB().getCKID().toString() + m.getJHTJDB().getSPID().toString();
                        spphidKey = m.getJHTJDB().getCKID().toString() + m.getJHTJDB().getSPPHID().toString();
                        ckSpidKey = m.getJHTJDB().getCKID().toString() + m.getJHTJDB().getSPID().toString();
                        CommodityStock commodityStock = commodityStockHashMap.get(spidKey);//商品库存信息
                        BatNumberStock batNumberStock = batNumberStockHashMap.get(spphidKey);//商品对应批次库存信息
                        // Non-auto-batch rows share one allocation record per warehouse and
                        // commodity. Auto-batch rows use a record per warehouse, commodity and
                        // batch.
                        XTFPMXB xtfpmxb = XTFPMXBHashMap.get(ckSpidKey);//【仓库-商品】分配表数据

                        boolean isItemEquals = false;//是否已找到相同批号的记录
                        for (GTYW017ItemDetail vvv : itemDetailList) {//搜索相同待分配仓库商品信息
                            if (vvv.getCKID().equals(v.getCKID())
                                    && vvv.getKWID().equals(v.getKWID())
                                    && vvv.getSPID().equals(v.getSPID())
                                    && !vvv.isZDPH()) {//同一条数据，处理非自动单批号记录的分配

                                for (GTYW017ItemModel mmm : vvv.getDetail()) {
                                    if (mmm.getJHTJDB().getSPPHID().equals(m.getJHTJDB().getSPPHID())) {//批号相同
                                        long kcsl = 0L;
                                        if (commodityStock != null && batNumberStock != null) {//商品、批号库存同时存在
                                            if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {//商品总库存为最大
                                                kcsl = batNumberStock.getKCSL();
                                            } else {
                                                kcsl = commodityStock.getKCSL();
                                            }
                                        } else if (commodityStock != null) {//仅仅商品总库存
                                            kcsl = commodityStock.getKCSL();
                                        } else if (batNumberStock != null) {//仅仅批号库存
                                            kcsl = batNumberStock.getKCSL();
                                        }
                                        if (kcsl > mmm.getJHTJDB().getSL().longValue()) {//库存超过可上架数量
                                            kcsl = mmm.getJHTJDB().getSL().longValue();
                                        }
                                        if (xtfpmxb != null && kcsl > xtfpmxb.getWJSL()) {//存在未完成数据时做匹配
                                            kcsl = xtfpmxb.getWJSL();
                                        }
                                        if (kcsl > m.getYJSL()) {//最大能分配的数据不能大于当前已分配的数量
                                            kcsl = m.getYJSL();
                                        }
                                        mmm.setYJSL(kcsl);//已分配
                                        mmm.getJHTJDB().setSL(mmm.getJHTJDB().getSL().subtract(BigInteger.valueOf(kcsl)));//可上架
                                        if (commodityStock != null) {
                                            commodityStock.setKCSL(commodityStock.getKCSL() - kcsl);
                                        }
                                        if (batNumberStock != null) {
                                            batNumberStock.setKCSL(batNumberStock.getKCSL() - kcsl);
                                        }
                                        if (xtfpmxb != null) {
                                            xtfpmxb.setWJSL(xtfpmxb.getWJSL() - kcsl);
                                        }
                                        // The sterilization number from the selected model is
                                        // carried onto the display model along with the
                                        // allocation.
                                        mmm.getJHTJDB().setSterilization_number_wzdph(m.getJHTJDB().getSterilization_number_wzdph());
                                        // The flag lets the outer loop stop as well, so each
                                        // selected model is allocated to at most one display row.
                                        isItemEquals = true;
                                        break;
                                    }
                                }

                            }
                            if (isItemEquals) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        /*创建用于列表展示的数据源*/
        for (int i = 0; i < itemDetailList.size(); i++) {
            // Each item detail is first placed into a section. Then each of its models is indexed
            // under every key it belongs to.
            GTYW017ItemDetail v = itemDetailList.get(i);
            GTYW017ItemDetail vOld = null;//初始化分组指针
            if (i > 0) {
                vOld = itemDetailList.get(i - 1);
            }
            if (vOld == null) {//首次初始化分组信息
                // The first item detail always opens section 0 with one entry.
                sectionSparseIntArray.append(0, 1);
            } else {
                // Only adjacent entries with the same CKID share a section. If the list is not
                // grouped by warehouse, one warehouse yields several sections.
                if (vOld.getCKID().equals(v.getCKID())) {//与上一条同仓库，归入同一分区
                    int cSectionCount = sectionSparseIntArray.get(sectionSparseIntArray.size() - 1);
                    // Section keys are appended as 0, 1, 2 and so on. So the key of the last
                    // section always equals size() - 1, and put() updates that section's count in
                    // place.
                    sectionSparseIntArray.put(sectionSparseIntArray.size() - 1, cSectionCount + 1);
                } else {
                    sectionSparseIntArray.append(sectionSparseIntArray.size(), 1);
                }
            }
            List<GTYW017ItemModel> modelList = v.getDetail();
            for (int j = 0; j < modelList.size(); j++) {
                GTYW017ItemModel model = modelList.get(j);
                String spidKey = "";//商品仓库
                String spphidKey = "";//批号仓库
                String ckSpidKey = "";//商品仓库
                String spspphidKey = "";//商品仓库批号
                String ckxtfpmxbKey = "";//仓库、库位、商品、批号
                spidKey = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                spphidKey = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPPHID().toString();
                ckSpidKey = model.getJHTJDB().getCKID().toString() + model.getJHTJDB().getSPID().toString();
                spspphidKey = model.getJHTJDB().getCKID().toString()
                        + model.getJHTJDB().getSPID().toString()
                        + model.getJHTJDB().getSPPHID().toString();
                ckxtfpmxbKey = model.getJHTJDB().getCKID().toString()
                        + model.getJHTJDB().getKWID().toString()
                        + model.getJHTJDB().getSPID().toString()
                        + model.getJHTJDB().getSPPHID().toString();
                CommodityStock commodityStock = commodityStockHashMap.get(spidKey);//商品库存信息
                // A model is indexed by commodity key only when a commodity stock record exists
                // for that key.
                if (commodityStock != null) {
                    List<GTYW017ItemIndex> tempList = sameSPIDItemMapStock.get(spidKey);
                    if (tempList == null) {
                        tempList = new ArrayList<>();
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        // The section count was just increased for this item detail, so count - 1
                        // is its position inside the section. All models of one detail share this
                        // value and differ only by childPosition.
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                        sameSPIDItemMapStock.put(spidKey, tempList);
                    } else {
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                    }
                }
                BatNumberStock batNumberStock = batNumberStockHashMap.get(spphidKey);//商品对应批次库存信息
                // A model is indexed by batch key only when a batch stock record exists for that
                // key.
                if (batNumberStock != null) {
                    List<GTYW017ItemIndex> tempList = sameSPPHIDItemMapStock.get(spphidKey);
                    if (tempList == null) {
                        tempList = new ArrayList<>();
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                        sameSPPHIDItemMapStock.put(spphidKey, tempList);
                    } else {
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                    }
                }
                XTFPMXB xtfpmxb = null;
                // The key follows the model's own ZDPH flag here. The index list is filled even
                // when no allocation record exists, so every model is indexed under one of the two
                // allocation keys.
                if(model.isZDPH()) {
                    xtfpmxb = XTFPMXBHashMap.get(spspphidKey);//【仓库-商品-批号】分配表数据
                    List<GTYW017ItemIndex> tempList = sameXTFPMXBItemMap.get(spspphidKey);
                    if (tempList == null) {
                        tempList = new ArrayList<>();
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                        sameXTFPMXBItemMap.put(spspphidKey, tempList);
                    } else {
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                    }
                }else{
                    xtfpmxb = XTFPMXBHashMap.get(ckSpidKey);//【仓库-商品】分配表数据
                    List<GTYW017ItemIndex> tempList = sameXTFPMXBItemMap.get(ckSpidKey);
                    if (tempList == null) {
                        tempList = new ArrayList<>();
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                        sameXTFPMXBItemMap.put(ckSpidKey, tempList);
                    } else {
                        GTYW017ItemIndex index = new GTYW017ItemIndex();
                        index.setPosition(i);//上架记录队列索引
                        index.setSection(sectionSparseIntArray.size() - 1);//分区
                        index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                        index.setChildPosition(j);//列表表项索引
                        tempList.add(index);
                    }
                }
                // This index always gets an entry and is the only one that also includes the
                // storage location KWID.
                List<GTYW017ItemIndex> tempList = sameKCItemMap.get(ckxtfpmxbKey);
                if(tempList == null){
                    tempList = new ArrayList<>();
                    GTYW017ItemIndex index = new GTYW017ItemIndex();
                    index.setPosition(i);//上架记录队列索引
                    index.setSection(sectionSparseIntArray.size() - 1);//分区
                    index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                    index.setChildPosition(j);//列表表项索引
                    tempList.add(index);
                    sameKCItemMap.put(ckxtfpmxbKey, tempList);
                }else{
                    GTYW017ItemIndex index = new GTYW017ItemIndex();
                    index.setPosition(i);//上架记录队列索引
                    index.setSection(sectionSparseIntArray.size() - 1);//分区
                    index.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);//分区索引
                    index.setChildPosition(j);//列表表项索引
                    tempList.add(index);
                }
                // WJSL is read after the first pass has subtracted the allocations, so it holds
                // the quantity still open.
                if(xtfpmxb != null) {
                    model.setWJSL(xtfpmxb.getWJSL());//商品待分配数量
                }
                // Same minimum of commodity and batch stock as in the allocation pass, now taken
                // from the reduced stock values.
                long kcsl = 0L;
                if (commodityStock != null && batNumberStock != null) {//商品、批号库存同时存在
                    if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {//商品总库存为最大
                        kcsl = batNumberStock.getKCSL();
                    } else {
                        kcsl = commodityStock.getKCSL();
                    }
                } else if (commodityStock != null) {//仅仅商品总库存
                    kcsl = commodityStock.getKCSL();
                } else if (batNumberStock != null) {//仅仅批号库存
                    kcsl = batNumberStock.getKCSL();
                }
                if (kcsl > model.getJHTJDB().getSL().longValue()) {//库存超过可上架数量
                    kcsl = model.getJHTJDB().getSL().longValue();
                }
                // KJSL is the stock left after allocation, capped by the remaining SL. Unlike the
                // allocation, it is not capped by WJSL or by the request.
                model.setKJSL(kcsl);
                // Only models that received a positive allocation are added to the picked list.
                if(model.getYJSL() > 0L){
                    pickedList.add(model);
                }

            }
        }
    }
}
