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

/**
 * Rows shown to the user live in itemDetailList, grouped by warehouse, and sectionSparseIntArray
 * holds one entry per section. Every insert updates both so the adapters' section lookups stay in
 * step with the rows. Map keys are the toString forms of the ids joined with no separator.
 */
public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * 这个Map集合保存了商品的库存，其中Key使用 CKID拼接SPID 组成
     */
    private Map<String, CommodityStock> commodityStockHashMap = new HashMap<>(16);

    /**
     * 批次的库存 Key为 CKID 和 SPPHID 拼接
     */
    private Map<String, BatNumberStock> batNumberStockHashMap = new HashMap<>(16);

    /**
     * key = CKID 和SPID 拼接
     * key = CKID 和 SPID和SPPHID拼接
     */
    private Map<String, XTFPMXB> XTFPMXBHashMap = new HashMap<>(32);

    /**
     * 保存库位相同的商品Key
     */
    private Map<String, List<GTYW017ItemIndex>> sameKCItemMap = new HashMap<>(16);
    /**
     * 最终需要展示的集合
     */
    private ArrayList<GTYW017ItemDetail> itemDetailList = null;

    /**
     * 展示视图
     */
    RecyclerView recyclerView;

    /**
     * 串行使用
     */
    private GTYW017Adapter otherAdapter;

    /**
     * 手数使用
     */
    private GTYW017ShouShuAdapter shouShuAdapter;

    /**
     * 保存了分区信息
     */
    private SparseIntArray sectionSparseIntArray = new SparseIntArray();

    /**
     * 在原单据页面添加一个新的库位进原单据
     *
     * @param jhtjdb   需要装箱的商品实体类，这里只需要其中 CKID KWID SPID SPPHID SL 这几个字段
     * @param position 点击的商品在列表中的索引
     */
    private void insertOtherKW(JHTJDB jhtjdb, int position) {
        // A position outside the list is ignored. The clicked row only supplies the warehouse
        // check and the section the click falls in.
        if (position < 0 || position >= itemDetailList.size()) {
            return;
        }
        // 这里需要判断所添加的商品是否为相同的仓库

        //点击的位置
        GTYW017ItemDetail clickPositionDetail = itemDetailList.get(position);
        // 判断仓库号是否相同，不同仓库禁止添加
        if (!jhtjdb.getCKID().equals(clickPositionDetail.getCKID())) {
            // Only a bin in the same warehouse as the clicked row can be added. Any other
            // warehouse is dropped without feedback.
            return;
        }

        // 这里判断所添加的批号是否添加过，添加过的不允许重复添加

        // 相同仓库的第一索引
        int firstCkIndex = -1;
        // 相同库位的第一索引
        int firstKwIndex = -1;
        // 相同库位中第一个非置顶的相同商品索引
        int firstSpIndex = -1;
        // 是否存在所添加的批号的标记
        boolean isFindPHMark = false;

        // 相同库位的最后索引
        int lastKwIndex = -1;
        // 相同仓库的最后一条记录
        int lastCkIndex = -1;

        // One pass over the same-warehouse rows records the first and last row of the warehouse,
        // the first and last row of the same bin, and the first non-pinned row of the same product
        // in that bin. All of these are indexes into the list before any insert. CKID, KWID, SPID
        // and SPPHID of the rows and of jhtjdb are dereferenced with equals or toString, so they
        // must be non-null.
        for (int i = 0; i < itemDetailList.size(); i++) {
            GTYW017ItemDetail itemDetail = itemDetailList.get(i);

            if (itemDetail.getCKID().equals(jhtjdb.getCKID())) {

                // 仓库相同
                if (firstCkIndex == -1) {
                    firstCkIndex = i;
                }

                if (itemDetail.getKWID().equals(jhtjdb.getKWID())) {
                    // 库位相同
                    if (firstKwIndex == -1) {
                        firstKwIndex = i;
                    }

                    if (itemDetail.getSPID().equals(jhtjdb.getSPID())) {
                        //存在商品了 还需要看是否存在添加的以非置顶的商品出现
                        if (!itemDetail.isZDPH() && firstSpIndex == -1) {
                            // Pinned rows are skipped here, so a new non-pinned model joins an
                            // existing non-pinned row and never a pinned one.
                            firstSpIndex = i;
                        }

                        // 需要判断所添加的批号是否存在
                        for (GTYW017ItemModel itemModel : itemDetail.getDetail()) {
                            if (itemModel.getJHTJDB().getSPPHID().equals(jhtjdb.getSPPHID())) {
                                //存在批号
                                isFindPHMark = true;
                                break;

                            }
                        }

                        // Stopping here leaves lastKwIndex and lastCkIndex partial. That does not
                        // matter, because a found batch makes the method return before they are
                        // used.
                        if (isFindPHMark) {
                            lastKwIndex = i;
                            // 存在批次了直接 break
                            break;
                        }
                    }
                    // Every row of the same bin also counts as the latest row of the warehouse.
                    lastCkIndex = i;
                    lastKwIndex = i;
                } else {
                    lastCkIndex = i;
                }
            }
        }

        // 已经存在该批号
        if (isFindPHMark) {
            // The batch is already in this bin, so nothing is added. This return comes before
            // setProgressBar, so no progress indicator is left open.
            return;
        }

        // 不存在  添加一个
        setProgressBar("");

        // The keys match the field comments: warehouse+product, warehouse+batch,
        // warehouse+product+batch and warehouse+bin+product+batch. Any lookup may return null.
        // Only the two XTFPMXB entries decide which of the three branches below runs.
        String commodityStockKey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();

        String batNumberStockKey = jhtjdb.getCKID().toString() + jhtjdb.getSPPHID().toString();


        String xtfpmKey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();

        String xtfpmKeyPH = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString() + jhtjdb.getSPPHID().toString();

        String xtfpmKeyKW = jhtjdb.getCKID().toString() + jhtjdb.getKWID().toString() + jhtjdb.getSPID().toString() + jhtjdb.getSPPHID().toString();

        // 这里需要判断 CKID + KWID + SPID + SPPHID CKID + SPID + SPPHID 和 CKID + SPID 组成的Key的集合是否有相同的



        CommodityStock commodityStock = commodityStockHashMap.get(commodityStockKey);
        BatNumberStock batNumberStock = batNumberStockHashMap.get(batNumberStockKey);

        XTFPMXB xtfpmxbKey = XTFPMXBHashMap.get(xtfpmKey);
        XTFPMXB xtfpmxbKeyPH = XTFPMXBHashMap.get(xtfpmKeyPH);

        // 这里需要判断集合是否有Key  如果有的话则设置默认的数量
        List<GTYW017ItemIndex> sameKeyIndexList = sameKCItemMap.get(xtfpmKeyKW);
        // If the same warehouse, bin, product and batch is already indexed, the new entry takes SL
        // from the first model of the first indexed row, replacing the value passed in. This runs
        // before KJSL is computed, so the caps below use the copied SL.
        if (sameKeyIndexList != null) {
            jhtjdb.setSL(itemDetailList.get(sameKeyIndexList.get(0).getPosition()).getDetail().get(0).getJHTJDB().getSL());

        }
        // 获取点击的分区索引
        int sectionIndex;
        // 点击位置所在分区的结束位置，如果是最后一个分区则为整个集合的长度
        int sectionEndSize;

        // Modules 10013 and 10193 use otherAdapter and all others use shouShuAdapter. Both yield
        // sectionEndSize as the last row of the clicked section. Example: with section heads at 0,
        // 5 and 9 and 12 rows, a click at 6 is in section 1, the next head is 9, and the result is
        // 8. A click at 10 gives 12 - 1 = 11.
        if ("10013".equals(UserInfoManager.getInstance().yWMKID()) ||
                "10193".equals(UserInfoManager.getInstance().yWMKID())) {
            // 要加载的视图为 串行
            // 根据位置获取所在的分区
            sectionIndex = otherAdapter.getItemSection(position);

            // 如果sectionIndex + 1 小于sectionSparseIntArray的长度 那么可以获取下一个分区的头索引
            if (sectionIndex + 1 < sectionSparseIntArray.size()) {
                // 后一个section的头索引
                sectionEndSize = otherAdapter.getItemPosition(sectionIndex + 1);
            } else {
                sectionEndSize = itemDetailList.size();
            }
        } else {
            sectionIndex = shouShuAdapter.getItemSection(position);
            if (sectionIndex + 1 < sectionSparseIntArray.size()) {
                // 后一个section的头索引
                sectionEndSize = shouShuAdapter.getItemPosition(sectionIndex + 1);
            } else {
                sectionEndSize = itemDetailList.size();
            }
        }
        // 获取最后一条数据的索引
        sectionEndSize -= 1;

        // 开始判断保存的东西
        if (xtfpmxbKeyPH != null && xtfpmxbKey != null) {
            // 如果都存在的话 那么进行添加
            // 两个item都需要添加到列表中
            GTYW017ItemModel zdItemModel = new GTYW017ItemModel();
            // In this branch both the product-level and the batch-level allocation exist, so two
            // rows are produced. First a model with ZDPH false is placed, then a model with ZDPH
            // true. Every new model starts with YJSL 0.
            zdItemModel.setYJSL(0L);
            // 设置 置顶
            zdItemModel.setZDPH(false);
            // 设置 要装箱的商品
            zdItemModel.setJHTJDB(jhtjdb);
            // 设置 未装箱的商品数量
            zdItemModel.setWJSL(xtfpmxbKey.getWJSL());
            // 这里设置 库位的库存数量
            long kcsl = 0;
            // 是否有一个为空
            if (commodityStock == null || batNumberStock == null) {
                // 判断是否有一个为空
                if (commodityStock != null) {
                    // 设置商品的库存数量
                    kcsl = commodityStock.getKCSL();
                } else if (batNumberStock != null) {
                    // 设置批号的库存数量
                    kcsl = batNumberStock.getKCSL();
                }
            } else {
                // 比较商品的库存数量和批号的库存数量
                kcsl = commodityStock.getKCSL() > batNumberStock.getKCSL() ?
                        batNumberStock.getKCSL() : commodityStock.getKCSL();
            }
            // KJSL is the smaller stock when both stocks exist, whichever exists otherwise, and 0
            // when neither exists. It is never above SL. Example: product stock 50 and batch stock
            // 30 give 20 for SL 20 and 30 for SL 40.
            zdItemModel.setKJSL(kcsl > zdItemModel.getJHTJDB().getSL() ?
                    zdItemModel.getJHTJDB().getSL() : kcsl);

            // 然后判断在列表中的位置
            if (firstKwIndex != -1) {
                // 如果存在 那么看连续必须存在相同的商品项
                if (firstSpIndex != -1) {
                    GTYW017ItemDetail itemDetailSP = itemDetailList.get(firstSpIndex);

                    itemDetailSP.getDetail().add(zdItemModel);
                    // The row's size is kept equal to its model count.
                    itemDetailSP.setSize(itemDetailSP.getDetail().size());

                } else {
                    // 如果不存在 就需要在相同库位的最后一条后面添加一条数据就好了
                    List<GTYW017ItemModel> itemModels = new ArrayList<>();
                    itemModels.add(zdItemModel);
                    GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                    itemDetailSP.setCKID(jhtjdb.getCKID());
                    itemDetailSP.setKWID(jhtjdb.getKWID());
                    itemDetailSP.setSPID(jhtjdb.getSPID());
                    itemDetailSP.setZDPH(false);
                    itemDetailSP.setSize(1);
                    itemDetailSP.setDetail(itemModels);
                    // 如果当前的最后库位是最后一个
                    if (lastKwIndex == itemDetailList.size() - 1) {
                        // 直接添加
                        itemDetailList.add(itemDetailSP);
                    } else {
                        // The new row goes right after the last row of the bin. ArrayList.add at
                        // size() also appends, so both arms place it after lastKwIndex.
                        itemDetailList.add(lastKwIndex + 1, itemDetailSP);
                    }

                }
            } else {
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(zdItemModel);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(false);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);
                // With no row of this warehouse, the row goes right after the clicked section.
                // That is where the new section entry is created further down.
                if (firstCkIndex == -1) {
                    // 不存在相同的库位和仓库
                    // 如果sectionEndSize + 1 = 总Item的size 那么应该把该Item添加到最后
                    // 否则可以添加到 sectionEndSize + 1 的位置
                    if (sectionEndSize + 1 == itemDetailList.size()) {
                        itemDetailList.add(itemDetailSP);
                    } else {
                        itemDetailList.add(sectionEndSize + 1, itemDetailSP);
                    }
                } else {
                    // 不存在相同的库位
                    // 如果最后一个则直接添加
                    if (lastCkIndex == itemDetailList.size() - 1) {
                        itemDetailList.add(itemDetailSP);
                    } else {
                        itemDetailList.add(lastCkIndex + 1, itemDetailSP);
                    }
                }
            }
            // 然后再添加这一条置顶的数据
            GTYW017ItemModel nozdItemModel = new GTYW017ItemModel();
            nozdItemModel.setYJSL(0L);
            // 设置 置顶
            nozdItemModel.setZDPH(true);
            // 设置 要装箱的商品
            nozdItemModel.setJHTJDB(jhtjdb);
            // 设置 未装箱的商品数量
            nozdItemModel.setWJSL(xtfpmxbKeyPH.getWJSL());
            // 这里设置 库位的库存数量
            kcsl = 0;
            // 是否有一个为空
            if (commodityStock == null || batNumberStock == null) {
                // 判断是否有一个为空
                if (commodityStock != null) {
                    // 设置商品的库存数量
                    kcsl = commodityStock.getKCSL();
                } else if (batNumberStock != null) {
                    // 设置批号的库存数量
                    kcsl = batNumberStock.getKCSL();
                }
            } else {
                // 比较商品的库存数量和批号的库存数量
                kcsl = commodityStock.getKCSL() > batNumberStock.getKCSL() ?
                        batNumberStock.getKCSL() : commodityStock.getKCSL();
            }
            nozdItemModel.setKJSL(kcsl > nozdItemModel.getJHTJDB().getSL() ?
                    nozdItemModel.getJHTJDB().getSL() : kcsl);

            // Inserting at firstKwIndex shifts the bin's rows down by one, including the row just
            // placed above. It is done last because firstKwIndex is at or before every index used
            // above, so those indexes were still valid when used.
            if (firstKwIndex != -1) {
                // 如果存在库位 那么就添加这条数据到那个库位的最前面
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(nozdItemModel);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(true);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);
                itemDetailList.add(firstKwIndex, itemDetailSP);
            } else {
                // Without a row of this bin, the model's row has ZDPH false and goes just before
                // the current last element. That element always exists after the insert above.
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(nozdItemModel);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(false);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);

                // 如果不存在 那么就封装一个新的对象过去
                itemDetailList.add(itemDetailList.size() - 1, itemDetailSP);
            }

            // 最后维护一下这个分区
            // 如果没有相同的仓库那么就在点击的分区后面新建一个分区
            if (firstCkIndex == -1) {
                // 说明没有存在该信息 那么就直接添加到索引的下一个位置
                int oldListSize = sectionSparseIntArray.size() - 1;
                // 先在最后添加一个数据 这个数据应该是最后的Item数量
                int oldValues = sectionSparseIntArray.get(oldListSize);
                // A new section is opened right after the clicked one, and later entries are
                // shifted up by one key. Example: {0:3, 1:4, 2:5} with sectionIndex 0 becomes 3:5
                // after the append. The loop then copies 4 into key 2, and key 1 receives 2,
                // giving {0:3, 1:2, 2:4, 3:5}. The new value is the number of rows just added: 2
                // here, 1 in the single-model branches.
                sectionSparseIntArray
                        .append(sectionSparseIntArray.size(),
                                oldValues);
                // 添加到下一个分区
                while (oldListSize > sectionIndex + 1) {
                    //在存在的分区的位置后面添加的话 那么后面所有的分区都要后移一位
                    sectionSparseIntArray
                            .put(oldListSize, sectionSparseIntArray
                                    .get(oldListSize - 1));

                    oldListSize -= 1;
                }
                //添加到列表中指定的分区中
                sectionSparseIntArray
                        .put(sectionIndex + 1, 2);
            } else {
                // 那么使用 +2 的策略
                int oldValues = sectionSparseIntArray.get(firstCkIndex);
                // When the warehouse already has rows, no section is created. The entry keyed by
                // firstCkIndex, a row index from the scan, grows by the two rows added.
                sectionSparseIntArray
                        .put(firstCkIndex, oldValues + 2);
            }

        } else if (xtfpmxbKeyPH != null) {
            // Only the batch-level allocation exists, so one model with ZDPH true is added. When
            // the bin has rows it becomes the bin's first row.
            GTYW017ItemModel itemModelPH = new GTYW017ItemModel();
            itemModelPH.setYJSL(0L);
            // 设置 置顶
            itemModelPH.setZDPH(true);
            // 设置 要装箱的商品
            itemModelPH.setJHTJDB(jhtjdb);
            // 设置 未装箱的商品数量
            itemModelPH.setWJSL(xtfpmxbKeyPH.getWJSL());

            // 这里设置 库位的库存数量
            long kcsl = 0;
            // 是否有一个为空
            if (commodityStock == null || batNumberStock == null) {
                // 判断是否有一个为空
                if (commodityStock != null) {
                    // 设置商品的库存数量
                    kcsl = commodityStock.getKCSL();
                } else if (batNumberStock != null) {
                    // 设置批号的库存数量
                    kcsl = batNumberStock.getKCSL();
                }
            } else {
                // 比较商品的库存数量和批号的库存数量
                kcsl = commodityStock.getKCSL() > batNumberStock.getKCSL() ?
                        batNumberStock.getKCSL() : commodityStock.getKCSL();
            }
            itemModelPH.setKJSL(kcsl > itemModelPH.getJHTJDB().getSL() ?
                    itemModelPH.getJHTJDB().getSL() : kcsl);

            if (firstKwIndex != -1) {
                // 如果存在库位 那么就添加这条数据到那个库位的最前面
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(itemModelPH);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(true);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);
                itemDetailList.add(firstKwIndex, itemDetailSP);
            } else {
                // 如果没有相同的库位
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(itemModelPH);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(false);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);
                itemDetailList.add(itemDetailList.size() - 1, itemDetailSP);
            }

            // One row was added, so a new section starts at 1 and an existing entry grows by 1.
            if (firstCkIndex == -1) {
                // 说明没有这个仓库
                int oldListSize = sectionSparseIntArray.size() - 1;
                // 先在最后添加一个数据 这个数据应该是最后的Item数量
                int oldValues = sectionSparseIntArray.get(oldListSize);
                sectionSparseIntArray
                        .append(sectionSparseIntArray.size(),
                                oldValues);
                // 添加到下一个分区
                while (oldListSize > sectionIndex + 1) {
                    //在存在的分区的位置后面添加的话 那么后面所有的分区都要后移一位
                    sectionSparseIntArray
                            .put(oldListSize, sectionSparseIntArray
                                    .get(oldListSize - 1));

                    oldListSize -= 1;
                }
                //添加到列表中指定的分区中
                sectionSparseIntArray
                        .put(sectionIndex + 1, 1);
            } else {
                // 那么使用 +1 的策略
                int oldValues = sectionSparseIntArray.get(firstCkIndex);
                sectionSparseIntArray
                        .put(firstCkIndex, oldValues + 1);
            }
        } else {
            // 如果批号的Key不存在 创建基于商品的 itemModel
            GTYW017ItemModel nozdItemModel = new GTYW017ItemModel();
            // Only the product-level allocation is used here. The model joins the first non-pinned
            // row of the product in this bin. If there is none, a new row goes after the bin,
            // after the warehouse, or after the clicked section, in the same order as the first
            // branch.
            nozdItemModel.setYJSL(0L);
            // 设置 置顶
            nozdItemModel.setZDPH(false);
            // 设置 要装箱的商品
            nozdItemModel.setJHTJDB(jhtjdb);
            // 设置 未装箱的商品数量
            nozdItemModel.setWJSL(xtfpmxbKey.getWJSL());
            // 这里设置 库位的库存数量
            long kcsl = 0;
            // 是否有一个为空
            if (commodityStock == null || batNumberStock == null) {
                // 判断是否有一个为空
                if (commodityStock != null) {
                    // 设置商品的库存数量
                    kcsl = commodityStock.getKCSL();
                } else if (batNumberStock != null) {
                    // 设置批号的库存数量
                    kcsl = batNumberStock.getKCSL();
                }
            } else {
                // 比较商品的库存数量和批号的库存数量
                kcsl = commodityStock.getKCSL() > batNumberStock.getKCSL() ?
                        batNumberStock.getKCSL() : commodityStock.getKCSL();
            }
            nozdItemModel.setKJSL(kcsl > nozdItemModel.getJHTJDB().getSL() ?
                    nozdItemModel.getJHTJDB().getSL() : kcsl);

            if (firstKwIndex != -1) {
                // 如果存在相同的库位，那么可以简单判断 看是否存在该商品
                if (firstSpIndex != -1) {
                    GTYW017ItemDetail itemDetailSP = itemDetailList.get(firstSpIndex);

                    itemDetailSP.getDetail().add(nozdItemModel);
                    itemDetailSP.setSize(itemDetailSP.getDetail().size());

                } else {
                    // 如果不存在 就需要在相同库位的最后一条后面添加一条数据就好了
                    List<GTYW017ItemModel> itemModels = new ArrayList<>();
                    itemModels.add(nozdItemModel);

                    GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                    itemDetailSP.setCKID(jhtjdb.getCKID());
                    itemDetailSP.setKWID(jhtjdb.getKWID());
                    itemDetailSP.setSPID(jhtjdb.getSPID());
                    itemDetailSP.setZDPH(false);
                    itemDetailSP.setSize(1);
                    itemDetailSP.setDetail(itemModels);
                    // 如果当前的最后库位是最后一个
                    if (lastKwIndex == itemDetailList.size() - 1) {
                        // 直接添加
                        itemDetailList.add(itemDetailSP);
                    } else {
                        // 添加到当前库位的最后一个后面
                        itemDetailList.add(lastKwIndex + 1, itemDetailSP);
                    }

                }

            } else {
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(nozdItemModel);

                GTYW017ItemDetail itemDetailSP = new GTYW017ItemDetail();
                itemDetailSP.setCKID(jhtjdb.getCKID());
                itemDetailSP.setKWID(jhtjdb.getKWID());
                itemDetailSP.setSPID(jhtjdb.getSPID());
                itemDetailSP.setZDPH(false);
                itemDetailSP.setSize(1);
                itemDetailSP.setDetail(itemModels);
                if (firstCkIndex == -1) {
                    // 不存在相同的库位和仓库
                    // 如果sectionEndSize + 1 = 总Item的size 那么应该把该Item添加到最后
                    // 否则可以添加到 sectionEndSize + 1 的位置
                    if (sectionEndSize + 1 == itemDetailList.size()) {
                        itemDetailList.add(itemDetailSP);
                    } else {
                        itemDetailList.add(sectionEndSize + 1, itemDetailSP);
                    }
                } else {
                    // 不存在相同的库位
                    // 如果最后一个则直接添加
                    if (lastCkIndex == itemDetailList.size() - 1) {
                        itemDetailList.add(itemDetailSP);
                    } else {
                        itemDetailList.add(lastCkIndex + 1, itemDetailSP);
                    }
                }
            }
            // 这里需要维护一下最近的分区信息
            // 如果没有相同的仓库那么就在点击的分区后面新建一个分区
            if (firstCkIndex == -1) {
                // 说明没有存在该信息 那么就直接添加到索引的下一个位置
                int oldListSize = sectionSparseIntArray.size() - 1;
                // 先在最后添加一个数据 这个数据应该是最后的Item数量
                int oldValues = sectionSparseIntArray.get(oldListSize);
                sectionSparseIntArray
                        .append(sectionSparseIntArray.size(),
                                oldValues);
                // 添加到下一个分区
                while (oldListSize > sectionIndex + 1) {
                    //在存在的分区的位置后面添加的话 那么后面所有的分区都要后移一位
                    sectionSparseIntArray
                            .put(oldListSize, sectionSparseIntArray
                                    .get(oldListSize - 1));

                    oldListSize -= 1;
                }
                //添加到列表中指定的分区中
                sectionSparseIntArray
                        .put(sectionIndex + 1, 1);
            } else {
                // 那么使用 +1 的策略
                int oldValues = sectionSparseIntArray.get(firstCkIndex);
                sectionSparseIntArray
                        .put(firstCkIndex, oldValues + 1);
            }
        }
        // refreshKeyMap runs only after both the list and sectionSparseIntArray hold their final
        // state for this insert.
        refreshKeyMap();
        // 这里直接刷新
        int rePosition = 0;
        // The scroll target is taken from the indexes before the insert. It is one past the
        // clicked section for a new warehouse, one past the bin's first row when the bin existed,
        // and otherwise one past the warehouse's old last row.
        if (firstCkIndex == -1) {
            // 说明没有该仓库的项，使用分区结束的下一个位置
            rePosition = sectionEndSize + 1;
        } else if (firstKwIndex != -1) {
            rePosition = firstKwIndex + 1;
        } else {
            rePosition = lastCkIndex + 1;
        }
        otherAdapter.notifyDataSetChanged();
        // 然后滚动到刷新的地方
        recyclerView.scrollToPosition(rePosition);

        closeProgress();


    }

}
