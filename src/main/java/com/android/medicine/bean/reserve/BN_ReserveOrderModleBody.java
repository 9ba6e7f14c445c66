/*
 * Reply body for one appointment order, with order ids, contact details, usage counts, amounts,
 * branch location, status codes and item display data in a single flat object. It extends
 * MedicineBaseModelBody. Each getter and setter stores or returns its value unchanged, with no
 * validation and no derived values.
 */
package com.android.medicine.bean.reserve;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 一笔预约订单
 */
public class BN_ReserveOrderModleBody extends MedicineBaseModelBody {
    /**
     * orderId, orderNo and apptNo are three separate string identifiers, and none is derived from
     * another here.
     */
    private String orderId;
    private String orderNo;
    private String apptNo;
    /**
     * apptNoPath is stored next to apptNo as an independent string. The class does not link the
     * two.
     */
    private String apptNoPath;
    /**
     * orderType is an int code, 0 until set. No named values for it are defined here.
     */
    private int orderType;
    /**
     * apptPhone and apptName are kept apart from orderUserName and orderUserPhone. The appointment
     * contact and the ordering user can therefore hold different values.
     */
    private String apptPhone;
    private String apptName;
    /**
     * Both counts are stored as received and default to 0. Neither is computed from the other
     * here.
     */
    private int timesAvailable;
    private int timesLeftover;
    /**
     * online is an int rather than a boolean, so it can carry more than two states. It defaults to
     * 0.
     */
    private int online;
    /**
     * totalAmount and price are boxed Doubles that stay null until set. Unboxing a null one to
     * double throws a NullPointerException.
     */
    private Double totalAmount;
    private Double price;
    /**
     * The coordinates are strings, so any numeric use must parse them first. Double.parseDouble
     * throws on null or non-numeric text.
     */
    private String latitude;
    private String longitude;
    private String branchName;
    private String branchAddr;
    private String orderUserName;
    private String orderUserPhone;
    /**
     * The four status fields are independent int codes, each 0 until set. The class does not keep
     * them consistent with one another.
     */
    private int useStatus;
    private int payStatus;
    private int apptStatus;
    private int refundStatus;
    /**
     * source is an int code, 0 until set, with no named values defined here.
     */
    private int source;
    /**
     * createTime is kept as the raw string, not parsed into a date. Sorting or comparing orders by
     * it depends on its text format.
     */
    private String createTime;
    private String doctorName;
    private String itemName;
    private String itemImgUrl;
    /**
     * Display text for the appointment time, kept apart from createTime.
     */
    private String apptTimeDesc;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getApptNo() {
        return apptNo;
    }

    public void setApptNo(String apptNo) {
        this.apptNo = apptNo;
    }

    public String getApptNoPath() {
        return apptNoPath;
    }

    public void setApptNoPath(String apptNoPath) {
        this.apptNoPath = apptNoPath;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getApptPhone() {
        return apptPhone;
    }

    public void setApptPhone(String apptPhone) {
        this.apptPhone = apptPhone;
    }

    public String getApptName() {
        return apptName;
    }

    public void setApptName(String apptName) {
        this.apptName = apptName;
    }

    public int getTimesAvailable() {
        return timesAvailable;
    }

    public void setTimesAvailable(int timesAvailable) {
        this.timesAvailable = timesAvailable;
    }

    public int getTimesLeftover() {
        return timesLeftover;
    }

    public void setTimesLeftover(int timesLeftover) {
        this.timesLeftover = timesLeftover;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchAddr() {
        return branchAddr;
    }

    public void setBranchAddr(String branchAddr) {
        this.branchAddr = branchAddr;
    }

    public String getOrderUserName() {
        return orderUserName;
    }

    public void setOrderUserName(String orderUserName) {
        this.orderUserName = orderUserName;
    }

    public String getOrderUserPhone() {
        return orderUserPhone;
    }

    public void setOrderUserPhone(String orderUserPhone) {
        this.orderUserPhone = orderUserPhone;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getApptStatus() {
        return apptStatus;
    }

    public void setApptStatus(int apptStatus) {
        this.apptStatus = apptStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    public String getApptTimeDesc() {
        return apptTimeDesc;
    }

    public void setApptTimeDesc(String apptTimeDesc) {
        this.apptTimeDesc = apptTimeDesc;
    }
}
