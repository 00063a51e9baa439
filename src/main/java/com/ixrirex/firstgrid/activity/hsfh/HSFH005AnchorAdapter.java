/*
 * Shows a list of Anchor items as one-line text rows in a RecyclerView and reports taps to an
 * optional listener. The constructor keeps the caller's list and an inflater. Each row is inflated
 * from item_anchor, and its ViewHolder binds tvAnchor through ButterKnife. onBindViewHolder then
 * fills in the text and attaches a click handler for that position.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class HSFH005AnchorAdapter extends RecyclerView.Adapter<HSFH005AnchorAdapter.ViewHolder> {
	private Context                 context;
	private LayoutInflater          layoutInflater;
	private List<Anchor>            objects;
	private OnItemClickListener     onItemClickListener = null;

	public HSFH005AnchorAdapter(Context context, List<Anchor> objects) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.objects = objects;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be built before any data arrives.
		return objects == null ? 0 : objects.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = layoutInflater.inflate(R.layout.item_anchor, parent, false);
		return new ViewHolder(view);
	}

	@Override public void onBindViewHolder(ViewHolder holder, final int position) {

		final Anchor itemObject = objects.get(position);

		holder.tvAnchor.setText(itemObject.getAnchor());

		Log.e(">>>>" + position, itemObject.getAnchor());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read when the click happens, so a listener set after binding
				// still receives taps; with none set, taps are ignored.
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(position, itemObject);
				}
			}
		});
	}


	public interface OnItemClickListener {
		void onItemClick(int position, Anchor itemObject);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_anchor) FGTextView tvAnchor;


		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
