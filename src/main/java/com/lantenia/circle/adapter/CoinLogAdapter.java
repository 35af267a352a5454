/*
 * Shows a list of coin log entries, one row per UserCoinBean, with a description, an optional time
 * and a signed amount. Rows reuse inflated views through a CoinViewHolder kept in the view tag.
 * setCoins swaps the backing list and asks the list to redraw.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserCoinBean;

import java.util.List;

public final class CoinLogAdapter extends BaseAdapter {

	private List<UserCoinBean> coins;
	private LayoutInflater inflater;

	public CoinLogAdapter(Context context, List<UserCoinBean> coins) {
		this.coins = coins;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference instead of copying into it, so later changes to the passed list
	 * appear on the next redraw.
	 */
	public final void setCoins(List<UserCoinBean> coins) {
		this.coins = coins;
		notifyDataSetChanged();
	}

	public final int getCount() {
		// The list must be non-null, since its size is read with no check.
		return coins.size();
	}

	public final Object getItem(int position) {
		return coins.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View contentView, ViewGroup parent) {
		CoinViewHolder holder = null;
		UserCoinBean coin = coins.get(position);
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.point_item, null);
			holder = new CoinViewHolder();
			holder.descText = (TextView) contentView.findViewById(R.id.tv_pointdesc);
			holder.timeText = (TextView) contentView.findViewById(R.id.tv_pointtime);
			holder.numberText = (TextView) contentView.findViewById(R.id.tv_pointnumber);
			contentView.setTag(holder);
		} else {
			holder = (CoinViewHolder) contentView.getTag();
		}
		holder.descText.setText(coin.getCoinDesc());
		// The time view is hidden rather than left blank when the time is null or empty, so rows
		// without a time take less height. It must be made visible again in the other branch,
		// because a recycled view may have been hidden.
		if(TextUtils.isEmpty(coin.getCreateTime())){
			holder.timeText.setVisibility(View.GONE);
		}else{
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(coin.getCreateTime());
		}
		// Negative sums already carry a minus sign from string conversion, so only zero and
		// positives get an explicit plus: -5 shows "-5", 0 shows "+0" and 12 shows "+12".
		if(coin.getCoinSum() < 0){
			holder.numberText.setText(""+coin.getCoinSum());
		}else{
			holder.numberText.setText("+"+coin.getCoinSum());
		}
		return contentView;
	}
}
