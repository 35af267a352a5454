/*
 * When the user moves the second rating bar, writes the value into source1View followed by 分, so
 * 4.0 shows as "4.0分". Changes made by code are ignored.
 */
package com.lantenia.circle.activity;

import android.widget.RatingBar;

final class SecondRatingListener implements RatingBar.OnRatingBarChangeListener {
    private CouponEvaluateActivity activity;

    SecondRatingListener(CouponEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            activity.source1View.setText(String.valueOf(rating) + "分");
        }
    }
}
