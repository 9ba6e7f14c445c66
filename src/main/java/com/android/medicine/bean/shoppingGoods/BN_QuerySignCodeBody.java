/*
 * Response body for sign codes; each entry has an id, a sort position and a status, and the sample
 * shows sort running 1 to 6.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QuerySignCodeBody extends MedicineBaseModelBody {

/**
 * code : 200
 * msg : success
 * list : [{"id":"585c643c9c7d8f8b8d966cfb","sort":1,"status":0},{"id":"585c643c9c7d8f8b8d966cfc","sort":2,"status":0},{"id":"585c643c9c7d8f8b8d966cfd","sort":3,"status":0},{"id":"585c643c9c7d8f8b8d966cfe","sort":4,"status":0},{"id":"585c643c9c7d8f8b8d966cff","sort":5,"status":0},{"id":"585c643c9c7d8f8b8d966cfs","sort":6,"status":0}]
 */


	    private List<BN_QuerySignCode> list;

	    /**
	     * Null when the response has no list; entries arrive as the server sends them and are not
	     * sorted here.
	     */
	    public List<BN_QuerySignCode> getList() {
	        return list;
	    }

	    public void setList(List<BN_QuerySignCode> list) {
	        this.list = list;
	    }
}
