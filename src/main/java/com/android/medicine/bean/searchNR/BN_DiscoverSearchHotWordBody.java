/*
 * Hot word response body with a list of plain strings under hostWord and a list of
 * BN_DiscoverSearchHotWordBodyHostTest objects under hotTests; each stays null until set.
 */
package com.android.medicine.bean.searchNR;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiscoverSearchHotWordBody extends MedicineBaseModelBody {
    private List<String> hostWord;
    private List<BN_DiscoverSearchHotWordBodyHostTest> hotTests;

    public List<String> getHostWord() {
        return hostWord;
    }

    public void setHostWord(List<String> hostWord) {
        this.hostWord = hostWord;
    }

    public List<BN_DiscoverSearchHotWordBodyHostTest> getHotTests() {
        return hotTests;
    }

    public void setHotTests(List<BN_DiscoverSearchHotWordBodyHostTest> hotTests) {
        this.hotTests = hotTests;
    }
}
