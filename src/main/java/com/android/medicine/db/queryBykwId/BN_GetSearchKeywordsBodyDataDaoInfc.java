/*
 * Shared access object for the keyword-id search history. Each method goes through getDao(context)
 * and runs one greenDAO query or write. The methods that build queries are synchronized on the
 * single instance, so calls from different threads run one at a time. Rows are unique by keyword
 * id and grouped by an int type, and recency comes from SQLite's rowid, not from a stored time.
 */
package com.android.medicine.db.queryBykwId;

import android.content.Context;

import com.android.medicine.bean.searchNR.BN_GetSearchKeywordsBodyData;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 按关键字 id 保存的搜索历史；type 区分来自哪个搜索页（如 4 药品搜索、10 商品搜索）。
 */
public class BN_GetSearchKeywordsBodyDataDaoInfc extends GreenDaoInfcDefaultImpl<BN_GetSearchKeywordsBodyData> {

    private static BN_GetSearchKeywordsBodyDataDaoInfc instance;

    private BN_GetSearchKeywordsBodyDataDaoInfc() {
        super(BN_GetSearchKeywordsBodyDataDao.class.getName());
    }

    public static synchronized BN_GetSearchKeywordsBodyDataDaoInfc getInstance() {
        if (instance == null) {
            instance = new BN_GetSearchKeywordsBodyDataDaoInfc();
        }
        return instance;
    }

    public synchronized boolean isSaved(Context context, String kwId) {
        QueryBuilder<BN_GetSearchKeywordsBodyData> qb = getDao(context).queryBuilder();
        qb.where(BN_GetSearchKeywordsBodyDataDao.Properties.GswId.eq(kwId));
        // Counts the matching rows instead of loading them; because GSW_ID is the primary key, the
        // count is 0 or 1.
        return qb.buildCount().count() > 0;
    }

    public synchronized void save(Context context, BN_GetSearchKeywordsBodyData data) {
        // INSERT OR REPLACE removes any row with the same gswId and inserts it again, so the row
        // gets the largest rowid and the keyword moves to the front of queryKeywordsByType.
        getDao(context).insertOrReplace(data);
    }

    /** 该类型最近的 10 条，新的在前。 */
    public List<BN_GetSearchKeywordsBodyData> queryKeywordsByType(Context context, int type) {
        return queryKeywordsByType(context, type, 10);
    }

    /** 该类型最近的 limit 条，新的在前。 */
    public synchronized List<BN_GetSearchKeywordsBodyData> queryKeywordsByType(Context context, int type, int limit) {
        QueryBuilder<BN_GetSearchKeywordsBodyData> qb = getDao(context).queryBuilder();
        qb.where(BN_GetSearchKeywordsBodyDataDao.Properties.Type.eq(type));
        // Sorts on the hidden rowid with the largest first, which is the row inserted or replaced
        // last; for example, saving A, then B, then A again returns A, B.
        qb.orderRaw("rowid DESC");
        qb.limit(limit);
        // Copies the result into a new ArrayList that the caller may change.
        return new ArrayList<>(qb.list());
    }

    /** 删除该类型的全部记录。 */
    public synchronized void delete(Context context, int type) {
        QueryBuilder<BN_GetSearchKeywordsBodyData> qb = getDao(context).queryBuilder();
        qb.where(BN_GetSearchKeywordsBodyDataDao.Properties.Type.eq(type));
        // Loads the matching rows, then deletes them in one transaction; if nothing matches,
        // nothing is deleted.
        getDao(context).deleteInTx(qb.list());
    }

    public synchronized void deleteById(Context context, String kwId) {
        QueryBuilder<BN_GetSearchKeywordsBodyData> qb = getDao(context).queryBuilder();
        qb.where(BN_GetSearchKeywordsBodyDataDao.Properties.GswId.eq(kwId));
        getDao(context).deleteInTx(qb.list());
    }
}
