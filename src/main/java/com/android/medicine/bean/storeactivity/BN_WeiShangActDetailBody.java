/*
 * Response body for a WeiShang activity detail, holding a date, a title, integer source and
 * status, and a list of BN_WeiShangActGoods.
 */
package com.android.medicine.bean.storeactivity;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_WeiShangActDetailBody extends MedicineBaseModelBody {

    private String date;
    private List<BN_WeiShangActGoods> list;
    /**
     * source and status both default to 0 when unset and carry no defined values in this class, so
     * callers decide what each number means.
     */
    private int source;
    private int status;
    private String title;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<BN_WeiShangActGoods> getList() {
        return list;
    }

    public void setList(List<BN_WeiShangActGoods> list) {
        this.list = list;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
