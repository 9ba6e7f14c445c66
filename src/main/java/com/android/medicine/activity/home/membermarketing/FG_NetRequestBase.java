/*
 * Base fragment holding integer codes for load states and a server inner error code, which
 * FG_MemberList compares against errorCode.
 */
package com.android.medicine.activity.home.membermarketing;

import com.android.medicine.activity.FG_MedicineBase;

/**
 * 请求网络的状态，是一个基类
 */
public class FG_NetRequestBase extends FG_MedicineBase {

    /** 点击重新加载的设置 */
    public final static int MODE_NET_ERROR = 0;

    /** 服务器内部错误 */
    public final static int MODE_SERVER_ERROR = 1;

    /** 没有任何的数据 */
    public final static int MODE_NO_DATA = 2;

    /** 最正常的时候 */
    public final static int MODE_NORMAL = 3;
    
    public final static int SERVER_INNER_ERROR=1001001;
}
