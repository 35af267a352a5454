package com.lantenia.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lantenia.circle.adapter.EmoteAdapter;
import com.lantenia.circle.adapter.PackageEmoteAdapter;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.util.ActivityUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Emote panel: a grid of the emotes in ActivityUtils.emoteMap, a tap inserts the code into the
 * bound EmoticonsEditText. Once setOnClickListener2 is given, a tab row also offers the downloaded
 * emotion packages, whose images call that listener (tag = image path).
 */
public class EmoteInputView extends LinearLayout {

	private final GridView grid;
	private EmoticonsEditText editText;
	private LinearLayout tabs;

	public EmoteInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		grid = new GridView(context);
		grid.setNumColumns(7);
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (editText != null && parent.getAdapter() instanceof EmoteAdapter) {
					editText.insertEmote((String) parent.getItemAtPosition(position));
				}
			}
		});
		showDefault();
	}

	public void setEditText(EmoticonsEditText editText) {
		this.editText = editText;
	}

	public void setOnClickListener2(final View.OnClickListener listener) {
		if (tabs == null) {
			tabs = new LinearLayout(getContext());
			HorizontalScrollView scroll = new HorizontalScrollView(getContext());
			scroll.addView(tabs);
			addView(scroll);
		}
		tabs.removeAllViews();
		tab("默认", null, listener);
		String[] folders = new File(StoragePaths.emotionPackageDir).list();
		if (folders != null) {
			for (String folder : folders) {
				if (new File(StoragePaths.emotionPackageDir, folder).isDirectory()) {
					tab(folder, folder, listener);
				}
			}
		}
	}

	private void tab(String text, final String folder, final View.OnClickListener listener) {
		Button b = new Button(getContext());
		b.setText(text);
		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (folder == null) {
					showDefault();
				} else {
					grid.setNumColumns(4);
					grid.setAdapter(new PackageEmoteAdapter(getContext(), folder, listener));
				}
			}
		});
		tabs.addView(b);
	}

	private void showDefault() {
		grid.setNumColumns(7);
		grid.setAdapter(new EmoteAdapter(getContext(), new ArrayList<String>(ActivityUtils.emoteMap.keySet())));
	}

	@Override
	public void setVisibility(int visibility) {
		if (visibility == VISIBLE && getVisibility() != VISIBLE && grid != null) {
			showDefault(); // the emotes may have loaded since
		}
		super.setVisibility(visibility);
	}
}
