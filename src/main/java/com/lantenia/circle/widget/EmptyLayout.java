package com.lantenia.circle.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Overlay shown by the list while it has no rows: loading at first, then the empty message or the
 * error message with a retry button.
 */
public final class EmptyLayout {

	private final ProgressBar loadingView;
	private final TextView messageView;
	private final Button errorButton;
	private String emptyMessage = "";
	private String errorMessage = "";

	public EmptyLayout(Context context, PullToRefreshListView listView) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		loadingView = new ProgressBar(context);
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		errorButton = new Button(context);
		errorButton.setText("重试");
		messageView.setVisibility(View.GONE);
		errorButton.setVisibility(View.GONE);
		layout.addView(loadingView);
		layout.addView(messageView);
		layout.addView(errorButton);
		listView.setEmptyView(layout);
		if (layout.getParent() == null) {
			// the list did not attach it: it takes the list's place while the list is hidden
			listView.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		}
	}

	public void setErrorButtonClickListener(View.OnClickListener listener) {
		errorButton.setOnClickListener(listener);
	}

	public void setEmptyMessage(String message) {
		emptyMessage = message;
	}

	public void setErrorMessage(String message) {
		errorMessage = message;
	}

	public void showEmpty() {
		show(emptyMessage, View.GONE);
	}

	public void showError() {
		show(errorMessage, View.VISIBLE);
	}

	private void show(String message, int button) {
		loadingView.setVisibility(View.GONE);
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
		errorButton.setVisibility(button);
	}
}
