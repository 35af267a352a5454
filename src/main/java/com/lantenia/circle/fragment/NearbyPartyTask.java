/*
 * Loads a page of nearby parties into PartyListFragment's partyList. The argument 0 restarts at
 * page 1 and clears the list first, and any other value requests the next page and appends to it.
 * Page state is shared with the fragment: requestPartyPage moves pageIndex before the call, and
 * onPostExecute restores it when the reply is null or carries an error. Each outcome ends by
 * completing the pull-to-refresh, unless a view update throws, and problems are reported through
 * the fragment's EmptyLayout and a toast.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.CircleDetailPartyBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 加载附近活动列表
 *
 */
final class NearbyPartyTask extends AsyncTask<Integer, Void, CircleDetailPartyBean> {
    
	/** 0为刷新，其他为加载下一页 */
	private int loadType;
	private int previousPage;
	private HproseHttpClient rpcClient;
    
	
	private PartyListFragment fragment;
	
	NearbyPartyTask( PartyListFragment partyListFragment) {
		this.fragment = partyListFragment;
	}
	
    @Override
	protected void onPreExecute() {
		super.onPreExecute();
		rpcClient = new HproseHttpClient(
                "https://app.service.example/index.php/Service/ServiceInterface11");
        rpcClient.setTimeout(10000);
	}

	@Override
    protected CircleDetailPartyBean doInBackground(Integer... params) {
        return requestPartyPage(params);

    }

    private CircleDetailPartyBean requestPartyPage(Integer... params) {
        // For example, with pageIndex 4 and loadType 1, page 5 is requested with pageSize 10, and
        // a failure restores pageIndex to 4.
        loadType = params[0];
        previousPage = fragment.pageIndex;
        if (loadType == 0) {
        	fragment.pageIndex = 1;
        } else {
        	fragment.pageIndex++;
        }
        CircleDetailPartyBean result = null;
		// The token is read outside the try block, so an exception there is not caught by this
		// method.
		String token = CircleUtils.getString(fragment.getActivity(), "token", "");
		try {
			String json = (String) rpcClient.invoke("getNearbyPartyList", new Object[]{token, fragment.pageIndex, fragment.pageSize});
			result = new Gson().fromJson(json, CircleDetailPartyBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
        return result;
    }

    @Override
    protected void onPostExecute(CircleDetailPartyBean result) {
    	
    	try {
    		 if (result != null) {    		          
                 // Taken from every non-null reply, including error replies; PartyLoadMoreListener
                 // compares pageIndex against this value.
                 fragment.pageCount = result.getPageCount();
                 // For a refresh, the list is emptied before the error code is checked, so a
                 // refresh that returns an error leaves the list empty.
                 if (loadType == 0) {
                	 fragment.partyList.clear();
                	 fragment.adapter.notifyDataSetChanged();
                 }
                 if (result.getError() == 0) {
                	 if (result.getResult() != null) {
                		 fragment.partyList.addAll(result.getResult());
                		 fragment.adapter.notifyDataSetChanged();
                		 fragment.emptyText.setVisibility(View.GONE);
                		 fragment.listView.setVisibility(View.VISIBLE);
                	 }else {
                		 // On a successful reply with no result list, the list stays visible and
                		 // the EmptyLayout shows its empty message.
                		 fragment.emptyText.setVisibility(View.GONE);
                		 fragment.listView.setVisibility(View.VISIBLE);
                		 if (loadType == 0) {
                			 fragment.partyList.clear();
                			 fragment.adapter.notifyDataSetChanged();
                         }
                		 fragment.emptyLayout.showEmpty();
                	 }
                 }else {
                	 //request failed
                     fragment.pageIndex = previousPage;
                     // When the server reports an error, the page is restored, and the EmptyLayout
                     // error view and a toast with the server message are shown.
                     fragment.emptyLayout.setErrorMessage("访问失败,请重试！");
                     fragment.emptyLayout.showError();
                     fragment.emptyText.setVisibility(View.GONE);
                     fragment.listView.setVisibility(View.VISIBLE);
                     Toast.makeText(fragment.getActivity(), result.getMessage(),Toast.LENGTH_SHORT).show();
                 }
    		 }else{
    			 // A null reply means the call or parsing failed; this path uses the fixed timeout
    			 // text instead of a server message.
    			 fragment.pageIndex = previousPage;
             	fragment.emptyLayout.setErrorMessage("网络超时,请重试！");
     			fragment.emptyLayout.showError();
     			fragment.emptyText.setVisibility(View.GONE);
     			fragment.listView.setVisibility(View.VISIBLE);
     			Toast.makeText(fragment.getActivity(), "网络超时",Toast.LENGTH_SHORT).show();
             }
    		 // Stops the pull-to-refresh header on every branch, since refresh, retry and
    		 // load-more all end here.
    		 fragment.listView.onRefreshComplete(); 		 

    		 super.onPostExecute(result);
		} catch (Exception e) {
			e.printStackTrace();
		}   	 
   	
    }


	

}
