/*
 * Builds one editable row per tool from the intent, reusing the already signed entry for a tool
 * when one exists. allResultList and allShowList share those SignBadModel objects, so a change to
 * a shown row also lands in allResultList, for example the reasons set in onDone. Reasons are
 * fetched once at start, and fetched again when a row asks for them before any arrived. The right
 * button checks that every damaged row has a reason before it returns the nonzero rows.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.GJYSNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel003;
import com.ixrirex.firstgrid.model.GJModel004;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering the missing and damaged counts per tool plus reasons (opened from SHYS002Adapter01). On completion it returns the rows that
 * have a nonzero count as "ResultList".
 */
public class SHYS003 extends BaseActivity {
	@BindView(R.id.navigationView)
	BaseNavigationView navigationView;
	@BindView(R.id.et_Search)
	FGEditText etSearch;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	// 数据
	private ArrayList<SignBadModel> signedBadList = null; //已签收坏件
	private ArrayList<GJModel003.DetailsEntity> toolsList = null; //工具集合

	/**
	 * Holds the rows that can be returned: every signed entry, then a zero entry for each tool
	 * that has none.
	 */
	private ArrayList<SignBadModel> allResultList = null; // 计算结果的数据
	/**
	 * Holds one row per tool, in toolsList order, and is the unfiltered source for search.
	 */
	private ArrayList<SignBadModel> allShowList = null; // 所有需要显示的数据
	/**
	 * This is the very list object given to the adapter. It is only cleared and refilled, never
	 * replaced.
	 */
	private ArrayList<SignBadModel> currentShowList = new ArrayList<>(); // 当前显示的数据
	@BindView(R.id.layout_Search)
	RelativeLayout layoutSearch;

	//adapter
	private SHYS003Adapter adapter = null;//列表的适配器

	// 不合格原因
	private List<GJModel004.ReasonsEntity> reasonList = null;    //数据字典数据
	/**
	 * The dialog is created on first use and then reused; its reason list is set only when it is
	 * created.
	 */
	private DialogReason dialogReason = null;// 不合格原因选择的弹窗

