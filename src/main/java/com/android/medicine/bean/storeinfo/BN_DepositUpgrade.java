/*
 * Serializable deposit upgrade rule holding an amount and a card name, both strings. The amount is
 * not parsed, so comparisons need the caller to convert it.
 */
package com.android.medicine.bean.storeinfo;

import java.io.Serializable;

/**
 * 储值升级规则
 */
public class BN_DepositUpgrade implements Serializable {
    private String amount;
    private String cardName;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
