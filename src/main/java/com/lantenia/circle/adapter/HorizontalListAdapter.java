/*
 * Backs a horizontal list of text labels with one highlighted index. setSelectedPosition only
 * stores the index, so the caller must refresh the adapter, e.g. with notifyDataSetChanged, before
 * the colour changes. The initial -1 matches no row, so nothing is highlighted at first.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantenia.circle.R;

import java.util.List;

/**
 * 
*@功能描述：横向文字列表适配器
 */
public final class HorizontalListAdapter extends BaseAdapter {

    private Context context;  
    private List<String> items;
	private LayoutInflater inflater;
    private int selectedPosition = -1; 
    
	public HorizontalListAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setSelectedPosition(int position) {  
        selectedPosition = position;  
    }  
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the label string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextHolder holder;
		if(convertView == null) {
			holder = new TextHolder();
			convertView = inflater.inflate(R.layout.horizontal_list_item, null);
			holder.label = (TextView) convertView.findViewById(R.id.text_list_item);
			convertView.setTag(holder);	
		}
		else {
			holder = (TextHolder) convertView.getTag();
		}
		// The selected row gets blue text and the selected state. Every other row is set back to
		// grey and unselected, which clears a highlight left on a recycled view.
		if(position == selectedPosition) {			
			holder.label.setTextColor(0xFF69C1EA);
			convertView.setSelected(true);
		} else {			
			holder.label.setTextColor(0xFF999999); 
			convertView.setSelected(false);
		}
		holder.label.setText(items.get(position));
		return convertView;
	}	
}
