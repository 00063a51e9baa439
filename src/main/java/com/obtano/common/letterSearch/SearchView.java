/*
 * Callbacks for a view receiving pages of search data and a last-page signal.
 */
package com.obtano.common.letterSearch;

import com.cyvirel.base.BaseView;

import java.util.List;

public interface SearchView<T> extends BaseView{

    void onGetDataSuccess(List<T> data, boolean isLast);

    void isLastPage();

}
