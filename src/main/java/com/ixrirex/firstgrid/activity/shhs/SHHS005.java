/*
 * Shows one recycle order's detail as a sectioned list and, in edit mode, lets the user record
 * rejected quantities per line and return them to the caller. onCreate reads ids and mode flags
 * from the Intent and builds the navigation bar. check() may query a customized feature, and then
 * loadAPIData() chains three requests: header, logistics, then lines. Lines are grouped by KWID,
 * flattened by setdata() into dataList with per-section row counts in sectionPositionMap, and
 * handed to SHHS005ListViewAdapter. The Done button validates lines and returns edit_crkmx, GUID
 * and isFull; onActivityResult updates one line's sterilization batches.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.hsfh.HSFHZX;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel002;
import com.ixrirex.firstgrid.model.CRKModel003;
import com.ixrirex.firstgrid.model.CRKModel027;
import com.ixrirex.firstgrid.model.CustomizedFeaturesModel;
import com.ixrirex.firstgrid.model.JHJLModel;
import com.ixrirex.firstgrid.model.tablemodel.CKDXQ;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.model.tablemodel.WLDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SHHS005 extends BaseActivity implements View.OnKeyListener {

	private SectionListView sectionListView;
	/**
	 * Maps section index to its row count: section 0 is the header block, and sections 1 to n are
	 * the KWID groups.
	 */
	private Map<Integer, Integer> sectionPositionMap;
	/**
	 * Flat row list read by the adapter in section order: the header values and extra titles
	 * first, then each group's CKDXQ entries in turn.
	 */
	private List<Object> dataList;
	SHHS005ListViewAdapter adapter = null;
	private Context context = this;
	private BigInteger numDDID;
	private BigInteger numRuKuDanHao;
	private List<CRKMXB> crkmx;
	private CRKDB crkdb;
	private WLDB wldb;
	ArrayList<JHJLModel> arrJHJLModel;
	private boolean KZX = false; // 是否显示关联订单按钮
	private boolean show_BHGSL = false; // 是否显示不良或不合格数量
	private boolean eidt_BHGSL = false; // 是否编辑不良或不合格数量
	private String GUID;
	/**
	 * The caller's lines with rejected data; after loading, this list holds the matching fetched
	 * CRKMXB objects themselves, so it shares instances with crkmx.
	 */
	private ArrayList<CRKMXB> edit_crkmx;
	private List<String> extraTitleList = new ArrayList();// 列表上方扩展标题
	private List<String> extraContentList = new ArrayList();// 列表上方扩展内容
	Map<String, BigInteger> params;
	private boolean haveMJPHQX = false;// 是否启用灭菌批号功能

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shhs005);
		// Both extras must be decimal strings, because the BigInteger constructor throws on null
		// or non-numeric input.
		numDDID = new BigInteger(getIntent().getStringExtra("DDID"));
		numRuKuDanHao = new BigInteger(getIntent().getStringExtra("CKDH"));
		KZX = getIntent().getBooleanExtra("KZX", false);
		show_BHGSL = getIntent().getBooleanExtra("show_BHGSL", false);
		eidt_BHGSL = getIntent().getBooleanExtra("eidt_BHGSL", false);
		if (eidt_BHGSL) {
			GUID = getIntent().getStringExtra("GUID");
			edit_crkmx = (ArrayList<CRKMXB>) getIntent().getSerializableExtra(
					"edit_crkmx");
			if (edit_crkmx == null) {
				edit_crkmx = new ArrayList<CRKMXB>();
			}
		}

		// 扩展标题和内容
		ArrayList<String> titleList = getIntent().getStringArrayListExtra(
				"titleList");
		ArrayList<String> contentList = getIntent().getStringArrayListExtra(
				"contentList");
		// Titles and contents are taken only when both lists exist and have equal length, which
		// keeps each title paired with the content at the same index; otherwise both stay empty.
		if (null != titleList && null != contentList
				&& titleList.size() == contentList.size()) {
			extraTitleList.addAll(titleList);
			extraContentList.addAll(contentList);
		}

		// initView runs first so the navigation bar and its buttons exist while the requests are
		// still pending.
		initView();
		check();
	}

	@Override
	protected void onDestroy() {
		releaseInputMethodManager();
		super.onDestroy();
	}

	/**
	 * Each branch, including a failure or a null result, ends in exactly one loadAPIData call, so
	 * the adapter is built only after haveMJPHQX is settled.
	 */
	private void check() {
		// 编辑不合格数量时，查询是否启用灭菌批号定制功能
		if (eidt_BHGSL) {
			Map<String, Object> params = new HashMap<>();
			params.put("featureName", "sterilizationNumber");
			Map<String, String> checkCondition = new HashMap<>();
			checkCondition.put("orderType", "2");
			params.put("checkCondition", checkCondition);
			ZZJGNet.getCustomizedFeaturesSet(params, new ABSHttpCallback() {
				@Override
				public void onSuccess(Object data) {
					super.onSuccess(data);
					if (data == null) {
						haveMJPHQX = false;
						loadAPIData();
					} else {
						CustomizedFeaturesModel model = (CustomizedFeaturesModel) data;
						if (model.getCustomizedSet() != null
								&& model.getCustomizedSet().size() > 0) {
							haveMJPHQX = true;
						} else {
							haveMJPHQX = false;
						}
						loadAPIData();
					}
				}

				@Override
				public void onFailure(long errorNo, String strMessage) {
					super.onFailure(errorNo, strMessage);
					haveMJPHQX = false;
					loadAPIData();
				}
			});
		} else {
			loadAPIData();
		}
	}
	
	private void loadAPIData() {
		sectionListView = (SectionListView) findViewById(R.id.shhs005_listView);
		sectionPositionMap = new HashMap<Integer, Integer>();
		dataList = new ArrayList<Object>();
		params = new HashMap<>();
		params.put("CRKDID", numRuKuDanHao);
		// Each request starts only from the previous one's success callback, so the header,
		// logistics and lines are fetched in that order.
		CRKNet.huoquDangeChurukudanXiangqing(params, params,
				new ABSHttpCallback() {
					@Override
					public void onSuccess(Object data) {
						super.onSuccess(data);
						crkdb = ((CRKModel002) data).getCRKDB();
						// These zero counts are replaced by setdata with the real row counts.
						sectionPositionMap.put(0, 0);
						CRKNet.rukudanwuliuxinxichaxun(null,
								params, new ABSHttpCallback() {
									@Override
									public void onSuccess(Object data) {
										super.onSuccess(data);
										wldb = ((CRKModel027) data).getWLDB();
										sectionPositionMap.put(1, 0);
										// This local map adds DDID for the line request and
										// shadows the params field, which holds only CRKDID.
										Map<String, BigInteger> params = new HashMap<>();
										params.put("DDID", numDDID);
										params.put("CRKDID", numRuKuDanHao);
										CRKNet.huoquDangeChurukudanMingxi(null,
												params, new ABSHttpCallback() {
													@Override
													public void onSuccess(
															Object data) {
														super.onSuccess(data);
														crkmx = ((CRKModel003) data)
																.getCRKMXB();
														ArrayList<CKDXQ> arrCKDXQ = new ArrayList<CKDXQ>();
														
														ArrayList<CRKMXB> new_edit_crkmx = new ArrayList<>();
														for (CRKMXB crkmxModel : crkmx) {
															// Each fetched line first loses BHGSL and BHGYY,
															// then takes them, with its sterilization flag and
															// rejected batches, from the first edit entry that
															// has the same SPPHID. Removing that entry means two
															// fetched lines sharing an SPPHID pair with two
															// different edit entries in order, and no edit entry
															// is applied twice.
															if (eidt_BHGSL&&edit_crkmx!=null) {
																// 先清空不合格数量和原因，再从传入的编辑数据中按批号恢复
																crkmxModel.setBHGSL(null);
																crkmxModel.setBHGYY(null);
																CRKMXB include_crkmxModel = null;
																for (CRKMXB crkmxModel_edit : edit_crkmx) {
																	if (crkmxModel_edit.getSPPHID().equals(crkmxModel.getSPPHID())) {
																		include_crkmxModel = crkmxModel_edit;
																		break;
																	}
																}
																if (include_crkmxModel!=null) {
																	edit_crkmx.remove(include_crkmxModel);
																	
																	crkmxModel.setBHGSL(include_crkmxModel.getBHGSL());
																	crkmxModel.setBHGYY(include_crkmxModel.getBHGYY());
																	crkmxModel.setIs_sterilization(include_crkmxModel.getIs_sterilization());
																	crkmxModel.setInvalid_sterilization_number(include_crkmxModel.getInvalid_sterilization_number());
																	
																	// The fetched object is collected, not the passed-in
																	// one, so later changes to the displayed line also
																	// reach the returned list.
																	new_edit_crkmx.add(crkmxModel);
																}
															}
															
															
															
															CKDXQ ckdxq = new CKDXQ();
															ckdxq.setKWID(crkmxModel.getKWID());
															ckdxq.setKWMC(crkmxModel.getKWLJ());
															ckdxq.setSPBH(crkmxModel.getSPBH());
															ckdxq.setSPMC(crkmxModel.getSPMC());
															ckdxq.setSPMS(crkmxModel.getSPMS());
															ckdxq.setSPPH(crkmxModel.getSPPH());
															ckdxq.setPPMC(crkmxModel.getPPMC());
															ckdxq.setTotalYYSL(crkmxModel.getSL()
																	.intValue());
															ckdxq.setIs_sterilization(crkmxModel.getIs_sterilization());
															ckdxq.setSterilization_number_bchs(crkmxModel.getRecycle_sterilization_number());
															ckdxq.setSterilization_number_bcsy(crkmxModel.getUse_sterilization_number());
															ckdxq.setSterilization_number_bhgs(crkmxModel.getInvalid_sterilization_number());
															arrCKDXQ.add(ckdxq);
														}
														// Edit entries whose SPPHID matched no fetched line
														// are dropped, because the list is refilled only
														// with matched lines.
														if (eidt_BHGSL&&edit_crkmx!=null) {
															edit_crkmx.clear();
															if (new_edit_crkmx.size()>0) {
																edit_crkmx.addAll(new_edit_crkmx);
															}
														}
														
														arrJHJLModel = new ArrayList<>();
														// Lines are grouped by the string form of KWID, in
														// order of first appearance; i ends at the index of
														// the matching group. Example: KWIDs 5, 7, 5 give
														// group 5 holding the first and third lines, then
														// group 7 holding the second.
														for (CKDXQ itemCKDXQ : arrCKDXQ) {
															boolean blnExist = false;
															int i = 0;
															for (JHJLModel itemJHJLModel : arrJHJLModel) {
																if (Util.objectTostring(
																		itemJHJLModel
																				.getKWID())
																		.equals(Util.objectTostring(itemCKDXQ
																				.getKWID()))) {
																	blnExist = true;
																	break;
																}
																i++;
															}

															if (blnExist) {
																arrJHJLModel.get(
																		i)
																		.getCKDXQ()
																		.add(itemCKDXQ);
															} else {
																JHJLModel jhjlModel = new JHJLModel();
																jhjlModel.setKWID(itemCKDXQ
																		.getKWID());
																jhjlModel
																		.setKWMC(itemCKDXQ
																				.getKWMC());
																ArrayList<CKDXQ> ckdxqModellist = new ArrayList<CKDXQ>();
																ckdxqModellist
																		.add(itemCKDXQ);
																jhjlModel
																		.setCKDXQ(ckdxqModellist);
																arrJHJLModel
																		.add(jhjlModel);
															}
														}

														// 处理数据
														setdata();
														adapter = new SHHS005ListViewAdapter(
																sectionPositionMap,
																dataList,
																context, crkmx,
																wldb,
																show_BHGSL,
																eidt_BHGSL,
																edit_crkmx,
																extraTitleList,
																extraContentList,haveMJPHQX,crkdb);
														FrameLayout layout = (FrameLayout) findViewById(R.id.section_container);
														sectionListView
																.setAdapter(
																		adapter,
																		layout);
													}
												});
									}
								});
					}
				});
	}
	
	private void setdata() {
		// A missing logistics record becomes an empty WLDB, so the adapter gets a non-null object.
		if (wldb == null) {
			wldb = new WLDB();
		}

		// Section 0 holds three header values plus the extra titles; with two titles it has 3 + 2
		// = 5 rows. Extra contents are not added here, since the adapter receives them as a
		// separate list.
		dataList.add(crkdb.getGUID());
		dataList.add(crkdb.getCJSJ());
		dataList.add(crkdb.getYHXM());
		sectionPositionMap.put(0, 3 + extraTitleList.size());
		dataList.addAll(extraTitleList);

		int index = 1;
		// Group k, counted from 0, becomes section k + 1 with one row per CKDXQ entry, and its
		// entries are appended to dataList in that order.
		for (JHJLModel itemJHJL : arrJHJLModel) {
			sectionPositionMap.put(index, itemJHJL.getCKDXQ().size());
			index++;
			if (itemJHJL.getCKDXQ().isEmpty()) {
				break;
			}
			for (CKDXQ itemCKDXQ : itemJHJL.getCKDXQ()) {
				dataList.add(itemCKDXQ);
			}
		}
	}

	// 初始化界面控件
	private void initView() {

		BaseNavigationView uinavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
		uinavigationView.setStrTitle(context.getResources().getString(
				R.string.recycleOrderDetail));// 标题-回收单详情

		// KZX is checked first, so when it and eidt_BHGSL are both set, the right button opens the
		// linked-order screen and no Done button appears.
		if (KZX) {
			uinavigationView
					.getBtnRight()
					.setText(
							getString(R.string.operationReceiveRecheck_connectOrder));
			uinavigationView.getBtnRight().setTextSize(
					TypedValue.COMPLEX_UNIT_SP, 16);// 设置字体大小
			uinavigationView.getBtnRight().setVisibility(View.VISIBLE);
			uinavigationView.getBtnRight().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent next = new Intent(SHHS005.this,
									HSFHZX.class);
							next.putExtra("DDID",
									Util.objectTostring(numDDID));
							next.putExtra("CKDH",
									Util.objectTostring(numRuKuDanHao));
							startActivity(next);
						}
					});
		} else if (eidt_BHGSL) {
			uinavigationView.getBtnRight().setText(getString(R.string.done));
			uinavigationView.getBtnRight().setTextSize(
					TypedValue.COMPLEX_UNIT_SP, 16);// 设置字体大小
			uinavigationView.getBtnRight().setVisibility(View.VISIBLE);
			uinavigationView.getBtnRight().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The first failing line shows a toast and keeps the screen open. The
							// result is sent only if every line passes, and isFull then tells
							// whether each line's BHGSL matches its BCHS.
							boolean isFull = true;
							if (crkmx == null) {
								return;
							}
							for (CRKMXB crkmxModel : crkmx) {
								if ((crkmxModel.getBHGSL() != null
										&& crkmxModel.getBHGSL().compareTo(
												BigInteger.ZERO) != 0)// 不良品个数不为0
										&& TextUtils
												.isEmpty(crkmxModel.getBHGYY())) {
									// 不良品原因为空
									ToastUtil.showToast(context
											.getString(R.string.unqualifiedReasonCanNotEmpty));
									return;
								}
								
								// 校验灭菌批次
								if (Util.objectTostring(
										crkmxModel.getIs_sterilization()).equals(
										"1")) {
									// For a line that needs sterilization, the batch quantities
									// must add up to BHGSL, with a null BHGSL counted as 0.
									// Example: BHGSL 4 passes with batches of 1 and 3, but batches
									// of 1 and 2 sum to 3 and block Done.
									long haveUseNumber = 0 ;
									List<SterilizationNumber> used_numbers =  crkmxModel.getInvalid_sterilization_number() ;
									if(null != used_numbers && used_numbers.size() >0){
										//需要灭菌的商品配货的批次数量必须和不良品数量一致
										for(SterilizationNumber number : used_numbers){
											haveUseNumber = haveUseNumber + number.getQty() ;
										}
									}
									long bhgsl = 0;
									if(null !=crkmxModel.getBHGSL()){
										bhgsl = crkmxModel.getBHGSL().intValue() ;
									}
									if( bhgsl != haveUseNumber){
										ToastUtil.showToast(context.getString(R.string.please_complete_sterilization_batch));
										return ;
									}
								}
								
								// isFull turns false when BHGSL and BCHS differ as strings, except
								// when one string is empty and the other is "0". Example: BHGSL 2
								// with BCHS 5 clears it, while an empty BHGSL with BCHS 0 keeps
								// it.
								if (!Util.objectTostring(
										crkmxModel.getBHGSL()).equals(
										Util.objectTostring(crkmxModel.getBCHS())) ) {
							         if (!(TextUtils.isEmpty(Util
							        		.objectTostring(crkmxModel.getBHGSL())) && Util
							        		.objectTostring(crkmxModel.getBCHS()).equals("0"))) {
							        	 if (!(Util
							        			 .objectTostring(crkmxModel.getBHGSL()).equals("0") && TextUtils
							        			 .isEmpty(Util.objectTostring(crkmxModel.getBCHS())))) {
							        		 isFull = false;
							        	 }
							        }
									
								}
							}
							Intent intent = new Intent();
							intent.putExtra("edit_crkmx",edit_crkmx);
							intent.putExtra("GUID", GUID);
							intent.putExtra("isFull", isFull);
							setResult(RESULT_OK,intent);
							finish();
						}
					});
		} else {
			uinavigationView.getBtnRight().setVisibility(View.GONE);
		}

		uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {// 点击事件callBack
					@Override
					public void onBackClick() {
						finish();
					}

					@Override
					public void onRightClick() {

					}
				});
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only request code 1024 with RESULT_OK is handled here; every other result goes to the
    	// base class.
    	if (requestCode == 1024  && resultCode == RESULT_OK) {
    		if (null != data) {
    			// 当前商品的库位、商品及批号ID
    			String kwid = data.getStringExtra("KWID");
    			String spid = data.getStringExtra("SPID");
    			String sppdid = data.getStringExtra("SPPHID");
    			
    			// 批量灭菌数据
    			ArrayList<SterilizationNumber> invalid_sterilization_number = (ArrayList<SterilizationNumber>)data.getSerializableExtra("data");
    			
    			// 直接更新的list的数据
    			if (eidt_BHGSL&&edit_crkmx!=null) {
    				for (int i = 0; i < edit_crkmx.size(); i++) {
    					// A line matches when KWID, SPID and SPPHID are equal as strings. Only the
    					// first match takes the new batch list, and notifyDataSetChanged redraws
    					// the list afterwards.
    					if (Util.objectTostring(kwid).equals(Util.objectTostring(edit_crkmx.get(i).getKWID()))
    							&&Util.objectTostring(spid).equals(Util.objectTostring(edit_crkmx.get(i).getSPID()))	
    							&&Util.objectTostring(sppdid).equals(Util.objectTostring(edit_crkmx.get(i).getSPPHID()))) {
    						edit_crkmx.get(i).setInvalid_sterilization_number(invalid_sterilization_number);
    						adapter.notifyDataSetChanged();
    						break;
						}
					}
    			}
    		}
    	}else {
    		super.onActivityResult(requestCode, resultCode, data);
    	}
    }

	/**
	 * Returning false leaves every key event to default handling.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
}
