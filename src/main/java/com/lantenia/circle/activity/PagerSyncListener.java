/*
 * Moves WizardActivity's pager to the page picked on the step strip. The index is clamped to the
 * last adapter page, so with 5 pages an index of 7 becomes 4. The pager is left alone when it is
 * already on that page.
 */
package com.lantenia.circle.activity;

import com.tech.freak.wizardpager.ui.StepPagerStrip;

final class PagerSyncListener implements StepPagerStrip.OnPageSelectedListener {
	private WizardActivity pagerHolder;
	PagerSyncListener(WizardActivity wizard) {
		pagerHolder = wizard;
	}

	@Override
	public final void onPageStripSelected(int pageIndex) {
		pageIndex = Math.min(pagerHolder.pagerAdapter.getCount() - 1, pageIndex);
		if (pagerHolder.pager.getCurrentItem() != pageIndex) {
			pagerHolder.pager.setCurrentItem(pageIndex);
		}
	}
}
