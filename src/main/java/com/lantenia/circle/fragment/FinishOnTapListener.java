/*
 * Closes the hosting activity when the user taps the photo shown by an ImageFragmentFactory, so a
 * single tap dismisses the full-screen image.
 */
package com.lantenia.circle.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class FinishOnTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    private ImageFragmentFactory fragment;
    
    FinishOnTapListener(ImageFragmentFactory fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPhotoTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }
}
