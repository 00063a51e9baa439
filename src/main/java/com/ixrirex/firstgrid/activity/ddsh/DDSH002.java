package com.ixrirex.firstgrid.activity.ddsh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.SpanUtils;
import com.obtano.mark.common.utils.ToastUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.main.order.OrderConversationDetailPopupWindow;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.DDSHNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.shouShuDingDanTouBu;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.CRKModel016;
import com.ixrirex.firstgrid.model.ConversationInfoModel;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KDGModel;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.TZ;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.rxbus.RxEventBusProcess;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CENTER_PUSH_INFO;
import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;
import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_GROUP_MYSELF_QUIT;

public class DDSH002 extends BaseActivity implements DDSHAdapterHost {

	private static final String CHUKUDAN_HUIZHONG_LIST = "ChuKuDanHuiZongList";
	private static final String CHUKUDAN_LIST = "ChuKuDanList";

	private BaseTitleBarView baseNavigationView;// 导航栏

	private SectionListView sectionListView;

	private DDSH002Adaper my002Adapter;// 手术订单 待审核
	private DDSH003Adapter my003Adapter;// 手术订单
	private DDSH004Adaper my004Adapter;// 非手术订单 待审核
	private DDSH005Adapter my005Adapter;// 非手术订单

	private shouShuDingDanTouBu touBu;

	@BindView(R.id.imageView6)
	FGImageView imageView6;
	@BindView(R.id.tvDdlx)
	FGTextView tvDdlx;
	@BindView(R.id.tvDdzt)
	FGTextView tvDdzt;
	@BindView(R.id.tvDdztwz)
	FGTextView tvDdztwz;
	@BindView(R.id.tvDdh)
	FGTextView tvDdh;
	@BindView(R.id.tvDdhwz)
	FGTextView tvDdhwz;
	@BindView(R.id.tvXdrq)
	FGTextView tvXdrq;
	@BindView(R.id.tvXdrqwz)
	FGTextView tvXdrqwz;
	@BindView(R.id.tvCgs)
	FGTextView tvCgs;
	@BindView(R.id.tvCgswz)
	FGTextView tvCgswz;

	@BindView(R.id.xt)
	View xt;
	@BindView(R.id.layoutMessage)
	FrameLayout layoutMessage;
	@BindView(R.id.tvUnreadCount)
	TextView tvUnreadCount;
	@BindView(R.id.btnMessage)
	ImageView btnMessage;

	@BindView(R.id.llContent)
	LinearLayout llContent;

	private Context mContext;
	private DDB ddb, ddbFX;// 订单数据
	private ArrayList<KWSPB> arrKWSPB;// 库位商品数据
	private Map<Integer, Integer> sectionPositionMap;
	private List<CRKMXB> crkmxbList = null;// 出入库明细 总数据
	private String titleTag;
	private String leaveWord = "";// 留言内容
	private String YYMC, FWHTID;// FWHTID: 服务合同ID
	private String typeTag = "";
	private ArrayList<CKCJModel> ckckSelectedList;// 所选的数据
	private ArrayList<CKCJModel> cangKuIDList;// 仓库ID数据
	private HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap = null;
	private ArrayList<YHB> arrSelectData;// @人的数据
	private ConversationInfoModel conversationInfo = null;// 订单对应的会话信息
	private ConversationModel.Conversation conversation = null;// 订单对应的群聊会话信息
	private OrderConversationDetailPopupWindow popupWindow = null;
	private boolean isCreateChartGroup = false;// 是否创建群聊
	private boolean isAddMembersToGroup = false;// 是否进行添加组员操作
	private NoDoubleClickListener pickCodeClickListener;

