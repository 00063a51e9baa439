/*
 * Binds SortModel rows into a section layout: each row inflates the configured layoutId into
 * item_content and leaves its content and clicks to the SearchListener. A section is the first
 * character of a row's sortLetters, used as an int. Outside search mode, and with first letters
 * enabled, the first row of each section shows a letter header and the last row of a section drops
 * its divider; otherwise every row has a divider and no header. Positions given to the listener
 * are indexes in the config's initList when the item is found there by identity. Row clicks then
 * call onItemClick on the hosting search activity.
 */
package com.obtano.common.letterSearch;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyvirel.base.BaseViewHolder;
import com.cyvirel.base.MBaseAdapter;
import com.obtano.common.R;
import com.obtano.common.letterSearch.comment.SearchConfig;
import com.obtano.common.letterSearch.comment.SearchDataManager;
import com.obtano.common.letterSearch.comment.SearchListener;
import com.obtano.common.letterSearch.comment.SortModel;

import java.util.List;

public class SearchSectionAdapter<T> extends MBaseAdapter<SortModel, SearchSectionAdapter.ViewHolder> implements SectionIndexer {

    private SearchListener listener;
    private boolean fromSearch;
    private String mFilter = "";
    private int layoutId;
    private Context context;
    /**
     * False by default; only the four-argument constructor or setShowFirstLetter turns headers on.
     */
    private boolean isShowFirstLetter;

    public SearchSectionAdapter(List<SortModel> list, Context context, View itemView) {
        super(list, context, R.layout.markcommon_item_search_section);
        this.context = context;
    }



    public SearchSectionAdapter(List<SortModel> list, Context context, View itemView,boolean isShowFirstLetter) {
        super(list, context, R.layout.markcommon_item_search_section);
        this.context = context;
        this.isShowFirstLetter = isShowFirstLetter;
    }

    @Override
    public ViewHolder getHolder(View v, int viewType) {
        ViewHolder viewHolder = new ViewHolder(v);
        // The custom layout is inflated once per holder and becomes child 0 of item_content, which
        // getItemView hands to the listener; setLayoutAndListener must have run first.
        View.inflate(context, layoutId, viewHolder.itemLayout);
        return viewHolder;
    }

    @Override
    public void getItemView(final ViewHolder viewHolder, final SortModel item) {
        // Rows whose model has isShowItem false stay in the list but collapse their container.
        if(item.isShowItem()){
            viewHolder.llContainer.setVisibility(View.VISIBLE);
            if(fromSearch|| !isShowFirstLetter){
                viewHolder.itemLetter.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.VISIBLE);
            }else {
                int section = getSectionForPosition(viewHolder.position);
                // A row heads its section when it is the first index with that letter: for letters
                // A,A,B, rows 0 and 2 get headers, and row 2's divider hides since no row follows.
                if (viewHolder.position == getPositionForSection(section)) {
                    viewHolder.itemLetter.setVisibility(View.VISIBLE);
                    // Only the first character of sortLetters is shown.
                    viewHolder.itemLetter.setText(item.getSortLetters().substring(0, 1));
                    if (IsOnlyOneSectionItem(viewHolder.position, section)) {
                        viewHolder.line.setVisibility(View.GONE);
                    } else {
                        viewHolder.line.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (viewHolder.position == getLastPositionForSection(section)) {
                        viewHolder.itemLetter.setVisibility(View.GONE);
                        viewHolder.line.setVisibility(View.GONE);
                    } else {
                        viewHolder.itemLetter.setVisibility(View.GONE);
                        viewHolder.line.setVisibility(View.VISIBLE);
                    }
                }
            }
            View childAt = viewHolder.itemLayout.getChildAt(0);
            if (listener != null) {
                listener.setItemView(childAt, item.getData(),getRealPosition(viewHolder.position), mFilter, fromSearch);
            }
            // The click listener is reset on every bind so it captures the item now in this
            // holder.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item.getData(), fromSearch,getRealPosition(viewHolder.position));
                    }
                    if(mContext instanceof SearchDetailActivity){
                        ((SearchDetailActivity)mContext).onItemClick();
                    }else if(mContext instanceof SearchActivity){
                        ((SearchActivity)mContext).onItemClick();
                    }

                }
            });
        }else {
            viewHolder.llContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Maps an adapter position to the item's index in the config's initList by reference equality.
     * For initList [x,y,z] and a filtered list showing only z, position 0 gives 2. An item not in
     * initList, or an empty or absent initList, keeps the adapter position.
     */
    private int getRealPosition(int position){
        SearchConfig searchConfig = SearchDataManager.getInstance().getConfig();
        List initList = null;
        if(searchConfig != null){
            initList = searchConfig.getInitList();
        }
        if(initList != null && initList.size() >0){
            T data = (T) list.get(position).getData();
            for(int i =0 ;i< initList.size();i ++){
                T t = (T) initList.get(i);
                if(t == data){
                    return i;
                }
            }
        }
        return position;
    }

    /**
     * Keeps the given list itself, not a copy, and stores key as the filter text passed to
     * setItemView.
     */
    public void updateListView(List<SortModel> list, String key) {
        this.list = list;
        mFilter = key;
        notifyDataSetChanged();
    }

    //下一个item不属于该section时返回true
    private boolean IsOnlyOneSectionItem(int position, int section) {
        int nextPosition = position + 1;

        if (nextPosition < getCount()) {
            char nextSelection = list.get(nextPosition).getSortLetters().charAt(0);
            if (nextSelection != section) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    //返回该section最后一个item的Position
    private int getLastPositionForSection(int section) {
        // Scans i from 1 to count-2 and returns i when row i-1 is in the section and row i+1 is
        // not. Otherwise it returns count-1 once i reaches count-2. For letters A,A,B,B, section A
        // gives 1 and B gives 3. Lists under three rows give count-1.
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (i + 1 < count && i >= 1) {
                char mSection = list.get(i - 1).getSortLetters().charAt(0);
                char mNextSection = list.get(i + 1).getSortLetters().charAt(0);
                if (mSection == section && section != mNextSection) {
                    return i;
                } else if (i == count - 2) {
                    return i + 1;
                }
            }
        }
        return count - 1;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row with that letter, or -1; header placement assumes rows of
        // one letter are contiguous.
        int count = getCount();
        for (int i = 0; i < count; i++) {
            char mSortLetter = list.get(i).getSortLetters().charAt(0);
            if (mSortLetter == section)
                return i;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the letter's char code, e.g. 66 for "B".
        return ((SortModel) getItem(position)).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    static class ViewHolder extends BaseViewHolder {
        TextView itemLetter;
        LinearLayout itemLayout;
        View line;
        LinearLayout llContainer;

        public ViewHolder(View convertView) {
            super(convertView);
            llContainer = (LinearLayout) convertView.findViewById(R.id.ll_container);
            itemLetter = (TextView) convertView.findViewById(R.id.item_letter);
            itemLayout = (LinearLayout) convertView.findViewById(R.id.item_content);
            line = convertView.findViewById(R.id.item_line);
        }
    }

    /**
     * Unlike updateListView, leaves the filter text as it was.
     */
    public void setData(List<SortModel> sourceDateList) {
        this.list = sourceDateList;
        notifyDataSetChanged();
    }

    public void setLayoutAndListener(SearchListener mListener, int layoutId) {
        this.listener = mListener;
        this.layoutId = layoutId;
    }

    public void setShowFirstLetter(boolean showFirstLetter) {
        isShowFirstLetter = showFirstLetter;
    }
}
