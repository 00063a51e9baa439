/*
 * Shows the detail of one order, whose id arrives as the DDID intent extra, along with its
 * stock-out records and an item summary, and lets the user pass or refuse a stock-out check.
 * Loading runs as three nested requests: order, stock-out list, then item summary. Each starts
 * from the previous success callback because it needs the order type, the record list or the
 * isDaiFuHe flag found before it. The results fill a flat row list and a map from section index to
 * row count. Both go to one of two adapters, chosen by whether the order's DDLX is "2". Item
 * clicks open a recipient picker and a message screen, and onActivityResult writes their results
 * back into the rows or scrolls to a section.
 */
package com.ixrirex.firstgrid.activity.ssbtbb;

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

/**
 * Most state is filled asynchronously by initData. Until its last callback has built an adapter,
 * ddb, dataList, crkdbList and selectedCRKArray stay null, and the handlers below assume loading
 * has finished.
 */
public class BTBBXQ001 extends BaseActivity {

    private Context context = this;
    private SectionListView sectionListView;
    /**
     * Maps a section index to the number of rows in that section. It is filled across the load
     * callbacks, handed to the adapter, and summed in onActivityResult to find where a section
     * starts.
     */
    private Map<Integer, Integer> sectionPositionMap;
    private DDB ddb;
    private List<CRKDB> crkdbList;
    private List<CRKMXB> crkmxbList;
    /**
     * Becomes true when any stock-out record has SHZT "0". It adds the recipient and message rows,
     * shows the right navigation button and enables the picker clicks. It is reset only in
     * onCreate.
     */
    private boolean isDaiFuHe;
    private CKFH002PuTongDingDanAdapter myAdapter;
    /**
     * Recipients returned by GTYW002 under request code 1001; also passed back to that screen as
     * arrSelectData.
     */
    private ArrayList<YHB> arrSelectData;
    /**
     * Message text returned by GTYW003 under request code 1002; passed back to it as dataLiuYan.
     */
    private String strliuYan;
    /**
     * Raw list taken from whichever adapter is built; the right-button handler checks whether it
     * is empty.
     */
    private ArrayList selectedCRKArray;
    private CKFH002ShouShuDingDanAdapter ssAdapter;
    /**
     * Flat rows for the adapter. For types other than "2" the order is: the order itself, each
     * stock-out record, the recipient list and message (only when isDaiFuHe), then summary rows.
     * The click handler and onActivityResult rely on these offsets.
     */
    private List<Object> dataList;
    private LinearLayout ddTopView;
    private FGTextView tvDDH;
    private FGTextView tvXDRQ;
    private FGTextView tvJXS;
    private FGImageView imgICO;
    private FGTextView tvDDLX;
    /**
     * Header shown instead of the ddTopView block for type "2" orders.
     */
    private shouShuDingDanTouBu touBu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xsbbxq001);
        // These defaults must be set before initData, since its callbacks read isDaiFuHe and add
        // arrSelectData and strliuYan to the rows.
        isDaiFuHe = false;
        arrSelectData = new ArrayList<YHB>();
        strliuYan = "";
        viewDidLoad();
        // The intent must carry DDID as a decimal string. A missing extra or non-numeric text
        // makes the BigInteger constructor throw, so the screen never loads.
        initData(new BigInteger(this.getIntent().getStringExtra("DDID")));
    }

    /**
     * Only binds the header views. They are filled in the first load callback; the list view is
     * bound in initData.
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
     * Called from the last load callback rather than onCreate, because the right button's
     * visibility depends on isDaiFuHe, which is known only after the stock-out list has been read.
     */
    private void initView() {
        BaseNavigationView uiNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        uiNavigationView.setStrTitle(context.getResources().getString(R.string.orderDetail));
        uiNavigationView.getBtnRight().setText(context.getResources().getString(R.string.warehouseOut_check));
        uiNavigationView.getBtnRight().setBackgroundColor(Color.parseColor("#FFFFFF"));
        uiNavigationView.getBtnRight().setTextColor(Color.parseColor("#2C4669"));
        uiNavigationView.getBtnRight().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        uiNavigationView.getBtnRight().setPadding(0, 0, 0, 0);
        FGButton btnRight = uiNavigationView.getBtnRight();
        btnRight.setBackground(getDrawable(R.drawable.roundbuttonshape));
        btnRight.setTextColor(ContextCompat.getColor(this, R.color.colorZhuse));
        // The button's existing layout params are edited in place to 44 by 22 dp, converted to
        // pixels with Util.dp2px.
        ViewGroup.LayoutParams params = btnRight.getLayoutParams();
        params.width = Util.dp2px(44.0F);
        params.height = Util.dp2px(22.0F);
        // INVISIBLE rather than GONE keeps the button's space in the bar when there is nothing to
        // check.
        if (isDaiFuHe) {
            uiNavigationView.getBtnRight().setVisibility(View.VISIBLE);
        } else {
            uiNavigationView.getBtnRight().setVisibility(View.INVISIBLE);
        }
        uiNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                BTBBXQ001.this.finish();
            }

            @Override
            public void onRightClick() {
                // With no record picked, shows a one-button prompt. Otherwise it shows a three-way
                // dialog: cancel on the left, refuse in the middle and pass on the right.
                if (selectedCRKArray.isEmpty()) {
                    BasicDialogFragment dialog = getDialog();
                    dialog.setTitle("");
                    dialog.setMessage(context.getResources().getString(R.string.chooseStockOrder));
                    dialog.setBtnLeftAttr("", View.INVISIBLE);
                    dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                    dialog.setBtnMiddleAttr("", View.INVISIBLE);
                    dialog.setBtnRightAttr(context.getResources().getString(R.string.qdwz), View.VISIBLE, ContextCompat.getColor(BTBBXQ001.this.context, R.color.colorBeiHuoDingDan));
                    // The same noChoose string is what onBtnRightClicked compares with the clicked
                    // view's tag before submitting.
                    showDialog(dialog, context.getResources().getString(R.string.noChoose));

                } else {
                    BasicDialogFragment dialog = getDialog();
                    dialog.setTitle(context.getResources().getString(R.string.BeingReviewed));
                    dialog.setMessage(context.getResources().getString(R.string.PleaseChooseReviewedResult));
                    dialog.setBtnLeftAttr(context.getResources().getString(R.string.cancel), View.VISIBLE, ContextCompat.getColor(BTBBXQ001.this.context, R.color.colorWenzi3));
                    dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                    dialog.setBtnMiddleAttr(context.getResources().getString(R.string.warehouseOutCheck_refuse), View.VISIBLE, ContextCompat.getColor(BTBBXQ001.this.context, R.color.colorTuiHuiBtn));
                    dialog.setBtnRightAttr(context.getResources().getString(R.string.operationReceiveRecheck_pass), View.VISIBLE, ContextCompat.getColor(BTBBXQ001.this.context, R.color.colorBeiHuoDingDan));
                    showDialog(dialog, context.getResources().getString(R.string.ReviewButton));
                }

            }
        });
    }

    @Override
    public void onBtnMiddleClicked(View view) {
        // The middle dialog button is refuse. The adapter matching the order type submits the
        // check with the refuse label and a null first argument.
        super.onBtnMiddleClicked(view);
        if ("2".equals(ddb.getDDLX())) {
            ssAdapter.chuKuFuHe(null, context.getResources().getString(R.string.warehouseOutCheck_refuse));
        } else {
            myAdapter.chuKuFuHe(null, context.getResources().getString(R.string.warehouseOutCheck_refuse));
        }
    }

    @Override
    public void onBtnRightClicked(View view) {
        super.onBtnRightClicked(view);
        // Skips the submit when the clicked view's tag equals the noChoose string used for the
        // empty-selection prompt. Any other tag submits a pass through the adapter for the order
        // type.
        if (!context.getResources().getString(R.string.noChoose).equals(view.getTag())) {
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


        // Type "2" orders use ssAdapter and a different row shape. Other types replace entries at
        // fixed offsets in dataList for myAdapter.
        if ("2".equals(ddb.getDDLX())) {
            if (requestCode == 1001) {
                if (resultCode == Activity.RESULT_OK) {
                    // Cleared and refilled in place, so the list object given to the ssAdapter
                    // constructor is the one that keeps the new choice.
                    arrSelectData.clear();
                    arrSelectData.addAll((ArrayList) data.getExtras().getSerializable("data"));
                    ssAdapter.notifyDataSetChanged();
                }
            }
            if (requestCode == 1002) {
                // The message screen is matched on result code 2, not RESULT_OK.
                if (resultCode == 2) {
                    strliuYan = data.getStringExtra("data");
                    // The whole row list is replaced by the single message string, which drops the
                    // trailing empty row and any summary rows added at load time.
                    dataList.clear();
                    dataList.add(strliuYan);
                    ssAdapter.notifyDataSetChanged();
                }
            }
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    // Request code 1 scrolls to a section picked by result, by summing the row
                    // counts of the sections before it.
                    if (data != null && data.hasExtra("result")) {
                        int result = data.getExtras().getInt("result");
                        int position;
                        // Example with three stock-out records and isDaiFuHe, where the counts are
                        // {0:3, 1:2, 2:1, 3:1}. Result 0 gives 3, result 1 gives 5, result 2 gives
                        // 6, and any other result gives 3+2+1+1+1 = 8.
                        if (isDaiFuHe) {
                            if (result == 0) {
                                position = sectionPositionMap.get(0);
                            } else if (result == 1) {
                                position = sectionPositionMap.get(0) + sectionPositionMap.get(1);
                            } else if (result == 2) {
                                position = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2);
                            } else {
                                position = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2) + sectionPositionMap.get(3) + 1;
                            }
                        } else {
                            // Without isDaiFuHe, section 0 holds k records. Results 0, 1 and 2
                            // land on k, k+1 and k+2; anything else returns to the top.
                            if (result == 0) {
                                position = sectionPositionMap.get(0);
                            } else if (result == 1) {
                                position = sectionPositionMap.get(0) + 1;
                            } else if (result == 2) {
                                position = sectionPositionMap.get(0) + 2;
                            } else {
                                position = 0;
                            }
                        }
                        sectionListView.setSelectionFromTop(position, -1);
                    }
                }
            }
        } else {
            if (requestCode == 1001) {
                if (resultCode == Activity.RESULT_OK) {
                    arrSelectData.clear();
                    // The field now points at the list returned by the picker; the old list was
                    // cleared first.
                    arrSelectData = (ArrayList) data.getExtras().getSerializable("data");
                    // Remove-then-add at the same index keeps the other rows in place. Example:
                    // with three records, the order is row 0 and the records are rows 1 to 3, so
                    // the recipient list is at 4 and the message at 5. These slots exist only if
                    // isDaiFuHe added them at load time.
                    dataList.remove(crkdbList.size() + 1);
                    dataList.add(crkdbList.size() + 1, arrSelectData);
                    myAdapter.notifyDataSetChanged();
                }
            }
            if (requestCode == 1002) {
                if (resultCode == 2) {
                    strliuYan = data.getStringExtra("data");
                    // The message sits in the slot right after the recipient list,
                    // crkdbList.size()+2.
                    dataList.remove(crkdbList.size() + 2);
                    dataList.add(crkdbList.size() + 2, strliuYan);
                    myAdapter.notifyDataSetChanged();
                }
            }
        }


    }


    /**
     * 初始化数据
     */
    private void initData(BigInteger guid) {
        sectionListView = findViewById(R.id.ckfh002_listView);
        // The list view and its click listener are bound before the requests start; rows appear
        // once an adapter is set.
        sectionListView.setOnItemClickListener(itemClickListener);
        sectionPositionMap = new HashMap<>();
        final Map params = new HashMap<>();
        params.put("DDID", guid);
        // First request: the order detail for DDID. A type "2" order fills touBu and hides the
        // standard header. Any other type fills the standard header views.
        DDNet.chaXunDingDanXiangQingWithParams(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                ddb = ((DDModel006) data).getDDB();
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
                    // Section 0 holds one row, the ddb that the next callback adds first to
                    // dataList.
                    sectionPositionMap.put(0, 1);
                }
                Map<String, Object> crkParams = new HashMap<>();
                // The stock-out list is queried with CKRK "0" plus the same DDID params as the
                // order request.
                crkParams.put("CKRK", "0");
                CRKNet.churukudanLiebiaoChaxun(crkParams, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        crkdbList = ((CRKModel001) data).getCRKDB();
                        // For type "2", records are not added to dataList. Section 0 only counts
                        // them, and section 1 gets two rows when a record has SHZT "0".
                        if ("2".equals(ddb.getDDLX())) {
                            dataList = new ArrayList<>();
                            if (!crkdbList.isEmpty()) {
                                sectionPositionMap.put(0, crkdbList.size());
                                for (CRKDB crkb : crkdbList) {
                                    // Each record's checked flag is reset to false before display.
                                    crkb.setChecked(false);
                                    if ("0".equals(crkb.getSHZT())) {
                                        isDaiFuHe = true;
                                    }
                                }
                            } else {
                                sectionPositionMap.put(0, 0);
                            }
                            if (isDaiFuHe) {
                                sectionPositionMap.put(1, 2);
                            }
                        } else {
                            // For other types, section 0 is the order, section 1 the records, and
                            // section 2 the recipient and message rows, which are added only when
                            // isDaiFuHe.
                            dataList = new ArrayList<>();
                            dataList.add(ddb);
                            if (!crkdbList.isEmpty()) {
                                sectionPositionMap.put(1, crkdbList.size());
                                for (CRKDB crkb : crkdbList) {
                                    crkb.setChecked(false);
                                    dataList.add(crkb);
                                    if ("0".equals(crkb.getSHZT())) {
                                        isDaiFuHe = true;
                                    }
                                }
                            } else {
                                sectionPositionMap.put(1, 0);
                            }
                            if (isDaiFuHe) {
                                sectionPositionMap.put(2, 2);
                                dataList.add(arrSelectData);
                                dataList.add(strliuYan);
                            }
                        }


                        // Third request: the item summary, keyed by the order's GUID and DDLX with
                        // an empty CRKID list.
                        Map<String, Object> detailParams = new HashMap<>();
                        detailParams.put("DDID", ddb.getGUID());
                        detailParams.put("DDLX", ddb.getDDLX());
                        detailParams.put("CRKID", new ArrayList<>());
                        CRKNet.chukufuhe_dingdanshanpingchukuxiangqinghuizong(detailParams, null, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                crkmxbList = ((CRKModel003) data).getCRKMXB();
                                // initView runs here because isDaiFuHe can no longer change.
                                initView();
                                if ("2".equals(ddb.getDDLX())) {
                                    if (isDaiFuHe) {
                                        if (!crkmxbList.isEmpty()) {
                                            // Summary rows are counted only when CKSHZT is "1",
                                            // "2" or "3". Any other status, or an empty summary,
                                            // gives the section zero rows.
                                            if ("3".equals(ddb.getCKSHZT()) || "2".equals(ddb.getCKSHZT()) || "1".equals(ddb.getCKSHZT())) {
                                                sectionPositionMap.put(4, crkmxbList.size());
                                            } else {
                                                sectionPositionMap.put(4, 0);
                                            }

                                        } else {
                                            sectionPositionMap.put(4, 0);
                                        }
                                        // Type "2" with isDaiFuHe: sections 2 and 3 hold one row
                                        // each, and section 4 counts the summary. Those summary
                                        // rows are not added to dataList; they reach the adapter
                                        // only as crkmxbList.
                                        sectionPositionMap.put(2, 1);
                                        sectionPositionMap.put(3, 1);
                                    } else {
                                        if (!crkmxbList.isEmpty()) {
                                            if ("3".equals(ddb.getCKSHZT()) || "2".equals(ddb.getCKSHZT()) || "1".equals(ddb.getCKSHZT())) {
                                                sectionPositionMap.put(3, crkmxbList.size());
                                                for (CRKMXB crkb : crkmxbList) {
                                                    dataList.add(crkb);
                                                }
                                            } else {
                                                sectionPositionMap.put(3, 0);
                                            }

                                        } else {
                                            sectionPositionMap.put(3, 0);
                                        }
                                        // Without isDaiFuHe: sections 1 and 2 hold one row each.
                                        // Section 3 holds the summary rows, which are also
                                        // appended to dataList.
                                        sectionPositionMap.put(1, 1);
                                        sectionPositionMap.put(2, 1);
                                    }
                                    // A trailing empty-string row is appended for every type "2"
                                    // order.
                                    dataList.add("");
                                    ssAdapter = new CKFH002ShouShuDingDanAdapter(sectionPositionMap,
                                            context, ddb, crkmxbList, crkdbList, isDaiFuHe, arrSelectData, dataList);
                                    FrameLayout frameLayout = findViewById(R.id.section_container);
                                    sectionListView.setAdapter(ssAdapter, frameLayout);
                                    // Taken from the adapter just built; the right-button handler
                                    // checks it for emptiness.
                                    selectedCRKArray = ssAdapter.getSelectedCRKArray();

                                } else {
                                    // Other types: the summary section is index 3 when isDaiFuHe
                                    // (after the recipient and message section) and index 2
                                    // otherwise. Its rows go at the end of dataList.
                                    if (isDaiFuHe) {
                                        if (!crkmxbList.isEmpty()) {
                                            if ("3".equals(ddb.getCKSHZT()) || "2".equals(ddb.getCKSHZT()) || "1".equals(ddb.getCKSHZT())) {
                                                sectionPositionMap.put(3, crkmxbList.size());
                                                for (CRKMXB crkb : crkmxbList) {
                                                    dataList.add(crkb);
                                                }
                                            } else {
                                                sectionPositionMap.put(3, 0);
                                            }

                                        } else {
                                            sectionPositionMap.put(3, 0);
                                        }
                                    } else {
                                        if (!crkmxbList.isEmpty()) {
                                            if ("3".equals(ddb.getCKSHZT()) || "2".equals(ddb.getCKSHZT()) || "1".equals(ddb.getCKSHZT())) {
                                                sectionPositionMap.put(2, crkmxbList.size());
                                                for (CRKMXB crkb : crkmxbList) {
                                                    dataList.add(crkb);
                                                }
                                            } else {
                                                sectionPositionMap.put(2, 0);
                                            }

                                        } else {
                                            sectionPositionMap.put(2, 0);
                                        }
                                    }

                                    myAdapter = new CKFH002PuTongDingDanAdapter(sectionPositionMap, dataList, context, ddb,
                                            isDaiFuHe);
                                    FrameLayout frameLayout = findViewById(R.id.section_container);
                                    sectionListView.setAdapter(myAdapter, frameLayout);
                                    selectedCRKArray = myAdapter.getSelectedCRKArray();
                                }
                            }
                        });

                    }
                });
            }
        });

    }

    /**
     * Only when isDaiFuHe, and only for DDLX "2" or "1", the row after the records opens the
     * picker (1001) and the next row opens the message screen (1002). Example with three records:
     * type "2" uses positions 3 and 4, while type "1", whose row 0 is the order, uses 4 and 5.
     */
    AdapterView.OnItemClickListener itemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            if ("2".equals(ddb.getDDLX())) {
                if (isDaiFuHe) {
                    if (crkdbList.size() == position) {
                        Intent scIntent = new Intent(BTBBXQ001.this, GTYW002.class);
                        scIntent.putExtra("isOnlyBengongsi", false);
                        scIntent.putExtra("isOneSelect", false);
                        scIntent.putExtra("strTitleValue", getString(R.string.datashei));
                        scIntent.putExtra("arrSelectData", arrSelectData);
                        startActivityForResult(scIntent, 1001);
                    } else if (crkdbList.size() + 1 == position) {
                        Intent liuyanIntent = new Intent(BTBBXQ001.this, GTYW003.class);
                        // The current message is passed in so the screen receives the existing
                        // text.
                        liuyanIntent.putExtra("dataLiuYan", strliuYan);
                        startActivityForResult(liuyanIntent, 1002);
                    }
                }
            } else if ("1".equals(ddb.getDDLX())) {
                if (isDaiFuHe) {
                    if (crkdbList.size() + 1 == position) {
                        Intent scIntent = new Intent(BTBBXQ001.this, GTYW002.class);
                        scIntent.putExtra("isOnlyBengongsi", false);
                        scIntent.putExtra("isOneSelect", false);
                        scIntent.putExtra("strTitleValue", getString(R.string.datashei));
                        scIntent.putExtra("arrSelectData", arrSelectData);
                        startActivityForResult(scIntent, 1001);
                    } else if (crkdbList.size() + 2 == position) {
                        Intent liuyanIntent = new Intent(BTBBXQ001.this, GTYW003.class);
                        liuyanIntent.putExtra("dataLiuYan", strliuYan);
                        startActivityForResult(liuyanIntent, 1002);
                    }
                }
            }

        }
    };


}
