/*
 * Opens PartyDetailActivity for a tapped party row and passes that party's id as the "partyId"
 * extra.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lantenia.circle.activity.PartyDetailActivity;
import com.lantenia.circle.bean.CirclePartyBean;

final class CirclePartyItemListener implements OnItemClickListener {

	private CirclePartyFragment fragment;

	CirclePartyItemListener(CirclePartyFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), PartyDetailActivity.class);
		// List positions are one ahead of indexes in parties, so tapping position 3 reads
		// parties.get(2).
		intent.putExtra("partyId", ((CirclePartyBean) fragment.parties.get(position - 1)).getPartyId());
		fragment.startActivity(intent);
	}

}
