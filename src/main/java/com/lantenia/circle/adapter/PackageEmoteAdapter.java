/*
 * Shows the .jpg images of one emote package folder under StoragePaths.emotionPackageDir, each as
 * a clickable image. The constructor scans the folder once, so files added later do not appear.
 * Each image view carries its file path as its tag, which lets the shared click listener tell
 * which image was tapped by reading the tag.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lantenia.circle.R;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.util.CircleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PackageEmoteAdapter extends BaseAdapter {

	private List<String> imagePaths = new ArrayList<String>();
	private String folderName;
	private LayoutInflater inflater;
	private Context context;
	private View.OnClickListener clickListener;

	public PackageEmoteAdapter(Context context, String folderName, View.OnClickListener clickListener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.folderName = folderName;
		// folderName must be assigned before this call, because loadImagePaths reads the field to
		// build each stored path.
		loadImagePaths(StoragePaths.emotionPackageDir + "/" + folderName);
		this.clickListener = clickListener;
	}

	private void loadImagePaths(String url) {
		// File.list returns null when the path is not a directory or cannot be read, which leaves
		// the list empty.
		String[] fileList = new File(url).list();
		if (fileList != null) {
			for (int j = 0; j < fileList.length; j++) {
				File s = new File(url + '/' + fileList[j]);
				// The check is endsWith("jpg") on the file name, so "a.jpg" and "ajpg" both match
				// but "a.JPG" and "a.jpeg" do not. Entries are kept in File.list order, which is
				// unspecified.
				if (s.isFile() && fileList[j].endsWith("jpg")) {
					imagePaths.add(StoragePaths.emotionPackageDir + "/" + folderName + "/" + fileList[j]);
				}
			}
		}
	}

	public final int getCount() {
		return imagePaths.size();
	}

	public final Object getItem(int position) {
		return imagePaths.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View contentView, ViewGroup parent) {
		PackageEmoteViewHolder holder = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.listitem_package_emote, null);
			holder = new PackageEmoteViewHolder();
			holder.emoteImage = (ImageView) contentView.findViewById(R.id.emote_item_iv_image);
			contentView.setTag(holder);
		} else {
			holder = (PackageEmoteViewHolder) contentView.getTag();
		}
		getItem(position);
		// The bitmap is loaded each time the row is drawn, since this adapter keeps no cache.
		holder.emoteImage.setImageBitmap(CircleUtils.loadBitmap(context, imagePaths.get(position)));
		holder.emoteImage.setTag(imagePaths.get(position));
		holder.emoteImage.setOnClickListener(clickListener);
		return contentView;
	}
}
