/*
 * Picks a order for the CKDH given in the launching Intent to be transferred to, then submits that
 * choice. It first asks CRKNet for the orders that can take the transfer and lists them through
 * HSFHZXAdapter. Pressing the right navigation button sends the selected order's GUID with DDID,
 * TZ and any non-zero BHGSL rows from edit_bhgsl. On success it may send an at-message to BTZR,
 * then either creates a conversation, adds members to an existing one, or goes straight back to
 * HSFH001. isActivityAlive stops the list and completion callbacks from touching a destroyed
 * screen, and isDoComplete blocks a second submit while one is pending.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.CRKModel019;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

public class HSFHZX02 extends BaseActivity {
    /**
     * Both view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    BaseNavigationView navigationView;
    RecyclerView recyclerView;

    private BigInteger DDID;
    private BigInteger CKDH;
    private Map<String,Object> TZ;
    /**
     * Only entries that are non-null and whose BHGSL is non-null and non-zero are sent to the
     * server, in both loadData and complete.
     */
    private ArrayList<CRKMXB> edit_bhgsl;

    /**
     * This same list instance is handed to HSFHZXAdapter in initUI, so it is filled in place and
     * never replaced, and the selected adapter position indexes straight into it.
     */
    private List<DDB> ddbList = new ArrayList<>();
    private HSFHZXAdapter hsfhzxAdapter;

    /**
     * Set true in onCreate and false in onDestroy; the loadData and complete callbacks return
     * early when it is false, so a response arriving after the screen is gone changes nothing.
     */
    private boolean isActivityAlive = false;

    private String TZNR = null;
    /**
     * When null or empty, no at-message is sent and addMembersToGroup skips the server call.
     */
    private ArrayList<BigInteger> BTZR = null;
    private String conversationId = null;
    /**
     * With conversationId, these two flags choose what happens after a successful completion.
     */
    private boolean isCreateChartGroup = false;
    private boolean isAddMembersToGroup = false;
    /**
     * Set at the start of complete and cleared on failure or after navigating away, so repeated
     * right-button presses during a pending request submit only once.
     */
    private boolean isDoComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hsfhzx);

        ButterKnife.bind(this);
        isActivityAlive = true;

        // A missing or non-numeric DDID or CKDH extra makes the BigInteger constructor throw here,
        // before any UI is set up.
        DDID = new BigInteger(getIntent().getStringExtra("DDID"));
        CKDH = new BigInteger(getIntent().getStringExtra("CKDH"));
        // Unchecked casts; each value is null when the extra is absent, and TZ is passed to the
        // server as it is.
        TZ = (Map<String, Object>)getIntent().getSerializableExtra("TZ");
        edit_bhgsl = (ArrayList<CRKMXB>)getIntent().getSerializableExtra("edit_bhgsl");

        TZNR = getIntent().getStringExtra("TZNR");
        BTZR = (ArrayList<BigInteger>)getIntent().getSerializableExtra("BTZR");

        conversationId = getIntent().getStringExtra("ConversationId");
        isCreateChartGroup = getIntent().getBooleanExtra("isCreateChartGroup",false);
        isAddMembersToGroup = getIntent().getBooleanExtra("isAddMembersToGroup",false);

        // initUI must run before loadData, because the loadData callback uses hsfhzxAdapter, which
        // initUI creates.
        initUI();
        loadData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    private void initUI() {
        navigationView.getBtnRight().setTextSize(16);
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // With no orders loaded there is nothing to submit, so the press is ignored
                // without a message.
                if(ddbList.size() == 0){
                    return;
                }
                // A negative position means no row has been chosen yet.
                if(hsfhzxAdapter.getSelectedPosition() < 0){
                    ToastUtil.showToast(getString(R.string.notSelectTuiJianZhuanXuOrder));
                    return;
                }
                complete(ddbList.get(hsfhzxAdapter.getSelectedPosition()));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        hsfhzxAdapter = new HSFHZXAdapter(this,ddbList);
        recyclerView.setAdapter(hsfhzxAdapter);
    }

    private void loadData(){
        Map<String ,Object> params = new HashMap<String ,Object>();
        // CRKDID is sent as a list holding the single CKDH.
        ArrayList<BigInteger> CRKDIDS = new ArrayList<>();
        CRKDIDS.add(CKDH);
        params.put("CRKDID",CRKDIDS);
        // For example, rows with BHGSL 0, null and 3 give one BHGSP entry built from the third
        // row; if no row qualifies, the BHGSP key is left out of the request.
        if(edit_bhgsl != null && edit_bhgsl.size() > 0) {
            List<Map<String, Object>> spehgxx = new ArrayList<>();
            for (CRKMXB crkmxb : edit_bhgsl) {
                if (crkmxb != null) {
                    if (crkmxb.getBHGSL() != null && crkmxb.getBHGSL().compareTo(BigInteger.ZERO) != 0) {
                        Map<String, Object> mxb = new HashMap<>();
                        mxb.put("SPID", crkmxb.getSPID());
                        mxb.put("SPPHID",crkmxb.getSPPHID());
                        mxb.put("SL", crkmxb.getBHGSL());
                        mxb.put("BHGYY", crkmxb.getBHGYY());

                        // sterilization_number is only added when the row has one, so the key may
                        // be missing from some entries.
                        if (crkmxb.getInvalid_sterilization_number() != null) {
                            mxb.put("sterilization_number", crkmxb.getInvalid_sterilization_number());
                        }
                        spehgxx.add(mxb);
                    }
                }
            }
            if (spehgxx.size() > 0) {
                params.put("BHGSP", spehgxx);
            }
        }

        // Each callback path below closes this progress bar unless the activity is already gone.
        setProgressBar("");
        CRKNet.huoqunenggoubeizhuanxudedingdanliebiao(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(!HSFHZX02.this.isActivityAlive){
                    return;
                }

                CRKModel019 crkModel019 = (CRKModel019) o;
                // A null or empty result leaves ddbList empty, so later right-button presses
                // return early.
                if(crkModel019 == null || crkModel019.getDDB() == null ||
                        crkModel019.getDDB().size() == 0){
                    ToastUtil.showToast(getString(R.string.NoCanZhuanXuOrder));
                    closeProgress();
                    return;
                }
                // Appends rather than replaces; loadData runs only once from onCreate, so rows are
                // not duplicated.
                ddbList.addAll(crkModel019.getDDB());
                hsfhzxAdapter.notifyDataSetChanged();
                closeProgress();

            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if(!HSFHZX02.this.isActivityAlive){
                    return;
                }

                closeProgress();
            }
        });
    }

    /**
     * Builds the same BHGSP list as loadData and adds DDID, TZ and ZXDDID, which is the GUID of
     * the chosen order.
     */
    private void complete(DDB ddb){
        if(isDoComplete){
            return;
        }
        isDoComplete = true;

        setProgressBar("");
        Map<String ,Object> params = new HashMap<String ,Object>();
        params.put("DDID",DDID);

        ArrayList<BigInteger> CRKDIDS = new ArrayList<>();
        CRKDIDS.add(CKDH);
        params.put("CRKDID",CRKDIDS);
        params.put("TZ",TZ);
        params.put("ZXDDID",ddb.getGUID());

        if(edit_bhgsl != null && edit_bhgsl.size() > 0) {
            List<Map<String, Object>> spehgxx = new ArrayList<>();
            for (CRKMXB crkmxb : edit_bhgsl) {
                if (crkmxb != null) {
                    if (crkmxb.getBHGSL() != null && crkmxb.getBHGSL().compareTo(BigInteger.ZERO) != 0) {
                        Map<String, Object> mxb = new HashMap<>();
                        mxb.put("SPID", crkmxb.getSPID());
                        mxb.put("SPPHID",crkmxb.getSPPHID());
                        mxb.put("SL", crkmxb.getBHGSL());
                        mxb.put("BHGYY", crkmxb.getBHGYY());

                        if (crkmxb.getInvalid_sterilization_number() != null) {
                            mxb.put("sterilization_number", crkmxb.getInvalid_sterilization_number());
                        }
                        spehgxx.add(mxb);
                    }
                }
            }
            if (spehgxx.size() > 0) {
                params.put("BHGSP", spehgxx);
            }
        }

        // Logs the full request as JSON at error level under the tag DDD.
        Log.e("DDD",Util.toJsonString(params));

        CRKNet.rukuyindaodanwanchengqueren(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(!HSFHZX02.this.isActivityAlive){
                    return;
                }

                // The at-message does not wait for a result, and its outcome does not change which
                // path follows.
                sendAtWhoMessage(HSFHZX02.this.DDID,Util.objectTostring(HSFHZX02.this.TZNR),HSFHZX02.this.BTZR);

                // TextUtils.isEmpty treats null and "" alike. For example, an empty conversationId
                // with isCreateChartGroup false, or a present conversationId with
                // isAddMembersToGroup false, falls through to the direct return to HSFH001.
                if(TextUtils.isEmpty(conversationId) && isCreateChartGroup){
                    createOrderGroup(HSFHZX02.this.DDID.toString(),HSFHZX02.this.BTZR);
                }else if(!TextUtils.isEmpty(conversationId) && isAddMembersToGroup){
                    addMembersToGroup(HSFHZX02.this.DDID.toString(),HSFHZX02.this.conversationId,HSFHZX02.this.BTZR);
                }else{
                    Intent intent = new Intent(HSFHZX02.this, HSFH001.class);
                    // CLEAR_TOP with SINGLE_TOP returns to an HSFH001 already in the task and
                    // removes the activities above it, and finish closes this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    closeProgress();
                    isDoComplete = false;
                }
            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if(!HSFHZX02.this.isActivityAlive){
                    return;
                }

                closeProgress();
                // Clearing the flag on failure lets the user press the right button again to
                // retry.
                isDoComplete = false;
            }
        });
    }

    /**
     * Sends fixed app, module, business and object-type values together with the order id, title
     * and recipients. Its callbacks do nothing, so failures are silent.
     */
    private void sendAtWhoMessage(BigInteger orderId,String title,ArrayList<BigInteger> persons){
        if(persons == null || persons.size() <= 0){
            return;
        }

        AtWhoModel atWhoModel = new AtWhoModel();
        atWhoModel.setAppName("bff");
        atWhoModel.setModuleId(new BigInteger("10004"));
        atWhoModel.setBusinessId(new BigInteger("10024"));
        atWhoModel.setObjectId(orderId);
        atWhoModel.setContent(title);
        atWhoModel.setObjectType("1");
        atWhoModel.setToUsers(persons);

        IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);

            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * The conversation is created with an empty member list; persons join only later through
     * addMembersToGroup.
     */
    private void createOrderGroup(String orderId,ArrayList<BigInteger> persons){
        List<String> personList = new ArrayList<String>();
        IMNet.createConversation(false,true, personList, orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // A null result still leaves the screen, but posts no refresh event because there
                // is no conversation id.
                if(o == null){
                    Intent intent = new Intent(HSFHZX02.this, HSFH001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    closeProgress();
                    isDoComplete = false;
                    return;
                }

                CreateConversationResultModel createConversationResultModel = (CreateConversationResultModel) o;
                // When members are not to be added, the new conversation id is broadcast on RxBus
                // right away; otherwise addMembersToGroup posts the event after it adds the
                // persons.
                if(!HSFHZX02.this.isAddMembersToGroup){
                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(createConversationResultModel.getId().toString());
                    RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO,refreshConversationEvent));

                    Intent intent = new Intent(HSFHZX02.this, HSFH001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    closeProgress();
                    isDoComplete = false;
                }else{
                    addMembersToGroup(orderId,createConversationResultModel.getId().toString(),persons);
                }
            }

            // The completion itself already succeeded, so a failure here leaves the screen the
            // same way a success without members does.
            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Intent intent = new Intent(HSFHZX02.this, HSFH001.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                closeProgress();
                isDoComplete = false;
            }
        });
    }

    /**
     * Reached either with the existing conversationId or with one just created. Every branch posts
     * a refresh event for that conversation and returns to HSFH001, whether the add succeeds,
     * fails or is skipped.
     */
    private void addMembersToGroup(String orderId,final String conversationId,ArrayList<BigInteger> persons){
        if(isAddMembersToGroup && persons != null && persons.size() != 0){
            List<String> u = new ArrayList<>();
            // Each id is turned into a string with Util.objectTostring, keeping the order of
            // persons.
            for (Object owner : persons) {
                u.add(Util.objectTostring(owner));
            }

            String[] addUsers = new String[u.size()];
            u.toArray(addUsers);

            IMNet.addIntoGroupChat(conversationId, addUsers, new ABSHttpCallback(){
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);

                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(conversationId);
                    RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO,refreshConversationEvent));

                    Intent intent = new Intent(HSFHZX02.this, HSFH001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    closeProgress();
                    isDoComplete = false;
                }

                // Failing to add members is handled like success, so the user always leaves the
                // screen once the completion is confirmed.
                @Override
                public void onFailure(long errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);

                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(conversationId);
                    RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO,refreshConversationEvent));

                    Intent intent = new Intent(HSFHZX02.this, HSFH001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    closeProgress();
                    isDoComplete = false;
                }
            });
        }else{
            RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
            refreshConversationEvent.setConversationId(conversationId);
            RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO,refreshConversationEvent));

            Intent intent = new Intent(HSFHZX02.this, HSFH001.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            closeProgress();
            isDoComplete = false;
        }
    }
}
