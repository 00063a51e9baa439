package com.ixrirex.firstgrid.activity.gtyw;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.ProgressBar;
import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.im.api.DDNet;
import com.ixrirex.firstgrid.model.CRKModel006;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {
    RecyclerView recyclerView;
    FGEditText editCode;//输入扫码框
    ProgressBar pgbScanProgress;//扫码状态指示器

    private DDB ddb;
    private GTYW017ShouShuAdapter shouShuAdapter;// 手术数据适配器
    private GTYW017Adapter otherAdapter;// 其它业务模块适配器

    private ArrayList<GTYW017ItemDetail> selectedYPTList = null;
    private boolean isActivityAlive = false;//页面是否存活状态
    private Map<String, Object> mapParamCangku;//扫码上传参数

    private Handler handlerProgressSacnStautsAnimationmer;//扫码状态指示器动画
    private Runnable runnableProgressSacnStautsAnimationmer = new Runnable() {
        @Override
        public void run() {
            if (!bolStopOfHandlerProgressSacn) {
                progressAnimation();
                // Reposts itself with no delay, so one animation step runs on every pass of the
                // message loop until the stop flag is set.
                handlerProgressSacnStautsAnimationmer.postDelayed(this, 0);
            }
        }
    };

    private boolean bolStopOfHandlerProgressSacn;//扫码状态指示器停止标记
    private float progressAnimationTime;//扫码状态指示器时间基数

    private ArrayList<GTYW017ItemDetail> itemDetailList = null;//扫描 列表数据

    //是否正在发送订单操作，防止重复发送
    public boolean isSendingAction = false;




    /**
     * 更新当前扫码的数据信息
     */
    public void NetmapParam(final String strCode) {
        // 取得当前选中位置
        GTYW017Adapter.SelectKWItemTag selectKWItemTag = null;
        // Modules 10013 and 10193 use otherAdapter; every other module uses shouShuAdapter. The
        // same split is repeated when the selection is updated.
        if ("10013".equals(UserInfoManager.getInstance().yWMKID()) ||
                "10193".equals(UserInfoManager.getInstance().yWMKID())) {
            if (otherAdapter == null) {
                setScanCodeEnable();
                return;
            } else {
                // While the adapter is notifying, the scan is dropped without re-enabling
                // scanning.
                if (otherAdapter.isNotify()) return;
                selectKWItemTag = otherAdapter.getSelectKWItem();
            }
        } else {
            if (shouShuAdapter == null) {
                setScanCodeEnable();
                return;
            } else {
                if (shouShuAdapter.isNotify()) return;
                selectKWItemTag = shouShuAdapter.getSelectKWItem();
            }
        }

        keyGuid = strCode;

        if (strCode.startsWith("FG")) {
            try {
                // Everything after the first six characters is parsed as JSON. Only JSONException
                // is caught; on malformed JSON keyGuid keeps the whole scanned code set above.
                String jsonStr = strCode.substring(6);
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.isNull("GUID")) {
                    keyGuid = "";
                } else {
                    keyGuid = jsonObject.getString("GUID");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("ResultData", strCode + "****" + ddb.getGUID() + "****" + keyGuid);
            mapParamCangku.put("DDID", ddb.getGUID());
            mapParamCangku.put("KWID", keyGuid);
            mapParamCangku.put("CKRK", 0);
        } else {
            mapParamCangku.put("DDID", ddb.getGUID());
            mapParamCangku.put("KWID", keyGuid);
            mapParamCangku.put("CKRK", 0);
        }

        final GTYW017Adapter.SelectKWItemTag finalSelectKWItemTag = selectKWItemTag;
        CRKNet.chuKuCangkuSaoMiaoWithParams(mapParamCangku, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The page may have closed before the response arrives; its views and lists are
                // not touched then.
                if (!isActivityAlive) return;
                if (result instanceof CRKModel006) {
                    CRKModel006 cRKModel006 = (CRKModel006) result;
                    if (cRKModel006 == null || cRKModel006.getJHTJDB() == null || cRKModel006.getJHTJDB().size() == 0) {
                        // Setting the time base to -100 ends the wait: progressAnimation adds 0.01
                        // per pass, so it takes about 10040 passes to exceed 0.4 again, and the
                        // bar is free to finish. From 80 it reaches 100 in 10 more steps of 2,
                        // which re-enables scanning.
                        progressAnimationTime = -100;
                        return;
                    }
                    boolean bolFind = false;
                    int position = 0;
                    // The first JHTJDB entry that matches a row wins. Entries without PHXQ match
                    // by KWID only; entries with PHXQ need both CKID and KWID to match. The inner
                    // break only leaves the row loop, so a later PHXQ entry that also matches
                    // moves position to its row.
                    for (JHTJDB jhtjdb : cRKModel006.getJHTJDB()) {
                        if (jhtjdb.getPHXQ() == null || jhtjdb.getPHXQ().size() <= 0) {
                            for (int i = 0; i < itemDetailList.size(); i++) {
                                if (jhtjdb.getKWID().equals(itemDetailList.get(i).getKWID())) {
                                    position = i;
                                    bolFind = true;
                                    break;
                                }
                            }
                        } else {
                            for (int j = 0; j < jhtjdb.getPHXQ().size(); j++) {
                                for (int i = 0; i < itemDetailList.size(); i++) {
                                    if (jhtjdb.getPHXQ().get(j).getCKID().equals(itemDetailList.get(i).getCKID()) &&
                                            jhtjdb.getPHXQ().get(j).getKWID().equals(itemDetailList.get(i).getKWID())) {
                                        position = i;
                                        bolFind = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (bolFind) {
                            break;
                        }
                    }
                    if (bolFind) {
                        // 扫到的库位不是当前选中库位时，切换选中库位
                        if (finalSelectKWItemTag == null ||
                                !finalSelectKWItemTag.getCKID().equals(itemDetailList.get(position).getCKID()) ||
                                !finalSelectKWItemTag.getKWID().equals(itemDetailList.get(position).getKWID())) {
                            // The old position is read before the tag is overwritten, so both the
                            // old and the new row can be redrawn below.
                            int currentPosition = finalSelectKWItemTag.getPosition();
                            if ("10013".equals(UserInfoManager.getInstance().yWMKID()) ||
                                    "10193".equals(UserInfoManager.getInstance().yWMKID())) {
                                int section = otherAdapter.getItemSection(position);
                                int sectionPosition = otherAdapter.getItemSectionPosition(position);
                                finalSelectKWItemTag.setCKID(itemDetailList.get(position).getCKID());
                                finalSelectKWItemTag.setKWID(itemDetailList.get(position).getKWID());
                                finalSelectKWItemTag.setPosition(position);
                                finalSelectKWItemTag.setSection(section);
                                finalSelectKWItemTag.setSectionPosition(sectionPosition);
                                otherAdapter.setSelectKWItem(finalSelectKWItemTag);
                                otherAdapter.notifyItemChanged(currentPosition);
                                otherAdapter.notifyItemChanged(position);
                            } else {
                                int section = shouShuAdapter.getItemSection(position);
                                int sectionPosition = shouShuAdapter.getItemSectionPosition(position);
                                finalSelectKWItemTag.setCKID(itemDetailList.get(position).getCKID());
                                finalSelectKWItemTag.setKWID(itemDetailList.get(position).getKWID());
                                finalSelectKWItemTag.setPosition(position);
                                finalSelectKWItemTag.setSection(section);
                                finalSelectKWItemTag.setSectionPosition(sectionPosition);
                                shouShuAdapter.setSelectKWItem(finalSelectKWItemTag);
                                shouShuAdapter.notifyItemChanged(currentPosition);
                                shouShuAdapter.notifyItemChanged(position);
                            }
                        } else {
                            // 已是当前选中库位，只更新位置信息
                            int section;
                            int sectionPosition;
                            if ("10013".equals(UserInfoManager.getInstance().yWMKID()) ||
                                    "10193".equals(UserInfoManager.getInstance().yWMKID())) {
                                section = otherAdapter.getItemSection(position);
                                sectionPosition = otherAdapter.getItemSectionPosition(position);
                            } else {
                                section = shouShuAdapter.getItemSection(position);
                                sectionPosition = shouShuAdapter.getItemSectionPosition(position);
                            }
                            finalSelectKWItemTag.setPosition(position);
                            finalSelectKWItemTag.setSection(section);
                            finalSelectKWItemTag.setSectionPosition(sectionPosition);
                        }

                        // Scrolls only when the target row is not already the first visible one.
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition < position) {
                            recyclerView.scrollToPosition(position);
                        } else if (firstVisibleItemPosition > position) {
                            recyclerView.scrollToPosition(position);
                        }
                    }
                }
                // Also reached when the result is not a CRKModel006 or no row matched, so the
                // indicator always finishes.
                progressAnimationTime = -100;
            }

            @Override
            public void onFailure(long errorNo, String errorMsg) {
                super.onFailure(errorNo, errorMsg);
                // A failed request still ends the indicator wait so scanning comes back.
                if (!isActivityAlive) return;
                progressAnimationTime = -100;
            }
        });
    }

    static class TempModel{
        private List<GTYW017ItemModel> zdphList;
        private List<GTYW017ItemModel> wzdphList;
    }

    /**
     * 扫码状态指示器启动
     */
    private void setProgressAnimation() {
        // Clears the stop flag and time base so a new scan starts the bar from 0.
        bolStopOfHandlerProgressSacn = false;
        progressAnimationTime = 0.0f;
        Drawable progressDrawable = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorstart);
        progressDrawable.setBounds(pgbScanProgress.getProgressDrawable().getBounds());
        pgbScanProgress.setProgressDrawable(progressDrawable);
        pgbScanProgress.setProgress(0);
        handlerProgressSacnStautsAnimationmer.postAtTime(runnableProgressSacnStautsAnimationmer, 10);
    }

    /**
     * 扫码状态指示器运行
     */
    private void progressAnimation() {
        progressAnimationTime += 0.01;
        // Starting from 0, about 40 passes of +0.01 reach 0.4 while the bar climbs 0 to 80 in
        // steps of 2. After that the bar is held at 80 until a scan result or failure resets the
        // time base to -100.
        if (progressAnimationTime <= 0.4) {
            if (pgbScanProgress.getProgress() < 100) {
                pgbScanProgress.setProgress(pgbScanProgress.getProgress() + 2);
            } else {
                setScanCodeEnable();
                pgbScanProgress.setProgress(100);
                // Removing the callback and setting the flag together stop the self-reposting
                // loop.
                handlerProgressSacnStautsAnimationmer.removeCallbacks(runnableProgressSacnStautsAnimationmer);
                bolStopOfHandlerProgressSacn = true;
            }
            // Steps are always 2 from an even start (0 or 80), so 98 is hit exactly once and the
            // end drawable is swapped in just before 100.
            if (pgbScanProgress.getProgress() == 98) {
                Drawable progressDrawable = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorend);
                progressDrawable.setBounds(pgbScanProgress.getProgressDrawable().getBounds());
                pgbScanProgress.setProgressDrawable(progressDrawable);
            }
        } else {
            pgbScanProgress.setProgress(80);
        }
    }


    /**
     * 扫码状态恢复为可扫码状态
     */
    private void setScanCodeEnable() {
        // In preview mode scanning is marked possible at once but the preview resumes only after 2
        // seconds. Otherwise the input box is enabled again.
        if (bolInputModel) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    continuePreview();
                }
            }, 2000);
            isCanScanCode = true;
        } else {
            editCode.setEnabled(true);
        }
    }

    private boolean isCanScanCode;
    private String keyGuid;
    private LinearLayoutManager layoutManager;
    private boolean bolInputModel;


    @Override
    public int getLayoutId() {
        return R.layout.gtyw017;
    }

    @Override
    public boolean useBindView() {
        return true;
    }

    @Override
    protected boolean useGetLayoutId() {
        return true;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    /**
     * 同步刷新各指定模块数据
     */
    private void refreshUniqueCode(final ArrayList<UniqueCodeRecord> result) {
        // The adapter is picked by which one exists, with otherAdapter first. Nothing is done
        // while it is mid-notify or when neither adapter exists.
        if (otherAdapter != null) {
            if (otherAdapter.isNotify()) return;
        } else if (shouShuAdapter != null) {
            if (shouShuAdapter.isNotify()) return;
        } else {
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 需要判断给出的条码，在当前列表中是否存在，有些条码有可能是被其它模块占用，所以，只过滤满足条件的条码
                if (result == null || result.size() == 0) {
                    // 删除所有的条码
                    for (int i = 0; i < itemDetailList.size(); i++) {
                        GTYW017ItemDetail gtyw017ItemDetail = itemDetailList.get(i);
                        for (int j = 0; j < gtyw017ItemDetail.getDetail().size(); j++) {
                            GTYW017ItemModel gtyw017ItemModel = gtyw017ItemDetail.getDetail().get(j);
                            if (gtyw017ItemModel.getUniqueCodeList() == null ||
                                    gtyw017ItemModel.getUniqueCodeList().size() <= 0) continue;
                            // The count is taken before clear, which would otherwise make it 0.
                            long sl = gtyw017ItemModel.getUniqueCodeList().size();
                            gtyw017ItemModel.getUniqueCodeList().clear();
                            if (otherAdapter != null) {
                                gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() - sl);
                                gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() + sl);
                                gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() + sl);
                                gtyw017ItemModel.getJHTJDB().setSL(gtyw017ItemModel.getJHTJDB().getSL().add(
                                        new BigInteger(String.valueOf(sl))));
                                if (gtyw017ItemDetail.isZDPH()) {
                                    otherAdapter.notifyOtherItemChanged(i, gtyw017ItemModel, sl);
                                } else {
                                    otherAdapter.notifyChildItemDataChanged(null, i, j, gtyw017ItemModel, sl);
                                }
                            } else if (shouShuAdapter != null) {
                                gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() - sl);
                                gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() + sl);
                                gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() + sl);
                                gtyw017ItemModel.getJHTJDB().setSL(gtyw017ItemModel.getJHTJDB().getSL().add(
                                        new BigInteger(String.valueOf(sl))));
                                if (gtyw017ItemDetail.isZDPH()) {
                                    shouShuAdapter.notifyOtherItemChanged(i, gtyw017ItemModel, sl);
                                } else {
                                    shouShuAdapter.notifyChildItemDataChanged(null, i, j, gtyw017ItemModel, sl);
                                }
                            }
                        }
                    }
                } else {
                    // 保留当前列表条码，删除没有的条码
                    for (int i = 0; i < itemDetailList.size(); i++) {
                        GTYW017ItemDetail gtyw017ItemDetail = itemDetailList.get(i);
                        for (int j = 0; j < gtyw017ItemDetail.getDetail().size(); j++) {
                            GTYW017ItemModel gtyw017ItemModel = gtyw017ItemDetail.getDetail().get(j);
                            if (gtyw017ItemModel.getUniqueCodeList() != null &&
                                    gtyw017ItemModel.getUniqueCodeList().size() > 0) {
                                List<KWSPGLB.UniqueCodeBean> existList = new ArrayList<>();
                                for (KWSPGLB.UniqueCodeBean uniqueCodeBean : gtyw017ItemModel.getUniqueCodeList()) {
                                    for (UniqueCodeRecord uniqueCodeRecord : result) {
                                        if (uniqueCodeBean.getCodeId().equals(uniqueCodeRecord.getUniqueCode().getCodeId())) {
                                            existList.add(uniqueCodeBean);
                                            // Breaking right after the removal ends the iteration
                                            // over result, so the list is not iterated after being
                                            // changed. Each returned code is consumed by at most
                                            // one stored code, and the caller's list is emptied of
                                            // every match.
                                            result.remove(uniqueCodeRecord);
                                            break;
                                        }
                                    }
                                }
                                // Nothing changes when every stored code is still in the result.
                                if (existList.size() >= gtyw017ItemModel.getUniqueCodeList().size()) continue;
                                // For example, with 4 stored codes of which 3 are still returned,
                                // sl is 1 and one unit is moved back.
                                long sl = gtyw017ItemModel.getUniqueCodeList().size() - existList.size();
                                gtyw017ItemModel.setUniqueCodeList(existList);
                                if (otherAdapter != null) {
                                    gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() - sl);
                                    gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() + sl);
                                    gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() + sl);
                                    gtyw017ItemModel.getJHTJDB().setSL(gtyw017ItemModel.getJHTJDB().getSL().add(
                                            new BigInteger(String.valueOf(sl))));
                                    if (gtyw017ItemDetail.isZDPH()) {
                                        otherAdapter.notifyOtherItemChanged(i, gtyw017ItemModel, sl);
                                    } else {
                                        otherAdapter.notifyChildItemDataChanged(null, i, j, gtyw017ItemModel, sl);
                                    }
                                } else if (shouShuAdapter != null) {
                                    gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() - sl);
                                    gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() + sl);
                                    gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() + sl);
                                    gtyw017ItemModel.getJHTJDB().setSL(gtyw017ItemModel.getJHTJDB().getSL().add(
                                            new BigInteger(String.valueOf(sl))));
                                    if (gtyw017ItemDetail.isZDPH()) {
                                        shouShuAdapter.notifyOtherItemChanged(i, gtyw017ItemModel, sl);
                                    } else {
                                        shouShuAdapter.notifyChildItemDataChanged(null, i, j, gtyw017ItemModel, sl);
                                    }
                                }
                            }
                        }
                    }
                }

                // The item models are changed on the pool thread; the full list refresh is posted
                // back to the UI thread, where RecyclerView must be updated.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (otherAdapter != null) {
                            otherAdapter.notifyDataSetChanged();
                        } else if (shouShuAdapter != null) {
                            shouShuAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }


    /**
     * 返回库存页面减少1，同时各指定模块最大数减少1
     */
    private void refreshReductCount(final GTYW017ItemModel result) {
        // A null model does nothing.
        if (result == null) return;

        if (otherAdapter != null) {
            if (otherAdapter.isNotify()) return;
        } else if (shouShuAdapter != null) {
            if (shouShuAdapter.isNotify()) return;
        } else {
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 找出商品编号和批号相同的明细
                for (int i = 0; i < itemDetailList.size(); i++) {
                    GTYW017ItemDetail gtyw017ItemDetail = itemDetailList.get(i);
                    for (int j = 0; j < gtyw017ItemDetail.getDetail().size(); j++) {
                        GTYW017ItemModel gtyw017ItemModel = gtyw017ItemDetail.getDetail().get(j);
                        // TextUtils.equals treats two nulls as equal. The loop does not stop at
                        // the first match, so every row with the same SPBH and SPPH gives back one
                        // unit.
                        if (TextUtils.equals(gtyw017ItemModel.getJHTJDB().getSPBH(), result.getJHTJDB().getSPBH()) &&
                                TextUtils.equals(gtyw017ItemModel.getJHTJDB().getSPPH(), result.getJHTJDB().getSPPH())) {
                            if (otherAdapter != null) {
                                // A return always gives back exactly one unit.
                                long sl = 1;
                                gtyw017ItemModel.setYJSL(gtyw017ItemModel.getYJSL() - sl);
                                gtyw017ItemModel.setKJSL(gtyw017ItemModel.getKJSL() + sl);
                                gtyw017ItemModel.setWJSL(gtyw017ItemModel.getWJSL() + sl);
                                gtyw017ItemModel.getJHTJDB().setSL(gtyw017ItemModel.getJHTJDB().getSL().add(
                                        new BigInteger(String.valueOf(1))));
                                if (gtyw017ItemDetail.isZDPH()) {
                                    otherAdapter.notifyOtherItemChanged(i, gtyw017ItemModel, sl);
                                } else {
                                    otherAdapter.notifyChildItemDataChanged(null, i, j, gtyw017ItemModel, sl);
                                }
                            } else if (shouShuAdapter != null) {
                                // 手术不需要做返回操作
                            }
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (otherAdapter != null) {
                            otherAdapter.notifyDataSetChanged();
                        } else if (shouShuAdapter != null) {
                            // 手术数据未改动，不需要刷新
                        }
                    }
                });
            }
        });

    }


    /**
     * 取消拣货，返回
     */
    private void sendOrderOperateAction() {
        // The flag is never reset in this code; both callbacks close the page, so only one cancel
        // request is sent.
        if (isSendingAction) return;
        isSendingAction = true;
        DDNet.OrderOperateAction orderOperateAction = new DDNet.OrderOperateAction();
        // The module id is always 10004; the business id follows the current module, with 10016
        // for all others.
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
            orderOperateAction.setModuleId(new BigInteger("10004"));
            orderOperateAction.setBusinessId(new BigInteger("10013"));
        } else if ("10193".equals(UserInfoManager.getInstance().yWMKID())) {
            orderOperateAction.setModuleId(new BigInteger("10004"));
            orderOperateAction.setBusinessId(new BigInteger("10193"));
        } else {
            orderOperateAction.setModuleId(new BigInteger("10004"));
            orderOperateAction.setBusinessId(new BigInteger("10016"));
            // For the default module with a selected list, the page closes without sending a
            // cancel request.
            if (this.selectedYPTList != null) {
                finish();
                return;
            }
        }
        orderOperateAction.setType("1");
        orderOperateAction.setAction(DDNet.Action.CANCEL_PICKING_PAGE.name());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", ddb.getGUID());
        orderOperateAction.setPayload(params);
        // The page closes whether the cancel request succeeds or fails.
        DDNet.orderOperateAction(orderOperateAction, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                finish();
            }

            @Override
            public void onFailure(long errorNo, String errorMsg) {
                super.onFailure(errorNo, errorMsg);
                finish();
            }
        });
    }


}
