/*
 * Describes one branch in an update request: name, short name, address, coordinates, tags, phone,
 * logo and description. All of these are set through a single nine-argument constructor.
 */
package com.android.medicine.bean.my.modifyagentInfo.httpPara;

public class HM_StoreUpdateBranchList {
    public String name; // 门店名称
    public String addr; // 门店地址
    /**
     * Longitude and latitude are carried as strings, so any numeric formatting is left to the
     * caller.
     */
    public String longitude; // 经度
    public String latitude; // 纬度
    public String tags; // 标签 医、药、商标示
    public String tel; // 商户电话
    public String logo; // 门店图标
    public String desc; // 商户描述

    public String shortName;  //门店简称

    public HM_StoreUpdateBranchList(String name, String addr, String longitude, String latitude, String tags, String tel, String logo, String desc,String shortName) {
        this.name = name;
        this.addr = addr;
        this.longitude = longitude;
        this.latitude = latitude;
        this.tags = tags;
        this.tel = tel;
        this.logo = logo;
        this.desc = desc;
        this.shortName = shortName;

    }
}
