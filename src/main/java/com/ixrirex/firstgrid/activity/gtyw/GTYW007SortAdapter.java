/*
 * Adapter for the company list that also acts as a SectionIndexer, where a section is the
 * character code of a row's sort letter rather than an index into getSections. getView shows the
 * letter header only on the first row carrying that letter. GTYW007's side bar calls
 * getPositionForSection to find where to scroll.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

/**
 * 用于物流公司选择的adapter
 *
 */

public class GTYW007SortAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * The adapter keeps the list it is given rather than a copy, so later changes to that list
     * reach the rows.
     */
    private List<GTYW007SortModel> list = null;
    private Context mContext;

    public GTYW007SortAdapter(Context mContext, List<GTYW007SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<GTYW007SortModel> list) {
        // Replaces the list and redraws; the new list must already be sorted for the letter
        // headers to group correctly.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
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
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        GTYW007SortModel mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.gtyw007_listview_item, null);
            viewHolder.tvTitle = (FGTextView) view.findViewById(R.id.tv_wlgsmc);
            viewHolder.tvLetter = (FGTextView) view.findViewById(R.id.catalog);
            viewHolder.rlZiMu = (RelativeLayout) view.findViewById(R.id.rl_section_header);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //根据position获取首字母的Char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置
        if (position == getPositionForSection(section)) {
            // The header shows when this row is the first with its letter, e.g. for sorted letters
            // A, A, B rows 0 and 2 show it and row 1 hides it; each bind scans from the top of the
            // list.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
            viewHolder.rlZiMu.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.rlZiMu.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        return view;

    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the sort letter as its char code, e.g. "B" gives 66, which getPositionForSection
        // then matches.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans in list order and returns the first match, so the result is the start of a group
        // only if the list is sorted.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 means no row has that letter; GTYW007 checks for it before scrolling.
        return -1;
    }

    @Override
    public Object[] getSections() {
        // The array is empty because sections here are char codes, not indices into it.
        return new Object[0];
    }

    /**
     * getView sets these fields directly, and the getters and setters give access to the same
     * fields.
     */
    public final class ViewHolder {
        private FGTextView tvTitle;//物流公司标题
        private FGTextView tvLetter;//字母索引
        private RelativeLayout rlZiMu;

        public FGTextView getTvLetter() {
            return tvLetter;
        }

        public void setTvLetter(FGTextView tvLetter) {
            this.tvLetter = tvLetter;
        }

        public FGTextView getTvTitle() {
            return tvTitle;
        }

        public void setTvTitle(FGTextView tvTitle) {
            this.tvTitle = tvTitle;
        }

        public RelativeLayout getRlZiMu() {
            return rlZiMu;
        }

        public void setRlZiMu(RelativeLayout rlZiMu) {
            this.rlZiMu = rlZiMu;
        }
    }
}
