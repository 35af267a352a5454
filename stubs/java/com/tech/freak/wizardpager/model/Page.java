// Stand-in for WizardPager: one wizard page, its data Bundle keyed by its title, reporting changes to the model.
package com.tech.freak.wizardpager.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public abstract class Page {
    protected Bundle mData = new Bundle();
    private final ModelCallbacks callbacks;
    private final String title;

    protected Page(ModelCallbacks callbacks, String title) {
        this.callbacks = callbacks;
        this.title = title;
    }

    public String getKey() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public Bundle getData() {
        return mData;
    }

    /** Every page is required: the wizard goes past it only once it is complete. */
    public boolean isRequired() {
        return true;
    }

    public boolean isCompleted() {
        return true;
    }

    public abstract Fragment createFragment();

    public abstract void getReviewItems(ArrayList<ReviewItem> dest);

    public void notifyDataChanged() {
        callbacks.onPageDataChanged(this);
    }
}
