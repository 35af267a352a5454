package com.lantenia.circle.push;

/**
 * A phone contact read from the address book.
 */
public class ContactInfo {
	public String id;
	public String name;
	public String phone;
}
