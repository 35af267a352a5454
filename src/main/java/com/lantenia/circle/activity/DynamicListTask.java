/*
 * Loads one page of the dynamic feed with the Hprose call getDynamicList and updates the list
 * activity. Mode 0 resets to page 1 and replaces the feed with the returned list; mode 1 moves to
 * the next page and appends to it. pageIndex changes before the call and is restored from
 * previousPage on a server error or a null result, so the next load-more retries the same page.
 * The list's refresh indicator is completed at the end in every branch.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleDynamicListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * 获取动态列表
 * 
 */
final class DynamicListTask extends AsyncTask<Integer, Integer, CircleDynamicListBean> {

    private DynamicActivity activity;
    private HproseHttpClient client;
    private int mode;// 0-刷新 1-加载更多
    private int previousPage;

    DynamicListTask( DynamicActivity activity ) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        // The client is created on the UI thread before the background call, with a 10000 ms
        // timeout.
        client = new HproseHttpClient( "https://app.service.example/index.php/Service/ServiceInterface11" );
        client.setTimeout( 10000 );
    }

    @Override
    protected final CircleDynamicListBean doInBackground( Integer... params ) {
        mode = params[0];
        // For example, with pageIndex 2, mode 1 requests page 3, and on failure onPostExecute puts
        // the counter back to 2.
        previousPage = activity.pageIndex;
        if ( mode == 0 ) {
            activity.pageIndex = 1;
        }
        else {
            activity.pageIndex++;
        }
        CircleDynamicListBean bean = null;
        try {
            String token = CircleUtils.getPrefString( activity, "token", "" );
            String json = (String) client.invoke( "getDynamicList",
                    new Object[] { token, activity.pageIndex, activity.pageSize } );
            Gson gson = new Gson();
            bean = gson.fromJson( json, CircleDynamicListBean.class );
        }
        catch ( Exception e ) {
            // A failure in the call or the parse leaves bean null, which is handled as no network.
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected final void onPostExecute( CircleDynamicListBean result ) {
        if ( result != null ) {
            // pageCount is updated from any parsed response, including one that carries an error
            // code.
            activity.pageCount = result.getPageCount();
            if ( result.getError() == 0 ) {
                // 加载数据
                if ( result.getResult() != null ) {
                    if ( mode == 0 ) {
                        activity.dynamics.clear();
                        // A refresh clears the old list and then uses the returned list object as
                        // the feed, so later appends go into that object.
                        activity.dynamics = result.getResult();
                    }
                    else {
                        activity.dynamics.addAll( result.getResult() );
                    }
                    // The adapter is given the whole current feed after each change.
                    activity.adapter.replaceBeans( activity.dynamics );
                    activity.noDynamicView.setVisibility( View.GONE );
                    activity.listView.setVisibility( View.VISIBLE );
                }
                else {
                    // A success with no result list means an empty page. A refresh empties the
                    // current feed, while a load-more keeps it, and the empty state is shown in
                    // both cases.
                    if ( mode == 0 ) {
                        activity.dynamics.clear();
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.emptyLayout.showEmpty();
                    activity.noDynamicView.setVisibility( View.GONE );
                    activity.listView.setVisibility( View.VISIBLE );
                }
            }
            else {
                activity.pageIndex = previousPage;
                Toast.makeText( activity, result.getMessage(), Toast.LENGTH_SHORT ).show();
            }
        }
        else {
            // On a network or parse failure the counter is rolled back and the error state and
            // no-network message are shown.
            activity.pageIndex = previousPage;
            activity.emptyLayout.showError();
            activity.noDynamicView.setVisibility( View.GONE );
            activity.listView.setVisibility( View.VISIBLE );
            Toast.makeText( activity, R.string.error_nonetwork, Toast.LENGTH_SHORT ).show();
        }
        // Called after every branch so the pull indicator never stays active.
        activity.listView.onRefreshComplete();
        super.onPostExecute( result );
    }
}
