/*
 * Lists parties with a cover image, name, date range, address and a registration status badge.
 * getView reuses rows through a PartyViewHolder tag and reads each CirclePartyBean by position.
 * The list is set at construction, and no method replaces it.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CirclePartyBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class PartyAdapter extends BaseAdapter {
	private List<CirclePartyBean> parties;
	private Context context;

	public PartyAdapter(Context context, List<CirclePartyBean> parties) {
		this.context = context;
		this.parties = parties;
		LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return parties.size();
	}

	@Override
	public Object getItem(int position) {
		return parties.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PartyViewHolder holder = null;
		if (convertView == null) {
			holder = new PartyViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.circle_party_item, null);
			holder.addr = (TextView) convertView
					.findViewById(R.id.tv_item_addr);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_item_name);
			holder.date = (TextView) convertView
					.findViewById(R.id.tv_item_data);
			holder.cover = (ImageView) convertView
					.findViewById(R.id.iv_party_cover);
			holder.status = (ImageView) convertView
					.findViewById(R.id.iv_party_status);
			convertView.setTag(holder);
		} else {
			holder = (PartyViewHolder) convertView.getTag();
		}

		CirclePartyBean partyBean = (CirclePartyBean) getItem(position);
		// Start and end are parsed with the full date-time pattern and shown again as month and
		// day only. If either fails to parse, the error is printed and the date view keeps its
		// earlier text.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());

			SimpleDateFormat parssdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Date start = parssdf.parse(partyBean.getPartyStartTime());
			Date end = parssdf.parse(partyBean.getPartyEndTime());

			String data = "活动时间：" + sdf.format(start) + " - " + sdf.format(end);

			holder.date.setText(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// INVISIBLE rather than GONE, so the address keeps its space in the row layout when there
		// is no address.
		if (TextUtils.isEmpty(partyBean.getPartyAddr())) {
			holder.addr.setVisibility(View.INVISIBLE);
		} else {
			holder.addr.setVisibility(View.VISIBLE);
			holder.addr.setText("活动地点："+partyBean.getPartyAddr());
		}

		holder.name.setText(partyBean.getPartyName());

		// A missing cover falls back to a bundled drawable. A cover that does not contain the
		// plain http scheme prefix is treated as a relative path and joined to the media host;
		// otherwise it is loaded as given.
		if (TextUtils.isEmpty(partyBean.getPartyCover())) {
			holder.cover.setImageResource(R.drawable.icon_party_cover);
		} else {
			if (partyBean.getPartyCover().indexOf("http://") == -1) {

				String imgUrl = "http://media.example/"
						+ partyBean.getPartyCover();
				ImageLoader.getInstance().displayImage(imgUrl, holder.cover);
			} else {
				ImageLoader.getInstance().displayImage(partyBean.getPartyCover(), holder.cover);
			}
		}
		// -1  活动结束   1报名中   2报名结束   3赌局取消

		if (partyBean.getRegStatus() != 1) {
			// Status 1 hides the badge. -1 and 3 share the finished icon, and 2 uses the
			// registration-ended icon. Any other value leaves the badge visible with the recycled
			// row's image.
			holder.status.setVisibility(View.VISIBLE);
			switch (partyBean.getRegStatus()) {
			case -1:
				holder.status.setImageResource(R.drawable.icon_party_finish);
				break;
			case 2:
				holder.status.setImageResource(R.drawable.icon_party_reg_end);
				break;

			case 3:
				holder.status.setImageResource(R.drawable.icon_party_finish);
				break;
			}
		} else {
			holder.status.setVisibility(View.GONE);
		}
		return convertView;
	}

}
