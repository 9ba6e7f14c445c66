/*
 * Fills one row of the credit-ranking list from a BN_EmpScoreRankVo. It shows rank, name, total
 * score and current score as text, and colours a ranking badge and a title badge inside bind. The
 * view fields and the six title strings are injected by AndroidAnnotations, so a row must come
 * from IV_CreditRanking_.build; this constructor alone does not set them. Each badge is a mutated
 * copy of a drawable resource, so colouring one row does not touch the others.
 */
package com.android.medicine.activity.home.creditRanking;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.creditRanking.BN_EmpScoreRankVo;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 诚信排行榜item
 */
@EViewGroup(R.layout.item_credit_ranking)
public class IV_CreditRanking extends LinearLayout {

    private Context mContext;
    @ViewById(R.id.tv_name)
    TextView tv_name;//姓名
    @ViewById(R.id.tv_historical_points)
    TextView tv_historical_points;//历史积分
    @ViewById(R.id.tv_current_points)
    TextView tv_current_points;//当前积分
    @ViewById(R.id.tv_designation)
    TextView tv_designation;//职称
    @ViewById(R.id.view_filling)
    View view_filling;//填充View
    @ViewById(R.id.tv_ranking)
    TextView tv_ranking;//排名
    @ViewById(R.id.ll_credit_ranking_item)
    View ll_credit_ranking_item;

    @StringRes(R.string.sales_member)
    String sales_member;
    @StringRes(R.string.sales_guru)
    String sales_guru;
    @StringRes(R.string.sales_specialist)
    String sales_specialist;
    @StringRes(R.string.sales_experts)
    String sales_experts;
    @StringRes(R.string.sales_backbone)
    String sales_backbone;
    @StringRes(R.string.sales_daren)
    String sales_daren;

    public IV_CreditRanking(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Position, not rank, picks the first-row style. Position 0 always shows the filler view, with
     * a color_04 badge and color_03 text. Other rows hide the filler and colour the badge by rank,
     * with color_04 text. For example, rank 7 gets color_03 and rank 12 gets color_08.
     */
    public void bind(BN_EmpScoreRankVo data,int position){
        ll_credit_ranking_item.setVisibility(VISIBLE);
        //排名
        tv_ranking.setText(data.getRank()+"");
        //名称
        tv_name.setText(data.getEmpName());
        //总积分
        tv_historical_points.setText(data.getTotalScore()+"");
        //当前积分
        tv_current_points.setText(data.getScore()+"");

        //排名背景
        GradientDrawable gd_rank = (GradientDrawable) tv_ranking.getResources().getDrawable(R.drawable.bg_text_oval).mutate();
        if(position == 0){
            view_filling.setVisibility(View.VISIBLE);
            gd_rank.setColor(getResources().getColor(R.color.color_04));
            tv_ranking.setTextColor(getResources().getColor(R.color.color_03));
        }else{
            view_filling.setVisibility(View.GONE);
            if(data.getRank() <= 10){
                gd_rank.setColor(getResources().getColor(R.color.color_03));
            }else{
                gd_rank.setColor(getResources().getColor(R.color.color_08));
            }
            tv_ranking.setTextColor(getResources().getColor(R.color.color_04));
        }
        tv_ranking.setBackgroundDrawable(gd_rank);

        // Lvl 5 down to 0 maps to guru, specialist, daren, backbone, experts and member. Only
        // these six values set the text and colour, so any other level keeps the text left by a
        // previous bind of this row.
        GradientDrawable gd_title = (GradientDrawable) tv_designation.getResources().getDrawable(R.drawable.bg_credit).mutate();
        if(data.getLvl() == 5){
            tv_designation.setText(sales_guru);
            gd_title.setColor(getResources().getColor(R.color.color_03));
        }else if(data.getLvl() == 4){
            tv_designation.setText(sales_specialist);
            gd_title.setColor(getResources().getColor(R.color.color_12));
        }else if(data.getLvl() == 3){
            tv_designation.setText(sales_daren);
            gd_title.setColor(getResources().getColor(R.color.color_02));
        }else if(data.getLvl() == 2){
            tv_designation.setText(sales_backbone);
            gd_title.setColor(getResources().getColor(R.color.color_15));
        }else if(data.getLvl() == 1){
            tv_designation.setText(sales_experts);
            gd_title.setColor(getResources().getColor(R.color.color_13));
        }else if(data.getLvl() == 0){
            tv_designation.setText(sales_member);
            gd_title.setColor(getResources().getColor(R.color.color_14));
        }
        tv_designation.setBackgroundDrawable(gd_title);

    }
}
