// Stand-in for SmartRefreshLayout (not served by any registry here): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** Called when a refresh starts; the listener ends it with refreshLayout.finishRefresh(). */
    void onRefresh(RefreshLayout refreshLayout);
}
