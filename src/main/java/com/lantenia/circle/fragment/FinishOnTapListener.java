package com.lantenia.circle.fragment;

final class FinishOnTapListener implements a.a.a.a.g {
    private ImageFragmentFactory fragment;
    
    FinishOnTapListener(ImageFragmentFactory fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.getActivity().finish();
    }
}
