// Stand-in for WizardPager: short name of AbstractWizardModel (the page list, its saved data and listeners).
package com.tech.freak.wizardpager.a;

import android.content.Context;
import android.os.Bundle;

import com.tech.freak.wizardpager.model.ModelCallbacks;
import com.tech.freak.wizardpager.model.Page;
import com.tech.freak.wizardpager.model.PageList;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 implements ModelCallbacks {
    protected Context mContext;
    private final List<b> listeners = new ArrayList<b>();
    private final PageList rootPageList;

    public a_2(Context context) {
        mContext = context;
        rootPageList = onNewRootPageList();
    }

    /** Builds the wizard's pages, passing this model as their ModelCallbacks. */
    protected abstract PageList onNewRootPageList();

    @Override
    public void onPageDataChanged(c page) {
        for (b l : new ArrayList<b>(listeners)) {
            l.onPageDataChanged(page);
        }
    }

    @Override
    public void onPageTreeChanged() {
        for (b l : new ArrayList<b>(listeners)) {
            l.onPageTreeChanged();
        }
    }

    public c findByKey(String key) {
        for (Page page : rootPageList) {
            if (page.getKey().equals(key)) {
                return page;
            }
        }
        return null;
    }

    public void load(Bundle saved) {
        for (String key : saved.keySet()) {
            c page = findByKey(key);
            if (page != null) {
                Bundle data = ((Page) page).getData();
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

    public void registerListener(b listener) {
        listeners.add(listener);
    }

    public void unregisterListener(b listener) {
        listeners.remove(listener);
    }

    public List<c> getCurrentPageSequence() {
        return new ArrayList<c>(rootPageList);
    }
}
