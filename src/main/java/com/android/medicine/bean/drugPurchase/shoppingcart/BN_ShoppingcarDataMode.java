/*
 * Wraps one row of the cart list: an objType tag, a sort key, an edit-mode code and, for product
 * rows, a BN_CartDistDrug. The select, price, quantity and branch accessors forward to that drug
 * only when objType is PRODUCT. For the other three kinds they read as false, 0, 0 and null, and
 * their setters do nothing.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicine.db.shoppingcart.BN_CartDistDrug;

/**
 * Description :  购物车列表的数据项
 */

public class BN_ShoppingcarDataMode {

    /**
     * oprateType holds one of these four edit-mode codes; nothing here checks that it does.
     */
    public  static final   int OPERATETYPE_1=101;//删除的编辑状态下
    public  static final   int OPERATETYPE_2=102;//编辑完成状态
    public  static final   int OPERATETYPE_3=103;//失效编辑
    public  static final   int OPERATETYPE_4=104;//失效完成

    /**
     * objType takes one of these four kinds; only PRODUCT is backed by the product field in this
     * class.
     */
    public  static final  int PRODUCT =1;
    public  static final  int COMBO     =2;
    public  static final  int REDEMPTION=3;
    public  static final  int PROACT=4;


    private  int sort;
    private  int objType;//商品 套餐  兑换券  活动
    private  BN_CartDistDrug product;

    private int oprateType;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getOprateType() {
        return oprateType;
    }

    public void setOprateType(int oprateType) {
        this.oprateType = oprateType;
    }

    public boolean getSelect(){
        boolean isSelect=false;

        if(objType==PRODUCT){
            // When objType is PRODUCT and product is still null, this throws NullPointerException,
            // so setProduct must come before any forwarded accessor.
            isSelect=product.getDrugSelect();
        }

        return isSelect;
    }

    public void setSelect(boolean select){

        if(objType==PRODUCT){
            product.setDrugSelect(select);
        }

    }

    public double getPrice(){
        double price =0;

        if(objType==PRODUCT){
            // The drug's price is a string parsed on every call: "12.50" gives 12.5, a null string
            // throws NullPointerException, and text that is not a number throws
            // NumberFormatException.
            price=Double.parseDouble(product.getPrice());
        }

        return price;
    }

    public int getQuantity(){
        int quantity =0;

        if(objType==PRODUCT){
            quantity=product.getQuantity();
        }

        return quantity;
    }

    public void setQuantity(int quantity){

        if(objType==PRODUCT){
            product.setQuantity(quantity);
        }

    }

    public String getBranchId(){
        String branchId=null;

        if(objType==PRODUCT){
            // The branch id of a product row is the drug's distId, the same value that groups cart
            // items by distributor.
            branchId=product.getDistId();
        }

        return branchId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public BN_CartDistDrug getProduct() {
        return product;
    }

    public void setProduct(BN_CartDistDrug product) {
        this.product = product;
    }
}
