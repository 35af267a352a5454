/*
 * Restarts the party list from page 1 when the EmptyLayout retry button is tapped, saving the new
 * NearbyPartyTask as the fragment's loadTask.
 */
package com.lantenia.circle.fragment;

import android.view.View;

/**重新加载数据监听器*/
final class RetryClickListener implements View.OnClickListener{

	private PartyListFragment fragment;
	RetryClickListener(PartyListFragment partyListFragment) {
		this.fragment = partyListFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadTask = new NearbyPartyTask(fragment);
		fragment.loadTask.execute(0);
		
	}

}
