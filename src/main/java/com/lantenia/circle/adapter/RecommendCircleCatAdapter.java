/*
 * Adapter for recommended circle categories. Each row shows a category name, a more link and an
 * inner list of that category's circles. Every bind gives the inner list a fresh CircleListAdapter
 * and fresh click listeners, which open the category listing or the clicked circle's detail page.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.bean.RndCircleCatsBean;
import com.lantenia.circle.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public final class RecommendCircleCatAdapter extends BaseAdapter {
   private List<RndCircleCatsBean> cats;
   /**
    * Package-visible so the click listeners in this package can start activities from it.
    */
   Context context;

   public RecommendCircleCatAdapter(Context context, List<RndCircleCatsBean> cats) {
      this.cats = cats;
      LayoutInflater.from(context);
      this.context = context;
   }

   public final void setCats(List<RndCircleCatsBean> cats) {
      this.cats = cats;
      this.notifyDataSetChanged();
   }

   public final int getCount() {
      return this.cats.size();
   }

   public final Object getItem(int position) {
      return this.cats.get(position);
   }

   public final long getItemId(int position) {
      return (long)position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      RecommendCatViewHolder holder = null;
      if(convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_circle_rndcat_item, (ViewGroup)null);
         holder = new RecommendCatViewHolder(this);
         holder.circleList = (MyListView)convertView.findViewById(R.id.lv_rndcircle);
         holder.catName = (TextView)convertView.findViewById(R.id.tv_circle_cat_name);
         holder.moreText = (TextView)convertView.findViewById(R.id.tv_circle_more);
         convertView.setTag(holder);
      } else {
         holder = (RecommendCatViewHolder)convertView.getTag();
      }

      RndCircleCatsBean cat = (RndCircleCatsBean)this.cats.get(position);
      // The circles are copied into a new list, so the inner adapter keeps its own list.
      // getCircles must not return null, or addAll throws.
      ArrayList<CircleDetailResultBean> circles = new ArrayList<CircleDetailResultBean>();
      circles.addAll(cat.getCircles());
      CircleListAdapter adapter = new CircleListAdapter(this.context, circles);
      holder.circleList.setAdapter(adapter);
      holder.catName.setText(cat.getCatName());
      // Listeners are recreated on every bind because a recycled row may have shown a different
      // category; each one captures the current cat.
      holder.moreText.setOnClickListener(new CatMoreClickListener(this, cat));
      holder.circleList.setOnItemClickListener(new CircleItemClickListener(this, cat));
      return convertView;
   }
}
