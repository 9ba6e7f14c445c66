/*
 * Training list response body. It holds a total record count plus three collections: the training
 * list, a tag list of plain strings and a tag-grouped training list.
 */
package com.android.medicine.bean.train;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;
import java.util.List;

/***
 * 培训销售
 *
 */
public class BN_TrainBody extends MedicineBaseModelBody {
    /** 总条数 */
    public int totalRecords;

    private List<BN_TrainList> list;// 医学培训

    private ArrayList<String> tagList; //标签列表

    private List<BN_TrainList> trainList;// 医学培训标签列表

    /**
     * Each list field is null until its setter runs, while the public totalRecords defaults to 0.
     */
    public List<BN_TrainList> getList() {
        return list;
    }

    public void setList(List<BN_TrainList> list) {
        this.list = list;
    }

    /**
     * Declared as ArrayList rather than List, so setTagList accepts only that concrete type.
     */
    public ArrayList<String> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }

    public List<BN_TrainList> getTrainList() {
        return trainList;
    }

    public void setTrainList(List<BN_TrainList> trainList) {
        this.trainList = trainList;
    }
}
