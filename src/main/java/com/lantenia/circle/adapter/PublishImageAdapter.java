/*
 * Shows the image grid of a publish screen, where each row has a caption, a picture and a delete
 * icon. Rows come from AddImageBean entries. In mode 1 the pictures come from a parallel Bitmap
 * list read at the same position. All delete clicks go to one shared listener, which learns the
 * row from the view's tag. setData replaces both lists together and refreshes.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.AddImageBean;

import java.util.ArrayList;
import java.util.List;

public final class PublishImageAdapter extends BaseAdapter {
    private List<AddImageBean> images;

    private List<Bitmap> bitmaps=new ArrayList<Bitmap>();

    private Context context;

    private View.OnClickListener deleteListener;

    /**
     * Read only in mode 1, where it decides whether the last row is drawn as the add-image slot.
     */
    public Boolean hasAddButton=false;
    
    public int mode;//0为本地图片，1为本地Bitmap资源

    public PublishImageAdapter(Context c, List<AddImageBean> images,List<Bitmap> bitmaps,
            int mode, View.OnClickListener deleteListener) {
        context = c;
        this.images = images;
        this.mode=mode;
        this.bitmaps=bitmaps;
        this.deleteListener = deleteListener;
    }
    public final void setData(List<AddImageBean> images,List<Bitmap> bitmaps) {
        this.images = images;
        this.bitmaps=bitmaps;
        notifyDataSetChanged();
    }
    public final int getCount() {
        return images.size();
    }

    public final Object getItem(int position) {
        return images.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        PublishImageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.circle_dynamic_publish_item, null);
            holder = new PublishImageViewHolder();
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.showView = (ImageView) convertView
                    .findViewById(R.id.iv_show);
            holder.deleteView = (ImageView) convertView
                    .findViewById(R.id.iv_imgdelete);
            convertView.setTag(holder);
        } else {
            holder = (PublishImageViewHolder) convertView.getTag();
        }
        // Image type 1 hides the delete icon. Other types store the position as the icon's tag, so
        // the shared listener can tell which row to remove.
        if(images.get(position).getImageType()==1){
            holder.deleteView.setVisibility(View.GONE);
            
        }else{
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setTag(position);
            holder.deleteView.setOnClickListener(deleteListener);
        }
        
        
        // Modes other than 0 and 1 set neither caption nor picture, leaving whatever a recycled
        // row last showed.
        if (mode==0){
        	holder.showView.setImageResource(R.drawable.icon_photo);
            holder.descView.setText(images.get(position).getNameString());
        }else if(mode==1){
            // With hasAddButton true, every row draws a bitmap, so bitmaps needs at least
            // getCount() entries. When it is false, the last row becomes the add slot and only the
            // rows before it need bitmaps. Example: 3 entries give the captions 图片1, 图片2 and 添加图片.
            if(hasAddButton){
                holder.descView.setText("图片"+(position+1));
                holder.showView.setImageBitmap(bitmaps.get(position));
            }else{
                if(position==getCount()-1){
                    
                    holder.descView.setText("添加图片");
                    holder.showView.setImageResource(R.drawable.icon_photo);
                }else{
                    holder.descView.setText("图片"+(position+1));
                    holder.showView.setImageBitmap(bitmaps.get(position));
                }
            }
           
        }
        return convertView;
    }}
