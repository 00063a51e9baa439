/*
 * Shows a full-width dropdown list in a PopupWindow, with one row per element of the supplied list
 * and each row showing the element's toString(). The constructor keeps the list and the inflater,
 * then init inflates spinner_window, sets up the popup, and attaches an inner adapter that reads
 * the same list reference on every call. Row taps go to the caller's item listener, and taps on
 * the ll_content container go to the caller's click listener. The caller then decides what a
 * selection or an outside tap does, for example dismissing the popup.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;

import java.util.List;

/**
 * 下拉数据选择弹窗
 * @param <T>
 */
public class SpinerWindow<T> extends PopupWindow{

	private LayoutInflater inflater;																			//inflater
	/**
	 * Not copied; the adapter reads this same list object whenever it asks for a count or an item.
	 */
	private List<T> list;																						//数据列表

	/**
	 * 构造方法
	 * @param context --上下文
	 * @param list --展示数据
	 * @param itemListener --选择监听
	 * @param btnListener --弹窗外点击事件监听
	 */
	public SpinerWindow(Context context, List<T> list, NoDoubleItemClickListener itemListener,
						View.OnClickListener btnListener){
		super(context);
		inflater = LayoutInflater.from(context);
		this.list = list;

		// Must run after inflater and list are set, because init inflates the layout and the
		// adapter reads the list.
		init(itemListener, btnListener);
	}

	/**
	 * 初始化
	 */
	private void init(AdapterView.OnItemClickListener itemListener, View.OnClickListener btnListener){
		View view = inflater.inflate(R.layout.spinner_window, null);									 			//加载下拉布局文件
		setContentView(view);																						//设置主体布局
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);											 				//设置popupwindow宽度为充满
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);											 				//设置popupwindow为自适应高度
		setFocusable(true);																							//设置popupwindow获取焦点监听
		setBackgroundDrawable(new ColorDrawable(0x00000000));													 	//设置popupwindow背景为透明
		ListView lv = (ListView) view.findViewById(R.id.listview);									 				//获取popupwindow中ListView控件
		MyAdapter adapter = new MyAdapter();																		//初始化内部类Adapter
		lv.setAdapter(adapter);																						//设置Adapter
		// The NoDoubleItemClickListener passed to the constructor arrives here typed as an
		// AdapterView.OnItemClickListener.
		lv.setOnItemClickListener(itemListener);																	//设置Adapter点击监听
		final LinearLayout ll = (LinearLayout)view.findViewById(R.id.ll_content);									//获取点击布局
		// Makes the container itself report taps, so that taps on it outside the list rows reach
		// btnListener.
		ll.setClickable(true);																						//放开点击限制
		ll.setOnClickListener(btnListener);																			//设置点击监听
	}

	/**
	 * 适配器
	 */
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are inflated only when no recycled view is offered; a recycled view brings its
			// holder back through its tag.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.spinner_item, null);
				holder.tvName = (TextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Each element's toString() is the only text shown, so element types control their own
			// display text.
			holder.tvName.setText(getItem(position).toString());
			return convertView;
		}

	}

	/**
	 * 界面绑定
	 */
	private class ViewHolder{
		private TextView tvName;
	}

}
