/*
 * Holds a product's detail as one flat bean on top of the fields inherited from
 * MedicineBaseModelBody. It combines product fields (name, spec, price, images, instructions),
 * activity fields (actDate, activityTag, activityIntros, scoreActTitle, redemptionInfo), a single
 * branch plus a branchs list, and combos typed as BN_DiscountPackage from the parent package. The
 * fields are plain getters and setters, with no cross-checks between related ones.
 */
package com.android.medicine.bean.shoppingGoods.detail;

import com.android.medicine.bean.shoppingGoods.BN_DiscountPackage;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_pharmacyProductDetailBody extends MedicineBaseModelBody {

    /**
     * actDate is kept as text, so any date comparison needs parsing against a format this class
     * does not define.
     */
    private String actDate;
    /**
     * activityIntros, imgUrls and remarks are lists of strings that stay null until set; their
     * getters return the stored lists themselves.
     */
    private List<String> activityIntros;
    private String activityTag;
    /**
     * branch and branchs are set independently; nothing requires branch to be one of the entries
     * in branchs.
     */
    private BN_PharmacyNew branch;
    private List<BN_PharmacyNew> branchs;
    /**
     * cashFlag, hasRichContent and recommend are booleans that read false when the source never
     * sets them.
     */
    private boolean cashFlag;
    private String code;
    /**
     * combos holds BN_DiscountPackage entries, a type from the shoppingGoods package rather than
     * this detail package.
     */
    private List<BN_DiscountPackage> combos;
    private boolean hasRichContent;
    private String id;
    private String imgUrl;
    /**
     * imgUrl holds one address and imgUrls a list; nothing keeps imgUrl among the entries of
     * imgUrls.
     */
    private List<String> imgUrls;
    private BN_Instructions instructions;
    private String name;
    /**
     * price is text, so it must be parsed before any calculation.
     */
    private String price;
    private boolean recommend;
    private String redemptionInfo;
    private List<String> remarks;
    private String scoreActTitle;
    /**
     * signCode is a separate string from code, and the two are set independently.
     */
    private String signCode;
    private String spec;
    private String userDesc;

    public String getActDate() {
        return actDate;
    }

    public void setActDate(String actDate) {
        this.actDate = actDate;
    }

    public List<String> getActivityIntros() {
        return activityIntros;
    }

    public void setActivityIntros(List<String> activityIntros) {
        this.activityIntros = activityIntros;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public BN_PharmacyNew getBranch() {
        return branch;
    }

    public void setBranch(BN_PharmacyNew branch) {
        this.branch = branch;
    }

    public List<BN_PharmacyNew> getBranchs() {
        return branchs;
    }

    public void setBranchs(List<BN_PharmacyNew> branchs) {
        this.branchs = branchs;
    }

    public boolean isCashFlag() {
        return cashFlag;
    }

    public void setCashFlag(boolean cashFlag) {
        this.cashFlag = cashFlag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BN_DiscountPackage> getCombos() {
        return combos;
    }

    public void setCombos(List<BN_DiscountPackage> combos) {
        this.combos = combos;
    }

    public boolean isHasRichContent() {
        return hasRichContent;
    }

    public void setHasRichContent(boolean hasRichContent) {
        this.hasRichContent = hasRichContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public BN_Instructions getInstructions() {
        return instructions;
    }

    public void setInstructions(BN_Instructions instructions) {
        this.instructions = instructions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getRedemptionInfo() {
        return redemptionInfo;
    }

    public void setRedemptionInfo(String redemptionInfo) {
        this.redemptionInfo = redemptionInfo;
    }

    public List<String> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<String> remarks) {
        this.remarks = remarks;
    }

    public String getScoreActTitle() {
        return scoreActTitle;
    }

    public void setScoreActTitle(String scoreActTitle) {
        this.scoreActTitle = scoreActTitle;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }
}
