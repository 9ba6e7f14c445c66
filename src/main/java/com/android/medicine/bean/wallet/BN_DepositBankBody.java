/*
 * Body holding a list of bank code strings; the list is stored and returned as the same object,
 * and it stays null until set.
 */
package com.android.medicine.bean.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DepositBankBody extends MedicineBaseModelBody {

    private List<String> bankCodeList;

    public List<String> getBankCodeList() {
        return bankCodeList;
    }

    public void setBankCodeList(List<String> bankCodeList) {
        this.bankCodeList = bankCodeList;
    }
}
