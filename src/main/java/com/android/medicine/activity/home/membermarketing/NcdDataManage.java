/*
 * Holds one process-wide shared instance that carries a list of shopping goods, a use count and a
 * selected score between screens. Callers set values through the setters and read them back later
 * through the same instance.
 */
package com.android.medicine.activity.home.membermarketing;

import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;

import java.util.List;

public class NcdDataManage {

    private List<BN_ShoppingGoodItem> actList = null;
    private static NcdDataManage mInstance = null;
    private int useCount = 0;
    private int selectedScore = 0;

    /**
     * The instance is created on the first call and the same object is returned on every call
     * after that.
     */
    public static NcdDataManage getInstance() {
        if (mInstance == null) {
            synchronized (NcdDataManage.class) {
                mInstance = new NcdDataManage();
            }
        }
        return mInstance;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public int getSelectedScore() {
        return selectedScore;
    }

    public void setSelectedScore(int selectedScore) {
        this.selectedScore = selectedScore;
    }

    public List<BN_ShoppingGoodItem> getActList() {
        return actList;
    }

    public void setActList(List<BN_ShoppingGoodItem> actList) {
        this.actList = actList;
    }
}
