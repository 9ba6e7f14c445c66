/*
 * Plain data object for one row of the MESSAGE_BOX_TAB table, holding per-tab red-dot flags,
 * unread counts and the last tab shown; MessageBoxTabDao maps it to and from SQLite.
 */
package com.android.medicineCommon.db.messageBoxTab;

/**
 * 消息盒子的4个tab(咨询中心-->系统消息-->企业消息)
 */
public class MessageBoxTab {
    /**
     * Null until the row is inserted; the DAO then sets it from the new row id.
     */
    private Long id;
    /**
     * Boxed types let every field be null; the DAO writes null as SQL NULL and reads NULL back as
     * null, so callers must check before unboxing.
     */
    private Boolean isMassConsultPointShown;//群咨询红点是否显示
    private Boolean isPharmacyConsultPointShown;//一对一消息红点是否显示
    private Boolean isNotificationPointShown;//企业消息是否显示
    /**
     * No range check is made here, so negative counts are stored as given.
     */
    private Integer massConsultUnreadCount;//群咨询未读信息条数
    private Integer pharmacyConsultUnreadCount;//企业咨询未读信息条数
    private Integer notificationUnreadCount;//通知未读信息条数
    private Integer currentTab;//上次停留在哪一个tab上

    /**
     * Leaves every field null, including id, so inserting it lets SQLite assign a new row id.
     */
    public MessageBoxTab() {
    }

    public MessageBoxTab(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order 0 to 7 in MessageBoxTabDao.Properties, which
     * readEntity relies on when it calls this constructor.
     */
    public MessageBoxTab(Long id, Boolean isMassConsultPointShown, Boolean isPharmacyConsultPointShown, Boolean isNotificationPointShown, Integer massConsultUnreadCount, Integer pharmacyConsultUnreadCount, Integer notificationUnreadCount, Integer currentTab) {
        this.id = id;
        this.isMassConsultPointShown = isMassConsultPointShown;
        this.isPharmacyConsultPointShown = isPharmacyConsultPointShown;
        this.isNotificationPointShown = isNotificationPointShown;
        this.massConsultUnreadCount = massConsultUnreadCount;
        this.pharmacyConsultUnreadCount = pharmacyConsultUnreadCount;
        this.notificationUnreadCount = notificationUnreadCount;
        this.currentTab = currentTab;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsMassConsultPointShown() {
        return isMassConsultPointShown;
    }

    public void setIsMassConsultPointShown(Boolean isMassConsultPointShown) {
        this.isMassConsultPointShown = isMassConsultPointShown;
    }

    public Boolean getIsPharmacyConsultPointShown() {
        return isPharmacyConsultPointShown;
    }

    public void setIsPharmacyConsultPointShown(Boolean isPharmacyConsultPointShown) {
        this.isPharmacyConsultPointShown = isPharmacyConsultPointShown;
    }

    public Boolean getIsNotificationPointShown() {
        return isNotificationPointShown;
    }

    public void setIsNotificationPointShown(Boolean isNotificationPointShown) {
        this.isNotificationPointShown = isNotificationPointShown;
    }

    public Integer getMassConsultUnreadCount() {
        return massConsultUnreadCount;
    }

    public void setMassConsultUnreadCount(Integer massConsultUnreadCount) {
        this.massConsultUnreadCount = massConsultUnreadCount;
    }

    public Integer getPharmacyConsultUnreadCount() {
        return pharmacyConsultUnreadCount;
    }

    public void setPharmacyConsultUnreadCount(Integer pharmacyConsultUnreadCount) {
        this.pharmacyConsultUnreadCount = pharmacyConsultUnreadCount;
    }

    public Integer getNotificationUnreadCount() {
        return notificationUnreadCount;
    }

    public void setNotificationUnreadCount(Integer notificationUnreadCount) {
        this.notificationUnreadCount = notificationUnreadCount;
    }

    public Integer getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(Integer currentTab) {
        this.currentTab = currentTab;
    }
}
