/*
 * Opens CircleDetailActivity when a circle in a recommended category's inner list is clicked.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.activity.CircleDetailActivity;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.bean.RndCircleCatsBean;

final class CircleItemClickListener implements AdapterView.OnItemClickListener {
    private RecommendCircleCatAdapter parent;
    private final RndCircleCatsBean cat;

    CircleItemClickListener(RecommendCircleCatAdapter parent, RndCircleCatsBean cat) {
        this.parent = parent;
        this.cat = cat;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent i = new Intent();
        i.setClass(this.parent.context, CircleDetailActivity.class);
        Bundle b = new Bundle();
        // The clicked position indexes the category's own circle list. This matches the inner
        // list's rows because RecommendCircleCatAdapter builds that list as a copy of the same
        // circles in the same order.
        b.putInt("circleId", ((CircleDetailResultBean)this.cat.getCircles().get(position)).getCircleId());
        i.putExtras(b);
        this.parent.context.startActivity(i);
    }
}
