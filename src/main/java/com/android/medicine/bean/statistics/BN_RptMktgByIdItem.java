/*
 * Declares a Serializable class with no fields or methods, so an instance carries no data of its
 * own.
 */
package com.android.medicine.bean.statistics;

import java.io.Serializable;

public class BN_RptMktgByIdItem implements Serializable {

}
