/*
 * Shows a pop-up list of alternative storage locations for one product and hands the location the
 * user taps back to the calling screen. On creation it reads the request values from the intent
 * and asks CRKNet for recommendations. Both the request and the reply model depend on whether the
 * current business module id is "10013". The reply is flattened into TJD rows, grouped by location
 * id into KWSPB sections and passed with a section-size map to AnotherSelectAdapter. That adapter
 * reads the remaining quantity through getIntSXSL and finishes this activity with the chosen row
 * as its result; tapping the background closes it without setting a result.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel006;
import com.ixrirex.firstgrid.model.CRKModel007;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetail;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetailProperty;
import com.ixrirex.firstgrid.model.tablemodel.PHXQ;
import com.ixrirex.firstgrid.model.tablemodel.TJD;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.system.UserInfoManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnotherSelect extends BaseActivity {

	/**
	 * Kept so the network callback can pass the activity to the adapter, which casts it back to
	 * AnotherSelect to read the quantity and to finish.
	 */
	private Context context = this;

	private List<TJD> arrTJDofOriginal;// 数据源，用于产生推荐库位的时候使用

	private String strKWID;// 原库位id
	private String strSPID;// 产品id
	private String strCKCK;// 仓库代码
	/**
	 * Starts as the SXSL extra, or zero without it; outside module 10013 the reply overwrites it.
	 */
	private BigInteger intSXSL;// 剩余需要入库数量
	private List<BigInteger> arrKWID;// 已推荐库位
	private String strDDID;// 订单id

	private boolean bolType;// true显示有效期，false显示生产日期

	private RelativeLayout lyBackground;
	private SectionListView lvAnotherSelect;
	private AnotherSelectAdapter anotherSelectAdapter;
	/**
	 * Filled once the reply arrives: entry i holds the number of rows in section i.
	 */
	private Map<Integer, Integer> sectionPositionMap;
	private ArrayList<KWSPB> arrKWSPB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anotherselect);
		initViewLoad();
	}

	// 关闭画面并设定切换动画
	@Override
	public void finish() {
		// Both the background tap and a selection in the adapter end here, so every close uses
		// this transition.
		super.finish();
		overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
	}

	/**
	 * 初始化页面加载
	 */
	private void initViewLoad() {
		// getIntentValues must run before getDataByAPI, which builds its request parameters from
		// the extras.
		getViewById();// 获取控件
		getIntentValues();// 获取传入参数
		getDataByAPI();// 从后台获取相关推荐信息
		setOnClickListener();// 设定监听事件
	}

	/**
	 * 获取控件
	 */
	private void getViewById() {
		lyBackground = (RelativeLayout) findViewById(R.id.ly_background);// 页面背景
		lvAnotherSelect = (SectionListView) findViewById(R.id.lv_anotherSelect);// 推荐库位列表
	}

	/**
	 * 获取传入参数
	 */
	private void getIntentValues() {
		// 原库位ID
		if (getIntent().hasExtra("KWID")) {
			strKWID = getIntent().getStringExtra("KWID");
		}
		// 产品id
		if (getIntent().hasExtra("SPID")) {
			strSPID = getIntent().getStringExtra("SPID");
		}
		// 仓库代码
		if (getIntent().hasExtra("CKCK")) {
			strCKCK = getIntent().getStringExtra("CKCK");
		}
		// readyType
		if (getIntent().hasExtra("Type")) {
			bolType = getIntent().getBooleanExtra("Type", false);
		}

		// intSXSL
		intSXSL = BigInteger.ZERO;
		// getIntExtra yields an int, widened to BigInteger; a missing extra leaves zero.
		if (getIntent().hasExtra("SXSL")) {
			intSXSL = BigInteger.valueOf(getIntent().getIntExtra("SXSL", 0));
		}

		arrKWID = new ArrayList<BigInteger>();
		// 已推荐库位集合
		if (getIntent().hasExtra("arrKWID")) {
			// Replaces the default empty list with the serializable extra, cast unchecked.
			arrKWID = (ArrayList<BigInteger>) getIntent().getExtras().getSerializable("arrKWID");
		}

		// 订单id
		if (getIntent().hasExtra("DDID")) {
			strDDID = getIntent().getStringExtra("DDID");
		}
	}

	/**
	 * 设定监听事件
	 */
	private void setOnClickListener() {
		lyBackground.setOnClickListener(closeClick);// 点击关闭页面
	}

	/**
	 * 从后台获取相关推荐信息
	 */
	private void getDataByAPI() {

		Map<String, Object> tmpParameter = new HashMap<String, Object>();
		tmpParameter.put("SPID", strSPID);
		tmpParameter.put("CKCK", strCKCK);
		// Module 10013 sends the single original location id; any other module sends the already
		// recommended ids plus the order id, and the callback casts the reply to the model of the
		// same branch.
		if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
			tmpParameter.put("KWID", strKWID);
		} else {
			tmpParameter.put("KWID", arrKWID);
			tmpParameter.put("DDID", strDDID);
		}

		CRKNet.qitatuijianWithParams(tmpParameter, UserInfoManager.getInstance().yWMKID(), new ABSHttpCallback() {

			@Override
			public void onSuccess(Object result) {
				super.onSuccess(result);
				if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
					CRKModel007 tmpCRKModel007 = (CRKModel007) result;

					arrTJDofOriginal = tmpCRKModel007.getTJD();

				} else {
					CRKModel006 tmpCRKModel006 = (CRKModel006) result;

					// Flattens every PHXQ entry of every group into one TJD, copying the group's
					// location path into each, in reply order.
					arrTJDofOriginal = new ArrayList<TJD>();
					for (JHTJDB tmpJHTJDB : tmpCRKModel006.getJHTJDB()) {
						for (PHXQ tmpPHXQ : tmpJHTJDB.getPHXQ()) {
							TJD tmpTJD = new TJD();
							tmpTJD.setKWID(tmpPHXQ.getKWID());
							tmpTJD.setKWLJ(tmpJHTJDB.getKWLJ());
							tmpTJD.setSPBH(tmpPHXQ.getSPBH());
							tmpTJD.setSPID(tmpPHXQ.getSPID());
							tmpTJD.setSPPHID(tmpPHXQ.getSPPHID());
							// Set on each inner pass, so it ends as the SXSL of the last group
							// that had entries.
							intSXSL = tmpJHTJDB.getSXSL();
							tmpTJD.setKCSL(tmpPHXQ.getKCSL());
							tmpTJD.setYXQZ(tmpPHXQ.getYXQZ());
							tmpTJD.setSCRQ(tmpPHXQ.getSCRQ());
							tmpTJD.setSPPH(tmpPHXQ.getSPPH());
							tmpTJD.setShow_owner_id(tmpPHXQ.getShow_owner_id());
							arrTJDofOriginal.add(tmpTJD);
						}
					}
				}

				// 初始化数据源
				iniData();

				// An empty grouping shows a toast instead of an adapter, so the list stays blank.
				if (!arrKWSPB.isEmpty()) {
					sectionPositionMap = initSectionPositionMap(arrKWSPB);
					anotherSelectAdapter = new AnotherSelectAdapter(sectionPositionMap, arrKWSPB, context, bolType);
					FrameLayout mSectionContainer = (FrameLayout) findViewById(R.id.section_container);
					lvAnotherSelect.setAdapter(anotherSelectAdapter, mSectionContainer);
				} else {
					ToastUtil.showToast(getString(R.string.wuqitakexuan));
				}

			}
		});

	}

	/**
	 * For the row at intindex it counts that row plus every later row with the same location id,
	 * compared as strings. It then copies that many consecutive rows into one KWSPB, each as a
	 * KWSPDetail with a single property, and moves intindex past them, so rows of one location are
	 * expected to be adjacent. Example: ids [5,5,7] give section 5 with two rows, then section 7
	 * with one, and intindex 3 ends the loop.
	 */
	private void iniData() {

		arrKWSPB = new ArrayList<KWSPB>();

		int intindex = 0;
		// i only bounds the passes; intindex drives the walk and the break stops it. An empty
		// source leaves arrKWSPB empty.
		for (int i = 0; i < arrTJDofOriginal.size(); i++) {
			BigInteger tmpKWID = arrTJDofOriginal.get(intindex).getKWID();

			int intCount = 1;
			for (int j = intindex + 1; j < arrTJDofOriginal.size(); j++) {
				String strSPChild = Util.objectTostring(arrTJDofOriginal.get(j).getKWID());
				if (Util.objectTostring(tmpKWID).equals(strSPChild)) {
					intCount++;
				}
			}

			KWSPB tmpKWSPB = new KWSPB();
			tmpKWSPB.setKWID(arrTJDofOriginal.get(intindex).getKWID());
			tmpKWSPB.setKWLJ(arrTJDofOriginal.get(intindex).getKWLJ());
			tmpKWSPB.setKWSPDetail(new ArrayList<KWSPDetail>());

			for (int k = 0; k < intCount; k++) {

				KWSPDetail tmpKWSPDetail = new KWSPDetail();
				tmpKWSPDetail.setSPBH(arrTJDofOriginal.get(intindex + k).getSPBH());
				tmpKWSPDetail.setSPID(arrTJDofOriginal.get(intindex + k).getSPID());
				tmpKWSPDetail.setTotalKCSL(arrTJDofOriginal.get(intindex + k).getKCSL());
				tmpKWSPDetail.setKWSPDetailProperty(new ArrayList<KWSPDetailProperty>());

				KWSPDetailProperty tmpKWSPDetailProperty = new KWSPDetailProperty();
				tmpKWSPDetailProperty.setSPPH(arrTJDofOriginal.get(intindex + k).getSPPH());
				tmpKWSPDetailProperty.setSPPHID(arrTJDofOriginal.get(intindex + k).getSPPHID());
				tmpKWSPDetailProperty.setKCSL(arrTJDofOriginal.get(intindex + k).getKCSL());
				tmpKWSPDetailProperty.setYXQZ(arrTJDofOriginal.get(intindex + k).getYXQZ());
				tmpKWSPDetailProperty.setSCRQ(arrTJDofOriginal.get(intindex + k).getSCRQ());
				tmpKWSPDetailProperty.setShow_owner_id(arrTJDofOriginal.get(intindex + k).getShow_owner_id());
				tmpKWSPDetail.getKWSPDetailProperty().add(tmpKWSPDetailProperty);

				tmpKWSPB.getKWSPDetail().add(tmpKWSPDetail);
			}

			arrKWSPB.add(tmpKWSPB);
			intindex = intindex + intCount;
			if (intindex >= arrTJDofOriginal.size()) {
				break;
			}

		}
	}

	// 关闭画面
	View.OnClickListener closeClick = new NoDoubleClickListener() {
		@Override
		public void onNoDoubleClick(View v) {
			finish();
		}
	};

	/**
	 * Maps each section index to its row count, e.g. {0:2, 1:1} for the example above; the adapter
	 * sums these counts to locate rows.
	 */
	private Map<Integer, Integer> initSectionPositionMap(List<KWSPB> arrKWSPB) {
		Map<Integer, Integer> sectionPositionMap = new HashMap<Integer, Integer>();
		int index = 0;
		for (KWSPB tempKWSPB : arrKWSPB) {
			sectionPositionMap.put(index, tempKWSPB.getKWSPDetail().size());
			index++;
		}
		return sectionPositionMap;
	}

	/**
	 * Read by the adapter when a row is picked and copied into the returned KWSPDetail.
	 */
	public BigInteger getIntSXSL() {
		return this.intSXSL;
	}

}
