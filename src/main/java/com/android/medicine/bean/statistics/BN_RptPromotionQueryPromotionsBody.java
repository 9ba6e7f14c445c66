/*
 * Holds two lists of BN_RptPromotionQueryPromotionsBodyCoupon on top of the fields inherited from
 * MedicineBaseModelBody.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_RptPromotionQueryPromotionsBody extends MedicineBaseModelBody {

    private List<BN_RptPromotionQueryPromotionsBodyCoupon> rpts;
    /**
     * overdueRpts has the same element type as rpts, but the two are set independently; nothing
     * moves entries between them or checks that an entry appears in only one.
     */
    private List<BN_RptPromotionQueryPromotionsBodyCoupon> overdueRpts;

    public List<BN_RptPromotionQueryPromotionsBodyCoupon> getRpts() {
        return rpts;
    }

    public void setRpts(List<BN_RptPromotionQueryPromotionsBodyCoupon> rpts) {
        this.rpts = rpts;
    }

    public List<BN_RptPromotionQueryPromotionsBodyCoupon> getOverdueRpts() {
        return overdueRpts;
    }

    public void setOverdueRpts(List<BN_RptPromotionQueryPromotionsBodyCoupon> overdueRpts) {
        this.overdueRpts = overdueRpts;
    }
}
