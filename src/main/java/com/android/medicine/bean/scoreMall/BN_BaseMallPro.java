/*
 * Reply body for one product of the score mall. It holds an id, title, a main image plus an image
 * list, an int score, type and exchange-button codes, an exchange date window, three long texts
 * and a list of branches. Each field is stored and returned as is by a plain getter and setter.
 */
package com.android.medicine.bean.scoreMall;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_BaseMallPro extends MedicineBaseModelBody {

    private String mallProId;
    private String title;
    /**
     * imgUrl and imgUrls are kept apart, and nothing here requires imgUrl to be one of the entries
     * of imgUrls.
     */
    private String imgUrl;
    /**
     * imgUrls and branchs may be null when absent. Iterating either one without a null check
     * throws a NullPointerException.
     */
    private List<String> imgUrls;
    /**
     * score is a primitive int, so a missing value reads as 0.
     */
    private int score;
    private int type;
    /**
     * type and exchButton are int codes, 0 until set, with no named values defined here.
     */
    private int exchButton;
    /**
     * The exchange window is two raw strings. The class neither parses them nor checks their
     * order.
     */
    private String exchBeginDate;
    private String exchEndDate;
    private String description;
    private String attention;
    private String flow;
    /**
     * branchs holds BN_MallBranch entries, each a name and an address. The setter stores the given
     * list reference, not a copy.
     */
    private List<BN_MallBranch> branchs;

    public String getMallProId() {
        return mallProId;
    }

    public void setMallProId(String mallProId) {
        this.mallProId = mallProId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExchButton() {
        return exchButton;
    }

    public void setExchButton(int exchButton) {
        this.exchButton = exchButton;
    }

    public String getExchBeginDate() {
        return exchBeginDate;
    }

    public void setExchBeginDate(String exchBeginDate) {
        this.exchBeginDate = exchBeginDate;
    }

    public String getExchEndDate() {
        return exchEndDate;
    }

    public void setExchEndDate(String exchEndDate) {
        this.exchEndDate = exchEndDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public List<BN_MallBranch> getBranchs() {
        return branchs;
    }

    public void setBranchs(List<BN_MallBranch> branchs) {
        this.branchs = branchs;
    }
}
