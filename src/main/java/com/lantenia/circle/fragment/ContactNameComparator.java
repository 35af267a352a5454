/*
 * Orders contacts by the upper-cased sort key from CircleUtils.getSortKey, so they appear in that
 * key's order.
 */
package com.lantenia.circle.fragment;

import android.text.TextUtils;

import com.lantenia.circle.model.UserInforModel;
import com.lantenia.circle.util.CircleUtils;

import java.util.Comparator;
import java.util.Locale;

final class ContactNameComparator implements Comparator<Object> {

    ContactNameComparator(ContactFragment contactFragment) {
    }

    // orders by mark name, falling back to nick name when no mark name is set
    public final int compare(Object o1, Object o2) {
        // Each argument is cast to UserInforModel, so the sorted list must hold only that type.
        // The key is upper-cased with the default locale so that case does not affect the order.
        String name1 = TextUtils.isEmpty(((UserInforModel) o1).getMarkName()) ? CircleUtils.getSortKey(((UserInforModel) o1).getNickName()).toUpperCase(Locale.getDefault()) : CircleUtils.getSortKey(((UserInforModel) o1).getMarkName()).toUpperCase(Locale.getDefault());
        String name2 = TextUtils.isEmpty(((UserInforModel) o2).getMarkName()) ? CircleUtils.getSortKey(((UserInforModel) o2).getNickName()).toUpperCase(Locale.getDefault()) : CircleUtils.getSortKey(((UserInforModel) o2).getMarkName()).toUpperCase(Locale.getDefault());
        // String.compareTo compares by character code, so keys that differ only after the first
        // differing character sort by that character.
        return name1.compareTo(name2);
    }

}
