/*
 * Orders contacts by a sort key built from the display name, which is the mark name when it is
 * non-empty and the nickname otherwise. Each side goes through CircleUtils.toSortKey and is
 * upper-cased in the default locale before a plain String compareTo.
 */
package com.lantenia.circle.activity;

import android.text.TextUtils;

import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.model.UserInforModel;

import java.util.Comparator;
import java.util.Locale;

/**
 * 排序
 */
final class ContactNameComparator implements Comparator<Object> {

    /**
     * The activity argument is not stored; the comparator keeps no state.
     */
    ContactNameComparator(SelectTransferActivity act) {

    }

    @Override
    public int compare(Object lhs, Object rhs) {

        String pre = TextUtils.isEmpty(((UserInforModel) lhs).getMarkName()) ?
                CircleUtils.toSortKey(((UserInforModel) lhs).getNickName()).toUpperCase(Locale.getDefault())
                : CircleUtils.toSortKey(((UserInforModel) lhs).getMarkName()).toUpperCase(Locale.getDefault());
        String next = TextUtils.isEmpty(((UserInforModel) rhs).getMarkName()) ?
                CircleUtils.toSortKey(((UserInforModel) rhs).getNickName()).toUpperCase(Locale.getDefault())
                : CircleUtils.toSortKey(((UserInforModel) rhs).getMarkName()).toUpperCase(Locale.getDefault());

        return pre.compareTo(next);
    }

}
