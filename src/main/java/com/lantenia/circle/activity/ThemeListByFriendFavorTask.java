/*
 * Fetches one page of the friend-favor theme list from a remote service and applies it to the
 * activity's list and views. fetchThemeList runs off the main thread: it moves the activity's
 * pageIndex to the target page before the call and remembers the old value. onPostExecute then
 * runs on the main thread and either appends the returned themes or restores pageIndex. It
 * switches between the theme list, the no-search view and the no-theme view, and it removes the
 * progress dialog that onPreExecute opens when pageNum is non-zero.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.CircleThemeBean;
import com.lantenia.circle.bean.CircleThemeListBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class ThemeListByFriendFavorTask extends AsyncTask
{
	private ThemeListByFriendFavorActivity activity;
    
    /**
     * The value passed to execute. 0 reloads page one, any other value loads the next page.
     * onPostExecute reads it again to decide whether to clear the list.
     */
    private int loadMode;
    /**
     * pageIndex before this task changed it. It is restored on a failed call or an error reply, so
     * a later next-page load asks for the same page again.
     */
    private int previousPage;
    
    ThemeListByFriendFavorTask(ThemeListByFriendFavorActivity activity)
    {
        this.activity = activity;
    }
    
    private CircleThemeListBean fetchThemeList(Integer ...params)
    {
        // A new client for each fetch, with a 10000 ms timeout. Any exception from invoke or from
        // Gson is caught below and leaves data null.
        HproseHttpClient client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
        
        // 0 reloads from the first page, anything else loads the next page
        loadMode = params[0];
        
        // Example: with pageIndex 3, mode 1 gives 4 and mode 0 gives 1, while previousPage keeps 3
        // either way.
        previousPage = activity.pageIndex;
        if (loadMode == 0)
        {
            activity.pageIndex = 1;
        }
        else
        {
            activity.pageIndex++;
        }
        
        CircleThemeListBean data = null;
        
        try
        {
            // Arguments are positional: the stored token (empty string when none is saved), target
            // user, search text, page index and page size.
            String result = (String)client.invoke("getCircleThemeListByFriendFavor",
                    new Object[]{CircleUtils.getString(activity, "token", ""),
            					 activity.targetUserId,
            					 activity.extraText,
                    			 activity.pageIndex,
                    			 activity.pageSize});
            
            Gson gson = new Gson();
            data = gson.fromJson(result, CircleThemeListBean.class);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }   
        
        return data;
    }

    @Override
	protected final Object doInBackground(Object... params)
    {
        // execute supplies an Object array; copying it into Integer[] fits fetchThemeList's
        // parameter type. A non-Integer element would make the copy throw ArrayStoreException.
        CircleThemeListBean data = fetchThemeList(java.util.Arrays.copyOf(params, params.length, Integer[].class));
        return data;
    }
    
    @Override
	protected final void onPostExecute(Object data)
    {
        // A task cancelled by the refresh or search listeners never reaches here, because
        // AsyncTask calls onCancelled instead.
        CircleThemeListBean tresult = (CircleThemeListBean)data;
        
        if (tresult != null)
        {
            // pageCount updates even on an error reply, so the load-more listener compares against
            // the latest value.
            activity.pageCount = tresult.getPageCount();
            
            // The clear happens before the error check, so a mode-0 reload that returns an error
            // still leaves the list empty.
            if (this.loadMode == 0)
            {
            	activity.themes.clear();
            	activity.themeAdapter.notifyDataSetChanged();
            }
            
            if (tresult.getError() == 0)
            {
                if (tresult.getResult() != null)
                {
                    CircleThemeBean theme;
                    
                    for (int i = 0; i < tresult.getResult().size(); i++)
                    {
                        theme = (CircleThemeBean)tresult.getResult().get(i);
                        activity.themes.add(theme);
                    }   
                    
                    activity.themeAdapter.notifyDataSetChanged();
                    activity.noSearchView.setVisibility(View.GONE);
                    activity.noThemeView.setVisibility(View.GONE);
                    activity.themeListView.setVisibility(View.VISIBLE);
                }
                else
                {
                    // A null result list counts as no matches. refreshFlag 1 shows the no-search
                    // view, any other value shows the no-theme view, and the list view is hidden.
                    // In mode 1, the themes already loaded stay in the list.
                    if (activity.refreshFlag == 1)
                    {
                    	activity.noSearchView.setVisibility(View.VISIBLE);
                    	activity.noThemeView.setVisibility(View.GONE);
                    	activity.themeListView.setVisibility(View.GONE);
                    }
                    else
                    {
                    	activity.noSearchView.setVisibility(View.GONE);
                    	activity.noThemeView.setVisibility(View.VISIBLE);
                    	activity.themeListView.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                // An error reply only restores pageIndex; this task shows no message for it.
                activity.pageIndex = previousPage;
            }
        }
        else
        {
        	// A null bean means the call or the parsing failed. pageIndex is restored, the empty
        	// layout shows its error state, the list stays visible and a timeout toast appears.
        	activity.pageIndex = previousPage;
        	activity.emptyLayout.showError();
        	activity.noSearchView.setVisibility(View.GONE);
        	activity.noThemeView.setVisibility(View.GONE);
        	activity.themeListView.setVisibility(View.VISIBLE);
            Toast.makeText(activity, "网络超时", Toast.LENGTH_SHORT).show();
        }
        
        // Runs for every outcome, so the pull-to-refresh indicator stops and any progress dialog
        // is removed.
        activity.themeListView.onRefreshComplete();
        QrProgressDialog.removeProgressDialog(activity);
        
        super.onPostExecute(tresult);
    }
    
    @Override
	protected final void onPreExecute()
    {
        super.onPreExecute();
        
        // pageNum 0 skips the dialog. RefreshListener sets 0 and SearchClickListener2 sets 1
        // before starting a task.
        if (activity.pageNum != 0)
        {
            QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
        }
    }
    
    @Override
	protected final void onProgressUpdate(Object... values)
    {
        if (isCancelled())
        {
        	
        }
    }

}
