/*
 * Shows one order's detail and, for waitApply orders, collects a time and area to submit a
 * check-accept request. onCreate reads state, DDID and WLDH from the intent. loadData then fetches
 * the order and chains to one of two detail calls, each installing its own section adapter.
 * sectionPositionMap holds per-section row counts, shared with those adapters and with the scroll
 * arithmetic in onActivityResult. Separately, loadArea fetches regions and makeProvinceCityAreaMap
 * splits them into name maps for the area wheel dialog. doSubmit posts the adapter's inputs, then
 * creates a notification and returns to HSSQ001 whether or not that second call succeeds.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CCGKNet;
import com.ixrirex.firstgrid.api.GJDDNet;
import com.ixrirex.firstgrid.api.GJYSNet;
import com.ixrirex.firstgrid.api.TZNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CCGKModel002;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.GJModel002;
import com.ixrirex.firstgrid.model.GJModel003;
import com.ixrirex.firstgrid.model.GJModel004;
import com.ixrirex.firstgrid.model.GJModel005;
import com.ixrirex.firstgrid.model.tablemodel.TZMXB;
import com.ixrirex.firstgrid.model.tablemodel.XZQHB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.DialogAreaSelectWheel;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomDatePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Activity on the shys002 layout. Every network callback checks isActivityAlive first, so results
 * that arrive after onDestroy touch no views and start no navigation.
 */
