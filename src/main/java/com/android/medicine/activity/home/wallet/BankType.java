/*
 * Table of twenty supported banks, each pairing a short code with a display name and an icon
 * drawable id. The static lookups scan values() in declaration order for an exact code match, and
 * getDrawableById turns an icon id into a Drawable through the given context.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.qw.qzforsaler.R;

public enum BankType {

	ICBC("ICBC", "工商银行", R.drawable.icon_gongshangyinhang),
	ABC("ABC", "农业银行", R.drawable.icon_nonghang),
	BOC("BOC", "中国银行", R.drawable.icon_zhongguoyinhang),
	CCB("CCB", "建设银行", R.drawable.icon_jiansheyinhang),
	BCM("BCM", "交通银行", R.drawable.icon_jiaotongyinhang),
	CMB("CMB", "招商银行", R.drawable.icon_zhaoshangyinhang),
	HXB("HXB", "华夏银行", R.drawable.icon_huaxia),
	CITIC("CITIC", "中信实业银行", R.drawable.icon_zhongxinshiye),
	CIB("CIB", "兴业银行", R.drawable.icon_xingye),
	SPDB("SPDB", "上海浦东发展银行", R.drawable.icon_shanghaipudongfazhan),
	CMBC("CMBC", "中国民生银行", R.drawable.icon_zhongguominsheng),
	PAB("PAB", "平安银行", R.drawable.icon_pingan),
	PSBC("PSBC", "中国邮政储蓄银行", R.drawable.icon_youzheng),
	CEB("CEB", "光大银行", R.drawable.icon_guangda),
	CZB("CZB", "浙商银行", R.drawable.icon_zheshangyinhang),
	BOSH("BOSH", "上海银行", R.drawable.icon_shanghaiyinhang),
	BOJS("BOJS", "江苏银行", R.drawable.icon_jiangsuyinhang),
	BOSZ("BOSZ", "苏州银行", R.drawable.icon_suzhouyinhang),
	GDB("GDB", "广东发展银行", R.drawable.icon_guangfayinhang),
	RCC("RCC", "农村信用合作社", R.drawable.icon_nongcunxinyonghezuoshe);
	/**
	 * Fields are public and the setters change them on the shared constant, so a change affects
	 * every later lookup in the process.
	 */
	public String code;
	public String desc;
	public int icon;

	BankType(String code, String desc, int icon) {
		this.code = code;
		this.desc = desc;
		this.icon = icon;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 根据银行code获取银行名称。
	 * @param code
	 * @return
	 */
	public static String getDescByCode(String code) {
		// A null or empty code and an unknown code both give an empty string, so callers cannot
		// tell them apart from the result.
		if (!TextUtils.isEmpty(code)) {
			BankType[] banks = BankType.values();
			for (BankType bank : banks) {
				// The match is exact and case-sensitive: "icbc" finds nothing, while "ICBC" gives
				// 工商银行.
				if (bank.getCode().equals(code)) {
					return bank.getDesc();
				}
			}
			return "";
		}
		return "";
	}

	/**
	 * 根据银行code获取银行类型
	 * @param code
	 * @return
	 */
	public static BankType getBankTypeByCode(String code) {
		if (!TextUtils.isEmpty(code)) {
			BankType[] banks = BankType.values();
			for (BankType bank : banks) {
				if (bank.getCode().equals(code)) {
					return bank;
				}
			}
			// Unlike getDescByCode, a miss here yields null, so callers must check before using
			// the result.
			return null;
		}
		return null;
	}
	/**
	 * 根据图片资源id获取图片Drawable
	 * @param context
	 * @param drawableId 图片资源id
	 * @return
	 */
	public static Drawable getDrawableById(Context context,int drawableId){
		// context must be non-null; drawableId is expected to be one of the icon fields.
		Resources resources = context.getResources();
		return resources.getDrawable(drawableId);
	}

}
