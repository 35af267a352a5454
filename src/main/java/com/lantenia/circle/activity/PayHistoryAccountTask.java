/*
 * Loads one page of payment history for PayHistoryListActivity. Mode 0 runs a fresh search from
 * page 1, and any other mode appends the next page. The background step moves
 * activity.currentPage, then calls getPaymentAccount with token, keyword, page and page size. If
 * the call fails or the server reports an error, the saved page is restored. onPostExecute updates
 * the shared payments list and adapter and picks the empty message, then ends the pull-to-refresh
 * state and removes the progress dialog.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PaymentAccountBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * 支付历史数据的异步加载任务。
 * 供列表加载更多、点击搜索等动作调用。
 *
 */
final class PayHistoryAccountTask extends AsyncTask<Object, Object, Object> {
	
	private PayHistoryListActivity activity;
	/**
	 * Mode given by the caller: 0 reloads from page 1, any other value loads the next page.
	 */
	private int loadMode;
	/**
	 * Page number before this task changed it, kept so a failed load can roll back.
	 */
	private int previousPage;
	private HproseHttpClient client;
	
	PayHistoryAccountTask(PayHistoryListActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Changes activity.currentPage off the UI thread before the request. For example, mode 1 with
	 * currentPage 2 requests page 3, while mode 0 requests page 1.
	 */
	private PaymentAccountBean fetchPaymentAccountPage(Integer... params) {
		loadMode = params[0];
		
		previousPage = activity.currentPage;
		if (loadMode == 0) {
			activity.currentPage = 1;
		} else {
			activity.currentPage++;
		}
		
        PaymentAccountBean paymentInfo = null;
        try {
        	String token = CircleUtils.getPreference(activity.getApplicationContext(), "token", "");
        	String jsonResult = (String) client.invoke("getPaymentAccount", new Object[] {token, activity.keyword, activity.currentPage, activity.pageSize});
        	Gson gson = new Gson();
    		paymentInfo = gson.fromJson(jsonResult, PaymentAccountBean.class);
        } catch (Exception e) {
			e.printStackTrace();
		}
        return paymentInfo;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Callers pass an Integer[] to execute, so the varargs array is that Integer[] and the
		// cast holds.
		return fetchPaymentAccountPage((Integer[])params);
	}

	@Override
    protected void onPostExecute(Object result) {
		PaymentAccountBean data = (PaymentAccountBean) result;
        if (data != null) {
        	if (data.getError() == 0) {
        		if (data.getResult() != null && data.getResult().getPayPackageList() != null) {
        			// Mode 0 clears first, so a new search replaces the rows while a next-page
        			// load appends to them.
        			if (loadMode == 0) {
                		activity.payments.clear();
                	}
                	activity.payments.addAll(data.getResult().getPayPackageList());
                	activity.adapter.notifyDataSetChanged();
                    activity.listView.setVisibility(View.VISIBLE);
        		} else {
        			// A null result or list shows the search-empty message when pageIndex is 1,
        			// which the search listener sets, and the history-empty message otherwise.
        			if (activity.pageIndex == 1) {
        				if (loadMode == 0) {
        					activity.payments.clear();
                			activity.adapter.notifyDataSetChanged();
                		}
        				activity.emptyLayout.setEmptyMessage(activity.getResources().getString(R.string.empty_data_search));
        				activity.emptyLayout.showEmpty();
        				activity.listView.setVisibility(View.VISIBLE);
        			} else {
        				if (loadMode == 0) {
        					activity.payments.clear();
                			activity.adapter.notifyDataSetChanged();
                		}
        				activity.emptyLayout.setEmptyMessage(activity.getResources().getString(R.string.empty_data_historypackage));
        				activity.emptyLayout.showEmpty();
        				activity.listView.setVisibility(View.VISIBLE);
        			}
        		}
        	} else {
        		// A server error keeps the current rows and only rolls back the page counter, so
        		// the same page is requested again next time.
        		activity.currentPage = previousPage;
        		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
        	}
        } else {
        	// A null result means the call or parsing failed, so the page counter is rolled back
        	// and the error view is shown.
        	activity.currentPage = previousPage;
        	activity.emptyLayout.showError();
        	activity.listView.setVisibility(View.VISIBLE);
        	Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
        activity.listView.onRefreshComplete();
        QrProgressDialog.removeProgressDialog(activity);
        super.onPostExecute(result);
    }
	
	@Override
    protected void onPreExecute() {
		client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
		
		// The progress dialog appears only when pageIndex is 1, which the search click sets.
		if (activity.pageIndex == 1) {
			QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
		}
    }
}
