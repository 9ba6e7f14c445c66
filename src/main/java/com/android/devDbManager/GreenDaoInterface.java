package com.android.devDbManager;

import android.database.sqlite.SQLiteDatabase;

/**
 * What the database needs of each registered table: to make it and to drop it (when the schema
 * version changes, every registered table is dropped and made anew).
 */
public interface GreenDaoInterface {

	/**
	 * GreenDaoHelper always passes true here, and also to dropTable.
	 */
	void createTable(SQLiteDatabase db, boolean ifNotExists);

	void dropTable(SQLiteDatabase db, boolean ifExists);
}
