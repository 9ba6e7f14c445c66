/*
 * Holds a branch summary for display: logo address, name, distance, postTag and an int stars. It
 * is used singly and as a list in BN_pharmacyProductDetailBody.
 */
package com.android.medicine.bean.shoppingGoods.detail;

import java.io.Serializable;

public class BN_PharmacyNew implements Serializable {

    private String branchLogo;
    private String branchName;
    /**
     * distance is text, not a number, so sorting or comparing branches by it needs parsing first.
     */
    private String distance;
    private String postTag;
    /**
     * stars is an int, so it cannot hold half values; it reads 0 when unset.
     */
    private int stars;

    public String getBranchLogo() {
        return branchLogo;
    }

    public void setBranchLogo(String branchLogo) {
        this.branchLogo = branchLogo;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPostTag() {
        return postTag;
    }

    public void setPostTag(String postTag) {
        this.postTag = postTag;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
