/*
 * Response body for the shop class list; each entry carries an id, a name, a parent id and a
 * creation time.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ClassesBody extends MedicineBaseModelBody{

    /**
     * code : 200
     * msg : success
     * list : [{"id":"58ccd0ac1a17d0faf97b0a5f","fdesc":"非处方药","name":"非处方药","fpid":"0","createtime":"2017-03-14."},{"id":"58ccd0ac1a17d0faf97b0a62","fdesc":"保健用品","name":"保健用品","fpid":"0","createtime":"2017-03-14."}]
     */

    private List<BN_Classes> list;

    /**
     * Returns null when the response omitted the list, unlike bodies that start with an empty
     * ArrayList.
     */
    public List<BN_Classes> getList() {
        return list;
    }

    public void setList(List<BN_Classes> list) {
        this.list = list;
    }
}
