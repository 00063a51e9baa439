package com.ixrirex.firstgrid.activity.tbsh;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhcg.BHCG002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.BasicDialogFragmentSubmit;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.BHCGfinshchooseMode001;
import com.ixrirex.firstgrid.model.WLModel009;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGWLDZB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomDatePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

/**
 * getDialog, showDialog, showCustomDialog, setProgressBar, closeProgress, hideSoftInputWindow and
 * releaseInputMethodManager are not declared here, so they come from BaseActivity or its
 * ancestors.
 */
public class TBSH004 extends BaseActivity {

    @BindView(R.id.tv_dcck_value)
    FGTextView tvDcckValue;
    @BindView(R.id.tv_drck_value)
    FGTextView tvDrckValue;
    @BindView(R.id.tv_yqsdrq_value)
    FGTextView tvYqsdrqValue;

    @BindView(R.id.btn_AddGoods)
    FGTextView btnAddGoods;
    @BindView(R.id.layout_AddGoods)
    RelativeLayout layoutAddGoods;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_totalGoods_value)
    FGTextView tvTotalGoodsValue;
    @BindView(R.id.goodsListRecyclerView)
    RecyclerView goodsListRecyclerView;
    @BindView(R.id.tv_atwho_value)
    FGTextView tvAtwhoValue;
    @BindView(R.id.tv_liuyan_value)
    FGTextView tvLiuyanValue;
    @BindView(R.id.tv_remark_value)
    FGTextView tvRemarkValue;
    @BindView(R.id.navigationView)
    BaseNavigationView navigationView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    /**
     * Null until TBSH005 returns a warehouse under request code 10, and null again if it returns
     * none. btn_AddGoods and saveOrder both stop while it is null. Its GUID becomes DDB.CKCKID,
     * and its GUID, name and service_provider_id are handed to TBSH006.
     */
    private CKB dcckCKB = null;
    /**
     * Set under request code 20. saveOrder needs it for the address query (JXSID and GUID), and
     * its GUID becomes DDB.RKCKID.
     */
    private CKB drckCKB = null;

    /**
     * A new picker is built on each date click, so this only holds the latest one.
     */
    private CustomDatePicker customDatePicker;
    /**
     * Millisecond timestamp from the date picker. It stays null until a date is chosen, and
     * saveOrder copies it into DDB.DHRQ only when it is non-null.
     */
    private BigInteger yqsdrq = null;

    /**
     * Users returned by GTYW002, replaced in place on each result. The same list feeds the @
     * label, the at-who message and the group members added after submission.
     */
    private ArrayList<YHB> arrSelectData = new ArrayList<>();//圈人
    /**
     * Never null after a GTYW003 result, because a null extra is turned into an empty string. It
     * is sent as the at-who message content.
     */
    private String strliuYan = "";//留言
    /**
     * Remark text, normalized the same way as strliuYan and stored in DDB.DDMS on submission.
     */
    private String strRemark = "";
    /**
     * Warehouse lists returned by TBSH005 under "cangKuIDList" and passed back to it on the next
     * pick of the same side; both stay null until the first result.
     */
    private ArrayList<CKB> dcckCangKuIDList, drckCangKuIDList;
    /**
     * Selected goods lines. The adapter receives this exact instance in initUI, so
     * refreshGoodsList only clears and refills it and never reassigns the field.
     */
    private ArrayList<TBSH007Model> selectGoodsList = new ArrayList<>();
    /**
     * Sum of XZSL over the selected lines. The adapter callbacks adjust it step by step, and
     * refreshGoodsList recomputes it from scratch. saveOrder refuses to submit unless it is above
     * zero.
     */
    private BigInteger piece = new BigInteger("0");
    /**
     * Fixed step of 1 used by the single-unit adapter callback.
     */
    private BigInteger one = new BigInteger("1");
    private TBSH004SPAdapter tbsh004SPAdapter;

    /**
     * True from onCreate until onDestroy. Every network callback checks it first and returns
     * without touching views or dialogs once the activity is gone.
     */
    private boolean isActivityAlive = false;
    /**
     * Set just before the address query in saveOrder. Every branch of the submit chain that still
     * has a live activity resets it, and while it is true both onViewClicked and saveOrder only
     * show a toast.
     */
    private boolean isSubmit = false;
    /**
     * Returned by GTYW002 under "ChartGroup" and sent back to it on the next pick. After the order
     * is created it decides whether createOrderGroup runs.
     */
    private boolean isCreateChartGroup = false;
    /**
     * Returned by GTYW002 under "AddMembers". It decides whether the new group gets the selected
     * users through addMembersToGroup.
     */
    private boolean isAddMembersToGroup = false;

    /**
     * Total selected quantity per product within a warehouse. The key is the CKID string followed
     * by the SPID string, for example CKID 12 and SPID 345 give "12345". The adapter receives this
     * instance too.
     */
    private HashMap<String, BigInteger> stockHashMap = new HashMap<>(16);
    /**
     * For each CKID+SPID key, the positions in the goods list that hold that product.
     */
    private Map<String, List<Integer>> sameSPIDItemMap = new HashMap<>(16);
    /**
     * Total selected quantity per batch, keyed by the CKID string followed by the SPPHID string.
     * Lines whose SPPHID is null never get an entry.
     */
    private HashMap<String, BigInteger> batchHashMap = new HashMap<>(16);
    /**
     * For each CKID+SPPHID key, the positions in the goods list that hold that batch.
     */
    private Map<String, List<Integer>> sameSPPHIDItemMap = new HashMap<>(16);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the view ids in
        // it.
        setContentView(R.layout.tbsh004);
        ButterKnife.bind(this);

        // Marked alive before initUI, so any callback that starts from here on sees the activity
        // as usable.
        isActivityAlive = true;

        initUI();
    }

    @Override
    protected void onDestroy() {

        // Cleared first, so callbacks that arrive during or after teardown return early instead of
        // touching released views.
        isActivityAlive = false;

        releaseInputMethodManager();

        super.onDestroy();
    }

    private void initUI() {

        // The back button only opens a confirm dialog, while the right button starts submission
        // through saveOrder.
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                // The confirm dialog shows only the grey cancel button on the left and the red
                // confirm button on the right; both middle buttons are hidden. It is shown under
                // the tag "exit".
                BasicDialogFragment dialog = getDialog();
                dialog.setMessage(Util.objectTostring(getString(R.string.isLeaveCreateOrder)));
                dialog.setBtnLeftAttr(Util.objectTostring(
                        getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                dialog.setBtnMiddleAttr("", View.INVISIBLE);
                dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                dialog.setBtnRightAttr(Util.objectTostring(
                        getString(R.string.sure)), View.VISIBLE, Color.RED);
                showDialog(dialog, "exit");
            }

            @Override
            public void onRightClick() {
                //创建调拨单
                saveOrder();
            }
        });

        // Starts as zero kinds and zero pieces; the label has the same format as the later
        // updates, list size followed by piece.
        tvTotalGoodsValue.setText("0" + this.getString(R.string.kindOfGood) + "0" + this.getString(R.string.piece));

        //物品列表
        goodsListRecyclerView.setHasFixedSize(true);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page.
        goodsListRecyclerView.setNestedScrollingEnabled(false);
        //获取LinearLayoutManager对象
        final LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the list take the height of all its rows inside the scroll view
        // instead of a fixed viewport.
        manager.setAutoMeasureEnabled(true);
        goodsListRecyclerView.setLayoutManager(manager);
        //获取Adapter
        tbsh004SPAdapter = new TBSH004SPAdapter(this, selectGoodsList, stockHashMap, sameSPIDItemMap, batchHashMap, sameSPPHIDItemMap);
        tbsh004SPAdapter.setOnItemChangedListener(new TBSH004SPAdapter.OnItemChangedListener() {

            @Override
            public void onItemChange(int position, boolean isAdd) {

                // Single-unit change: piece 5 becomes 6 on add or 4 on remove. The kinds count is
                // taken from selectGoodsList.size() at that moment.
                if (isAdd) {
                    piece = piece.add(one);
                } else {
                    piece = piece.subtract(one);
                }

                tvTotalGoodsValue.setText(selectGoodsList.size() + getString(R.string.kindOfGood) +
                        piece.toString() + getString(R.string.piece));
            }

            @Override
            public void onItemChange(int position, boolean isAdd, BigInteger value) {
                // Change by an arbitrary amount: piece 10 with a removal of value 4 becomes 6, and
                // the label reads list size, kinds, 6, pieces.
                if (isAdd) {
                    piece = piece.add(value);
                } else {
                    piece = piece.subtract(value);
                }

                tvTotalGoodsValue.setText(selectGoodsList.size() + getString(R.string.kindOfGood) +
                        piece.toString() + getString(R.string.piece));
            }

            @Override
            public void onItemClick(int position) {

                // Tapping a row only hides the soft keyboard.
                hideSoftInputWindow();
            }
        });
        goodsListRecyclerView.setAdapter(tbsh004SPAdapter);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done, Go and Search IME actions trigger a lookup; any other action
                // falls through to return false.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //按商品编号定位到列表中的位置
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        // Jumps to the first line whose product number matches the typed text
                        // exactly. A miss returns -1, which the bounds check below filters out.
                        int position = searchGoodsPosition(etSearch.getText().toString());
                        if (position >= 0 && position < selectGoodsList.size()) {
                            goodsListRecyclerView.scrollToPosition(position);
                        }
                    } else {
                        return false;
                    }
                }
                // Returning false in every case leaves the editor's default IME handling in
                // effect.
                return false;
            }
        });
    }

    /**
     * Linear scan from the top; it returns the index of the first line whose SPCCB.SPBH equals
     * content, or -1 for empty content or no match.
     */
    private synchronized int searchGoodsPosition(String content) {

        if (TextUtils.isEmpty(content)) {
            return -1;
        }

        int position = -1;

        for (int i = 0; i < selectGoodsList.size(); i++) {
            TBSH007Model model = selectGoodsList.get(i);
            // The match is case-sensitive and exact, so a partial product number never matches.
            if (model.getSPCCB().getSPBH().equals(content)) {
                position = i;
                break;
            }
        }

        return position;
    }

    @Override
    public void onBtnRightClicked(View target) {
        // Ends the activity first, then lets the base class handle the same click.
        finish();
        super.onBtnRightClicked(target);
    }

    @OnClick({R.id.layout_dcck,
            R.id.layout_drck,
            R.id.layout_yqsdrq,
            R.id.btn_AddGoods,
            R.id.layout_atwho,
            R.id.layout_liuyan,
            R.id.layout_remark
    })
    public void onViewClicked(View v) {

        //隐藏键盘
        hideSoftInputWindow();

        // While an order is being submitted, none of the pickers may open.
        if (isSubmit == true) {
            ToastUtil.showToast(this.getString(R.string.createFlittingCmdNow));

            return;
        }

        switch (v.getId()) {
            case R.id.layout_dcck://调出仓库
                // Request code 10 marks the outgoing side in onActivityResult. The previous list
                // and selection go along so the picker can start from them.
                Intent itDcck = new Intent(this, TBSH005.class);
                itDcck.putExtra("cangKuIDList", dcckCangKuIDList); // 将list集合put进intent
                itDcck.putExtra("selectedCangKu", dcckCKB);
                startActivityForResult(itDcck, 10);
                break;

            case R.id.layout_drck://调入仓库

                // Same picker under request code 20, carrying the incoming side's own list and
                // selection.
                Intent it = new Intent(this, TBSH005.class);
                it.putExtra("cangKuIDList", drckCangKuIDList); // 将list集合put进intent
                it.putExtra("selectedCangKu", drckCKB);
                startActivityForResult(it, 20);
                break;

            case R.id.layout_yqsdrq://要求送达日期

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String now = sdf.format(new Date());

                customDatePicker = new CustomDatePicker(this, "yyyy-MM-dd", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(long timestamp, String dateTime) { // 回调接口，获得选中的时间

                        // Only the date part is shown, but the raw millisecond timestamp is kept
                        // in yqsdrq, so any time-of-day the picker returns is sent as is.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        Date date = new Date();
                        date.setTime(timestamp);
                        String strDate = sdf.format(date);
                        tvYqsdrqValue.setText(strDate);
                        yqsdrq = BigInteger.valueOf(timestamp);
                    }
                }, now, "2099-01-01 00:00:00"); // 初始时间和最大时间

                customDatePicker.showSpecificTime(false); // 不显示时和分
                customDatePicker.setIsLoop(true); // 允许循环滚动

                customDatePicker.setCompareAble(true);
                customDatePicker.show(now); // 初始时间
                break;

            case R.id.btn_AddGoods:

                // Both warehouses must be chosen before goods can be added, because TBSH006 is
                // scoped to the outgoing warehouse.
                if (dcckCKB == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseFlittingOut));
                    return;
                }

                if (drckCKB == null) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseFlittingIn));
                    return;
                }

                //跳转到物品列表页
                Intent intent = new Intent(this, TBSH006.class);
                //仓库ID
                intent.putExtra("parentCangKuID", dcckCKB.getGUID().toString());
                //仓库名称
                intent.putExtra("parentCangKuMC", dcckCKB.getCKMC());
                //供应商ID
                intent.putExtra("service_provider_id", Util.objectTostring(dcckCKB.getService_provider_id()));
                //已选商品列表
                intent.putExtra("SelectGoodsList", selectGoodsList);
                // Started without a request code, so no onActivityResult arrives for it; the goods
                // selection is read in onNewIntent instead.
                startActivity(intent);
                break;
            case R.id.layout_atwho: //圈人

                // Request code 30. The current users and both group flags go along so a repeat
                // pick starts from the earlier choices.
                Intent iat = new Intent(this, GTYW002.class);
                iat.putExtra("isOnlyBengongsi", false);
                iat.putExtra("isOneSelect", false);
                iat.putExtra("strTitleValue", this.getString(R.string.chooseAtSelect));

                iat.putExtra("arrSelectData", arrSelectData);//已选人员
                iat.putExtra("ChartGroup", true);
                iat.putExtra("isCreateChartGroup", isCreateChartGroup);
                iat.putExtra("isAddMembersToGroup", isAddMembersToGroup);
                startActivityForResult(iat, 30);
                break;

            case R.id.layout_liuyan://留言

                // Request code 40 with the current message as initial text.
                Intent il = new Intent(this, GTYW003.class);
                il.putExtra("dataLiuYan", strliuYan);
                startActivityForResult(il, 40);
                break;

            case R.id.layout_remark:

                // The same GTYW003 screen serves the remark under request code 50, with its own
                // title and hint, quick input turned on and a fixed DDLX extra.
                Intent intentR = new Intent(this, GTYW003.class);
                intentR.putExtra("titleStr", this.getString(R.string.orderRemark));
                intentR.putExtra("hint", this.getString(R.string.pleseInputRemarkContent));
                intentR.putExtra("dataLiuYan", strRemark);
                intentR.putExtra("isRemarkAndNeedQuickInput", true);
                intentR.putExtra("DDLX", "7");
                startActivityForResult(intentR, 50);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For codes 10 and 20, a RESULT_OK reply must carry extras; getExtras() is dereferenced
        // without a check.
        if (requestCode == 10 && resultCode == RESULT_OK) {

            CKB cklb = (CKB) data.getExtras().getSerializable("data");
            dcckCangKuIDList = (ArrayList<CKB>) data.getExtras().getSerializable("cangKuIDList");

            // A null selection clears both the field and its label, so add-goods and submit are
            // blocked again.
            if (cklb == null) {
                dcckCKB = null;
                tvDcckValue.setText("");
            } else {
                dcckCKB = cklb;
                tvDcckValue.setText(cklb.getCKMC());
            }

        } else if (requestCode == 20 && resultCode == RESULT_OK) {

            CKB cklb = (CKB) data.getExtras().getSerializable("data");
            drckCangKuIDList = (ArrayList<CKB>) data.getExtras().getSerializable("cangKuIDList");

            // Mirrors the outgoing branch for the incoming warehouse.
            if (cklb == null) {
                drckCKB = null;
                tvDrckValue.setText("");
            } else {
                drckCKB = cklb;
                tvDrckValue.setText(cklb.getCKMC());
            }

        } else if (requestCode == 30 &&
                resultCode == RESULT_OK) //圈人
        {
            // Both flags default to false when GTYW002 omits them.
            isCreateChartGroup = data.getBooleanExtra("ChartGroup", false);
            isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);
            // Replaced in place rather than merged. For users named A and B the label becomes "@A
            // @B " with a trailing space, and an empty result gives an empty label.
            arrSelectData.clear();
            arrSelectData.addAll((ArrayList<YHB>) data.getExtras().getSerializable("data"));
            StringBuilder builder = new StringBuilder();
            if (!arrSelectData.isEmpty()) {
                for (YHB yhb : arrSelectData) {
                    builder.append("@").append(yhb.getYHXM()).append(" ");
                }
            }
            tvAtwhoValue.setText(builder.toString());

        } else if (requestCode == 40 && resultCode == 2) {

            // GTYW003 results count only with result code 2, not RESULT_OK. A missing "data" extra
            // becomes an empty string.
            strliuYan = data.getStringExtra("data");
            if (strliuYan == null) {
                strliuYan = "";
            }
            tvLiuyanValue.setText(Util.objectTostring(strliuYan));

        } else if (requestCode == 50 && resultCode == 2) {

            // Same handling as the message, for the remark.
            strRemark = data.getStringExtra("data");
            if (strRemark == null) {
                strRemark = "";
            }
            tvRemarkValue.setText(Util.objectTostring(strRemark));

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents that lack FLAG_ACTIVITY_CLEAR_TOP are ignored; only those carry the
        // ChooseGoodsList and CancelGoodsList extras read here.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            ArrayList<TBSH007Model> chooseGoodsList = (ArrayList<TBSH007Model>) intent.getSerializableExtra("ChooseGoodsList");
            ArrayList<TBSH007Model> cancelGoodsList = (ArrayList<TBSH007Model>) intent.getSerializableExtra("CancelGoodsList");

            refreshGoodsList(chooseGoodsList, cancelGoodsList);
        }
    }

    /**
     * Works in two phases. First it removes the cancelled lines from the selection and takes their
     * quantities out of the maps. Then, if there is a new choice, it rebuilds all four maps and
     * makes the chosen lines plus the previously selected lines that were not re-chosen the new
     * selection. It ends by recomputing piece and refreshing the list, label and empty view.
     */
    private void refreshGoodsList(ArrayList<TBSH007Model> chooseGoodsList, ArrayList<TBSH007Model> cancelGoodsList) {

        // A line counts as the same line only if CKID, KWID, SPID and the batch id (SPPHID) all
        // match.
        if (cancelGoodsList != null && cancelGoodsList.size() > 0) {
            for (int i = 0; i < cancelGoodsList.size(); i++) {
                TBSH007Model cancelGoods = cancelGoodsList.get(i);
                for (int j = 0; j < selectGoodsList.size(); j++) {
                    TBSH007Model selectGoods = selectGoodsList.get(j);
                    // Batch ids are compared as strings after Util.objectTostring, while the other
                    // three ids use equals on the SPCCB values.
                    if (cancelGoods.getSPCCB().getCKID().equals(selectGoods.getSPCCB().getCKID()) &&
                            cancelGoods.getSPCCB().getKWID().equals(selectGoods.getSPCCB().getKWID()) &&
                            cancelGoods.getSPCCB().getSPID().equals(selectGoods.getSPCCB().getSPID()) &&
                            Util.objectTostring(cancelGoods.getSPCCB().getSPPHID()).
                                    equals(Util.objectTostring(selectGoods.getSPCCB().getSPPHID()))) {
                        // Removing the object shifts later positions down, while j still refers to
                        // the position before removal; the index lists are matched against that j.
                        selectGoodsList.remove(selectGoods);

                        String key = selectGoods.getSPCCB().getCKID().toString() +
                                selectGoods.getSPCCB().getSPID().toString();
                        // The product total is reduced by the removed line's XZSL only if the key
                        // already has an entry.
                        BigInteger subTotal = stockHashMap.get(key);
                        if (subTotal != null) {
                            subTotal = subTotal.subtract(selectGoods.getXZSL());
                            stockHashMap.put(key, subTotal);
                        }

                        // remove(index) gets an Integer, so List.remove(Object) removes the first
                        // entry equal to j, not the entry at position j. The break is required
                        // because changing the list while the for-each continues would throw
                        // ConcurrentModificationException.
                        List<Integer> subSPIDIndexList = sameSPIDItemMap.get(key);
                        if (subSPIDIndexList != null) {
                            for (Integer index : subSPIDIndexList) {
                                if (index != null && index == j) {
                                    subSPIDIndexList.remove(index);
                                    break;
                                }
                            }
                        }

                        // Batch bookkeeping applies only to lines with a batch id, matching how
                        // the choose phase adds it.
                        if (selectGoods.getSPCCB().getSPPHID() != null) {
                            //批号总计
                            String keySP = selectGoods.getSPCCB().getCKID().toString() +
                                    selectGoods.getSPCCB().getSPPHID().toString();
                            BigInteger subSP = batchHashMap.get(keySP);
                            if (subSP != null) {
                                BigInteger subT = subSP.subtract(selectGoods.getXZSL());
                                batchHashMap.put(keySP, subT);
                            }

                            //批号对应的索引集合
                            List<Integer> subSPIndexList = sameSPPHIDItemMap.get(keySP);
                            if (subSPIndexList != null) {
                                for (Integer index : subSPIndexList) {
                                    if (index != null && index == j) {
                                        subSPIndexList.remove(index);
                                        break;
                                    }
                                }
                            }
                        }



                        // Each cancelled entry removes at most one selected line, the first match.
                        break;
                    }
                }
            }
        }

        // With a new choice the maps are rebuilt from nothing; they are cleared in place so the
        // adapter keeps seeing the same map objects.
        if (chooseGoodsList != null && chooseGoodsList.size() > 0) {

            stockHashMap.clear();
            sameSPIDItemMap.clear();
            batchHashMap.clear();
            sameSPPHIDItemMap.clear();

            // Each line in the old selection is looked up in the new choice.
            for (int i = 0; i < selectGoodsList.size(); i++) {
                TBSH007Model selectGoods = selectGoodsList.get(i);

                boolean isContain = false;
                for (int j = 0; j < chooseGoodsList.size(); j++) {
                    TBSH007Model sel = chooseGoodsList.get(j);

                    // Every comparison pair is written to the error log as JSON, once per inner
                    // iteration.
                    Log.e(">>>>select", Util.toJsonString(selectGoods));
                    Log.e(">>>>add", Util.toJsonString(sel));

                    // Here CKID and KWID come from the model itself, while SPID and SPPHID come
                    // from its SPCCB, unlike the cancel phase, which reads all four from SPCCB.
                    if (selectGoods.getCKID().equals(sel.getCKID()) &&
                            selectGoods.getKWID().equals(sel.getKWID()) &&
                            selectGoods.getSPCCB().getSPID().equals(sel.getSPCCB().getSPID()) &&
                            Util.objectTostring(selectGoods.getSPCCB().getSPPHID()).
                                    equals(Util.objectTostring(sel.getSPCCB().getSPPHID()))) {

                        // On a match the entry from the new choice wins: its XZSL feeds the totals
                        // and its position j in chooseGoodsList is recorded, because that list
                        // becomes the selection.
                        isContain = true;

                        String key = sel.getSPCCB().getCKID().toString() +
                                sel.getSPCCB().getSPID().toString();

                        //同一商品的调拨总量
                        BigInteger total = stockHashMap.get(key);
                        if (total == null) {
                            total = new BigInteger(sel.getXZSL().toString());
                        } else {
                            total = total.add(sel.getXZSL());
                        }
                        stockHashMap.put(key, total);


                        // Records position j in the rebuilt list under the product key, creating
                        // the list on first use.
                        List<Integer> tempList = sameSPIDItemMap.get(key);
                        if (tempList == null) {
                            List<Integer> indexList = new ArrayList<>();
                            indexList.add(j);
                            sameSPIDItemMap.put(key, indexList);
                        } else {
                            tempList.add(j);
                        }


                        // Lines without a batch id add nothing to the batch maps.
                        if (sel.getSPCCB().getSPPHID() != null) {
                            //批号总计
                            String keySP = sel.getSPCCB().getCKID().toString() +
                                    sel.getSPCCB().getSPPHID().toString();
                            BigInteger batchTotal = batchHashMap.get(keySP);
                            if (batchTotal == null) {
                                batchTotal = new BigInteger(sel.getXZSL().toString());
                            } else {
                                batchTotal = batchTotal.add(sel.getXZSL());
                            }
                            batchHashMap.put(keySP, batchTotal);

                            //批号对应的索引集合
                            List<Integer> tempSPList = sameSPPHIDItemMap.get(keySP);
                            if (tempSPList == null) {
                                List<Integer> indexList = new ArrayList<>();
                                indexList.add(j);
                                sameSPPHIDItemMap.put(keySP, indexList);
                            } else {
                                tempSPList.add(j);
                            }
                        }

                        // Only the first matching choice counts for each old line.
                        break;
                    }
                }

                // An old line missing from the new choice is kept and appended to the end of
                // chooseGoodsList. Its recorded position is the list size before the append: with
                // 2 chosen lines, it gets index 2.
                if (isContain == false) {
                    String key2 = selectGoods.getSPCCB().getCKID().toString() +
                            selectGoods.getSPCCB().getSPID().toString();
                    BigInteger total = stockHashMap.get(key2);
                    if (total == null) {
                        total = new BigInteger(selectGoods.getXZSL().toString());
                    } else {
                        total = total.add(selectGoods.getXZSL());
                    }
                    stockHashMap.put(key2, total);


                    List<Integer> tempList = sameSPIDItemMap.get(key2);
                    if (tempList == null) {
                        List<Integer> indexList = new ArrayList<>();
                        indexList.add(chooseGoodsList.size());
                        sameSPIDItemMap.put(key2, indexList);
                    } else {
                        tempList.add(chooseGoodsList.size());
                    }


                    if (selectGoods.getSPCCB().getSPPHID() != null) {
                        //批号总计
                        String keySP = selectGoods.getSPCCB().getCKID().toString() +
                                selectGoods.getSPCCB().getSPPHID().toString();
                        BigInteger batchTotal = batchHashMap.get(keySP);
                        if (batchTotal == null) {
                            batchTotal = new BigInteger(selectGoods.getXZSL().toString());
                        } else {
                            batchTotal = batchTotal.add(selectGoods.getXZSL());
                        }
                        batchHashMap.put(keySP, batchTotal);

                        //批号对应的索引集合
                        List<Integer> tempSPList = sameSPPHIDItemMap.get(keySP);
                        if (tempSPList == null) {
                            List<Integer> indexList = new ArrayList<>();
                            indexList.add(chooseGoodsList.size());
                            sameSPPHIDItemMap.put(keySP, indexList);
                        } else {
                            tempSPList.add(chooseGoodsList.size());
                        }
                    }

                    // The append grows chooseGoodsList, so the next kept line gets the next
                    // position.
                    chooseGoodsList.add(selectGoods);
                }
            }

            // Clear and addAll keep the list instance the adapter holds. With selection [A qty 2]
            // and choice [B qty 3], the result is [B, A].
            selectGoodsList.clear();
            selectGoodsList.addAll(chooseGoodsList);
        }

        // piece is rebuilt from scratch whenever either list brought changes, which drops any
        // drift from the step-by-step adapter updates. Lines of 3 and 2 give 5.
        if ((cancelGoodsList != null && cancelGoodsList.size() > 0) ||
                (chooseGoodsList != null && chooseGoodsList.size() > 0)) {
            //总量
            piece = new BigInteger("0");
            for (int i = 0; i < selectGoodsList.size(); i++) {
                piece = piece.add(selectGoodsList.get(i).getXZSL());
            }


            // Only a full refresh is done, because both removals and reordering can change every
            // row.
            tbsh004SPAdapter.notifyDataSetChanged();
        }

        // The label and empty-state view refresh even when both lists are null or empty.
        tvTotalGoodsValue.setText(selectGoodsList.size() + getString(R.string.kindOfGood) +
                piece.toString() + getString(R.string.piece));

        // The no-data text shows only when no line is selected.
        tvNoData.setVisibility(selectGoodsList.size() > 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * Checks the warehouses, lines and total, then locks with isSubmit and starts the chain:
     * address query, order creation, then at-who message and optional group creation. Every branch
     * of that chain that still has a live activity closes the progress bar and resets isSubmit.
     */
    private void saveOrder() {
        if (!isActivityAlive) {
            return;
        }

        if (dcckCKB == null) {
            ToastUtil.showToast(getString(R.string.pleaseChooseFlittingOut));
            return;
        }

        if (drckCKB == null) {
            ToastUtil.showToast(getString(R.string.pleaseChooseFlittingIn));
            return;
        }

        if (selectGoodsList.size() == 0) {
            ToastUtil.showToast(getString(R.string.haveNotChooseProduction));
            return;
        }

        // A selection whose lines all have zero quantity, so piece is 0, is treated the same as an
        // empty selection.
        if (piece.compareTo(new BigInteger("0")) <= 0) {
            ToastUtil.showToast(getString(R.string.haveNotChooseProduction));
            return;
        }

        // This repeat-submission check comes after the cheap validations, so a second tap during
        // submission only shows the in-progress toast.
        if (isSubmit == true) {
            ToastUtil.showToast(this.getString(R.string.createFlittingCmdNow));
            return;
        }
        // Locked before the first request so that neither the right button nor any picker can
        // start another submission.
        isSubmit = true;

        setProgressBar("");

        // The receiving-address query uses the incoming warehouse's JXSID and GUID and a
        // one-element SFLX list.
        Map<String, Object> orderParams = new HashMap<>();
        orderParams.put("JXSID", drckCKB.getJXSID()); //经销商ID
        orderParams.put("SFLX", Arrays.asList("1"));//收发类型 收货地址
        orderParams.put("CKID", drckCKB.getGUID());//仓库ID
        WLNet.chaXunWuLiuDiZhiLieBiaoByZZJGWithParams(orderParams, null,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        super.onSuccess(model);

                        // If the activity died meanwhile, the chain stops here and no order is
                        // sent.
                        if (!isActivityAlive) {
                            return;
                        }

                        WLModel009 wlModel009 = (WLModel009) model;

                        if (wlModel009 != null && wlModel009.getZZJGWLDZB() != null && wlModel009.getZZJGWLDZB().size() > 0) {

                            ZZJGWLDZB zzjgwldzb = null;
                            for (int i = 0; i < wlModel009.getZZJGWLDZB().size(); i++) {
                                // The first address whose SFMR reads "1" after Util.objectTostring
                                // is used; the others are ignored.
                                if ("1".equals(Util.objectTostring(wlModel009.getZZJGWLDZB().get(i).getSFMR()))) {
                                    zzjgwldzb = wlModel009.getZZJGWLDZB().get(i);
                                    break;
                                }
                            }

                            // A non-empty address list with no such entry is handled like an empty
                            // list: toast, unlock and stop.
                            if (zzjgwldzb == null) {
                                ToastUtil.showToast(getString(R.string.FlittingInCangKuWithoutRecieveAddress));
                                closeProgress();
                                isSubmit = false;
                                return;
                            }

                            // This new map shadows the query parameters above and carries only the
                            // order payload.
                            Map<String, Object> orderParams = new HashMap<>();

                            DDB ddb = new DDB();
                            ddb.setCKCKID(dcckCKB.getGUID());
                            ddb.setRKCKID(drckCKB.getGUID());
                            // DHRQ stays unset when no date was picked.
                            if (yqsdrq != null) {
                                ddb.setDHRQ(yqsdrq);
                            }
                            ddb.setDDMS(strRemark);
                            // The delivery address is the address line, a newline, and the name
                            // from the address entry; contact id, name and phone come from the
                            // same entry.
                            ddb.setSHDZ(zzjgwldzb.getDZ() + "\n" + zzjgwldzb.getCKMC());
                            ddb.setSHLXRID(zzjgwldzb.getLXRID());
                            ddb.setSHLXR(zzjgwldzb.getLXR());
                            ddb.setSHLXRDH(zzjgwldzb.getLXDH());

                            // Each line with a non-zero XZSL becomes one JHTJDB; SP sums the
                            // quantities per product across those lines.
                            List<JHTJDB> jhtjdbList = new ArrayList<>();
                            ArrayList<SP> spList = new ArrayList<>();
                            for (TBSH007Model model1 : selectGoodsList) {
                                // Zero-quantity lines are left out of both lists.
                                if (model1.getXZSL().compareTo(BigInteger.ZERO) == 0) {
                                    continue;
                                }

                                JHTJDB jhtjdb = new JHTJDB();
                                jhtjdb.setCJSJ(model1.getSPCCB().getCJSJ());
                                jhtjdb.setCKID(model1.getSPCCB().getCKID());
                                jhtjdb.setCKJXSID(model1.getSPCCB().getCKJXSID());
                                jhtjdb.setJGMC(model1.getSPCCB().getJGMC());
                                jhtjdb.setKWID(model1.getSPCCB().getKWID());
                                jhtjdb.setKWMC(model1.getKWMC());
                                jhtjdb.setSCRQ(model1.getSPCCB().getSCRQ());

                                // SL and XZSL both get the selected quantity, while SYSL and
                                // totalSL come from the model's SYSL and ZSL.
                                jhtjdb.setSL(model1.getXZSL());
                                jhtjdb.setSPBH(model1.getSPCCB().getSPBH());
                                jhtjdb.setSPID(model1.getSPCCB().getSPID());
                                jhtjdb.setSPMC(model1.getSPCCB().getSPMC());
                                jhtjdb.setSPMS(model1.getSPCCB().getSPMS());
                                jhtjdb.setSPPH(model1.getSPCCB().getSPPH());
                                jhtjdb.setSPPHID(model1.getSPCCB().getSPPHID());
                                jhtjdb.setSPPPID(model1.getSPCCB().getSPPPID());
                                jhtjdb.setSPPPMC(model1.getSPCCB().getSPPPMC());
                                jhtjdb.setSYSL(model1.getSYSL());
                                jhtjdb.setSZDZ(model1.getSPCCB().getSZDZ());
                                jhtjdb.setShow_owner_id(model1.getSPCCB().getShow_owner_id());
                                jhtjdb.setXZQHID(model1.getSPCCB().getXZQHID());
                                jhtjdb.setXZSL(model1.getXZSL());
                                jhtjdb.setZCZBM(model1.getSPCCB().getZCZBM());
                                jhtjdb.setTotalSL(model1.getZSL());
                                jhtjdbList.add(jhtjdb);

                                //如果两个明细商品ID一样，则需要把数量相加
                                boolean isHave = false;
                                // Two lines of the same SPID with 3 and 4 stay two JHTJDB entries
                                // but become one SP with XZSL 7 and SL 7.
                                for (SP sp : spList) {
                                    if (sp.getGUID().equals(model1.getSPCCB().getSPID())) {
                                        isHave = true;
                                        // The sums use int values from BigInteger.intValue(),
                                        // unlike the BigInteger fields of JHTJDB.
                                        sp.setXZSL(sp.getXZSL() + model1.getXZSL().intValue());
                                        sp.setSL(sp.getSL() + model1.getXZSL().intValue());
                                    }
                                }

                                if (!isHave) {
                                    SP sp = new SP();
                                    sp.setGUID(model1.getSPCCB().getSPID());
                                    sp.setXZSL(model1.getXZSL().intValue());
                                    sp.setSL(model1.getXZSL().intValue());
                                    spList.add(sp);
                                }
                            }

                            // The notice part of the order always goes empty, with no recipients
                            // and empty text.
                            BHCG002.TZ tz = new BHCG002.TZ();
                            tz.setBTZR(new ArrayList<>());
                            tz.setTZNR("");

                            // The keys "DDB", "JHTJDB", "SP" and "TZ" name the four parts of the
                            // creation request.
                            orderParams.put("DDB", ddb);
                            orderParams.put("JHTJDB", jhtjdbList);
                            orderParams.put("SP", spList);
                            orderParams.put("TZ", tz);

                            //提交生成调拨单
                            DBNet.XinJianDiaoBoMingLing(orderParams, null, new ABSHttpCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    super.onSuccess(data);

                                    if (!isActivityAlive) {
                                        return;
                                    }

                                    BHCGfinshchooseMode001 model = (BHCGfinshchooseMode001) data;

                                    // The at-who message is sent without waiting for its result;
                                    // its outcome never affects the flow below.
                                    sendAtWhoMessage(model.getDDB().getGUID());

                                    // With group creation the chain continues, and
                                    // createOrderGroup or addMembersToGroup later closes the
                                    // progress bar and resets isSubmit.
                                    if (isCreateChartGroup) { //创建聊天组
                                        createOrderGroup(model.getDDB().getGUID().toString());
                                    } else {
                                        closeProgress();

                                        // The success dialog shows the new order GUID under the
                                        // tag "exit", with TBSH004.this passed to its bottom
                                        // button.
                                        final BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                                        dialog.setTitle(getString(R.string.orderSubmitSuccess));
                                        dialog.setMessage(Util.objectTostring(getString(R.string.FlittingOrderNum2) + model.getDDB().getGUID()));
                                        dialog.setBottomText(getString(R.string.sure), TBSH004.this);
                                        showCustomDialog(dialog, "exit");
                                        isSubmit = false;
                                    }
                                }

                                @Override
                                public void onFailure(long errorno, String strMsg) {
                                    super.onFailure(errorno, strMsg);

                                    if (!isActivityAlive) {
                                        return;
                                    }

                                    // A failed creation shows the server message and unlocks, so
                                    // the user can submit again.
                                    ToastUtil.showToast(Util.objectTostring(strMsg));
                                    isSubmit = false;
                                    closeProgress();
                                }
                            });

                        } else {
                            // An empty or missing address list ends the submission with the same
                            // toast as a list without a default.
                            ToastUtil.showToast(getString(R.string.FlittingInCangKuWithoutRecieveAddress));
                            isSubmit = false;
                            closeProgress();
                        }

                    }

                    @Override
                    public void onFailure(long errorno,
                                          String strMsg) {
                        super.onFailure(errorno, strMsg);

                        if (!isActivityAlive) {
                            return;
                        }

                        // A failed address query unlocks and shows the message without sending any
                        // order.
                        ToastUtil.showToast(Util.objectTostring(strMsg));
                        isSubmit = false;
                        closeProgress();
                    }
                });
    }

    /**
     * 圈人发送消息
     */
    private void sendAtWhoMessage(BigInteger GUID) {

        // Does nothing when no user was picked. Otherwise it sends one message for the new order
        // to every picked user, with strliuYan as content.
        if (arrSelectData != null && arrSelectData.size() > 0) {
            AtWhoModel atWhoModel = new AtWhoModel();
            // App name, module id, business id, object type and operate type are fixed literals;
            // only the object id, content and recipients vary.
            atWhoModel.setAppName("bff");
            atWhoModel.setModuleId(new BigInteger("10004"));
            atWhoModel.setBusinessId(new BigInteger("10102"));
            atWhoModel.setObjectId(GUID);
            atWhoModel.setContent(Util.objectTostring(strliuYan));
            atWhoModel.setObjectType("1");
            atWhoModel.setOperateType("2");

            ArrayList<BigInteger> arrUsers = new ArrayList<>();

            for (YHB yhb : arrSelectData) {
                // Each user GUID is turned into a BigInteger through its string form.
                arrUsers.add(new BigInteger("" + yhb.getGUID()));
            }

            atWhoModel.setToUsers(arrUsers);

            // Both callbacks only call super, so a failed message is neither reported nor retried.
            IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);

                }

                @Override
                public void onFailure(long codeCallback, String msgCallback) {
                    super.onFailure(codeCallback, msgCallback);

                }
            });
        }
    }

    /**
     * 创建订单组
     */
    private void createOrderGroup(final String GUID) {
        // The conversation starts with an empty member list and is tied to the order GUID;
        // members, if any, are added afterwards by addMembersToGroup.
        IMNet.createConversation(false, true, new ArrayList<>(),
                GUID, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        if (!isActivityAlive) {
                            return;
                        }
                        // With no conversation returned, the order still exists, so the same
                        // success dialog closes the flow.
                        if (data == null) {

                            closeProgress();

                            final BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                            dialog.setTitle(getString(R.string.orderSubmitSuccess));
                            dialog.setMessage(Util.objectTostring(getString(R.string.FlittingOrderNum2) + GUID));
                            dialog.setBottomText(getString(R.string.sure), TBSH004.this);
                            showCustomDialog(dialog, "exit");
                            isSubmit = false;
                            return;
                        }

                        CreateConversationResultModel model = (CreateConversationResultModel) data;

                        //添加人到群组
                        if (isAddMembersToGroup) {

                            // Progress and isSubmit are left to addMembersToGroup, which ends the
                            // flow on each of its paths.
                            addMembersToGroup(GUID, model.getId().toString());

                        } else {

                            // The conversation id is posted on RxBus under
                            // EVENT_CONVERSATION_CHAT_PUSH_INFO before the dialog opens.
                            RefreshConversationEvent eventRefresh = new RefreshConversationEvent();
                            eventRefresh.setConversationId(model.getId().toString());

                            RxBus.getInstance().post(new BaseEvent<>(
                                    EVENT_CONVERSATION_CHAT_PUSH_INFO,
                                    eventRefresh));

                            closeProgress();

                            final BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                            dialog.setTitle(getString(R.string.orderSubmitSuccess));
                            dialog.setMessage(Util.objectTostring(getString(R.string.FlittingOrderNum2) + GUID));
                            dialog.setBottomText(getString(R.string.sure), TBSH004.this);
                            showCustomDialog(dialog, "exit");
                            isSubmit = false;
                        }


                    }

                    @Override
                    public void onFailure(long codeCallback, String msgCallback) {
                        super.onFailure(codeCallback, msgCallback);
                        if (!isActivityAlive) {
                            return;
                        }
                        // A failed group creation still shows the success dialog, because the
                        // order was already created before this call.
                        closeProgress();

                        final BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                        dialog.setTitle(getString(R.string.orderSubmitSuccess));
                        dialog.setMessage(Util.objectTostring(getString(R.string.FlittingOrderNum2) + GUID));
                        dialog.setBottomText(getString(R.string.sure), TBSH004.this);
                        showCustomDialog(dialog, "exit");
                        isSubmit = false;
                    }
                });
    }

    /**
     * orderID only fills the dialog message, and ID names the conversation. Every path posts a
     * refresh event for ID, closes the progress bar, shows the success dialog and resets isSubmit.
     */
    private void addMembersToGroup(final String orderID, final String ID) {
        // The flag is checked again here, so an empty user list skips the request and goes
        // straight to the else branch.
        if (isAddMembersToGroup && arrSelectData != null && arrSelectData.size() != 0) {
            ArrayList<String> userIds = new ArrayList<>();
            for (YHB yhb : arrSelectData) {
                userIds.add("" + yhb.getGUID());
            }

            // The user GUIDs, turned into strings, go into an array for addIntoGroupChat.
            String[] ids = new String[userIds.size()];
            userIds.toArray(ids);

            IMNet.addIntoGroupChat(ID,
                    ids,
                    new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            if (!isActivityAlive) {
                                return;
                            }

                            // A refresh event for the conversation is posted before the dialog
                            // opens.
                            RefreshConversationEvent eventRefresh = new RefreshConversationEvent();
                            eventRefresh.setConversationId(ID);

                            RxBus.getInstance().post(new BaseEvent<>(
                                    EVENT_CONVERSATION_CHAT_PUSH_INFO,
                                    eventRefresh));

                            closeProgress();

                            final BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                            dialog.setTitle(getString(R.string.orderSubmitSuccess));
                            dialog.setMessage(Util.objectTostring(getString(R.string.FlittingOrderNum2) + orderID));
                            dialog.setBottomText(getString(R.string.sure), TBSH004.this);
                            showCustomDialog(dialog, "exit");
                            isSubmit = false;
                        }

                        @Override
                        public void onFailure(long codeCallback, String msgCallback) {
                            super.onFailure(codeCallback, msgCallback);
                            if (!isActivityAlive) {
                                return;
                            }

                            // Failure is handled exactly like success: the group and the order
                            // both already exist, so the user still sees the order as submitted.
                            RefreshConversationEvent eventRefresh = new RefreshConversationEvent();
                            eventRefresh.setConversationId(ID);

                            RxBus.getInstance().post(new BaseEvent<>(
                                    EVENT_CONVERSATION_CHAT_PUSH_INFO,
                                    eventRefresh));

                            closeProgress();

                            final BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                            dialog.setTitle(getString(R.string.orderSubmitSuccess));
                            dialog.setMessage(Util.objectTostring(getString(R.string.FlittingOrderNum2) + orderID));
                            dialog.setBottomText(getString(R.string.sure), TBSH004.this);
                            showCustomDialog(dialog, "exit");
                            isSubmit = false;
                        }
                    });
        } else {

            // Without members to add, the refresh event and dialog follow at once.
            RefreshConversationEvent eventRefresh = new RefreshConversationEvent();
            eventRefresh.setConversationId(ID);

            RxBus.getInstance().post(new BaseEvent<>(
                    EVENT_CONVERSATION_CHAT_PUSH_INFO,
                    eventRefresh));

            closeProgress();

            final BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
            dialog.setTitle(getString(R.string.orderSubmitSuccess));
            dialog.setMessage(Util.objectTostring(getString(R.string.FlittingOrderNum2) + orderID));
            dialog.setBottomText(getString(R.string.sure), TBSH004.this);
            showCustomDialog(dialog, "exit");
            isSubmit = false;
        }
    }


    /**
     * One goods line of the creation request, sent under "JHTJDB". saveOrder fills it from a
     * TBSH007Model and its SPCCB.
     */
    public static class JHTJDB {

        private BigInteger CJSJ;
        private BigInteger CKID;
        private BigInteger CKJXSID;
        private String JGMC;
        private BigInteger KWID;
        private String KWMC;
        private BigInteger SCRQ;
        /**
         * Filled with the same value as XZSL in saveOrder.
         */
        private BigInteger SL;
        private String SPBH;
        private BigInteger SPID;
        private String SPMC;
        private String SPMS;
        private String SPPH;
        private BigInteger SPPHID;
        private BigInteger SPPPID;
        private String SPPPMC;
        /**
         * SSCKID and WQJXSID are never set by saveOrder, so they go out null.
         */
        private BigInteger SSCKID;
        private BigInteger SYSL;
        private String SZDZ;
        private BigInteger WQJXSID;
        private BigInteger XZQHID;
        private BigInteger XZSL;
        private String ZCZBM;
        /**
         * Filled from the model's ZSL.
         */
        private BigInteger totalSL;
        private BigInteger show_owner_id;

        public BigInteger getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(BigInteger CJSJ) {
            this.CJSJ = CJSJ;
        }

        public BigInteger getCKID() {
            return CKID;
        }

        public void setCKID(BigInteger CKID) {
            this.CKID = CKID;
        }

        public BigInteger getCKJXSID() {
            return CKJXSID;
        }

        public void setCKJXSID(BigInteger CKJXSID) {
            this.CKJXSID = CKJXSID;
        }

        public String getJGMC() {
            return JGMC;
        }

        public void setJGMC(String JGMC) {
            this.JGMC = JGMC;
        }

        public BigInteger getKWID() {
            return KWID;
        }

        public void setKWID(BigInteger KWID) {
            this.KWID = KWID;
        }

        public String getKWMC() {
            return KWMC;
        }

        public void setKWMC(String KWMC) {
            this.KWMC = KWMC;
        }

        public BigInteger getSCRQ() {
            return SCRQ;
        }

        public void setSCRQ(BigInteger SCRQ) {
            this.SCRQ = SCRQ;
        }

        public BigInteger getSL() {
            return SL;
        }

        public void setSL(BigInteger SL) {
            this.SL = SL;
        }

        public String getSPBH() {
            return SPBH;
        }

        public void setSPBH(String SPBH) {
            this.SPBH = SPBH;
        }

        public BigInteger getSPID() {
            return SPID;
        }

        public void setSPID(BigInteger SPID) {
            this.SPID = SPID;
        }

        public String getSPMC() {
            return SPMC;
        }

        public void setSPMC(String SPMC) {
            this.SPMC = SPMC;
        }

        public String getSPMS() {
            return SPMS;
        }

        public void setSPMS(String SPMS) {
            this.SPMS = SPMS;
        }

        public String getSPPH() {
            return SPPH;
        }

        public void setSPPH(String SPPH) {
            this.SPPH = SPPH;
        }

        public BigInteger getSPPHID() {
            return SPPHID;
        }

        public void setSPPHID(BigInteger SPPHID) {
            this.SPPHID = SPPHID;
        }

        public BigInteger getSPPPID() {
            return SPPPID;
        }

        public void setSPPPID(BigInteger SPPPID) {
            this.SPPPID = SPPPID;
        }

        public String getSPPPMC() {
            return SPPPMC;
        }

        public void setSPPPMC(String SPPPMC) {
            this.SPPPMC = SPPPMC;
        }

        public BigInteger getSSCKID() {
            return SSCKID;
        }

        public void setSSCKID(BigInteger SSCKID) {
            this.SSCKID = SSCKID;
        }

        public BigInteger getSYSL() {
            return SYSL;
        }

        public void setSYSL(BigInteger SYSL) {
            this.SYSL = SYSL;
        }

        public String getSZDZ() {
            return SZDZ;
        }

        public void setSZDZ(String SZDZ) {
            this.SZDZ = SZDZ;
        }

        public BigInteger getWQJXSID() {
            return WQJXSID;
        }

        public void setWQJXSID(BigInteger WQJXSID) {
            this.WQJXSID = WQJXSID;
        }

        public BigInteger getXZQHID() {
            return XZQHID;
        }

        public void setXZQHID(BigInteger XZQHID) {
            this.XZQHID = XZQHID;
        }

        public BigInteger getXZSL() {
            return XZSL;
        }

        public void setXZSL(BigInteger XZSL) {
            this.XZSL = XZSL;
        }

        public String getZCZBM() {
            return ZCZBM;
        }

        public void setZCZBM(String ZCZBM) {
            this.ZCZBM = ZCZBM;
        }

        public BigInteger getTotalSL() {
            return totalSL;
        }

        public void setTotalSL(BigInteger totalSL) {
            this.totalSL = totalSL;
        }

        public BigInteger getShow_owner_id() {
            return show_owner_id;
        }

        public void setShow_owner_id(BigInteger show_owner_id) {
            this.show_owner_id = show_owner_id;
        }
    }

    /**
     * Order header of the creation request, sent under "DDB": the two warehouse GUIDs, the
     * delivery date, the remark and the receiving address and contact.
     */
    public static class DDB {

        private BigInteger CKCKID;
        private String DDMS;
        /**
         * Millisecond timestamp from the date picker, left null when no date is chosen.
         */
        private BigInteger DHRQ;
        private BigInteger RKCKID;
        /**
         * The address line and the name from the chosen address entry, joined by a newline.
         */
        private String SHDZ;
        private String SHLXR;
        private String SHLXRDH;
        private BigInteger SHLXRID;

        public BigInteger getCKCKID() {
            return CKCKID;
        }

        public void setCKCKID(BigInteger CKCKID) {
            this.CKCKID = CKCKID;
        }

        public String getDDMS() {
            return DDMS;
        }

        public void setDDMS(String DDMS) {
            this.DDMS = DDMS;
        }

        public BigInteger getDHRQ() {
            return DHRQ;
        }

        public void setDHRQ(BigInteger DHRQ) {
            this.DHRQ = DHRQ;
        }

        public BigInteger getRKCKID() {
            return RKCKID;
        }

        public void setRKCKID(BigInteger RKCKID) {
            this.RKCKID = RKCKID;
        }

        public String getSHDZ() {
            return SHDZ;
        }

        public void setSHDZ(String SHDZ) {
            this.SHDZ = SHDZ;
        }

        public String getSHLXR() {
            return SHLXR;
        }

        public void setSHLXR(String SHLXR) {
            this.SHLXR = SHLXR;
        }

        public String getSHLXRDH() {
            return SHLXRDH;
        }

        public void setSHLXRDH(String SHLXRDH) {
            this.SHLXRDH = SHLXRDH;
        }

        public BigInteger getSHLXRID() {
            return SHLXRID;
        }

        public void setSHLXRID(BigInteger SHLXRID) {
            this.SHLXRID = SHLXRID;
        }
    }

    /**
     * Per-product quantity sum of the creation request, sent under "SP"; lines that share an SPID
     * are merged into one entry.
     */
    public static class SP {

        private BigInteger GUID;
        /**
         * SL and XZSL are ints that saveOrder always sets and increases together, so they hold the
         * same sum.
         */
        private int SL;
        private int XZSL;

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public int getSL() {
            return SL;
        }

        public void setSL(int SL) {
            this.SL = SL;
        }

        public int getXZSL() {
            return XZSL;
        }

        public void setXZSL(int XZSL) {
            this.XZSL = XZSL;
        }
    }
}
