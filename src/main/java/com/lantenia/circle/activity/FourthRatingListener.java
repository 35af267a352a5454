/*
 * When the user moves the fourth rating bar, writes the value into source3View followed by 分, so
 * 3.0 shows as "3.0分". Changes made by code are ignored.
 */
package com.lantenia.circle.activity;

import android.widget.RatingBar;

final class FourthRatingListener implements RatingBar.OnRatingBarChangeListener {
    private CouponEvaluateActivity activity;

    FourthRatingListener(CouponEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            activity.source3View.setText(String.valueOf(rating) + "分");
        }
    }
}
