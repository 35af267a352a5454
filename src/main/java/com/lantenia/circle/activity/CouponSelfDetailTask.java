/*
 * Loads the details of a coupon the user already holds, keyed by activity.recordId through
 * getCouponDetailBySelf, and fills the self-coupon detail screen. Besides the fields the public
 * detail shows, it fills in the redemption code text and a QR bitmap built from the coupon's QR
 * string. The client is created in onPreExecute, and failures follow the same three paths as the
 * public detail task.
 */
package com.lantenia.circle.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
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
import com.zxing.encoding.EncodingHandler;

import hprose.client.HproseHttpClient;

final class CouponSelfDetailTask extends AsyncTask<Object, Integer, MyCouponDetailBean> {
	private HproseHttpClient loadSelfCouponDetail;
	private CouponSelfDetailActivity activity;

	 CouponSelfDetailTask(CouponSelfDetailActivity activity) {
		this.activity = activity;
	}

	CouponSelfDetailTask(CouponSelfDetailActivity activity, byte ignored) {
		this(activity);
	}

	/**
	 * Sends the stored token, or an empty string if none is stored, with the record id. Any RPC or
	 * parse exception is printed and becomes null.
	 */
	private MyCouponDetailBean fetchSelfCouponDetail() {
		try {
			String token = CircleUtils.getString(activity, "token", "");
			String json = (String) loadSelfCouponDetail
					.invoke("getCouponDetailBySelf", new Object[] { token, activity.recordId });
			return new Gson().fromJson(json, MyCouponDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected MyCouponDetailBean doInBackground(Object... params) {
		return fetchSelfCouponDetail();
	}

	@Override
	protected void onPostExecute(MyCouponDetailBean result) {
		// A null reply toasts the network error. A nonzero error code toasts the server message,
		// and an empty result toasts a fixed data-error text. Each of these hides the detail
		// scroll view and shows the error layout.
		if (result != null) {
			if (result.getError() == 0) {
				if (result.getResult() != null) {
					activity.detailScroll.setVisibility(View.VISIBLE);
					activity.errorLayout.setVisibility(View.GONE);
					CouponBean coupon = result.getResult();
					activity.codeView.setText("验证码：" + coupon.getCouponPwd());
					// A QR encoding failure is only printed. The image view then keeps its earlier
					// visibility while the rest of the page still fills.
					try {
						// Encodes the coupon's QR string with 400 passed as the size argument.
						Bitmap bitmap = EncodingHandler.createQRCode(coupon.getCouponQRcode(), 400);
						activity.couponCodeImage.setImageBitmap(bitmap);
						activity.couponCodeImage.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Uses the coupon image when it is non-empty, otherwise the shop image. Both
					// are relative paths appended to the service base URL.
					if(!TextUtils.isEmpty(coupon.getCouponImg()))
						ImageLoader.getInstance().displayImage("http://app.service-host.example/" + coupon.getCouponImg(),
								activity.shopImageView);
					else
						ImageLoader.getInstance().displayImage("http://app.service-host.example/" + coupon.getShopImg(),
								activity.shopImageView);
					activity.shopNameView.setText(coupon.getShopName());
					activity.discountPriceView.setText(coupon.getCouponTitle());
					activity.durationView.setText("有效期：" + coupon.getExpiryStartDate() + " 至 "
							+ coupon.getExpiryEndDate());
					// Only the shop phone is copied into an activity field here. This screen keeps
					// no cost fields.
					activity.phone = coupon.getShopTel();
					activity.subShopNameView.setText(coupon.getShopName());
					if (TextUtils.isEmpty(coupon.getShopAddress()))
						activity.subShopAddressView.setText("店铺地址："
								+ "（空）");
					else
						activity.subShopAddressView.setText("店铺地址："
								+ coupon.getShopAddress());
					activity.descView.setText("优惠券描述");
					String data = "<font color='#9a9a9a'>" + coupon.getCouponDesc()
							+ "</font> ";
					activity.webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
					// Types 1 and 2 get fixed labels. Type 3 shows the title, or a placeholder
					// resource when the title is empty. Any other value leaves allowView as it
					// was.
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
		// Built on the UI thread before doInBackground reads it, with a 10000 ms timeout.
		loadSelfCouponDetail = new HproseHttpClient("https://app.service-host.example/index.php/Service/ServiceInterface11");
		loadSelfCouponDetail.setTimeout(10000);
	}

}
