package com.android.medicineCommon.bean;

/**
 * Asks the screens with unread marks to read them again.
 */
public class BN_RefreshItemPoint {
}
