/*
 * Parameters for adding a product that is not in the platform library, with every descriptive
 * field filled by the caller. The single constructor needs all twelve values in a fixed order.
 * Because many of them are Strings next to each other, swapping two arguments still compiles.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**
 * 非平台的库
 *
 * @ 类（文件）描述：添加非平台库的商品
 {
 "token": "1",
 "imgUrl": "http://img.example/img/sample.jpg",	//商品图片
 "proName": "瓶装牛奶",
 "proSpec": "1D*4",
 "groupProCode": "0",	//集团商品编码
 "proClassId": "wd138s24198sd",	//分类ID
 "signCode": "601",	//签名码
 "price": 5,
 "store": 5,
 "barCode": "",	//条形码
 "brandName": "",	//品牌
 "factory": ""
 }
 */
public class HM_ReleaseNoMatchGood extends HttpParamsModel {

    public String token;
    public String imgUrl;
    public String proName;
    public String proSpec;
    public String groupProCode;
    public String proClassId;
    public String signCode;
    /**
     * The sample javadoc shows numbers for price and store, but here both are Strings.
     */
    public String price;
    public String store;
    public String barCode;
    public String brandName;
    public String factory;

    /**
     * The argument order is token, image, name, spec, group code, class, sign code, price, stock,
     * barcode, brand, factory.
     */
    public HM_ReleaseNoMatchGood(String token, String imgUrl, String proName, String proSpec, String groupProCode,
                          String proClassId, String signCode, String price, String store, String barCode,
                          String brandName, String factory) {
        this.token = token;

        // Empty strings, as in the sample, are stored as given and not turned into null.
        this.imgUrl = imgUrl;
        this.proName = proName;
        this.proSpec = proSpec;
        this.groupProCode = groupProCode;
        this.proClassId = proClassId;
        this.signCode = signCode;
        this.price = price;
        this.store = store;
        this.barCode = barCode;
        this.brandName = brandName;
        this.factory = factory;
    }
}
