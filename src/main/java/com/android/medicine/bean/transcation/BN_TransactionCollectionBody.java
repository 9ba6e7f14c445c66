/*
 * Transaction summary reply: the figures for today, the running total and a per-period list. Each
 * is a BN_TransactionCollection of the same shape.
 */
package com.android.medicine.bean.transcation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so serializing this body also needs the
 * List stored in stats to be serializable.
 */
public class BN_TransactionCollectionBody  extends MedicineBaseModelBody implements Serializable {

    private BN_TransactionCollection today;
    private BN_TransactionCollection total;
    private List<BN_TransactionCollection> stats;

    public BN_TransactionCollection getToday() {
        return today;
    }

    public void setToday(BN_TransactionCollection today) {
        this.today = today;
    }

    public BN_TransactionCollection getTotal() {
        return total;
    }

    public void setTotal(BN_TransactionCollection total) {
        this.total = total;
    }

    public List<BN_TransactionCollection> getStats() {
        return stats;
    }

    public void setStats(List<BN_TransactionCollection> stats) {
        this.stats = stats;
    }
}
