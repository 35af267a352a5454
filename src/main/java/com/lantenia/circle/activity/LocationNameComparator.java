/*
 * Orders contact add results by location name. Each name is turned into a sort key by
 * CircleUtils.toSortKey, upper-cased in the default locale, and compared as strings. The activity
 * argument is ignored.
 */
package com.lantenia.circle.activity;

import com.lantenia.circle.bean.CircleAddContactResultBean;
import com.lantenia.circle.util.CircleUtils;

import java.util.Comparator;
import java.util.Locale;

final class LocationNameComparator implements Comparator<Object> {
	LocationNameComparator(ContactListActivity activity) {
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		String addName = CircleUtils.toSortKey(
				((CircleAddContactResultBean) lhs)
						.getmLocationName()).toUpperCase(
				Locale.getDefault());
		String addName2 = CircleUtils.toSortKey(
				((CircleAddContactResultBean) rhs)
						.getmLocationName()).toUpperCase(
				Locale.getDefault());
		return addName.compareTo(addName2);
	}
}
