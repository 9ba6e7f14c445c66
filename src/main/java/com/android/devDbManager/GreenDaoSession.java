package com.android.devDbManager;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The program's greenDAO session: it makes each DAO the first time its class is asked for (from
 * the DAO's Properties, with the constructor (DaoConfig, GreenDaoSession)), and makes its table
 * if the database has none yet.
 */
public class GreenDaoSession extends AbstractDaoSession {

	private final SQLiteDatabase db;
	/**
	 * Keyed by the DAO's class name, so each DAO is made once per session.
	 */
	private final Map<String, AbstractDao<?, ?>> daos = new HashMap<String, AbstractDao<?, ?>>();

	public GreenDaoSession(SQLiteDatabase db) {
		super(db);
		this.db = db;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public synchronized AbstractDao getDao(String daoClassName) {
		AbstractDao<?, ?> dao = daos.get(daoClassName);
		if (dao == null) {
			try {
				Class<? extends AbstractDao<?, ?>> daoClass = (Class<? extends AbstractDao<?, ?>>) Class.forName(daoClassName);
				// The DAO class must have a static createTable(SQLiteDatabase, boolean). true is
				// passed as its second argument.
				daoClass.getMethod("createTable", SQLiteDatabase.class, boolean.class).invoke(null, db, true);
				DaoConfig config = new DaoConfig(db, daoClass);
				dao = daoClass.getConstructor(DaoConfig.class, GreenDaoSession.class).newInstance(config, this);
				// The DAO must directly extend a parameterised type whose first argument is its
				// entity class. Otherwise this throws, and the failure is reported below.
				Class<?> entityClass = (Class<?>) ((java.lang.reflect.ParameterizedType) daoClass.getGenericSuperclass())
						.getActualTypeArguments()[0];
				registerDao((Class) entityClass, (AbstractDao) dao);
			} catch (Exception e) {
				// Any failure, including a missing class or constructor, comes out unchecked.
				// Nothing is cached, so the next call tries again.
				throw new IllegalStateException("no DAO " + daoClassName, e);
			}
			daos.put(daoClassName, dao);
		}
		return dao;
	}
}
