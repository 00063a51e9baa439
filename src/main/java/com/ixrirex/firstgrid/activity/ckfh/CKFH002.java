package com.ixrirex.firstgrid.activity.ckfh;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.model.ConversationInfoModel;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.SectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Outbound re-check detail: the order opened from CKFH001, TBFUHE001 or GTYW013 ("DDID", the list
 * tab as "mTitle"), shown by the adapter of its order type: CKFH002ShouShuDingDanAdapter for
 * surgery orders (DDLX "2"), CKFH002TiaoBoDingDanAdapter for transfers ("7", "8") and
 * CKFH002PuTongDingDanAdapter for the others. Opened from the waiting tab, the picking records
 * can be ticked and passed or returned; the adapter sends the re-check and leaves the page.
 */
public class CKFH002 extends BaseCommon002Activity {

    /** What the surgery and transfer adapters' chuKuFuHe read as a pass. */
    private static final String PASS = "通过";

    private boolean isDaiFuHe;
    private ConversationInfoModel conversationInfo = null;
    private boolean isCreateChartGroup = false;
    private boolean isAddMembersToGroup = false;
    /** The people to @ and the message, shown in the notification section while waiting. */
    private final ArrayList<YHB> arrSelectData = new ArrayList<>();
    private String leaveWord = "";
    /** The rows the adapter shows; the message is swapped in place when it comes back. */
    private List<Object> dataMap = new ArrayList<>();

    private CKFH002PuTongDingDanAdapter puTongAdapter;
    private CKFH002ShouShuDingDanAdapter shouShuAdapter;
    private CKFH002TiaoBoDingDanAdapter tiaoBoAdapter;

    @Override
    protected String getTitleText() {
        return getString(R.string.ckfhTitle);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ckfh002;
    }

