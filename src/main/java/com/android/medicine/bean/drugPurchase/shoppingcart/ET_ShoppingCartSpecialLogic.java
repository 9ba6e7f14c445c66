/*
 * Special-logic event for cart tasks such as refresh, offline sync, page or list refresh and total
 * calculation. Each constructor sets the task id and at most one extra field. The other fields
 * keep their defaults: dataStr null, refreshShoppingcart true and reserve false.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 *  药品馆 购物车的
 */

public class ET_ShoppingCartSpecialLogic extends ET_SpecialLogic{
    public static final int TASKID_REFRESH = UUID.randomUUID().hashCode();
    public  static final  int TASKID_SYNC = UUID.randomUUID().hashCode();//把离线购物车的同步服务器

    public  static final  int TASKID_REFRESH_PAGE = UUID.randomUUID().hashCode();
    public  static final  int TASKID_HUANGOU_REFERSH = UUID.randomUUID().hashCode();
    public  static final  int TASKID_REFRESH_LSITVIEW = UUID.randomUUID().hashCode();
    public  static final  int TASKID_CALCULATE_ACCOUNT = UUID.randomUUID().hashCode();//计算订单总金额


    public String dataStr;

   public boolean refreshShoppingcart = true;//控制是否刷新购物车列表
  public  boolean reserve=false;//为true时 马上刷新购物车



    public ET_ShoppingCartSpecialLogic(int taskId) {
        this.taskId = taskId;
    }

    public ET_ShoppingCartSpecialLogic(int taskId , String dataStr) {
        this.taskId = taskId;
        this.dataStr = dataStr;
    }


    /**
     * The (int, boolean) and (boolean, int) constructors differ only in argument order: this one
     * sets refreshShoppingcart and the next one sets reserve, so swapping the arguments sets the
     * other field.
     */
    public ET_ShoppingCartSpecialLogic(int taskId, boolean refreshShoppingcart) {
        this.taskId = taskId;
        this.refreshShoppingcart = refreshShoppingcart;
    }

    public ET_ShoppingCartSpecialLogic(boolean reserve,int taskId) {
        this.taskId = taskId;
        this.reserve = reserve;
    }
}
