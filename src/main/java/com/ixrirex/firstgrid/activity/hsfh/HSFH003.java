/*
 * Turns one order's data, passed in the launching Intent, into a server-side check followed by a
 * list of CRKMXB rows grouped by KWLJ. onCreate reads the extras, shows a guide image once per
 * install, then dataLoad runs three chained CRKNet calls: churukufuhe,
 * rukuyindaodanwanchengqueren, then churukuyindaodan. The rows from the last call are grouped into
 * arrCK, arrCRKMXB and sectionPositionMap for HSFH003ListViewAdapter. When the first call
 * succeeds, the activity also sends an @ message and may create or extend a conversation, posting
 * RefreshConversationEvent on RxBus. The shared flags isLoading and isSubmit decide whether the
 * back button, the right button and key presses are ignored, finish the screen or return to
 * HSFH001.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.CRKModel014;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

/**
 * 收货复合（入库复合）-验收入库
 * 接口：CRKNet
 * 接口调用顺序：1、churukufuhe； 2、rukuyindaodanwanchengqueren； 3、churukuyindaodan；
 */
public class HSFH003 extends BaseActivity {

    private BaseNavigationView baseNavigationView;
    private Context context = this;
    private HSFH003ListViewAdapter mAdapter;
    private SectionListView sectionListView;
    /**
     * Distinct KWLJ values, in the order they are first seen, with one entry per section; index i
     * here matches index i in arrCRKMXB.
     */
    private List<String> arrCK;
    /**
     * Rows of each section, in the same order as arrCK; every list holds only rows with SL above
     * zero, so none is empty.
     */
    private List<List<CRKMXB>> arrCRKMXB;
    /**
     * Taken from the Intent and sent to both churukufuhe and churukuyindaodan; dataLoad reads
     * DDB.GUID, CRKDSHB and TZ from it.
     */
    private Map<String, Object> dicParams;
    /**
     * Maps each section index to the number of rows in that section and is handed to the
     * SectionAdapter superclass.
     */
    private Map<Integer, Integer> sectionPositionMap;
    private FGImageView imageView;
    /**
     * Set in onCreate and cleared only when churukufuhe answers, so the screen cannot be left
     * while that first request is pending.
     */
    private boolean isLoading = false;
    /**
     * Becomes true once churukufuhe succeeds; from then on every way out returns to HSFH001 rather
     * than only finishing this screen.
     */
    private boolean isSubmit = false;
    //     @发圈消息  groupChat消息
    private ArrayList<CRKMXB> edit_bhgsl;
    private String TZNR = null;
    /**
     * User ids that receive the @ message and that may be added to the conversation.
     */
    private ArrayList<BigInteger> BTZR = null;
    /**
     * An empty or null id means no conversation exists yet, which is the case where
     * createOrderGroup can run.
     */
    private String conversationId = null;
    private boolean isCreateChartGroup = false;
    private boolean isAddMembersToGroup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hsfh003_listview);
        // Raised before any view work so that a back press during setup is ignored until
        // dataLoad's first request answers.
        isLoading = true;
        edit_bhgsl = (ArrayList<CRKMXB>) getIntent().getSerializableExtra("edit_bhgsl");
        TZNR = getIntent().getStringExtra("TZNR");
        BTZR = (ArrayList<BigInteger>) getIntent().getSerializableExtra("BTZR");
        conversationId = getIntent().getStringExtra("ConversationId");
        isCreateChartGroup = getIntent().getBooleanExtra("isCreateChartGroup", false);
        isAddMembersToGroup = getIntent().getBooleanExtra("isAddMembersToGroup", false);
        baseNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        baseNavigationView.setStrTitle(getString(R.string.stockInGuide));
        // Defaults to false, so on the first launch the guide image is shown and the flag is
        // stored as true; later launches keep it hidden.
        boolean isFisrtGetImage = PreferenceController.getPreference(Context.MODE_PRIVATE, "firstgetImage", false);
        //初始化导航栏按钮
        initView();
        //点击隐藏引导图
        imageView = (FGImageView) findViewById(R.id.img_ydy);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView.setVisibility(View.GONE);
            }
        });

        if (!isFisrtGetImage) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "firstgetImage", true);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        dataLoad();


    }

    private void initView() {
        baseNavigationView.getBtnRight().setText(getString(R.string.done));
        baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);
        baseNavigationView.getBtnRight().setTextColor(Color.parseColor("#FFFFFF"));
        // Both handlers do nothing while isLoading is true; once isSubmit is set they return to
        // HSFH001.
        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                if (isLoading) {
                    return;
                }
                if (isSubmit) {
                    pop2SpecialActivity(HSFH001.class);
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick() {
                if (isLoading) {
                    return;
                }
                // Before a successful submit the right button has no action at all.
                if (isSubmit) {
                    pop2SpecialActivity(HSFH001.class);
                    return;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default key handling, so every key,
        // including back, is ignored while loading.
        if (isLoading) {
            return false;
        }
        if (isSubmit) {
            pop2SpecialActivity(HSFH001.class);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void dataLoad() {
        sectionListView = (SectionListView) findViewById(R.id.hsfh003_listView);
        arrCK = new ArrayList<>();
        arrCRKMXB = new ArrayList<List<CRKMXB>>();
        sectionPositionMap = new HashMap<>();

        //判断是否有dicParams传过来
        if (getIntent().hasExtra("dicParams")) {
            dicParams =
                    (HashMap<String, Object>) getIntent().getSerializableExtra("dicParams");
        }
        // The order id comes from the GUID entry of the DDB map and is used as DDID and as the
        // objectId for messaging.
        final BigInteger ddId = (BigInteger) ((Map<String, Object>) dicParams.get("DDB")).get("GUID");
        // Collects the CRKDID of every CRKDSHB entry, keeping their order; the second call sends
        // the whole list and the third uses only the first id.
        List<Map<String, Object>> list = (List<Map<String, Object>>) dicParams.get("CRKDSHB");
        final List<BigInteger> crkdidm = new ArrayList<BigInteger>();
        for (Map<String, Object> map : list) {
            crkdidm.add((BigInteger) map.get("CRKDID"));
        }
        Map<String, Object> map1 = (Map<String, Object>) dicParams.get("TZ");
        final Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("DDID", ddId);
        map2.put("CRKDID", crkdidm);
        map2.put("TZ", map1);
        isLoading = true;
        // First step of the chain; each later request is started only from inside the previous
        // one's onSuccess.
        CRKNet.churukufuhe(dicParams, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                isSubmit = true;
                // The second and third calls run without the loading flag, so the user can already
                // leave (to HSFH001) while they are in flight.
                isLoading = false;
                final Map<String, Object> map = new HashMap<String, Object>();
                map.put("DDID", ddId);
                map.put("CRKDID", crkdidm);
                // For example, rows with BHGSL 2, 0 and null give one BHGSP entry with SL 2; when
                // no row qualifies, the BHGSP key is left out entirely.
                if (edit_bhgsl != null && edit_bhgsl.size() > 0) {
                    List<Map<String, Object>> mapList = new ArrayList<>();
                    Map<String, Object> mapkuaw = null;
                    for (CRKMXB crkmxb : edit_bhgsl) {
                        if (null != crkmxb && null != crkmxb.getBHGSL() && crkmxb.getBHGSL().compareTo(BigInteger.ZERO) != 0) {
                            mapkuaw = new HashMap<>();
                            mapkuaw.put("SPID", crkmxb.getSPID());
                            mapkuaw.put("SPPHID", crkmxb.getSPPHID());
                            mapkuaw.put("SL", crkmxb.getBHGSL());
                            mapkuaw.put("BHGYY", crkmxb.getBHGYY());
                            mapList.add(mapkuaw);
                        }
                    }
                    if (mapList.size() > 0) {
                        map.put("BHGSP", mapList);
                    }
                }
                // Second step; map carries DDID, the CRKDID list and, when present, BHGSP.
                CRKNet.rukuyindaodanwanchengqueren(map, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        Map<String, Object> map = new HashMap<>();
                        // Only the first collected CRKDID is sent, as a string.
                        map.put("CRKID", crkdidm.get(0).toString());
                        // Third step; dicParams again goes as the first argument and the CRKID map
                        // as the second, and the reply is cast to CRKModel014.
                        CRKNet.churukuyindaodan(dicParams, map, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                List<CRKMXB> obj = ((CRKModel014) data).getCRKMXB();
                                if (!obj.isEmpty()) {
                                    //将仓库相同数据添加到列表中
                                    for (CRKMXB crkmxb : obj) {
                                        // Null SL is replaced by 0 so that the intValue calls
                                        // below do not fail; such rows are then left out like any
                                        // other zero row.
                                        if (crkmxb.getSL() == null) {
                                            crkmxb.setSL(Long.valueOf("0"));
                                        }
                                        if (crkmxb.getSL().intValue() > 0) {
                                            // ishave stays true only when no existing entry equals
                                            // this row's KWLJ. For example, rows with KWLJ A, B, A
                                            // and SL 3, 0, 5 give arrCK = [A].
                                            boolean ishave = true;
                                            for (String ck : arrCK) {
                                                if (ck.equals(crkmxb.getKWLJ())) {
                                                    ishave = false;
                                                }
                                            }
                                            if (ishave) {
                                                arrCK.add(crkmxb.getKWLJ());
                                            }
                                        }
                                    }

                                    // Second pass over the same rows, with the same SL filter,
                                    // that builds one list per arrCK entry so the section order
                                    // matches the titles.
                                    for (String ck : arrCK) {
                                        List<CRKMXB> list = new ArrayList<>();
                                        for (CRKMXB crkmxb : obj) {
                                            if (crkmxb.getSL().intValue() > 0 && ck.equals(crkmxb.getKWLJ())) {
                                                list.add(crkmxb);
                                            }
                                        }
                                        arrCRKMXB.add(list);
                                    }

                                    for (int i = 0; i < arrCRKMXB.size(); i++) {
                                        //设定每个section的title位置
                                        List<CRKMXB> crkmxbList = arrCRKMXB.get(i);
                                        sectionPositionMap.put(i, crkmxbList.size());
                                    }

                                    // The adapter is attached only when at least one section
                                    // exists; otherwise a toast reports that there is nothing to
                                    // show.
                                    if (arrCRKMXB.size() > 0) {
                                        mAdapter = new HSFH003ListViewAdapter(sectionPositionMap, context, arrCRKMXB, arrCK);
                                        FrameLayout wrapper = (FrameLayout) findViewById(R.id.section_container);
                                        sectionListView.setAdapter(mAdapter, wrapper);
                                    } else {
                                        ToastUtil.showToast(getString(R.string.thisOrderNotHaveStockInGoods));
                                    }
                                }
                            }
                        });
                    }
                });
                // These run as soon as churukufuhe succeeds and do not wait for the second and
                // third calls.
                sendAtWhoMessage(ddId, Util.objectTostring(TZNR), BTZR);
                // A conversation is created only when none exists and creation was requested;
                // members are added to an existing one only when that was requested.
                if (TextUtils.isEmpty(conversationId) && isCreateChartGroup) {
                    createOrderGroup(ddId.toString(), BTZR);
                } else if (!TextUtils.isEmpty(conversationId) && isAddMembersToGroup) {
                    addMembersToGroup(ddId.toString(), conversationId, BTZR);
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // isSubmit stays false here, so leaving after a failure only finishes this screen.
                isLoading = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one the adapter uses to open SideMenu; its "result" is a section
        // index, which is turned into a list position for scrolling.
        if (requestCode == 1) {
            if (null != data) {
                if (data.hasExtra("result")) {
                    int x = data.getExtras().getInt("result");
                    int position = mAdapter.getPositionForSection(x);
                    sectionListView.smoothScrollToPosition(position);
                }
            }
        }
    }

    /**
     * 发送@提醒消息
     *
     * @param toUsers
     */
    private void sendAtWhoMessage(BigInteger objectId, String content, ArrayList<BigInteger> toUsers) {
        // Nothing is sent when the recipient list is null or empty; the message reuses the order
        // id as objectId and TZNR as its content.
        if (toUsers != null && toUsers.size() > 0) {
            AtWhoModel model = new AtWhoModel();
            model.setAppName("bff");
            model.setModuleId(new BigInteger("10004"));
            model.setBusinessId(new BigInteger("10024"));
            model.setObjectId(objectId);
            model.setContent(content);
            model.setObjectType("1");
            model.setToUsers(toUsers);
            // Both callbacks only defer to the base class, so the outcome does not affect this
            // screen.
            IMNet.sendAtWhoMessage(model, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                }

                @Override
                public void onFailure(long code, String msg) {
                    super.onFailure(code, msg);
                }
            });
        }
    }


    /**
     * 根据订单ID创建相对应的群组
     *
     * @param objectId
     * @param toUsers
     */
    private void createOrderGroup(final String objectId, final ArrayList<BigInteger> toUsers) {
        IMNet.createConversation(false, true, new ArrayList<>(), objectId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null reply ends the chain, so no refresh event is posted.
                if (data == null) {
                    return;
                }
                CreateConversationResultModel conversationModel = (CreateConversationResultModel) data;
                // When members are not to be added, the new conversation is announced at once;
                // otherwise addMembersToGroup posts the refresh after its own request.
                if (!isAddMembersToGroup) {
                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(conversationModel.getId().toString());
                    RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
                    return;
                }
                addMembersToGroup(objectId, conversationModel.getId().toString(), toUsers);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    private void addMembersToGroup(String objectId, final String conversationId, final ArrayList<BigInteger> toUsers) {
        // Without the flag or any users, only the refresh event is posted, so every path through
        // here ends in one RefreshConversationEvent.
        if (!isAddMembersToGroup || null == toUsers || toUsers.size() == 0) {
            RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
            refreshConversationEvent.setConversationId(conversationId);
            RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
            return;
        }
        // Each user id is turned into a string with Util.objectTostring, because addIntoGroupChat
        // takes a String array.
        ArrayList list = new ArrayList<String>();
        for (Object object : toUsers) {
            list.add(Util.objectTostring(object));
        }
        final String[] userIds = new String[list.size()];
        list.toArray(userIds);

        IMNet.addIntoGroupChat(conversationId, userIds, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                //刷新群组
                RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // The refresh is posted on failure too, so the conversation list is reloaded
                // whether or not adding succeeded.
                RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));
            }
        });
    }

}
