// Stand-in for SmartRefreshLayout (not served by any registry here): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();
}
