/*
 * Orders users by display name: the mark name when it is non-empty, else the nickname. Each name
 * is turned into a sort key with CircleUtils.toSortKey and upper-cased in the default locale. The
 * activity argument is ignored.
 */
package com.lantenia.circle.activity;

import android.text.TextUtils;

import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.model.UserInforModel;

import java.util.Comparator;
import java.util.Locale;

final class UserNameComparator implements Comparator<Object> {
	UserNameComparator(ContactSearchActivity activity) {
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// via toSortKey() to get the upper case sort key
		String addName = TextUtils.isEmpty(((UserInforModel) lhs)
				.getMarkName()) ? CircleUtils.toSortKey(
				((UserInforModel) lhs).getNickName()).toUpperCase(
				Locale.getDefault()) : CircleUtils.toSortKey(
				((UserInforModel) lhs).getMarkName()).toUpperCase(
				Locale.getDefault());
		String addName2 = TextUtils.isEmpty(((UserInforModel) rhs)
				.getMarkName()) ? CircleUtils.toSortKey(
				((UserInforModel) rhs).getNickName()).toUpperCase(
				Locale.getDefault()) : CircleUtils.toSortKey(
				((UserInforModel) rhs).getMarkName()).toUpperCase(
				Locale.getDefault());
		// Plain String.compareTo on the keys, so the order follows UTF-16 code units rather than
		// locale collation.
		return addName.compareTo(addName2);
	}
}
