package com.android.medicineCommon.db;

import android.content.Context;

import java.util.List;

/**
 * The replies kept on the device (DBModel), one row per request address and parameters.
 */
public class DBModelDaoInfc extends GreenDaoInfcDefaultImpl<DBModel> {

	private static DBModelDaoInfc instance;

	private DBModelDaoInfc() {
		super(DBModelDao.class.getName());
	}

	/**
	 * Created lazily under the class lock, so one instance serves every caller.
	 */
	public static synchronized DBModelDaoInfc getInstance() {
		if (instance == null) {
			instance = new DBModelDaoInfc();
		}
		return instance;
	}

	/** The kept reply of this address and parameters' JSON, or null. */
	public synchronized String getReply(Context context, String httpUrl, String extraKey) {
		// Expects at most one matching row, which saveReply ensures by deleting older matches
		// first.
		DBModel model = querySingle(context, new de.greenrobot.dao.Property[] { DBModelDao.Properties.HttpUrl,
				DBModelDao.Properties.ExtraKey }, new Object[] { httpUrl, extraKey });
		return model == null ? null : model.getJson();
	}

	/** Keeps the reply of this address and parameters' JSON in place of the one kept before. */
	public synchronized void saveReply(Context context, String httpUrl, String extraKey, String json) {
		// Deletes every earlier row for the same address and parameters before inserting, so at
		// most one row per pair remains.
		List<DBModel> old = query(context, new de.greenrobot.dao.Property[] { DBModelDao.Properties.HttpUrl,
				DBModelDao.Properties.ExtraKey }, new Object[] { httpUrl, extraKey });
		for (DBModel m : old) {
			delete(context, m);
		}
		insertOrUpdate(context, new DBModel(null, httpUrl, extraKey, json));
	}
}
