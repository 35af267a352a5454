/*
 * Opens ThemeDetailActivity for a tapped hot theme and passes its themeId in a Bundle.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lantenia.circle.activity.ThemeDetailActivity;
import com.lantenia.circle.bean.CircleThemeBean;

final class CircleThemeItemListener implements OnItemClickListener {
    private CircleIntroduceFragment fragment;

    CircleThemeItemListener(CircleIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this.fragment.getActivity(), ThemeDetailActivity.class);
        Bundle bundle = new Bundle();
        // Unlike the party and coupon listeners, this one uses position as the index into
        // hotThemes with no offset, so row 0 is the first theme. hotThemes must hold the same
        // items the list's adapter is showing.
        bundle.putInt("themeId", this.fragment.hotThemes.get(position).getThemeId());
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
