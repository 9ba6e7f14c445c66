/*
 * Holds the data returned after an expert logs in: the session token, the passport id, profile
 * fields, an invite code, and account-state flags. Those flags cover a completed profile, QQ and
 * WeChat binding, login through registration, and authentication status. Each getter and setter
 * reads or writes a single field directly, with no checks and no derived values.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 专家登录返回信息
 */
public class BN_ExpertLoginBody extends MedicineBaseModelBody {
    /**
     * token
     */
    private String token;
    /**
     * 账号以及通行证ID
     */
    private String passportId;
    /**
     * 昵称
     */
    private String nickName;

    /**
     * 用户名
     */
    private String userName;
    /**
     * 是否设置过密码
     */
    private boolean isSetPwd;

    /**
     * Reads the isFirstTPAL field, which only setIsFirstTPAL writes. setFirstTPAL below writes the
     * separate firstTPAL field instead.
     */
    public boolean isFirstTPAL() {
        return isFirstTPAL;
    }

    public void setFirstTPAL(boolean firstTPAL) {
        this.firstTPAL = firstTPAL;
    }

    /**
     * firstTPAL is written only by setFirstTPAL and has no getter here; isFirstTPAL() reports the
     * other field.
     */
    private boolean firstTPAL;
    private boolean isFirstTPAL;
    /**
     * 头像
     */
    private String avatarUrl;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 设置密码通知栏提示
     */
    private String welcome;
    private String inviteCode;//邀请码
    private boolean full;//是否完善过资料
    private boolean qq;//是否绑定过QQ
    private boolean weChat;//是否绑定过微信
    private boolean reg;//是否是注册登录
    /**
     * Kept as a raw int; this class attaches no meaning to particular values.
     */
    private int authStatus;//认证状态
    private boolean setPwd;
    private boolean silencedFlag;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the isSetPwd field, which setIsSetPwd writes. setSetPwd writes the separate setPwd
     * field, which no getter in this class reads.
     */
    public boolean isSetPwd() {
        return isSetPwd;
    }

    public void setSetPwd(boolean setPwd) {
        this.setPwd = setPwd;
    }

    public void setIsSetPwd(boolean setPwd) {
        this.isSetPwd = setPwd;
    }

    public void setIsFirstTPAL(boolean firstTPAL) {
        this.isFirstTPAL = firstTPAL;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public boolean isWeChat() {
        return weChat;
    }

    public void setWeChat(boolean weChat) {
        this.weChat = weChat;
    }

    public boolean isReg() {
        return reg;
    }

    public void setReg(boolean reg) {
        this.reg = reg;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public  boolean isSilencedFlag() {
        return silencedFlag;
    }

    public  void setSilencedFlag(boolean silencedFlag) {
        this.silencedFlag = silencedFlag;
    }
}
