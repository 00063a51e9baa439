/*
 * Shows a paged list of TZMXB notice records for one MKYWID, with pull-down refresh and pull-up
 * loading through a PtrFrameLayout. getAPIData requests 15 records per page for the current user
 * and either replaces or extends listItem, which MyAdapter renders as a time-and-text row. The
 * footer text view tv also marks the end of data: once it holds the all-loaded string, load-more
 * is refused until refreshData clears it. Tapping an unread row first reports the read time to the
 * server; then toDetailPage opens the activity chosen by the record's MKYWID.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhcg.BHCG004;
import com.ixrirex.firstgrid.activity.bhck.BHCK002;
import com.ixrirex.firstgrid.activity.bhrk.BHRK002;
import com.ixrirex.firstgrid.activity.cgfh.CGFH002;
import com.ixrirex.firstgrid.activity.ckfh.CKFH002;
import com.ixrirex.firstgrid.activity.ddsh.DDSH002;
import com.ixrirex.firstgrid.activity.hsfh.HSFH002;
import com.ixrirex.firstgrid.activity.jscg.JSCG002;
import com.ixrirex.firstgrid.activity.shhs.SHHS002;
import com.ixrirex.firstgrid.activity.ssdd.SSDD003;
import com.ixrirex.firstgrid.activity.tbsh.TBSH002;
import com.ixrirex.firstgrid.activity.wlfh.WLFH002;
import com.ixrirex.firstgrid.api.TZNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.TZModel004;
import com.ixrirex.firstgrid.model.tablemodel.TZMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GTYW013 extends Fragment implements  Serializable {

	private PtrFrameLayout Largeframe;
	private static final long serialVersionUID = -6470574927973900215L;
	private MyAdapter mAdapter;
	/**
	 * Footer label shown after an empty later page; its text is also the flag that
	 * checkCanDoLoadMore compares.
	 */
	private FGTextView tv;
	private PtrFrameLayout ptrFrame;
	private ListView lv;
	/**
	 * Shared by the network callback, MyAdapter and the click listener. The callback may replace
	 * the list object, and the adapter reads this field afresh on each call.
	 */
	private List<TZMXB> listItem = new ArrayList<TZMXB>();
	/**
	 * Last page requested: load-more increments it before each request, and refresh resets it to
	 * 1.
	 */
	private int page;
	/**
	 * Total reported by the latest response; a value of zero disables load-more.
	 */
	private int totalData;
	private Context mContext;
	private long mkywid;
	/**
	 * mkywid is kept both in the field and in the arguments Bundle, so a fragment recreated by the
	 * system recovers it in onCreate.
	 */
	public static GTYW013 getInstance(long mkywid) {
		GTYW013 gtyw13 = new GTYW013();
		gtyw13.mkywid = mkywid;
		Bundle args = new Bundle();
		args.putLong("mkywid", mkywid);
		gtyw13.setArguments(args);
		return gtyw13;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		if (getArguments() != null) {
			// Keeps the current field value when the key is absent.
			mkywid = getArguments().getLong("mkywid", mkywid);
		}
		page = 1;
		// Loads the first page before any view exists; the callback allows for this by checking
		// mAdapter for null.
		getAPIData(1);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.wlfh001_listview, null);
		lv = (ListView) v.findViewById(R.id.list);
		FGTextView fg1 = new FGTextView(getActivity());
		fg1.setHeight(4);
		// The 4-pixel spacer is a non-selectable header, which shifts item click positions by one.
		lv.addHeaderView(fg1, null, false);
		
		tv = new FGTextView(getActivity());
		tv.setHeight(120);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.parseColor("#808080"));
		tv.setTextSize(16);
		ptrFrame = (PtrFrameLayout) v.findViewById(com.ixrirex.firstgrid_android.R.id.ptrClassicFrameLayout);
		ptrFrame.setPtrHandler(new PtrDefaultHandler2() {

			@Override
			public void onLoadMoreBegin(final PtrFrameLayout frame) {
				
				// Shows progress on the newest entry of Constants.mainChain. After 1800 ms it ends
				// the pull gesture and requests the next page; ++page runs first, so after page 1
				// this asks for page 2.
				Constants.mainChain.get(Constants.mainChain.size()-1).setProgressBar();
				// 模拟进度更新
				frame.postDelayed(new Runnable() {

					@Override
					public void run() {
						ptrFrame.refreshComplete();
						getAPIData(++page);
					}
				}, 1800);
			}

			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				Largeframe = frame;
				refreshData();
			}
			@Override
			public boolean checkCanDoLoadMore(final PtrFrameLayout frame,
											  final View content, final View footer) {
				// Load-more is refused when the server reported no data or when the footer already
				// says everything is loaded; otherwise the library's default check decides.
				if (totalData == 0) {
					return false;
				}
				if (mContext.getResources().getString(R.string.All_load_has_been_completed).equals(tv.getText())) {
					return false;
				}
				return super.checkCanDoLoadMore(frame, content, footer);
			}
		});
		
		mAdapter = new MyAdapter(getActivity());
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new NoDoubleItemClickListener() {
			
			@Override
			public void onNoDoubleItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				//点击条目前先认为该条目已读
				if (position > 0) {
					// position - 1 undoes the header offset; position 0 is the spacer and is
					// skipped by the guard above.
					final TZMXB model = listItem.get(position - 1);
					// A null or 0 YDSJ means unread. The read report sends the recipient and a
					// one-element GUID list. The detail page is opened from onSuccess, and YDSJ is
					// then set to the current time on the cached model, so later taps on that row
					// skip the request.
					if (model.getYDSJ() == null || "0".equals(String.valueOf(model.getYDSJ()))) {
						//调用通讯明细修改把已读时间传回server
						final TZMXB tzmxb = new TZMXB();
						tzmxb.setBTZR(model.getBTZR());
						tzmxb.setParam_GUID(new ArrayList<>(Arrays.asList(listItem.get(position - 1).getGUID().toString())));
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("TZMXB", tzmxb);
						TZNet.tongZhiMingXiXiuGaiWithParams(map, null, new ABSHttpCallback() {
							@Override
							public void onSuccess(Object returnObj) {
								super.onSuccess(returnObj);
								toDetailPage(model, getActivity());
								//更新本地缓存的查询结果
								Long readTime = new Date().getTime();
								model.setYDSJ(readTime);
							}
						});
					} else {
						toDetailPage(model, getActivity());
					}

				}
				
			}
		});
		return v;
	}
	
	/**
	 * Called from the pull-down handler. After the 1800 ms delay it reloads page 1, clears tv's
	 * all-loaded text and removes tv as a footer so load-more works again, and resets page.
	 */
	public void refreshData(){
		Constants.mainChain.get(Constants.mainChain.size()-1).setProgressBar();
		// 模拟进度更新
		ptrFrame.postDelayed(new Runnable() {

			@Override
			public void run() {
				ptrFrame.refreshComplete();
				 getAPIData(1);
				 tv.setText("");
				 lv.removeFooterView(tv);
				 page = 1;
			}
		}, 1800);
	} 
	
	
	public  void getAPIData(final int typePage) {
		//查询通讯记录
		//创建传入通讯记录的传入参数
		TZMXB tzmxb = new TZMXB();
		// Queries this user's records for this module: BTZR comes from preferences and MKYWID from
		// the fragment, and mkywid is also sent as ID in a separate map.
		tzmxb.setBTZR(PreferenceController.getPreferenceYHID());
		//创建通讯记录的搜索参数
		tzmxb.setMKYWID(mkywid);
		//为api请求打包参数
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("TZMXB",tzmxb);
		final Map<String, Object> queryIDMap = new HashMap<>();
		queryIDMap.put("ID",mkywid);
		
		String page = String.valueOf(typePage);
		Map<String ,Object> pageSortMap = new HashMap<String, Object>();
		// Paging values are sent as strings.
		pageSortMap.put("PageSize", "15");
		pageSortMap.put("Page", page);
		pageSortMap.put("SortBy", "default");
		pageSortMap.put("SortOrder", "desc");
		
		
		
		TZNet.moKuaiYeWuXianChaXunWithParams(paramMap,queryIDMap,pageSortMap,true, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object returnObj) {
				super.onSuccess(returnObj);
				TZModel004 model = (TZModel004) returnObj;
				List<TZMXB> rspModels = model.getTZMXB();
			    totalData = model.getTotal();
			    // A missing list is treated as empty.
			    if (rspModels == null) {
					rspModels = new ArrayList<TZMXB>();
				}
			    // An empty page after the first marks the end of data. The footer text set here is
			    // what checkCanDoLoadMore compares, so no further page is requested. An empty
			    // first page takes the else branch instead and empties the list.
			    if (rspModels.isEmpty() && typePage != 1){
			    	tv.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
			    	int gravity = tv.getGravity();
			    	lv.addFooterView(tv, null, false);
			    }else {
			    	// Page 1 discards earlier rows. If the list is empty, the response list itself
			    	// is adopted; otherwise the rows are appended, so after two full pages
			    	// listItem holds 30 rows.
			    	if (typePage == 1) {
			    		listItem = new ArrayList<TZMXB>();
			    	}
			    	if (listItem.isEmpty()) {
						listItem = rspModels;
					}else{
						listItem.addAll(rspModels);
					}
			    }
			    
			    // mAdapter may still be null if the first response arrives before onCreateView.
			    if (mAdapter != null) {
			    	mAdapter.notifyDataSetChanged();
				}
			    // Closes the progress indicator only when the host is a BaseActivity.
			    if (getActivity() instanceof BaseActivity) {
			    	   BaseActivity activity = (BaseActivity) getActivity();
			    	   activity.closeProgress();
				}
			    
			    
			}
			
		});
		
	}
	/**
	 * 跳转业务详情页面
	 * @param tzmxb
	 */
	public static void toDetailPage(TZMXB tzmxb, Context context) {
        // Dispatches on the text form of MKYWID. Each case passes MKYWDXID as a string, or "0"
        // when it is null, under the key its target reads: most use DDID, 10019 uses ddid plus
        // selectState, and 10020 and 10025 use numDDID. 10024 and 10025 both open HSFH002 and are
        // told apart by isFromPag; 10018 and 10195 both open CKFH002. Any other value opens
        // nothing.
        switch (Util.objectTostring(tzmxb.getMKYWID())) {
            case "10001": {
                Intent intent = new Intent(context, BHCG004.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("DDID", ddid);
                context.startActivity(intent);
                break;
            }
            case "10003": {
                Intent intent = new Intent(context, SSDD003.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("DDID", ddid);
                context.startActivity(intent);
                break;
            }
            case "10007": {
                Intent intent = new Intent(context, CGFH002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("DDID", ddid);
                context.startActivity(intent);
                break;
            }
            case "10008": {
                Intent intent = new Intent(context, DDSH002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("DDID", ddid);
                context.startActivity(intent);
                break;
            }
            case "10013": {
                Intent intent = new Intent(context, BHCK002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("DDID", ddid);
                context.startActivity(intent);
                break;
            }
            case "10018": {
                Intent intent = new Intent(context, CKFH002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("DDID", ddid);
                context.startActivity(intent);
                break;
            }
            case "10019": {
                Intent intent = new Intent(context, WLFH002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() == null ? "0" : tzmxb.getMKYWDXID());
                intent.putExtra("ddid", ddid);
                intent.putExtra("selectState", "0");
                context.startActivity(intent);
                break;
            }
            case "10020": {
                Intent intent = new Intent(context, BHRK002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("numDDID", ddid);
                context.startActivity(intent);
                break;
            }
            case "10023": {
                Intent intent = new Intent(context, SHHS002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("DDID", ddid);
                context.startActivity(intent);
                break;
            }
            case "10024": {
                Intent intent = new Intent(context, HSFH002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("DDID", ddid);
                intent.putExtra("isFromPag", "HSFH001");
                context.startActivity(intent);
                break;
            }
            case "10025": {
                Intent intent = new Intent(context, HSFH002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("numDDID", ddid);
                intent.putExtra("isFromPag", "HSZX001");
                context.startActivity(intent);
                break;
            }
            case "10028": {
                Intent intent = new Intent(context, TBSH002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("DDID", ddid);
                context.startActivity(intent);
                break;
            }
            case "10124": {
                Intent intent = new Intent(context, JSCG002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("DDID", ddid);
                intent.putExtra("FWHTID", "");
                context.startActivity(intent);
                break;
            }
            case "10195": {
                Intent intent = new Intent(context, CKFH002.class);
                String ddid = Util.objectTostring(tzmxb.getMKYWDXID() != null ? tzmxb.getMKYWDXID() : "0");
                intent.putExtra("DDID", ddid);
                context.startActivity(intent);
                break;
            }
        }
    }
	
	
	/**
	 * Reads listItem on every call instead of holding its own copy, so reassigning the list in the
	 * callback and then calling notifyDataSetChanged is enough. getItem and getItemId return null
	 * and 0; the click listener reads listItem directly.
	 */
	private class MyAdapter extends BaseAdapter implements Serializable { 
		private LayoutInflater mInflater;
		public MyAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}
		@Override
		public int getCount() {
			return listItem.size();
			
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.hz_at_list_item, null);
				holder = new ViewHolder();
				holder.tvTime = (FGTextView)convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_time);
				holder.tvValue = (FGTextView)convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_content);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			// CJSJ must be non-null here, since toString is called on it; its string form is
			// reformatted to yyyy/MM/dd HH:mm.
			String values = new StringBuilder(listItem.get(position)
					.getCJSJ().toString()).toString();
			String cjsj = Util.dateStringWithFormat(values, "yyyy/MM/dd HH:mm");
			holder.tvTime.setText(cjsj);
			holder.tvValue.setText(listItem.get(position).getTZNR());
			return convertView;
			
		}
	}
	
	
	
	/**
	 * Caches the two text views of a row. MyAdapter sets the fields directly, so binding does not
	 * go through the setters.
	 */
	public final class ViewHolder {
		private FGTextView tvTime;
		private FGTextView tvValue;
		
		public FGTextView getTvTime() {
			return tvTime;
		}
		public void setTvTime(FGTextView tvTime) {
			this.tvTime = tvTime;
		}
		public FGTextView getTvValue() {
			return tvValue;
		}
		public void setTvValue(FGTextView tvValue) {
			this.tvValue = tvValue;
		}

	}
	
}
