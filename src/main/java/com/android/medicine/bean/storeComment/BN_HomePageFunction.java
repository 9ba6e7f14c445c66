/*
 * Describes one home-page function entry by id, name, icon id and a number, and also holds an
 * inner class of int constants numbered 0 to 12 for the functions.
 */
package com.android.medicine.bean.storeComment;

import java.io.Serializable;

public class BN_HomePageFunction implements Serializable {
    private int id;
    private String functionName;
    private int icon_id;
    private int numb;

    /**
     * The no-argument constructor leaves id, icon_id and numb at 0 and functionName null, so a
     * default entry has the same id value as FUNC_BDHY.
     */
    public BN_HomePageFunction() {

    }

    public BN_HomePageFunction(int id, String functionName, int icon_id, int numb) {
        this.id = id;
        this.functionName = functionName;
        this.icon_id = icon_id;
        this.numb = numb;
    }

    // 功能-状态
    public class Home_Function {
        /**
         * These are compile-time constants, so they can be read as
         * BN_HomePageFunction.Home_Function.FUNC_SQ without any instance; the values run
         * consecutively from 0 to 12 and must stay distinct if new ones are added.
         */
        public static final int FUNC_BDHY = 0;// 本店好药
        public static final int FUNC_WDHY = 1;//  我的好药
        public static final int FUNC_YHQLB = 2;// 优惠券列表
        public static final int FUNC_SQ = 3;// 社群
        public static final int FUNC_SMYQ = 4;// 扫码邀请
        public static final int FUNC_MJZHD = 5;// 满就赠活动
        public static final int FUNC_XSQG = 6;// 限时抢购
        public static final int FUNC_YHTC = 7;// 优惠套餐
        public static final int FUNC_MHG = 8;// 门户馆
        public static final int FUNC_TRAINING = 9;// 基层训练营
        public static final int FUNC_INNER_TRAINING = 10;// 会员内部培训
        public static final int FUNC_ICON_EXAM = 11;// 考试

        public static final int FUNC_ICON_PROMOTE = 12;// 营销
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(int icon_id) {
        this.icon_id = icon_id;
    }

    public int getNumb() {
        return numb;
    }

    public void setNumb(int numb) {
        this.numb = numb;
    }

}
