/*
 * Sets up the app's local SQLite database once per process and hands out DAOs from it. The
 * constructor first sets the database name and schema version on GreenDaoHelper, then registers
 * each DAO class name with its interface object, and only then calls DbManager.getInstance. The
 * two arrays are paired by position, so entry i of daoName goes with entry i of daoInfcs. getDao
 * passes every lookup to DbManager, keyed by the same class-name strings used at registration.
 */
package com.android.medicine.db;

import android.content.Context;

import com.android.devDbManager.GreenDaoHelper;
import com.android.devDbManager.GreenDaoInterface;
import com.android.medicine.db.qahistory.BN_QAHistoryDao;
import com.android.medicine.db.qahistory.BN_QAHistoryDaoInfc;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDao;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.medicine.db.salesProductHistory.BN_SalesProductHistoryDao;
import com.android.medicine.db.salesProductHistory.BN_SalesProductHistoryDaoInfc;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeywordDao;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeywordDaoInfc;
import com.android.medicine.db.shoppingcart.BN_CartDistDao;
import com.android.medicine.db.shoppingcart.BN_CartDistDrugDao;
import com.android.medicine.db.shoppingcart.ShoppingcartDistManager;
import com.android.medicine.db.shoppingcart.ShoppingcartDrugManager;
import com.android.medicineCommon.db.DbManager;

import de.greenrobot.dao.AbstractDao;

public class MedicineDbManager {
    private static final String db_Name="medicine.sqlite";
    /**
     * Schema version handed to GreenDaoHelper together with the database file name.
     */
    private static final int db_version=22;
    private static MedicineDbManager instance;

    /**
     * Must stay the same length and order as daoInfcs. The registration loop runs over
     * daoName.length, so a shorter daoInfcs array throws ArrayIndexOutOfBoundsException.
     */
    private String[] daoName={ BN_GetSearchKeywordsBodyDataDao.class.getName(),
                            BN_QAHistoryDao.class.getName(),
                            BN_SalesProductHistoryDao.class.getName(),
                            BN_SearchKeywordBodyKeywordDao.class.getName(),
                            BN_CartDistDao.class.getName(),
                            BN_CartDistDrugDao.class.getName()
    };
    /**
     * Each entry is the singleton paired with the DAO class name at the same index in daoName.
     */
    private GreenDaoInterface[] daoInfcs = {    BN_GetSearchKeywordsBodyDataDaoInfc.getInstance(),
                                                BN_QAHistoryDaoInfc.getInstance(),
                                                BN_SalesProductHistoryDaoInfc.getInstance(),
                                                BN_SearchKeywordBodyKeywordDaoInfc.getInstance(),
                                                ShoppingcartDistManager.getInstance(),
                                                ShoppingcartDrugManager.getInstance()
    };

    private MedicineDbManager(Context context) {
        GreenDaoHelper.setDbName(db_Name);
        GreenDaoHelper.setSchema_version(db_version);
        int len = daoName.length;
        for(int i = 0;i<len;i++){
            GreenDaoHelper.registerDao(daoName[i],daoInfcs[i]);
        }
        // Runs after every DAO has been registered.
        DbManager.getInstance(context);
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument.
     */
    public static MedicineDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MedicineDbManager.class) {
                if (instance == null) {
                    instance =new MedicineDbManager(context);
                }
            }
        }
        return instance;
    }



    /**
     * daoName must be a class name registered in the constructor, such as
     * BN_QAHistoryDao.class.getName().
     */
    public AbstractDao getDao(Context context,String daoName){
        return DbManager.getInstance(context).getDao(daoName);
    }

}
