package com.ixrirex.firstgrid.activity.gtyw;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.SurfaceHolder;
import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel023;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BrandChooseDialog;
import com.ixrirex.firstgrid.ui.GoodsChooseDialog;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseCommonDialog;
import com.ixrirex.firstgrid.zxing.android.BeepManager;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Outbound scanning screen: patchScan matches scanned goods against itemDetailList, whose rows are
 * grouped into storage-location sections.
 */
public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {


    private BigInteger FPDID;

    /**
     * Checked by the network callbacks before they touch the screen.
     */
    private boolean isActivityAlive = false;
    /**
     * Set to true once a unique code has been recorded against a line.
     */
    private boolean hasUniqueCode = false;

    private GTYW017ShouShuAdapter shouShuAdapter;
    private GTYW017Adapter otherAdapter;
    /**
     * Rows walked by absolute position; each row carries one KWID and its detail lines.
     */
    private ArrayList<GTYW017ItemDetail> itemDetailList = null;

    private BeepManager beepManager;

    private DDB ddb;
    RecyclerView recyclerView;

    /**
     * Its size is taken as the number of sections when bounding a search.
     */
    private SparseIntArray sectionSparseIntArray = new SparseIntArray();


    /**
     * Set to -100 on every path that ends a scan.
     */
    private float progressAnimationTime;



    // Handles a scanned goods barcode for outbound stock: finds the matching line in the selected
    // storage location, checks the quantities and updates the adapters.
    void patchScan(final Map mapParam) {
        GTYW017Adapter.SelectKWItemTag selectKWItem = null;
        // Module ids 10013 and 10193 work through otherAdapter; every other id uses
        // shouShuAdapter. The same split is repeated in the callback.
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())||
                "10193".equals(UserInfoManager.getInstance().yWMKID())
                ) {
            // Without an adapter there is no selected storage location to scan into.
            if (otherAdapter == null) {
                setScanCodeEnable();
                return;
            }
            // While the adapter reports isNotify, the scan is dropped without a request.
            if (otherAdapter.isNotify()) {
                return;
            }
            selectKWItem = otherAdapter.getSelectKWItem();

        } else {
            if (shouShuAdapter == null) {
                setScanCodeEnable();
                return;
            }
            if (shouShuAdapter.isNotify()) {
                return;
            }
            selectKWItem = shouShuAdapter.getSelectKWItem();
        }
        // The server lookup is scoped to the selected storage location.
        mapParam.put("KWID", selectKWItem.getKWID());

        setProgressAnimation();
        // The selection is captured when the request is sent, so the reply is matched against the
        // location selected at scan time.
        GTYW017Adapter.SelectKWItemTag finalSelectKWItem = selectKWItem;
        CRKNet.chuKuShangPingSaoMiaoWithParams(mapParam, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Replies that arrive after the screen is gone are ignored.
                if (!isActivityAlive) {
                    return;
                }
                if (null == data) {
                    beepManager.playWrongMediaPlayer(GTYW017.this);
                    // Every path that finishes the scan writes -100 here, pairing with
                    // setProgressAnimation() above.
                    progressAnimationTime = -100;
                    return;
                }
                final CRKModel023 crkModel023 = (CRKModel023) data;
                final KWSPGLB tempKWAPGLB = crkModel023.getKWSPGLB();
                if (null == tempKWAPGLB) {

                    beepManager.playWrongMediaPlayer(GTYW017.this);
                    progressAnimationTime = -100;
                    // several records matched: let the user choose the brand or the goods and scan again
                    if (crkModel023.getData() != null && (Util.objectTostring(crkModel023.getData().getBusinessType()).equals("1") || Util.objectTostring(crkModel023.getData().getMsg()).equals("匹配到多条记录，请确认品牌"))) {
                        // With no candidates to choose from, only the server message is shown.
                        if (crkModel023.getData().getBrand_arr() != null && crkModel023.getData().getBrand_arr().size() > 0) {
                            BrandChooseDialog brandChooseDialog = new BrandChooseDialog(GTYW017.this, crkModel023.getData().getBrand_arr());
                            brandChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<CRKModel023.DataBean.BrandArrBean>() {
                                @Override
                                public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<CRKModel023.DataBean.BrandArrBean>> array) {
                                    if (array != null && array.size() > 0) {
                                        // The rescan builds a new request from the server's data.
                                        // Only unique_code_type is carried over from the original
                                        // scan, and KWID is added again by patchScan.
                                        Map map = new HashMap<>();
                                        map.put("SPTM", crkModel023.getData().getSPTM());
                                        if (mapParam.get("unique_code_type") != null) {
                                            map.put("unique_code_type", mapParam.get("unique_code_type"));
                                        }

                                        map.put("DDID", ddb.getGUID());
                                        map.put("DDLX", ddb.getDDLX());
                                        map.put("FPDID", FPDID);
                                        // Optional fields are sent only when the server returned
                                        // them.
                                        if (!TextUtils.isEmpty(crkModel023.getData().getSPBH())) {
                                            map.put("SPBH", crkModel023.getData().getSPBH());
                                        }
                                        if (!TextUtils.isEmpty(crkModel023.getData().getSPPH())) {
                                            map.put("SPPH", crkModel023.getData().getSPPH());
                                        }
                                        if (crkModel023.getData().getSCRQ() != null) {
                                            map.put("SCRQ", crkModel023.getData().getSCRQ());
                                        }
                                        if (crkModel023.getData().getYXQZ() != null) {
                                            map.put("YXQZ", crkModel023.getData().getYXQZ());
                                        }
                                        map.put("SL", crkModel023.getData().getSL());

                                        // Only the first chosen entry is used.
                                        map.put("SPPPID", array.get(0).getDataBean().getSPPPID());
                                        // The recursive call checks the adapter again and reads
                                        // the location selected at that moment.
                                        patchScan(map);
                                    }

                                }
                            });
                            brandChooseDialog.show();

                        } else {
                            if (!TextUtils.isEmpty(crkModel023.getMsg())) {
                                ToastUtil.showToast(crkModel023.getMsg());

                            }
                        }
                    } else if (crkModel023.getData() != null && (Util.objectTostring(crkModel023.getData().getBusinessType()).equals("2") || Util.objectTostring(crkModel023.getData().getMsg()).equals("匹配到多条记录，请确认商品"))) {
                        if (crkModel023.getData().getBrand_arr() != null && crkModel023.getData().getBrand_arr().size() > 0) {
                            GoodsChooseDialog goodsChooseDialog = new GoodsChooseDialog(GTYW017.this, crkModel023.getData().getBrand_arr());
                            goodsChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<CRKModel023.DataBean.BrandArrBean>() {
                                @Override
                                public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<CRKModel023.DataBean.BrandArrBean>> array) {
                                    if (array != null && array.size() > 0) {

                                        Map map = new HashMap<>();
                                        map.put("SPTM", crkModel023.getData().getSPTM());
                                        if (mapParam.get("unique_code_type") != null) {
                                            map.put("unique_code_type", mapParam.get("unique_code_type"));
                                        }
                                        map.put("DDID", ddb.getGUID());
                                        map.put("DDLX", ddb.getDDLX());
                                        map.put("FPDID", FPDID);
                                        // Here SPBH comes from the chosen entry, not from the
                                        // server data. SPID and SPPPID are sent only when the
                                        // entry has them.
                                        map.put("SPBH", array.get(0).getDataBean().getSPBH());
                                        if (array.get(0).getDataBean().getSPID() != null) {
                                            map.put("SPID", array.get(0).getDataBean().getSPID());
                                        }
                                        if (!TextUtils.isEmpty(crkModel023.getData().getSPPH())) {
                                            map.put("SPPH", crkModel023.getData().getSPPH());
                                        }
                                        if (crkModel023.getData().getSCRQ() != null) {
                                            map.put("SCRQ", crkModel023.getData().getSCRQ());
                                        }

                                        if (crkModel023.getData().getYXQZ() != null) {
                                            map.put("YXQZ", crkModel023.getData().getYXQZ());
                                        }
                                        map.put("SL", crkModel023.getData().getSL());
                                        if (array.get(0).getDataBean().getSPPPID() != null) {
                                            map.put("SPPPID", array.get(0).getDataBean().getSPPPID());
                                        }
                                        patchScan(map);

                                    }
                                }
                            });
                            goodsChooseDialog.show();

                        } else {
                            if (!TextUtils.isEmpty(crkModel023.getMsg())) {
                                ToastUtil.showToast(crkModel023.getMsg());

                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(crkModel023.getMsg())) {
                            ToastUtil.showToast(crkModel023.getMsg());

                        }
                    }

                    return;
                }


                // The match against the rows runs on the thread pool; toasts and the scroll go
                // through runOnUiThread.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // a unique code may only be scanned once
                        if (tempKWAPGLB.getUnique_code() != null && "10013".equals(UserInfoManager.getInstance().yWMKID())) {
                            for (Iterator<GTYW017ItemDetail> iterator = itemDetailList.iterator(); iterator.hasNext(); ) {
                                GTYW017ItemDetail itemDetail = iterator.next();

                                for (GTYW017ItemModel tempGTYW017ItemModel:itemDetail.getDetail()) {

                                    if(tempGTYW017ItemModel.getUniqueCodeList()!=null&&tempGTYW017ItemModel.getUniqueCodeList().size()>0) {

                                        for (KWSPGLB.UniqueCodeBean uniqueCodeBean : tempGTYW017ItemModel.getUniqueCodeList()) {
                                            // The duplicate check walks every row in
                                            // itemDetailList, not only the selected storage
                                            // location. A code recorded under another location
                                            // still rejects the scan.
                                            if (uniqueCodeBean.getCodeId().equals(tempKWAPGLB.getUnique_code().getCodeId())) {
                                                beepManager.playWrongMediaPlayer(GTYW017.this);
                                                GTYW017.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.showToast(R.string.only_one_barcode_exist_notice);
                                                        progressAnimationTime = -100;
                                                    }
                                                });
                                                // Returns from run() with no counters changed.
                                                return;
                                            }
                                        }
                                    }
                                }

                            }
                        }


                        int section = finalSelectKWItem.getSection();
                        int position = finalSelectKWItem.getPosition();
                        // A selected position outside the list rejects the scan.
                        if (position < 0 || position >= itemDetailList.size()) {
                            beepManager.playWrongMediaPlayer(GTYW017.this);
                            progressAnimationTime = -100;
                            return;
                        }

                        // the selected storage location ends where the next section starts
                        int nextSection = section + 1;
                        int nextPosition = 0;

                        // The section count bounds the search. For the last section it runs to the
                        // end of the list; otherwise it stops where the next section begins. If
                        // getItemPosition(2) returns 7, a selection at position 3 searches rows 3
                        // to 6.
                        if (nextSection < sectionSparseIntArray.size()) {
                            if ("10013".equals(UserInfoManager.getInstance().yWMKID()) ||
                                    "10193".equals(UserInfoManager.getInstance().yWMKID())
                                    ) {
                                nextPosition = otherAdapter.getItemPosition(nextSection);
                            } else {
                                nextPosition = shouShuAdapter.getItemPosition(nextSection);
                            }

                        } else {
                            nextPosition = itemDetailList.size();
                        }

                        boolean haskw = false;
                        boolean hasSP = false;
                        int finalPosition = 0;
                        int finalSectionPosition = 0;
                        GTYW017ItemModel model = null;
                        GTYW017ItemModel tempGTYW017ItemModel = null;
                        // look for a line with the scanned goods and batch that still has enough quantity
                        for (int i = position; i < nextPosition; i++) {

                            GTYW017ItemDetail tempGTYW017ItemDetail = itemDetailList.get(i);
                            // The scan stops at the first row whose KWID differs from the selected
                            // location, even if nextPosition is further on.
                            if (!tempGTYW017ItemDetail.getKWID().equals(finalSelectKWItem.getKWID())) {
                                break;
                            }
                            for (int in = 0; in < tempGTYW017ItemDetail.getDetail().size(); in++) {
                                model = tempGTYW017ItemDetail.getDetail().get(in);
                                // A line matches only when both the goods (SPID) and the batch
                                // (SPPHID) are equal.
                                if (model.getJHTJDB().getSPID().equals(tempKWAPGLB.getSPID()) && model.getJHTJDB().getSPPHID().equals(tempKWAPGLB.getSPPHID())) {
                                    // haskw is set on any goods and batch match, even one without
                                    // enough quantity. This separates "not in this order" from
                                    // "not enough left" further down.
                                    haskw = true;

                                    if (tempKWAPGLB.getUnique_code() != null && "10013".equals(UserInfoManager.getInstance().yWMKID())) {

                                        // A unique-code scan always counts as one piece, whatever
                                        // SL the server sent.
                                        if (1L > model.getJHTJDB().getSL().longValue()) {
                                            // tempGTYW017ItemModel ends up as the last matching
                                            // line that fell short. The error branch below picks
                                            // its message from that line alone.
                                            tempGTYW017ItemModel = model;
                                            continue;
                                        }

                                        // The room left on a line is the smaller of KJSL and WJSL.
                                        // With KJSL 5, WJSL 3 and a scanned SL of 4, the room is
                                        // 3, so this line is skipped and remembered in
                                        // tempGTYW017ItemModel.
                                        if (1L > (model.getKJSL() > model.getWJSL() ? model.getWJSL() : model.getKJSL())) {
                                            tempGTYW017ItemModel = model;
                                            continue;

                                        }

                                    } else {

                                        if (tempKWAPGLB.getSL().longValue() > model.getJHTJDB().getSL().longValue() ) {
                                            tempGTYW017ItemModel = model;
                                            continue;

                                        }
                                        if (tempKWAPGLB.getSL().longValue() > (model.getKJSL() > model.getWJSL() ? model.getWJSL() : model.getKJSL())) {
                                            tempGTYW017ItemModel = model;
                                            continue;

                                        }
                                    }


                                    finalPosition = i;
                                    finalSectionPosition = in;
                                    tempGTYW017ItemModel = model;
                                    hasSP = true;

                                    // The first line that can take the whole quantity wins; the
                                    // break below hasSP ends the outer loop too.
                                    break;
                                }

                            }

                            if (hasSP) {

                                break;
                            }


                        }

                        // This also covers an empty search range, where nextPosition is not past
                        // position.
                        if (!haskw) {
                            beepManager.playWrongMediaPlayer(GTYW017.this);
                            GTYW017.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(R.string.gaishangpingbingbuzaibencijianhuodannei);
                                    progressAnimationTime = -100;
                                }
                            });
                            return;
                        }

                        if (hasSP) {


                            beepManager.playRightMediaPlayer(GTYW017.this);
                            // The server's SL is the quantity for an ordinary scan.
                            long yijiaoshuliang = tempKWAPGLB.getSL().longValue();
                            if (tempKWAPGLB.getUnique_code() != null && "10013".equals(UserInfoManager.getInstance().yWMKID())) {
                                if(model.getUniqueCodeList()==null){
                                    model.setUniqueCodeList(new ArrayList<KWSPGLB.UniqueCodeBean>());
                                }
                                    // Recording the code here is what makes a later scan of the
                                    // same code fail the duplicate check above.
                                    model.getUniqueCodeList().add(tempKWAPGLB.getUnique_code());
                                    hasUniqueCode = true;
                                yijiaoshuliang = 1;
                            }
                            // All four counters move by the same amount. From YJSL 0, KJSL 6, WJSL
                            // 4 and SL 10, a scan of 3 gives YJSL 3, KJSL 3, WJSL 1 and SL 7.
                            model.setYJSL(model.getYJSL() + yijiaoshuliang);
                            model.setKJSL(model.getKJSL() - yijiaoshuliang);
                                            model.setWJSL(model.getWJSL() - yijiaoshuliang);
                            model.getJHTJDB().setSL(model.getJHTJDB().getSL().subtract(BigInteger.valueOf(yijiaoshuliang)));


                            if ("10013".equals(UserInfoManager.getInstance().yWMKID())||"10193".equals(UserInfoManager.getInstance().yWMKID())) {

                                // ZDPH lines redraw the whole row and pass the negative change to
                                // notifyOtherItemChanged; other lines update one child by row and
                                // child index.
                                if (model.isZDPH()) {
                                    int finalPosition1 = finalPosition;
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            otherAdapter.notifyItemChanged(finalPosition1);
                                        }
                                    });

                                    otherAdapter.notifyOtherItemChanged(finalPosition, model, 0 - yijiaoshuliang);
                                } else {

                                    otherAdapter.notifyChildItemDataChanged(null, finalPosition, finalSectionPosition, model, 0 - yijiaoshuliang);

                                }


                            } else {

                                if (model.isZDPH()) {
                                    int finalPosition1 = finalPosition;
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            shouShuAdapter.notifyItemChanged(finalPosition1);
                                        }
                                    });
                                    shouShuAdapter.notifyOtherItemChanged(finalPosition, model, 0 - yijiaoshuliang);
                                } else {

                                    shouShuAdapter.notifyChildItemDataChanged(null, finalPosition, finalSectionPosition, model, 0 - yijiaoshuliang);


                                }


                            }
                            // Scrolls to the row that took the scan.
                            int finalPosition1 = finalPosition;
                            GTYW017.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.scrollToPosition(finalPosition1);
                                }
                            });


                        } else {
                            // the goods was found but no line could take the quantity
                            if (tempKWAPGLB.getUnique_code()!=null&&"10013".equals(UserInfoManager.getInstance().yWMKID())) {

                                // These checks run in the same order as in the search loop. A plan
                                // quantity below the scan gives the first message; too little room
                                // in KJSL or WJSL gives the second.
                                if (1L > tempGTYW017ItemModel.getJHTJDB().getSL().longValue()) {
                                    beepManager.playWrongMediaPlayer(GTYW017.this);
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(R.string.gaisahngpingkucunshuliangbuzu);
                                            progressAnimationTime = -100;
                                        }
                                    });
                                    return;
                                }
                                if (1L > (tempGTYW017ItemModel.getKJSL() > tempGTYW017ItemModel.getWJSL() ? tempGTYW017ItemModel.getWJSL() : tempGTYW017ItemModel.getKJSL())) {
                                    beepManager.playWrongMediaPlayer(GTYW017.this);
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(R.string.gaishangpingshuliangyiman);
                                            progressAnimationTime = -100;
                                        }
                                    });
                                    return;
                                }
                            } else {
                                // Same two checks for an ordinary scan, comparing against the
                                // scanned SL instead of one.
                                if (tempKWAPGLB.getSL().longValue() > tempGTYW017ItemModel.getJHTJDB().getSL().longValue()) {
                                    beepManager.playWrongMediaPlayer(GTYW017.this);
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(R.string.gaisahngpingkucunshuliangbuzu);
                                            progressAnimationTime = -100;
                                        }
                                    });
                                    return;
                                }

                                if (tempKWAPGLB.getSL().longValue() > (tempGTYW017ItemModel.getKJSL() > tempGTYW017ItemModel.getWJSL() ? tempGTYW017ItemModel.getWJSL() : tempGTYW017ItemModel.getKJSL())) {
                                    beepManager.playWrongMediaPlayer(GTYW017.this);
                                    GTYW017.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(R.string.gaishangpingshuliangyiman);
                                            progressAnimationTime = -100;
                                        }
                                    });
                                    return;
                                }

                            }

                        }
                        // Reached only after a line took the scan.
                        progressAnimationTime = -100;
                    }
                });


            }


            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) {
                    return;
                }
                // A failed request plays the error tone but shows no message.
                beepManager.playWrongMediaPlayer(GTYW017.this);
                progressAnimationTime = -100;
            }
        });


    }


}
