/*
 * Shows the acceptance details of one tools order and, for an order still waiting for acceptance,
 * submits the acceptance result. onCreate reads the state, order id and logistics number from the
 * intent, then loadData fetches the order and chains to one of two detail requests, picked by
 * comparing the state with the WaitingCheckAndAccept string. Both requests fill the header views
 * from the fetched order and build a section list adapter whose layout is described by
 * sectionPositionMap. onActivityResult feeds results from child screens into the first adapter or
 * scrolls to a section, and doSubmit turns that adapter's data into request models, posts them,
 * then posts a notification and returns to SHYS001.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.GJDDNet;
import com.ixrirex.firstgrid.api.GJYSNet;
import com.ixrirex.firstgrid.api.TZNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.GJModel002;
import com.ixrirex.firstgrid.model.GJModel003;
import com.ixrirex.firstgrid.model.GJModel004;
import com.ixrirex.firstgrid.model.GJModel005;
import com.ixrirex.firstgrid.model.tablemodel.TZMXB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SHYS002 extends BaseActivity {

    @BindView(R.id.navigation_view)
    BaseNavigationView navigationView;

    @BindView(R.id.iv_order_icon)
    ImageView ivOrderIcon;
    @BindView(R.id.tv_order_type)
    FGTextView tvOrderType;
    @BindView(R.id.tv_order_status)
    FGTextView tvOrderStatus;
    @BindView(R.id.tv_order_title)
    FGTextView tvOrderTitle;
    @BindView(R.id.tv_order_value)
    FGTextView tvOrderValue;
    @BindView(R.id.tv_wl_order_title)
    FGTextView tvWlOrderTitle;
    @BindView(R.id.tv_wl_order_value)
    FGTextView tvWlOrderValue;
    @BindView(R.id.tv_xdrq_title)
    FGTextView tvXdrqTitle;
    @BindView(R.id.tv_xdrq_value)
    FGTextView tvXdrqValue;
    @BindView(R.id.tv_jxs_value)
    FGTextView tvJxsValue;
    @BindView(R.id.tv_yy_title)
    FGTextView tvYyTitle;
    @BindView(R.id.tv_yy_value)
    FGTextView tvYyValue;
    @BindView(R.id.tv_order_status_title)
    FGTextView tvOrderStatusTitle;
    @BindView(R.id.section_container)
    FrameLayout sectionContainer;
    @BindView(R.id.section_listview)
    SectionListView sectionListView;

    /**
     * Built only by getToolOrderLogisticToolsDetail when it gets a non-empty detail list; doSubmit
     * and the 1001 to 1004 branches of onActivityResult dereference it, so they depend on that
     * waiting-for-acceptance path having run.
     */
    private SHYS002Adapter01 shys002Adapter01;
    /**
     * Built only on the non-waiting path by getCheckAcceptDetail; nothing else in this class reads
     * it after setAdapter.
     */
    private SHYS002Adapter02 shys002Adapter02;
    /**
     * Maps a section index to the number of rows in that section; onActivityResult sums
     * consecutive entries to turn a section index into a list position, so the counts must match
     * what the adapter draws.
     */
    private Map<Integer, Integer> sectionPositionMap = new HashMap();
    private String state;
    private String DDID;
    private String WLDH;
    private GJModel001.OrderBean order;
    /**
     * Snapshot of the tools returned for this order and logistics number; doSubmit iterates it to
     * build one details entry per tool.
     */
    private ArrayList<GJModel003.DetailsEntity> logisticToolsList = null;
    private GJModel005 gjModel005;

    /**
     * Set true in onCreate and false in onDestroy before super runs; every network callback
     * returns early when it is false so no view is touched after the screen is destroyed.
     */
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shys002);
        ButterKnife.bind(this);

        // Set before loadData so the first callbacks pass their alive check.
        isActivityAlive = true;
        // Must run before loadData, since the requests send DDID and WLDH and the branch after the
        // order arrives depends on state.
        getIntentValues(getIntent());
        initUI();
        loadData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    private void getIntentValues(Intent intent) {
        // Missing extras come back as null; a null state is harmless because the later comparison
        // calls equals on the resource string, but doSubmit parses DDID with new BigInteger, so it
        // must hold a decimal integer there.
        state = intent.getStringExtra("state");
        DDID = intent.getStringExtra("DDID");
        WLDH = intent.getStringExtra("WLDH");
    }

    private void initUI() {
        navigationView.setStrTitle(getString(R.string.acceptance_details_title));
        // The back button only finishes the activity; the right button does nothing.
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void loadData() {
        // Each path that finds the activity alive ends in closeProgress, either here, in the
        // chained detail request or in the failure handler.
        setProgressBar("");
        Map map = new HashMap();
        // This request keys the id as ID, while the two detail requests send it as orderId with
        // the logistics number.
        map.put("ID", DDID);

        GJDDNet.GetToolsOrderDetail(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                if (!isActivityAlive) return;

                GJModel002 model = (GJModel002) response;
                // Both the model and its order must be present; otherwise the spinner is closed
                // with no message and the screen stays empty.
                if (model != null && model.getOrder() != null) {
                    order = model.getOrder();
                    // Only the waiting state loads the editable tool list; any other state,
                    // including null, loads the finished acceptance record.
                    if (getString(R.string.WaitingCheckAndAccept).equals(state)) {
                        getToolOrderLogisticToolsDetail();
                    } else {
                        getCheckAcceptDetail();
                    }
                } else {
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long errno, String strMsg) {
                super.onFailure(errno, strMsg);
                if (!isActivityAlive) return;

                closeProgress();
                ToastUtil.showToast(strMsg);
            }
        });
    }

    private void getToolOrderLogisticToolsDetail() {
        Map map = new HashMap();
        map.put("orderId", DDID);
        map.put("logisticsNumber", WLDH);

        GJYSNet.GetToolOrderLogisticToolsDetail(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                if (!isActivityAlive) return;

                //Order信息
                ivOrderIcon.setImageResource(order.DDLXTB(order.getDDLX()));
                tvOrderType.setText(order.DDLXMC(order.getDDLX()));
                tvOrderType.setTextColor(order.DDLXYS(order.getDDLX()));
                tvOrderStatus.setText(state);
                tvOrderValue.setText(DDID);
                tvWlOrderValue.setText(WLDH);
                // The creation time is turned into a string first and then reformatted to a
                // year-month-day date.
                tvXdrqValue.setText(Util.dateStringWithFormat(Util.objectTostring(order.getCJSJ()), "yyyy-MM-dd"));
                tvJxsValue.setText(Util.objectTostring(order.getSHJXSMC()));
                tvYyValue.setText(Util.objectTostring(order.getYYMC()));


                GJModel003 model = (GJModel003) response;
                if (model != null && model.getDetails() != null && model.getDetails().size() != 0){
                    //详情信息
                    sectionPositionMap.put(0, 1); //约定第一个section必为1
                    // Resulting layout with 3 tools: {0:1, 1:1, 2:0, 3:3, 4:1}, meaning a header
                    // row, an info row, an empty section, one row per tool and one trailing row.
                    sectionPositionMap.put(1, 1); //信息栏
                    sectionPositionMap.put(2, 0);
                    // Copied into a new list so later reads in doSubmit see the tools as they were
                    // when the adapter was built.
                    logisticToolsList = new ArrayList<GJModel003.DetailsEntity>(model.getDetails());
                    sectionPositionMap.put(3, logisticToolsList.size());
                    sectionPositionMap.put(4, 1);

                    shys002Adapter01 = new SHYS002Adapter01(SHYS002.this, sectionPositionMap, logisticToolsList);
                    sectionListView.setAdapter(shys002Adapter01, sectionContainer);

                    closeProgress();
                }else{
                    // With no tools the adapter is never created, so shys002Adapter01 stays null
                    // for this screen.
                    closeProgress();
                    ToastUtil.showToast(getString(R.string.NoData));
                }
            }

            @Override
            public void onFailure(long errno, String strMsg) {
                super.onFailure(errno, strMsg);
                if (!isActivityAlive) return;

                closeProgress();
                ToastUtil.showToast(strMsg);
            }
        });
    }

    /**
     * 非待验收状态下获取验收详情
     */
    private void getCheckAcceptDetail(){
        Map map = new HashMap();
        map.put("orderId", DDID);
        map.put("logisticsNumber", WLDH);
        // Type 0 is also sent with the submission in doSubmit.
        map.put("type", "0");

        GJYSNet.GetCheckAcceptDetail(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                if (!isActivityAlive) return;

                //Order信息
                ivOrderIcon.setImageResource(order.DDLXTB(order.getDDLX()));
                tvOrderType.setText(order.DDLXMC(order.getDDLX()));
                tvOrderType.setTextColor(order.DDLXYS(order.getDDLX()));
                tvOrderStatus.setText(state);
                tvOrderValue.setText(DDID);
                tvWlOrderValue.setText(WLDH);
                tvXdrqValue.setText(Util.dateStringWithFormat(Util.objectTostring(order.getCJSJ()), "yyyy-MM-dd"));
                tvJxsValue.setText(Util.objectTostring(order.getSHJXSMC()));
                tvYyValue.setText(Util.objectTostring(order.getYYMC()));


                gjModel005 = (GJModel005) response;
                if (gjModel005 != null && gjModel005.getAll_details() != null && gjModel005.getAll_details().size() != 0){
                    //详情信息
                    sectionPositionMap.put(0, 1); //约定第一个section必为1
                    sectionPositionMap.put(1, 1); //信息栏
                    // Section 2 holds one row per bad detail, or none when that list is null;
                    // unlike the waiting path, key 4 is not set here.
                    sectionPositionMap.put(2, (gjModel005.getBad_details() == null ? 0 : gjModel005.getBad_details().size()));
                    sectionPositionMap.put(3, gjModel005.getAll_details().size());

                    shys002Adapter02 = new SHYS002Adapter02(SHYS002.this, sectionPositionMap, order, gjModel005);
                    sectionListView.setAdapter(shys002Adapter02, sectionContainer);

                    closeProgress();
                }else{
                    // An empty result closes the spinner without the NoData toast used on the
                    // waiting path.
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long errno, String strMsg) {
                super.onFailure(errno, strMsg);
                if (!isActivityAlive) return;

                closeProgress();
                ToastUtil.showToast(strMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 scrolls to the section picked on another screen; the sums assume keys 0 to
        // 3 were filled by a successful detail load.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            //点击锚点之后返回
            int position = 0;
            if (data != null && data.hasExtra("result")) {
                int result = data.getExtras().getInt("result");
                if (result == 0) {
                    // With the map {0:1, 1:1, 2:0, 3:3, 4:1}, result 0 gives 1, result 1 gives 2,
                    // result 2 gives 2 and any larger result gives 1+1+0+3+1 = 6.
                    position = sectionPositionMap.get(0);
                } else if (result == 1) {
                    position = sectionPositionMap.get(0) + sectionPositionMap.get(1);
                } else if (result == 2) {
                    position = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2);
                } else {
                    //若大于2，则取决于返货物品的数量
                    position = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2) + sectionPositionMap.get(3) + 1;
                }
                sectionListView.setSelectionFromTop(position, 1);
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            //候签人返回
            ArrayList<YHB> _AtWho = (ArrayList<YHB>) data.getExtras().getSerializable("data");
            // Replaces the chosen users in the adapter; their GUIDs later become the notification
            // recipients in doSubmit.
            shys002Adapter01.updateAtWho(_AtWho);
        } else if (requestCode == 1002 && resultCode == 2) {
            //留言板返回
            String leaveMsg = Util.objectTostring(data.getStringExtra("data"));
            // Requests 1002 and 1003 accept result code 2 rather than RESULT_OK, and a null text
            // is stored as an empty string.
            shys002Adapter01.updateLeaveMsg(leaveMsg == null ? "" : leaveMsg);
        } else if (requestCode == 1003 && resultCode == 2) {
            //备注返回
            String remark = Util.objectTostring(data.getStringExtra("data"));
            shys002Adapter01.updateRemark(remark == null ? "" : remark);
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {
            //不合格返回
            ArrayList<SignBadModel> signList = (ArrayList<SignBadModel>) data.getSerializableExtra("ResultList");
            // Hands the per-tool bad counts back to the adapter, which doSubmit later reads
            // through getSignList.
            shys002Adapter01.updateSignList(signList);
        }
    }

    /**
     * Guards doSubmit against a second call while one is in flight; it is reset only when the
     * submission fails, since success finishes the activity.
     */
    private boolean isSubmitDoing = false;
    public boolean isSubmitDoing() {
        return isSubmitDoing;
    };

    public void doSubmit() {
        if (isSubmitDoing == true) {
            return;
        }

        isSubmitDoing = true;
        setProgressBar("");
        checkOrder order = new checkOrder();
        // new BigInteger throws NumberFormatException if DDID is not a decimal integer, before any
        // request is sent.
        order.setDDID(new BigInteger(DDID));
        order.setWLDH(WLDH);
        order.setBZ(shys002Adapter01.getRemark());

        List<details> details = new ArrayList<>();
        // Collects the tools that have no signed entry; they are sent below as fully accepted.
        List<GJModel003.DetailsEntity> list = new ArrayList<>();

        // When signed entries exist, each tool is matched by GJID, so a tool appears once either
        // as a signed entry or in list, never both for a given GJID.
        if (shys002Adapter01.getSignList() != null && shys002Adapter01.getSignList().size() > 0) {
            for (GJModel003.DetailsEntity model : logisticToolsList) {
                boolean isExist = false;
                for (SignBadModel signModel : shys002Adapter01.getSignList()) {
                    if (model.getGJID().equals(signModel.getTool().getGJID())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    list.add(model);
                }
            }

            for (SignBadModel model : shys002Adapter01.getSignList()) {
                SHYS002.details details1 = new SHYS002.details();
                details1.setGJID(model.getTool().getGJID());
                details1.setGJBH(model.getTool().getGJBH());
                details1.setGJMC(model.getTool().getGJMC());
                details1.setXHGG(model.getTool().getXHGG());
                details1.setGJMS(model.getTool().getGJMS());
                details1.setDHSL((model.getTool().getDHSL()));
                details1.setQJSL(model.getQJSL());
                details1.setBHGSL(model.getSHSL());
                // Accepted count is arrived minus bad minus the other deducted count: with DHSL
                // 10, SHSL 2 and QJSL 1, HGSL is 7 and BHGSL is 2.
                details1.setHGSL(model.getTool().getDHSL().subtract(model.getSHSL()).subtract(model.getQJSL()));
                // Reasons are joined only when there is at least one bad item; otherwise BHGYYID
                // and BHGYY stay null.
                if (model.getSHSL().compareTo(BigInteger.ZERO) > 0) {
                    StringBuffer bhgyyid = new StringBuffer();
                    StringBuffer bhyy = new StringBuffer();
                    for (int i = 0; i < model.getReasons().size(); i++) {
                        GJModel004.ReasonsEntity entity = (GJModel004.ReasonsEntity) model.getReasons().get(i);
                        bhgyyid.append(entity.getGUID().toString());
                        bhyy.append(entity.getBHGYY());
                        // The separator goes only between entries, so two reasons give "idA,idB"
                        // and "reasonA,reasonB" with no trailing comma.
                        if (i < (model.getReasons().size() - 1)) {
                            bhgyyid.append(",");
                            bhyy.append(",");
                        }
                    }
                    details1.setBHGYYID(bhgyyid.toString());
                    details1.setBHGYY(bhyy.toString());
                }

                details.add(details1);
            }
        } else {
            //不存在验收出来的数据，DHSL代替
            list.addAll(logisticToolsList);
        }

        for (GJModel003.DetailsEntity model : list) {
            SHYS002.details details1 = new SHYS002.details();
            details1.setGJID(model.getGJID());
            details1.setGJBH(model.getGJBH());
            details1.setGJMC(model.getGJMC());
            details1.setXHGG(model.getXHGG());
            details1.setGJMS(model.getGJMS());

            details1.setDHSL(model.getDHSL());
            // Unsigned tools count every arrived item as accepted and leave BHGSL, QJSL and the
            // reason fields null.
            details1.setHGSL(model.getDHSL());

            details.add(details1);
        }

        // Both models are flattened into one parameter map; if a key were produced by both, putAll
        // would keep the details value.
        Map map = Util.modelToDictionaryWithModelName(order, true);
        map.putAll(Util.modelToDictionaryWithModelName(details, true));

        map.put("type", "0");

        GJYSNet.SubmitCheckAccept(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                if (!isActivityAlive) return;

                // Recipients are the GUIDs of the users chosen through request 1001, or an empty
                // list when none were chosen.
                ArrayList<BigInteger> BTZR = new ArrayList<>();
                if (shys002Adapter01.getAtWho() != null) {
                    for (YHB model : shys002Adapter01.getAtWho()) {
                        BTZR.add(BigInteger.valueOf(model.getGUID()));
                    }
                }

                TZMXB tongZHiMingXiBean = new TZMXB();
                tongZHiMingXiBean.setMKID((long) 10013);
                // This evaluates to the long 10257.
                tongZHiMingXiBean.setMKYWID(new BigInteger("10257").longValue());
                tongZHiMingXiBean.setMKYWDXID(new BigInteger(DDID).longValue());

                tongZHiMingXiBean.setTZR(PreferenceController.getPreferenceYHID());
                tongZHiMingXiBean.setTZNR(shys002Adapter01.getLeaveMsg());
                tongZHiMingXiBean.setParam_BTZR(BTZR);

                Map map01 = new HashMap();
                map01.put("TZMXB", tongZHiMingXiBean);

                // The notification is only sent after the submission succeeds, and both of its
                // outcomes close the spinner and return to SHYS001, so a failed notification does
                // not keep the user on this screen.
                TZNet.tongZhiMingXiChuangJianWithParams(map01, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        if (!isActivityAlive) return;

                        closeProgress();

                        Intent intent = new Intent();
                        intent.setClass(SHYS002.this, SHYS001.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, an SHYS001 already in the task is brought
                        // forward and the activities above it, including this one, are removed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(long errno, String strMsg) {
                        super.onFailure(errno, strMsg);
                        if (!isActivityAlive) return;

                        closeProgress();

                        Intent intent = new Intent();
                        intent.setClass(SHYS002.this, SHYS001.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(long errno, String strMsg) {
                super.onFailure(errno, strMsg);
                if (!isActivityAlive) return;

                // Clearing the flag lets the user submit again after the error toast.
                ToastUtil.showToast(strMsg);
                closeProgress();
                isSubmitDoing = false;
            }
        });
    }

    /**
     * Order-level submission fields, flattened by Util.modelToDictionaryWithModelName in doSubmit;
     * BZ carries the remark entered in the adapter.
     */
    public class checkOrder {
        private BigInteger DDID;
        private String WLDH;
        private String BZ;

        public BigInteger getDDID() {
            return DDID;
        }

        public void setDDID(BigInteger DDID) {
            this.DDID = DDID;
        }

        public String getWLDH() {
            return WLDH;
        }

        public void setWLDH(String WLDH) {
            this.WLDH = WLDH;
        }

        public String getBZ() {
            return BZ;
        }

        public void setBZ(String BZ) {
            this.BZ = BZ;
        }
    } //验收部分参数

    /**
     * Per-tool submission fields, one instance per tool built in doSubmit and flattened into the
     * same request map as checkOrder.
     */
    public class details {
        private BigInteger GJID;
        private String GJBH;
        private String GJMC;
        private String GJMS;
        private String XHGG;
        private BigInteger DHSL;
        /**
         * For signed tools HGSL equals DHSL minus BHGSL minus QJSL; for unsigned tools HGSL equals
         * DHSL and the other two counts are null.
         */
        private BigInteger HGSL;
        private BigInteger BHGSL;
        private BigInteger QJSL;

        /**
         * Both hold comma-joined lists in the same order, so the nth id matches the nth reason.
         */
        private String BHGYYID;
        private String BHGYY;

        public void setBHGYY(String BHGYY) {
            this.BHGYY = BHGYY;
        }

        public void setBHGYYID(String BHGYYID) {
            this.BHGYYID = BHGYYID;
        }

        public void setQJSL(BigInteger QJSL) {
            this.QJSL = QJSL;
        }

        public void setGJBH(String GJBH) {
            this.GJBH = GJBH;
        }

        public void setGJMC(String GJMC) {
            this.GJMC = GJMC;
        }

        public void setGJMS(String GJMS) {
            this.GJMS = GJMS;
        }

        public void setXHGG(String XHGG) {
            this.XHGG = XHGG;
        }

        public void setHGSL(BigInteger HGSL) {
            this.HGSL = HGSL;
        }

        public void setBHGSL(BigInteger BHGSL) {
            this.BHGSL = BHGSL;
        }

        public void setDHSL(BigInteger DHSL) {
            this.DHSL = DHSL;
        }

        public void setGJID(BigInteger GJID) {
            this.GJID = GJID;
        }

        public String getBHGYY() {
            return BHGYY;
        }

        public String getBHGYYID() {
            return BHGYYID;
        }

        public BigInteger getQJSL() {
            return QJSL;
        }

        public String getGJBH() {
            return GJBH;
        }

        public String getGJMC() {
            return GJMC;
        }

        public String getGJMS() {
            return GJMS;
        }

        public String getXHGG() {
            return XHGG;
        }

        public BigInteger getHGSL() {
            return HGSL;
        }

        public BigInteger getBHGSL() {
            return BHGSL;
        }

        public BigInteger getDHSL() {
            return DHSL;
        }

        public BigInteger getGJID() {
            return GJID;
        }
    } //验收部分详情参数
}