public class HSSQ002 extends BaseActivity {
    @BindView(R.id.navigationView)
    BaseNavigationView navigationView;
    @BindView(R.id.ivOrderIcon)
    ImageView ivOrderIcon;
    @BindView(R.id.tvOrderType)
    FGTextView tvOrderType;
    @BindView(R.id.tvOrderStatus)
    FGTextView tvOrderStatus;
    @BindView(R.id.tvOrderTitle)
    FGTextView tvOrderTitle;
    @BindView(R.id.tvOrderValue)
    FGTextView tvOrderValue;
    @BindView(R.id.tvXdrqTitle)
    FGTextView tvXdrqTitle;
    @BindView(R.id.tvXdrqValue)
    FGTextView tvXdrqValue;
    @BindView(R.id.tvJxsValue)
    FGTextView tvJxsValue;
    @BindView(R.id.tvYyTitle)
    FGTextView tvYyTitle;
    @BindView(R.id.tvYyValue)
    FGTextView tvYyValue;
    @BindView(R.id.tvOrderStatusTitle)
    FGTextView tvOrderStatusTitle;
    @BindView(R.id.sectionContainer)
    FrameLayout sectionContainer;
    @BindView(R.id.sectionListView)
    SectionListView sectionListView;
    @BindView(R.id.tvWlOrderTitle)
    FGTextView tvWlOrderTitle;
    @BindView(R.id.tvWlOrderValue)
    FGTextView tvWlOrderValue;
    @BindView(R.id.llWldh)
    LinearLayout llWldh;
    private Context mContext;
    /**
     * Compared with the waitApply string in loadData to choose which detail request and adapter to
     * use; it is also shown as the status text.
     */
    private String state;
    /**
     * Order id from the intent, sent as "ID" or "orderId". doSubmit and the notification parse it
     * with new BigInteger, so a non-numeric value throws NumberFormatException there.
     */
    private String DDID;
    /**
     * Only displayed in tvWlOrderValue; initUI hides llWldh.
     */
    private String WLDH;
    private GJModel001.OrderBean order;
    /**
     * Maps section index to row count. The waitApply path fills keys 0 to 5; the other path fills
     * only keys 0 and 1. onActivityResult sums keys 0 to 4, so its scroll maths expects the
     * waitApply layout.
     */
    private Map<Integer, Integer> sectionPositionMap = new HashMap<>();
    private HSSQ002Adapter01 hssq002Adapter01;
    private HSSQ002Adapter03 hssq002Adapter03;
    /**
     * Copy of the detail rows. It stays null until getToolOrderLogisticToolsDetail succeeds, and
     * doSubmit iterates it to build the submitted tool list.
     */
    private ArrayList<GJModel003.DetailsEntity> logisticToolsList = null;
    /**
     * Set true in onCreate and false in onDestroy; each callback returns early when it is false.
     */
    private boolean isActivityAlive = false;
    /**
     * Blocks repeat submits. Only a SubmitCheckAccept failure clears it; on success the activity
     * finishes, so it is never cleared there.
     */
    private boolean isSubmitDoing = false;
    /**
     * Prevents overlapping loadArea requests. It is cleared after a failure or after a non-empty
     * result has been parsed.
     */
    private boolean isLoadingArea = false;
    private List<XZQHB> xzqhbList = null;
    /**
     * Filled by makeProvinceCityAreaMap in input order. The wheel's first column indexes
     * provNameList, so onDone's infoPosition is an index into it.
     */
    private List<XZQHB> provList = new ArrayList<>();
    private List<String> provNameList = new ArrayList<>();
    /**
     * Keyed by province name S and holding city records; cityNameMap holds the matching city names
     * in the same order.
     */
    private HashMap<String, List<XZQHB>> proCityMap = new HashMap<>(32);
    private HashMap<String, List<String>> cityNameMap = new HashMap<>(32);
    /**
     * Keyed by city name SS. Records and names are appended in step with areaNameMap, so one
     * distPosition selects the same district in both maps.
     */
    private HashMap<String, List<XZQHB>> cityAreaMap = new HashMap<>(16);
    private HashMap<String, List<String>> areaNameMap = new HashMap<>(16);
    /**
     * Created once, after the first parse of the region list, and given the three name
     * collections.
     */
    DialogAreaSelectWheel dialogThreeWheel = null;
    /**
     * Picker timestamp in milliseconds, kept as a decimal string. It is null until a time is
     * chosen, and doSubmit refuses to run while it is empty.
     */
    private String recycleTime;
    /**
     * GUID of the district last picked in the wheel dialog.
     */
    private BigInteger XZQHID;
    private GJModel005 gjModel005;
    /**
     * Turns the three wheel positions into names by chained lookups. For example, (0, 2, 1) takes
     * provNameList[0], then item 2 of that province's city names, then item 1 of that city's
     * district names. Because the lookups use names as keys, two cities with the same name would
     * share one district list.
     */
    private DialogAreaSelectWheel.OnDialogClickListener onDialogClickListener = new DialogAreaSelectWheel.OnDialogClickListener() {
        @Override
        public void onDone(int infoPosition, int cityPosition, int distPosition) {
            String prove = provNameList.get(infoPosition);
            String city = cityNameMap.get(prove).get(cityPosition);
            String dist = areaNameMap.get(city).get(distPosition);
            // Reads from cityAreaMap with the same city key and index as the dist name, which
            // works because both lists are appended together.
            XZQHID = cityAreaMap.get(city).get(distPosition).getGUID();
            StringBuilder sb = new StringBuilder();
            // Joined as "province-city-district" and handed to the adapter. The adapter then
            // redraws, and doSubmit later reads the same text back as HSDZ.
            sb.append(prove).append("-").append(city).append("-").
                    append(dist);
            hssq002Adapter01.setArea(sb.toString());
            hssq002Adapter01.notifyDataSetChanged();
        }

        // Cancelling leaves the previous area and XZQHID untouched.
        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shys002);
        ButterKnife.bind(this);
        mContext = this;
        isActivityAlive = true;
        // Must run before loadData, since DDID becomes that request's parameter. Missing extras
        // come back as null.
        getIntentValues(getIntent());
        initUI();
        loadData();
        loadArea();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    private void getIntentValues(Intent intent) {
        state = intent.getStringExtra("state");
        DDID = intent.getStringExtra("DDID");
        WLDH = intent.getStringExtra("WLDH");
    }

