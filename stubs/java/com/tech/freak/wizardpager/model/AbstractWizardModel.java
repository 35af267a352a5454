// Stand-in for WizardPager's AbstractWizardModel: the page list, its saved data and listeners.
package com.tech.freak.wizardpager.model;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWizardModel implements ModelCallbacks {
    protected Context mContext;
    private final List<ModelCallbacks> listeners = new ArrayList<ModelCallbacks>();
    private final PageList rootPageList;

    public AbstractWizardModel(Context context) {
        mContext = context;
        rootPageList = onNewRootPageList();
    }

    /** Builds the wizard's pages, passing this model as their ModelCallbacks. */
    protected abstract PageList onNewRootPageList();

    @Override
    public void onPageDataChanged(Page page) {
        for (ModelCallbacks l : new ArrayList<ModelCallbacks>(listeners)) {
            l.onPageDataChanged(page);
        }
    }

    @Override
    public void onPageTreeChanged() {
        for (ModelCallbacks l : new ArrayList<ModelCallbacks>(listeners)) {
            l.onPageTreeChanged();
        }
    }

    public Page findByKey(String key) {
        for (Page page : rootPageList) {
            if (page.getKey().equals(key)) {
                return page;
            }
        }
        return null;
    }

    public void load(Bundle saved) {
        for (String key : saved.keySet()) {
            Page page = findByKey(key);
            if (page != null) {
                Bundle data = page.getData();
                data.clear();
                data.putAll(saved.getBundle(key));
            }
        }
    }

    public Bundle save() {
        Bundle bundle = new Bundle();
        for (Page page : rootPageList) {
            bundle.putBundle(page.getKey(), new Bundle(page.getData()));
        }
        return bundle;
    }

    public void registerListener(ModelCallbacks listener) {
        listeners.add(listener);
    }

    public void unregisterListener(ModelCallbacks listener) {
        listeners.remove(listener);
    }

    public List<Page> getCurrentPageSequence() {
        return new ArrayList<Page>(rootPageList);
    }
}
