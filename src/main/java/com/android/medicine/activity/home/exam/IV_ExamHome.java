/*
 * Fills one row of the exam or exercise list from a training entry. It shows the title, date, up
 * to two tag labels, a pinned marker and the icon, and sets a status line that depends on the list
 * type.
 */
package com.android.medicine.activity.home.exam;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.train.BN_TrainList;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @Description:考试列表条目
 */
@EViewGroup(R.layout.item_exam_home)
public class IV_ExamHome extends LinearLayout {

    @ViewById
    LinearLayout ll_labels;
    @ViewById
    TextView tv_title;
    @ViewById
    TextView tv_label01;
    @ViewById
    TextView tv_label02;
    @ViewById
    SketchImageView iv_img;
    @ViewById
    TextView tv_top;
    @ViewById
    TextView tv_exam_status;
    @ViewById
    TextView tv_exam_date;

    public IV_ExamHome(Context context) {
        super(context);
    }

    /**
     * A type of 0 marks the exam list; any other value is treated as the exercise list.
     */
    public void bind(BN_TrainList trainList, DisplayOptions displayOptions,int type) {
        tv_title.setText(trainList.getTitle());
        tv_exam_date.setText(trainList.getPublishDate());

        // The tag is split on the "_#QZSP#_" separator and only the first two parts are used;
        // "A_#QZSP#_B_#QZSP#_C" gives labels A and B and drops C.
        String tag[] = trainList.getTag().split("_#QZSP#_");
        String label01 = "";
        String label02 = "";
        if (tag.length >= 2) {
            label01 = tag[0];
            label02 = tag[1];
        } else if (tag.length == 1) {
            label01 = tag[0];
        }
        // Empty labels become INVISIBLE rather than GONE, so they keep their space in the row.
        if (TextUtils.isEmpty(label01)) {
            tv_label01.setVisibility(INVISIBLE);
        } else {
            tv_label01.setVisibility(VISIBLE);
            tv_label01.setText(label01);
        }

        if (TextUtils.isEmpty(label02)) {
            tv_label02.setVisibility(INVISIBLE);
        } else {
            tv_label02.setVisibility(VISIBLE);
            tv_label02.setText(label02);
        }

        if (trainList.isFlagTop()) {
            tv_top.setVisibility(VISIBLE);
        } else {
            tv_top.setVisibility(GONE);
        }
        ImageLoader.getInstance().displayImage(trainList.getIcon(), iv_img,displayOptions, SketchImageView.ImageShape.RECT);

        // An exam already taken shows its score, and the deadline is only checked when it has not
        // been taken; exercise rows always show the same prompt.
        if (type == 0){
            //在线考试
            if (trainList.isFlagExam()){
                //已参与考试
                tv_exam_status.setText("成绩"+trainList.getExamScore()+"分");
            }else {
                // 考试是否已过期
                if (trainList.isExamDeadline()){
                    tv_exam_status.setText("考试已过期");
                }else{
                    tv_exam_status.setText("点击进入考试");
                }
            }
        }else {
            //在线练习
            tv_exam_status.setText("点击进入练习");
        }
    }
}
