package com.lantenia.circle.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Menu entry holding a title and an optional icon. mDrawable stays null when an item is built from
 * a title alone.
 */
public class ActionItem {

	public CharSequence		mTitle;
	
	public Drawable				mDrawable;

	/**
	 * 标题index
	 * 
	 * @param context
	 * @param titleId
	 * @param drawableId
	 */
	public ActionItem(Context context, int titleId, int drawableId) {
		// getText keeps any styling in the string resource, which getString would drop. That is
		// why mTitle is a CharSequence.
		this.mTitle = context.getResources().getText(titleId);
		this.mDrawable = context.getResources().getDrawable(drawableId);
	}

	/**
	 * 标题
	 * 
	 * @param context
	 * @param title
	 * @param drawableId
	 */
	public ActionItem(Context context, CharSequence title, int drawableId) {
		this.mTitle = title;
		this.mDrawable = context.getResources().getDrawable(drawableId);
	}

	/**
	 * 标题
	 * 
	 * @param drawable
	 * @param title
	 */
	public ActionItem(Drawable drawable, CharSequence title) {
		this.mDrawable = drawable;
		this.mTitle = title;
	}

	/**
	 * 初始化
	 * 
	 * @param title
	 *          标题
	 */
	public ActionItem(CharSequence title) {
		// A null drawable marks a text-only item, so code that draws mDrawable must check for null
		// first.
		this.mDrawable = null;
		this.mTitle = title;
	}

	/**
	 * 设置Item TEXT标题
	 * 
	 * @param title
	 */
	public void setItemTv(CharSequence title) {
		// Only the title can change after construction. To change the icon, assign mDrawable
		// directly.
		this.mTitle = title;
	}

}
