/*
 * Fetches the detail of one of the user's own coupons, identified by activity.recordId, and fills
 * CouponUsedActivity's views with it. The RPC client is created in onPreExecute and used in
 * doInBackground, and the parsed MyCouponDetailBean is applied on the UI thread. A null bean, a
 * non-zero error code or a missing result all hide the scroll view, show the error layout and
 * toast a message. On success the scroll view is shown, and spend status, receive status and shop
 * phone are also copied into activity fields.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CouponBean;
import com.lantenia.circle.bean.MyCouponDetailBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import hprose.client.HproseHttpClient;

final class CouponDetailLoadTask extends AsyncTask {
	private HproseHttpClient rpcClient;
	private CouponUsedActivity activity;
	CouponDetailLoadTask(CouponUsedActivity activity) {
		this.activity = activity;
	}
	@Override
	protected final void onPreExecute()
	{
		rpcClient = new HproseHttpClient("https://app.circle.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
	}
	
	@Override
	protected final Object doInBackground(final Object... params) {
		return loadCouponDetail();
	}

	private MyCouponDetailBean loadCouponDetail() {
		MyCouponDetailBean resultBean = null;
		try {
			String token = CircleUtils.getString(activity, "token", "");
			String resultJson = (String) rpcClient.invoke("getCouponDetailBySelf",
					new Object[] { token,activity.recordId });
			resultBean = new Gson().fromJson(resultJson,MyCouponDetailBean.class);
		} catch (Exception e) {
			// Any failure returns null, which onPostExecute handles as the no-network case.
			e.printStackTrace();
		}
		return resultBean;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		MyCouponDetailBean resultBean = (MyCouponDetailBean) result;
		if(resultBean!=null) {
			if(resultBean.getError()==0) {
				if(resultBean.getResult()!=null)
				{
					activity.scrollView.setVisibility(View.VISIBLE);
					activity.errorLayout.setVisibility(View.GONE);
					CouponBean couponBean = resultBean.getResult();
					// fall back to the shop image when the coupon has none
					if(!TextUtils.isEmpty(couponBean.getCouponImg())) {
						// Image fields hold paths that are appended to the server's base address.
						ImageLoader.getInstance().displayImage("http://app.circle.example/"+couponBean.getCouponImg(), activity.shopImageView);
					}
					else {
						ImageLoader.getInstance().displayImage("http://app.circle.example/"+couponBean.getShopImg(), activity.shopImageView);
					}
					activity.shopNameView.setText(couponBean.getShopName());
					activity.discountPriceView.setText(couponBean.getCouponTitle());
					activity.durationView.setText("有效期："+couponBean.getExpiryStartDate()+"至"+couponBean.getExpiryEndDate());
					// These three values are stored on the activity instead of being displayed
					// here.
					activity.spendStatus = couponBean.getSpendStatus();
					activity.recStatus = couponBean.getRecStatus();
					activity.phoneNumber = couponBean.getShopTel();
					activity.subShopNameView.setText(couponBean.getShopName());
					// An empty address still shows the label, followed by an "(empty)"
					// placeholder.
					if(TextUtils.isEmpty(couponBean.getShopAddress())) {
						activity.subShopAddressView.setText("店铺地址：（空）");
					}
					else {
						activity.subShopAddressView.setText("店铺地址："+couponBean.getShopAddress());
					}
					activity.couponDescView.setText("优惠券描述");
					// The description is treated as HTML, wrapped in a grey font tag and rendered
					// by the WebView with a null base URL.
					String desc = "<font color='#9a9a9a'>"+couponBean.getCouponDesc()+"</font> ";
					activity.webView.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);
					// Types 1 and 2 show a fixed type label. Type 3 shows the coupon title as the
					// usage text, or the empty_data_desc string when the title is empty. Any other
					// type leaves allowView unchanged.
					if(couponBean.getCouponType()==1) {
						activity.allowView.setText("优惠券类型：现金券");
					}
					else if(couponBean.getCouponType()==2) {
						activity.allowView.setText("优惠券类型：优惠券");
					}
					else if(couponBean.getCouponType()==3) {
						if(!TextUtils.isEmpty(couponBean.getCouponTitle())) {
							activity.allowView.setText("使用描述："+couponBean.getCouponTitle());
						}
						else {
							activity.allowView.setText("使用描述："+activity.getResources().getString(R.string.empty_data_desc));
						}
					}
					activity.couponNameView.setText("优惠券名称："+couponBean.getCouponName());
				}
				else
				{
					activity.scrollView.setVisibility(View.GONE);
					activity.errorLayout.setVisibility(View.VISIBLE);
					// A success code with no result is handled as a data error.
					Toast.makeText(activity, "数据出错", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				activity.scrollView.setVisibility(View.GONE);
				activity.errorLayout.setVisibility(View.VISIBLE);
				// A non-zero error code shows the server's own message.
				Toast.makeText(activity,resultBean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		else {
			activity.scrollView.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			Toast.makeText(activity,R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(resultBean);
	}
}
