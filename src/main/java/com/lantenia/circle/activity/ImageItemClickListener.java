/*
 * Opens the image pager from a dynamic's picture grid. It collects every image URL of the dynamic
 * in order and passes them along with the tapped position, reaching the activity through the
 * detail task that created it.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.bean.CircleImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项点击事件
 * 
 */
final class ImageItemClickListener implements AdapterView.OnItemClickListener {

    private DetailLoadTask task;
    private final CircleDynamicBean dBean;

    ImageItemClickListener( DetailLoadTask task, CircleDynamicBean dBean ) {
        this.task = task;
        this.dBean = dBean;
    }

    @Override
    public final void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        List<String> photos = new ArrayList<String>();
        // The URLs are rebuilt from the bean on every tap, in the same order as the grid's adapter
        // list.
        for ( int i = 0; i < dBean.getImages().size(); i++ ) {
            photos.add( ( (CircleImageBean) dBean.getImages().get( i ) ).getImageUrl() );
        }
        String[] urls = photos.toArray( new String[photos.size()] );
        // The grid position can serve as the start index because the grid's adapter is built from
        // this same image list.
        task.activity.showImagePager( position, urls );
    }
}
