/*
 * Renders each CouponBean as a coupon card with shop name, subtitle, claim progress and
 * percentage, coin or score cost, discount amount, validity range and an action label. Views are
 * cached in a CouponViewHolder2 on first inflation and reused through the tag. getView styles the
 * card in fixed passes: amount and symbol, then per-type background, label and colours, then a
 * final pass that greys the card when every issued coupon has been received. Later passes
 * overwrite earlier ones, so their order matters. setCoupons swaps the list and triggers a redraw.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 优惠券Adapter
 * 
 */

public final class DiscountCouponAdapter extends BaseAdapter {

	private List<CouponBean> coupons;
	/**
	 * Created once from the constructor's context and used for every new row.
	 */
	private LayoutInflater inflater;
	
	public DiscountCouponAdapter(Context context, List<CouponBean> coupons) {
		this.coupons = coupons;
		inflater = LayoutInflater.from(context);
	}
	
	public void setCoupons(List<CouponBean> coupons) {
		this.coupons = coupons;
		this.notifyDataSetChanged();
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder2 holder;
		if (convertView == null){
			convertView = inflater.inflate(R.layout.discount_coupon_item, null);
			holder = new CouponViewHolder2(this);
			holder.shopName = (TextView) convertView.findViewById(R.id.tv_shopName);
			holder.couponPvNumber = (TextView) convertView.findViewById(R.id.tv_coupon_pvnumber);
			holder.operation = (TextView) convertView.findViewById(R.id.tv_operation);
			holder.couponNumber = (TextView) convertView.findViewById(R.id.tv_coupon_number);
			holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.subDesc = (TextView) convertView.findViewById(R.id.tv_sub_desc);
			holder.durDate = (TextView) convertView.findViewById(R.id.tv_dur_data);
			holder.symbol = (TextView) convertView.findViewById(R.id.tv_symbol);
			holder.couponImage = (ImageView) convertView.findViewById(R.id.iv_coupon);
			holder.sourceIcon = (ImageView) convertView.findViewById(R.id.iv_source);
			holder.sourceText = (TextView) convertView.findViewById(R.id.tv_source);
			holder.couponProgress = (ProgressBar) convertView.findViewById(R.id.pb_coupon);
			holder.couponLayout = (RelativeLayout) convertView.findViewById(R.id.rl_coupon);
			convertView.findViewById(R.id.ll_getcoupon);
			convertView.setTag(holder);
		}else{
			holder = (CouponViewHolder2) convertView.getTag();
		}
		
		CouponBean coupon = coupons.get(position);
		
		
		// Falls back to the shop image when the coupon has no image of its own.
		if (!TextUtils.isEmpty(coupon.getCouponImg())){
			ImageLoader.getInstance().displayImage("http://app.imagehost.example/" + coupon.getCouponImg(), holder.couponImage);
		}else{
			ImageLoader.getInstance().displayImage("http://app.imagehost.example/" + coupon.getShopImg(), holder.couponImage);
		}
		
		holder.shopName.setText(coupon.getShopName());
		holder.subDesc.setText(coupon.getCouponSubTitle());
		// Max is the issue count and progress the received count, e.g. 30 of 100 fills a third of
		// the bar. The percentage text comes separately from getReceiveProportion.
		holder.couponProgress.setMax(coupon.getIssueNum());
		holder.couponProgress.setProgress(coupon.getReceiveNum());
		
		
		holder.couponPvNumber.setText("已领取" + coupon.getReceiveProportion() + "%");
		
		// Cost type 1 shows the coin icon and coin cost, type 2 the score icon and score cost. Any
		// other type hides both views.
		if (coupon.getCostType()==1){		// 金币
			holder.sourceText.setVisibility(View.VISIBLE);
			holder.sourceIcon.setVisibility(View.VISIBLE);
			holder.sourceIcon.setImageResource(R.drawable.ic_coin);
			holder.sourceText.setText(coupon.getCostCoin() 	+ "");
		}else if(coupon.getCostType() == 2){	// 积分
			holder.sourceText.setVisibility(View.VISIBLE);
			holder.sourceIcon.setVisibility(View.VISIBLE);
			holder.sourceIcon.setImageResource(R.drawable.ic_score);
			holder.sourceText.setText(coupon.getCostScore() + "");
		}else{
			holder.sourceText.setVisibility(View.GONE);
			holder.sourceIcon.setVisibility(View.GONE);
		}
		
		// Reset on each bind because type 2 below hides the amount and puts the coupon title into
		// the symbol view.
		holder.couponNumber.setVisibility(View.VISIBLE);
		holder.symbol.setText("￥");
		
		// New params with a 50px right margin are built on each bind. Type 2 later sets an 8px top
		// margin on this same object.
		LinearLayout.LayoutParams paramsDesc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsDesc.setMargins(0, 0, 50, 0);
		holder.desc.setLayoutParams(paramsDesc);
		
		
		// A zero discount hides the currency symbol and shows the free label; otherwise the number
		// is shown.
		if(coupon.getDiscountPrice() == 0){
			holder.symbol.setVisibility(View.GONE);
			holder.couponNumber.setText("免费");
		}else{
			holder.symbol.setVisibility(View.VISIBLE);
			holder.couponNumber.setText(coupon.getDiscountPrice() + "");
		}
		
		// Type 1 is the cash label in red tones, type 2 shows the title in the symbol view and
		// hides the amount, and type 3 uses the title as its label in green tones. Types 1 and 3
		// re-show the symbol only for a non-zero discount, so a free coupon keeps it hidden.
		if (coupon.getCouponType() == 1){
			holder.couponLayout.setBackgroundResource(R.drawable.coupon_type1_bg);
			holder.desc.setText("现金券");
			holder.desc.setBackgroundResource(R.drawable.coupon_dec_type1_bg);
			holder.desc.setTextColor(Color.rgb(104, 104, 104));
			holder.symbol.setTextColor(Color.parseColor("#e56f73"));
			holder.couponNumber.setTextColor(Color.parseColor("#e56f73"));
			
			// 显示￥
			if (coupon.getDiscountPrice() != 0){
				holder.symbol.setVisibility(View.VISIBLE);
			}
		}else if(coupon.getCouponType() == 2){
			holder.desc.setText("优惠券");
			paramsDesc.setMargins(0, 8, 50, 0);
			holder.desc.setLayoutParams(paramsDesc);
			
			holder.couponNumber.setVisibility(View.GONE);
			// The symbol view carries the coupon title in place of the currency sign, so it is
			// shown whatever the discount.
			holder.symbol.setText(coupon.getCouponTitle());
			holder.symbol.setVisibility(View.VISIBLE);
			
			holder.couponLayout.setBackgroundResource(R.drawable.coupon_type2_bg);
			
			holder.desc.setBackgroundResource(R.drawable.coupon_dec_type2_bg);
			holder.desc.setTextColor(Color.rgb(104, 104, 104));
			holder.symbol.setTextColor(Color.parseColor("#f58460"));
			holder.couponNumber.setTextColor(Color.parseColor("#f58460"));
		}else if(coupon.getCouponType() == 3){
			holder.couponLayout.setBackgroundResource(R.drawable.coupon_type3_bg);
			if (!TextUtils.isEmpty(coupon.getCouponTitle())){
				holder.desc.setText(coupon.getCouponTitle());
			}else{
				// An empty title falls back to a string resource.
				holder.desc.setText(R.string.empty_data_desc);
			}
			holder.desc.setBackgroundResource(R.drawable.coupon_dec_type3_bg);
			holder.desc.setTextColor(Color.rgb(104, 104, 104));
			
			// 显示￥
			if (coupon.getDiscountPrice() != 0){
				holder.symbol.setVisibility(View.VISIBLE);
			}
			holder.symbol.setTextColor(Color.parseColor("#82d2ae"));
			holder.couponNumber.setTextColor(Color.parseColor("#82d2ae"));
		}
		
		holder.durDate.setText(coupon.getExpiryStartDate() + "--" + coupon.getExpiryEndDate());
		// Sold out only when the receive count exactly equals the issue count, e.g. 100 of 100.
		// Background, label and text colours are then greyed and the action label hidden,
		// overriding the type styling above.
		if (coupon.getIssueNum() == coupon.getReceiveNum()){
			holder.couponLayout.setBackgroundResource(R.drawable.coupon_none_bg);
			holder.desc.setBackgroundResource(R.drawable.coupon_none_text_bg);
			holder.desc.setTextColor(Color.rgb(255, 255, 255));
			holder.symbol.setTextColor(Color.rgb(217, 217, 217));
			holder.couponNumber.setTextColor(Color.rgb(217, 217, 217));
			holder.subDesc.setTextColor(Color.rgb(217, 217, 217));
			holder.operation.setVisibility(View.GONE);
		}else{
			// Restores the subtitle colour and action label, since a recycled row may have been
			// greyed out.
			holder.subDesc.setTextColor(Color.rgb(129, 129, 129));
			holder.operation.setVisibility(View.VISIBLE);
			holder.operation.setText("立即领取");
		}
		
		return convertView;
	}
	
	

}
