/*
 * On a long press, shows a small menu dialog with a single "delete this chat" option that leads to
 * ChatDeleteClickListener and the confirmation step. The dialog is titled with the circle name for
 * type 2 entries and the nickname for type 1 entries.
 */
package com.lantenia.circle.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.model.ChatPolymerModel;

final class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private ChatListFragment fragment;
	
	ChatItemLongClickListener(ChatListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapterview, View view,
			int i, long l) {
		if (fragment.polymerList.get(i).getPolymerType() == 2) {
			String circleName = fragment.polymerList.get(i).getCircleName();
			final ChatPolymerModel object = (ChatPolymerModel) fragment.polymerList
					.get(i);
			AlertDialog alertdialog = (new android.app.AlertDialog.Builder(
					fragment.getActivity())).create();
			// The dialog is shown first, and then its window content is replaced with the custom
			// alertdialog layout. That layout's title row is made visible and its first text row
			// becomes the delete option.
			alertdialog.show();
			Window window = alertdialog.getWindow();
			window.setContentView(R.layout.alertdialog);
			window.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
			((TextView) window.findViewById(R.id.tv_title)).setText(circleName);
			TextView textview = (TextView) window.findViewById(R.id.tv_content1);
			textview.setText("删除该聊天");
			// The dialog is passed along so the delete listener can dismiss this menu before
			// asking for confirmation.
			textview.setOnClickListener(new ChatDeleteClickListener(fragment,alertdialog, object));
	
	
		} else if (fragment.polymerList.get(i).getPolymerType() == 1) {
			String name = fragment.polymerList.get(i).getNickName();
			final ChatPolymerModel chat = (ChatPolymerModel) fragment.polymerList
					.get(i);
			AlertDialog alertdialog = (new android.app.AlertDialog.Builder(
					fragment.getActivity())).create();
			alertdialog.show();
			Window window = alertdialog.getWindow();
			window.setContentView(R.layout.alertdialog);
			window.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
			((TextView) window.findViewById(R.id.tv_title)).setText(name);
			TextView textview = (TextView) window.findViewById(R.id.tv_content1);
			textview.setText("删除该聊天");
			textview.setOnClickListener(new ChatDeleteClickListener(fragment,alertdialog, chat));
		}
		// Returning true consumes every long press, even for types that get no menu, so the list
		// does not also deliver an ordinary item click.
		return true;
	}
}
