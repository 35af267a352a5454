/*
 * Loads the details of one coupon and fills the public coupon detail screen with them.
 * onPreExecute builds the RPC client on the UI thread, doInBackground calls getCouponDetail with
 * the stored token and activity.couponId, and onPostExecute writes the parsed MyCouponDetailBean
 * into the activity's views and fields. Any failure hides the detail scroll view, shows the error
 * layout and toasts a message.
 */
package com.lantenia.circle.activity;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lantenia.circle.R;
import com.lantenia.circle.bean.CouponBean;
import com.lantenia.circle.bean.MyCouponDetailBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class CouponPublicDetailTask extends AsyncTask<Object, Integer, MyCouponDetailBean> {
	private HproseHttpClient loadCouponDetail;
	private CouponPublicDetailActivity activity;

	 CouponPublicDetailTask(CouponPublicDetailActivity ctx) {
		this.activity = ctx;
	}

	CouponPublicDetailTask(CouponPublicDetailActivity ctx, byte ignored) {
		this(ctx);
	}

	/**
	 * Uses the client built in onPreExecute. A missing token is sent as an empty string. Any RPC
	 * or Gson failure is printed and returned as null, which onPostExecute reports as a network
	 * error.
	 */
	private MyCouponDetailBean fetchCouponDetail() {
		try {
			String token = CircleUtils.getString(activity, "token", "");
			String json = (String) loadCouponDetail
					.invoke("getCouponDetail", new Object[] { token, activity.couponId });
			return new Gson().fromJson(json, MyCouponDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected MyCouponDetailBean doInBackground(Object... params) {
		return fetchCouponDetail();
	}

	@Override
	protected void onPostExecute(MyCouponDetailBean result) {
		// There are three failure paths. Null means the call or the parse failed, a nonzero error
		// code toasts the server's message, and an empty result toasts a fixed data-error text.
		if (result != null) {
			if (result.getError() == 0) {
				if (result.getResult() != null) {
					activity.detailScroll.setVisibility(View.VISIBLE);
					activity.errorLayout.setVisibility(View.GONE);
					CouponBean coupon = result.getResult();
					// Prefers the coupon's own image and falls back to the shop image. Either
					// value is a relative path appended to the service base URL.
					if(!TextUtils.isEmpty(coupon.getCouponImg()))
						ImageLoader.getInstance().displayImage("http://app.service-host.example/" + coupon.getCouponImg(),
								activity.shopImageView);
					else
						ImageLoader.getInstance().displayImage("http://app.service-host.example/" + coupon.getShopImg(),
								activity.shopImageView);
					activity.shopNameView.setText(coupon.getShopName());
					activity.discountPriceView.setText("￥" + coupon.getDiscountPrice());
					activity.durationView.setText("有效期：" + coupon.getExpiryStartDate() + "至"
							+ coupon.getExpiryEndDate());
					// Cost type, heart cost, bag cost and shop phone are copied into activity
					// fields rather than shown here.
					activity.status = coupon.getCostType();
					activity.heartCost = coupon.getCostScore();
					activity.bagCost = coupon.getCostCoin();
					activity.phone = coupon.getShopTel();

					activity.subShopNameView.setText(coupon.getShopName());
					if (TextUtils.isEmpty(coupon.getShopAddress()))
						activity.subShopAddressView.setText("店铺地址："
								+ "（空）");
					else
						activity.subShopAddressView.setText("店铺地址："
								+ coupon.getShopAddress());

					activity.discountPriceView.setText(coupon.getCouponTitle());
					// While the received count differs from the issued count, the claim button is
					// shown enabled. When they are equal, it is shown disabled with the
					// already-claimed label.
					if (coupon.getReceiveNum() != coupon.getIssueNum()) {
						activity.getButton.setVisibility(View.VISIBLE);
						activity.getButton.setText("立即领取");
					} else {
						activity.getButton.setText("已领取");
						activity.getButton.setEnabled(false);
						activity.getButton.setVisibility(View.VISIBLE);
					}
					activity.descView.setText("优惠券描述");
					// Wraps the description in grey HTML and loads it with a null base URL.
					String data = "<font color='#9a9a9a'>" + coupon.getCouponDesc()
							+ "</font> ";
					activity.webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
					// Types 1 and 2 get fixed type labels. Type 3 shows the coupon title, or a
					// resource placeholder when the title is empty. Any other type leaves
					// allowView unchanged.
					if (coupon.getCouponType() == 1) {
						activity.allowView.setText("优惠券类型：现金券");
					} else if (coupon.getCouponType() == 2) {
						activity.allowView.setText("优惠券类型：优惠券");
					} else if (coupon.getCouponType() == 3) {
						if (!TextUtils.isEmpty(coupon.getCouponTitle())) {
							activity.allowView.setText("使用描述：" + coupon.getCouponTitle());
						} else {
							Resources res = activity.getResources();
							String txt = res.getString(R.string.empty_data_desc);
							activity.allowView.setText("使用描述：" + txt);
						}
					}
					activity.couponNameView.setText("优惠券名称：" + coupon.getCouponName());
				} else {
					activity.detailScroll.setVisibility(View.GONE);
					activity.errorLayout.setVisibility(View.VISIBLE);
					Toast.makeText(activity, "数据出错", Toast.LENGTH_SHORT).show();
				}
			} else {
				activity.detailScroll.setVisibility(View.GONE);
				activity.errorLayout.setVisibility(View.VISIBLE);
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.detailScroll.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		// Each execution gets its own client with a 10000 ms timeout.
		loadCouponDetail = new HproseHttpClient("https://app.service-host.example/index.php/Service/ServiceInterface11");
		loadCouponDetail.setTimeout(10000);
	}

}
