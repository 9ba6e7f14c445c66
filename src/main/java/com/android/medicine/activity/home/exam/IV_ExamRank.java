/*
 * Fills one row of the exam ranking list. It shows the rank, name, time used, score and a round
 * avatar.
 */
package com.android.medicine.activity.home.exam;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.exam.BN_ExamRank;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @ClassName: IV_ExamRank
 * @Description:考试排名列表条目
 */
@EViewGroup(R.layout.item_exam_rank)
public class IV_ExamRank extends LinearLayout {
    private Context context;


    @ViewById
    TextView tv_rank;
    @ViewById
    SketchImageView iv_head;
    @ViewById
    TextView tv_name;
    @ViewById
    TextView tv_time;
    @ViewById
    TextView tv_score;



    public IV_ExamRank(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Ranks 1 to 3 show a medal image with no text; any other rank shows its number and clears the
     * background, so a view bound earlier to a top-three entry loses its medal.
     */
    public void bind(BN_ExamRank data,DisplayOptions displayOptions) {

            if (data.getRank() == 1){

                tv_rank.setText("");
                tv_rank.setBackgroundResource(R.drawable.img_exam_rank_first);
            }else if (data.getRank() ==2){
                tv_rank.setText("");
                tv_rank.setBackgroundResource(R.drawable.img_exam_rank_second);
            }else if (data.getRank() == 3){
                tv_rank.setText("");
                tv_rank.setBackgroundResource(R.drawable.img_exam_rank_third);
            }else {
                tv_rank.setText(""+data.getRank());
                tv_rank.setBackgroundResource(0);
            }

            tv_name.setText(data.getEmpName());
            tv_time.setText("用时:"+data.getElapsedTime());
            tv_score.setText(data.getScore()+"分");
            // The avatar uses circle options from ImageLoaderUtil with a default head image, using
            // the context kept by the constructor.
            ImageLoader.getInstance().displayImage(data.getEmpHeadImg(), iv_head, ImageLoaderUtil.getInstance(context).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);

    }


}
