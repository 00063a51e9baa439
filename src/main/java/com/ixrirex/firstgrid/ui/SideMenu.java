/*
 * Shows a slide-in menu whose content depends on the "isFromPag" extra in the launching intent,
 * and hands the user's choice back through setResult before finishing. The HSFH003 mode and the
 * default mode fill the flat list from a serialized list extra, and a row tap returns its
 * position. The KSHBB001 and SSBTBB001 modes hide that list and show a two-level expandable menu
 * instead. Its group labels come from BOOKS or BOOKSSBTBB and its child labels from the
 * "values_array" extra. A child labelled with the chooseSearch string opens a search screen for
 * result, and onActivityResult maps that answer back to a group and child pair. Every exit goes
 * through the overridden finish, so the slide-out animation plays on each path.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.SildMenuAdapterForHSFH003;
import com.ixrirex.firstgrid.activity.kshbb.IndicatorExpandableListAdapter;
import com.ixrirex.firstgrid.activity.kshbb.XSBB001;
import com.ixrirex.firstgrid.activity.ssbtbb.BTBB001;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SideMenu extends BaseActivity {

	/**
	 * Kept as a Context so the handlers in the anonymous listeners can reach resources and start
	 * activities through it.
	 */
	private Context context = this;
	private FGTextView tvLeft;		//返回
	private FGButton btnClose;		//关闭
	private FGTextView tvTitle;		//标题
	private ListView lvContent;		//内容条目
	private ArrayList<KWSPB> arrKWSPB;
	private ArrayList<JHTJDB> jhtjdbArrayList;
	/**
	 * Intent extra key for the serialized list that fills the flat list in the HSFH003 and default
	 * modes.
	 */
	private static final String VALUES = "values" ;
	private ArrayList<String> arrCK;
	/**
	 * Group labels for the KSHBB001 menu; the group click handler relies on this order, with index
	 * 0 returning a result directly and index 8 opening the report detail screen.
	 */
	private String[] BOOKS = new String[9];
	/**
	 * Group labels for the SSBTBB001 menu; index 0 returns a result directly and index 7, the last
	 * entry, opens the report detail screen.
	 */
	private String[] BOOKSSBTBB = new String[8];
	private ExpandableListView expandableListView;
	private IndicatorExpandableListAdapter indicatorExpandableListAdapter;
	/**
	 * Child labels per group, read from the "values_array" extra and indexed as
	 * [groupPosition][childPosition].
	 */
	private String[][] childData;
	/**
	 * The group indicator label that is currently highlighted, so the next group tap can turn it
	 * back to gray.
	 */
	private TextView textView;
	
	private AnimationSet rotate90;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sidemenu);
		// The label arrays must be filled before initLoad builds the expandable adapter from them.
		initBooks();
		getViewById();
		// Listeners are bound before initLoad, and only the mode-specific expandable listeners are
		// set later.
		setOnClickListener();
		initLoad();
	}
	
	/**
	 * 加载数据
	 */
	private void initBooks(){
		BOOKS[0] = context.getResources().getString(R.string.saleTotalCondition);
		BOOKS[1] = context.getResources().getString(R.string.SaleRankDeparment);
		BOOKS[2] = context.getResources().getString(R.string.BrnadSaleRank);
		BOOKS[3] = context.getResources().getString(R.string.SaleTypeRank);
		BOOKS[4] = context.getResources().getString(R.string.BusinessLineSaleRank);
		BOOKS[5] = context.getResources().getString(R.string.SaleRank);
		BOOKS[6] = context.getResources().getString(R.string.ProductTypeSaleRank);
		BOOKS[7] = context.getResources().getString(R.string.DealerSaleRank);
		BOOKS[8] = context.getResources().getString(R.string.ReportDetail);
		
		BOOKSSBTBB[0] = context.getResources().getString(R.string.saleTotalCondition);
		BOOKSSBTBB[1] = context.getResources().getString(R.string.areaSalePandectBilling);
		BOOKSSBTBB[2] = context.getResources().getString(R.string.brandsSaleBilling);
		BOOKSSBTBB[3] = context.getResources().getString(R.string.businessLineSaleBilling);
		BOOKSSBTBB[4] = context.getResources().getString(R.string.productTypeSaleBilling);
		BOOKSSBTBB[5] = context.getResources().getString(R.string.hospitalSaleBilling);
		BOOKSSBTBB[6] = context.getResources().getString(R.string.saleManAchievementBilling);
		BOOKSSBTBB[7] = context.getResources().getString(R.string.ReportDetail);
	}
	
	private void getViewById() {
		tvTitle = (FGTextView) findViewById(R.id.tv_title);
		tvLeft = (FGTextView) findViewById(R.id.tv_left);
		btnClose = (FGButton) findViewById(R.id.btn_close);
		lvContent = (ListView) findViewById(R.id.lv_content);
		expandableListView = (ExpandableListView) findViewById(R.id.expandable_listview);
	}

	private void setOnClickListener() {
		View.OnClickListener listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		tvLeft.setOnClickListener(listener);
		btnClose.setOnClickListener(listener);
		// A row tap returns only its position under "result" and closes the menu.
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("result", position);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void initLoad() {
		// With no "isFromPag" extra this stays empty, which selects the default branch below.
		String isFromPag="";
		if(getIntent().hasExtra("isFromPag")){
			isFromPag=getIntent().getStringExtra("isFromPag");
		}
		if("HSFH003".equals(isFromPag)){
			if(getIntent().hasExtra(VALUES)){
				// If the "values" extra is absent, arrCK keeps its current value and is passed to
				// the adapter as it is.
				arrCK = (ArrayList<String>) getIntent().getExtras().getSerializable(VALUES);
			}
			SildMenuAdapterForHSFH003 adapter = new SildMenuAdapterForHSFH003(arrCK, context);
			lvContent.setAdapter(adapter);
		}
		else if("KSHBB001".equals(isFromPag)){
			dealKshbb();
		}
		else if("SSBTBB001".equals(isFromPag)){
			dealSSBTBB();
		}
		else{
			// "values" takes priority over "value_new"; with neither extra present no adapter is
			// set and the list stays empty.
			if (getIntent().hasExtra(VALUES)) {
				arrKWSPB = (ArrayList<KWSPB>) getIntent().getExtras().getSerializable(VALUES);
				SideMenuAdapter adapter = new SideMenuAdapter(arrKWSPB,
						context);
				lvContent.setAdapter(adapter);
			}else if(getIntent().hasExtra("value_new")){
				jhtjdbArrayList = (ArrayList<JHTJDB>) getIntent().getExtras().getSerializable("value_new");
				NewSideMenuAdapter adapter = new NewSideMenuAdapter(jhtjdbArrayList, context);
				lvContent.setAdapter(adapter);
			}
		}
	}

	private void dealKshbb() {
		// The close button and the flat list are hidden so that only the title and the expandable
		// menu show.
		btnClose.setVisibility(View.GONE);
		lvContent.setVisibility(View.GONE);
		findViewById(R.id.view_line).setVisibility(View.GONE);
		tvTitle.setText(context.getResources().getString(R.string.menu));
		tvTitle.setVisibility(View.VISIBLE);
		expandableListView.setVisibility(View.VISIBLE);
		childData = (String[][]) getIntent().getExtras().getSerializable("values_array");
		indicatorExpandableListAdapter = new IndicatorExpandableListAdapter(BOOKS, childData, context);
		expandableListView.setAdapter(indicatorExpandableListAdapter);
		// A null group indicator removes the built-in arrow; the adapter's label_group_indicator
		// view is recolored instead.
		expandableListView.setGroupIndicator(null);

		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Reads the expansion state before the default expand or collapse runs, so the
				// adapter gets the state as it was before the tap.
				boolean groupExpanded = parent.isGroupExpanded(groupPosition); 
				indicatorExpandableListAdapter.setIndicatorState(groupPosition,groupExpanded);
				if(textView != null){
					textView.setTextColor(getResources().getColor(R.color.gray));
				}
		        TextView arrow = (TextView) v.findViewById(R.id.label_group_indicator);
		        arrow.setTextColor(getResources().getColor(R.color.second));
		        textView = arrow;
	            // Group 0 has no children to open, so tapping it returns the saleTotalCondition
	            // label with group 0 and closes the menu.
	            if (groupPosition == 0) {
					Intent intent = new Intent();
					String name = context.getResources().getString(R.string.saleTotalCondition);
					intent.putExtra("groupPosition", groupPosition);
					intent.putExtra("name", name);
					setResult(RESULT_OK, intent);
					finish();
					return true;
		        }else if (groupPosition == 8) {
		        	// Group 8 opens the report detail screen and forwards the filter extras this
		        	// menu was started with, including the BMID and department_id lists.
		        	Intent reportIntent = new Intent(SideMenu.this,XSBB001.class);
		        	reportIntent.putExtra("startTime",getIntent().getStringExtra("startTime"));
		        	reportIntent.putExtra("endTime",getIntent().getStringExtra("endTime"));
		        	reportIntent.putExtra("PPID",getIntent().getStringExtra("PPID"));
		        	reportIntent.putExtra("YWXMC",getIntent().getStringExtra("YWXMC"));
		        	reportIntent.putExtra("DDLX",getIntent().getStringExtra("DDLX"));
		        	reportIntent.putExtra("YHID",getIntent().getStringExtra("YHID"));
		        	reportIntent.putExtra("YWXID",getIntent().getStringExtra("YWXID"));
		        	Bundle bundle=new Bundle();
                	bundle.putSerializable("BMID", (Serializable) (List) getIntent().getExtras().getSerializable("BMID"));
                	bundle.putSerializable("department_id", (Serializable) (List) getIntent().getExtras().getSerializable("department_id"));
					reportIntent.putExtras(bundle);
					startActivity(reportIntent);
					finish();
					return true;
	            }
				// Returning false lets the ExpandableListView expand or collapse the group as
				// usual.
				return false;
			}
		});
		
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				String name = indicatorExpandableListAdapter.getChildData()[groupPosition][childPosition];
				// A chooseSearch child does not return a result here; it opens ZBBHCK002 with the
				// group's child labels, and the reply arrives in onActivityResult with request
				// code 1.
				if(name.equals(context.getResources().getString(R.string.chooseSearch))){
					Intent intent = new Intent();
					intent.setClass(context, ZBBHCK002.class);
					intent.putExtra("tag", "KSHBB001_strArr");
					intent.putExtra("strArr", childData[groupPosition]);
					intent.putExtra("groupPosition", groupPosition);
					((Activity)context).startActivityForResult(intent, 1);
					
				}else{
					Intent intent = new Intent();
					intent.putExtra("groupPosition", groupPosition);
					intent.putExtra("childPosition", childPosition);
					intent.putExtra("name", name);
					setResult(RESULT_OK, intent);
					finish();
				}
				// Every child tap is reported as handled, whichever branch runs.
				return true;
			}
		});
		
	}
	private void dealSSBTBB() {
		btnClose.setVisibility(View.GONE);
		lvContent.setVisibility(View.GONE);
		tvTitle.setText(context.getResources().getString(R.string.menu));
		tvTitle.setVisibility(View.VISIBLE);
		expandableListView.setVisibility(View.VISIBLE);
		// Mirrors dealKshbb, except that the view_line separator stays visible, the labels come
		// from BOOKSSBTBB, and the report group is 7.
		childData = (String[][]) getIntent().getExtras().getSerializable("values_array");
		indicatorExpandableListAdapter = new IndicatorExpandableListAdapter(BOOKSSBTBB, childData, context);
		expandableListView.setAdapter(indicatorExpandableListAdapter);
		expandableListView.setGroupIndicator(null);

		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				boolean groupExpanded = parent.isGroupExpanded(groupPosition);
				indicatorExpandableListAdapter.setIndicatorState(groupPosition,groupExpanded);
				if(textView != null){
					textView.setTextColor(getResources().getColor(R.color.gray));
				}
		        TextView arrow = (TextView) v.findViewById(R.id.label_group_indicator);
		        arrow.setTextColor(getResources().getColor(R.color.second));
		        textView = arrow;
	            if (groupPosition == 0) {
					Intent intent = new Intent();
					String name = context.getResources().getString(R.string.saleTotalCondition);
					intent.putExtra("groupPosition", groupPosition);
					intent.putExtra("name", name);
					setResult(RESULT_OK, intent);
					finish();
					return true;
		        }else if (groupPosition == 7) {
                    // Group 7 opens the BTBB001 report screen and forwards this mode's filter
                    // extras; unlike the KSHBB001 path, no list bundle is added.
                    Intent reportIntent = new Intent(SideMenu.this, BTBB001.class);
                    reportIntent.putExtra("startTime",getIntent().getStringExtra("startTime"));
                    reportIntent.putExtra("endTime",getIntent().getStringExtra("endTime"));
                    reportIntent.putExtra("PPID",getIntent().getStringExtra("PPID"));
                    reportIntent.putExtra("YWXMC",getIntent().getStringExtra("YWXMC"));
					reportIntent.putExtra("YWXID", getIntent().getStringExtra("YWXID"));
					reportIntent.putExtra("SSLXID", getIntent().getStringExtra("SSLXID"));
					reportIntent.putExtra("QYID", getIntent().getStringExtra("QYID"));
					reportIntent.putExtra("YYID", getIntent().getStringExtra("YYID"));
					reportIntent.putExtra("XSRYID", getIntent().getStringExtra("XSRYID"));
                    startActivity(reportIntent);
                    finish();
					return true;
	            }
				return false;
			}
		});

		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				String name = indicatorExpandableListAdapter.getChildData()[groupPosition][childPosition];
				if(name.equals(context.getResources().getString(R.string.chooseSearch))){
					Intent intent = new Intent();
					intent.setClass(context, ZBBHCK002.class);
					// The same tag as the KSHBB001 path is sent, so onActivityResult handles
					// replies from both modes the same way.
					intent.putExtra("tag", "KSHBB001_strArr");
					intent.putExtra("strArr", childData[groupPosition]);
					intent.putExtra("groupPosition", groupPosition);
					((Activity)context).startActivityForResult(intent, 1);

				}else{
					Intent intent = new Intent();
					// The reported group index is one less than the tapped group; for example,
					// child 2 of group 3 is returned as groupPosition 2 and childPosition 2.
					intent.putExtra("groupPosition", groupPosition-1);
					intent.putExtra("childPosition", childPosition);
					intent.putExtra("name", name);
					setResult(RESULT_OK, intent);
					finish();
				}
				return true;
			}
		});

	}
	@Override
	public void finish() {
		super.finish();
		// Applied after super.finish so that every close, whether by button, result or report
		// launch, slides the menu out.
		overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only replies to the chooseSearch request (code 1) that were confirmed with RESULT_OK are
		// handled.
		if(requestCode==1&&resultCode==RESULT_OK){
			String tag = data.getStringExtra("tag");
			if(tag.equals("KSHBB001_strArr")){
				String name = data.getStringExtra("name");
				// The group index comes back as a string under "id" and is parsed here; it is used
				// without any offset in both menu modes.
				int groupPosition = Integer.parseInt(data.getStringExtra("id"));
				int childPosition = 0;
				// Finds the chosen label's index among the group's children; if no label matches,
				// childPosition stays 0.
				for(int i=0;i<childData[groupPosition].length;i++){
					if(name.equals(childData[groupPosition][i])){
						childPosition = i;
						break;
					}
				}
				Intent intent = new Intent();
				intent.putExtra("groupPosition", groupPosition);
				intent.putExtra("childPosition", childPosition);
				intent.putExtra("name", name);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

}
