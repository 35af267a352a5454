/*
 * Opens the image pager on the tapped image of a post's image grid.
 */
package com.lantenia.circle.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.bean.CircleImageBean;

import java.util.ArrayList;
import java.util.List;

	final class ImageItemClickListener implements AdapterView.OnItemClickListener {

		private final CircleDynamicBean bean;
		private CircleDynamicAdapter adapter;

		ImageItemClickListener(CircleDynamicAdapter  a,CircleDynamicBean bean) {
			this.adapter = a;
			this.bean = bean;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			List<String> data = new ArrayList<String>();
			// Collects every image URL in the bean's order, the same list the grid adapter was
			// built from.
			for (int i=0;i<bean.getImages().size();i++) {
				data.add(((CircleImageBean)(bean.getImages().get(i))).getImageUrl());
			}
			String[] imageIds = new String[data.size()];
			imageIds = data.toArray(imageIds);
			// The grid position serves directly as the start index, for example tapping the third
			// cell opens the pager at index 2.
			adapter.showImages(position, imageIds);
		}

	}
