package com.ixrirex.firstgrid.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter panel shown in a list screen's right drawer: a column of filter rows (a title, then
 * the chosen value or a text field), with reset and confirm buttons at the bottom. Subclasses
 * add their rows to {@link #itemBeanList} in {@link #initUI()}, react to row taps through the
 * adapter's listener and hand the values to their activity on confirm.
 */
public abstract class BaseFilterFragment extends LocalBaseFragment {

    private static final String ARG_SHOW_STATUS_BAR = "showStatusBar";

    protected View vMenuStatusBar;
    protected RecyclerView recyclerView;
    protected TextView btnReset;
    protected TextView btnSure;
    protected LinearLayout layoutMenuBottom;
    protected RelativeLayout rootView;

    protected final List<FilterItemBean> itemBeanList = new ArrayList<>();
    protected FilterAdapter adapter;

    /**
     * Makes the filter fragment of the given class; with showStatusBar the panel starts below a
     * spacer as tall as the status bar (for drawers drawn under it). Null when the class cannot
     * be made.
     */
    public static BaseFilterFragment getInstance(boolean showStatusBar, Class<? extends BaseFilterFragment> clazz) {
        try {
            BaseFilterFragment fragment = clazz.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean(ARG_SHOW_STATUS_BAR, showStatusBar);
            fragment.setArguments(bundle);
            return fragment;
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds the filter rows and the button listeners.
     */
    protected abstract void initUI();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_filter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean showStatusBar = getArguments() == null || getArguments().getBoolean(ARG_SHOW_STATUS_BAR, true);
        if (showStatusBar) {
            ViewGroup.LayoutParams params = vMenuStatusBar.getLayoutParams();
            params.height = DensityUtil.getStatusHeight(view.getContext());
            vMenuStatusBar.setLayoutParams(params);
            vMenuStatusBar.setVisibility(View.VISIBLE);
        } else {
            vMenuStatusBar.setVisibility(View.GONE);
        }
        adapter = new FilterAdapter(itemBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        initUI();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * One filter row: its title, the text shown (or typed, for an edit row), the hint when
     * empty, and the chosen object behind the text.
     */
    public static class FilterItemBean<T> {
        private String title;
        private boolean showTitle;
        private String content;
        private String hint;
        private T dataBean;
        private boolean editItem;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public T getDataBean() {
            return dataBean;
        }

        public void setDataBean(T dataBean) {
            this.dataBean = dataBean;
        }

        public boolean isEditItem() {
            return editItem;
        }

        public void setEditItem(boolean editItem) {
            this.editItem = editItem;
        }
    }

    /**
     * Rows of the panel. A choice row shows its content (or the hint) and reports taps; an edit
     * row is a text field whose text goes straight into the row's content.
     */
    public static class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
        private final List<FilterItemBean> items;
        private OnItemClickListener onItemClickListener;

        FilterAdapter(List<FilterItemBean> items) {
            this.items = items;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_filter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final FilterItemBean item = items.get(position);
            holder.tvTitle.setText(item.getTitle());
            holder.tvTitle.setVisibility(item.isShowTitle() ? View.VISIBLE : View.GONE);
            if (holder.watcher != null) {
                holder.etContent.removeTextChangedListener(holder.watcher);
                holder.watcher = null;
            }
            if (item.isEditItem()) {
                holder.tvContent.setVisibility(View.GONE);
                holder.etContent.setVisibility(View.VISIBLE);
                holder.etContent.setHint(item.getHint());
                holder.etContent.setText(item.getContent());
                holder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setContent(s.toString());
                    }
                };
                holder.etContent.addTextChangedListener(holder.watcher);
                holder.itemView.setOnClickListener(null);
            } else {
                holder.etContent.setVisibility(View.GONE);
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setHint(item.getHint());
                holder.tvContent.setText(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                            onItemClickListener.onItemClick(adapterPosition);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvTitle;
            final TextView tvContent;
            final EditText etContent;
            TextWatcher watcher;

            ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvContent = itemView.findViewById(R.id.tv_content);
                etContent = itemView.findViewById(R.id.et_content);
            }
        }
    }
}
