/*
 * Empty Serializable class with no fields and no methods.
 */
package com.android.medicine.bean.shoppingGoods;

import java.io.Serializable;

public class BN_Classes implements Serializable {

}
