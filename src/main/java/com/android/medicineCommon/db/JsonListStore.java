/*
 * Keeps lists of rows as JSON strings in one private preferences file, one key per table name and
 * account. load parses the stored array into a fresh list, and save serializes the whole list and
 * overwrites that key. Callers read, change and write back the full list, so every change rewrites
 * everything stored under the key.
 */
package com.android.medicineCommon.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A small local table for the message managers: the rows of one kind, kept per account as JSON in
 * the app's private preferences.
 */
public class JsonListStore<T> {

	private static final String PREFS = "qz_message_tables";
	private final String table;
	private final Class<T[]> arrayClass;
	private final Gson gson = new Gson();

	@SuppressWarnings("unchecked")
	public JsonListStore(String table, Class<T> rowClass) {
		this.table = table;
		// Gson needs the array type T[] to parse a JSON array into rows, and an empty array of the
		// row class supplies that class.
		this.arrayClass = (Class<T[]>) Array.newInstance(rowClass, 0).getClass();
	}

	private SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private String key(String account) {
		// A null account maps to the same key as an empty one; for example table "coupon_noti"
		// with a null account gives "coupon_noti_".
		return table + "_" + (account == null ? "" : account);
	}

	public synchronized ArrayList<T> load(Context context, String account) {
		String json = prefs(context).getString(key(account), null);
		ArrayList<T> rows = new ArrayList<T>();
		// A missing key, or JSON that parses to null, yields an empty list, never null.
		if (json != null) {
			T[] arr = gson.fromJson(json, arrayClass);
			if (arr != null) {
				rows.addAll(Arrays.asList(arr));
			}
		}
		return rows;
	}

	public synchronized void save(Context context, String account, List<T> rows) {
		// commit writes before returning, and a null list is saved as an empty array so that a
		// later load returns an empty list.
		prefs(context).edit().putString(key(account), gson.toJson(rows == null ? new ArrayList<T>() : rows)).commit();
	}
}
