/*
 * Starts a circle search from the home screen's search box. The typed text is kept in the
 * fragment's searchKeyword, which CircleInterestTask later sends, and the box is cleared.
 * CircleSearchActivity receives the text under the extra key serach, which the receiving side has
 * to read by that exact name.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.CircleSearchActivity;

final class SearchClickListener2 implements View.OnClickListener {
    private CircleHomeFragment2 home;

    SearchClickListener2(CircleHomeFragment2 home) {
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        home.searchKeyword = home.searchEdit.getText().toString();
        home.searchEdit.setText("");
        Intent intent = new Intent();
        intent.setClass(home.getActivity(), CircleSearchActivity.class);
        intent.putExtra("serach", home.searchKeyword);
        home.startActivity(intent);
    }
}
