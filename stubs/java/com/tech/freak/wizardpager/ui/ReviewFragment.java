// Stand-in for WizardPager's ReviewFragment: the review page, listing every page's review items; a click edits that page.
package com.tech.freak.wizardpager.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tech.freak.wizardpager.model.AbstractWizardModel;
import com.tech.freak.wizardpager.model.ModelCallbacks;
import com.tech.freak.wizardpager.model.Page;
import com.tech.freak.wizardpager.model.ReviewItem;

import java.util.ArrayList;
import java.util.Collections;

public class ReviewFragment extends Fragment implements ModelCallbacks {
    /** What the review page asks its activity for: the model, and to go back to a page for editing. */
    public interface Callbacks {
        AbstractWizardModel onGetModel();

        void onEditScreenAfterReview(String key);
    }

    private Callbacks callbacks;
    private final ArrayList<ReviewItem> items = new ArrayList<ReviewItem>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callbacks = (Callbacks) activity;
        callbacks.onGetModel().registerListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks.onGetModel().unregisterListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callbacks.onEditScreenAfterReview(items.get(position).getPageKey());
            }
        });
        onPageTreeChanged();
        return list;
    }

    @Override
    public void onPageTreeChanged() {
        items.clear();
        for (Page page : callbacks.onGetModel().getCurrentPageSequence()) {
            page.getReviewItems(items);
        }
        Collections.sort(items, (x, y) -> Integer.compare(x.getWeight(), y.getWeight()));
        if (adapter != null) {
            adapter.clear();
            for (ReviewItem item : items) {
                adapter.add(item.getTitle() + "\n" + (item.getDisplayValue() == null ? "" : item.getDisplayValue()));
            }
        }
    }

    @Override
    public void onPageDataChanged(Page page) {
        onPageTreeChanged();
    }
}
