package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.SurfaceHolder;
import com.ixrirex.firstgrid.commontools.CodeAnalyseUtil;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.zxing.android.BeepManager;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {

    RecyclerView                           recyclerView;
    private GTYW017ShouShuAdapter          shouShuAdapter;
    private GTYW017Adapter                 otherAdapter;

    //扫码使用的对象
    private DDB                            ddb;
    private BeepManager beepManager;
    private Map<String, Object>            mapParamCangku;
    /**
     * Sent as FPDID with every scan request.
     */
    private BigInteger                     FPDID;
    // 扫码使用
    Map<String, String>                    mScanSettings     = null;

    /**
     * When true, scanned codes are parsed as short codes.
     */
    private boolean                        bolInputModel;

    //手输扫码时下拉输入框
    FGEditText                             editCode;
    private boolean                        isUniqueCodeEnable  = false;
    private boolean                        hasUniqueCode = false;


    //存储商品库存的HashMap,<仓库+商品>
    private Map<String, CommodityStock>           commodityStockHashMap   = new HashMap<>(16);

    //存储相同商品的索引列表,<仓库+商品>
    private Map<String, List<GTYW017ItemIndex>>   sameSPIDItemMapStock    = new HashMap<>(16);

    //存储批次库存的HashMap,<仓库+商品批次>
    private Map<String, BatNumberStock>           batNumberStockHashMap   = new HashMap<>(16);

    //存储相同批次的索引列表,<仓库+商品批次>
    private Map<String, List<GTYW017ItemIndex>>   sameSPPHIDItemMapStock  = new HashMap<>(16);

    //存储XTFPMXB的HashMap,<仓库+商品+商品批次>
    private Map<String, XTFPMXB>                  XTFPMXBHashMap          = new HashMap<>(32);

    //存储XTFPMXB对应的索引列表
    private Map<String, List<GTYW017ItemIndex>>   sameXTFPMXBItemMap      = new HashMap<>(32);

    //存储相同库存的索引列表,<仓库+库位+商品+商品批次>
    private Map<String, List<GTYW017ItemIndex>>   sameKCItemMap           = new HashMap<>(16);

    //明细分组列表
    private ArrayList<GTYW017ItemDetail>   itemDetailList          = null;

    //展开列表项位置信息缓存
    private SparseIntArray sectionSparseIntArray = new SparseIntArray();

    private CodeAnalyseUtil codeAnalyseUtil          = new CodeAnalyseUtil();

    /**
     * 根据明细列表重建各缓存的索引列表
     */
    private void refreshKeyMap() {
        // The loop below only appends to these index lists, so they are cleared first. Without
        // this, each rebuild would add a second entry for every row.
        sameSPIDItemMapStock.clear();
        sameSPPHIDItemMapStock.clear();
        sameXTFPMXBItemMap.clear();
        sameKCItemMap.clear();

        String refKey;            //列表索引KEY
        GTYW017ItemModel itemModel;

        String  refKeySameSPIDItemMapStock;  //同一商品缓存
        String  refKeySameSPPHIDItemMapStock;//同一批号缓存
        String  refKeySameXTFPMXBItemMap;    //同批次同商品缓存-XTFPMXB信息
        String  refKeySameKCItemMap;         //同商品同批次同库位缓存

        XTFPMXB xtfpmxb;

        List<GTYW017ItemIndex> listIndex;

        // itemDetailList starts as null and must be loaded before this method is called.
        for(int sectionPosition = 0; sectionPosition < itemDetailList.size(); sectionPosition ++) {
            List<GTYW017ItemModel> list = itemDetailList.get(sectionPosition).getDetail();

            for(int childPosition = 0; childPosition < list.size(); childPosition ++) {
                itemModel                    = list.get(childPosition);

                // Keys join the ID strings with no separator. Any code that reads these maps must
                // build its key exactly the same way, in the same field order.
                refKey                       = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPID().toString();
                refKeySameSPIDItemMapStock   = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPID().toString();
                refKeySameSPPHIDItemMapStock = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPPHID().toString();
                refKeySameXTFPMXBItemMap     = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPID().toString()
                        + itemModel.getJHTJDB().getSPPHID().toString();
                refKeySameKCItemMap          = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getKWID().toString()
                        + itemModel.getJHTJDB().getSPID().toString() + itemModel.getJHTJDB().getSPPHID().toString();


                //<仓库+商品>
                if(commodityStockHashMap.get(refKey) != null) {
                    if(sameSPIDItemMapStock.get(refKey) == null) {
                        listIndex = new ArrayList<>();
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        // Section and section position come from the last entry of
                        // sectionSparseIntArray, not from the loop counters, so every row in one
                        // pass gets the same pair. For example, 3 entries whose last value is 7
                        // give section 2 and sectionPosition 6. An empty array gives -1 for both.
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                        sameSPIDItemMapStock.put(refKey, listIndex);
                    } else {
                        listIndex = sameSPIDItemMapStock.get(refKey);
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                    }
                }

                //<仓库+商品批号>
                if(batNumberStockHashMap.get(refKeySameSPPHIDItemMapStock) != null) {
                    if(sameSPPHIDItemMapStock.get(refKeySameSPPHIDItemMapStock) == null) {
                        listIndex = new ArrayList<>();
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                        sameSPPHIDItemMapStock.put(refKeySameSPPHIDItemMapStock, listIndex);
                    } else {
                        listIndex = sameSPPHIDItemMapStock.get(refKeySameSPPHIDItemMapStock);
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                    }
                }

                // ZDPH rows are grouped by warehouse+product+batch. Other rows are grouped by
                // warehouse+product only, so every non-ZDPH row of one product shares a single
                // list.
                if(itemModel.isZDPH()) {
                    //<仓库+商品+批次>
                    xtfpmxb = XTFPMXBHashMap.get(refKeySameXTFPMXBItemMap);

                    if(sameXTFPMXBItemMap.get(refKeySameXTFPMXBItemMap) == null) {
                        listIndex = new ArrayList<>();
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                        sameXTFPMXBItemMap.put(refKeySameXTFPMXBItemMap, listIndex);
                    } else {
                        listIndex = sameXTFPMXBItemMap.get(refKeySameXTFPMXBItemMap);
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                    }
                } else {
                    //<仓库+商品>
                    xtfpmxb = XTFPMXBHashMap.get(refKeySameSPIDItemMapStock);

                    if(sameXTFPMXBItemMap.get(refKeySameSPIDItemMapStock) == null) {
                        listIndex = new ArrayList<>();
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                        sameXTFPMXBItemMap.put(refKeySameSPIDItemMapStock, listIndex);
                    } else {
                        listIndex = sameXTFPMXBItemMap.get(refKeySameSPIDItemMapStock);
                        GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                        indexEntity.setPosition(sectionPosition);
                        indexEntity.setSection(sectionSparseIntArray.size() - 1);
                        indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        indexEntity.setChildPosition(childPosition);
                        listIndex.add(indexEntity);
                    }
                }

                //<仓库+库位+商品+批号>
                if(sameKCItemMap.get(refKeySameKCItemMap) == null) {
                    listIndex = new ArrayList<>();
                    GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                    indexEntity.setPosition(sectionPosition);
                    indexEntity.setSection(sectionSparseIntArray.size() - 1);
                    indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                    indexEntity.setChildPosition(childPosition);
                    listIndex.add(indexEntity);
                    sameKCItemMap.put(refKeySameKCItemMap, listIndex);
                } else {
                    listIndex = sameKCItemMap.get(refKeySameKCItemMap);
                    GTYW017ItemIndex indexEntity = new GTYW017ItemIndex();
                    indexEntity.setPosition(sectionPosition);
                    indexEntity.setSection(sectionSparseIntArray.size() - 1);
                    indexEntity.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                    indexEntity.setChildPosition(childPosition);
                    listIndex.add(indexEntity);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            int position = 0;
            if (data != null) {
                position = data.getIntExtra("result", 0);
                // The returned index is converted to an adapter position. Modules 10013 and 10193
                // use otherAdapter; all others use shouShuAdapter. A missing extra is treated as
                // index 0.
                position = "10013".equals(UserInfoManager.getInstance().yWMKID()) || "10193".equals(UserInfoManager.getInstance().yWMKID())
                        ? otherAdapter.getItemPosition(position) : shouShuAdapter.getItemPosition(position);

                recyclerView.scrollToPosition(position);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                JHTJDB jhtjdb = (JHTJDB) data.getSerializableExtra("JHTJDB");
                // If the "position" extra is missing, -1 is passed on to insertOtherKW.
                int position = data.getIntExtra("position", -1);
                if (jhtjdb != null) {
                    insertOtherKW(jhtjdb, position);
                }
            }
        } else if (requestCode == 1218 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<UniqueCodeRecord> result = (ArrayList<UniqueCodeRecord>) data.getSerializableExtra(
                        "result");
                // Only a non-empty list counts as having unique codes. A null or empty result
                // clears the flag.
                hasUniqueCode = result != null && result.size() > 0;
                refreshUniqueCode(result);
            } else {
                // A result without data still refreshes the view, with null, so the old unique
                // codes are cleared.
                hasUniqueCode = false;
                refreshUniqueCode(null);
            }
        } else if (requestCode==1024&&resultCode==RESULT_OK){
            if (data!=null){
                String ckid = data.getStringExtra("CKID");
                String kwid = data.getStringExtra("KWID");
                String spid = data.getStringExtra("SPID");
                String spphid = data.getStringExtra("SPPHID");
                boolean zdph = data.getBooleanExtra("ZDPH",false);

                // This is null when the "data" extra is absent, and it is stored as null in that
                // case.
                ArrayList<String> stringArrayListExtra = (ArrayList<String>) data.getSerializableExtra("data");
                for (int z=0;z<itemDetailList.size();z++){
                    //寻找对应的编码
                    if ( !Util.objectTostring(ckid).equals(Util.objectTostring(itemDetailList.get(z).getCKID()))||
                            !Util.objectTostring(kwid).equals(Util.objectTostring(itemDetailList.get(z).getKWID()))||
                            !Util.objectTostring(spid).equals(Util.objectTostring(itemDetailList.get(z).getSPID()))||
                            zdph != itemDetailList.get(z).isZDPH()){
                        continue;
                    }
                    //只处理第一个批号相同的明细
                    for (GTYW017ItemModel itemModel : itemDetailList.get(z).getDetail()) {
                        if (Util.objectTostring(spphid).equals(Util.objectTostring(itemModel.getJHTJDB().getSPPHID()))){
                            if (zdph){
                                itemModel.getJHTJDB().setSterilization_number_zdph(stringArrayListExtra);
                            }else {
                                itemModel.getJHTJDB().setSterilization_number_wzdph(stringArrayListExtra);
                            }
                            if ("10013".equals(UserInfoManager.getInstance().yWMKID())||"10193".equals(UserInfoManager.getInstance().yWMKID())){
                                if (otherAdapter!=null){
                                    // The group index z is used as the adapter position.
                                    otherAdapter.notifyItemChanged(z);
                                }
                            }else {
                                if (shouShuAdapter!=null){
                                    shouShuAdapter.notifyItemChanged(z);
                                }
                            }
                            break;
                        }
                    }
                }

            }
        }
    }
    private void scanCodeForAPI(String strCode) {
        boolean isShortCode = false;

        Log.e("GTYW17", "scanCodeForAPI: "+strCode);
        // After these steps and the two below, the code holds no control characters or spaces. For
        // example, " 0123\r\n" becomes "0123".
        strCode= strCode.replace("\r\n","").replace("\n","").replace("\r\t","").replace("\t","").replace("\r","");
        strCode=strCode.replaceAll("\\p{C}","");
        strCode=strCode.replace(" ","");

        // Codes typed by hand, or entered through an enabled input box while scan settings exist,
        // are parsed as short codes.
        if(bolInputModel || (editCode.isEnabled() && mScanSettings != null)) {     //手工输入状态 或是有PDA隐藏输入框
            isShortCode = true;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        // The warehouse parameters are reset on every scan, before any early return.
        mapParamCangku = new HashMap<>();

        // In unique-code mode the cleaned code is sent as-is, without parsing, and is tagged with
        // unique_code_type "1".
        if ( isUniqueCodeEnable) {
            ArrayList<String> listSmCodeTMStr = new ArrayList<>();
            listSmCodeTMStr.add(strCode);
            paramsMap.put("SPTM", listSmCodeTMStr);
            paramsMap.put("unique_code_type", "1");

        } else {
            //扫码解析工具类,解析条码
            CodeAnalyseUtil.Status status = codeAnalyseUtil.codeAnalyse(strCode, isShortCode);
            // A failed parse re-enables scanning without the error sound. The branches below play
            // it.
            if (!status.isOk()) {
                setScanCodeEnable();
                return;
            }

            if (status.getCodeType() == CodeAnalyseUtil.CodeType.ERROR) {
                setScanCodeEnable();
                beepManager.playWrongMediaPlayer(this);
                return;
            } else if (status.getCodeType() == CodeAnalyseUtil.CodeType.KWBM) {
                if (status.getResult()!=null&&status.getResult().size()!=0) {
                    NetmapParam((String) status.getResult().get(0));
                }
                setScanCodeEnable();
                beepManager.playWrongMediaPlayer(this);
                return;
            }
            // A parse that succeeds with no result is rejected the same way as an error code.
            if (status.getResult() == null || status.getResult().size() == 0) {
                setScanCodeEnable();
                beepManager.playWrongMediaPlayer(this);
                return;
            } else {
                paramsMap.put("SPTM", status.getResult());
            }
        }

        //传参
        paramsMap.put("DDID", ddb.getGUID());
        paramsMap.put("DDLX", ddb.getDDLX());
        paramsMap.put("FPDID", FPDID);
        // The parser's HIBC and UCC state is reset only on the path that reaches patchScan. The
        // early returns above leave it as it is.
        codeAnalyseUtil.setHIBCObjectNull();
        codeAnalyseUtil.setUCCCodeNull();

        patchScan(paramsMap);
    }
}
