/*
 * Loads a page of the user's coupons for AvailableCouponFragment. The argument 0 restarts at page
 * 1, and any other value requests the next page. The page number lives on the fragment:
 * loadCouponPage moves pageIndex before the call, and onPostExecute restores the saved value when
 * the reply is null or carries an error. onPreExecute must build the RPC client before
 * doInBackground uses it.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.MyCouponListBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 加载我的优惠券列表
 *
 */

final  class CouponListTask2 extends AsyncTask<Integer, Void, MyCouponListBean> {

	private AvailableCouponFragment fragment;
	private HproseHttpClient rpcClient;
	/** 0为刷新，其他为加载下一页 */
	private int requestType;
	/**
	 * The fragment's pageIndex from before this task changed it, written back when the request
	 * fails.
	 */
	private int previousPage;
	CouponListTask2(AvailableCouponFragment availableCouponFragment) {
		this.fragment = availableCouponFragment;
	}

    @Override
    protected MyCouponListBean doInBackground(Integer... params) {
        return loadCouponPage(params);

    }

    private MyCouponListBean loadCouponPage(Integer... params) {
        // execute needs at least one argument. For example, with pageIndex 2 and a type of 1, page
        // 3 is requested, and a failed reply puts pageIndex back to 2.
        requestType = params[0];
        previousPage = fragment.pageIndex;
        if (requestType == 0) {
        	fragment.pageIndex = 1;
        } else {
        	fragment.pageIndex++;
        }
        MyCouponListBean res = null;
        try {
			String token = CircleUtils.getString(fragment.getActivity(), "token", "");
			// The server receives the token, the fragment's couponType, the page number and the
			// page size, in that order.
			String json = (String) rpcClient.invoke("getCouponListBySelf", new Object[]{token, fragment.couponType, fragment.pageIndex, fragment.pageSize});
			res = new Gson().fromJson(json, MyCouponListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return res;
    }

    @Override
    protected void onPostExecute(MyCouponListBean result) {  

		   	try {
	   			 if (result != null) {    		          
	   	             // pageCount is taken from every non-null reply, including error replies;
	   	             // CouponLoadMoreListener2 compares pageIndex against this value.
	   	             fragment.pageCount = result.getPageCount();
	   	             if (result.getError() == 0) {
	   	            	if (result.getResult() != null) {
		   	            	 // A refresh replaces the fragment's list with the returned one, while
		   	            	 // load-more appends to the existing list. Either way the adapter is
		   	            	 // then handed the current list.
		   	            	 if (requestType == 0) {
		   	            		fragment.coupons.clear();
		   	            		fragment.coupons = result.getResult();
							} else {
								fragment.coupons.addAll(result.getResult());
							}
		   	            	fragment.adapter.setCoupons(fragment.coupons);
		   	            	fragment.noCouponText.setVisibility(View.GONE);
		   	            	fragment.listView.setVisibility(View.VISIBLE);
		   	            	fragment.noCouponLayout.setVisibility(View.GONE);
	   	            	} else {
	   	 					// A successful reply with no result list shows the no-coupon layout
	   	 					// and its get button and hides the list.
	   	 					fragment.noCouponText.setVisibility(View.VISIBLE);
	   	 					fragment.listView.setVisibility(View.GONE);
	   	 					fragment.noCouponLayout.setVisibility(View.VISIBLE);
	   	 					fragment.getButton.setVisibility(View.VISIBLE);
	   				    }		   	             
	   	             } else {
	   	                 fragment.pageIndex = previousPage;
	   	                 Toast.makeText(fragment.getActivity(), result.getMessage(),Toast.LENGTH_SHORT).show();
	   	             }
	   			 }else{
	   				// A null reply means the call or parsing failed. The page is restored, the
	   				// EmptyLayout error state is shown, and the list stays visible.
	   				fragment.pageIndex = previousPage;
	   				fragment.emptyLayout.showError();
					fragment.noCouponText.setVisibility(View.GONE);
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.noCouponLayout.setVisibility(View.GONE);
					fragment.getButton.setVisibility(View.GONE);
					Toast.makeText(fragment.getActivity(), "网络超时",Toast.LENGTH_SHORT).show();
	             }
	   			 // Reached on every branch unless a view update throws, so the pull-to-refresh
	   			 // indicator is stopped.
	   			 fragment.listView.onRefreshComplete(); 		 

	   			 super.onPostExecute(result);
			} catch (Exception e) {
				e.printStackTrace();
			}   	 
  	
    }

	@Override
	protected void onPreExecute() {		
		// Runs on the UI thread before doInBackground, which relies on this client already
		// existing.
		rpcClient = new HproseHttpClient(
                "https://app.service.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
        
	}


}
