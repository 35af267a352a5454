/*
 * Moves the ViewPager to the page at the tapped item's position, then closes the category popup.
 * The popup items must be in the same order as the pager pages.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 弹出层标签点击事件
 */
final class CouponTabClickListener implements AdapterView.OnItemClickListener {
    private CouponCenterActivity activity;

    CouponTabClickListener(CouponCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
        activity.viewPager.setCurrentItem(i);
        activity.dismissCategoryPopup();
    }
}
