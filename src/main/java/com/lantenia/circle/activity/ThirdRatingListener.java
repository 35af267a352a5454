/*
 * When the user moves the third rating bar, writes the value into source2View followed by 分, so
 * 2.5 shows as "2.5分". Changes made by code are ignored.
 */
package com.lantenia.circle.activity;

import android.widget.RatingBar;

final class ThirdRatingListener implements RatingBar.OnRatingBarChangeListener {
    private CouponEvaluateActivity activity;

    ThirdRatingListener(CouponEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            activity.source2View.setText(String.valueOf(rating) + "分");
        }
    }
}
