/*
 * Saves, counts, lists and deletes search-keyword records through the DAO registered under
 * BN_SearchKeywordBodyKeywordDao's class name, which each method fetches from MedicineDbManager.
 * Records are grouped by a type value. Every list query sorts by Id descending, so the rows with
 * the highest ids come first, and two of the queries stop at 10 rows. The type-based deletes first
 * load all matching rows through querySearchDataAll and then delete those objects. Most methods
 * synchronize on the singleton; isSaved and queryKeywordsNoByType do not.
 */
package com.android.medicine.db.searchNR;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class BN_SearchKeywordBodyKeywordDaoInfc extends GreenDaoInfcDefaultImpl<BN_SearchKeywordBodyKeyword> {
    private static BN_SearchKeywordBodyKeywordDaoInfc instance;

    private BN_SearchKeywordBodyKeywordDaoInfc() {
        super(BN_SearchKeywordBodyKeywordDao.class.getName());
    }

    /**
     * Lazily creates the one instance. MedicineDbManager registers this same object alongside the
     * DAO class name.
     */
    public static BN_SearchKeywordBodyKeywordDaoInfc getInstance() {
        if (instance == null) {
            instance = new BN_SearchKeywordBodyKeywordDaoInfc();
        }
        return instance;
    }

    public synchronized void save(Context context, BN_SearchKeywordBodyKeyword keyword){
        AbstractDao<BN_SearchKeywordBodyKeyword,Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_SearchKeywordBodyKeywordDao.class.getName());
        // insertOrReplace overwrites a row with the same primary key and inserts a new row
        // otherwise.
        dao.insertOrReplace(keyword);
    }

    public synchronized void deleteAll(Context context){
        AbstractDao<BN_SearchKeywordBodyKeyword,String> dao = MedicineDbManager.getInstance(context).getDao(context,BN_SearchKeywordBodyKeywordDao.class.getName());
        // Removes rows of every type, not just one group.
        dao.deleteAll();
    }

    public boolean isSaved(Context context,String Keyword){
        boolean isSaved = false;
        AbstractDao<BN_SearchKeywordBodyKeyword,String> dao = MedicineDbManager.getInstance(context).getDao(context,BN_SearchKeywordBodyKeywordDao.class.getName());
        QueryBuilder<BN_SearchKeywordBodyKeyword> qb =dao.queryBuilder();
        // The condition stays on qb, so the count below covers only rows whose Keyword equals the
        // argument; the Query returned by build() is not used.
        qb.where(BN_SearchKeywordBodyKeywordDao.Properties.Keyword.eq(Keyword)).build();
        // Any match at all, including duplicates, gives true.
        if(qb.buildCount().count()>0)
            isSaved = true;
        return isSaved;
    }

    /**
     * 查询type不等于给定值的最近10条keyword
     * */
    public List<BN_SearchKeywordBodyKeyword> queryKeywordsNoByType(Context context, int type){
        List<BN_SearchKeywordBodyKeyword> datas = new ArrayList<BN_SearchKeywordBodyKeyword>();
        AbstractDao<BN_SearchKeywordBodyKeyword,Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_SearchKeywordBodyKeywordDao.class.getName());
        QueryBuilder<BN_SearchKeywordBodyKeyword> qb = dao.queryBuilder();
        // Compares against the int argument. For example, type 2 returns the newest 10 rows of
        // every other type.
        qb.where(BN_SearchKeywordBodyKeywordDao.Properties.Type.notEq(type)).build();
        qb.orderDesc(BN_SearchKeywordBodyKeywordDao.Properties.Id);
        // With 15 matching rows, only the 10 with the highest ids come back.
        qb.limit(10);
        datas.addAll(qb.list());
        return datas;
    }

    /**
     * Same ordering and 10-row cap as queryKeywordsNoByType, but it keeps rows whose type equals
     * the argument.
     */
    public synchronized List<BN_SearchKeywordBodyKeyword> querySearchData(Context context, String type){
        List<BN_SearchKeywordBodyKeyword> datas = new ArrayList<BN_SearchKeywordBodyKeyword>();
        AbstractDao<BN_SearchKeywordBodyKeyword,String> dao = MedicineDbManager.getInstance(context).getDao(context,BN_SearchKeywordBodyKeywordDao.class.getName());
        QueryBuilder<BN_SearchKeywordBodyKeyword> qb = dao.queryBuilder();
        qb.orderDesc(BN_SearchKeywordBodyKeywordDao.Properties.Id);
        qb.where(BN_SearchKeywordBodyKeywordDao.Properties.Type.eq(type));
        qb.limit(10);
        datas.addAll(qb.list());
        return datas;
    }

    public synchronized  void deleteSearchData(Context context,String type){
        AbstractDao<BN_SearchKeywordBodyKeyword,String> dao = MedicineDbManager.getInstance(context).getDao(context,BN_SearchKeywordBodyKeywordDao.class.getName());
        // Loads every row of the type with no limit, so this deletes more than the 10 that
        // querySearchData shows. deleteInTx removes them in one transaction.
        List<BN_SearchKeywordBodyKeyword> list = querySearchDataAll(context,type);
        dao.deleteInTx(list);
    }

    public synchronized  void deleteSearchDataById(Context context,String keyWord, String type){
        AbstractDao<BN_SearchKeywordBodyKeyword,String> dao = MedicineDbManager.getInstance(context).getDao(context,BN_SearchKeywordBodyKeywordDao.class.getName());
        List<BN_SearchKeywordBodyKeyword> list = querySearchDataAll(context,type);
        for(BN_SearchKeywordBodyKeyword bn : list){
            // keyWord must not be null. Every row of the type with an equal keyword is deleted,
            // one delete call per row.
            if(keyWord.equals(bn.getKeyword())){
                dao.delete(bn);
            }
        }
    }

    /**
     * Uncapped form of querySearchData; the delete methods use it to collect their targets.
     */
    public synchronized List<BN_SearchKeywordBodyKeyword> querySearchDataAll(Context context,String type){
        List<BN_SearchKeywordBodyKeyword> datas = new ArrayList<>();
        AbstractDao<BN_SearchKeywordBodyKeyword,String> dao = MedicineDbManager.getInstance(context).getDao(context,BN_SearchKeywordBodyKeywordDao.class.getName());
        QueryBuilder<BN_SearchKeywordBodyKeyword> qb = dao.queryBuilder();
        qb.orderDesc(BN_SearchKeywordBodyKeywordDao.Properties.Id);
        qb.where(BN_SearchKeywordBodyKeywordDao.Properties.Type.eq(type));
        datas.addAll(qb.list());
        return datas;
    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        super.dropTable(db, ifExists);
    }
}
