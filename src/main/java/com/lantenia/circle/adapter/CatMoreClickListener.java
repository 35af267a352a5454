/*
 * Opens CircleListActivity for one recommended category when its more text is clicked. The
 * category id and name go into a Bundle under the keys catId and catName, and the activity is
 * started from the parent adapter's context.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantenia.circle.activity.CircleListActivity;
import com.lantenia.circle.bean.RndCircleCatsBean;

final class CatMoreClickListener implements View.OnClickListener {
   private RecommendCircleCatAdapter parent;
   private final RndCircleCatsBean cat;

   CatMoreClickListener(RecommendCircleCatAdapter parent, RndCircleCatsBean cat) {
      this.parent = parent;
      this.cat = cat;
   }

   public final void onClick(View v) {
      Intent i = new Intent();
      i.setClass(this.parent.context, CircleListActivity.class);
      Bundle b = new Bundle();
      b.putInt("catId", this.cat.getCatId());
      b.putString("catName", this.cat.getCatName());
      i.putExtras(b);
      this.parent.context.startActivity(i);
   }
}
