package com.lantenia.circle.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lantenia.circle.util.ActivityUtils;

import java.util.Map;

/**
 * TextView that shows the emote codes of ActivityUtils.emoteMap as images.
 */
public class EmoticonsTextView extends TextView {

	public EmoticonsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(emotes(getContext(), text, getTextSize()), type);
	}

	/** Covers every emote code in the text with an ImageSpan of its drawable. */
	static CharSequence emotes(Context context, CharSequence text, float size) {
		Map<String, Integer> map = ActivityUtils.emoteMap;
		if (text == null || text.length() == 0) {
			return text;
		}
		SpannableStringBuilder builder = null;
		String s = text.toString();
		for (Map.Entry<String, Integer> e : map.entrySet()) {
			String code = e.getKey();
			for (int i = s.indexOf(code); code.length() > 0 && i >= 0; i = s.indexOf(code, i + code.length())) {
				if (builder == null) {
					builder = new SpannableStringBuilder(text);
				}
				builder.setSpan(span(context, e.getValue(), size), i, i + code.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return builder == null ? text : builder;
	}

	static ImageSpan span(Context context, int resId, float size) {
		Drawable d = context.getResources().getDrawable(resId);
		int px = (int) (size * 1.3f);
		d.setBounds(0, 0, px, px);
		return new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
	}
}