    /**
     * Sets the title and hides the llWldh row. The back button finishes the activity; the
     * right-side click does nothing.
     */
    private void initUI() {
        navigationView.setStrTitle(getString(R.string.recycleApply));
        llWldh.setVisibility(View.GONE);
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                HSSQ002.this.finish();
            }
        });

    }

    /**
     * 网络获取数据
     */
    private void loadData() {
        setProgressBar("");
        Map<String, String> params = new HashMap<>();
        params.put("ID", DDID);
        GJDDNet.GetToolsOrderDetail(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (!isActivityAlive) {
                    return;
                }
                GJModel002 gjModel002 = (GJModel002) result;
                if (gjModel002 != null && gjModel002.getOrder() != null) {
                    order = gjModel002.getOrder();
                    // A null state fails this equals and goes to the check-accept branch.
                    if (getString(R.string.waitApply).equals(state)) {
                        getToolOrderLogisticToolsDetail();
                    } else {
                        getCheckAcceptDetail();
                    }
                } else {
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long error, String msg) {
                super.onFailure(error, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 从网络获取申请订单详情数据
     */
    private void getToolOrderLogisticToolsDetail() {
        Map<String, String> params = new HashMap<>();

        params.put("orderId", DDID);
        GJYSNet.getApplyAcceptDetail(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (!isActivityAlive) {
                    return;
                }
                //赋值订单基本信息
                ivOrderIcon.setImageResource(order.DDLXTB(order.getDDLX()));
                tvOrderType.setText(order.DDLXMC(order.getDDLX()));
                tvOrderType.setTextColor(order.DDLXYS(order.getDDLX()));
                tvOrderStatus.setText(state);
                tvOrderValue.setText(DDID);
                tvWlOrderValue.setText(WLDH);
                // CJSJ is turned into a string and reformatted as yyyy-MM-dd by Util.
                tvXdrqValue.setText(Util.dateStringWithFormat(Util.objectTostring(order.getCJSJ()), "yyyy-MM-dd"));
                tvJxsValue.setText(Util.objectTostring(order.getSHJXSMC()));
                tvYyValue.setText(Util.objectTostring(order.getYYMC()));

                GJModel003 gjModel003 = (GJModel003) result;
                if (gjModel003 != null && gjModel003.getDetails() != null && gjModel003.getDetails().size() != 0) {
                    // 初始化section中项目总数信息
                    sectionPositionMap.put(0, 1);
                    sectionPositionMap.put(1, 1);
                    sectionPositionMap.put(2, 1);
                    sectionPositionMap.put(3, 0);
                    // A new list, so doSubmit and the adapter work from this activity's own copy
                    // of the response rows.
                    logisticToolsList = new ArrayList<>(gjModel003.getDetails());
                    // 产品信息 section(每个商品信息cell)
                    sectionPositionMap.put(4, logisticToolsList.size());
                    sectionPositionMap.put(5, 1);

                    hssq002Adapter01 = new HSSQ002Adapter01(HSSQ002.this, sectionPositionMap, logisticToolsList);
                    sectionListView.setAdapter(hssq002Adapter01, sectionContainer);
                    closeProgress();
                } else {
                    // An empty or null detail list shows the NoData toast and installs no adapter.
                    closeProgress();
                    ToastUtil.showToast(getString(R.string.NoData));
                }
            }

            @Override
            public void onFailure(long error, String msg) {
                super.onFailure(error, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Requests the check-accept detail with type "1". The two section counts are the number of
     * check orders and the number of all_details rows. The adapter is installed only when both
     * lists are non-empty; otherwise the progress bar closes silently and the list stays empty.
     */
    private void getCheckAcceptDetail() {
        Map<String, String> params = new HashMap<>();

        params.put("orderId", DDID);
        params.put("type", "1");
        GJYSNet.GetCheckAcceptDetail(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (!isActivityAlive) {
                    return;
                }
                //赋值订单基本信息
                ivOrderIcon.setImageResource(order.DDLXTB(order.getDDLX()));
                tvOrderType.setText(order.DDLXMC(order.getDDLX()));
                tvOrderType.setTextColor(order.DDLXYS(order.getDDLX()));
                tvOrderStatus.setText(state);
                tvOrderValue.setText(DDID);
                tvWlOrderValue.setText(WLDH);
                tvXdrqValue.setText(Util.dateStringWithFormat(Util.objectTostring(order.getCJSJ()), "yyyy-MM-dd"));
                tvJxsValue.setText(Util.objectTostring(order.getSHJXSMC()));
                tvYyValue.setText(Util.objectTostring(order.getYYMC()));

                gjModel005 = (GJModel005) result;

                if (gjModel005 != null && gjModel005.getAll_details() != null && gjModel005.getAll_details().size() != 0) {
                    if (gjModel005 != null && gjModel005.getCheckOrders() != null && gjModel005.getCheckOrders().size() != 0) {

                        // 初始化section中项目总数信息
                        sectionPositionMap.put(0, gjModel005.getCheckOrders() == null ? 0 : gjModel005.getCheckOrders().size());
                        sectionPositionMap.put(1, gjModel005.getAll_details() != null ? gjModel005.getAll_details().size() : 0);

                        // Receives the order and the whole response, so HSSQ002Adapter03 renders
                        // from them directly.
                        hssq002Adapter03 = new HSSQ002Adapter03(HSSQ002.this, sectionPositionMap, order, gjModel005);
                        sectionListView.setAdapter(hssq002Adapter03, sectionContainer);
                    }
                    closeProgress();
                } else {
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long error, String msg) {
                super.onFailure(error, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    private List<GJModel005.All_detailsEntity> getResult(List<GJModel005.All_detailsEntity> list) {
        List<GJModel005.All_detailsEntity> newlist = new ArrayList<>();
        List<Object> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String str = String.valueOf(list.get(i).getGJID());
            if (temp.size() == 0) {
                temp.add(list.get(i).getGJID());
                newlist.add(list.get(i));
            } else {
                for (int j = 0; j < temp.size(); j++) {
                    if (str.equals(String.valueOf(j))) {
                        newlist.get(j).setDHSL(list.get(i).getDHSL() + newlist.get(j).getDHSL());
                    } else {
                        temp.add(list.get(i).getGJID());
                        newlist.add(list.get(i));
                    }
                }
            }
        }
        return newlist;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("result")) {
                // Chooses how far down to scroll by summing section counts before a target
                // section. For example, with counts {1,1,1,0,3,1}, addCount 0 gives 1, 1 gives 2,
                // 2 gives 3, 3 gives 6 and any other value gives 7.
                int addCount = data.getExtras().getInt("result");
                int scrollToPosition = 0;
                if (addCount == 0) {
                    // 新增物流工具之前的坐标
                    scrollToPosition = sectionPositionMap.get(0);
                } else if (addCount == 1) {
                    // 新增物流工具之前的坐标
                    scrollToPosition = sectionPositionMap.get(0) + sectionPositionMap.get(1);
                } else if (addCount == 2) {
                    scrollToPosition = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2);
                } else if (addCount == 3) {
                    scrollToPosition = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2) + sectionPositionMap.get(3) + sectionPositionMap.get(4);
                } else {
                    scrollToPosition = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2) + sectionPositionMap.get(3) + sectionPositionMap.get(4) + 1;
                }
                // Puts that row 1 pixel below the top of the list.
                sectionListView.setSelectionFromTop(scrollToPosition, 1);
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Replaces the adapter's list of chosen users with the returned serializable list.
            ArrayList<YHB> yhbList = (ArrayList<YHB>) data.getExtras().getSerializable("data");

            hssq002Adapter01.updateAtWho(yhbList);
        } else if (requestCode == 1002 && resultCode == 2) {
            String strBD = Util.objectTostring(data.getStringExtra("data"));
            // Turns a missing text into an empty string before it reaches the adapter.
            strBD = strBD == null ? "" : strBD;
            hssq002Adapter01.updateLeaveMsg(strBD);
        } else if (requestCode == 1003 && resultCode == 2) {
            String remark = Util.objectTostring(data.getStringExtra("data"));
            remark = remark == null ? "" : remark;
            hssq002Adapter01.updateRemark(remark);
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {
            // The returned list of SignBadModel replaces the adapter's sign list, which doSubmit
            // later splits tools by.
            ArrayList<SignBadModel> signBadModels = (ArrayList<SignBadModel>) data.getSerializableExtra("ResultList");
            hssq002Adapter01.updateSignList(signBadModels);
        }
    }

    public boolean isSubmitDoing() {
        return isSubmitDoing;
    }

    /**
     * Validates, builds the request body and posts it, with isSubmitDoing keeping it to one run at
     * a time. A recycle time and an area are both required, and a toast is shown when either is
     * missing. Tools listed in the adapter's sign list are sent with their entered quantities;
     * every other tool is sent as fully qualified.
     */
    public void doSubmit() {
        if (isSubmitDoing) {
            return;
        }
        if (StringUtils.isEmpty(recycleTime) || StringUtils.isEmpty(hssq002Adapter01.getArea())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseRecycleTimeAddress));
            return;
        }
        isSubmitDoing = true;
        setProgressBar("");

        checkOrder cOrder = new checkOrder();
        // HSSJ is the picker's millisecond value parsed back through Long.valueOf; WLDH is never
        // set here, so it goes out null.
        cOrder.setDDID(new BigInteger(DDID));
        cOrder.setBZ(hssq002Adapter01.getLeaveMsg());
        if (!StringUtils.isEmpty(recycleTime)) {
            cOrder.setHSSJ(BigInteger.valueOf(Long.valueOf(Util.objectTostring(recycleTime))));
        }
        cOrder.setHSDZ(Util.objectTostring(hssq002Adapter01.getArea()));

        List<details> de = new ArrayList<>();
        ArrayList<GJModel003.DetailsEntity> list = new ArrayList<>();
        // Collects into list every tool whose GJID matches no sign entry's tool GJID, comparing
        // with equals, so that each tool appears once in de.
        if (hssq002Adapter01.getSignList() != null && hssq002Adapter01.getSignList().size() > 0) {
            boolean isFind = false;
            for (GJModel003.DetailsEntity detailsEntity : logisticToolsList) {
                isFind = false;
                for (SignBadModel ss : hssq002Adapter01.getSignList()) {
                    if (detailsEntity.getGJID().equals(ss.getTool().getGJID())) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    list.add(detailsEntity);
                }
            }

            for (SignBadModel ss : hssq002Adapter01.getSignList()) {
                details dl = new details();
                dl.setGJID(ss.getTool().getGJID());
                dl.setGJBH(ss.getTool().getGJBH());
                dl.setGJMC(ss.getTool().getGJMC());
                dl.setXHGG(ss.getTool().getXHGG());
                dl.setGJMS(ss.getTool().getGJMS());
                dl.setDHSL(ss.getTool().getDHSL());
                dl.setQJSL(ss.getQJSL());
                dl.setBHGSL(ss.getSHSL());
                // Qualified amount equals received minus the SHSL entry minus QJSL. For example,
                // DHSL 10, SHSL 2 and QJSL 1 give HGSL 7. Nothing here bounds the result, so
                // entries larger than DHSL produce a negative value.
                dl.setHGSL(ss.getTool().getDHSL().subtract(ss.getSHSL()).subtract(ss.getQJSL()));
                // 如果填写不合格数量---发送不合格ID
                if (ss.getSHSL().compareTo(BigInteger.ZERO) > 0) {
                    StringBuffer ids = new StringBuffer();
                    StringBuffer names = new StringBuffer();
                    for (int x = 0; x < ss.getReasons().size(); x++) {
                        GJModel004.ReasonsEntity rr = (GJModel004.ReasonsEntity) ss.getReasons().get(x);
                        ids.append(rr.getGUID().toString());
                        names.append(rr.getBHGYY());
                        if (x < ss.getReasons().size() - 1) {
                            ids.append(",");
                            names.append(",");
                        }
                    }
                    dl.setBHGYYID(ids.toString());
                    dl.setBHGYY(names.toString());
                }
                de.add(dl);
            }
        } else {
            // With no sign entries, every tool takes the full-quantity path below.
            list.addAll(logisticToolsList);
        }
        for (GJModel003.DetailsEntity detailsEntity : list) {
            details dl = new details();
            dl.setGJID(detailsEntity.getGJID());
            dl.setGJBH(detailsEntity.getGJBH());
            dl.setGJMC(detailsEntity.getGJMC());
            dl.setXHGG(detailsEntity.getXHGG());
            dl.setGJMS(detailsEntity.getGJMS());
            dl.setDHSL(detailsEntity.getDHSL());
            // HGSL equals DHSL, and QJSL, BHGSL and the reason fields stay null.
            dl.setHGSL(detailsEntity.getDHSL());
            de.add(dl);
        }


        // Merges the flattened order and detail list into one map, then adds type "1". With
        // putAll, a key present in both lets the detail entry win.
        Map<String, Object> params = Util.modelToDictionaryWithModelName(cOrder, true);
        params.putAll(Util.modelToDictionaryWithModelName(de, true));
        params.put("type", "1");

        // Writes the whole request map to the log at error level.
        Log.e("SubmitCheckAccept", Util.toJsonString(params));
        GJYSNet.SubmitCheckAccept(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (!isActivityAlive) {
                    return;
                }
                // 收集被@用户的GUID, 创建通知
                ArrayList<BigInteger> yhids = new ArrayList<>();
                if (hssq002Adapter01.getAtWho() != null) {
                    for (YHB item : hssq002Adapter01.getAtWho()) {
                        yhids.add(BigInteger.valueOf(item.getGUID()));
                    }
                }

                // The notification uses fixed module values, the order id, the current user from
                // preferences and the leave message as its text.
                TZMXB tzmxb = new TZMXB();
                tzmxb.setMKID(new Long(10013));
                tzmxb.setMKYWID(new BigInteger("10258").longValue());
                tzmxb.setMKYWDXID(new BigInteger(DDID).longValue());
                tzmxb.setTZR(PreferenceController.getPreferenceYHID());
                tzmxb.setTZNR(hssq002Adapter01.getLeaveMsg());
                tzmxb.setParam_BTZR(yhids);

                Map<String, Object> params = new HashMap<>();
                params.put("TZMXB", tzmxb);

                // Both outcomes do the same thing: close the bar, bring HSSQ001 forward with
                // CLEAR_TOP and finish this screen. A failed notification therefore never blocks
                // the flow after a successful submit.
                TZNet.tongZhiMingXiChuangJianWithParams(params, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        if (!isActivityAlive) {
                            return;
                        }
                        closeProgress();
                        Intent intent = new Intent();
                        intent.setClass(HSSQ002.this, HSSQ001.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        HSSQ002.this.finish();
                    }

                    @Override
                    public void onFailure(long error, String msg) {
                        super.onFailure(error, msg);
                        if (!isActivityAlive) {
                            return;
                        }
                        closeProgress();
                        Intent intent = new Intent();
                        intent.setClass(HSSQ002.this, HSSQ001.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        HSSQ002.this.finish();
                    }
                });
            }

            @Override
            public void onFailure(long error, String msg) {
                super.onFailure(error, msg);
                if (!isActivityAlive) {
                    return;
                }
                ToastUtil.showToast(msg);
                closeProgress();
                isSubmitDoing = false;
            }
        });
    }

    public boolean getLoadingArea() {
        return isLoadingArea;
    }

    /**
     * These accessors return the activity's own collections rather than copies, so callers see the
     * results of later parsing.
     */
    public List<XZQHB> getQhbList() {
        return xzqhbList;
    }

    public List<String> getProveNameList() {
        return provNameList;
    }

    public HashMap<String, List<String>> getCityMap() {
        return cityNameMap;
    }

    public HashMap<String, List<String>> getAreaNameMap() {
        return areaNameMap;
    }

    public DialogAreaSelectWheel.OnDialogClickListener getOnDialogClickListener() {
        return onDialogClickListener;
    }

    /**
     * 加载区域列表
     */
    public void loadArea() {
        if (isLoadingArea) return;
        isLoadingArea = true;

        setProgressBar("");

        CCGKNet.GetAreaList(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (!isActivityAlive) {
                    return;
                }
                CCGKModel002 ccgkModel002 = (CCGKModel002) result;
                if (ccgkModel002 != null && ccgkModel002.getXZQHB() != null && ccgkModel002.getXZQHB().size() != 0) {
                    xzqhbList = ccgkModel002.getXZQHB();
                    // Parsing runs before the flag is cleared, so getLoadingArea reports false
                    // only once the maps are populated.
                    makeProvinceCityAreaMap();
                    isLoadingArea = false;
                    closeProgress();
                } else {
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long error, String msg) {
                super.onFailure(error, msg);
                if (!isActivityAlive) {
                    return;
                }
                isLoadingArea = false;
                closeProgress();
            }
        });
    }

    /**
     * 解析数量巨大的区域列表为 省 市 区的结构
     */
    private void makeProvinceCityAreaMap() {
        HashMap<String, String> directlyProveBelongedToNation = new HashMap<>();
        directlyProveBelongedToNation.put("北京", "北京");
        directlyProveBelongedToNation.put("上海", "上海");
        directlyProveBelongedToNation.put("天津", "天津");
        directlyProveBelongedToNation.put("重庆", "重庆");

        // The record whose GUID equals this value is skipped, so it never becomes a province.
        BigInteger ROOT_GUID = new BigInteger("1");
        for (int x = 0; x < xzqhbList.size(); x++) {
            XZQHB model = xzqhbList.get(x);
            // ignore 中国root节点
            if (model.getGUID().equals(ROOT_GUID)) {
                continue;
            }
            // get returns null for names not in the set, and TextUtils.isEmpty(null) is true, so
            // those records take the general branch.
            if (!TextUtils.isEmpty(directlyProveBelongedToNation.get(model.getS()))) {
                if (TextUtils.isEmpty(model.getQX())) {
                    provList.add(model);
                    provNameList.add(model.getS());
                    List<XZQHB> citys = new ArrayList<>();
                    citys.add(model);
                    // A municipality's city list holds only its own record. The city name stored
                    // for it is that record's SS, and districts are later keyed by that same SS.
                    proCityMap.put(model.getS(), citys);


                    List<String> cityNames = cityNameMap.get(model.getS());
                    if (cityNames == null) {
                        cityNames = new ArrayList<>();
                        cityNames.add(model.getSS());
                        cityNameMap.put(model.getS(), cityNames);
                    } else {
                        cityNames.add(model.getSS());
                    }
                } else {
                    List<XZQHB> regions = cityAreaMap.get(model.getSS());
                    if (regions == null) {
                        regions = new ArrayList<>();
                        regions.add(model);
                        cityAreaMap.put(model.getSS(), regions);
                    } else {
                        regions.add(model);
                    }

                    List<String> regionNames = areaNameMap.get(model.getSS());
                    if (regionNames == null) {
                        regionNames = new ArrayList<>();
                        regionNames.add(model.getQX());
                        areaNameMap.put(model.getSS(), regionNames);
                    } else {
                        regionNames.add(model.getQX());
                    }
                }
            } else {
                // 判断是否为省
                if (TextUtils.isEmpty(model.getSS())) {
                    provList.add(model);
                    provNameList.add(model.getS());
                } else {
                    // 判断是否为市
                    if (TextUtils.isEmpty(model.getQX())) {
                        // Cities attach to their province by the S name, so they need not follow
                        // the province record in the input.
                        List<XZQHB> citys = proCityMap.get(model.getS());
                        if (citys != null) {
                            citys.add(model);
                        } else {
                            citys = new ArrayList<>();
                            citys.add(model);
                            proCityMap.put(model.getS(), citys);
                        }

                        List<String> cityNames = cityNameMap.get(model.getS());
                        if (cityNames == null) {
                            cityNames = new ArrayList<>();
                            cityNames.add(model.getSS());
                            cityNameMap.put(model.getS(), cityNames);
                        } else {
                            cityNames.add(model.getSS());
                        }
                    } else {
                        // A district keyed by SS = "Y" with QX = "Z" appends "Z" to
                        // areaNameMap["Y"] and the record to cityAreaMap["Y"].
                        List<XZQHB> regions = cityAreaMap.get(model.getSS());
                        if (regions != null) {
                            regions.add(model);
                        } else {
                            regions = new ArrayList<>();
                            regions.add(model);
                            cityAreaMap.put(model.getSS(), regions);
                        }

                        List<String> regionNames = areaNameMap.get(model.getSS());
                        if (regionNames == null) {
                            regionNames = new ArrayList<>();
                            regionNames.add(model.getQX());
                            areaNameMap.put(model.getSS(), regionNames);
                        } else {
                            regionNames.add(model.getQX());
                        }
                    }
                }
            }
        }
        // Created once with references to the maps; later parses do not rebuild the dialog.
        if (dialogThreeWheel == null) {
            dialogThreeWheel = new DialogAreaSelectWheel(HSSQ002.this);
            dialogThreeWheel.setData(provNameList, cityNameMap, areaNameMap);
            dialogThreeWheel.setOnDialogClickListener(onDialogClickListener);
        }
    }

    /**
     * Opens a date-time picker bounded from now to a fixed end time. The picker returns a
     * millisecond timestamp, stored as a string in recycleTime, and text in yyyy-MM-dd HH:mm:ss
     * shown in the adapter. The formatting uses Locale.CHINA and the device's default time zone.
     */
    public void chooseReycleTime() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());

        CustomDatePicker picker = new CustomDatePicker(HSSQ002.this, "yyyy-MM-dd HH:mm:ss",
                new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(long timestamp, String cmsTime) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        Date date = new Date();
                        date.setTime(timestamp);
                        String formatDate = format.format(date);
                        // For example, a timestamp of 1500 is stored as "1500"; doSubmit parses it
                        // back with Long.valueOf.
                        recycleTime = String.valueOf(timestamp);
                        hssq002Adapter01.setDetailTime(formatDate);
                        hssq002Adapter01.notifyDataSetChanged();
                    }
                },
                now,
                "2099-01-01 00:00:00"); // 时间范围
        picker.showSpecificTime(true);
        picker.setIsLoop(true);// 允许循环滚动
        picker.setCompareAble(true);
        picker.show(now);
    }

    /**
     * Order half of the submit body, flattened by Util into the request map. It is an inner class,
     * so each instance holds a reference to the activity.
     */
    public class checkOrder {
        private BigInteger HSSJ;
        private String HSDZ;
        private BigInteger DDID;
        private String WLDH;
        private String BZ;

        public BigInteger getHSSJ() {
            return HSSJ;
        }

        public void setHSSJ(BigInteger HSSJ) {
            this.HSSJ = HSSJ;
        }

        public String getHSDZ() {
            return HSDZ;
        }

        public void setHSDZ(String HSDZ) {
            this.HSDZ = HSDZ;
        }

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
    }

    /**
     * One submitted tool row. DHSL, QJSL, HGSL and BHGSL are BigInteger quantities. BHGYYID and
     * BHGYY hold the comma-joined reason ids and names, set only when SHSL is above zero.
     */
    public class details {
        private String GJBH;
        private String GJMC;
        private String GJMS;
        private String XHGG;
        private BigInteger DHSL;
        private BigInteger GJID;
        private BigInteger QJSL;
        private BigInteger HGSL;
        private BigInteger BHGSL;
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
    }
}
