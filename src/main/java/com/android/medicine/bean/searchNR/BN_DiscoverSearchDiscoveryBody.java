/*
 * Combined discovery search result. For each of training, disease, SPM, product and problem it
 * holds a count and a list, and it adds an int hitContentType and four single hit objects. Counts
 * and lists have separate setters, and nothing in the class keeps a count equal to its list's
 * size. Every list and hit object is null, and every count is 0, until set.
 */
package com.android.medicine.bean.searchNR;

import com.android.medicine.bean.train.BN_TrainList;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiscoverSearchDiscoveryBody extends MedicineBaseModelBody {
//    trainCount 培训专场个数
//    trainList 培训专场内容集合
//    diseaseCount 疾病个数
//    spmCount SPM个数
//    productCount 临床用药个数
//    problemCount 学术答疑个数
//    hitContentType 内容命中类型
//    discoveryDiseaseVo 疾病词表命中数据，（格式同diseaseList）
//    discoverySpmVo SPM词表命中数据，（格式同spmList）
//    discoveryProductVo 临床用药词表命中数据,（格式同productList）
//    discoveryTrainVo  培训专场命中数据，（格式同trainList）

    private int trainCount;
    /**
     * Its element type, BN_TrainList, is also the type of discoveryTrainVo, so a training entry
     * can appear either as a list item or as the single hit.
     */
    private List<BN_TrainList> trainList;
    private int diseaseCount;
    private List<BN_DiscoverSearchDiseaseBodyList> diseaseList;
    private int spmCount;
    private List<BN_DiscoverSearchSpmBodyList> spmList;
    private int productCount;
    private List<BN_DiscoverSearchProductBodyList> productList;
    /**
     * Problems have a count and a list but no matching single hit field, unlike the other four
     * categories.
     */
    private int problemCount;
    private List<BN_DiscoverSearchProblemBodyList> problemList;

    /**
     * Stored as a plain int; this class gives its values no meaning and does not use it to pick a
     * hit field.
     */
    private int hitContentType;

    /**
     * Each of these four fields has the same type as the elements of its category list, so code
     * that reads that category's list items can read the hit object too.
     */
    private BN_TrainList discoveryTrainVo;
    private BN_DiscoverSearchDiseaseBodyList discoveryDiseaseVo;
    private BN_DiscoverSearchSpmBodyList discoverySpmVo;
    private BN_DiscoverSearchProductBodyList discoveryProductVo;

    public int getTrainCount() {
        return trainCount;
    }

    public void setTrainCount(int trainCount) {
        this.trainCount = trainCount;
    }

    public List<BN_TrainList> getTrainList() {
        return trainList;
    }

    public void setTrainList(List<BN_TrainList> trainList) {
        this.trainList = trainList;
    }

    public BN_TrainList getDiscoveryTrainVo() {
        return discoveryTrainVo;
    }

    public void setDiscoveryTrainVo(BN_TrainList discoveryTrainVo) {
        this.discoveryTrainVo = discoveryTrainVo;
    }

    public List<BN_DiscoverSearchDiseaseBodyList> getDiseaseList() {
        return diseaseList;
    }

    public void setDiseaseList(List<BN_DiscoverSearchDiseaseBodyList> diseaseList) {
        this.diseaseList = diseaseList;
    }

    /**
     * Returns only the stored count; it is not recalculated from diseaseList.
     */
    public int getDiseaseCount() {
        return diseaseCount;
    }

    public void setDiseaseCount(int diseaseCount) {
        this.diseaseCount = diseaseCount;
    }

    public List<BN_DiscoverSearchSpmBodyList> getSpmList() {
        return spmList;
    }

    public void setSpmList(List<BN_DiscoverSearchSpmBodyList> spmList) {
        this.spmList = spmList;
    }

    public int getSpmCount() {
        return spmCount;
    }

    public void setSpmCount(int spmCount) {
        this.spmCount = spmCount;
    }

    public List<BN_DiscoverSearchProductBodyList> getProductList() {
        return productList;
    }

    public void setProductList(List<BN_DiscoverSearchProductBodyList> productList) {
        this.productList = productList;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public List<BN_DiscoverSearchProblemBodyList> getProblemList() {
        return problemList;
    }

    public void setProblemList(List<BN_DiscoverSearchProblemBodyList> problemList) {
        this.problemList = problemList;
    }

    public int getProblemCount() {
        return problemCount;
    }

    public void setProblemCount(int problemCount) {
        this.problemCount = problemCount;
    }

    public int getHitContentType() {
        return hitContentType;
    }

    public void setHitContentType(int hitContentType) {
        this.hitContentType = hitContentType;
    }

    public BN_DiscoverSearchDiseaseBodyList getDiscoveryDiseaseVo() {
        return discoveryDiseaseVo;
    }

    public void setDiscoveryDiseaseVo(BN_DiscoverSearchDiseaseBodyList discoveryDiseaseVo) {
        this.discoveryDiseaseVo = discoveryDiseaseVo;
    }

    public BN_DiscoverSearchSpmBodyList getDiscoverySpmVo() {
        return discoverySpmVo;
    }

    public void setDiscoverySpmVo(BN_DiscoverSearchSpmBodyList discoverySpmVo) {
        this.discoverySpmVo = discoverySpmVo;
    }

    public BN_DiscoverSearchProductBodyList getDiscoveryProductVo() {
        return discoveryProductVo;
    }

    public void setDiscoveryProductVo(BN_DiscoverSearchProductBodyList discoveryProductVo) {
        this.discoveryProductVo = discoveryProductVo;
    }
}
