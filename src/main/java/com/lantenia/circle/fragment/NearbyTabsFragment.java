package com.lantenia.circle.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantenia.circle.R;

/**
 * The Nearby tab: two pages, nearby people and nearby parties, switched by the two tab texts.
 */
public class NearbyTabsFragment extends Fragment implements View.OnClickListener {
	private NearbyPeopleFragment peopleFragment;
	private PartyListFragment partyFragment;
	private TextView peopleTab, partyTab;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_nearby_tabs, container, false);
		peopleTab = (TextView) view.findViewById(R.id.tv_nearby_people);
		partyTab = (TextView) view.findViewById(R.id.tv_nearby_party);
		peopleTab.setOnClickListener(this);
		partyTab.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (peopleFragment == null) {
			peopleFragment = (NearbyPeopleFragment) getFragmentManager().findFragmentByTag("nearby_people");
			partyFragment = (PartyListFragment) getFragmentManager().findFragmentByTag("nearby_party");
		}
		if (peopleFragment == null || partyFragment == null) {
			peopleFragment = new NearbyPeopleFragment();
			partyFragment = new PartyListFragment();
			getFragmentManager().beginTransaction().add(R.id.fl_nearby_container, peopleFragment, "nearby_people")
					.add(R.id.fl_nearby_container, partyFragment, "nearby_party").hide(partyFragment).commit();
			showTab(true);
		}
	}

	@Override
	public void onClick(View v) {
		boolean people = v.getId() == R.id.tv_nearby_people;
		showTab(people);
		getFragmentManager().beginTransaction().show(people ? peopleFragment : partyFragment)
				.hide(people ? partyFragment : peopleFragment).commit();
		if (people) {
			peopleFragment.loadNearbyIfEmpty();
		} else {
			partyFragment.loadPartyIfEmpty();
		}
	}

	/** The chosen tab's text is blue, the other grey. */
	private void showTab(boolean people) {
		peopleTab.setTextColor(people ? 0xff2a8fd8 : 0xff808080);
		partyTab.setTextColor(people ? 0xff808080 : 0xff2a8fd8);
	}
}
