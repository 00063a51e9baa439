/*
 * Integer codes for search events; the close code is posted on RxBus.
 */
package com.obtano.common.letterSearch;

public interface SearchEvent {
    int EVENT_DEFAULT = 999900;
    int EVENT_ADD_OR_UPDATE = 999901;
    int EVENT_CLOSE_SEARCH_ACTIVITY = 999902;
}
