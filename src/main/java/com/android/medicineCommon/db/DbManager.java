package com.android.medicineCommon.db;

import android.content.Context;

import com.android.devDbManager.GreenDaoHelper;
import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;

/**
 * The program's one database and greenDAO session; getDao gives the DAO of a class name (its table
 * is made when first asked for).
 */
public class DbManager {

	private static DbManager instance;

	private final GreenDaoSession session;

	private DbManager(Context context) {
		GreenDaoHelper.registerDao(DBModelDao.class.getName(), DBModelDaoInfc.getInstance());
		// Holds the application context when there is one, so the singleton does not keep an
		// Activity alive.
		GreenDaoHelper helper = new GreenDaoHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		session = new GreenDaoSession(helper.getWritableDatabase());
	}

	public static synchronized DbManager getInstance(Context context) {
		if (instance == null) {
			instance = new DbManager(context);
		}
		return instance;
	}

	/** Closes the database; the next getInstance opens it again (used when the user changes). */
	public static synchronized void reset() {
		if (instance != null) {
			instance.session.getDatabase().close();
			// Clearing the instance after closing makes the next getInstance open a fresh
			// database; the old session must not be used again.
			instance = null;
		}
	}

	@SuppressWarnings("rawtypes")
	public AbstractDao getDao(String daoClassName) {
		return session.getDao(daoClassName);
	}

	public GreenDaoSession getSession() {
		return session;
	}
}
