/*
 * Declares an empty class with no fields or methods.
 */
package com.android.medicine.bean.searchNR;

public class BN_DiscoverSearchHotWordBodyHostWord {
}
