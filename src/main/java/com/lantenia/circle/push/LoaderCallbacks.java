package com.lantenia.circle.push;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.lantenia.circle.activity.CircleMainActivity;
import com.lantenia.circle.util.ContactCache;

/**
 * Reads the phone book (one entry per phone number) into ContactCache.contacts for the contact
 * match and upload.
 */
public final class LoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
	private static final String[] PROJECTION = { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER };

	private CircleMainActivity activity;

	public LoaderCallbacks(CircleMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(activity, Phone.CONTENT_URI, PROJECTION, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		ContactCache.contacts.clear();
		if (cursor == null) {
			return;
		}
		cursor.moveToPosition(-1);
		while (cursor.moveToNext()) {
			ContactInfo info = new ContactInfo();
			info.id = cursor.getString(0);
			info.name = cursor.getString(1);
			info.phone = cursor.getString(2);
			if (info.phone != null) {
				ContactCache.contacts.add(info);
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		ContactCache.contacts.clear();
	}
}
