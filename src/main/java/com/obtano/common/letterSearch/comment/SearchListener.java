package com.obtano.common.letterSearch.comment;

import android.view.View;

/**
 * Per-item callbacks. T must match the item type of the SearchConfig that holds this listener.
 */
public interface SearchListener<T> {
    /**
     * item排序依据的字段
     * @param info
     * @return
     */
    String sortBy(T info);

    /**
     * 检查唯一性
     * @param info
     * @return
     */
    String checkedUniqueness(T info);

    /**
     * 显示内容
     *
     * @param itemView
     * @param info
     * @param position
     * @param uniqueness
     */
    void setItemView(View itemView, T info, int position, String uniqueness, boolean isMultipleChoice);

    /**
     * 点击监听
     * @param info
     * @param isMultipleChoice
     * @param position
     */
    void onItemClick(T info, boolean isMultipleChoice, int position);
}
