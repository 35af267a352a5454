/*
 * Opens CircleDetailActivity for the interest grid entry that was tapped. The clicked position
 * indexes the fragment's interestList, the same list interestAdapter displays. The entry's circle
 * id travels in the intent extras under circleId.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.activity.CircleDetailActivity;

final class InterestItemClickListener implements AdapterView.OnItemClickListener {
    private CircleHomeFragment2 home;

    InterestItemClickListener(CircleHomeFragment2 home) {
        this.home = home;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(home.getActivity(), CircleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("circleId", home.interestList.get(position).getCircleId());
        intent.putExtras(bundle);
        home.startActivity(intent);
    }
}
