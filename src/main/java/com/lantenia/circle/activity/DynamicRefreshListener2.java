/*
 * Handles pulls on the detail screen's scroll view. Pulling from the start reloads both the detail
 * and the first page of replies. Pulling from the end loads the next reply page while pageCount is
 * above pageIndex, and otherwise only ends the indicator. Both tasks are stored on the activity so
 * a running detail load can be cancelled.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 响应列表刷新操作
 * 
 */
final class DynamicRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private DynamicDeatilActivity activity;

    DynamicRefreshListener2( DynamicDeatilActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh( PullToRefreshBase<ScrollView> refreshView ) {
        // 刷新
        if ( PullToRefreshBase.Mode.PULL_FROM_START == activity.scrollView
                .getCurrentMode() ) {
            // Before any successful load, the error and comment layouts are hidden while the retry
            // runs.
            if ( activity.firstLoad ) {
                activity.dataErrorLayout.setVisibility( View.GONE );
                activity.commentLayout.setVisibility( View.GONE );
            }
            activity.detailTask = new DetailLoadTask( activity );
            activity.detailTask.execute( 0 );
            activity.replyTask = new CommentListTask( activity );
            activity.replyTask.execute( 0 );
        }
        // 加载更多
        if ( PullToRefreshBase.Mode.PULL_FROM_END == activity.scrollView
                .getCurrentMode() ) {
            // For example, with pageCount 3 and pageIndex 2, page 3 is loaded; at pageIndex 3 the
            // pull just completes.
            if ( activity.pageCount > activity.pageIndex ) {
                // Any running detail load is cancelled. It is started again only if the detail has
                // never loaded successfully.
                if ( activity.detailTask != null ) {
                    activity.detailTask.cancel( true );
                }
                if ( activity.firstLoad ) {
                    activity.detailTask = new DetailLoadTask( activity );
                    activity.detailTask.execute( 0 );
                }
                activity.replyTask = new CommentListTask( activity );
                activity.replyTask.execute( 1 );
            }
            else {
                activity.scrollView.onRefreshComplete();
            }
        }
    }
}
