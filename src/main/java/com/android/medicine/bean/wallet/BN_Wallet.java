package com.android.medicine.bean.wallet;

/**
 * 我的钱包
 */
public class BN_Wallet {

}
