/*
 * Hosts a multi-step form in a ViewPager with a step strip and next and previous buttons, backed
 * by a WizardModel that can be restored from the saved state bundle. The model tells this activity
 * when its page sequence or a page's data changes. Each change recomputes how far the user may
 * page forward, up to the first incomplete required page, and refreshes the adapter and buttons.
 * The pager shows one more position than there are pages, and on that last position the next
 * button becomes a finish button.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.lantenia.circle.R;
import com.lantenia.circle.model.WizardModel;
import com.tech.freak.wizardpager.model.AbstractWizardModel;
import com.tech.freak.wizardpager.model.ModelCallbacks;
import com.tech.freak.wizardpager.model.Page;
import com.tech.freak.wizardpager.ui.PageFragmentCallbacks;
import com.tech.freak.wizardpager.ui.ReviewFragment;
import com.tech.freak.wizardpager.ui.StepPagerStrip;

import java.util.List;

/**
 *向导模式
 *
 */
public class WizardActivity extends FragmentActivity implements ModelCallbacks, ReviewFragment.Callbacks, PageFragmentCallbacks {

	protected ViewPager pager;

	protected AbstractWizardModel wizardModel;

	protected Button nextButton;

	protected Button prevButton;

	/**
	 * Current page sequence from the model, assigned only in onPageTreeChanged.
	 */
	protected List<Page> pageList;

	protected StepPagerAdapter pagerAdapter;

	/**
	 * When true, the next button reads review instead of next.
	 */
	protected boolean reviewMode;

	/**
	 * Set when onEditScreenAfterReview jumps back to a page.
	 */
	protected boolean navigatingToPage;

	StepPagerStrip stepStrip;

	@Override
	public void onPageTreeChanged() {
		pageList = wizardModel.getCurrentPageSequence();
		moveToFirstIncomplete();
		// One extra strip position stands for the position after the last page.
		stepStrip.setPageCount(pageList.size() + 1);
		pagerAdapter.notifyDataSetChanged();
		updateNavigationButtons();
	}

	@Override
	public void onPageDataChanged(Page page) {
		// Only required pages affect the paging limit, so changes on other pages skip the refresh.
		if (page.isRequired()) {
			if (moveToFirstIncomplete()) {
				pagerAdapter.notifyDataSetChanged();
				updateNavigationButtons();
			}
		}
	}

	@Override
	public final AbstractWizardModel onGetModel() {
		return this.wizardModel;
	}

	@Override
	public final Page onGetPage(String key) {
		return this.wizardModel.findByKey(key);
	}

	@Override
	public final void onEditScreenAfterReview(String key) {
		// Searches from the end, so if keys repeat, the last matching page wins.
		for (int i = pageList.size() - 1; i >= 0; i--) {
			if (pageList.get(i).getKey().equals(key)) {
				navigatingToPage = true;
				reviewMode = true;
				pager.setCurrentItem(i);
				updateNavigationButtons();
				break;
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wizard);

		this.nextButton = ((Button) findViewById(R.id.next_button));
		this.prevButton = ((Button) findViewById(R.id.prev_button));

		this.wizardModel = new WizardModel(this);
		// Earlier answers stored under "model" are loaded before the listener is registered and
		// the pager is built.
		if (savedInstanceState != null) {
			this.wizardModel.load(savedInstanceState.getBundle("model"));
		}

		this.wizardModel.registerListener(this);

		this.pagerAdapter = new com.lantenia.circle.activity.StepPagerAdapter(this, getSupportFragmentManager());
		this.pager = ((ViewPager) findViewById(R.id.pager));
		this.pager.setAdapter(this.pagerAdapter);
		this.stepStrip = ((StepPagerStrip) findViewById(R.id.strip));
		this.stepStrip.setOnPageSelectedListener(new PagerSyncListener(this));
		this.pager.setOnPageChangeListener(new TabPageChangeListener(this));

	}

	/**
	 * 将可翻页的上限设为第一个未完成的必填页
	 */
	private boolean moveToFirstIncomplete() {
		// The default limit of size + 1 lies past the final position, so nothing blocks forward
		// paging. With 3 pages where page 1 is required and incomplete, the limit becomes 1.
		int position = pageList.size() + 1;
		for (int i = 0; i < pageList.size(); i++) {
			Page page = pageList.get(i);
			if ((page.isRequired()) && (!page.isCompleted())) {
				position = i;
				break;
			}
		}
		// Returns true only when the limit changed, so callers refresh the adapter and buttons
		// only then.
		if (pagerAdapter.getLimit() != position) {
			pagerAdapter.setLimit(position);
			return true;
		}
		return false;
	}

	protected final void updateNavigationButtons() {
		int position = pager.getCurrentItem();
		// A position equal to pageList.size() is the extra final position, for example 4 with 4
		// pages.
		if (position == pageList.size()) {
			nextButton.setText(R.string.finish);
			nextButton.setBackgroundResource(R.drawable.finish_background);
			nextButton.setTextAppearance(this, R.style.TextAppearanceFinish);
		} else {
			nextButton.setText(reviewMode ? R.string.review : R.string.next);
			nextButton.setBackgroundResource(R.drawable.selectable_item_background);
			TypedValue v = new TypedValue();
			getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, v, true);
			nextButton.setTextAppearance(this, v.resourceId);
			// Next is disabled on the page at the limit, which is the first incomplete required
			// page.
			nextButton.setEnabled(position != pagerAdapter.getLimit());
		}
		// On the first position the previous button is invisible but still takes its space.
		prevButton.setVisibility(position <= 0 ? View.INVISIBLE : View.VISIBLE);
	}


}
