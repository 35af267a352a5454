/*
 * Lists payment methods with name, description and an icon, and checks the radio button of the row
 * at selectedIndex. The caller changes selectedIndex or calls setPayModes, and the adapter reads
 * them only when rows are redrawn.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PayModeBean;

import java.util.List;

public final class PayModeAdapter extends BaseAdapter {

	private List<PayModeBean> payModes;
	private LayoutInflater inflater;
	/**
	 * Defaults to 0, so the first method starts checked.
	 */
	public int selectedIndex;

	public PayModeAdapter(Context context, List<PayModeBean> payModes) {
		this.payModes = payModes;
		this.inflater = LayoutInflater.from(context);
	}
	
	public final void setPayModes(List<PayModeBean> payModes) {
		this.payModes = payModes;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return payModes.size();
	}

	public final Object getItem(int position) {
		return payModes.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View contentView, ViewGroup parent) {
		PayModeViewHolder holder = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.paymode_item, null);
			holder = new PayModeViewHolder();
			holder.radioButton = (RadioButton) contentView.findViewById(R.id.radio_pay);
			holder.descText = (TextView) contentView.findViewById(R.id.tv_pay_dec);
			holder.nameText = (TextView) contentView.findViewById(R.id.tv_pay_name);
			holder.iconView = (ImageView) contentView.findViewById(R.id.iv_paymode_head);
			contentView.setTag(holder);
		} else {
			holder = (PayModeViewHolder) contentView.getTag();
		}
		final PayModeBean payMode = payModes.get(position);
		// Both states are set because recycled rows keep their old check state.
		if(selectedIndex == position){
			holder.radioButton.setChecked(true);
		}else{
			holder.radioButton.setChecked(false);
		}
		holder.nameText.setText(payMode.getPayName());
		holder.descText.setText(payMode.getPayDesc());
		// "wxPay1" and "wxPay2" both get the WeChat icon and "alipay" gets the Alipay icon. Any
		// other code sets no icon here. getPayCode must be non-null, since equals is called on it.
		if (payMode.getPayCode().equals("wxPay1") || payMode.getPayCode().equals("wxPay2")) {
			holder.iconView.setImageResource(R.drawable.ic_wechat);
		} else if (payMode.getPayCode().equals("alipay")) {
			holder.iconView.setImageResource(R.drawable.ic_alipay);
		}
		return contentView;
	}
}
