/*
 * Renders coupon rows whose look depends on two inputs: each bean's coupon type (1, 2 or 3) and
 * one status fixed for the whole adapter at construction (0, 1 or -1). getView reuses rows through
 * a CouponViewHolder tag and fills the image, titles, amount and validity from the bean. It then
 * applies type-specific text and margins before the status-specific backgrounds and colours.
 * setCoupons swaps the list by reference and redraws.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CouponBean;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 优惠券item 适配器
 * 
 * 
 */
public final class CouponAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<CouponBean> coupons;

	/**
	 * Applies to every row. 0 gives the per-type coloured style, while 1 and -1 share grey text
	 * and differ only in the root background. Any other value applies none of these styles.
	 */
	private int status = 0;

	/**
	 * The inflater is created once here and reused for each new row.
	 */
	public CouponAdapter(Context context, List<CouponBean> coupons, int status) {
		this.coupons = coupons;
		inflater = LayoutInflater.from(context);
		this.status = status;
	}
	
	/**
	 * 刷新数据适配器数据
	 * 
	 */
	public void setCoupons(List<CouponBean> coupons)
	{
		this.coupons = coupons;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.discount_coupon_item, null);
			viewHolder = new CouponViewHolder();
			viewHolder.shopName = (TextView) convertView
					.findViewById(R.id.tv_shopName);
			viewHolder.pvNumber = (TextView) convertView
					.findViewById(R.id.tv_coupon_pvnumber);
			viewHolder.operation = (TextView) convertView
					.findViewById(R.id.tv_operation);
			viewHolder.couponNumber = (TextView) convertView
					.findViewById(R.id.tv_coupon_number);
			viewHolder.desc = (TextView) convertView
					.findViewById(R.id.tv_desc);
			viewHolder.subDesc = (TextView) convertView
					.findViewById(R.id.tv_sub_desc);
			viewHolder.durDate = (TextView) convertView
					.findViewById(R.id.tv_dur_data);
			
			viewHolder.symbol = (TextView) convertView
					.findViewById(R.id.tv_symbol);
			
			
			viewHolder.couponImage = (ImageView) convertView
					.findViewById(R.id.iv_coupon);
			viewHolder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.pb_coupon);
			viewHolder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_coupon);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponViewHolder) convertView.getTag();
		}

		CouponBean bean = coupons.get(position);
		
		// Prefers the coupon's own image and falls back to the shop image; either path is joined
		// to the fixed media host prefix.
		if(!TextUtils.isEmpty(bean.getCouponImg()))
		{
			String couponImgUrl = "http://media.example/" + bean.getCouponImg();
			ImageLoader.getInstance().displayImage(couponImgUrl, viewHolder.couponImage);
			
		}else
		{
			String shopImgUrl = "http://media.example/" + bean.getShopImg();
			ImageLoader.getInstance().displayImage(shopImgUrl, viewHolder.couponImage);
			
		}
		
		// Shows the shop name followed by the coupon name in full-width parentheses.
		viewHolder.shopName.setText(bean.getShopName()+"（"+bean.getCouponName()+"）");
		viewHolder.subDesc.setText(bean.getCouponSubTitle());

		// The progress bar and view-count text are always hidden. The amount view is made visible
		// again here because type 2 below hides it, and the row may be recycled.
		viewHolder.progressBar.setVisibility(View.GONE);
		
		viewHolder.pvNumber.setVisibility(View.GONE);
		viewHolder.couponNumber.setVisibility(View.VISIBLE);
		// A discount price of zero shows the free label with no currency symbol. Otherwise the
		// symbol comes before the number, so 20 shows as the yuan sign followed by 20.
		if(bean.getDiscountPrice() == 0)
		{
			viewHolder.symbol.setVisibility(View.GONE);
			viewHolder.couponNumber.setText("免费");
		}else
		{
			viewHolder.symbol.setVisibility(View.VISIBLE);
			viewHolder.symbol.setText("￥");
			viewHolder.couponNumber.setText(bean.getDiscountPrice() + "");
		}
		
		// New params with a 50 pixel right margin are built on every bind, so a type-2 top margin
		// does not carry over to a recycled row.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 50, 0);
		viewHolder.desc.setLayoutParams(layoutParams);
		
		if(bean.getCouponType() == 1)
		{
			viewHolder.desc.setText("现金券");
		}else if(bean.getCouponType() == 2)
		{
			viewHolder.desc.setText("优惠券");
			
			// The same params object is changed and set again to add an 8 pixel top margin.
			layoutParams.setMargins(0, 8, 50, 0);
			viewHolder.desc.setLayoutParams(layoutParams);
			
			// Type 2 shows no number; the symbol view is reused to show the coupon title instead.
			viewHolder.couponNumber.setVisibility(View.GONE);
			viewHolder.symbol.setText(bean.getCouponTitle());
			viewHolder.symbol.setVisibility(View.VISIBLE);
		}else if(bean.getCouponType() == 3)
		{
			if(!TextUtils.isEmpty(bean.getCouponTitle()))
			{
				viewHolder.desc.setText(bean.getCouponTitle());
			}else
			{
				// Type 3 falls back to the empty-data string resource when it has no title.
				viewHolder.desc.setText(R.string.empty_data_desc);
			}
		}
		
		// The raw start and end strings are joined by the word for "to" and are not reformatted.
		viewHolder.durDate.setText(bean.getExpiryStartDate() + "至"
				+ bean.getExpiryEndDate());

		viewHolder.operation.setText("查看优惠券");
		// Status 0 picks the backgrounds and amount colours by coupon type, gives the
		// sub-description and operation text fixed colours, and makes the operation text visible.
		if (status == 0) {
			if (bean.getCouponType() == 1) {
				viewHolder.rootLayout
						.setBackgroundResource(R.drawable.coupon_type1_bg);
				viewHolder.desc
						.setBackgroundResource(R.drawable.coupon_dec_type1_bg);
				viewHolder.desc.setTextColor(Color.rgb(104, 104, 104));
				
				viewHolder.symbol.setTextColor(Color.parseColor("#e56f73"));
				viewHolder.couponNumber.setTextColor(Color.parseColor("#e56f73"));
			} else if (bean.getCouponType() == 2) {
				viewHolder.rootLayout
						.setBackgroundResource(R.drawable.coupon_type2_bg);
				viewHolder.desc
						.setBackgroundResource(R.drawable.coupon_dec_type2_bg);
				viewHolder.desc.setTextColor(Color.rgb(104, 104, 104));
				
				viewHolder.symbol.setTextColor(Color.parseColor("#f58460"));
				viewHolder.couponNumber.setTextColor(Color.parseColor("#f58460"));
			} else if (bean.getCouponType() == 3) {
				viewHolder.rootLayout
						.setBackgroundResource(R.drawable.coupon_type3_bg);
				viewHolder.desc
						.setBackgroundResource(R.drawable.coupon_dec_type3_bg);
				viewHolder.desc.setTextColor(Color.rgb(104, 104, 104));
				
				viewHolder.couponNumber.setTextColor(Color.parseColor("#82d2ae"));
				viewHolder.symbol.setTextColor(Color.parseColor("#82d2ae"));
			}

			viewHolder.subDesc.setTextColor(Color.rgb(129, 129, 129));
			
			viewHolder.operation.setVisibility(View.VISIBLE);
			viewHolder.operation.setTextColor(Color.rgb(0, 0, 0));
		} else if (status == 1) {
			viewHolder.rootLayout
					.setBackgroundResource(R.drawable.coupon_used_bg);
			viewHolder.desc
					.setBackgroundResource(R.drawable.coupon_none_text_bg);
			viewHolder.desc.setTextColor(Color.rgb(255, 255, 255));
			
			viewHolder.symbol.setTextColor(Color.rgb(217, 217, 217));
			viewHolder.couponNumber.setTextColor(Color.rgb(217, 217, 217));
			viewHolder.subDesc
					.setTextColor(Color.rgb(217, 217, 217));
			viewHolder.operation.setTextColor(Color.rgb(217, 217, 217));
		} else if (status == -1) {
			viewHolder.rootLayout
					.setBackgroundResource(R.drawable.coupon_outdata_bg);
			viewHolder.desc
					.setBackgroundResource(R.drawable.coupon_none_text_bg);
			viewHolder.desc.setTextColor(Color.rgb(255, 255, 255));
			
			viewHolder.symbol.setTextColor(Color.rgb(217, 217, 217));
			viewHolder.couponNumber.setTextColor(Color.rgb(217, 217, 217));
			viewHolder.subDesc
					.setTextColor(Color.rgb(217, 217, 217));
			viewHolder.operation.setTextColor(Color.rgb(217, 217, 217));
		}

		return convertView;
	}
}
