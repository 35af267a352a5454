/*
 * Removes the image at a fixed position from the evaluation page and rebuilds the grid data. The
 * path and bitmap at that index are removed together. imageBeans is then rebuilt from the
 * remaining paths, with one add-image entry of type 1 at the end, and handed to the adapter with
 * the bitmaps.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.bean.AddImageBean;

/**
 * 图片删除按钮监听
 */
final class ImageRemoveListener implements View.OnClickListener {
    private final int position;
    private CouponEvaluateActivity activity;

    ImageRemoveListener(CouponEvaluateActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.currentIndex = position;
        // imagePaths and bitmaps must stay aligned by index. position was fixed when this listener
        // was created, so it refers to the index at that time.
        activity.imagePaths.remove(position);
        activity.bitmaps.remove(position);
        if (activity.imagePaths.size() != 0) {
            activity.imageBeans.clear();
            for (int i = 0; i < activity.imagePaths.size(); i++) {
                AddImageBean imageBean = new AddImageBean(activity.imagePaths.get(i), 0);
                activity.imageBeans.add(imageBean);
            }
            AddImageBean imageBean = new AddImageBean("添加图片", 1);
            activity.imageBeans.add(imageBean);
        } else {
            // With no images left, only the add entry remains, and the adapter returns to mode 0,
            // where position 0 opens the picture choice.
            activity.imageBeans.clear();
            AddImageBean imageBean = new AddImageBean("添加图片", 1);
            activity.imageBeans.add(imageBean);

            activity.adapter.mode = 0;
        }
        activity.adapter.setData(activity.imageBeans, activity.bitmaps);

        // Removing an image frees a slot, so the limit flag is cleared and hasAddButton is set to
        // that false value.
        if (activity.limitReached) {
            activity.limitReached = false;
            activity.adapter.hasAddButton = activity.limitReached;
        }
    }
}
