/*
 * List adapter that draws chat summary rows, one ChatPolymerModel per row, and reuses views
 * through ChatPolymerViewHolder. Each row shows a name and last message chosen by polymer type, an
 * avatar loaded from the last photo path, a formatted time and an unread-count badge attached to
 * the avatar.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lantenia.circle.widget.EmoticonsTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.List;

public final class ChatPolymerAdapter extends BaseAdapter {
    private List<ChatPolymerModel> polymers;

    private LayoutInflater inflater;

    private Context context;

    public ChatPolymerAdapter(Context context, List<ChatPolymerModel> polymers) {
        this.polymers = polymers;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public int getCount() {
        return polymers.size();
    }

    public Object getItem(int position) {
        return polymers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A view is inflated only when no recycled view is passed in; otherwise the holder stored in
     * its tag is reused, so the values set below overwrite what was left from an earlier position.
     */
    public View getView(int position, View v, ViewGroup p) {
        ChatPolymerViewHolder viewHolder = null;
        if (v == null) {
            v = inflater.inflate(R.layout.circle_polymer_item, null);
            viewHolder = new ChatPolymerViewHolder(this);
            viewHolder.contentText = (EmoticonsTextView) v
                    .findViewById(R.id.tv_polymer_content);
            viewHolder.nameText = (TextView) v
                    .findViewById(R.id.tv_polymer_name);
            viewHolder.timeText = (TextView) v
                    .findViewById(R.id.tv_polymer_time);
            viewHolder.headImage = (ImageView) v
                    .findViewById(R.id.iv_polymer_head);

            v.findViewById(R.id.unread_msg_number);
            viewHolder.badge = new BadgeView(context,
                    viewHolder.headImage);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ChatPolymerViewHolder) v.getTag();
        }
        ChatPolymerModel polymer = polymers.get(position);
        // Type 1 rows take the name from the last sender. Type 2 rows show the circle name and
        // first reset the avatar to the placeholder.
        if (polymer.getPolymerType() == 1) {
            viewHolder.nameText.setText(polymer.getLastName());
            viewHolder.contentText.setText(polymer.getLastContent());
        } else if (polymer.getPolymerType() == 2) {
            viewHolder.headImage.setImageResource(R.drawable.icon_none);
            viewHolder.nameText.setText(polymer.getCircleName());
            viewHolder.contentText.setText(polymer.getLastContent());
        }

        // A non-empty photo path is appended to the service base URL and loaded asynchronously, so
        // for type 2 the placeholder set above is replaced whenever a photo path exists. An empty
        // or null path shows the placeholder.
        if (!TextUtils.isEmpty(polymer.getLastPhoto())) {
            String url = "http://api.service.example/"
                    + polymer.getLastPhoto();
            ImageLoader.getInstance().displayImage(url, viewHolder.headImage,
                    CircleUtils.getDisplayOptions(true, 2));
        } else {
            viewHolder.headImage.setImageResource(R.drawable.icon_none);
        }

        int msgCount = polymer.getMsgCount();
        // Counts above 99 are capped at the label 99+: 150 shows 99+ and 42 shows 42. A count of 0
        // hides the badge, so a recycled row does not keep an old count.
        if (msgCount != 0) {
            viewHolder.badge.setBadgePosition(2);
            if (msgCount > 99)
                viewHolder.badge.setText("99+");
            else
                viewHolder.badge.setText(msgCount + "");

            viewHolder.badge.show();
        } else {
            viewHolder.badge.hide();
        }
        viewHolder.timeText.setText(CircleUtils.formatTime(
                polymer.getLastTime(), "yyyy-MM-dd HH:mm:ss"));

        return v;
    }

}
