/*
 * Response body type that adds no fields to its base class.
 */
package com.android.medicine.bean.uploadInvoice;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_UploadInvoiceBody extends MedicineBaseModelBody {

}
