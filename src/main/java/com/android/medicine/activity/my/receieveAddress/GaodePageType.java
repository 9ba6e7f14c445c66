/*
 * Lists three page types, each holding a fixed integer code (1, 2 or 3) that value() returns.
 */
package com.android.medicine.activity.my.receieveAddress;

public enum GaodePageType {

    //地图标注页面
    GAO_DE_MAP_TYPE(1),

    //关键字查找界面
    GAO_DE_KEY_TYPE(2),

    GAO_DE_KEY_TYPE_ADDRESS(3);

    //界面类型
    private int value = 0;

    private GaodePageType(int value){
        this.value = value;
    }

    public int value(){
        return this.value;
    }
}
