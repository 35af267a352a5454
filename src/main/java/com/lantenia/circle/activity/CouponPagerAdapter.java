/*
 * Backs the coupon ViewPager with the activity's fragments and titles lists, reading them on every
 * call. The two lists must stay the same length and be filled before notifyDataSetChanged, as
 * CouponCategoryTask does.
 */
package com.lantenia.circle.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 优惠券分类页面适配器类
 */
final class CouponPagerAdapter extends FragmentPagerAdapter {
    private CouponCenterActivity activity;

    CouponPagerAdapter(CouponCenterActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.titles.get(position);
    }
}
