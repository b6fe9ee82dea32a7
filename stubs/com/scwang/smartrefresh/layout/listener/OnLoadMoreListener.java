// Stand-in for SmartRefreshLayout (not served by any registry here): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** Called when loading more starts; the listener ends it with refreshLayout.finishLoadMore(). */
    void onLoadMore(RefreshLayout refreshLayout);
}
