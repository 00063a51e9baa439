/*
 * Shows the organizations that one order can be pushed to, lets the user select one and forward
 * the order, and offers approve and return actions through confirmation dialogs. onCreate reads
 * the order id, finds and styles the title bar, then requests the organization list, whose
 * response builds a DDSH011Adapter for the RecyclerView. When the approve, return or forward
 * request succeeds, it sets RESULT_OK with a boolean "tag" extra of true and finishes, so the
 * caller can tell that the order changed. The handlers share two flags, isChecking and
 * isSendingAction, and return early while either is set.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.DDSHNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.KZFJGModel;
import com.ixrirex.firstgrid.model.KZFJGModel001;
import com.ixrirex.firstgrid.model.tablemodel.MZLModel;
import com.ixrirex.firstgrid.model.tablemodel.SiblingOrderDDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.rxbus.RxEventBusProcess;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按单个订单，查看推单结果
 *
 */
public class DDSH011 extends BaseActivity {
	private static final String TAG = "debug-okhttp";
	private boolean isCanReturn = false;// 是否能够返单
	private BaseTitleBarView baseNavigationView;
	@BindView(R.id.tv_ddhwz)
	FGTextView tvDdhwz;
	@BindView(R.id.tv_ddh)
	FGTextView tvDdh;
	@BindView(R.id.ll_content)
	LinearLayout llContent;
	@BindView(R.id.rvJXS)
	RecyclerView jxsListView;
	private DDSH011Adapter ddshAdapter;
	private SiblingOrderDDB sibOrder;
	private Map<Integer, Integer> sectionPositionMap; // 分区的上标记
	/**
	 * Filled from the serializable extra of a result with request code 20.
	 */
	private HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap = null;
	private BigInteger mGUID; // 订单号
	/**
	 * Starts empty; onKeyDown compares it with the pending-review label to decide whether back is
	 * handled by default.
	 */
	private String typeTag = "";
	private String titleTag;
	/**
	 * Set while an approve or return request is in flight, so a second confirm in the dialog does
	 * nothing; both callbacks of those requests clear it.
	 */
	private boolean isChecking = false;
	private Context mContext;
	/**
	 * Approve and return handlers: each opens a DDSHDialog and, on confirm, posts the review
	 * decision for mGUID through DDSHNet.ddshReturnBackRepeal.
	 */
	private DDSHAdapterClickListener ddshAdapterClickListener = new DDSHAdapterClickListener() {
		@Override
		public void onThroughClick() {
			if (isSendingAction) {
				return;
			}
			DDSHDialog dialog = new DDSHDialog(DDSH011.this);
			dialog.setTtile(getString(R.string.ShiFouShenHeTongGuoShouShuDingDan));
			// The approve dialog hides its text box, so no review opinion is collected.
			dialog.showOrHideEdit(false);
			dialog.setOnSelectListener(new DDSHDialog.OnSelectListener() {
				@Override
				public void onSure(String edit) {

					if (isChecking) {
						return;
					}
					isChecking = true;
					setProgressBar("");
					// The approve body nests its fields under the "DDSH" key, with SHZT "1" and an
					// empty SHYJ; the return request below sends its fields at the top level
					// instead.
					Map<String, Object> param = new HashMap<>();
					Map<String,String> map=new HashMap<>();
					map.put("SHZT","1");
					map.put("SHYJ","");
					map.put("SHLX","1");
					param.put("DDSH", map);
					Log.e("DDD",Util.toJsonString(param));
					DDSHNet.ddshReturnBackRepeal(param, mGUID.toString(), new ABSHttpCallback() {
						@Override
						public void onSuccess(Object data) {
							super.onSuccess(data);
							final BHCGorderMode001 bhcGorderMode001 = (BHCGorderMode001) data;
							closeProgress();
							isChecking = false;
							// The caller receives RESULT_OK with tag=true, then this screen
							// closes.
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putBoolean("tag", true);
							intent.putExtras(bundle);
							setResult(RESULT_OK, intent);
							DDSH011.this.finish();
						}

						@Override
						public void onFailure(long errorCode, String msg) {
							super.onFailure(errorCode, msg);
							// On failure only the spinner and the guard are reset, so the screen
							// stays open for another try.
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
			if (isSendingAction) {
				return;
			}
			DDSHDialog dialog = new DDSHDialog(DDSH011.this);
			dialog.setTtile(getString(R.string.ShiFouShenHeTuiHuiShouShuDingDan));
			// The return dialog shows its text box, and the entered text becomes the review
			// opinion SHYJ.
			dialog.showOrHideEdit(true);
			dialog.setOnSelectListener(new DDSHDialog.OnSelectListener() {
				@Override
				public void onSure(final String edit) {
					if (isChecking) {
						return;
					}
					isChecking = true;
					setProgressBar("");
					final Map<String, Object> param = new HashMap<>();
					// SHZT "2" marks a return, and Util.objectTostring turns the entered text into
					// the opinion string.
					param.put("SHZT", "2");
					param.put("SHYJ", Util.objectTostring(edit));
					param.put("SHLX", "1");
					DDSHNet.ddshReturnBackRepeal(param, mGUID.toString(), new ABSHttpCallback() {
						@Override
						public void onSuccess(Object data) {
							super.onSuccess(data);
							closeProgress();
							isChecking = false;
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putBoolean("tag", true);
							intent.putExtras(bundle);
							setResult(RESULT_OK, intent);
							DDSH011.this.finish();
						}

						@Override
						public void onFailure(long errorCode, String msg) {
							super.onFailure(errorCode, msg);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ddsh011);
		ButterKnife.bind(this);
		mContext = this;
		// The order id arrives as the "DDID" string extra and is parsed as a decimal BigInteger; a
		// missing or non-numeric extra makes this throw, and the screen does not open.
		mGUID = new BigInteger(getIntent().getStringExtra("DDID"));

		// viewDidLoad must run first, because initView and dataDidLoad both dereference
		// baseNavigationView.
		viewDidLoad();
		initView();
		titleTag = "";
		tvDdh.setText(String.valueOf(mGUID));

			dataDidLoad();

	}

	private void viewDidLoad() {
		// The title bar id is taken from a different R class than the one used for the other views
		// of this screen.
		baseNavigationView = (BaseTitleBarView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
	}
	private void dataDidLoad() {
		baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);

		Map<String, Object> requestParamsMap = new HashMap<>();
		// The order's BigInteger id is sent as DDID to fetch the organization list for this order.
		requestParamsMap.put("DDID", mGUID);
		DDNet.tongJiZhuanDanJGWithParams(null, requestParamsMap, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				// The adapter is built only from a non-null response, so ddshAdapter stays null
				// until then, and the forward button treats that as no selection.
				if (data != null) {
					List<KZFJGModel> kzfjgModels = KZFJGModel.jgModelMap2List((Map) data);
					ddshAdapter = new DDSH011Adapter(kzfjgModels);
					jxsListView.setAdapter(ddshAdapter);
				}
			}

			@Override
			public void onFailure(long errorCode, String msg) {
				super.onFailure(errorCode, msg);
			}
		});
	}


	@Override
	protected void onReceiveEvent(int eventCode, BaseEvent<?> event) {
		super.onReceiveEvent(eventCode, event);
	}

	private void initView() {
		// 设置titile样式
		final FGTextView rigntTextView = baseNavigationView.getBtnRight();
		// The right title button is restyled into a compact rounded button with centred text and
		// no padding.
		rigntTextView.setBackground(getDrawable(R.drawable.roundbuttonshape));
		rigntTextView.setTextColor(ContextCompat.getColor(this, R.color.colorZhuse));
		ViewGroup.LayoutParams params = rigntTextView.getLayoutParams();
		rigntTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		rigntTextView.setPadding(0, 0, 0, 0);
		// The size is written into the button's existing LayoutParams object: 44 by 22 dp,
		// converted to pixels by Util.dp2px.
		params.width = Util.dp2px(44);
		params.height = Util.dp2px(22);
		rigntTextView.setVisibility(View.VISIBLE);
		baseNavigationView.setTitleGravity(Gravity.LEFT);
		// 设置titile点击事件
		baseNavigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
			@Override
			public void onLeftClick() {
				DDSH011.this.finish();
			}
			@Override
			public void onRightClick() {
				// Ignored while an order operate action is being sent.
				if (isSendingAction) {
					return;
				}
				// Forwarding uses whichever organization the adapter last marked selected; with no
				// adapter or no selection, a toast asks the user to choose one.
				KZFJGModel kzfjgModel = ddshAdapter == null ? null : ddshAdapter.getSelectJGModel();
				if (kzfjgModel != null) {
					Map<String, Object> requestParamsMap = new HashMap<>();
					requestParamsMap.put("orderId", mGUID);
					requestParamsMap.put("organizationId", kzfjgModel.getGUID());
					// Sends the order id and the chosen organization's GUID; on success a toast
					// confirms, the result is set and the screen closes, while a failure leaves it
					// open.
					DDNet.doTongJiDanZFDD(requestParamsMap, null, new ABSHttpCallback() {
						@Override
						public void onSuccess(Object data) {
							super.onSuccess(data);
							ToastUtil.showToast(Constants.mContext.getResources().getString(R.string.turnOrderSuccess));
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putBoolean("tag", true);
							intent.putExtras(bundle);
							setResult(RESULT_OK, intent);
							DDSH011.this.finish();
						}
						@Override
						public void onFailure(long errorCode, String msg) {
							super.onFailure(errorCode, msg);
						}
					});
				} else {
					ToastUtil.showToast(Constants.mContext.getResources().getString(R.string.haveNotChooseOrganization));
				}
			}
			@Override
			public void onExpandClick() {
				if (isSendingAction) {
					return;
				}
			}
		});

		// Vertical, non-reversed layout for the organization rows.
		jxsListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When typeTag equals the pending-review label, back returns false without reaching the
		// default handling; otherwise the key goes through the superclass as usual.
		if (KeyEvent.KEYCODE_BACK == keyCode && Util.objectTostring(typeTag).equals(getString(R.string.orderOutCheck_daishenghe))) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Asks the IM service to create a conversation for orderId with an empty organization list;
	 * only the failure path clears the spinner and isChecking, returns RESULT_OK and finishes.
	 */
	private void createOrderGroup(final String orderId, List<BigInteger> persons) {
		List<BigInteger> orgIds = new ArrayList<>();
		IMNet.createConversation(false, true, orgIds, orderId, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
			}

			@Override
			public void onFailure(long errorCode, String msg) {
				super.onFailure(errorCode, msg);
				closeProgress();
				isChecking = false;
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putBoolean("tag", true);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				DDSH011.this.finish();
			}
		});
	}

	/**
	 * Adds persons to conversationId, then posts a refresh event for that conversation and
	 * finishes with RESULT_OK, whether the add succeeds, fails, or is skipped for a null or empty
	 * list.
	 */
	private void addMembersToGroup(final String orderId, final String conversationId, List<BigInteger> persons) {
		// 为群组添加群成员
		if (persons == null || persons.size() == 0) {
			RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
			refreshConversationEvent.setConversationId(conversationId);
			RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);

			closeProgress();
			isChecking = false;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("tag", true);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			DDSH011.this.finish();

			return;
		}
		// Ids are sent as decimal strings, e.g. BigInteger 12345 becomes "12345".
		List<String> usersStrs = new ArrayList<>();
		for (BigInteger u : persons) {
			usersStrs.add(u.toString());
		}
		String[] arr = new String[usersStrs.size()];
		usersStrs.toArray(arr);

		IMNet.addIntoGroupChat(conversationId, arr, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
				refreshConversationEvent.setConversationId(conversationId);
				RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);

				closeProgress();
				isChecking = false;
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putBoolean("tag", true);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				DDSH011.this.finish();
			}

			@Override
			public void onFailure(long errorCode, String msg) {
				super.onFailure(errorCode, msg);
				RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
				refreshConversationEvent.setConversationId(conversationId);
				RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);

				closeProgress();
				isChecking = false;
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putBoolean("tag", true);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				DDSH011.this.finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (data != null && data.hasExtra("result")) {
				Bundle extras = data.getExtras();
				int result = extras.getInt("result");
			}
		}

		if (requestCode == 20 && resultCode == RESULT_OK) {
			// With request 20 and RESULT_OK, selectedFpdmxbMap is replaced by the map in the
			// "selectedFpdmxbMap" extra.
			selectedFpdmxbMap = (HashMap<String, ArrayList<YZD_FPDMXB>>) data
					.getExtras().getSerializable("selectedFpdmxbMap");
			if (selectedFpdmxbMap != null) {
				int size = selectedFpdmxbMap.size();
			}
		}

		// By operator precedence, request 10 is accepted with any result code but request 30 only
		// with RESULT_OK; both need data, and only an "isSuccess" extra of true passes the outcome
		// on and closes the screen.
		if ((requestCode == 10 || (requestCode == 30 && resultCode == RESULT_OK)) && data != null) {
			boolean isTuihuiOrTongguo = data.getBooleanExtra("isSuccess", false);
			if (isTuihuiOrTongguo) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putBoolean("tag", true);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		}

	}

	/**
	 * Lists one row per KZFJGModel001, each with a name plus a fill-rate bar, icon and label; each
	 * DDSH011Adapter row uses it for its nested list.
	 */
	public static class ItemFullAdapter extends BaseAdapter{
		protected Context tContext;
		protected LayoutInflater layoutInflater;
		protected List<KZFJGModel001> mList;
		public ItemFullAdapter(Context tContext, List<KZFJGModel001> mList) {
			this.tContext = tContext;
			this.layoutInflater = LayoutInflater.from(tContext);
			this.mList = mList;
		}

		@Override
		public int getCount() {
			// A null list is treated as empty.
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList == null ? null : mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KZFJGModel001 jgModel = (KZFJGModel001) this.mList.get(position);
			ViewHolder viewHolder = null;
			// Rows are recycled: a new view gets a ViewHolder stored in its tag, a reused view
			// reads it back, and bindViewHolder then rewrites the text, progress and icon.
			if (convertView == null) {
				convertView = this.layoutInflater.inflate(R.layout.item_manzhulv_view, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			bindViewHolder(jgModel, viewHolder);
			return convertView;
		}

		private void bindViewHolder(KZFJGModel001 jgModel, ViewHolder viewHolder) {
			viewHolder.iconTag.setVisibility(View.VISIBLE);
			viewHolder.tvCKMC.setText(Util.objectTostring(jgModel.getCKMC()));
			MZLModel mzlModel = jgModel.getMZL();
			// A row counts as full only when stock covers demand in both pairs, KCZL against XQZL
			// and KCSL against XQSL; e.g. KCZL 5, XQZL 5, KCSL 2, XQSL 3 is not full.
			if (mzlModel != null && mzlModel.getKCZL().intValue() >= mzlModel.getXQZL().intValue() && mzlModel.getKCSL().intValue() >= mzlModel.getXQSL().intValue()) {
				viewHolder.pbFull.setMax(100);
				viewHolder.pbFull.setProgress(100);
				viewHolder.iconTag.setImageDrawable(ContextCompat.getDrawable(tContext, R.drawable.ic_full_18dp));
				viewHolder.tvFull.setText(Constants.mContext.getString(R.string.manzhulv)+"100%");
			} else {
				// Any other case sets the bar to 0 and the unfull icon, and the label reflects
				// only KCSL against XQSL, so it can still read 100% when just the KCZL pair falls
				// short.
				viewHolder.pbFull.setProgress(0);
				// With a null model or zero required count, the label is cleared. This also avoids
				// dividing by zero.
				if (mzlModel != null && mzlModel.getXQSL().intValue() > 0) {
					// Float division is truncated toward zero. For example, KCSL 3 and XQSL 4
					// gives 75; a result of 100 or more is shown as 100%.
					int cur = (int) ((float) mzlModel.getKCSL().intValue() / mzlModel.getXQSL().intValue() * 100.0F);
					if (cur >= 100) {
						viewHolder.tvFull.setText(Constants.mContext.getString(R.string.manzhulv)+"100%");
					} else {
						viewHolder.tvFull.setText(Constants.mContext.getString(R.string.manzhulv) + cur + "%");
					}
				} else {
					viewHolder.tvFull.setText("");
				}
				viewHolder.iconTag.setImageDrawable(ContextCompat.getDrawable(tContext, R.drawable.ic_unfull_18dp));
			}
		}

		/**
		 * Holds the four child views of one row, so findViewById runs only when the row is first
		 * inflated.
		 */
		static class ViewHolder {
			FGTextView tvCKMC;
			FGTextView tvFull;
			ProgressBar pbFull;
			ImageView iconTag;
			ViewHolder(View view) {
				tvCKMC = (FGTextView) view.findViewById(R.id.tv_ckmc);
				tvFull = (FGTextView) view.findViewById(R.id.tv_full);
				pbFull = (ProgressBar) view.findViewById(R.id.progress);
				iconTag = (ImageView) view.findViewById(R.id.iv_tag);
			}
		}
	}

	/**
	 * Set by startOrderOperateAction and cleared by either of its callbacks; the click handlers
	 * return early while it is true.
	 */
	public boolean isSendingAction = false;
	/**
	 * Reports that the order check page was entered for mGUID, using fixed module and business
	 * ids, type "1" and the ENTER_ORDER_CHECK_PAGE action name.
	 */
	private void startOrderOperateAction() {
		isSendingAction = true;
		final com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction action = new com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction();
		action.setModuleId(new BigInteger("10002"));
		action.setBusinessId(new BigInteger("10008"));
		action.setType("1");
		action.setAction(com.ixrirex.firstgrid.im.api.DDNet.Action.ENTER_ORDER_CHECK_PAGE.name());
		Map<String, Object> payload = new HashMap<>();
		payload.put("orderId", mGUID);
		action.setPayload(payload);

		com.ixrirex.firstgrid.im.api.DDNet.orderOperateAction(action, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				isSendingAction = false;
			}

			@Override
			public void onFailure(long errorCode, String msg) {
				super.onFailure(errorCode, msg);
				isSendingAction = false;
			}
		});
	}
}
