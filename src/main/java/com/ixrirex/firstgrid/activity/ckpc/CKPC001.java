/*
 * Builds the form that creates a stock-take order and submits it. The warehouse, business line,
 * brand and classification levels are picked in child activities; the stock-take range and goods
 * range are picked in wheel dialogs. The text shown in tvPancunRange is the one switch that
 * decides which fields are checked, which request map is posted through SPPCNet.createPanCun and
 * which title is passed to CKPC003. If staff were chosen, an @ message is sent after the order
 * exists, and then CKPC003 opens with the new order's GUID. isLoading blocks taps, the back key
 * and resubmission while a request runs, and isActivityAlive stops callbacks from touching a
 * destroyed screen.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.api.SPPCNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.model.SPPCModel001;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.DialogOneWheel;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selections survive in fields between picker round trips. Each picker returns through
 * onActivityResult under its own request code, 100 to 106; the location picker returns through
 * onNewIntent instead.
 */
public class CKPC001 extends BaseActivity {
	@BindView(R.id.scrollView)
	ScrollView scrollView;
	@BindView(R.id.navigationView)
	BaseNavigationViewNew navigationView;

	@BindView(R.id.et_pancun_name)
	EditText etPancunName;
	@BindView(R.id.tv_cangku)
	TextView tvCangku;

	@BindView(R.id.layout_by_classification)
	LinearLayout layoutByClassification;
	@BindView(R.id.tv_pancun_range)
	TextView tvPancunRange;
	@BindView(R.id.tv_business_line)
	TextView tvBusinessLine;
	@BindView(R.id.tv_brand)
	TextView tvBrand;
	@BindView(R.id.tv_classification1)
	TextView tvClassification1;
	@BindView(R.id.tv_classification2)
	TextView tvClassification2;
	@BindView(R.id.tv_classification3)
	TextView tvClassification3;

	@BindView(R.id.layout_by_storehouse)
	LinearLayout layoutByStorehouse;
	@BindView(R.id.tv_storehouse)
	TextView tvStorehouse;


	@BindView(R.id.tv_goods_range)
	TextView tvGoodsRange;
	@BindView(R.id.et_leave_word)
	EditText etLeaveWord;
	@BindView(R.id.item_leave_word)
	LinearLayout itemLeaveWord;

	//选择公司人员
	@BindView(R.id.tv_at_who)
	TextView tvAtWho;


	//仓库
	private ArrayList<CKB> cangKuIDList;
	/**
	 * Null until request code 100 returns a warehouse. Submission, the location picker and every
	 * CKPC003 launch read it.
	 */
	private CKB cangku = null;

	//按什么条件盘点
	private List<String> takeInventoryRangeList = new ArrayList<>();
	/**
	 * Index into takeInventoryRangeList, where 0 is by classification, 1 is by location and 2 is
	 * by warehouse. It is also used to preselect the wheel when the dialog reopens.
	 */
	private int selectedRangePosition = 0;
	/**
	 * Created on first use and then reused, so its listener and data are attached only once.
	 */
	private DialogOneWheel takeInventoryRangeDialog = null;

	/**
	 * These IDs come back as the "id" string extra from ZBBHCK002 and form a cascade: each level
	 * may only be picked once the levels above it are set. At submit, only classification3ID is
	 * sent.
	 */
	private String businessLineID = null;
	private String brandID = null;
	private String classification1ID = null;
	private String classification2ID = null;
	private String classification3ID = null;

	/**
	 * Set only in onNewIntent while the range is by location. It is cleared whenever the range
	 * changes or the warehouse changes.
	 */
	private KWB kuwei = null;

	private List<String> goodsRangeList = new ArrayList<>();
	/**
	 * 0 means all goods and 1 means goods moved in or out today. The payload's SPFW is derived
	 * from the label, not from this index.
	 */
	private int selectedGoodsRangePosition = 0;
	private DialogOneWheel goodsRangeDialog = null;

