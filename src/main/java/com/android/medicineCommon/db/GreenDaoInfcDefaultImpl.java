package com.android.medicineCommon.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoInterface;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * The common work on one table, by its DAO's class name: making and dropping the table (through
 * the DAO's static createTable/dropTable), saving rows and finding them by columns.
 */
public class GreenDaoInfcDefaultImpl<T> implements GreenDaoInterface {

	/**
	 * The fully qualified class name of a greenDAO DAO. The DAO's static table methods are looked
	 * up by this name, and DbManager finds the DAO by it.
	 */
	protected final String daoName;

	public GreenDaoInfcDefaultImpl(String daoName) {
		this.daoName = daoName;
	}

	/**
	 * This cast is unchecked. If daoName names a DAO for rows other than T, the mismatch shows up
	 * only when a row is used.
	 */
	@SuppressWarnings("unchecked")
	protected AbstractDao<T, ?> getDao(Context context) {
		return DbManager.getInstance(context).getDao(daoName);
	}

	@Override
	public void createTable(SQLiteDatabase db, boolean ifNotExists) {
		invokeStatic("createTable", db, ifNotExists);
	}

	@Override
	public void dropTable(SQLiteDatabase db, boolean ifExists) {
		invokeStatic("dropTable", db, ifExists);
	}

	/**
	 * This calls the DAO's public static method(SQLiteDatabase, boolean) by reflection. Any
	 * failure comes out as IllegalStateException with the cause kept, such as an unknown class, a
	 * missing method or an SQL error.
	 */
	private void invokeStatic(String method, SQLiteDatabase db, boolean flag) {
		try {
			Class.forName(daoName).getMethod(method, SQLiteDatabase.class, boolean.class).invoke(null, db, flag);
		} catch (Exception e) {
			throw new IllegalStateException(method + " of " + daoName, e);
		}
	}

	public void insertOrUpdate(Context context, T t) {
		getDao(context).insertOrReplace(t);
	}

	public void delete(Context context, T t) {
		getDao(context).delete(t);
	}

	/** The rows whose columns equal the given values, one value a column. */
	public List<T> query(Context context, Property[] properties, Object[] values) {
		return where(context, properties, values).list();
	}

	/** The first row whose columns equal the given values, or null. */
	public T querySingle(Context context, Property[] properties, Object[] values) {
		List<T> list = where(context, properties, values).limit(1).list();
		return list.isEmpty() ? null : list.get(0);
	}

	private QueryBuilder<T> where(Context context, Property[] properties, Object[] values) {
		QueryBuilder<T> qb = getDao(context).queryBuilder();
		for (int i = 0; i < properties.length; i++) {
			// A null value becomes IS NULL, because SQL equality with NULL matches no row. The
			// conditions are ANDed, and values must have at least as many entries as properties.
			qb.where(values[i] == null ? properties[i].isNull() : properties[i].eq(values[i]));
		}
		return qb;
	}
}
