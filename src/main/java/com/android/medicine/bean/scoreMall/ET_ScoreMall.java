/*
 * Defines the task ids for score mall events, and builds events from a task id together with a
 * response body, with nothing else, or with a receiving address.
 */
package com.android.medicine.bean.scoreMall;

import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * Description：积分商城 活动
 */
public class ET_ScoreMall extends ET_Base {


    /**
     * Each id is the hash of a random UUID, computed once when the class loads, so the values
     * differ between runs; match events only against these constants.
     */
    public static final int TASKID_QUERY_EMBERINFODETAIL = UUID.randomUUID().hashCode();//查询积分信息

    public static final int TASKID_QUERY_PROS = UUID.randomUUID().hashCode();//查询积分商城产品

    public static final int TASKID_REFRESH_BANNER = UUID.randomUUID().hashCode();//下拉刷新

    public static final int TASKID_SHOWBANNER = UUID.randomUUID().hashCode();//显示Banner

    public static final int TASKID_HIDDENBANNER = UUID.randomUUID().hashCode();//隐藏Banner

    public static final int TASKID_GETPRODETAILE = UUID.randomUUID().hashCode();//获取产品详情

    public static final int TASKID_CHECKMOBILE = UUID.randomUUID().hashCode();//校验手机号

    public static final int TASKID_EXCHANGEPRO = UUID.randomUUID().hashCode();//兑换话费

    public static final int TASKID_EXCHANGESWPRO = UUID.randomUUID().hashCode();//兑换商品

    public static final int TASKID_GETADDRESS = UUID.randomUUID().hashCode();//获取收货地址

    public static final int TASKID_GETMALLIST = UUID.randomUUID().hashCode();//兑换记录

    public static final int TASKID_GETMALLORDERDEATILE = UUID.randomUUID().hashCode();//兑换记录详情

    public static final int TASKID_GETSCORERECODE = UUID.randomUUID().hashCode();//积分兑换记录

	/**
	 * Within this class, only the address constructor sets this field; events built with the other
	 * two constructors leave it null.
	 */
	public BN_Address address;

    public ET_ScoreMall(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    /**
     * Assigns taskId directly instead of calling the two-argument parent constructor, so no
     * response body is passed.
     */
    public ET_ScoreMall(int taskId) {
        this.taskId = taskId;
    }

	public ET_ScoreMall(int taskId, BN_Address address) {
		this.taskId = taskId;
		this.address = address;
	}
}
