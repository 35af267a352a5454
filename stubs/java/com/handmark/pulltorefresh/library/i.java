// Stand-in for Android-PullToRefresh: short-name last-item-visible listener (a() = onLastItemVisible).
package com.handmark.pulltorefresh.library;

public interface i {
    void a();
}
