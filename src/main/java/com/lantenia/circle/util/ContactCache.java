package com.lantenia.circle.util;

import com.lantenia.circle.push.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/** The phone address book, read before the contact upload. */
public final class ContactCache {
	public static List<ContactInfo> contacts = new ArrayList<ContactInfo>();

	private ContactCache() {
	}
}
