package com.nordeno.zhangfubao;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts provider for the tests, which Robolectric lacks: registered for the contacts
 * authority, it keeps the raw contacts and Data rows a test inserts through the ContentResolver, and
 * answers the phone list (Phone.CONTENT_URI) with each number and its contact's name.
 */
public class PhoneContacts extends ContentProvider {

	/**
	 * Data rows are kept in insertion order, and a row's id is its 1-based position.
	 */
	private final List<ContentValues> data = new ArrayList<>();
	/**
	 * This is the last raw contact id handed out, so the first insert gets 1.
	 */
	private long rawContacts;

	public static void install() {
		// Mounted storage and the Application are set up before the provider is registered.
		Device.app();
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
	}

	/** Adds a contact as the phone's contacts app does: a raw contact, then its name and number rows. */
	public static void add(String name, String number) {
		ContentResolver resolver = Device.app().getContentResolver();
		// The raw contact's id links the name row and the number row through RAW_CONTACT_ID.
		long id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
		ContentValues row = new ContentValues();
		row.put(Data.RAW_CONTACT_ID, id);
		row.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		row.put(StructuredName.DISPLAY_NAME, name);
		resolver.insert(Data.CONTENT_URI, row);
		row = new ContentValues();
		row.put(Data.RAW_CONTACT_ID, id);
		row.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		row.put(Phone.NUMBER, number);
		resolver.insert(Data.CONTENT_URI, row);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Raw contacts are only counted, not stored. Any other URI is treated as a Data insert.
		if (uri.equals(RawContacts.CONTENT_URI)) {
			return ContentUris.withAppendedId(uri, ++rawContacts);
		}
		data.add(values);
		return ContentUris.withAppendedId(uri, data.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		if (!uri.equals(Phone.CONTENT_URI)) {
			// Only the phone list is answered. Any other query gets null.
			return null;
		}
		// Selection, arguments and order are ignored. Every number row comes back in insertion
		// order, with the projection's columns.
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues phone : data) {
			if (!Phone.CONTENT_ITEM_TYPE.equals(phone.getAsString(Data.MIMETYPE))) {
				continue;
			}
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				// DISPLAY_NAME comes from the contact's name row. Other columns come from the
				// number row and are null where that row lacks them.
				row[i] = projection[i].equals(Phone.DISPLAY_NAME) ? name(phone.getAsLong(Data.RAW_CONTACT_ID))
						: phone.get(projection[i]);
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	private String name(long rawContactId) {
		for (ContentValues row : data) {
			if (StructuredName.CONTENT_ITEM_TYPE.equals(row.getAsString(Data.MIMETYPE))
					&& row.getAsLong(Data.RAW_CONTACT_ID) == rawContactId) {
				return row.getAsString(StructuredName.DISPLAY_NAME);
			}
		}
		// A number whose contact has no name row gets a null name.
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}
}