	// 标志
	private boolean isActivityAlive = false;
	/**
	 * True while a reason request is running; both loadReasons methods return at once while it is
	 * set.
	 */
	private boolean isloading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shys003);

		ButterKnife.bind(this);
		// This is set before loadReasons so that its reply is not dropped by the isActivityAlive
		// check.
		isActivityAlive = true;
		//顺便在这里调用下拉不合格原因的接口
		loadReasons();
		getIntentValues(getIntent());
		initUI();
	}

	@Override
	protected void onDestroy() {
		// It is cleared first so that replies still in flight are ignored once the screen is gone.
		isActivityAlive = false;
		if (dialogReason != null) {
			dialogReason.dismiss();
			dialogReason = null;
		}
		releaseInputMethodManager();
		super.onDestroy();
	}

	// 初始化intent传过来的数据
	private void getIntentValues(Intent intent) {
		signedBadList = (ArrayList<SignBadModel>) intent.getSerializableExtra("SignedBadList");
		toolsList = (ArrayList<GJModel003.DetailsEntity>) intent.getSerializableExtra("ToolsList");
		//处理工具集合数据
		if (toolsList != null && toolsList.size() > 0) {
			// Without tools, both lists stay null and currentShowList stays empty; the right
			// button then just closes.
			allShowList = new ArrayList<>();// 查询后需要显示的数据
			allResultList = new ArrayList<>(); // 计算结果的数据
			if (signedBadList != null && signedBadList.size() > 0) {
				allResultList.addAll(signedBadList);
			}
			for (int i = 0; i < toolsList.size(); i++) {
				boolean isIn = false;//标识是否已经签收
				//如果已签收集合有该条目 则使用签收的那条实体类
				if (signedBadList != null && signedBadList.size() > 0) {
					for (int j = 0; j < signedBadList.size(); j++) {
						// Rows match by GJID, and the first signed entry wins. For example, tools
						// A, B, C and signed entries B, D give allShowList [A0, B, C0] and
						// allResultList [B, D, A0, C0], where A0 and C0 are new zero rows shared
						// by both lists.
						if (toolsList.get(i).getGJID().equals(signedBadList.get(j).getTool().getGJID())) {
							isIn = true;
							allShowList.add(signedBadList.get(j));
							break;
						}
					}
				}
				if (!isIn) {
					//封装一个对象数据 签收量和损合量为0
					SignBadModel signedBadModel = new SignBadModel();
					signedBadModel.setTool(toolsList.get(i));
					signedBadModel.setQJSL(new BigInteger("0"));
					signedBadModel.setSHSL(new BigInteger("0"));
					signedBadModel.setReasons(null);
					allShowList.add(signedBadModel);
					allResultList.add(signedBadModel);
				}
			}
			//显示原始数据
			currentShowList.addAll(allShowList);
		}
	}

	private void initUI() {
		navigationView.getBtnRight().setTextColor(getResources().getColor(R.color.colorJianhuoQTKW));
		navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
			@Override
			public void onBackClick() {
				hideSoftInputWindow();
				finish();
			}
			
			@Override
			public void onRightClick() {
				hideSoftInputWindow();
				//点击完成的时候例如把数据回传给主页面
				if (allShowList == null || allShowList.size() == 0) {
					// With no rows the screen closes without setResult, so the caller gets no
					// ResultList.
					finish();
				} else {
					// 整理回传数据
					ArrayList<SignBadModel> resultList = new ArrayList<>();
					// The scan runs over allResultList, so signed entries whose tool is not in
					// toolsList are returned too when they are nonzero.
					for (int i = 0; i < allResultList.size(); i++) {
						SignBadModel model = allResultList.get(i);
						// Rows with both counts zero are dropped. For example, QJSL 1 with SHSL 0
						// is kept without reasons, while QJSL 0 with SHSL 2 and no reasons stops
						// here.
						if (model.getQJSL().compareTo(BigInteger.ZERO) > 0 || model.getSHSL().compareTo(BigInteger.ZERO) > 0) {
							//有损合数量的要判断 不合格原因
							if (model.getSHSL().compareTo(BigInteger.ZERO) > 0 && (model.getReasons() == null || model.getReasons().size() == 0)) {
								ToastUtil.showToast(model.getTool().getGJBH() + getString(R.string.PleaseInputDamagedDamagedReason));
								// The first damaged row without a reason blocks the whole return;
								// the screen stays open and nothing is sent.
								return;
							}
							resultList.add(model);
						}
					}

					Intent intent = new Intent();
					intent.putExtra("ResultList", resultList);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		adapter = new SHYS003Adapter(this, currentShowList);
		recyclerView.setAdapter(adapter);

		// The search bar is hidden when there is at most one row to find.
		if (allShowList == null || allShowList.size() <= 1) {
			layoutSearch.setVisibility(View.GONE);
		}

		// 搜索框监听
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// Empty text restores every row.
				if (TextUtils.isEmpty(str)) {
					if (allShowList != null) {
						currentShowList.clear();
						currentShowList.addAll(allShowList);
						adapter.notifyDataSetChanged();
					}
				} else {
					if (allShowList != null) {
						// Each row is tested on number, then on name, so the first row matching
						// either wins. The test is a case-sensitive substring check, and when
						// nothing matches the previous list stays on screen.
						for (SignBadModel signedBad : allShowList) {
							// 按编号或名称查询，显示第一条匹配项
							if (Util.objectTostring(signedBad.getTool().getGJBH()).indexOf(str) != -1) {
								currentShowList.clear();
								currentShowList.add(signedBad);
								adapter.notifyDataSetChanged();
								break;
							} else if (Util.objectTostring(signedBad.getTool().getGJMC()).indexOf(str) != -1) {
								currentShowList.clear();
								currentShowList.add(signedBad);
								adapter.notifyDataSetChanged();
								break;
							}
						}
					}
				}
			}
		});
	}

	// 事件
	@OnClick({com.ixrirex.firstgrid_android.R.id.rootView, com.ixrirex.firstgrid_android.R.id.tv_cancel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case com.ixrirex.firstgrid_android.R.id.rootView:
				hideSoftInputWindow();
				break;
			case com.ixrirex.firstgrid_android.R.id.tv_cancel:
				hideSoftInputWindow();
				//没有搜索结果的时候需要刷新一下控件项
				if (!TextUtils.isEmpty(etSearch.getText().toString())) {
					// Only when text is present does it clear the text and refill currentShowList
					// with all rows.
					etSearch.setText("");
					if (allShowList != null) {
						currentShowList.clear();
						currentShowList.addAll(allShowList);
						adapter.notifyDataSetChanged();
					}
				}
				break;
		}
	}

	// 接口方法 -- 下拉不合格原因
	private void loadReasons() {
		// This is skipped while another reason request is running.
		if (isloading) {
			return;
		}
		isloading = true;
		setProgressBar("");
		GJYSNet.GetUnqualifiedReasons(null, null, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object response) {
				super.onSuccess(response);
				if (!isActivityAlive) {
					return;
				}
				GJModel004 myResult = (GJModel004) response;
				if (myResult == null || myResult.getReasons() == null || myResult.getReasons().size() == 0) {
					// An empty reply leaves reasonList null, so onShowReasons asks again on the
					// next tap.
					ToastUtil.showToast(getString(R.string.NoData));
					closeProgress();
					isloading = false;
					return;
				}
				reasonList = myResult.getReasons();
				closeProgress();
				isloading = false;
			}
			
			@Override
			public void onFailure(long errorNo, String strMessage) {
				super.onFailure(errorNo, strMessage);
				if (!isActivityAlive) {
					return;
				}
				closeProgress();
				isloading = false;
			}
		});
	}

	// 接口方法 -- 下拉不合格原因
	private void loadReasons(final int position) {
		// If the start-up request is still running, this returns at once and the tap opens
		// nothing.
		if (isloading) {
			return;
		}
		isloading = true;
		// The row object is kept instead of the position, because the filter may change
		// currentShowList before the reply comes.
		final SignBadModel requestedModel = currentShowList.get(position);
		setProgressBar("");
		GJYSNet.GetUnqualifiedReasons(null, null, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object response) {
				super.onSuccess(response);
				if (!isActivityAlive) {
					return;
				}
				GJModel004 myResult = (GJModel004) response;
				if (myResult == null || myResult.getReasons() == null || myResult.getReasons().size() == 0) {
					ToastUtil.showToast(getString(R.string.NoData));
					closeProgress();
					isloading = false;
					return;
				}
				reasonList = myResult.getReasons();
				closeProgress();

				// An existing dialog keeps the reason list it was built with.
				if (dialogReason == null) {
					dialogReason = new DialogReason(SHYS003.this);
					dialogReason.setReasonsList(reasonList);
					dialogReason.setOnDialogClickListener(onDialogClickListener);
				}
				// The row is looked up again in currentShowList, the possibly filtered list the adapter shows.
				int index = currentShowList.indexOf(requestedModel);
				// The row is no longer shown, so no dialog opens.
				if (index < 0) {
					isloading = false;
					return;
				}
				dialogReason.show(index, requestedModel.getReasons());
				isloading = false;
			}
			
			@Override
			public void onFailure(long errorNo, String strMessage) {
				super.onFailure(errorNo, strMessage);
				if (!isActivityAlive) {
					return;
				}
				closeProgress();
				isloading = false;
			}
		});
	}

	// 不合格原因窗口点击事件
	DialogReason.OnDialogClickListener onDialogClickListener = new DialogReason.OnDialogClickListener() {
		@Override
		public void onDone(int position, List<GJModel004.ReasonsEntity> selectedReasonList) {
			// The position is checked against currentShowList as it is now, since the list may
			// have been filtered since the dialog opened.
			if (position < 0 || position >= currentShowList.size()) {
				return;
			}
			// The reasons are set on the shared model, so they are also in allResultList for the
			// right button's check.
			currentShowList.get(position).setReasons(selectedReasonList);
			adapter.notifyItemChanged(position);
		}
		
		@Override
		public void onCancel() {
		}
	};

	// 适配器按钮监听 -- 不合格原因
	public void onShowReasons(int position) {
		// The adapter calls this for a row's reason button. Without cached reasons they are
		// fetched first, and the dialog opens from the reply.
		if (reasonList == null || reasonList.size() == 0) {
			loadReasons(position);
		} else {
			if (dialogReason == null) {
				dialogReason = new DialogReason(this);
				dialogReason.setReasonsList(reasonList);
				dialogReason.setOnDialogClickListener(onDialogClickListener);
			}
			// The row's current reasons are passed along with its position.
			dialogReason.show(position, currentShowList.get(position).getReasons());
		}
	}
}
