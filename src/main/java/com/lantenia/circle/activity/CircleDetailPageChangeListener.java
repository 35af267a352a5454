/*
 * Keeps the circle detail tabs in step with the pager. When a page is selected, it redraws the
 * tabs for the pager's current item and stores that index in currentTab. Scroll callbacks are
 * ignored.
 */
package com.lantenia.circle.activity;

import android.support.v4.view.ViewPager;

final class CircleDetailPageChangeListener implements ViewPager.OnPageChangeListener {

    private CircleDetailActivity activity;

    CircleDetailPageChangeListener(final CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
        final int targetTab = activity.viewPager.getCurrentItem();
        // updateTabs is called while currentTab still holds the previous index; it is updated only
        // afterwards.
        activity.updateTabs(targetTab);
        activity.currentTab = targetTab;
    }

}