    @Override
    protected void initViews() {
        super.initViews();
        isDaiFuHe = getString(R.string.waitInnerRecheck).equals(getIntent().getStringExtra("mTitle"));
        findViewById(R.id.ly_bottom).setVisibility(isDaiFuHe ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recheck(true);
            }
        });
        findViewById(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recheck(false);
            }
        });
        listView.setOnItemClickListener(itemClickListener);
        checkOrderHaveGroup(getOrderId(getIntent()));
    }

    /** The adapters show the order itself. */
    @Override
    protected void showOrder(DDB order) {
    }

    /**
     * The order's outbound records first, then its goods.
     */
    @Override
    protected void loadGoods(DDB order) {
        loadRecordsThenGoods(order);
    }

    @Override
    protected void showGoods() {
        puTongAdapter = null;
        shouShuAdapter = null;
        tiaoBoAdapter = null;
        Map<Integer, Integer> sections = new HashMap<>();
        dataMap = new ArrayList<>();
        String ddlx = Util.objectTostring(ddb.getDDLX());
        // A new adapter each time: the sections decide the view types, which a ListView reads once.
        if ("2".equals(ddlx)) {
            dataMap.add(leaveWord);
            int i = 0;
            sections.put(i++, crkdbList.size());
            if (isDaiFuHe) {
                sections.put(i++, 2);
            }
            sections.put(i++, 1);
            sections.put(i++, 1);
            sections.put(i, crkmxbList.size());
            shouShuAdapter = new CKFH002ShouShuDingDanAdapter(sections, this, ddb, crkmxbList, crkdbList, isDaiFuHe, arrSelectData, dataMap);
            listView.setAdapter(shouShuAdapter);
        } else {
            dataMap.add(ddb);
            dataMap.addAll(crkdbList);
            sections.put(0, 1);
            sections.put(1, crkdbList.size());
            if (isDaiFuHe) {
                dataMap.add(arrSelectData);
                dataMap.add(leaveWord);
                sections.put(2, 2);
            }
            dataMap.addAll(crkmxbList);
            sections.put(sections.size(), crkmxbList.size());
            if ("7".equals(ddlx) || "8".equals(ddlx)) {
                tiaoBoAdapter = new CKFH002TiaoBoDingDanAdapter(sections, dataMap, this, ddb, isDaiFuHe);
                listView.setAdapter(tiaoBoAdapter);
            } else {
                puTongAdapter = new CKFH002PuTongDingDanAdapter(sections, dataMap, this, ddb, isDaiFuHe);
                listView.setAdapter(puTongAdapter);
            }
        }
        if (tvNoData != null) {
            tvNoData.setVisibility(View.GONE);
        }
    }

    /**
     * While waiting, the notice rows open GTYW002 for the people to @ (1001) and GTYW003 for the
     * message (1002): surgery orders have them right after the records, the others after the
     * order row and the records.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!isDaiFuHe || ddb == null) {
                return;
            }
            int atWho = "2".equals(Util.objectTostring(ddb.getDDLX())) ? crkdbList.size() : crkdbList.size() + 1;
            if (position == atWho) {
                Intent intent = new Intent(CKFH002.this, GTYW002.class);
                intent.putExtra("isOnlyBengongsi", false);
                intent.putExtra("isOneSelect", false);
                intent.putExtra("strTitleValue", getString(R.string.datashei));
                intent.putExtra("arrSelectData", arrSelectData);
                intent.putExtra("ChartGroup", true);
                intent.putExtra("OrderId", Util.objectTostring(ddb.getGUID()));
                intent.putExtra("isCreateChartGroup", isCreateChartGroup);
                intent.putExtra("isAddMembersToGroup", isAddMembersToGroup);
                startActivityForResult(intent, 1001);
            } else if (position == atWho + 1) {
                Intent intent = new Intent(CKFH002.this, GTYW003.class);
                intent.putExtra("dataLiuYan", leaveWord);
                startActivityForResult(intent, 1002);
            }
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SectionAdapter adapter = puTongAdapter != null ? puTongAdapter : shouShuAdapter != null ? shouShuAdapter : tiaoBoAdapter;
        if (data == null || adapter == null) {
            return;
        }
        // GTYW012 (also 1001) hands nothing back, so only GTYW002's RESULT_OK is read here.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            isCreateChartGroup = data.getBooleanExtra("ChartGroup", false);
            isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);
            arrSelectData.clear();
            ArrayList<YHB> chosen = (ArrayList<YHB>) data.getSerializableExtra("data");
            if (chosen != null) {
                arrSelectData.addAll(chosen);
            }
            adapter.notifyDataSetChanged();
        } else if (requestCode == 1002 && resultCode == 2) {
            leaveWord = Util.objectTostring(data.getStringExtra("data"));
            // The surgery adapter reads the message at 0, the others after the people to @.
            dataMap.set(shouShuAdapter != null ? 0 : crkdbList.size() + 2, leaveWord);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 1 && resultCode == RESULT_OK && shouShuAdapter != null) {
            // SideMenu's row is a section title after the records: scroll to that section.
            listView.setSelection(shouShuAdapter.getPositionForSection(data.getIntExtra("result", 0) + 1));
        }
    }

    /** Passes or returns the ticked records through the order type's adapter. */
    private void recheck(boolean pass) {
        if (puTongAdapter != null) {
            puTongAdapter.chuKuFuHe(this, getString(pass ? R.string.warehouseOutCheck_pass : R.string.warehouseOutCheck_refuse));
        } else if (shouShuAdapter != null) {
            shouShuAdapter.chuKuFuHe(this, pass ? PASS : getString(R.string.warehouseOutCheck_refuse));
        } else if (tiaoBoAdapter != null) {
            tiaoBoAdapter.chuKuFuHe(pass ? PASS : getString(R.string.warehouseOutCheck_refuse));
        }
    }

    /**
     * 查询该订单是否有相关会话
     */
    private void checkOrderHaveGroup(String ddid) {
        if (TextUtils.isEmpty(ddid)) {
            return;
        }
        IMNet.getConversationIdByOrderId(ddid, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive || object == null) {
                    return;
                }
                ConversationInfoModel model = (ConversationInfoModel) object;
                if (!TextUtils.isEmpty(model.getId())) {
                    conversationInfo = model;
                }
            }
        });
    }

    public ConversationInfoModel getConversationInfo() {
        return conversationInfo;
    }

    public boolean isCreateChartGroup() {
        return isCreateChartGroup;
    }

    public boolean isAddMembersToGroup() {
        return isAddMembersToGroup;
    }
}
