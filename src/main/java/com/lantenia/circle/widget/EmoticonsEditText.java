package com.lantenia.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that shows the emote codes of ActivityUtils.emoteMap as images; its text keeps the codes.
 */
public class EmoticonsEditText extends EditText {

	public EmoticonsEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(EmoticonsTextView.emotes(getContext(), text, getTextSize()), type);
	}

	/** Inserts an emote code (shown as its image) at the cursor. */
	void insertEmote(String code) {
		CharSequence emote = EmoticonsTextView.emotes(getContext(), code, getTextSize());
		int start = Math.max(getSelectionStart(), 0), end = Math.max(getSelectionEnd(), 0);
		getText().replace(Math.min(start, end), Math.max(start, end), emote);
	}
}
