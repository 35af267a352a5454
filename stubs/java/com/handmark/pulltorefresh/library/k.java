// Stand-in for Android-PullToRefresh: short-name refresh listener taking the e<V> view.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface k<V extends View> {
    void onRefresh(e<V> refreshView);
}
