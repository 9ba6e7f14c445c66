/*
 * Shared access object for the promotion-product search history. insert appends a row,
 * queryKeywords lists every row and deleteAll empties the table. Each goes through getDao(context)
 * and is synchronized on the single lazily created instance.
 */
package com.android.medicine.db.salesProductHistory;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销商品搜索历史的建表与读写。
 */
public class BN_SalesProductHistoryDaoInfc extends GreenDaoInfcDefaultImpl<BN_SalesProductHistory> {

    private static BN_SalesProductHistoryDaoInfc instance;

    private BN_SalesProductHistoryDaoInfc() {
        super(BN_SalesProductHistoryDao.class.getName());
    }

    public static synchronized BN_SalesProductHistoryDaoInfc getInstance() {
        if (instance == null) {
            instance = new BN_SalesProductHistoryDaoInfc();
        }
        return instance;
    }

    public synchronized void insert(Context context, BN_SalesProductHistory history) {
        // A plain insert with no duplicate check, so the same keyword entered twice is stored as
        // two rows.
        getDao(context).insert(history);
    }

    /** 最近的记录在前。 */
    public synchronized List<BN_SalesProductHistory> queryKeywords(Context context) {
        QueryBuilder<BN_SalesProductHistory> qb = getDao(context).queryBuilder();
        qb.orderDesc(BN_SalesProductHistoryDao.Properties.Id);
        // Returns a fresh ArrayList that the caller may change.
        return new ArrayList<>(qb.list());
    }

    public synchronized void deleteAll(Context context) {
        getDao(context).deleteAll();
    }
}
