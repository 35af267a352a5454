// Stand-in for Android-PullToRefresh: short name of the pull-to-refresh view interface (handed to k listeners).
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface e<T extends View> {
    /** The last-updated label proxy (getLoadingLayoutProxy). */
    PullToRefreshBase.LoadingLayoutProxy h();
}
