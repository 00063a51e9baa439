package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel028;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picking screen. Rows come from itemDetailList. otherAdapter is used whenever it is non-null;
 * otherwise shouShuAdapter is used, so exactly one of them should be set once data loads.
 */
public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {
	
	LinearLayout	layoutTitle;
	
	LinearLayout	lyBottom;
	RelativeLayout	lyHandMovement;
	RecyclerView	recyclerView;
	
	FGButton btnChangeToScanCode;
	FGImageView	imgCameraArea;		// 扫码的预览区域及遮罩图片
	FGImageView imgScanline;
	FGEditText	editCode;		// 输入编辑框
	
	BaseNavigationViewNew	navigationView;
	
	private boolean		bolInputModel;
	
	private View layout_ck_anchor;
	private View layout_KWTitle;
	private FGTextView ckTitle;
	private FGTextView kwTitle;
	private LinearLayoutManager layoutManager ;

	private GTYW017Adapter otherAdapter;
	private GTYW017ShouShuAdapter shouShuAdapter;

	private int navigationViewHeight = 0;
	private int lyHandMovementHeight = 0;
	private int lyCameraHeight = 0;

	private BigInteger	FPDID;
	private DDB			ddb;
	private boolean ypt_flag;
	/**
	 * 可选的库位列表
	 */
	private List<BigInteger> choose_kw;
	/**
	 * 排除的库位列表
	 */
	private List<BigInteger> exclude_kw;
	/**
	 * 出库单列表
	 */
	private ArrayList<CRKDB> arrChuKuDanList;
	/**
	 * 出库单汇总明细列表
	 */
	private ArrayList<CRKMXB> arrChuKuDanHuiZongList;
	Map<String, String> mScanSettings = null;
	
	private ArrayList<GTYW017ItemDetail> selectedYPTList = null;
	
	private boolean isCheckedPermission = false;

	private CRKModel028 zcdata = null;


	/**
	 * 定义RecyclerView分页列表中左侧锚点图标控件
	 */
	private Map<String,FGImageView> mapSectionHeaderImage;


	private Handler handlerProgressSacnStautsAnimationmer;
	/**
	 * 定义是否可扫码，true为可以扫码，false为不可以扫码
	 */
	private boolean isCanScanCode;

	private ArrayList<GTYW017ItemDetail> itemDetailList = null;

	/**
	 * 锚点列表
	 */
	private ArrayList<String> anchorList = new ArrayList<>();
	private SparseIntArray sectionSparseIntArray = new SparseIntArray();
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is skipped for back, so the default back handling is not started here.
		// Leaving the screen is left to sendOrderOperateAction.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			sendOrderOperateAction();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * isCheckedPermission is set before validation, so it is true even when invalid extras end the
	 * screen early. The pixel sizes must be computed before initUI, which uses them in its
	 * margins.
	 */
	private void init(){
		isCheckedPermission = true;
		if(!initIntentValues()){
			sendOrderOperateAction();
			return ;
		}

		// Converts 45, 128 and 233 dp to pixels. On a 2.0 density screen that is about 90, 256 and
		// 466 px.
		navigationViewHeight = DensityUtil.dip2px(this,45);
		lyHandMovementHeight = DensityUtil.dip2px(this,128);
		lyCameraHeight = DensityUtil.dip2px(this,233);
		
		initUI();
		
		loadData();
	}
	/**
	 * Returns false only when the DDB extra is present but null, or when FPDID is missing or
	 * blank. A missing DDB extra keeps an empty DDB. Missing list extras leave the two ChuKuDan
	 * lists empty, but choose_kw, exclude_kw and the zcdata lists stay null.
	 */
	private boolean initIntentValues() {
		ddb = new DDB();
		if (getIntent().hasExtra("DDB")) {
			ddb = (DDB) getIntent().getExtras().getSerializable("DDB");
		}
		String strFPDID = null;
		if(getIntent().hasExtra("FPDID")){
			strFPDID = getIntent().getExtras().getString("FPDID");
		}
		if (getIntent().hasExtra("choose_kw")) {
			this.choose_kw = (ArrayList<BigInteger>) getIntent().getExtras().getSerializable("choose_kw");
		}
		if (getIntent().hasExtra("exclude_kw")) {
			this.exclude_kw = (ArrayList<BigInteger>) getIntent().getExtras().getSerializable("exclude_kw");
		}
		if (getIntent().hasExtra("ypt_flag")) {
			this.ypt_flag = getIntent().getExtras().getBoolean("ypt_flag",false);
		}
		arrChuKuDanHuiZongList = new ArrayList<CRKMXB>();
		if (getIntent().hasExtra("ChuKuDanHuiZongList")) {
			arrChuKuDanHuiZongList = (ArrayList<CRKMXB>) getIntent().getExtras().getSerializable("ChuKuDanHuiZongList");
		}
		arrChuKuDanList = new ArrayList<CRKDB>();
		if (getIntent().hasExtra("ChuKuDanList")) {
			arrChuKuDanList = (ArrayList<CRKDB>) getIntent().getExtras().getSerializable("ChuKuDanList");
		}

		ArrayList jHTJDBs = null;
		if (getIntent().hasExtra("JHTJDB")) {
			jHTJDBs = (ArrayList) getIntent().getExtras().getSerializable("JHTJDB");
		}
		ArrayList xTFPMXBs = null;
		if (getIntent().hasExtra("XTFPMXB")) {
			xTFPMXBs = (ArrayList) getIntent().getExtras().getSerializable("XTFPMXB");
		}
		ArrayList commodity_stock = null;
		if(getIntent().hasExtra("commodity_stock")) {
			commodity_stock = (ArrayList) getIntent().getExtras().getSerializable("commodity_stock");
		}
		ArrayList batNumber_stock = null;
		if(getIntent().hasExtra("batNumber_stock")) {
			batNumber_stock = (ArrayList) getIntent().getExtras().getSerializable("batNumber_stock");
		}

		ArrayList model = null;
		if(getIntent().hasExtra("unique_code")) {
			model = (ArrayList) getIntent().getExtras().getSerializable("unique_code");
		}

		// zcdata is built only when JHTJDB has rows. Its other four lists may still be null.
		if(jHTJDBs!=null && jHTJDBs.size()>0){
			zcdata = new CRKModel028();
			zcdata.setJHTJDB(jHTJDBs);
			zcdata.setXTFPMXB(xTFPMXBs);
			zcdata.setCommodity_stock(commodity_stock);//把集合穿过去赋值
			zcdata.setBatNumber_stock(batNumber_stock);
			zcdata.setUnique_code(model);
		}

		if(ddb == null || TextUtils.isEmpty(strFPDID)){
			return false;
		}

		// FPDID is trimmed before parsing. A non-numeric value throws NumberFormatException out of
		// this method.
		FPDID = new BigInteger(strFPDID.trim());

		// selectedYPTList is read only after the required values have passed.
		if(getIntent().hasExtra("selectedYPTList")){
            selectedYPTList = (ArrayList<GTYW017ItemDetail>) getIntent().getExtras().getSerializable("selectedYPTList");
        }
		return true;
	}
	private void initUI(){
		
		// 初始化照相机扫码功能
		initScan();

		// When scan settings exist, the button for switching to scan mode is hidden.
		if (null != mScanSettings) {
			btnChangeToScanCode.setVisibility(View.GONE);
		}
		
		editCode.setImeOptions(EditorInfo.IME_ACTION_DONE);

		mapSectionHeaderImage = new HashMap<String, FGImageView>();
		
		handlerProgressSacnStautsAnimationmer = new Handler();
		if(bolInputModel){
			// In input mode the scan area is moved up by its full height with a negative top
			// margin, which hides it above its parent.
			RelativeLayout.LayoutParams LayoutParamsLyScanCode = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lyHandMovementHeight);
			LayoutParamsLyScanCode.topMargin = -lyHandMovementHeight;
			LayoutParamsLyScanCode.leftMargin = 0;
			LayoutParamsLyScanCode.rightMargin = 0;
			LayoutParamsLyScanCode.bottomMargin = 0;
			this.lyHandMovement.setLayoutParams(LayoutParamsLyScanCode);
			isCanScanCode = true;
			// These two module IDs use otherAdapter for the title. All other modules use
			// shouShuAdapter.
			if("10013".equals(UserInfoManager.getInstance().yWMKID()) || "10193".equals(UserInfoManager.getInstance().yWMKID())){
				if(otherAdapter != null){
					GTYW017Adapter.SelectKWItemTag item = otherAdapter.getSelectKWItem();
					// The title is the warehouse name and the location name of the selected row's
					// first detail, joined by a space.
					String kwmc = itemDetailList.get(item.getPosition()).getDetail().get(0).getJHTJDB().getCKMC()+" "+itemDetailList.get(item.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();
					navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)),kwmc));
				}
			}else{
				if(shouShuAdapter != null){
					GTYW017Adapter.SelectKWItemTag item = shouShuAdapter.getSelectKWItem();
					String kwmc = itemDetailList.get(item.getPosition()).getDetail().get(0).getJHTJDB().getCKMC()+" "+itemDetailList.get(item.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();
					navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)),kwmc));
				}
			}
		}else{
			RelativeLayout.LayoutParams LayoutParamsRecyclerView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// In scan mode the list starts below the navigation bar and the scan area: 45 + 128 =
			// 173 dp from the top.
			LayoutParamsRecyclerView.topMargin = navigationViewHeight + lyHandMovementHeight;
			LayoutParamsRecyclerView.leftMargin = 0;
			LayoutParamsRecyclerView.rightMargin = 0;
			LayoutParamsRecyclerView.bottomMargin = 0;
			this.lyBottom.setLayoutParams(LayoutParamsRecyclerView);

			RelativeLayout.LayoutParams LayoutParamsLyScanCode = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lyHandMovementHeight);
			LayoutParamsLyScanCode.topMargin = navigationViewHeight;
			LayoutParamsLyScanCode.leftMargin = 0;
			LayoutParamsLyScanCode.rightMargin = 0;
			LayoutParamsLyScanCode.bottomMargin = 0;
			this.lyHandMovement.setLayoutParams(LayoutParamsLyScanCode);
			isCanScanCode = false;
			// With no scan settings, the manual-entry title is shown whatever the module.
			if (null == mScanSettings) {
				navigationView.setStrTitle(Util.objectTostring(getString(R.string.shoudongrulujianhuo)));
			}else{
				if("10013".equals(UserInfoManager.getInstance().yWMKID())){
					navigationView.setStrTitle(Util.objectTostring(getString(R.string.titlebeihuochuku)));
				}else if ("10193".equals(UserInfoManager.getInstance().yWMKID())) {
					navigationView.setStrTitle(Util.objectTostring(getString(R.string.FlittingStockOut)));
				}else{
					navigationView.setStrTitle(Util.objectTostring(getString(R.string.titleshoushupeihuo)));
				}
			}
		}
		
		// 扫码线条往返移动的动画
		RelativeLayout.LayoutParams LayoutParamsImgCameraArea = (RelativeLayout.LayoutParams) imgCameraArea.getLayoutParams();
		RelativeLayout.LayoutParams LayoutParamsImgScanline = (RelativeLayout.LayoutParams) imgScanline.getLayoutParams();
		// The line travels from the top of the camera area down by the area height minus the line
		// height, so it stops flush with the bottom edge. REVERSE with INFINITE repeats makes it
		// sweep back and forth, 1.5 s each way.
		TranslateAnimation translateAnimation = new TranslateAnimation( 
	               0,0, 
	               0, LayoutParamsImgCameraArea.height-LayoutParamsImgScanline.height); 
		translateAnimation.setDuration(1500);
		translateAnimation.setRepeatCount(Animation.INFINITE);
		translateAnimation.setRepeatMode(Animation.REVERSE);
		imgScanline.startAnimation(translateAnimation); 
		
		
		layout_ck_anchor = (View)layoutTitle.findViewById(R.id.layout_ck_anchor);
		ckTitle = (FGTextView)layoutTitle.findViewById(R.id.tv_CKTitle);
		layout_KWTitle = (View)layoutTitle.findViewById(R.id.layout_KWTitle);
		kwTitle = (FGTextView)layoutTitle.findViewById(R.id.tv_KWTitle);
		layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int position = layoutManager.findFirstVisibleItemPosition();
				// The first row is scrolling away, so the header shows row 0's CKMC and KWMC and
				// is tagged 0. The layout_KWTitle click reads this tag as the position to select.
				if( position == 0 && dy> 0){
					layoutTitle.setVisibility(View.VISIBLE);
					int start,end;
					// 计算选中库位连续所占的列表范围 [start, end)
					if(otherAdapter!=null){
						start = otherAdapter.getSelectKWItem().getPosition();
						// The selected location's range runs up to the start of the next section,
						// or to the list end in the last section. It is then cut at the first row
						// whose KWID differs. Example: selection at 3, next section at 8, rows 3
						// to 5 share the KWID, row 6 differs, so the range is [3, 6).
						if (otherAdapter.getSelectKWItem().getSection() + 1 < sectionSparseIntArray.size()) {
							end = otherAdapter.getItemPosition(otherAdapter.getSelectKWItem().getSection()+1);
						}else{
							end = itemDetailList.size();
						}

						for(int i = start;i<end;i++){
							if(!itemDetailList.get(i).getKWID().equals(otherAdapter.getSelectKWItem().getKWID())){
								end = i; break;
							}
						}
					}else{
						start = shouShuAdapter.getSelectKWItem().getPosition();
						if (shouShuAdapter.getSelectKWItem().getSection() + 1 < sectionSparseIntArray.size()) {
							end = shouShuAdapter.getItemPosition(shouShuAdapter.getSelectKWItem().getSection()+1);
						}else{
							end = itemDetailList.size();
						}

						for(int i = start;i<end;i++){
							if(!itemDetailList.get(i).getKWID().equals(shouShuAdapter.getSelectKWItem().getKWID())){
								end = i; break;
							}
						}
					}
					// The header is highlighted only while the first visible row lies in the
					// selected location's range.
					if(position>=start && position<end){
						layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
					}else{
						layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenzi4));
					}

					ckTitle.setText(Util.objectTostring(itemDetailList.get(position).getDetail().get(0).getJHTJDB().getCKMC()));
					kwTitle.setText(Util.objectTostring(itemDetailList.get(position).getDetail().get(0).getJHTJDB().getKWMC()));
					layout_KWTitle.setVisibility(View.VISIBLE);
					layoutTitle.setTag(0);
				}else if(position == 0 && !recyclerView.canScrollVertically(-1)){
					layoutTitle.setVisibility(View.GONE);
				}else if(position > 0 ){
					int start,end;
					// 计算选中库位连续所占的列表范围 [start, end)
					if(otherAdapter!=null){
						start = otherAdapter.getSelectKWItem().getPosition();
						if (otherAdapter.getSelectKWItem().getSection() + 1 < sectionSparseIntArray.size()) {
							end = otherAdapter.getItemPosition(otherAdapter.getSelectKWItem().getSection()+1);
						}else{
							end = itemDetailList.size();
						}

						for(int i = start;i<end;i++){
							if(!itemDetailList.get(i).getKWID().equals(otherAdapter.getSelectKWItem().getKWID())){
								end = i; break;
							}
						}
					}else{
						start = shouShuAdapter.getSelectKWItem().getPosition();
						if (shouShuAdapter.getSelectKWItem().getSection() + 1 < sectionSparseIntArray.size()) {
							end = shouShuAdapter.getItemPosition(shouShuAdapter.getSelectKWItem().getSection()+1);
						}else{
							end = itemDetailList.size();
						}

						for(int i = start;i<end;i++){
							if(!itemDetailList.get(i).getKWID().equals(shouShuAdapter.getSelectKWItem().getKWID())){
								end = i; break;
							}
						}
					}
					if(position>=start && position<end){
						layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
					}else{
						layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenzi4));
					}

					ckTitle.setText(Util.objectTostring(itemDetailList.get(position).getDetail().get(0).getJHTJDB().getCKMC()));
					kwTitle.setText(Util.objectTostring(itemDetailList.get(position).getDetail().get(0).getJHTJDB().getKWMC()));
					layout_KWTitle.setVisibility(View.VISIBLE);
					// The tag always tracks the first visible row. Tapping the header selects that
					// row.
					layoutTitle.setTag(position);
				}
			}
		});

		// Open swipe rows are closed before the side menu opens with anchorList. The result comes
		// back under request code 1.
		layout_ck_anchor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(otherAdapter!=null) {
					otherAdapter.closeAllSwipeLayout();
				}

				Intent intent = new Intent();
				intent.setClass(GTYW017.this, SideMenu.class);
				intent.putExtra("isFromPag", "HSFH003");
				Bundle bundle = new Bundle();
				bundle.putSerializable("values", anchorList);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.sidemenuin,R.anim.sidemenuout);
			}
		});
		layout_KWTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(otherAdapter!=null){
					otherAdapter.closeAllSwipeLayout();
					GTYW017Adapter.SelectKWItemTag item = otherAdapter.getSelectKWItem();
					// The Integer tag is unboxed to an int before comparing. Nothing changes when
					// the header row is already the selected one.
					if((Integer)layoutTitle.getTag() != item.getPosition()){
						int  oldPos = item.getPosition();
						int newPos = (Integer)layoutTitle.getTag();

						GTYW017Adapter.SelectKWItemTag selectKWItemTag = new GTYW017Adapter.SelectKWItemTag();
						selectKWItemTag.setPosition(newPos);
						selectKWItemTag.setSection(otherAdapter.getItemSection(selectKWItemTag.getPosition()));
						selectKWItemTag.setSectionPosition(otherAdapter.getItemSectionPosition(selectKWItemTag.getPosition()));
						selectKWItemTag.setCKID(itemDetailList.get(selectKWItemTag.getPosition()).getCKID());
						selectKWItemTag.setKWID(itemDetailList.get(selectKWItemTag.getPosition()).getKWID());
						otherAdapter.setSelectKWItem(selectKWItemTag);

						// Only the old and the new selected rows are rebound, so the highlight
						// moves without refreshing the whole list.
						otherAdapter.notifyItemChanged(oldPos);
						otherAdapter.notifyItemChanged(selectKWItemTag.getPosition());
					}
					layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
				}else{
					GTYW017Adapter.SelectKWItemTag item = shouShuAdapter.getSelectKWItem();
					if((Integer)layoutTitle.getTag() != item.getPosition()){
						int  oldPos = item.getPosition();
						int newPos = (Integer)layoutTitle.getTag();

						GTYW017Adapter.SelectKWItemTag selectKWItemTag = new GTYW017Adapter.SelectKWItemTag();
						selectKWItemTag.setPosition(newPos);
						selectKWItemTag.setSection(shouShuAdapter.getItemSection(selectKWItemTag.getPosition()));
						selectKWItemTag.setSectionPosition(shouShuAdapter.getItemSectionPosition(selectKWItemTag.getPosition()));
						selectKWItemTag.setCKID(itemDetailList.get(selectKWItemTag.getPosition()).getCKID());
						selectKWItemTag.setKWID(itemDetailList.get(selectKWItemTag.getPosition()).getKWID());
						shouShuAdapter.setSelectKWItem(selectKWItemTag);

						shouShuAdapter.notifyItemChanged(oldPos);
						shouShuAdapter.notifyItemChanged(selectKWItemTag.getPosition());
					}
					layout_KWTitle.setBackgroundColor(ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
				}
			}
		});
		
		// Listeners are attached last, after every view they touch has been resolved.
		setClickListener();
	}
}
