/*
 * Opens PartyDetailActivity for the tapped party and passes its id as the "partyId" extra.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.activity.PartyDetailActivity;

/**
 * 点击事件处理
 *
 */
final class PartyItemClickListener implements AdapterView.OnItemClickListener {

	private PartyListFragment fragment;
	PartyItemClickListener(PartyListFragment partyListFragment) {
		this.fragment = partyListFragment;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The list has a header row, so the row position is one ahead of partyList: position 1
		// reads element 0.
		Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), PartyDetailActivity.class);
        // 列表带有头部，位置需减一
        intent.putExtra("partyId", fragment.partyList.get(position - 1)
                .getPartyId());
        fragment.startActivity(intent);		
	}

}
