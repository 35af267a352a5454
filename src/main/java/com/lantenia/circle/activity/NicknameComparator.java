/*
 * ContactListLoadTask uses this comparator to sort filteredContacts. Both elements must be
 * UserInforModel, or the casts throw ClassCastException. Upper-casing with the default locale
 * makes keys that differ only in letter case compare equal.
 */
package com.lantenia.circle.activity;

import com.lantenia.circle.model.UserInforModel;
import com.lantenia.circle.util.CircleUtils;

import java.util.Comparator;
import java.util.Locale;

// orders users by the upper-cased sort key of their nickname
final class NicknameComparator implements Comparator<Object> {
	NicknameComparator(CircleSelectSendActivity circleSelectSendActivity) {

	}
	@Override
	public int compare(Object o1, Object o2) {
		UserInforModel user1 = (UserInforModel) o1;
		UserInforModel user2 = (UserInforModel) o2;
		String username1 = CircleUtils.getSortKey(user1
				.getNickName()).toUpperCase(Locale.getDefault());
		String username2 = CircleUtils.getSortKey(user2
				.getNickName()).toUpperCase(Locale.getDefault());
		return username1.compareTo(username2);
	}
}
