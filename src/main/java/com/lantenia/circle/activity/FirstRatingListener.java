/*
 * When the user moves the first rating bar, writes the value into totalSourceView followed by 分,
 * so 4.5 shows as "4.5分". Changes made by code, where fromUser is false, are ignored.
 */
package com.lantenia.circle.activity;

import android.widget.RatingBar;

final class FirstRatingListener implements RatingBar.OnRatingBarChangeListener {
    private CouponEvaluateActivity activity;

    FirstRatingListener(CouponEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            activity.totalSourceView.setText(String.valueOf(rating) + "分");
        }
    }
}
