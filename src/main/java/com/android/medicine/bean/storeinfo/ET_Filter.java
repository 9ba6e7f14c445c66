/*
 * Event that carries member-list filter criteria instead of a server response. Its task id says
 * whether the criteria apply to the member list or the member selection list.
 */
package com.android.medicine.bean.storeinfo;

import com.android.medicineCommon.eventtype.ET_Base;

import java.util.List;
import java.util.UUID;

public class ET_Filter extends ET_Base {
    /**
     * The two ids share a comment but hold different random values, so a receiver must compare
     * against the specific one it handles.
     */
    public static int TASK_FILTERDATA_MEMBERLISTS = UUID.randomUUID().hashCode();//筛选的会员列表数据
    public static int TASK_FILTERDATA_SELECTMEMBERLISTS = UUID.randomUUID().hashCode();//筛选的会员列表数据
    public String cardIds;

    public String memberLables;

    public String ncbIds;

    public String medicine;

    public String erpCard;

    public String wxAttnFlag;

    public String mobileFlag;

    public List<String> filterStrs;

    public boolean isFilter;

    public String startTime; //开始时间

    public String endTime; //结束时间
    /**
     * The parent's no-argument constructor runs implicitly, then taskId is assigned directly, and
     * no response body is passed. filterStrs is kept by reference, so later changes to the
     * caller's list show up here.
     */
    public ET_Filter(int taskId,String cardIds, String memberLables, String ncbIds, String medicine, String erpCard, String wxAttnFlag, String mobileFlag, List<String> filterStrs, boolean isFilter,String startTime,String endTime) {
        this.taskId=taskId;
        this.cardIds=cardIds;
        this.memberLables=memberLables;
        this.ncbIds=ncbIds;
        this.medicine=medicine;
        this.erpCard=erpCard;
        this.wxAttnFlag=wxAttnFlag;
        this.mobileFlag=mobileFlag;
        this.filterStrs=filterStrs;
        this.isFilter=isFilter;
        this.startTime=startTime;
        this.endTime=endTime;
    }

}
