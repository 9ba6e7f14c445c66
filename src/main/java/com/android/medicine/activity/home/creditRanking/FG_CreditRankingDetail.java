/*
 * Shows one employee's points breakdown. onCreate reads empId and empNmae from the arguments, and
 * afterViews sets the title and requests the detail. When the detail event arrives, the handler
 * fills in the name, rank and scores, shows or hides the category rows, feeds the positive
 * categories into a ring chart, and maps the level to a sales title and badge. The mshop flag
 * decides throughout whether market points are counted and shown.
 */
package com.android.medicine.activity.home.creditRanking;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_CreditRanking;
import com.android.medicine.bean.creditRanking.BN_CreditRankingDetailBody;
import com.android.medicine.bean.creditRanking.BN_CreditRankingDetailBodyDistributed;
import com.android.medicine.bean.creditRanking.ET_CreditRanking;
import com.android.medicine.bean.creditRanking.HM_CreditRankingDetail;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MagnificentChart;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_credit_ranking_detail)
public class FG_CreditRankingDetail extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;// 头布局

	@ViewById(R.id.magnificentChart)
	MagnificentChart magnificentChart;

	@ViewById(R.id.tv_clerk_name)
	TextView tv_clerk_name;
	@ViewById(R.id.tv_rank)
	TextView tv_rank;
	@ViewById(R.id.tv_current_score)
	TextView tv_current_score;
	@ViewById(R.id.tv_total)
	TextView tv_total;
	@ViewById(R.id.tv_accumulated_points)
	TextView tv_accumulated_points;
	@ViewById(R.id.tv_train_score)
	TextView tv_train_score;
	@ViewById(R.id.tv_daily_score)
	TextView tv_daily_score;
	@ViewById(R.id.tv_other_score)
	TextView tv_other_score;
	@ViewById(R.id.tv_market_score)
	TextView tv_market_score;
	@ViewById(R.id.tv_total_title)
	TextView tv_total_title;

	@ViewById(R.id.ll_train)
	LinearLayout ll_train;
	@ViewById(R.id.ll_inner_ring)
	LinearLayout ll_inner_ring;
	@ViewById(R.id.ll_daily)
	LinearLayout ll_daily;
	@ViewById(R.id.ll_other)
	LinearLayout ll_other;
	@ViewById(R.id.ll_market)
	LinearLayout ll_market;

	@ViewById(R.id.iv_user_icon)
	SketchImageView iv_user_icon;

	@ViewById(R.id.sale_title)
	TextView sale_title;// 销售头衔

	// 销售头衔
	@StringRes(R.string.sales_experts)
	String sales_experts;
	@StringRes(R.string.sales_member)
	String sales_member;
	@StringRes(R.string.sales_daren)
	String sales_daren;
	@StringRes(R.string.sales_specialist)
	String sales_specialist;
	@StringRes(R.string.sales_guru)
	String sales_guru;
	@StringRes(R.string.sales_backbone)
	String sales_backbone;

	/**
	 * Defaults apply when no arguments are set. Bundle.getString returns null for a missing key,
	 * so either field can still become null.
	 */
	private String empId = "";
	private String empNmae = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);

		Bundle bundle = getArguments();

		if (bundle != null) {
			empId = bundle.getString("empId");
			empNmae = bundle.getString("empNmae");
		}
	}

	@AfterViews
	public void afterViews() {

		// empNmae is concatenated as-is, so a null name shows as "null" in the title.
		headViewRelativeLayout.setTitle(empNmae + "积分");
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);

		API_CreditRanking.getCreditRankingDetail(getActivity(), new HM_CreditRankingDetail(empId));

	}

	@SuppressWarnings("deprecation")
	public void onEventMainThread(ET_CreditRanking et) {

		// ET_CreditRanking is shared with the ranking list, so only the detail task is handled
		// here.
		if (et.taskId == ET_CreditRanking.TASKID_GET_CREDIT_RANKING_DETAIL) {

			BN_CreditRankingDetailBody body = (BN_CreditRankingDetailBody) et.httpResponse;

			ImageLoader.getInstance().displayImage(body.getHeadImg(), iv_user_icon,
					ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.my_img_head), SketchImageView.ImageShape.ROUNDED_RECT);
			
			tv_clerk_name.setText(body.getEmpName());
			tv_rank.setText(body.getRank()+"");
			tv_accumulated_points.setText(body.getTotalScore()+"");
			tv_current_score.setText(body.getScore()+"");

			// The inner ring appears only for a positive total. Without the mshop flag, market
			// points are taken out of the shown total; for example, a total of 100 with 30 market
			// points shows 70.
			if (body.getTotalScore() > 0) {
				ll_inner_ring.setVisibility(View.VISIBLE);

				if (body.isMshopFlag()) {
					tv_total.setText(body.getTotalScore() + "");
				} else {

					int totalScore = body.getTotalScore() - body.getMarket();
					tv_total.setText(totalScore + "");
				}

			} else {
				ll_inner_ring.setVisibility(View.GONE);
			}

			ll_train.setVisibility(View.VISIBLE);
			tv_train_score.setText(body.getTrain() + "积分");

			ll_daily.setVisibility(View.VISIBLE);
			tv_daily_score.setText(body.getDaily() + "积分");

			ll_other.setVisibility(View.VISIBLE);
			tv_other_score.setText(body.getOther() + "积分");

			if (body.isMshopFlag()) {
				ll_market.setVisibility(View.VISIBLE);
				tv_market_score.setText(body.getMarket() + "积分");
			} else {
				ll_market.setVisibility(View.GONE);
			}

			// Chart segments are added only for categories with positive points, in the order
			// training, market, daily, other. Market needs the mshop flag as well.
			List<BN_CreditRankingDetailBodyDistributed> pointList = new ArrayList<BN_CreditRankingDetailBodyDistributed>();
			if (body.getTrain() > 0) {

				BN_CreditRankingDetailBodyDistributed trainPoint = new BN_CreditRankingDetailBodyDistributed("培训", body.getTrain(),
						getResources().getColor(R.color.color_15));
				pointList.add(trainPoint);
			}
			if (body.getMarket() > 0 && body.isMshopFlag()) {

				BN_CreditRankingDetailBodyDistributed marketPoint = new BN_CreditRankingDetailBodyDistributed("营销", body.getMarket(),
						getResources().getColor(R.color.color_03));
				pointList.add(marketPoint);
			}
			if (body.getDaily() > 0) {

				BN_CreditRankingDetailBodyDistributed dailyPoint = new BN_CreditRankingDetailBodyDistributed("日常", body.getDaily(),
						getResources().getColor(R.color.color_14));
				pointList.add(dailyPoint);
			}
			if (body.getOther() > 0) {

				BN_CreditRankingDetailBodyDistributed otherPoint = new BN_CreditRankingDetailBodyDistributed("其他", body.getOther(),
						getResources().getColor(R.color.color_13));
				pointList.add(otherPoint);
			}

			magnificentChart.setChartItemsList(pointList);

			// The maximum is the sum of the categories, not getTotalScore. For example, with 40
			// training, 30 market, 20 daily and 10 other points, this gives 100 with mshop and 70
			// without.
			if (body.isMshopFlag()) {
				magnificentChart.setMaxValue(body.getTrain() + body.getMarket() + body.getDaily() + body.getOther());
			} else {
				magnificentChart.setMaxValue(body.getTrain() + body.getDaily() + body.getOther());
			}

			// 排名底色
			GradientDrawable gd_rank = (GradientDrawable) ll_inner_ring.getResources().getDrawable(R.drawable.bg_text_oval);
			gd_rank.setColor(getResources().getColor(R.color.color_04));
			ll_inner_ring.setBackgroundDrawable(gd_rank);

			// 设置销售头衔
			if (body.getLvl() == 5) {

				sale_title.setText(sales_guru);
				sale_title.setBackgroundResource(R.drawable.integral_ranking_one);

			} else if (body.getLvl() == 4) {

				sale_title.setText(sales_specialist);
				sale_title.setBackgroundResource(R.drawable.integral_ranking_two);

			} else if (body.getLvl() == 3) {

				sale_title.setText(sales_daren);
				sale_title.setBackgroundResource(R.drawable.integral_ranking_three);

			} else if (body.getLvl() == 2) {

				sale_title.setText(sales_backbone);
				sale_title.setBackgroundResource(R.drawable.integral_ranking_four);

			} else if (body.getLvl() == 1) {

				sale_title.setText(sales_experts);
				sale_title.setBackgroundResource(R.drawable.integral_ranking_five);

			} else if (body.getLvl() == 0) {

				sale_title.setText(sales_member);
				sale_title.setBackgroundResource(R.drawable.integral_ranking_sixo);

			}

		}

	}

}
