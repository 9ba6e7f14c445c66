package com.android.medicine.activity.home.shoppingGood;

import com.android.medicine.activity.home.banner.FG_Banner;

/**
 * Banner（+商品）
 * 
 */
public class FG_BannerAddGoods extends FG_Banner {
}
