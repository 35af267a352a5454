/*
 * Loads pages of selectable payment packages for PayPackageListActivity. Mode 0 reloads from page
 * 1 and clears both the list and the selection, and any other mode appends the next page while
 * keeping the adapter's selection. The background step moves activity.currentPage, then calls
 * getPaymentPackageList with token, keyword, page and page size. onPostExecute rolls the page back
 * on a server error or failed call. Each non-null response updates pageTotal, which the load-more
 * listener compares with currentPage.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PaymentPackageListBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * 支付套餐列表的异步加载任务。
 * 供列表下拉刷新、加载更多、点击搜索等动作调用。
 *
 */
final class PayPackageListTask extends AsyncTask<Object, Object, Object> {
	
	private PayPackageListActivity activity;
	/**
	 * 0 for reload from page 1, any other value for next page.
	 */
	private int loadMode;
	/**
	 * Page before this task moved it, restored on error or failure.
	 */
	private int previousPage;
	private HproseHttpClient client;
	
	PayPackageListTask(PayPackageListActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * For example, with currentPage 3, mode 1 requests page 4 and saves 3 for rollback, while mode
	 * 0 requests page 1.
	 */
	private PaymentPackageListBean fetchPackageList(Integer... params) {
		loadMode = params[0];
		previousPage = activity.currentPage;
		if (loadMode == 0) {
			activity.currentPage = 1;
		} else {
			activity.currentPage++;
		}
		
        PaymentPackageListBean paymentInfo = null;
        try {
        	String token = CircleUtils.getPreference(activity.getApplicationContext(), "token", "");
        	String jsonResult = (String) client.invoke("getPaymentPackageList", new Object[] {token, activity.keyword, activity.currentPage, activity.pageSize});
        	Gson gson = new Gson();
    		paymentInfo = gson.fromJson(jsonResult, PaymentPackageListBean.class);
        } catch (Exception e) {
			e.printStackTrace();
		}
        return paymentInfo;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchPackageList((Integer[])params);
	}

	@Override
    protected void onPostExecute(Object result) {
		PaymentPackageListBean data = (PaymentPackageListBean) result;
        if (data != null) {
        	// pageTotal is read before the error check, so even an error reply updates the page
        	// count.
        	activity.pageTotal = data.getPageCount();
        	if (data.getError() == 0) {
        		if (data.getResult() != null) {
        			if (loadMode == 0) {
	                	activity.payments.clear();
	                	// An index of -1 means nothing is selected; both the adapter and the
	                	// activity are reset so the selection cannot point at a row of the old
	                	// list.
	                	activity.adapter.selectedIndex = -1;
	                	activity.selectedIndex = -1;
	                } else {
	                	// Appending leaves existing rows at their positions, so the adapter's
	                	// selection is still valid and is copied to the activity.
	                	activity.selectedIndex = activity.adapter.selectedIndex;
	                }
	                activity.payments.addAll(data.getResult());
	                activity.adapter.notifyDataSetChanged();
        		} else {
        			// A reloadFlag of 1, set by the search click, picks the search-empty message;
        			// otherwise the generic empty-package message is shown.
        			if (activity.reloadFlag == 1) {
        				if (loadMode == 0) {
        					activity.payments.clear();
                			activity.adapter.notifyDataSetChanged();
                		}
        				activity.emptyLayout.setEmptyMessage(activity.getResources().getString(R.string.empty_data_search));
        				activity.emptyLayout.showEmpty();
        			} else {
        				if (loadMode == 0) {
        					activity.payments.clear();
                			activity.adapter.notifyDataSetChanged();
                		}
        				activity.emptyLayout.setEmptyMessage(activity.getResources().getString(R.string.empty_data_package));
        				activity.emptyLayout.showEmpty();
        			}
        		}
        	} else {
        		activity.currentPage = previousPage;
        		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
        	}
        } else {
        	activity.currentPage = previousPage;
        	activity.emptyLayout.showError();
        	Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
        QrProgressDialog.removeProgressDialog(activity);
        activity.listView.onRefreshComplete();
        super.onPostExecute(result);
    }
	
	@Override
    protected void onPreExecute() {
		client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
		
		// The blocking dialog is shown only for searches, where reloadFlag is 1.
		if (activity.reloadFlag == 1) {
			QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
		}
    }
}
