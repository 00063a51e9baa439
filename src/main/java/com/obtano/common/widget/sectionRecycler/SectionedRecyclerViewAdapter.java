package com.obtano.common.widget.sectionRecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter made of sections. The rows are, in order: an optional list header
 * (hasHeader), then for every section its header, its items and an optional section footer
 * (hasFooterInSection), and last a footer row for the whole list. While there is no section and an
 * empty view is set, the sections are replaced by that one view.
 *
 * H is the list header holder, VH the section header holder, VI the item holder, VF the section
 * footer holder and F the list footer holder. Subclasses supply the counts and create and bind the
 * section headers and items; list header and section footers are only asked for when announced.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        VI extends RecyclerView.ViewHolder, VF extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_HEADER = -1;
    protected static final int TYPE_SECTION_HEADER = -2;
    protected static final int TYPE_ITEM = -3;
    protected static final int TYPE_SECTION_FOOTER = -4;
    protected static final int TYPE_FOOTER = -5;
    protected static final int TYPE_EMPTY = -6;

    private View emptyView;
    private OnItemClickListener onItemClickListener;

    /**
     * Called with the section and the position inside it when an item row is clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(int section, int position);
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract boolean hasHeader();

    protected abstract VH onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract VI onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(VH holder, int section);

    protected abstract void onBindItemViewHolder(VI holder, int section, int position);

    /**
     * Only called when hasHeader() is true; subclasses that announce a header override this.
     */
    protected H onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("hasHeader() is true but no header holder is created");
    }

    protected void onBindHeaderViewHolder(H holder) {
    }

    /**
     * Only called for sections whose hasFooterInSection is true.
     */
    protected VF onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("hasFooterInSection() is true but no section footer holder is created");
    }

    protected void onBindSectionFooterViewHolder(VF holder, int section) {
    }

    /**
     * The list footer is an empty full-width row unless a subclass creates its own.
     */
    @SuppressWarnings("unchecked")
    protected F onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return (F) new FooterHolder(view);
    }

    protected void onBindFooterViewHolder(F holder) {
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private boolean showEmpty() {
        return emptyView != null && getSectionCount() == 0;
    }

    /**
     * Number of rows the sections take, without list header and footer.
     */
    private int getSectionRowCount() {
        if (showEmpty()) {
            return 1;
        }
        int count = 0;
        int sections = getSectionCount();
        for (int i = 0; i < sections; i++) {
            count += 1 + getItemCountForSection(i) + (hasFooterInSection(i) ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return (hasHeader() ? 1 : 0) + getSectionRowCount() + 1;
    }

    /**
     * For a row position counted without the list header, returns {section, index} where index is
     * -1 for the section header, the item index for an item, and the item count for the section
     * footer; null when the position is outside the sections.
     */
    private int[] locate(int sectionPosition) {
        if (sectionPosition < 0 || showEmpty()) {
            return null;
        }
        int sections = getSectionCount();
        int start = 0;
        for (int i = 0; i < sections; i++) {
            int items = getItemCountForSection(i);
            int size = 1 + items + (hasFooterInSection(i) ? 1 : 0);
            if (sectionPosition < start + size) {
                return new int[]{i, sectionPosition - start - 1};
            }
            start += size;
        }
        return null;
    }

    /**
     * position is counted without the list header.
     */
    public boolean isSectionHeaderPosition(int position) {
        int[] place = locate(position);
        return place != null && place[1] == -1;
    }

    /**
     * position is counted without the list header.
     */
    public boolean isSectionFooterPosition(int position) {
        int[] place = locate(position);
        return place != null && place[1] == getItemCountForSection(place[0]);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader()) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            position--;
        }
        if (position >= getSectionRowCount()) {
            return TYPE_FOOTER;
        }
        if (showEmpty()) {
            return TYPE_EMPTY;
        }
        int[] place = locate(position);
        if (place[1] == -1) {
            return TYPE_SECTION_HEADER;
        }
        if (place[1] == getItemCountForSection(place[0])) {
            return TYPE_SECTION_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, viewType);
            case TYPE_SECTION_HEADER:
                return onCreateSectionHeaderViewHolder(parent, viewType);
            case TYPE_SECTION_FOOTER:
                return onCreateSectionFooterViewHolder(parent, viewType);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, viewType);
            case TYPE_EMPTY:
                if (emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new EmptyViewHolder(emptyView);
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder((H) holder);
            return;
        }
        if (type == TYPE_FOOTER) {
            onBindFooterViewHolder((F) holder);
            return;
        }
        if (type == TYPE_EMPTY) {
            return;
        }
        int[] place = locate(hasHeader() ? position - 1 : position);
        final int section = place[0];
        final int index = place[1];
        if (type == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((VH) holder, section);
        } else if (type == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((VF) holder, section);
        } else {
            // Set before binding, so a listener the item binding sets on the row wins.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(section, index);
                    }
                });
            }
            onBindItemViewHolder((VI) holder, section, index);
        }
    }
}
