/*
 * Loads the signed-in member's account and bought packages in the background and fills
 * PayPackageActivity's views with them. onPreExecute builds the Hprose client on the UI thread.
 * doInBackground then calls getPaymentAccount with the stored token and parses the JSON reply with
 * Gson. onPostExecute writes the avatar, name, membership text and package list into the activity.
 * A failed call or unparsable reply yields null, which onPostExecute treats as a network error.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PaymentAccountBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import hprose.client.HproseHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 会员账户信息及已购套餐的异步加载任务。
 *
 */
final class PayAccountInfoTask extends AsyncTask<Object, Object, Object> {
	
	private PayPackageActivity activity;
	/**
	 * Set in onPreExecute, so it exists before doInBackground uses it; each task instance builds
	 * its own client with a 10-second timeout.
	 */
	private HproseHttpClient client;
	
	PayAccountInfoTask(PayPackageActivity activity) {
		this.activity = activity;
	}
	
	private PaymentAccountBean fetchPaymentAccount() {
		
		// Stays null when the remote call throws or Gson cannot parse the reply; the token falls
		// back to the preference default when none is stored.
		PaymentAccountBean paymentInfo = null;
        try {
        	String token = CircleUtils.getPreference(activity.getApplicationContext(), "token", "");
        	String jsonResult = (String) client.invoke("getPaymentAccount", new Object[] {token});
        	Gson gson = new Gson();
    		paymentInfo = gson.fromJson(jsonResult, PaymentAccountBean.class);
        } catch (Exception e) {
			e.printStackTrace();
		}
        return paymentInfo;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchPaymentAccount();
	}

	@Override
    protected void onPostExecute(Object result) {
		PaymentAccountBean data = (PaymentAccountBean) result;
		try {
			if (data != null) {
				// An error code of 0 marks a usable response; any other code closes the activity
				// and shows the server's message.
				if (data.getError() == 0) {
					ImageLoader.getInstance().displayImage("http://app.service.example/" + CircleUtils.getPreference(activity, "userPhoto", ""), 
		  		    		activity.headImage, CircleUtils.getImageOptions(true, 2));
					activity.nicknameText.setText(data.getResult().getUserName()); //用户名称
					// A getIsVip() value of 1 marks a member. The maturity date arrives as
					// year-month-day hours:minutes:seconds and is re-formatted to a
					// year年month月day日 string for display.
					if (data.getResult().getIsVip() == 1) {
						//是会员用户
						activity.selectButton.setText(R.string.pay_select1);
						//显示到期时间
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
						SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						// A date string that does not match the input pattern throws
						// ParseException, which the outer catch logs, so the package list below is
						// then left untouched.
						Date date = sdf2.parse(data.getResult().getVipMaturityDate());
						activity.descText.setText(new StringBuilder(activity.getResources().getString(R.string.pay_maturitydate)).append("：")
								.append(sdf.format(date)).toString());
						activity.descText.setVisibility(View.VISIBLE);
					} else {
						//不是会员用户
						activity.selectButton.setText(R.string.pay_select2);
						activity.descText.setText(R.string.pay_des_notmember);
						activity.descText.setVisibility(View.VISIBLE);
					}
					
					// The list is cleared before adding, so a reload never duplicates packages; a
					// null or empty list shows the empty-history text instead.
					if (data.getResult().getPayPackageList() != null && data.getResult().getPayPackageList().size() != 0) {
						activity.payments.clear();
						activity.noPayText.setVisibility(View.GONE);
						activity.packageList.setVisibility(View.VISIBLE);
						activity.payments.addAll(data.getResult().getPayPackageList());
	                	activity.packageAdapter.notifyDataSetChanged();
					} else {
						activity.noPayText.setVisibility(View.VISIBLE);
						activity.noPayText.setText(R.string.empty_data_historypackage);
						activity.packageList.setVisibility(View.GONE);
					}
				} else {
					activity.finish();
	        		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				//没有获取到服务端数据
	        	activity.finish();
	        	// finish() only schedules the close, so these error-state view updates and the
	        	// toast still run.
	        	activity.noPayText.setVisibility(View.VISIBLE);
	        	activity.noPayText.setText(R.string.error_nonetwork);
	        	activity.packageList.setVisibility(View.GONE);
	        	Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Exceptions here, such as a missing result object or a bad date string, are only
			// logged.
			e.printStackTrace();
		}
        super.onPostExecute(result);
    }
	
	@Override
    protected void onPreExecute() {
		// Runs on the UI thread before doInBackground; the 10000 ms timeout limits how long the
		// background call can block.
		client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
    }
}
