/*
 * Request parameters for a sales statistics query: token, begin and end strings, a keyword, a
 * product code and a sort order, all set by the one constructor.
 */
package com.android.medicine.bean.statistics;

import com.android.devModel.HttpParamsModel;

public class HM_GoodSaleStatistic extends HttpParamsModel {
	public String token;

	public String begin;
	public String end;
	public String keyWord;
	public String code; // 商品条码
	/**
	 * A primitive int always holds a value. The constructor stores it as given, with no check
	 * against the listed options.
	 */
	public int upOrDown; // 1：升序 2 降序 不传默认降序

	public HM_GoodSaleStatistic(String token, String begin, String end,
			String keyWord, String code, int upOrDown) {
		super();
		this.token = token;
		this.begin = begin;
		this.end = end;
		this.keyWord = keyWord;
		this.code = code;
		this.upOrDown = upOrDown;
	}

}
