/*
 * Serializable class with no fields or methods; instances carry no data.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import java.io.Serializable;

public class BN_DeliveryType implements Serializable {

}