	/**
	 * Staff picked in GTYW002. The list is handed back to that picker to preselect them, and after
	 * creation it decides whether an @ message is sent.
	 */
	private ArrayList<YHB> arrSelectData = new ArrayList<>();
	/**
	 * Checked by every network callback so a late response after onDestroy does nothing.
	 */
	private boolean isActivityAlive = false;
	/**
	 * True from the moment createPanCun starts until a callback finishes. It blocks the back key,
	 * the navigation buttons and every form tap.
	 */
	private boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ckpc001);
		// Views must be bound before initUI runs, because initUI writes to them straight away.
		ButterKnife.bind(this);
		StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
		StatusBarUtils.setStatusBarLightMode(getWindow(), true);
		isActivityAlive = true;
		initUI();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A storage location is accepted only when the current range label equals by_storehouse.
		// Otherwise the extra is ignored, so a stale location cannot slip into another range.
		if (intent != null) {
			KWB temp = (KWB) intent.getSerializableExtra("KWB");
			if (temp != null) {
				if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_storehouse))) {
					//盘点范围按库位
					kuwei = temp;
					tvStorehouse.setText(Util.objectTostring(temp.getKWMC()));
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so that any network callback still pending returns early
		// instead of updating views or starting activities.
		isActivityAlive = false;
		hideSoftInputWindow();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While loading, returning before super.onKeyDown skips the default back handling, so the
		// screen cannot close mid-request.
		if (keyCode == KeyEvent.KEYCODE_BACK && isLoading) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void initUI() {
		// The right-hand button is the submit action. Its left-hand button finishes the screen
		// unless a request is running.
		navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
			@Override
			public void onBackClick() {
				hideSoftInputWindow();
				if (isLoading) {
					return;
				}
				finish();
			}

			@Override
			public void onRightClick() {
				hideSoftInputWindow();
				if (isLoading) {
					return;
				}
				//盘点名称
				if (TextUtils.isEmpty(etPancunName.getText().toString().trim())) {
					ToastUtil.showToast(getString(R.string.pleaseInputTakeInventoryName));
					return;
				}

				//仓库
				if (cangku == null) {
					ToastUtil.showToast(getString(R.string.pleaseChoose) + getString(R.string.take_inventory_cangku));
					return;
				}

				//盘点范围
				if (TextUtils.isEmpty(tvPancunRange.getText().toString().trim())) {
					ToastUtil.showToast(getString(R.string.pleaseChoose) + getString(R.string.take_inventory_range));
					return;
				}

				//按分类
				if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_classification))) {
					// All five classification levels are required, even though only the last-level
					// ID is sent, because the CKPC003 title is built from all five labels.
					if (TextUtils.isEmpty(businessLineID)) {
						ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
						return;
					}

					if (TextUtils.isEmpty(brandID)) {
						ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
						return;
					}

					if (TextUtils.isEmpty(classification1ID)) {
						ToastUtil.showToast(getString(R.string.pleaseChoose) + getString(R.string.classification1));
						return;
					}

					if (TextUtils.isEmpty(classification2ID)) {
						ToastUtil.showToast(getString(R.string.pleaseChoose) + getString(R.string.classification2));
						return;
					}

					if (TextUtils.isEmpty(classification3ID)) {
						ToastUtil.showToast(getString(R.string.pleaseChoose) + getString(R.string.classification3));
						return;
					}

					// The request map has two parts: KCPDB holds the order itself and TZ holds the
					// notice. PDMS is always sent empty. SPFW is "1" when the goods label equals
					// goods_in_out_today and "0" otherwise.
					Map<String, Object> params = new HashMap<>();
					Map<String, Object> sppcdbModel = new HashMap<>();
					sppcdbModel.put("PDMC", etPancunName.getText().toString().trim());//盘点名称
					sppcdbModel.put("PDCK", cangku.getGUID());//盘点仓库ID
					sppcdbModel.put("PDMS", "");//盘点描述
					sppcdbModel.put("PDFW", "2");//盘点范围：按分类盘点（2）
					// BigInteger's constructor throws NumberFormatException unless
					// classification3ID is a decimal integer string.
					sppcdbModel.put("SPFLID", new BigInteger(classification3ID));//分类ID（末级分类）
					if (tvGoodsRange.getText().toString().trim().equals(getString(R.string.goods_in_out_today))) { //商品范围：今日出入库商品
						sppcdbModel.put("SPFW", "1");
					} else {//全部物资
						sppcdbModel.put("SPFW", "0");
					}
					params.put("KCPDB", sppcdbModel);

					// The TZ block is always sent with empty content and no recipients. Staff
					// notification happens separately in sendAtWhoMessage after the order is
					// created.
					Map<String, Object> tzModel = new HashMap<>();
					tzModel.put("TZNR", "");
					tzModel.put("BTZR", new ArrayList<BigInteger>());//被通知人
					params.put("TZ", tzModel);

					createPanCun(params);

					//按库位
				} else if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_storehouse))) {
					// By-location orders need a picked location. Both the location's CKID and its
					// own GUID are sent alongside the warehouse GUID.
					if (kuwei == null) {
						ToastUtil.showToast(getString(R.string.pleaseChoose) + getString(R.string.storehouse));
						return;
					}
					Map<String, Object> params = new HashMap<>();

					Map<String, Object> sppcdbModel = new HashMap<>();
					sppcdbModel.put("PDMC", etPancunName.getText().toString().trim());//盘点名称
					sppcdbModel.put("PDCK", cangku.getGUID());//盘点仓库ID
					sppcdbModel.put("PDMS", "");//盘点描述
					sppcdbModel.put("PDFW", "1");//盘点范围：按库位盘点（1）
					sppcdbModel.put("DCCKID", kuwei.getCKID());//仓库ID
					sppcdbModel.put("KWID", kuwei.getGUID());//库位的GUID(KWID)
					if (tvGoodsRange.getText().toString().trim().equals(getString(R.string.goods_in_out_today))) { //商品范围：今日出入库商品
						sppcdbModel.put("SPFW", "1");
					} else {//全部物资
						sppcdbModel.put("SPFW", "0");
					}
					params.put("KCPDB", sppcdbModel);

					Map<String, Object> tzModel = new HashMap<>();
					tzModel.put("TZNR", "");
					tzModel.put("BTZR", new ArrayList<BigInteger>());//被通知人
					params.put("TZ", tzModel);

					createPanCun(params);

					//按仓库
				} else if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_warehouse))) {
					// By-warehouse orders carry only the warehouse GUID, with no classification or
					// location fields.
					Map<String, Object> params = new HashMap<>();

					Map<String, Object> sppcdbModel = new HashMap<>();
					sppcdbModel.put("PDMC", etPancunName.getText().toString().trim());//盘点名称
					sppcdbModel.put("PDCK", cangku.getGUID());//盘点仓库ID
					sppcdbModel.put("PDMS", "");//盘点描述
					sppcdbModel.put("PDFW", "0");//盘点范围：按仓库盘点（0）
					if (tvGoodsRange.getText().toString().trim().equals(getString(R.string.goods_in_out_today))) { //商品范围：今日出入库商品
						sppcdbModel.put("SPFW", "1");
					} else {//全部物资
						sppcdbModel.put("SPFW", "0");
					}
					params.put("KCPDB", sppcdbModel);

					Map<String, Object> tzModel = new HashMap<>();
					tzModel.put("TZNR", "");
					tzModel.put("BTZR", new ArrayList<BigInteger>());//被通知人
					params.put("TZ", tzModel);

					createPanCun(params);
				}
			}
		});

		//默认按分类
		tvPancunRange.setText(getString(R.string.by_classification));
		layoutByClassification.setVisibility(View.VISIBLE);
		layoutByStorehouse.setVisibility(View.GONE);

		//默认全部物资
		tvGoodsRange.setText(getString(R.string.qbwz));
	}

	@OnClick({R.id.layout_content, R.id.item_cangku_select, R.id.item_pancun_range, R.id.item_business_line, R.id.item_brand, R.id.item_classification1, R.id.item_classification2, R.id.item_classification3, R.id.item_storehouse, R.id.item_goods_range, R.id.item_at_who})
	public void onViewClicked(View view) {
		// A single guard covers every bound view, so no picker can change state while a create
		// request is in flight.
		if (isLoading) {
			return;
		}
		switch (view.getId()) {
			case R.id.layout_content:
				hideSoftInputWindow();
				break;
			case R.id.item_cangku_select: //仓库
				hideSoftInputWindow();
				Intent intent = new Intent(CKPC001.this, CKPC005.class);
				// The current warehouse list and selection are handed to CKPC005 so it can start
				// from them. The result returns under code 100 with the choice in "data" and the
				// list in "cangKuIDList".
				intent.putExtra("cangKuID", 0);
				intent.putExtra("cangKuIDList", cangKuIDList);
				intent.putExtra("selectedCangKu", cangku);
				intent.putExtra("isCanSelectService", false);
				startActivityForResult(intent, 100);
				break;
			case R.id.item_pancun_range: //盘点范围
				hideSoftInputWindow();
				// Filled only the first time, so repeated taps do not add duplicate rows.
				if (takeInventoryRangeList.size() == 0) {
					takeInventoryRangeList.clear();
					takeInventoryRangeList.add(getString(R.string.by_classification));
					takeInventoryRangeList.add(getString(R.string.by_storehouse));
					takeInventoryRangeList.add(getString(R.string.by_warehouse));
				}
				if (takeInventoryRangeDialog == null) {
					takeInventoryRangeDialog = new DialogOneWheel(CKPC001.this);
					takeInventoryRangeDialog.setData(takeInventoryRangeList);
					takeInventoryRangeDialog.setOnDialogClickListener(new DialogOneWheel.OnDialogClickListener() {
						@Override
						public void onDone(int position) {
							selectedRangePosition = position;

							tvPancunRange.setText(takeInventoryRangeList.get(selectedRangePosition));

							// Every branch clears all classification IDs, their labels and the
							// location, even when the same range is chosen again, so a range
							// change always starts from an empty sub-form. The branches differ
							// only in visibility: for example, position 1 hides the classification
							// block and shows the location block.
							if (selectedRangePosition == 0) {
								//按分类
								layoutByClassification.setVisibility(View.VISIBLE);
								layoutByStorehouse.setVisibility(View.GONE);
								businessLineID = null;
								tvBusinessLine.setText("");
								brandID = null;
								tvBrand.setText("");
								classification1ID = null;
								tvClassification1.setText("");
								classification2ID = null;
								tvClassification2.setText("");
								classification3ID = null;
								tvClassification3.setText("");

								kuwei = null;
								tvStorehouse.setText("");

							} else if (selectedRangePosition == 1) {
								//按库位
								layoutByClassification.setVisibility(View.GONE);
								layoutByStorehouse.setVisibility(View.VISIBLE);
								businessLineID = null;
								tvBusinessLine.setText("");
								brandID = null;
								tvBrand.setText("");
								classification1ID = null;
								tvClassification1.setText("");
								classification2ID = null;
								tvClassification2.setText("");
								classification3ID = null;
								tvClassification3.setText("");

								kuwei = null;
								tvStorehouse.setText("");

							} else {
								layoutByClassification.setVisibility(View.GONE);
								layoutByStorehouse.setVisibility(View.GONE);
								businessLineID = null;
								tvBusinessLine.setText("");
								brandID = null;
								tvBrand.setText("");
								classification1ID = null;
								tvClassification1.setText("");
								classification2ID = null;
								tvClassification2.setText("");
								classification3ID = null;
								tvClassification3.setText("");

								kuwei = null;
								tvStorehouse.setText("");
							}
						}

						@Override
						public void onCancel() {
						}
					});
				}

				// Reopens the wheel on the last confirmed index rather than on a default.
				takeInventoryRangeDialog.setSelected(selectedRangePosition);
				takeInventoryRangeDialog.show();
				break;
			// The cascade pickers all use ZBBHCK002 with a different tag and request code. Each
			// deeper level is refused by toast until every level above it has an ID, and those IDs
			// are passed along as extras.
			case R.id.item_business_line: //分类1（业务线）
				intent = new Intent();
				intent.setClass(CKPC001.this, ZBBHCK002.class);
				intent.putExtra("tag", "rl_CKPC_BusinessLine");
				startActivityForResult(intent, 101);
				break;
			case R.id.item_brand: //分类2（品牌）
				if (TextUtils.isEmpty(businessLineID)) {
					ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
					return;
				}
				intent = new Intent();
				intent.setClass(CKPC001.this, ZBBHCK002.class);
				intent.putExtra("tag", "rl_CKPC_Brand");
				intent.putExtra("business_line_id", businessLineID);
				startActivityForResult(intent, 102);
				break;
			case R.id.item_classification1: //分类3
				if (TextUtils.isEmpty(businessLineID)) {
					ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
					return;
				}
				if (TextUtils.isEmpty(brandID)) {
					ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
					return;
				}

				intent = new Intent();
				intent.setClass(CKPC001.this, ZBBHCK002.class);
				intent.putExtra("tag", "rl_CKPC_Classification1");
				intent.putExtra("business_line_id", businessLineID);
				intent.putExtra("brand_id", brandID);
				startActivityForResult(intent, 103);
				break;
			case R.id.item_classification2: //分类4
				if (TextUtils.isEmpty(businessLineID)) {
					ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
					return;
				}
				if (TextUtils.isEmpty(brandID)) {
					ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
					return;
				}
				if (TextUtils.isEmpty(classification1ID)) {
					ToastUtil.showToast(getString(R.string.pleaseChoose) + getString(R.string.classification1));
					return;
				}
				intent = new Intent();
				intent.setClass(CKPC001.this, ZBBHCK002.class);
				intent.putExtra("tag", "rl_CKPC_Classification2");
				intent.putExtra("business_line_id", businessLineID);
				intent.putExtra("brand_id", brandID);
				intent.putExtra("first_class_id", classification1ID);
				startActivityForResult(intent, 104);
				break;
			case R.id.item_classification3: //分类5
				if (TextUtils.isEmpty(businessLineID)) {
					ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
					return;
				}
				if (TextUtils.isEmpty(brandID)) {
					ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
					return;
				}
				if (TextUtils.isEmpty(classification1ID)) {
					ToastUtil.showToast(getString(R.string.pleaseChoose) + getString(R.string.classification1));
					return;
				}
				if (TextUtils.isEmpty(classification2ID)) {
					ToastUtil.showToast(getString(R.string.pleaseChoose) + getString(R.string.classification2));
					return;
				}
				intent = new Intent();
				intent.setClass(CKPC001.this, ZBBHCK002.class);
				intent.putExtra("tag", "rl_CKPC_Classification3");
				intent.putExtra("business_line_id", businessLineID);
				intent.putExtra("brand_id", brandID);
				intent.putExtra("first_class_id", classification1ID);
				intent.putExtra("second_class_id", classification2ID);
				startActivityForResult(intent, 105);
				break;
			case R.id.item_storehouse: //按库位
				// The location picker is scoped to the chosen warehouse, so one must be picked
				// first. Because it is started with startActivity, its result arrives through
				// onNewIntent as a "KWB" extra.
				if (cangku == null) {
					ToastUtil.showToast(getString(R.string.pleaseChoose) + getString(R.string.take_inventory_cangku));
					return;
				}

				intent = new Intent(CKPC001.this, CKPC002.class);
				intent.putExtra("parentCangKuID", cangku.getGUID().toString());
				intent.putExtra("cangku", cangku);
				startActivity(intent);
				break;
			case R.id.item_goods_range: //商品范围
				// Built once, in the same row order as the indexes stored in
				// selectedGoodsRangePosition.
				if (goodsRangeList.size() == 0) {
					goodsRangeList.clear();
					goodsRangeList.add(getString(R.string.qbwz));
					goodsRangeList.add(getString(R.string.goods_in_out_today));
				}
				if (goodsRangeDialog == null) {
					goodsRangeDialog = new DialogOneWheel(CKPC001.this);
					goodsRangeDialog.setData(goodsRangeList);
					goodsRangeDialog.setOnDialogClickListener(new DialogOneWheel.OnDialogClickListener() {
						@Override
						public void onDone(int position) {
							// Only the index and label are stored here. The SPFW code is computed
							// from the label at submit time.
							selectedGoodsRangePosition = position;
							tvGoodsRange.setText(goodsRangeList.get(position));
						}

						@Override
						public void onCancel() {
						}
					});
				}

				goodsRangeDialog.setSelected(selectedGoodsRangePosition);
				goodsRangeDialog.show();
				break;
			case R.id.item_at_who: //选择公司人员
				// The current selection is passed in so GTYW002 can show it. The replacement list
				// returns under code 106.
				intent = new Intent(CKPC001.this, GTYW002.class);
				intent.putExtra("isOnlyBengongsi", false);
				intent.putExtra("isOneSelect", false);
				intent.putExtra("strTitleValue", getString(R.string.chooseAtSelect));
				intent.putExtra("arrSelectData", arrSelectData);
				startActivityForResult(intent, 106);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An existing location is dropped unless both the old and new warehouse are present with
		// equal GUIDs, compared as strings through String.valueOf. For example, an old GUID of 5
		// and a new GUID of 5 keep the location, while 5 then 7 clears it.
		if (requestCode == 100 && resultCode == RESULT_OK) { //选择 仓库
			CKB cangku1 = (CKB) data.getExtras().getSerializable("data");
			Serializable s = data.getSerializableExtra("cangKuIDList");
			if (s != null) {
				cangKuIDList = (ArrayList<CKB>) s;
			}
			if (cangku == null || cangku1 == null || !String.valueOf(cangku.getGUID()).equals(String.valueOf(cangku1.getGUID()))) {
				kuwei = null;
				tvStorehouse.setText("");
			}
			//无上级
			if (cangku1 == null) {
				cangku = null;
				tvCangku.setText("");
			} else {
				cangku = cangku1;
				tvCangku.setText(cangku1.getCKMC());
			}

		} else if (requestCode == 101 && resultCode == RESULT_OK) { //选择 分类1（业务线）
			String temp_businessLineID = data.getStringExtra("id");
			String business_line = data.getStringExtra("name");
			String oldBusinessLine = tvBusinessLine.getText().toString();
			businessLineID = temp_businessLineID;
			tvBusinessLine.setText(business_line);

			// Lower levels are reset only when a previous label existed and the new name differs
			// from it. Comparison is by displayed name, not by ID, and a first pick has nothing
			// below it to reset.
			if (!StringUtils.isEmpty(oldBusinessLine) && !business_line.equals(oldBusinessLine)) {
				brandID = null;
				tvBrand.setText("");
				classification1ID = null;
				tvClassification1.setText("");
				classification2ID = null;
				tvClassification2.setText("");
				classification3ID = null;
				tvClassification3.setText("");
			}
		} else if (requestCode == 102 && resultCode == RESULT_OK) { //选择 分类2（品牌）
			String temp_brandID = data.getStringExtra("id");
			String brand = data.getStringExtra("name");
			String tag = data.getStringExtra("tag");
			String oldBrand = tvBrand.getText().toString();
			brandID = temp_brandID;
			tvBrand.setText(brand);

			// Same rule one level down: a changed brand name clears all three classification
			// levels.
			if (!StringUtils.isEmpty(oldBrand) && !brand.equals(oldBrand)) {
				classification1ID = null;
				tvClassification1.setText("");
				classification2ID = null;
				tvClassification2.setText("");
				classification3ID = null;
				tvClassification3.setText("");
			}
		} else if (requestCode == 103 && resultCode == RESULT_OK) { //选择 分类3
			String temp_classification1ID = data.getStringExtra("id");
			String classification1 = data.getStringExtra("name");
			String tag = data.getStringExtra("tag");
			String oldClassification1 = tvClassification1.getText().toString();
			classification1ID = temp_classification1ID;
			tvClassification1.setText(classification1);

			// A changed first classification clears the second and third levels.
			if (!StringUtils.isEmpty(oldClassification1) && !classification1.equals(oldClassification1)) {
				classification2ID = null;
				tvClassification2.setText("");
				classification3ID = null;
				tvClassification3.setText("");
			}
		} else if (requestCode == 104 && resultCode == RESULT_OK) { //选择 分类4
			String temp_classification2ID = data.getStringExtra("id");
			String classification2 = data.getStringExtra("name");
			String tag = data.getStringExtra("tag");
			String oldClassification2 = tvClassification2.getText().toString();
			classification2ID = temp_classification2ID;
			tvClassification2.setText(classification2);

			// A changed second classification clears only the third level.
			if (!StringUtils.isEmpty(oldClassification2) && !classification2.equals(oldClassification2)) {
				classification3ID = null;
				tvClassification3.setText("");
			}
		} else if (requestCode == 105 && resultCode == RESULT_OK) { //选择 分类5
			// The third classification is the last level, so nothing below it needs resetting.
			String temp_classification3ID = data.getStringExtra("id");
			String classification3 = data.getStringExtra("name");
			String tag = data.getStringExtra("tag");
			classification3ID = temp_classification3ID;
			tvClassification3.setText(classification3);
		} else if (requestCode == 106 && resultCode == RESULT_OK) { //选择 公司人员
			// The whole selection is replaced, not merged. The label gets one "@name " per user,
			// so users A and B show as "@A @B ", and an empty list shows nothing.
			arrSelectData.clear();
			arrSelectData.addAll((ArrayList<YHB>) data.getExtras().getSerializable("data"));
			StringBuilder sb = new StringBuilder();
			if (!arrSelectData.isEmpty()) {
				for (YHB user : arrSelectData) {
					sb.append("@");
					sb.append(user.getYHXM());
					sb.append(" ");
				}
			}
			tvAtWho.setText(sb.toString());
		}
	}

	private void createPanCun(Map<String, Object> params) {
		// The isLoading check and the set right after it stop a second tap from posting a
		// duplicate order before the first response arrives.
		if (isLoading) {
			return;
		}
		isLoading = true;
		setProgressBar("");

		//创建盘点单
		SPPCNet.createPanCun(params, null, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
				// If the screen is gone, the callback returns without touching views or the flags.
				if (!isActivityAlive) {
					return;
				}
				SPPCModel001 model = (SPPCModel001) obj;
				// A response without a KCPDB object ends loading and stays on the form. Its GUID
				// is needed for both the message and CKPC003.
				if (model == null || model.getKCPDB() == null) {
					closeProgress();
					isLoading = false;
					return;
				}

				// With staff selected, sendAtWhoMessage takes over navigation and the progress
				// reset. The return prevents CKPC003 from being opened here as well.
				if (arrSelectData != null && arrSelectData.size() > 0) {
					String content = etLeaveWord.getText().toString().trim();
					List<BigInteger> users = new ArrayList<>();
					for (YHB temp : arrSelectData) {
						// Each user GUID is turned into a BigInteger through its string form for
						// the recipient list.
						users.add(new BigInteger(String.valueOf((temp.getGUID()))));
					}
					sendAtWhoMessage(model, content, users);
					return;
				}

				// The CKPC003 title depends on the range: classification joins the five labels
				// with "-" (for example "L-B-C1-C2-C3"), location uses the location name, and
				// warehouse uses the warehouse name.
				if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_classification))) {
					//按分类盘点
					Intent intent = new Intent(CKPC001.this, CKPC003.class);
					intent.putExtra("Type", tvPancunRange.getText().toString().trim());
					intent.putExtra("Title", tvBusinessLine.getText().toString() + "-" + tvBrand.getText().toString() + "-" + tvClassification1.getText().toString() + "-" + tvClassification2.getText().toString() + "-" + tvClassification3.getText().toString());
					intent.putExtra("PCID", model.getKCPDB().getGUID().toString()); //盘点单ID
					intent.putExtra("CKMC", cangku.getCKMC());
					intent.putExtra("SPFW", tvGoodsRange.getText().toString().trim());//商品范围
					startActivity(intent);

				} else if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_storehouse))) {
					//按库位盘点
					Intent intent = new Intent(CKPC001.this, CKPC003.class);
					intent.putExtra("Type", tvPancunRange.getText().toString().trim());
					intent.putExtra("Title", kuwei.getKWMC());
					intent.putExtra("PCID", model.getKCPDB().getGUID().toString()); //盘点单ID
					intent.putExtra("CKMC", cangku.getCKMC());
					intent.putExtra("SPFW", tvGoodsRange.getText().toString().trim());//商品范围
					startActivity(intent);

				} else if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_warehouse))) {
					//按仓库盘点
					Intent intent = new Intent(CKPC001.this, CKPC003.class);
					intent.putExtra("Type", tvPancunRange.getText().toString().trim());
					intent.putExtra("Title", cangku.getCKMC());
					intent.putExtra("PCID", model.getKCPDB().getGUID().toString()); //盘点单ID
					intent.putExtra("CKMC", cangku.getCKMC());
					intent.putExtra("SPFW", tvGoodsRange.getText().toString().trim());//商品范围
					startActivity(intent);
				}
				// Reset only after navigation has started, so the form stays locked until then.
				closeProgress();
				isLoading = false;
			}

			@Override
			public void onFailure(long code, String msg) {
				super.onFailure(code, msg);
				if (!isActivityAlive) {
					return;
				}
				// On failure the form just unlocks and keeps its input, so the user can submit
				// again.
				closeProgress();
				isLoading = false;
			}
		});
	}

	/**
	 * 发送@消息
	 *
	 * @param sppcModel001 盘点模型
	 * @param content      消息内容
	 * @param users        需要@的人员列表
	 */
	private void sendAtWhoMessage(final SPPCModel001 sppcModel001, String content, List<BigInteger> users) {
		// The only caller passes a non-empty list, so this guard does not run on that path.
		if (users == null || users.size() <= 0) {
			return;
		}

		// The message is tied to the new order through its GUID and carries the trimmed leave-word
		// text. The app name, module, business and object-type values are fixed constants.
		AtWhoModel atWhoModel = new AtWhoModel();
		atWhoModel.setAppName("bff");
		atWhoModel.setModuleId(new BigInteger("10004"));
		atWhoModel.setBusinessId(new BigInteger("10100"));
		atWhoModel.setObjectId(sppcModel001.getKCPDB().getGUID());
		atWhoModel.setContent(content);
		atWhoModel.setObjectType("2");
		atWhoModel.setToUsers(users);

		// Success and failure of the message lead to the same CKPC003 launch, because the order
		// already exists and the notice is secondary.
		IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
				if (!isActivityAlive) {
					return;
				}
				// The title rules match those in createPanCun's success path: joined
				// classification labels, the location name or the warehouse name.
				if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_classification))) {
					//按分类盘点
					Intent intent = new Intent(CKPC001.this, CKPC003.class);
					intent.putExtra("Type", tvPancunRange.getText().toString().trim());
					intent.putExtra("Title", tvBusinessLine.getText().toString() + "-" + tvBrand.getText().toString() + "-" + tvClassification1.getText().toString() + "-" + tvClassification2.getText().toString() + "-" + tvClassification3.getText().toString());
					intent.putExtra("PCID", sppcModel001.getKCPDB().getGUID().toString()); //盘点单ID
					intent.putExtra("CKMC", cangku.getCKMC());
					intent.putExtra("SPFW", tvGoodsRange.getText().toString().trim());//商品范围
					startActivity(intent);

				} else if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_storehouse))) {
					//按库位盘点
					Intent intent = new Intent(CKPC001.this, CKPC003.class);
					intent.putExtra("Type", tvPancunRange.getText().toString().trim());
					intent.putExtra("Title", kuwei.getKWMC());
					intent.putExtra("PCID", sppcModel001.getKCPDB().getGUID().toString()); //盘点单ID
					intent.putExtra("CKMC", cangku.getCKMC());
					intent.putExtra("SPFW", tvGoodsRange.getText().toString().trim());//商品范围
					startActivity(intent);

				} else if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_warehouse))) {
					//按仓库盘点
					Intent intent = new Intent(CKPC001.this, CKPC003.class);
					intent.putExtra("Type", tvPancunRange.getText().toString().trim());
					intent.putExtra("Title", cangku.getCKMC());
					intent.putExtra("PCID", sppcModel001.getKCPDB().getGUID().toString()); //盘点单ID
					intent.putExtra("CKMC", cangku.getCKMC());
					intent.putExtra("SPFW", tvGoodsRange.getText().toString().trim());//商品范围
					startActivity(intent);
				}
				// Only here, after navigation, is the form unlocked on the message path.
				closeProgress();
				isLoading = false;
			}

			@Override
			public void onFailure(long code, String msg) {
				// A failed notice still opens the new order, so the user is never stuck on a form
				// whose order was already created.
				super.onFailure(code, msg);
				if (!isActivityAlive) {
					return;
				}
				if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_classification))) {
					//按分类盘点
					Intent intent = new Intent(CKPC001.this, CKPC003.class);
					intent.putExtra("Type", tvPancunRange.getText().toString().trim());
					intent.putExtra("Title", tvBusinessLine.getText().toString() + "-" + tvBrand.getText().toString() + "-" + tvClassification1.getText().toString() + "-" + tvClassification2.getText().toString() + "-" + tvClassification3.getText().toString());
					intent.putExtra("PCID", sppcModel001.getKCPDB().getGUID().toString()); //盘点单ID
					intent.putExtra("CKMC", cangku.getCKMC());
					intent.putExtra("SPFW", tvGoodsRange.getText().toString().trim());//商品范围
					startActivity(intent);

				} else if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_storehouse))) {
					//按库位盘点
					Intent intent = new Intent(CKPC001.this, CKPC003.class);
					intent.putExtra("Type", tvPancunRange.getText().toString().trim());
					intent.putExtra("Title", kuwei.getKWMC());
					intent.putExtra("PCID", sppcModel001.getKCPDB().getGUID().toString()); //盘点单ID
					intent.putExtra("CKMC", cangku.getCKMC());
					intent.putExtra("SPFW", tvGoodsRange.getText().toString().trim());//商品范围
					startActivity(intent);

				} else if (tvPancunRange.getText().toString().trim().equals(getString(R.string.by_warehouse))) {
					//按仓库盘点
					Intent intent = new Intent(CKPC001.this, CKPC003.class);
					intent.putExtra("Type", tvPancunRange.getText().toString().trim());
					intent.putExtra("Title", cangku.getCKMC());
					intent.putExtra("PCID", sppcModel001.getKCPDB().getGUID().toString()); //盘点单ID
					intent.putExtra("CKMC", cangku.getCKMC());
					intent.putExtra("SPFW", tvGoodsRange.getText().toString().trim());//商品范围
					startActivity(intent);
				}
				// Unlocks the form on the failure path too, mirroring success.
				closeProgress();
				isLoading = false;
			}
		});
	}
}
