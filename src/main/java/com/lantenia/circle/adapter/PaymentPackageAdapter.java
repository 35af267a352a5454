/*
 * Lists payment records as rows showing serial number, package name, price and payment time, each
 * prefixed with a label from string resources. The paypackage_item layout is used with its radio
 * button hidden and the serial and time views shown. Views are cached in a PaymentPackageHolder
 * through the tag, and the list is fixed at construction.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PaymentPackageBean;

import java.util.List;

/**
 * 
 * @功能描述：充值记录Adapter
 */
public final class PaymentPackageAdapter extends BaseAdapter {

	private List<PaymentPackageBean> packages;
	private LayoutInflater inflater;
	private Context context;

	public PaymentPackageAdapter(Context context, List<PaymentPackageBean> packages) {
		this.packages = packages;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return packages.size();
	}

	@Override
	public Object getItem(int position) {
		return packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaymentPackageHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.paypackage_item, null);
			holder = new PaymentPackageHolder(this);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_1y);
			holder.packageDetail = (TextView) convertView.findViewById(R.id.pay_detai);
			holder.price = (TextView) convertView.findViewById(R.id.pay_price);
			holder.saveText = (TextView) convertView.findViewById(R.id.tv_save);
			holder.paySn = (TextView) convertView.findViewById(R.id.pay_sn);
			convertView.setTag(holder);
		} else {
			holder = (PaymentPackageHolder) convertView.getTag();
		}
		// Any exception while binding is caught and printed, so the row is still returned. Views
		// set before the failure keep their new values.
		try{
			PaymentPackageBean pPackage = packages.get(position);
			// Set on every bind, so a recycled view always shows record rows in the same form.
			holder.radioButton.setVisibility(View.GONE);
			holder.paySn.setVisibility(View.VISIBLE);
			holder.paySn.setText(context.getResources().getString(R.string.pay_sn_name) + pPackage.getPaySN());
				
			holder.packageDetail.setText(pPackage.getPackageName());
		
			// Label, then a yen sign, then the amount, e.g. a total of 30 gives the label followed
			// by "￥30".
			holder.price.setText(context.getResources().getString(R.string.pay_price_name) + "￥" + pPackage.getTotalAmount());
			holder.saveText.setVisibility(View.VISIBLE);
			holder.saveText.setText(context.getResources().getString(R.string.pay_time_name) + pPackage.getPayTime());
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}
}
