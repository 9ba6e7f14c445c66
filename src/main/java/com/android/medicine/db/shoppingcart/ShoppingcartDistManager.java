/*
 * Keeps the local greenDAO table of shopping-cart merchant rows (BN_CartDist) for a user. Every
 * query filters by a passport id, which is either read from the qzspInfo shared preferences or
 * passed in, and each call fetches the DAO from MedicineDbManager afresh. Each row has a Sort
 * value, and maxSortNum returns the current highest. New or re-promoted rows get that value plus
 * one, and the list query orders by Sort descending, so the latest such row comes first. Every
 * method that writes an existing row first finds it through queryShoppingcartBranchById.
 */
package com.android.medicine.db.shoppingcart;

import android.content.Context;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ShoppingcartDistManager extends GreenDaoInfcDefaultImpl<BN_CartDist> {

	private static ShoppingcartDistManager instance;

	private ShoppingcartDistManager() {
		super(BN_CartDistDao.class.getName());
	}

	/**
	 * Lazily creates the single shared manager on the first call and returns that same object on
	 * every call after it.
	 */
	public static ShoppingcartDistManager getInstance() {
		if (instance == null) {
			instance = new ShoppingcartDistManager();
		}
		return instance;
	}

	/**
	 * Returns the highest Sort among the current passport's merchant rows by taking the first row
	 * of a Sort-descending query, or 0 when the user has none. For example, stored sorts 2 and 7
	 * give 7.
	 */
	public int maxSortNum(Context mContext) {
		String passportId = new Utils_SharedPreferences(mContext,
				"qzspInfo").getString(
				"S_USER_PASSPORTID", "");
		AbstractDao<BN_CartDist, Long> cartDistDao = MedicineDbManager
				.getInstance(mContext).getDao(mContext,
						BN_CartDistDao.class.getName());

		QueryBuilder<BN_CartDist> qb = cartDistDao.queryBuilder();
		qb.where(BN_CartDistDao.Properties.PassportId.eq(passportId))
				.orderDesc(BN_CartDistDao.Properties.Sort);
		List<BN_CartDist> cartDistList = qb.list();
		if (cartDistList != null && cartDistList.size() > 0) {
			return cartDistList.get(0).getSort();
		} else {
			return 0;
		}
	}

	/**
	 * Sends each merchant through insertOrUpdate one at a time, so each new row sees the Sort
	 * written by the one before it.
	 */
	public void updateInTx(Context mContext, List<BN_CartDist> carts) {
		for (BN_CartDist cart : carts) {
			insertOrUpdate(mContext, cart);
		}
	}

	/**
	 * Moves an existing merchant to the front of Sort-descending lists by giving it the current
	 * maximum plus one. With a maximum of 7 it gets 8, even if it already held 7.
	 */
	public void updateBranchSort(Context mContext, BN_CartDist t) {

		String passportId = new Utils_SharedPreferences(mContext,
				"qzspInfo").getString(
				"S_USER_PASSPORTID", "");
		AbstractDao<BN_CartDist, Long> cartDistDao = MedicineDbManager
				.getInstance(mContext).getDao(mContext,
						BN_CartDistDao.class.getName());

		BN_CartDist cartDist = queryShoppingcartBranchById(mContext,
				t.getDistId(), passportId);
		int maxSort = maxSortNum(mContext);
		cartDist.setSort(maxSort + 1);
		cartDistDao.update(cartDist);
	}

	/**
	 * Matches the incoming row to a stored one by DistId under the current passport id. If none
	 * exists, it inserts a new row with the next Sort. If one exists, it refreshes the display
	 * fields and leaves Sort and selection unchanged.
	 */
	public void insertOrUpdate(Context mContext, BN_CartDist t) {
		String passportId = new Utils_SharedPreferences(mContext,
				"qzspInfo").getString(
				"S_USER_PASSPORTID", "");
		AbstractDao<BN_CartDist, Long> cartDistDao = MedicineDbManager
				.getInstance(mContext).getDao(mContext,
						BN_CartDistDao.class.getName());

		BN_CartDist cartDist = queryShoppingcartBranchById(mContext,
				t.getDistId(), passportId);
		int maxSort = maxSortNum(mContext);
		if (cartDist == null) {
			t.setPassportId(passportId);
			t.setSort(maxSort + 1);
			// Clearing the key lets greenDAO assign a new primary key instead of reusing whatever
			// id the caller's object carried.
			t.setId(null);
			cartDistDao.insert(t);
		} else {
			// Only these four fields are copied onto the stored row, so its Sort, PassportId and
			// selection status stay as they were.
			cartDist.setDistName(t.getDistName());
			cartDist.setDistUrl(t.getDistUrl());
			cartDist.setFreeDelivery(t.getFreeDelivery());
			cartDist.setStartPrice(t.getStartPrice());

			cartDistDao.update(cartDist);
		}
	}

	/**
	 * Finds the one row for this DistId and passport id. greenDAO's unique() returns null when
	 * nothing matches and throws when more than one row matches.
	 */
	public BN_CartDist queryShoppingcartBranchById(Context mContext,
			String distId, String passportId) {
		AbstractDao<BN_CartDist, Long> cartDistDao = MedicineDbManager
				.getInstance(mContext).getDao(mContext,
						BN_CartDistDao.class.getName());

		QueryBuilder<BN_CartDist> qb = cartDistDao.queryBuilder();
		qb.where(BN_CartDistDao.Properties.DistId.eq(distId),
				BN_CartDistDao.Properties.PassportId.eq(passportId))
				.orderDesc(BN_CartDistDao.Properties.Sort);

		return qb.unique();
	}

	public List<BN_CartDist> queryShoppingcartBranchByPassportId(
			Context mContext, String passportId) {
		AbstractDao<BN_CartDist, Long> cartDistDao = MedicineDbManager
				.getInstance(mContext).getDao(mContext,
						BN_CartDistDao.class.getName());

		QueryBuilder<BN_CartDist> qb = cartDistDao.queryBuilder();
		qb.where(BN_CartDistDao.Properties.PassportId.eq(passportId)).orderDesc(
				BN_CartDistDao.Properties.Sort);
		return qb.list();
	}

	/**
	 * The branchId argument is matched against DistId, and the row is deleted only when it exists
	 * for the current passport id.
	 */
	public void deleteByBranchId(Context mContext, String branchId) {
		String passportId = new Utils_SharedPreferences(mContext,
				"qzspInfo").getString(
				"S_USER_PASSPORTID", "");
		AbstractDao<BN_CartDist, Long> cartDistDao = MedicineDbManager
				.getInstance(mContext).getDao(mContext,
						BN_CartDistDao.class.getName());

		BN_CartDist cartDist = queryShoppingcartBranchById(mContext, branchId,
				passportId);
		if (cartDist != null) {
			cartDistDao.delete(cartDist);
		}
	}

	/**
	 * Removes every merchant row for the given passport id in one greenDAO transaction, not just
	 * the signed-in user's rows.
	 */
	public void deleteByPassportId(Context mContext, String passportId) {
		AbstractDao<BN_CartDist, Long> cartDistDao = MedicineDbManager
				.getInstance(mContext).getDao(mContext,
						BN_CartDistDao.class.getName());
		QueryBuilder<BN_CartDist> qb = cartDistDao.queryBuilder();
		qb.where(BN_CartDistDao.Properties.PassportId.eq(passportId));
		List<BN_CartDist> cartDistList = qb.list();
		if (cartDistList != null) {
			cartDistDao.deleteInTx(cartDistList);
		}
	}

	/**
	 * Copies only the DistSelect flag onto the stored row. Nothing is written if the merchant is
	 * not stored for the current passport id.
	 */
	public void updateBranchSelectedStatus(Context mContext, BN_CartDist t) {
		String passportId = new Utils_SharedPreferences(mContext,
				"qzspInfo").getString(
				"S_USER_PASSPORTID", "");
		AbstractDao<BN_CartDist, Long> cartDistDao = MedicineDbManager
				.getInstance(mContext).getDao(mContext,
						BN_CartDistDao.class.getName());

		BN_CartDist cartDist = queryShoppingcartBranchById(mContext,
				t.getDistId(), passportId);
		if (cartDist != null) {
			cartDist.setDistSelect(t.getDistSelect());
			cartDistDao.update(cartDist);
		}
	}

}