	private CheckPartnerLicenseState checkOrderPartnerState = CheckPartnerLicenseState.Default;// 订单合作伙伴认证状态
	private String checkOrderPartnerMsg = "";// 订单合作伙伴认证失败提示信息
	private boolean isCanReturnTJZD = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ddsh002);
		// Views must be bound and the title bar found before initView registers callbacks on them.
		ButterKnife.bind(this);
		mContext = this;
		YYMC = getIntent().getStringExtra("YYMC");
		FWHTID = getIntent().getStringExtra("FWHTID");
		typeTag = getIntent().getStringExtra("type");
		viewDidLoad();
		initView();
		// When the caller passes a DDB extra, the order is shown from intent data only. No network
		// fetch, no order-check action, no group lookup and no license check run. The license
		// state therefore stays Default until a button asks for it.
		if (getIntent().hasExtra("DDB")) {
			getIntentValues();
		} else {
			dataDidLoad();
		}
	}

	private void getIntentValues() {
		ddb = new DDB();
		if (getIntent().hasExtra("DDB")) {
			ddb = (DDB) getIntent().getExtras().getSerializable("DDB");
		}
		arrKWSPB = new ArrayList<>();
		if (getIntent().hasExtra("arrKWSPB")) {
			arrKWSPB = (ArrayList<KWSPB>) getIntent().getExtras().getSerializable("arrKWSPB");
		}
		crkmxbList = new ArrayList<>();
		if (getIntent().hasExtra("ChuKuDanHuiZongList")) {

			crkmxbList = (ArrayList<CRKMXB>) getIntent().getExtras().getSerializable("ChuKuDanHuiZongList");
		}
		// sectionPositionMap maps section index to row count. Pending non-surgery orders use [1,
		// 1, details, 1] and other non-surgery orders use [1, details]. Pending surgery orders use
		// [1, 1, 1, details, 1] and other surgery orders use [1, 1, details]. The details count is
		// crkmxbList.size(), or 0 when the list is null.
		titleTag = ddb.BGCGSTATE(2, mContext);
		if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
			// 非手术订单
			if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
				sectionPositionMap = new HashMap<Integer, Integer>();
				sectionPositionMap.put(0, 1);
				sectionPositionMap.put(1, 1);
				sectionPositionMap.put(2, crkmxbList == null ? 0 : crkmxbList.size());
				sectionPositionMap.put(3, 1);
			} else {
				sectionPositionMap = new HashMap<Integer, Integer>();
				sectionPositionMap.put(0, 1);
				sectionPositionMap.put(1, crkmxbList == null ? 0 : crkmxbList.size());
			}
		} else {
			// 手术订单
			if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
				sectionPositionMap = new HashMap<Integer, Integer>();
				sectionPositionMap.put(0, 1);
				sectionPositionMap.put(1, 1);
				sectionPositionMap.put(2, 1);
				sectionPositionMap.put(3, crkmxbList == null ? 0 : crkmxbList.size());
				sectionPositionMap.put(4, 1);
			} else {
				sectionPositionMap = new HashMap<Integer, Integer>();
				sectionPositionMap.put(0, 1);
				sectionPositionMap.put(1, 1);
				sectionPositionMap.put(2, crkmxbList == null ? 0 : crkmxbList.size());
			}
		}

		// For surgery orders with ZXFX "0", the header is filled only after the related order
		// arrives. Other orders are shown at once.
		if (DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))
				&& "0".equals(Util.objectTostring(ddb.getZXFX()))) {
			Map<String, BigInteger> map = new HashMap<String, BigInteger>();
			map.put("DDID", ddb.getZDDDID());
			DDNet.chaXunDingDanXiangQingWithParams(null, map, new ABSHttpCallback() {
				@Override
				public void onSuccess(Object model) {
					super.onSuccess(model);
					ddbFX = ((DDModel006) model).getDDB();
					touBu.setDate(ddbFX);
					touBu.setDDID(Util.objectTostring(ddb.getGUID()));
				}
			});

		} else {
			touBu.setDate(ddb);
		}
		touBu.setyingqangZt();
		baseNavigationView.getBtnRight().setVisibility(View.GONE);
		if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
			if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
				my004Adapter = new DDSH004Adaper(sectionPositionMap, this, ddb, crkmxbList, arrKWSPB, FWHTID);
				my004Adapter.setDdshAdapterClickListener(ddshAdapterClickListener);
				my004Adapter.setSiblingReturnClickListener(siblingReturnClickListener);
				my004Adapter.setNoOperation();
				my004Adapter.setYYMC(ddb.getSHJXSMC());
				FrameLayout container = (FrameLayout) findViewById(R.id.section_container);
				sectionListView.setAdapter(my004Adapter, container);
			} else {
				my005Adapter = new DDSH005Adapter(sectionPositionMap, this, ddb, crkmxbList, arrKWSPB, FWHTID);
				if (titleTag.equals(getString(R.string.recheckRefuse))) {
					my005Adapter.isShowReturnReason(true);
				} else {
					my005Adapter.isShowReturnReason(false);
				}
				my005Adapter.setNoOperation();
				FrameLayout container = (FrameLayout) findViewById(R.id.section_container);
				sectionListView.setAdapter(my005Adapter, container);
			}
		} else {
			if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
				my002Adapter = new DDSH002Adaper(sectionPositionMap, this, ddb, crkmxbList, arrKWSPB, FWHTID);
				my002Adapter.setDdshAdapterClickListener(ddshAdapterClickListener);
				my002Adapter.setSiblingReturnClickListener(siblingReturnClickListener);
				FrameLayout container = (FrameLayout) findViewById(R.id.section_container);
				sectionListView.setAdapter(my002Adapter, container);
				my002Adapter.setYYMC(YYMC);
			} else {
				my003Adapter = new DDSH003Adapter(sectionPositionMap, this, ddb, crkmxbList, arrKWSPB, FWHTID);
				if (titleTag.equals(getString(R.string.recheckRefuse))) {
					my003Adapter.isShowReturnReason(true);
				} else {
					my003Adapter.isShowReturnReason(false);
				}
				FrameLayout container = (FrameLayout) findViewById(R.id.section_container);
				sectionListView.setAdapter(my003Adapter, container);
			}
		}

	}

	/**
	 * viewDidLoad must run before initView, which uses baseNavigationView.
	 */
	private void viewDidLoad() {
		sectionListView = (SectionListView) findViewById(R.id.slv_ssph002);
		touBu = (shouShuDingDanTouBu) findViewById(R.id.toubu);
		baseNavigationView = (BaseTitleBarView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
	}

	private void dataDidLoad() {

		baseNavigationView.getBtnRight().setVisibility(View.GONE);
		final Map<String, BigInteger> map = new HashMap<String, BigInteger>();
		// DDID must be present and hold a decimal integer. new BigInteger throws on a null or
		// non-numeric string.
		map.put("DDID", new BigInteger(getIntent().getStringExtra("DDID")));
		DDNet.chaXunDingDanXiangQingWithParams(null, map, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object model) {
				super.onSuccess(model);
				ddb = ((DDModel006) model).getDDB();
				// Only pages opened in pending-review mode move the order into the checking state.
				// They must later undo it through cancelOrderOperateAction.
				if (Util.objectTostring(typeTag).equals(getString(R.string.orderOutCheck_daishenghe)))
					// 订单进入审核中状态，调用接口
					startOrderOperateAction();
				// 手术订单需先查询关联订单
				if (DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))
						&& "0".equals(Util.objectTostring(ddb.getZXFX()))) {
					Map<String, BigInteger> fxMap = new HashMap<String, BigInteger>();
					fxMap.put("DDID", ddb.getZDDDID());
					DDNet.chaXunDingDanXiangQingWithParams(null, fxMap, new ABSHttpCallback() {
						@Override
						public void onSuccess(Object model) {
							super.onSuccess(model);
							ddbFX = ((DDModel006) model).getDDB();
							loadMore(map, ddbFX);

						}
					});
				} else {
					loadMore(map, ddb);
				}
				// These three run alongside loadMore. None of them waits for the order details or
				// adapters to finish.
				showSubBtn();

				checkOrderHaveGroup();
				checkOrderPartnerLicense(ddb.getGUID().toString());
			}
		});

	}

	// 校验订单合作伙伴营业执照
	private void checkOrderPartnerLicense(String orderId){
		// State flow: Default or Checking leads to Valid on success. A failure with code 999 goes
		// back to Default, so the next click retries. Any other failure goes to Invalid and keeps
		// the server message, which later blocks approval.
		checkOrderPartnerState = CheckPartnerLicenseState.Checking;
		DDSHNet.CheckPartnerLicense(orderId, new ABSHttpCallback(){
			@Override
			public void onSuccess(Object model) {
				super.onSuccess(model);
				checkOrderPartnerState = CheckPartnerLicenseState.Valid;
			}

			@Override
			public void onFailure(long code, String msg) {
				super.onFailure(code, msg);
				if (code == 999) {
					checkOrderPartnerState = CheckPartnerLicenseState.Default;
				} else {
					checkOrderPartnerState = CheckPartnerLicenseState.Invalid;
					checkOrderPartnerMsg = msg == null ? "" : msg;
				}
			}
		});
	}

	// 检查订单是否有对应的群聊
	private void checkOrderHaveGroup() {
		IMNet.getConversationIdByOrderId(ddb.getGUID().toString(), new ABSHttpCallback() {
			@Override
			public void onSuccess(Object model) {
				super.onSuccess(model);
				if (null == model) return;
				ConversationInfoModel conversationInfoModel = (ConversationInfoModel) model;
				// An empty conversation ID means the order has no conversation, so the expand
				// button stays hidden.
				if (TextUtils.isEmpty(conversationInfoModel.getId())) return;
				conversationInfo = conversationInfoModel;
				baseNavigationView.setBtnExpandVisibility(View.VISIBLE);
				// The group itself is fetched only when the current user is in it.
				if (Util.objectTostring(conversationInfoModel.getInGroup()).equals("1"))
					getGroupConversation();
			}

			@Override
			public void onFailure(long code, String msg) {
				super.onFailure(code, msg);
			}
		});
	}

	// 获取订单的群聊信息
	private void getGroupConversation() {
		IMNet.getConversationForOrderDetail(ddb.getGUID().toString(), new ABSHttpCallback() {
			@Override
			public void onSuccess(Object model) {
				super.onSuccess(model);
				if (null == model) return;
				ConversationModel conversationModel = (ConversationModel) model;
				if (conversationModel == null || conversationModel.getList() == null
						|| conversationModel.getList().size() == 0) return;
				// The subscription starts only once a group exists, so code 18 can stop refreshing
				// when the group is deleted elsewhere.
				receiveEvent();// 当在消息列表界面删掉该群聊时需接收该事件停止刷新
				conversation = conversationModel.getList().get(0);
				layoutMessage.setVisibility(View.VISIBLE);
				// Badge rule: more than 99 shows "99+", 1 to 99 shows the number, and 0 or less
				// hides the badge.
				if (conversation.getUnreadMessageCount() > 99) {
					tvUnreadCount.setText("99+");
					tvUnreadCount.setVisibility(View.VISIBLE);
				} else if (conversation.getUnreadMessageCount() > 0) {
					tvUnreadCount.setText(conversation.getUnreadMessageCount() + "");
					tvUnreadCount.setVisibility(View.VISIBLE);
				} else {
					tvUnreadCount.setText("");
					tvUnreadCount.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(long code, String msg) {
				super.onFailure(code, msg);
			}
		});
	}

	@Override
	protected void onReceiveEvent(int code, BaseEvent<?> event) {
		super.onReceiveEvent(code, event);

		// Events are ignored until both the order and its group conversation are loaded.
		if (null == conversation || null == ddb) return;
		switch (code) {
			case EVENT_CONVERSATION_CENTER_PUSH_INFO:
				// 处理新增消息事件 , 只处理当前订单群聊未读消息
				AllNewMessageEvent messageEvent = (AllNewMessageEvent) event.getData();
				if (messageEvent != null && messageEvent.getTargetId().equals(conversation.getTargetId())) {
					refreshUnread(ddb.getGUID().toString());
				}
				break;
			case EVENT_CONVERSATION_CHAT_PUSH_INFO:
				// 更新当前订单群聊未读消息数
				RefreshConversationEvent refreshEvent = (RefreshConversationEvent) event.getData();
				if (refreshEvent != null && refreshEvent.getConversationId().equals(conversation.getConversationId())) {
					refreshUnread(ddb.getGUID().toString());
				}
				break;
			case EVENT_GROUP_MYSELF_QUIT:
				// 关闭群聊事件 , 当前订单群聊关闭后停止刷新群聊信息
				RefreshConversationEvent closeEvent = (RefreshConversationEvent) event.getData();
				if (closeEvent != null && Util.objectTostring(closeEvent.getConversationId())
						.equals(Util.objectTostring(conversation.getConversationId()))) {
					// Clearing the disposables also stops this activity from receiving any further
					// bus events.
					getDisposables().clear();
					conversation = null;
					layoutMessage.setVisibility(View.GONE);
				}
				break;
		}
	}

	// 刷新订单群聊未读数状态
	private void refreshUnread(String orderId) {
		IMNet.getUnreadMessageCountForOrderDetail(orderId, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object model) {
				super.onSuccess(model);
				if (null == model) return;
				ConversationModel conversationModel = (ConversationModel) model;
				// The badge is updated only when exactly one conversation comes back. Otherwise
				// the previous badge stays.
				if (conversationModel.getList() != null
						&& conversationModel.getList().size() == 1) {
					ConversationModel.Conversation groupConversation =
							conversationModel.getList().get(0);

					if (groupConversation.getUnreadMessageCount() > 99) {
						tvUnreadCount.setText("99+");
						tvUnreadCount.setVisibility(View.VISIBLE);
					} else if (groupConversation.getUnreadMessageCount() > 0) {
						tvUnreadCount.setText(groupConversation.getUnreadMessageCount() + "");
						tvUnreadCount.setVisibility(View.VISIBLE);
					} else {
						tvUnreadCount.setText("");
						tvUnreadCount.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(long code, String msg) {
				super.onFailure(code, msg);
			}
		});
	}

	/**
	 * 订单明细 从网络加载
	 */
	private void loadMore(final Map<String, BigInteger> map, DDB ddbFx) {
		// 总状态
		titleTag = ddb.BGCGSTATE(2, mContext);
		touBu.setDate(ddbFx);
		touBu.setDDID(Util.objectTostring(ddb.getGUID()));
		touBu.setDatezZt(titleTag);
		touBu.setDDLX(DDLXText(ddb.getDDLX()));
		touBu.setImage(DDLXTB(ddb.getDDLX()));
		touBu.setDDLXColor(DDLXColor(ddb.getDDLX()));
		tvDdh.setText(String.valueOf(ddb.getGUID()));
		tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
		tvCgs.setText(ddb.getCJJXSMC());
		imageView6.setImageResource(DDLXTB(ddb.getDDLX()));
		tvDdlx.setText(DDLXText(ddb.getDDLX()));
		tvDdlx.setTextColor(DDLXColor(ddb.getDDLX()));
		tvDdzt.setText(titleTag);

		if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
			touBu.setVisibility(View.GONE);
			llContent.setVisibility(View.VISIBLE);
		} else {
			touBu.setVisibility(View.VISIBLE);
			llContent.setVisibility(View.GONE);
		}

		// The pick-code entry appears only when SFKDG is "1". It uses the listener built in
		// initView, so initView must run before this.
		if (ddb.getSFKDG() != null && Util.objectTostring(ddb.getSFKDG()).equals("1")) {
			touBu.showPickCode(pickCodeClickListener);
		}

		// These blocks only style the right button. Its visibility is decided last by the
		// pending-review check below.
		if (!"2".equals(ddb.getCKZT())) {
			FGTextView btn = baseNavigationView.getBtnRight();
			btn.setVisibility(View.VISIBLE);
			btn.setBackground(getDrawable(R.drawable.roundbuttonshape));
			btn.setTextColor(ContextCompat.getColor(this, R.color.colorZhuse));
			ViewGroup.LayoutParams lp = btn.getLayoutParams();
			btn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			btn.setPadding(0, 0, 0, 0);
			lp.width = Util.dp2px(44f);
			lp.height = Util.dp2px(22f);

			baseNavigationView.getBtnRight().setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(ddb.getZDLX())) {
			FGTextView btn = baseNavigationView.getBtnRight();
			btn.setBackground(getDrawable(R.drawable.roundbuttonshape));
			btn.setTextColor(ContextCompat.getColor(this, R.color.colorZhuse));
			ViewGroup.LayoutParams lp = btn.getLayoutParams();
			btn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			btn.setPadding(0, 0, 0, 0);
			lp.width = Util.dp2px(44f);
			lp.height = Util.dp2px(22f);
			btn.setVisibility(View.VISIBLE);
		} else {
			baseNavigationView.getBtnRight().setVisibility(View.GONE);
		}

		// 判断是审核中状态，则显示审核按钮
		if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))
				&& !("1".equals(ddb.getSFTJZD())
						&& Util.objectTostring(typeTag).equals(getString(R.string.orderOutCheck_daishenghe)))) {
			baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);
		}
		// 非审核中状态，审核按钮不显示
		else {
			baseNavigationView.getBtnRight().setVisibility(View.GONE);
		}

		// The map is first sized from whatever crkmxbList holds now, which may be null (count 0).
		// The summary callback below then corrects the details count.
		if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
			if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
				sectionPositionMap = new HashMap<Integer, Integer>();
				sectionPositionMap.put(0, 1);
				sectionPositionMap.put(1, 1);
				sectionPositionMap.put(2, crkmxbList != null ? crkmxbList.size() : 0);
				sectionPositionMap.put(3, 1);
			} else {
				sectionPositionMap = new HashMap<Integer, Integer>();
				sectionPositionMap.put(0, 1);
				sectionPositionMap.put(1, crkmxbList != null ? crkmxbList.size() : 0);
			}
		} else {
			if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
				sectionPositionMap = new HashMap<Integer, Integer>();
				sectionPositionMap.put(0, 1);
				sectionPositionMap.put(1, 1);
				sectionPositionMap.put(2, 1);
				sectionPositionMap.put(3, crkmxbList != null ? crkmxbList.size() : 0);
				sectionPositionMap.put(4, 1);
			} else {
				sectionPositionMap = new HashMap<Integer, Integer>();
				sectionPositionMap.put(0, 1);
				sectionPositionMap.put(1, 1);
				sectionPositionMap.put(2, crkmxbList != null ? crkmxbList.size() : 0);
			}
		}
		// 出入库商品详情汇总
		Map chuRuKuMap = new HashMap<>();
		chuRuKuMap.put("GUID", ddb.getGUID());
		chuRuKuMap.put("DDLX", ddb.getDDLX());
		chuRuKuMap.put("CKRK", "0");
		CRKNet.huoquchurukushangpinxiangqinghuizong(chuRuKuMap, null, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object model) {
				super.onSuccess(model);
				crkmxbList = ((CRKModel016) model).getCRKMXB();

				// Only the details section changes once the summary arrives. Its index follows the
				// same layout rules used above: 2 or 1 for non-surgery orders, 3 or 2 for surgery
				// orders.
				if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
					if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
						sectionPositionMap.put(2, crkmxbList != null ? crkmxbList.size() : 0);
					} else {
						sectionPositionMap.put(1, crkmxbList != null ? crkmxbList.size() : 0);
					}
				} else {
					if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
						sectionPositionMap.put(3, crkmxbList != null ? crkmxbList.size() : 0);
					} else {
						sectionPositionMap.put(2, crkmxbList != null ? crkmxbList.size() : 0);
					}

				}
				// 出入库单列表查询
				Map mapcrkd = new HashMap<>();
				mapcrkd.put("CKRK", "0");
				// The adapters are built only after this second call succeeds, so the count they
				// read already includes the summary. Its result model is not read. If either call
				// fails, no adapter is set and the list stays empty.
				CRKNet.churukudanLiebiaoChaxun(mapcrkd, map, new ABSHttpCallback() {
					@Override
					public void onSuccess(Object model) {
						super.onSuccess(model);
						if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
							if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
								my004Adapter = new DDSH004Adaper(sectionPositionMap, DDSH002.this, ddb, crkmxbList,
										arrKWSPB, FWHTID);
								my004Adapter.setDdshAdapterClickListener(ddshAdapterClickListener);
								my004Adapter.setSiblingReturnClickListener(siblingReturnClickListener);
								my004Adapter.setNoOperation();
								my004Adapter.setYYMC(ddb.getSHJXSMC());
								FrameLayout container = (FrameLayout) findViewById(R.id.section_container);

								sectionListView.setAdapter(my004Adapter, container);

							} else {
								my005Adapter = new DDSH005Adapter(sectionPositionMap, DDSH002.this, ddb, crkmxbList,
										arrKWSPB, FWHTID);
								if (titleTag.equals(getString(R.string.recheckRefuse))) {
									my005Adapter.isShowReturnReason(true);
								} else {
									my005Adapter.isShowReturnReason(false);
								}
								my005Adapter.setNoOperation();
								FrameLayout container = (FrameLayout) findViewById(R.id.section_container);
								sectionListView.setAdapter(my005Adapter, container);
							}
						} else {
							if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
								my002Adapter = new DDSH002Adaper(sectionPositionMap, DDSH002.this, ddb, crkmxbList, arrKWSPB, FWHTID);
								my002Adapter.setDdshAdapterClickListener(ddshAdapterClickListener);
								my002Adapter.setSiblingReturnClickListener(siblingReturnClickListener);
								FrameLayout container = (FrameLayout) findViewById(R.id.section_container);
								sectionListView.setAdapter(my002Adapter, container);
								my002Adapter.setYYMC(YYMC);
							} else {
								my003Adapter = new DDSH003Adapter(sectionPositionMap, DDSH002.this, ddb, crkmxbList,
										arrKWSPB, FWHTID);
								if (titleTag.equals(getString(R.string.recheckRefuse))) {
									my003Adapter.isShowReturnReason(true);
								} else {
									my003Adapter.isShowReturnReason(false);
								}
								FrameLayout container = (FrameLayout) findViewById(R.id.section_container);
								sectionListView.setAdapter(my003Adapter, container);
							}
						}
					}
				});
			}
		});

	}


	private void initView() {
		baseNavigationView.setTitleGravity(Gravity.LEFT);
		baseNavigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
			@Override
			public void onLeftClick() {
				// In pending-review mode, leaving first restores the order's previous state. The
				// page finishes in that call's callback, not here.
				if (Util.objectTostring(typeTag).equals(getString(R.string.orderOutCheck_daishenghe)))
					cancelOrderOperateAction();
				else
					finish();
			}

			@Override
			public void onRightClick() {
				// Clicks are ignored while the enter-check action is still in flight.
				if (isSendingAction) return;
				// Orders with a service contract ID cannot be reviewed from here.
				if (!StringUtils.isEmpty(FWHTID)) {
					ToastUtil.showToast(getString(R.string.serviceMerchantOrderCanNotBeTouch));
					return;
				}
				// Only Valid lets the click through. Default and Checking restart the check and
				// return, and Invalid shows the stored message. The gate runs after the
				// isSendingAction and FWHTID checks.
				if(checkOrderPartnerState == CheckPartnerLicenseState.Default){
					ToastUtil.showToast("正在校验订单合作伙伴证照");
					checkOrderPartnerLicense(ddb.getGUID().toString());
					return;
				}else if(checkOrderPartnerState == CheckPartnerLicenseState.Checking){
					ToastUtil.showToast("正在校验订单合作伙伴证照");
					checkOrderPartnerLicense(ddb.getGUID().toString());
					return;
				}else if(checkOrderPartnerState == CheckPartnerLicenseState.Invalid){
					ToastUtil.showToast(checkOrderPartnerMsg);
					return;
				}
				Intent intent = new Intent(DDSH002.this, DDSH009.class);
				intent.putExtra("DDID", ddb.getGUID().toString());
				intent.putExtra("YYMC", YYMC);
				intent.putExtra("FWHTID", FWHTID);
				startActivity(intent);
			}

			@Override
			public void onExpandClick() {
				if (isSendingAction) return;
				if (null == popupWindow) {
					// The popup is created once and reused; its width is 3/8 of the screen, for
					// example 405 px on a 1080 px wide screen.
					popupWindow = new OrderConversationDetailPopupWindow(DDSH002.this, DensityUtil.getScreenW(DDSH002.this) * 3 / 8, DensityUtil.dip2px(DDSH002.this, 120));
				}
				popupWindow.showAsDropDown(baseNavigationView.getBtnExpand(), 0, 0, 5);
				// The item listener is reset on each show. The order ID is read from tvDdh, which
				// loadMore fills with the GUID.
				popupWindow.setOnItemSelectedListener(new OrderConversationDetailPopupWindow.OnItemSelectedListener() {
					@Override
					public void onItemSelected(int position) {
						String orderId = tvDdh.getText().toString().trim();
						popupWindow.startActivity(DDSH002.this, orderId, position);
					}
				});
			}
		});
		tvCgswz.setText(getString(R.string.Buyer1));

		// 点击事件
		btnMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isSendingAction) return;
				// Nothing happens until getGroupConversation has found a group.
				if(conversation != null) {
					Intent intent = new Intent(mContext, ConversationActivity.class);
					intent.putExtra("Conversation", conversation);
					startActivity(intent);
				}
			}
		});

		//取件码点击
		pickCodeClickListener = new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				PickCodeDialog pickCodeDialog = new PickCodeDialog(v.getContext());
				pickCodeDialog.setOnDialogClickListener(new PickCodeDialog.OnDialogClickListener() {
					@Override
					public void onButtonRightClick() {

					}

					@Override
					public void onButtonLeftClick(KDGModel kdgModel) {
						// Clipboard text is province, city, district and address, then "[locker
						// name code]", then the pickup phone and code, all with no separators
						// between the address parts.
						String clipText = kdgModel.getS() + kdgModel.getSS() + kdgModel.getQX() + kdgModel.getDZ()
								+ "[" + kdgModel.getKDGMC() + " " + kdgModel.getKDGDM() + "]";
						clipText += "取件人：" + kdgModel.getSSQJRSJHM() + " 取件码：" + kdgModel.getPickCode();
						SpanUtils.copyTextToClipBoard(mContext, clipText);
						ToastUtils.showShort(mContext, R.string.copied);
					}
				});
				pickCodeDialog.showByloadData(ddb.getGUID());
			}
		};
		// Taps within 300 ms of the previous one are ignored, so two dialogs cannot stack.
		pickCodeClickListener.setDelayTime(300);
	}

	private void showSubBtn() {
		FGTextView subBtn = baseNavigationView.getBtnSubRight();
		subBtn.setBackground(getDrawable(R.drawable.roundbuttonshape));
		subBtn.setTextColor(ContextCompat.getColor(this, R.color.colorZhuse));
		subBtn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		subBtn.setPadding(0, 0, 0, 0);
		ViewGroup.LayoutParams lp = baseNavigationView.getBtnSubRight().getLayoutParams();
		lp.height = Util.dp2px(22f);
		// The sibling button appears only for pending-review orders whose SFTJZD is not "1". For
		// SFTJZD "1" in pending mode the right button is hidden instead.
		if (ddb != null && !"1".equals(ddb.getSFTJZD())) {
			// 判断是审核中状态，则显示兄弟按钮
			if (Util.objectTostring(this.typeTag).equals(getString(R.string.orderOutCheck_daishenghe))) {
				// 兄弟按钮
				lp.width = Util.dp2px(80f);
				baseNavigationView.showSubRightBtn(getResources().getString(R.string.sibling));
			}
		} else {
			if (Util.objectTostring(typeTag).equals(getString(R.string.orderOutCheck_daishenghe))) {
				baseNavigationView.getBtnRight().setVisibility(View.GONE);
			}

		}

		baseNavigationView.setOnTitleBarSubRightCallback(new BaseTitleBarView.OnTitleBarSubRightBtnCallback() {
			@Override
			public void onSubRightClick() {
				// A result with tag=true under request code 1027 closes this page as done; see
				// onActivityResult.
				Intent intent = new Intent(DDSH002.this, DDSH011.class);
				intent.putExtra("DDID", ddb.getGUID().toString());
				startActivityForResult(intent, 1027);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false keeps the default back handling from finishing the page before
		// cancelOrderOperateAction has reported back.
		if (KeyEvent.KEYCODE_BACK == keyCode && Util.objectTostring(typeTag).equals(getString(R.string.orderOutCheck_daishenghe))) {
			cancelOrderOperateAction();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public boolean isCreateChartGroup() {
		return isCreateChartGroup;
	}

	public boolean isAddMembersToGroup() {
		return isAddMembersToGroup;
	}

	/**
	 * 发起AtWho 消息
	 *
	 * @param orderId  订单id
	 * @param FPDID    分配单id 该值为null时处理
	 * @param content  消息
	 * @param AtWhoIds ids
	 */
	private void sendAtWhoMessage(BigInteger orderId, BigInteger FPDID, String content, List<BigInteger> AtWhoIds) {
		if (AtWhoIds == null || AtWhoIds.size() <= 0) return;
		AtWhoModel requestModel = new AtWhoModel();
		requestModel.setAppName("bff");

		requestModel.setModuleId(new BigInteger("10002"));
		requestModel.setBusinessId(new BigInteger("10008"));

		requestModel.setObjectId(orderId);
		requestModel.setContent(content);
		requestModel.setObjectType("1");
		requestModel.setToUsers(AtWhoIds);
		requestModel.setOperateType("1");
		if (FPDID != null) {
			AtWhoModel.ObjectData objectData = new AtWhoModel.ObjectData();
			objectData.setDistributionId(FPDID);
			requestModel.setObjectData(objectData);
		} else {
			// 分配单id为空时使用占位id
			AtWhoModel.ObjectData objectData = new AtWhoModel.ObjectData();
			objectData.setDistributionId(new BigInteger("1234567890"));
			requestModel.setObjectData(objectData);
		}
		IMNet.sendAtWhoMessage(requestModel, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object model) {
				super.onSuccess(model);
			}

			@Override
			public void onFailure(long statusCode, String message) {
				super.onFailure(statusCode, message);
			}
		});
	}

	/**
	 * 创建订单群聊
	 *
	 * @param OID 订单ID
	 * @param AtWhoIds 需添加到群聊的用户ID
	 */
	private void createOrderGroup(String OID, List<BigInteger> AtWhoIds) {
		List<String> list = new ArrayList<>();
		// Every path here ends the same way: it closes the progress bar, clears isChecking,
		// returns RESULT_OK with tag=true and finishes. This holds for a null model, success
		// without adding members, and failure. Only the add-members success path hands off to
		// addMembersToGroup, which ends the same way.
		IMNet.createConversation(false, true, list, OID, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object model) {
				super.onSuccess(model);
				if (null == model) {
					closeProgress();
					isChecking = false;
					Intent intent = new Intent();
					Bundle bun = new Bundle();
					bun.putBoolean("tag", true);
					intent.putExtras(bun);
					setResult(RESULT_OK, intent);
					finish();
					return;
				}
				CreateConversationResultModel resultModel = (CreateConversationResultModel) model;

				if(!isAddMembersToGroup) {
					RefreshConversationEvent groupEvent = new RefreshConversationEvent();
					groupEvent.setConversationId(resultModel.getId().toString());
					// Event code 14 is the same code onReceiveEvent handles to refresh unread
					// counts.
					RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, groupEvent));
					closeProgress();
					isChecking = false;

					Intent intent = new Intent();
					Bundle bun = new Bundle();
					bun.putBoolean("tag", true);
					intent.putExtras(bun);
					setResult(RESULT_OK, intent);
					finish();
				}else {
					addMembersToGroup(OID, resultModel.getId().toString(), AtWhoIds);
				}
			}

			@Override
			public void onFailure(long statusCode, String message) {
				super.onFailure(statusCode, message);
				closeProgress();
				isChecking = false;
				Intent intent = new Intent();
				Bundle bun = new Bundle();
				bun.putBoolean("tag", true);
				intent.putExtras(bun);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	// 添加组员到群聊
	private void addMembersToGroup(String OID, String conversationId, List<BigInteger> AtWhoIds){
		// Member IDs are sent as decimal strings. With the flag off or an empty list, it only
		// posts the refresh event and finishes.
		if(isAddMembersToGroup && AtWhoIds != null && AtWhoIds.size() != 0) {
			List<String> ids = new ArrayList<>();
			for(BigInteger id : AtWhoIds)
				ids.add(id.toString());
			String[] arrIds = new String[ids.size()];
			ids.toArray(arrIds);

			IMNet.addIntoGroupChat(conversationId, arrIds, new ABSHttpCallback() {
				@Override
				public void onSuccess(Object model) {
					super.onSuccess(model);

					RefreshConversationEvent groupEvent = new RefreshConversationEvent();
					groupEvent.setConversationId(conversationId);
					RxEventBusProcess.getSingletonInstance().post(groupEvent);
					closeProgress();

					isChecking = false;
					Intent intent = new Intent();
					Bundle bun = new Bundle();
					bun.putBoolean("tag", true);
					intent.putExtras(bun);
					setResult(RESULT_OK, intent);
					finish();
				}

				@Override
				public void onFailure(long statusCode, String message) {
					super.onFailure(statusCode, message);

					RefreshConversationEvent groupEvent = new RefreshConversationEvent();
					groupEvent.setConversationId(conversationId);
					RxEventBusProcess.getSingletonInstance().post(groupEvent);
					closeProgress();

					isChecking = false;
					Intent intent = new Intent();
					Bundle bun = new Bundle();
					bun.putBoolean("tag", true);
					intent.putExtras(bun);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}else{
			RefreshConversationEvent groupEvent = new RefreshConversationEvent();
			groupEvent.setConversationId(conversationId);
			RxEventBusProcess.getSingletonInstance().post(groupEvent);
			closeProgress();

			isChecking = false;
			Intent intent = new Intent();
			Bundle bun = new Bundle();
			bun.putBoolean("tag", true);
			intent.putExtras(bun);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 carries two results: RESULT_OK with "result" scrolls the list to a
		// section, and result code 2 carries a leave-word message. Only the result code tells them
		// apart.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.hasExtra("result")) {

			int result = data.getExtras().getInt("result");// 得到新Activity 关闭后返回的数据

			// The target row is the sum of the row counts of the sections before it. For a pending
			// surgery order with 3 detail rows the map is {0:1, 1:1, 2:1, 3:3, 4:1}, so result 2
			// gives 1+1+1 = 3 and any other result gives 1+1+1+3+1 = 7. The counts are unboxed, so
			// every key summed must exist in the current map.
			int positionSum = 0;
			if (result == 0) {
				// 基本信息标
				positionSum = sectionPositionMap.get(0);
			} else if (result == 1) {
				// 跳转到库位标
				positionSum = sectionPositionMap.get(0) + sectionPositionMap.get(1);
			} else if (result == 2) {
				positionSum = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2);
			} else {
				// 出库单标
				positionSum = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2)
						+ sectionPositionMap.get(3) + 1;
			}
			sectionListView.setSelectionFromTop(positionSum, 1);// 跳转到的相应组
		}
		// 出库仓库选择返回
		if (requestCode == 20 && resultCode == RESULT_OK) {
			Bundle b = data.getExtras(); // 回传的数据
			ckckSelectedList = (ArrayList<CKCJModel>) b.get("data");
			cangKuIDList = (ArrayList<CKCJModel>) b.getSerializable("cangKuIDList");
			selectedFpdmxbMap = (HashMap<String, ArrayList<YZD_FPDMXB>>) b.getSerializable("selectedFpdmxbMap");
			Log.e("DDDD", "ckckSelectedList: " + (ckckSelectedList == null ? 0 : ckckSelectedList.size())
					+ ", cangKuIDList: " + (cangKuIDList == null ? 0 : cangKuIDList.size()) + ", spSize: "
					+ (selectedFpdmxbMap == null ? 0 : selectedFpdmxbMap.size()));
			// Warehouse, leave-word and @ selections only reach the pending-review adapters. The
			// null checks cover results that arrive before the adapter has been built.
			if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
				if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
					if (my004Adapter != null)
						my004Adapter.setXnckb(ckckSelectedList, cangKuIDList, selectedFpdmxbMap);
				} else {
					if (my002Adapter != null)
						my002Adapter.setXnckb(ckckSelectedList, cangKuIDList, selectedFpdmxbMap);
				}
			}

		}
		if ((requestCode == 10 || requestCode == 30 && resultCode == RESULT_OK) && data != null){
			if(data.getBooleanExtra("isSuccess", false)){
				Intent intent = new Intent();
				Bundle bun = new Bundle();
				bun.putBoolean("tag", true);
				intent.putExtras(bun);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
		// 留言返回
		if (requestCode == 1 && resultCode == 2) {
			leaveWord = Util.objectTostring(data.getStringExtra("data"));
			if (leaveWord == null) {
				leaveWord = "";
			}
			if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
				if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
					if (my004Adapter != null)
						my004Adapter.setLeaveMsg(leaveWord);
				} else {
					if (my002Adapter != null)
						my002Adapter.setLeaveMsg(leaveWord);
				}
			}

		}
		// @人选择返回
		if (requestCode == 2 && resultCode == RESULT_OK) {
			// These two flags decide later whether approval creates a group or adds members to an
			// existing one.
			isCreateChartGroup = data.getBooleanExtra("ChartGroup", false);
			isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);
			arrSelectData = (ArrayList<YHB>) data.getExtras().getSerializable("data");
			// Names are joined with no separator. Users named X and Y give "@X@Y", and the IDs are
			// kept in the same order.
			StringBuffer atWho = new StringBuffer("");
			List<BigInteger> atWhoIds = new ArrayList<>();
			for (YHB selectYHB : arrSelectData) {
				atWho.append("@" + selectYHB.getYHXM());
				atWhoIds.add(BigInteger.valueOf(selectYHB.getGUID().longValue()));
			}
			if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
				if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
					if (my004Adapter != null)
						my004Adapter.setAtWho(atWho.toString(), atWhoIds);
				} else {
					if (my002Adapter != null)
						my002Adapter.setAtWho(atWho.toString(), atWhoIds);
				}
			}
		}

		if (requestCode == 1027 && resultCode == RESULT_OK) {
			// Only a tag=true result closes the page; other results leave it open.
			if(data.getBooleanExtra("tag", false)){
				Intent intent = new Intent();
				Bundle bun = new Bundle();
				bun.putBoolean("tag", true);
				intent.putExtras(bun);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	public ArrayList<YHB> getArrSelectData() {
		return arrSelectData;
	}

	private DDSHSiblingReturnClickListener siblingReturnClickListener = new DDSHSiblingReturnClickListener() {
		@Override
		public void onSiblingReturnClick() {
			if (isSendingAction) return;
			DDSHDialog dialog = new DDSHDialog(DDSH002.this);
			dialog.setTtile(getString(R.string.ShiFouShenHeTongGuoShouShuDingDan));
			dialog.showOrHideEdit(true);
			dialog.setOnSelectListener(new DDSHDialog.OnSelectListener() {
				@Override
				public void onSure(String msg) {
					if(isChecking) return;
					isChecking = true;

					setProgressBar("");
					Map<String, Object> paramsMap = new HashMap<String, Object>();
					// The DDID extra takes priority. The order's own GUID is used only when the
					// page was opened with a DDB extra instead.
					String ddid = getIntent().getStringExtra("DDID");
					paramsMap.put("orderId", ddid != null ? new BigInteger(ddid) : ddb.getGUID());
					// An empty reason is replaced with the default no-stock text.
					paramsMap.put("reason", TextUtils.isEmpty(msg) ? "没有库存无法配货" : msg);

					DDNet.doTongJiDanZFDDTuiDan(paramsMap, null, new ABSHttpCallback(){
						@Override
						public void onSuccess(Object model) {
							super.onSuccess(model);

							closeProgress();
							isChecking = false;
							Intent intent = new Intent();
							Bundle bun = new Bundle();
							bun.putBoolean("tag", true);
							intent.putExtras(bun);
							setResult(RESULT_OK, intent);
							finish();
						}

						@Override
						public void onFailure(long statusCode, String message) {
							super.onFailure(statusCode, message);
							closeProgress();
							isChecking = false;
						}
					});

				}

				@Override
				public void onCancel() {

				}
			});
			dialog.show();
		}
	};

	/**
	 * Guards the approve, return and sibling-return submits against running twice.
	 */
	private boolean isChecking = false;
	private DDSHAdapterClickListener ddshAdapterClickListener = new DDSHAdapterClickListener() {
		@Override
		public void onThroughClick() {
			// The same license gate as the right title button guards approval. It runs before the
			// isSendingAction check, so a Default state starts a check even while an action is
			// pending.
			if(checkOrderPartnerState == CheckPartnerLicenseState.Default){
				ToastUtil.showToast("正在校验订单合作伙伴证照");
				checkOrderPartnerLicense(ddb.getGUID().toString());
				return;
			}else if(checkOrderPartnerState == CheckPartnerLicenseState.Checking){
				ToastUtil.showToast("正在校验订单合作伙伴证照");
				checkOrderPartnerLicense(ddb.getGUID().toString());
				return;
			}else if(checkOrderPartnerState == CheckPartnerLicenseState.Invalid){
				ToastUtil.showToast(checkOrderPartnerMsg);
				return;
			}
			// This listener is only attached to my002Adapter and my004Adapter, which exist only in
			// pending-review mode. That is why the code below can use them without null checks.
			if (isSendingAction) return;
			DDSHDialog dialog = new DDSHDialog(DDSH002.this);
			dialog.setTtile(getString(R.string.ShiFouShenHeTongGuoShouShuDingDan));
			dialog.showOrHideEdit(false);
			dialog.setOnSelectListener(new DDSHDialog.OnSelectListener() {
				@Override
				public void onSure(String msg) {
					// isChecking stops a second submit while one is running. Every outcome clears
					// it: success paths do so before finishing, and failures do so while the page
					// stays open.
					if(isChecking) return;
					isChecking = true;

					setProgressBar("");
					// 拼接数据提交
					final Map<String, Object> paramsMap = new HashMap<>();
					TZ tz;
					if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
						 tz = new TZ();
						tz.setTZNR("");// 通知内容
						tz.setBTZR(new ArrayList<>());
						paramsMap.put("TZ", tz);// 分配单通知
						paramsMap.put("CKCK", my004Adapter.returnCKCK());// 出库仓库
						// isKDG is added only when true. FPDMXB is added only when non-empty, so
						// the server sees these keys as absent rather than false or empty.
						if (my004Adapter.isCKHasKDG()) {
							paramsMap.put("isKDG", true);
						}

						ArrayList<FPDMXB> list = my004Adapter.returnFPDMXB();
						if (list != null && list.size() > 0)
							paramsMap.put("FPDMXB", list);
					} else {
						 tz = new TZ();
						tz.setTZNR("");// 通知内容
						tz.setBTZR(new ArrayList<>());
						paramsMap.put("TZ", tz);// 分配单通知
						paramsMap.put("CKCK", my002Adapter.returnCKCK());// 出库仓库
						if (my002Adapter.isCKHasKDG()) {
							paramsMap.put("isKDG", true);
						}
						ArrayList<FPDMXB> list = my002Adapter.returnFPDMXB();
						if (list != null && list.size() > 0) {
							paramsMap.put("FPDMXB", list);
						}

					}

					//订单审核
					Map<String,Object> ddResult = new HashMap<String,Object>();
					// SHZT "1" approves the order; the return flow below sends "2" with the
					// reason.
					ddResult.put("SHZT", "1");// 审核状态
					ddResult.put("SHYJ", "");// 审核意见
					ddResult.put("SHLX", "1");// 审核类型
					paramsMap.put("DDSH", ddResult);


					Log.e("DDD", Util.toJsonString(paramsMap));

                    DDSHNet.ddshReturnBackRepeal(paramsMap, ddb.getGUID().toString(), new ABSHttpCallback(){
                        @Override
                        public void onSuccess(Object model) {
                            super.onSuccess(model);
                            BHCGorderMode001 bhcgOrder = (BHCGorderMode001)model;

                            // After approval the @ message is sent first. Then a group is created
                            // only if none exists and the user asked for one, or members are added
                            // only if a group exists and the user asked. Otherwise the page
                            // finishes straight away.
                            if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))){
                                sendAtWhoMessage(ddb.getGUID(), bhcgOrder.getFPDID(), my004Adapter.getTZNR(), my004Adapter.getBNTZ());
                                if(conversationInfo == null && isCreateChartGroup){
                                    createOrderGroup(ddb.getGUID().toString(), my004Adapter.getBNTZ());
                                }else if(conversationInfo != null && isAddMembersToGroup){
                                    addMembersToGroup(ddb.getGUID().toString(), conversationInfo.getId(), my004Adapter.getBNTZ());
                                }else{
									closeProgress();
									isChecking = false;
									Intent intent = new Intent();
									Bundle bun = new Bundle();
									bun.putBoolean("tag", true);
									intent.putExtras(bun);
									setResult(RESULT_OK, intent);
									finish();
                                }
                            } else {
                                sendAtWhoMessage(ddb.getGUID(), bhcgOrder.getFPDID(), my002Adapter.getTZNR(), my002Adapter.getBNTZ());
                                if(conversationInfo == null && isCreateChartGroup){
                                    createOrderGroup(ddb.getGUID().toString(), my002Adapter.getBNTZ());
                                }else if(conversationInfo != null && isAddMembersToGroup){
                                    addMembersToGroup(ddb.getGUID().toString(), conversationInfo.getId(), my002Adapter.getBNTZ());
                                }else{
									closeProgress();
									isChecking = false;
									Intent intent = new Intent();
									Bundle bun = new Bundle();
									bun.putBoolean("tag", true);
									intent.putExtras(bun);
									setResult(RESULT_OK, intent);
									finish();
                                }
                            }

                        }

                        @Override
                        public void onFailure(long statusCode, String message) {
                            super.onFailure(statusCode, message);
							closeProgress();
							isChecking = false;
                        }
                    });
				}

				@Override
				public void onCancel() {
				}
			});
			dialog.show();

		}

		@Override
		public void onReturnClick() {
			// Returning an order does not pass the partner license gate that approval requires.
			if (isSendingAction) return;
			DDSHDialog dialog = new DDSHDialog(DDSH002.this);
			dialog.setTtile(getString(R.string.ShiFouShenHeTuiHuiShouShuDingDan));
			dialog.showOrHideEdit(true);
			dialog.setOnSelectListener(new DDSHDialog.OnSelectListener() {
				@Override
				public void onSure(String msg) {
					if(isChecking) return;
					isChecking = true;

					setProgressBar("");
					// 拼接数据提交
					final Map<String, Object> paramsMap = new HashMap<String, Object>();
					TZ tz;
					if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
						paramsMap.put("CKCK", my004Adapter.returnCKCK());// 出库仓库
						 tz = new TZ();
						tz.setTZNR("");// 通知内容
						tz.setBTZR(new ArrayList<>());
						paramsMap.put("TZ", tz);// 分配单通知
					} else {
						paramsMap.put("CKCK", my002Adapter.returnCKCK());// 出库仓库
						 tz = new TZ();
						tz.setTZNR("");// 通知内容
						tz.setBTZR(new ArrayList<>());
						paramsMap.put("TZ", tz);// 分配单通知
					}

					Map<String,Object> ddResult = new HashMap<String,Object>();
					ddResult.put("SHZT", "2");// 审核状态
					ddResult.put("SHYJ", Util.objectTostring(msg));// 退回原因
					ddResult.put("SHLX", "1");// 审核类型
					paramsMap.put("DDSH", ddResult);

					Log.e("DDD", Util.toJsonString(paramsMap));
					DDSHNet.ddshReturnBackRepeal(paramsMap, ddb.getGUID().toString(), new ABSHttpCallback(){
						@Override
						public void onSuccess(Object model) {
							super.onSuccess(model);

							closeProgress();
							isChecking = false;
							Intent intent = new Intent();
							Bundle bun = new Bundle();
							bun.putBoolean("tag", true);
							intent.putExtras(bun);
							setResult(RESULT_OK, intent);
							finish();

						}

						@Override
						public void onFailure(long statusCode, String message) {
							super.onFailure(statusCode, message);
							closeProgress();
							isChecking = false;
						}
					});
				}

				@Override
				public void onCancel() {
				}
			});
			dialog.show();
		}
	};
	/**
	 * Set while the enter-check action is running. Clicks and back handling read it.
	 */
	public boolean isSendingAction = false;

	public boolean isSendingAction() {
		return isSendingAction;
	}

	// 商家订单状态转为审核中
	private void startOrderOperateAction(){
		if(ddb == null) return;
		// Clicks on buttons that check isSendingAction stay blocked until this call answers,
		// either way.
		isSendingAction = true;

		com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction action = new com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction();
		action.setModuleId(new BigInteger("10002"));
		action.setBusinessId(new BigInteger("10008"));
		action.setType("1");
		action.setAction(com.ixrirex.firstgrid.im.api.DDNet.Action.ENTER_ORDER_CHECK_PAGE.name());

		Map<String, Object> map = new HashMap<>();
		map.put("orderId", ddb.getGUID());

		action.setPayload(map);

		com.ixrirex.firstgrid.im.api.DDNet.orderOperateAction(action, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object model) {
				super.onSuccess(model);

				isSendingAction = false;
			}

			@Override
			public void onFailure(long statusCode, String message) {
				super.onFailure(statusCode, message);

				isSendingAction = false;
			}
		});
	}

	// 商家订单状态由审核中恢复为原先状态
	private void cancelOrderOperateAction(){
		if(ddb == null) return;
		// A second back press while an action is pending is ignored. So is a back press while the
		// enter-check call is still running.
		if(isSendingAction) return;
		isSendingAction = true;

		com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction action = new com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction();
		action.setModuleId(new BigInteger("10002"));
		action.setBusinessId(new BigInteger("10008"));
		action.setType("1");
		action.setAction(com.ixrirex.firstgrid.im.api.DDNet.Action.CANCEL_ORDER_CHECK_PAGE.name());

		Map<String, Object> map = new HashMap<>();
		map.put("orderId", ddb.getGUID());

		action.setPayload(map);

		// The page finishes whether restoring succeeds or fails.
		com.ixrirex.firstgrid.im.api.DDNet.orderOperateAction(action, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object model) {
				super.onSuccess(model);

				finish();
			}

			@Override
			public void onFailure(long statusCode, String message) {
				super.onFailure(statusCode, message);

				finish();
			}
		});
	}

	// 订单合作伙伴认证状态
	enum CheckPartnerLicenseState{
		Default,
		Checking,
		Valid,
		Invalid
	}

	/**
	 * 订单类型转换图标
	 */
	public int DDLXTB(String b) {
		if ("0".equals(b)) {
			return R.drawable.icon_wlfh_ph;
		} else if ("2".equals(b)) {// 手术订单
			return R.drawable.icon_wlfh_sh_3x;
		} else if ("3".equals(b)) {
			return R.drawable.icon_wlfh_jh;
		} else if ("5".equals(b)) {// 寄售订单
			return R.drawable.icon_jscg_dd;
		} else if ("7".equals(b) || "8".equals(b) ) {// 调拨订单
			return R.drawable.tbdd_icon;
		} else {
			return R.drawable.icon_wlfh_bh;
		}
	}

	/**
	 * 订单类型转换文字
	 */
	public String DDLXText(String b) {
		if ("0".equals(b)) {
			return getString(R.string.phdd);
		} else if ("2".equals(b)) {// 手术订单
			return getString(R.string.ckfh_ssdd);
		} else if ("3".equals(b)) {
			return getString(R.string.jhdd);
		} else if ("5".equals(b)) {// 寄售订单
			return getString(R.string.jsdd);
		} else if ("7".equals(b) || "8".equals(b)) {// 调拨订单
			return getString(R.string.FlittingOrder);
		} else {
			return getString(R.string.ckfh_bhdd);
		}
	}

	/**
	 * 订单类型转换颜色
	 */
	public int DDLXColor(String b) {
		if ("0".equals(b)) {
			return getResources().getColor(R.color.second);
		} else if ("2".equals(b)) {// 手术订单
			return getResources().getColor(R.color.colorTuiHuiBtn);
		} else if ("3".equals(b)) {
			return getResources().getColor(R.color.purple);
		} else if ("5".equals(b)) {// 寄售订单
			return getResources().getColor(R.color.consignment);
		} else if ("7".equals(b) || "8".equals(b)) {// 调拨订单
			return getResources().getColor(R.color.colorDiaoBoDingDan);
		} else {
			return getResources().getColor(R.color.forth);
		}
	}

}
