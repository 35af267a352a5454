/*
 * Routes taps on the evaluation image grid by the adapter's mode field. Modes 0 and 1 treat
 * positions differently, and any other mode ignores the tap.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 图片点击事件
 */
final class CouponImageGridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private CouponEvaluateActivity activity;

    CouponImageGridItemClickListener(CouponEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        if (activity.adapter.mode == 0) {
            // In mode 0, the first cell opens the picture choice and any other cell shows that
            // item's name in a toast.
            if (position == 0) {
                CouponEvaluateActivity.showPictureChoice(activity);
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.imageBeans.get(position).getNameString(),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (activity.adapter.mode == 1) {
            // In mode 1, only the last cell reacts, and only while limitReached is false. For
            // example, with 4 items only position 3 responds. currentIndex is set before the
            // choice opens.
            if (activity.adapter.getCount() == position + 1) {
                if (!activity.limitReached) {
                    activity.currentIndex = position;
                    CouponEvaluateActivity.showPictureChoice(activity);
                }
            }
        }
    }
}
