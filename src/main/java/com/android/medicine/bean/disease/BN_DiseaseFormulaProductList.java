/*
 * Model for a formula product list that adds no members and carries only what it inherits.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseFormulaProductList extends MedicineBaseModel {

}
