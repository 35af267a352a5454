/*
 * Fetches one page of replies for the current dynamic with the Hprose call getDynamicDiscussList
 * and merges them into the detail activity's reply list. Mode 0 restarts from page 1 and replaces
 * the list; mode 1 moves to the next page and appends to it. The activity's pageIndex is changed
 * on the background thread before the call. It is restored from previousPage when the server
 * reports an error or nothing could be parsed, so the next load-more asks for the same page again.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.DataCommentBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import hprose.client.HproseHttpClient;

/**
 * 回复列表信息加载
 * 
 */
final class CommentListTask extends AsyncTask<Integer, Integer, DataCommentBean> {

    private DynamicDeatilActivity activity;
    private HproseHttpClient client;
    private int mode;// 0-刷新 1-加载更多
    private int previousPage;

    CommentListTask( DynamicDeatilActivity activity ) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The client is built on the UI thread before doInBackground runs, with a 10000 ms
        // timeout.
        client = new HproseHttpClient( "https://app.service.example/index.php/Service/ServiceInterface11" );
        client.setTimeout( 10000 );
    }

    @Override
    protected final DataCommentBean doInBackground( Integer... params ) {
        mode = params[0];
        // Saved so a failed request can roll the counter back. For example, with pageIndex 3, mode
        // 1 requests page 4 and goes back to 3 if that request fails.
        previousPage = activity.pageIndex;
        if ( mode == 0 ) {
            activity.pageIndex = 1;
        }
        else {
            activity.pageIndex++;
        }
        DataCommentBean bean = null;
        try {
            // The saved token is sent with the request, and it is an empty string when none is
            // stored.
            String token = CircleUtils.getPrefString( activity, "token", "" );
            String json = (String) client.invoke( "getDynamicDiscussList",
                    new Object[] { token, activity.dynamicId, activity.pageIndex,
                            activity.pageSize } );
            Gson gson = new Gson();
            bean = gson.fromJson( json, DataCommentBean.class );
        }
        catch ( Exception e ) {
            // Any failure here, whether from the network, the cast or the JSON parse, leaves bean
            // null, and onPostExecute treats that as no network.
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected final void onPostExecute( DataCommentBean result ) {
        try {
            // The pull indicator is ended first, whatever the outcome.
            activity.scrollView.onRefreshComplete();
            if ( result != null ) {
                // pageCount is taken from any parsed response, even one that carries an error
                // code.
                activity.pageCount = result.getPageCount();
                if ( result.getError() == 0 ) {
                    if ( mode == 0 ) {
                        // A refresh drops the old replies before page 1 is added, so the list
                        // holds no duplicates.
                        activity.replies.clear();
                        activity.replyAdapter.notifyDataSetChanged();
                    }
                    // Both pull directions are enabled again after a successful load.
                    activity.scrollView.setMode( PullToRefreshBase.Mode.BOTH );
                    // 列表
                    if ( result.getResult() != null ) {
                        activity.replies.addAll( result.getResult() );
                        // The adapter is handed the activity's own list after the append.
                        activity.replyAdapter.setReplies( activity.replies );
                    }
                }
                else {
                    activity.pageIndex = previousPage;
                    Toast.makeText( activity, result.getMessage(), Toast.LENGTH_SHORT ).show();
                }
            }
            else {
                // A null result means the request or the parse failed, so the page counter is
                // rolled back and the no-network message is shown.
                activity.pageIndex = previousPage;
                Toast.makeText( activity, R.string.error_nonetwork, Toast.LENGTH_SHORT ).show();
            }
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
