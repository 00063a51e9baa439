/*
 * Binds SortModel rows into a section layout, inflating the configured layoutId into item_content
 * and delegating row content and clicks to the SearchListener. Headers depend only on fromSearch.
 * Outside search mode, the first row of each section, keyed by the first character of sortLetters,
 * shows the whole sortLetters string, and the last row of a section drops its divider. There is no
 * per-row visibility flag, so every row is shown. Listener positions are mapped to indexes in the
 * config's initList by identity, and clicks end in the hosting activity's onItemClick.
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

public class SearchSectionAdapterDuoke<T> extends MBaseAdapter<SortModel, SearchSectionAdapterDuoke.ViewHolder> implements SectionIndexer {

    private SearchListener listener;
    private boolean fromSearch;
    private String mFilter = "";
    private int layoutId;
    private Context context;

    public SearchSectionAdapterDuoke(List<SortModel> list, Context context, View itemView) {
        super(list, context, R.layout.markcommon_item_search_section);
        this.context = context;
    }


    @Override
    public ViewHolder getHolder(View v, int viewType) {
        ViewHolder viewHolder = new ViewHolder(v);
        // setLayoutAndListener must run before rows are created, since the custom layout is
        // inflated here once per holder as child 0 of item_content.
        View.inflate(context, layoutId, viewHolder.itemLayout);
        return viewHolder;
    }

    @Override
    public void getItemView(final ViewHolder viewHolder, final SortModel item) {
        if(fromSearch){
            viewHolder.itemLetter.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.VISIBLE);
        }else{
            int section = getSectionForPosition(viewHolder.position);
            // The first row of its section gets the header: for letters A,A,B, rows 0 and 2 do,
            // and row 1, the last A, hides its divider.
            if(viewHolder.position == getPositionForSection(section)){
                viewHolder.itemLetter.setVisibility(View.VISIBLE);
                // The full sortLetters string is shown, not just its first character.
                viewHolder.itemLetter.setText(item.getSortLetters());
                if (IsOnlyOneSectionItem(viewHolder.position, section)) {
                    viewHolder.line.setVisibility(View.GONE);
                } else {
                    viewHolder.line.setVisibility(View.VISIBLE);
                }
            }else {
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
        // Reset on each bind so the click uses the item now in this holder.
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
    }

    /**
     * Returns the item's index in the config's initList by reference equality, or the adapter
     * position when the item is absent there or initList is empty or null; e.g. initList [x,y,z]
     * with z shown at row 0 gives 2.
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
     * Keeps the given list itself and the key passed on to setItemView.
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
        // Returns i when row i-1 is in the section and row i+1 is not, or count-1 once i reaches
        // count-2. Lists under three rows give count-1.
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
        // The section is the first letter's char code, e.g. 65 for "A".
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

        public ViewHolder(View convertView) {
            super(convertView);
            itemLetter = (TextView) convertView.findViewById(R.id.item_letter);
            itemLayout = (LinearLayout) convertView.findViewById(R.id.item_content);
            line = convertView.findViewById(R.id.item_line);
        }
    }

    /**
     * Leaves the filter text unchanged, unlike updateListView.
     */
    public void setData(List<SortModel> sourceDateList) {
        this.list = sourceDateList;
        notifyDataSetChanged();
    }

    public void setLayoutAndListener(SearchListener mListener, int layoutId) {
        this.listener = mListener;
        this.layoutId = layoutId;
    }

}
