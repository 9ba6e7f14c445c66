/*
 * Response body for the address query, holding the delivery address list, which is null until
 * setAddress assigns it.
 */
package com.android.medicine.bean.my.receieveAddress;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QueryAddressBody extends MedicineBaseModelBody {


    private List<BN_Address> address;//	收货地址列表

    public List<BN_Address> getAddress() {
        return address;
    }

    public void setAddress(List<BN_Address> address) {
        this.address = address;
    }
}
