/*
 * Caches the views of one payment record row. PaymentPackageAdapter fills them on inflation and
 * reads them back from the tag.
 */
package com.lantenia.circle.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 
 * @功能描述：充值记录ViewHolder
 */
final class PaymentPackageHolder {

	// 价格
	TextView price;
	
	//套餐说明
	TextView packageDetail;
	
	//支付流水号
	TextView paySn;
	// 支付时间
	TextView saveText;
	// 选中
	RadioButton radioButton;

	PaymentPackageHolder(PaymentPackageAdapter paymentPackageAdapter) {
	}
}
