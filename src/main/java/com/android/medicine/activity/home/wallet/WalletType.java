/*
 * Enumerates two wallet list kinds, each tied to a fixed int code that callers compare against.
 */
package com.android.medicine.activity.home.wallet;

public enum WalletType {
    PRE_PAY(1),//预存款
    ALL(2);//全部

    private int value = 0;

    private WalletType(int value) {
        this.value = value;
    }

    /**
     * Overloads Enum.valueOf(String); codes other than 1 and 2 return null, so 3 gives null.
     */
    public static WalletType valueOf(int value) {    //    手写的从int到enum的转换函数
        switch (value) {
            case 1:
                return PRE_PAY;
            case 2:
                return ALL;
            default:
                return null;
        }
    }

    public int value() {
        return this.value;
    }
}
