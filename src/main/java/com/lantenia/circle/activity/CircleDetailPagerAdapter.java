/*
 * Fragment pager adapter that serves the detail screen's tab pages straight from the activity's
 * tabFragments list, so page count and order follow that list.
 */
package com.lantenia.circle.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class CircleDetailPagerAdapter extends FragmentPagerAdapter {

    private CircleDetailActivity activity;

    CircleDetailPagerAdapter(final CircleDetailActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The list is read on every call, so it must be filled before the pager asks for pages.
        return activity.tabFragments.size();
    }

    @Override
    public final Fragment getItem(final int position) {
        return activity.tabFragments.get(position);
    }

}
