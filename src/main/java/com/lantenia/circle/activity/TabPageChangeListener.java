package com.lantenia.circle.activity;

/**
 * Tracks wizard page changes to tell the activity's own navigation apart from user swipes.
 */
final class TabPageChangeListener
		extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
	private WizardActivity activity;

	TabPageChangeListener(WizardActivity ctx) {
		this.activity = ctx;
	}

	@Override
	public void onPageSelected(int position) {
		// The step strip always follows the selected page.
		activity.stepStrip.setCurrentPage(position);
		// A page change triggered by the activity itself is consumed once.
		if (activity.navigatingToPage) {
			activity.navigatingToPage = false;
		} else {
			// A user swipe leaves review mode and refreshes the navigation buttons.
			activity.reviewMode = false;
			activity.updateNavigationButtons();
		}
	}

}
