package com.ixrirex.firstgrid.activity.kshbb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ckfh.CKFH002PuTongDingDanAdapter;
import com.ixrirex.firstgrid.activity.ckfh.CKFH002ShouShuDingDanAdapter;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.shouShuDingDanTouBu;
import com.ixrirex.firstgrid.model.CRKModel001;
import com.ixrirex.firstgrid.model.CRKModel003;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XSBBXQ001 extends BaseActivity {

    /**
     * 全局变量区
     */
    private Context context = this;
    private FGTextView tvDDH;
    private FGTextView tvXDRQ;
    private FGTextView tvJXS;
    private FGImageView imgICO;
    private FGTextView tvDDLX;
    private LinearLayout ddTopView;
    private shouShuDingDanTouBu touBu;
    private String strliuYan;
    /**
     * 中间layout
     */
    private SectionListView sectionListView;
    private Map<Integer, Integer> sectionPositionMap;
    private List<Object> dataList;
    private ArrayList selectedCRKArray;

    /**
     * 底部装货单信息
     */
    // 底部总数数组（装货明细列表）

    private List<CRKDB> crkdbList;
    // 底部明细数组（数据信息）
    private List<CRKMXB> crkmxbList;
    // 已选择的用户
    private ArrayList<YHB> arrSelectData;

    private DDB ddb;
    private CKFH002PuTongDingDanAdapter myAdapter;
    private CKFH002ShouShuDingDanAdapter ssAdapter;

    /**
     * 是否有待复核
     */
    private boolean isDaiFuHe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xsbbxq001);
        // Reset before loading, because the list callbacks only ever set it to true when a record
        // has SHZT "0".
        isDaiFuHe = false;
        // 已选择的用户
        this.arrSelectData = new ArrayList<>();

        strliuYan = "";
        viewDidLoad();
        // DDID must be present and a decimal number string; a missing extra or any other text
        // makes the BigInteger constructor throw before anything is loaded.
        initData(new BigInteger(getIntent().getStringExtra("DDID")));
    }


    /**
     * View初始化，ID获取
     */
    private void viewDidLoad() {
        ddTopView = findViewById(R.id.topll_pt);
        tvDDH = findViewById(R.id.tv_ddbh);
        tvXDRQ = findViewById(R.id.tv_xdrq);
        tvJXS = findViewById(R.id.tv_jxs);
        imgICO = findViewById(R.id.img_pt);
        tvDDLX = findViewById(R.id.tv_ddlx);
        touBu = findViewById(R.id.toubu);
    }


    /**
     * Called from the last network callback, not onCreate, because the right button's visibility
     * depends on isDaiFuHe, which is known only after the in/out record list has loaded.
     */
    private void initView() {
        BaseNavigationView navigationView = findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        navigationView.setStrTitle(context.getResources().getString(R.string.orderDetail));

        navigationView.getBtnRight().setText(context.getResources().getString(R.string.warehouseOut_check));
        navigationView.getBtnRight().setBackgroundColor(Color.parseColor("#FFFFFF"));
        navigationView.getBtnRight().setTextColor(Color.parseColor("#2C4669"));
        navigationView.getBtnRight().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        navigationView.getBtnRight().setPadding(0, 0, 0, 0);
        // 设置右按钮样式
        FGButton ckrkBtn = navigationView.getBtnRight();
        ckrkBtn.setBackground(getDrawable(R.drawable.roundbuttonshape));
        ckrkBtn.setTextColor(ContextCompat.getColor(this, R.color.colorZhuse));
        // 设置右按钮大小
        ViewGroup.LayoutParams ckrkLayoutParams = ckrkBtn.getLayoutParams();
        ckrkLayoutParams.width = Util.dp2px(44.0F);
        ckrkLayoutParams.height = Util.dp2px(22.0F);

        if (isDaiFuHe) {
            navigationView.getBtnRight().setVisibility(View.VISIBLE);
        } else {
            navigationView.getBtnRight().setVisibility(View.INVISIBLE);
        }

        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                XSBBXQ001.this.finish();
            }

            @Override
            public void onRightClick() {
                // selectedCRKArray is assigned only after the adapter is built, in the same
                // callback that calls initView.
                if (selectedCRKArray.isEmpty()) {
                    BasicDialogFragment dialog = getDialog();
                    dialog.setTitle("");
                    dialog.setMessage(context.getResources().getString(R.string.chooseStockOrder));
                    dialog.setBtnLeftAttr("", View.INVISIBLE);
                    dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                    dialog.setBtnMiddleAttr("", View.INVISIBLE);

                    dialog.setBtnRightAttr(context.getResources().getString(R.string.qdwz), View.VISIBLE,
                            ContextCompat.getColor(context, R.color.colorBeiHuoDingDan));
                    // The noChoose string passed here is the tag that onBtnRightClicked compares,
                    // so confirming this notice does not trigger a review.
                    showDialog(dialog, context.getResources().getString(R.string.noChoose));
                } else {
                    BasicDialogFragment dialog = getDialog();
                    dialog.setTitle(context.getResources().getString(R.string.BeingReviewed));
                    dialog.setMessage(context.getResources().getString(R.string.PleaseChooseReviewedResult));
                    dialog.setBtnLeftAttr(context.getResources().getString(R.string.cancel), View.VISIBLE,
                            ContextCompat.getColor(context, R.color.colorWenzi3));
                    dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                    dialog.setBtnMiddleAttr(context.getResources().getString(R.string.warehouseOutCheck_refuse), View.VISIBLE,
                            ContextCompat.getColor(context, R.color.colorTuiHuiBtn));
                    dialog.setBtnRightAttr(context.getResources().getString(R.string.operationReceiveRecheck_pass), View.VISIBLE,
                            ContextCompat.getColor(context, R.color.colorBeiHuoDingDan));
                    // Only this dialog shows a middle button, so onBtnMiddleClicked always means
                    // refuse.
                    showDialog(dialog, context.getResources().getString(R.string.ReviewButton));
                }

            }
        });
    }

    @Override
    public void onBtnMiddleClicked(View view) {
        super.onBtnMiddleClicked(view);
        // Order type "2" uses ssAdapter and every other type uses myAdapter, matching the adapter
        // built in initData.
        if ("2".equals(ddb.getDDLX())) {
            ssAdapter.chuKuFuHe(null, context.getResources().getString(R.string.warehouseOutCheck_refuse));
        } else {
            myAdapter.chuKuFuHe(null, context.getResources().getString(R.string.warehouseOutCheck_refuse));
        }
    }

    @Override
    public void onBtnRightClicked(View view) {
        super.onBtnRightClicked(view);
        Object tag = view.getTag();
        // A right click on the "nothing selected" notice carries the noChoose tag and is ignored;
        // any other tag submits a pass.
        if (!context.getResources().getString(R.string.noChoose).equals(tag)) {
            if ("2".equals(ddb.getDDLX())) {
                ssAdapter.chuKuFuHe(null, context.getResources().getString(R.string.operationReceiveRecheck_pass));
            } else {
                myAdapter.chuKuFuHe(null, context.getResources().getString(R.string.operationReceiveRecheck_pass));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ("2".equals(ddb.getDDLX())) {
            if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                arrSelectData.clear();
                // Copies the returned users into the same list object the adapter was given, so
                // notifyDataSetChanged shows them.
                arrSelectData.addAll((ArrayList<YHB>) data.getExtras().getSerializable("data"));
                ssAdapter.notifyDataSetChanged();
            }

            if (requestCode == 1002 && resultCode == 2) {
                dataList.clear();
                strliuYan = data.getStringExtra("data");
                // After this, dataList holds only the returned message string.
                dataList.add(strliuYan);
                ssAdapter.notifyDataSetChanged();
            }

            // Scrolls to a section. sectionPositionMap maps a section index to its row count, so a
            // start row is the sum of the counts before it. Example: with 3 records and a pending
            // review, result 1 gives 3 + 2 = 5. A missing key unboxes to null and throws.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("result")) {
                    int position = 0;
                    int result = data.getExtras().getInt("result");
                    if (isDaiFuHe) {
                        if (result == 0) {
                            position = sectionPositionMap.get(0);
                        } else if (result == 1) {
                            position = sectionPositionMap.get(0) + sectionPositionMap.get(1);
                        } else if (result == 2) {
                            position = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2);
                        } else {
                            position = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2) + sectionPositionMap.get(3);
                        }
                    } else {
                        if (result == 0) {
                            position = sectionPositionMap.get(0);
                        } else if (result == 1) {
                            position = sectionPositionMap.get(0) + 1;
                        } else if (result == 2) {
                            position = sectionPositionMap.get(0) + 2;
                        }
                    }
                    sectionListView.setSelectionFromTop(position, -1);
                }
            }
        } else {
            if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                arrSelectData.clear();
                // dataList here is [ddb, records..., arrSelectData, strliuYan], so the user list
                // sits at crkdbList.size() + 1. Those two trailing entries exist only when
                // isDaiFuHe, and only then can requests 1001 and 1002 be started.
                arrSelectData = (ArrayList<YHB>) data.getExtras().getSerializable("data");
                // Removing and re-inserting at the same index swaps in the new list object, which
                // replaced the one stored earlier.
                dataList.remove(crkdbList.size() + 1);
                dataList.add(crkdbList.size() + 1, arrSelectData);
                myAdapter.notifyDataSetChanged();
            }

            if (requestCode == 1002 && resultCode == 2) {
                strliuYan = data.getStringExtra("data");
                // The message sits one slot after the user list at crkdbList.size() + 2.
                dataList.remove(crkdbList.size() + 2);
                dataList.add(crkdbList.size() + 2, strliuYan);
                myAdapter.notifyDataSetChanged();
            }
        }

    }

    AdapterView.OnItemClickListener itemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            // For type "2" the order header is not a row in dataList, so the user row is at
            // crkdbList.size() and the message row is one after it. For type "1" the ddb row at
            // index 0 shifts both by one. Other types, or orders without a pending review, ignore
            // clicks.
            if ("2".equals(ddb.getDDLX()) && isDaiFuHe) {
                if (crkdbList.size() == position) {
                    Intent intent = new Intent(XSBBXQ001.this, GTYW002.class);
                    intent.putExtra("isOnlyBengongsi", false);
                    intent.putExtra("isOneSelect", false);
                    intent.putExtra("strTitleValue", getString(R.string.datashei));
                    intent.putExtra("arrSelectData", arrSelectData);
                    startActivityForResult(intent, 1001);
                } else if (crkdbList.size() + 1 == position) {
                    Intent intent = new Intent(XSBBXQ001.this, GTYW003.class);
                    intent.putExtra("dataLiuYan", strliuYan);
                    startActivityForResult(intent, 1002);
                }
            } else if ("1".equals(ddb.getDDLX()) && isDaiFuHe) {
                if (crkdbList.size() + 1 == position) {
                    Intent intent = new Intent(XSBBXQ001.this, GTYW002.class);
                    intent.putExtra("isOnlyBengongsi", false);
                    intent.putExtra("isOneSelect", false);
                    intent.putExtra("strTitleValue", getString(R.string.datashei));
                    intent.putExtra("arrSelectData", arrSelectData);
                    startActivityForResult(intent, 1001);
                } else if (crkdbList.size() + 2 == position) {
                    Intent intent = new Intent(XSBBXQ001.this, GTYW003.class);
                    intent.putExtra("dataLiuYan", strliuYan);
                    startActivityForResult(intent, 1002);
                }
            }
        }
    };


    /**
     * Runs three chained requests: order detail, then its in/out record list, then the product
     * summary. Each needs the result of the one before (order type, pending-review flag, GUID), so
     * the order cannot change.
     */
    private void initData(BigInteger guID) {
        // 设置ListView和section
        sectionListView = findViewById(R.id.ckfh002_listView);
        sectionListView.setOnItemClickListener(itemClickListener);

        sectionPositionMap = new HashMap<>();

        Map<String, Object> params = new HashMap<>();
        params.put("DDID", guID);

        DDNet.chaXunDingDanXiangQingWithParams(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // 初始化
                ddb = ((DDModel006) data).getDDB();
                // Type "2" shows its header in touBu. Other types use the top views and give the
                // header its own section 0 with one row.
                if ("2".equals(ddb.getDDLX())) {
                    ddTopView.setVisibility(View.GONE);
                    touBu.setVisibility(View.VISIBLE);
                    touBu.setDate(ddb);
                    touBu.setyingqangZt();
                } else {
                    touBu.setVisibility(View.GONE);
                    ddTopView.setVisibility(View.VISIBLE);
                    tvDDH.setText(Util.objectTostring(ddb.getGUID()));
                    tvXDRQ.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
                    tvJXS.setText(ddb.getCJJXSMC());
                    tvDDLX.setText(ddb.DDLXMC(ddb.getDDLX()));
                    tvDDLX.setTextColor(ddb.DDLXYS(ddb.getDDLX()));
                    imgICO.setImageResource(ddb.DDLXTB(ddb.getDDLX()));
                    sectionPositionMap.put(0, 1);

                }
                //初始化上部分section字典
                Map<String, Object> crkParams = new HashMap<>();
                crkParams.put("CKRK", "0");
                CRKNet.churukudanLiebiaoChaxun(crkParams, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);


                        // The record list is reset to unchecked so no record starts selected.
                        crkdbList = ((CRKModel001) data).getCRKDB();
                        //处理基本数据
                        if ("2".equals(ddb.getDDLX())) {
                            dataList = new ArrayList<>();
                            // Type "2" sections: 0 holds the records. With a pending review, 1 has
                            // 2 rows (users and message), 2 and 3 have 1 row each, and 4 holds
                            // detail rows. Without one, 1 and 2 have 1 row each and 3 holds detail
                            // rows. The 1 and 2 values are set in the summary callback.
                            if (crkdbList.isEmpty()) {
                                sectionPositionMap.put(0, 0);
                            } else {
                                sectionPositionMap.put(0, crkdbList.size());
                                for (CRKDB crk : crkdbList) {
                                    crk.setChecked(false);
                                    //如果存在待复核
                                    if ("0".equals(crk.getSHZT())) {
                                        isDaiFuHe = true;
                                    }
                                }
                            }
                            if (isDaiFuHe) {
                                // Overwritten in the summary callback only when there is no
                                // pending review; with one, this count of 2 stays.
                                sectionPositionMap.put(1, 2);
                            }
                        } else {
                            // Other types: dataList starts with ddb, followed by one entry per
                            // record, in the same order as section 1.
                            dataList = new ArrayList<>();
                            dataList.add(XSBBXQ001.this.ddb);
                            if (crkdbList.isEmpty()) {
                                sectionPositionMap.put(1, 0);
                            } else {
                                sectionPositionMap.put(1, crkdbList.size());
                                for (CRKDB crk : crkdbList) {
                                    crk.setChecked(false);
                                    dataList.add(crk);
                                    //如果存在待复核
                                    if ("0".equals(crk.getSHZT())) {
                                        isDaiFuHe = true;
                                    }
                                }
                            }
                            // The users list and the message are appended after the records so
                            // their indexes are crkdbList.size() + 1 and + 2, which
                            // onActivityResult and the click listener rely on.
                            if (isDaiFuHe) {
                                sectionPositionMap.put(2, 2);
                                dataList.add(arrSelectData);
                                dataList.add(strliuYan);
                            }
                        }
                        //查询下部分数据
                        Map<String, Object> Parmap = new HashMap<>();
                        Parmap.put("DDID", ddb.getGUID());
                        Parmap.put("DDLX", ddb.getDDLX());
                        // An empty CRKID list is sent with the order ID and type.
                        Parmap.put("CRKID", new ArrayList<String>());
                        CRKNet.chukufuhe_dingdanshanpingchukuxiangqinghuizong(Parmap, null, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                crkmxbList = ((CRKModel003) data).getCRKMXB();
                                initView();
                                if ("2".equals(ddb.getDDLX())) {
                                    if (isDaiFuHe) {
                                        if (crkmxbList.isEmpty()) {
                                            sectionPositionMap.put(4, 0);
                                        } else {
                                            // Detail rows are counted only when CKSHZT is "1", "2"
                                            // or "3"; any other status gives an empty detail
                                            // section even if rows came back. In this branch the
                                            // rows are counted but not added to dataList; the
                                            // adapter gets crkmxbList directly.
                                            if ("3".equals(ddb.getCKSHZT()) || "2".equals(ddb.getCKSHZT()) || "1".equals(ddb.getCKSHZT())) {
                                                sectionPositionMap.put(4, crkmxbList.size());
                                            } else {
                                                sectionPositionMap.put(4, 0);
                                            }
                                        }
                                        sectionPositionMap.put(2, 1);
                                        sectionPositionMap.put(3, 1);
                                    } else {
                                        if (crkmxbList.isEmpty()) {
                                            sectionPositionMap.put(3, 0);
                                        } else {
                                            if ("3".equals(ddb.getCKSHZT()) || "2".equals(ddb.getCKSHZT()) || "1".equals(ddb.getCKSHZT())) {
                                                sectionPositionMap.put(3, crkmxbList.size());
                                                for (CRKMXB ckmx : crkmxbList) {
                                                    dataList.add(ckmx);
                                                }
                                            } else {
                                                sectionPositionMap.put(3, 0);
                                            }
                                        }
                                        sectionPositionMap.put(1, 1);
                                        sectionPositionMap.put(2, 1);
                                    }
                                    // The type "2" dataList always ends with an empty string
                                    // entry.
                                    dataList.add("");
                                    ssAdapter = new CKFH002ShouShuDingDanAdapter(sectionPositionMap, context,
                                            ddb, crkmxbList, crkdbList, isDaiFuHe, arrSelectData, dataList);

                                    FrameLayout container = (FrameLayout) findViewById(R.id.section_container);
                                    sectionListView.setAdapter(ssAdapter, container);
                                    // Taken from the adapter so onRightClick sees the adapter's
                                    // current selection.
                                    selectedCRKArray = ssAdapter.getSelectedCRKArray();

                                } else {
                                    // Other types: with a pending review, detail rows form section
                                    // 3 after the 2-row users/message section; without one, they
                                    // form section 2.
                                    if (isDaiFuHe) {
                                        if (crkmxbList.isEmpty()) {
                                            sectionPositionMap.put(3, 0);
                                        } else {
                                            if ("3".equals(ddb.getCKSHZT()) || "2".equals(ddb.getCKSHZT()) || "1".equals(ddb.getCKSHZT())) {
                                                sectionPositionMap.put(3, crkmxbList.size());
                                                for (CRKMXB ckmx : crkmxbList) {
                                                    dataList.add(ckmx);

                                                }
                                            } else {
                                                sectionPositionMap.put(3, 0);
                                            }
                                        }
                                    } else {
                                        if (crkmxbList.isEmpty()) {
                                            sectionPositionMap.put(2, 0);
                                        } else {
                                            // Same status rule as above: only CKSHZT "1", "2" or
                                            // "3" shows detail rows, and here they are also
                                            // appended to dataList after the records.
                                            if ("3".equals(ddb.getCKSHZT()) || "2".equals(ddb.getCKSHZT()) || "1".equals(ddb.getCKSHZT())) {
                                                sectionPositionMap.put(2, crkmxbList.size());
                                                for (CRKMXB ckmx : crkmxbList) {
                                                    dataList.add(ckmx);
                                                }
                                            } else {
                                                sectionPositionMap.put(2, 0);
                                            }
                                        }
                                    }


                                    myAdapter = new CKFH002PuTongDingDanAdapter(sectionPositionMap, dataList,
                                            context, ddb, isDaiFuHe);
                                    FrameLayout container = (FrameLayout) findViewById(R.id.section_container);
                                    sectionListView.setAdapter(myAdapter, container);
                                    selectedCRKArray = myAdapter.getSelectedCRKArray();
                                }

                            }
                        });
                    }
                });

            }
        });

    }


}
