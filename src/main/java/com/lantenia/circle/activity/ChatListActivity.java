package com.lantenia.circle.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lantenia.circle.fragment.ChatListFragment;

/** Shows the conversation list (ChatListFragment); opened from the contacts header's conversation row. */
public class ChatListActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatListFragment()).commit();
		}
	}
}
