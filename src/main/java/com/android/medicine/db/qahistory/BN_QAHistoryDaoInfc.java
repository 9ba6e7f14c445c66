/*
 * Gives one shared, lazily created access object for the question-history table. Because
 * getInstance is synchronized, concurrent first calls still create only one instance.
 */
package com.android.medicine.db.qahistory;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

/**
 * 问答历史表的建表与读写
 */
public class BN_QAHistoryDaoInfc extends GreenDaoInfcDefaultImpl<BN_QAHistory> {

    private static BN_QAHistoryDaoInfc instance;

    private BN_QAHistoryDaoInfc() {
        super(BN_QAHistoryDao.class.getName());
    }

    public static synchronized BN_QAHistoryDaoInfc getInstance() {
        if (instance == null) {
            instance = new BN_QAHistoryDaoInfc();
        }
        return instance;
    }
}
