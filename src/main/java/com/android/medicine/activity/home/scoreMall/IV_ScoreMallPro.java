/*
 * Renders one score-mall product row. bind loads the product image through the shared ImageLoader
 * with the caller's display options, fills in the title and the score text, and then maps the
 * exchange-button status code to a label and a background on tv_deal. The row views are injected
 * from item_scoremall_pro by AndroidAnnotations, so bind works only on an instance built through
 * the generated subclass, after injection has run.
 */
package com.android.medicine.activity.home.scoreMall;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.scoreMall.BN_BaseMallPro;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * 商品
 * 
 */
@EViewGroup(R.layout.item_scoremall_pro)
public class IV_ScoreMallPro extends LinearLayout {
	@ViewById
	SketchImageView iv_product;
	@ViewById
	TextView tv_score, tv_pro_name, tv_deal,tv_bq;

	private Context mContext;

	public IV_ScoreMallPro(Context context) {
		super(context);
		this.mContext = context;
	}


	public void bind(BN_BaseMallPro bn_baseMallPro, DisplayOptions options) {
		ImageLoader.getInstance().displayImage(bn_baseMallPro.getImgUrl(), iv_product, options, SketchImageView.ImageShape.RECT);
		tv_pro_name.setText(bn_baseMallPro.getTitle());
		// The score gets a "积分" suffix, so a score of 200 shows as "200积分".
		tv_score.setText(bn_baseMallPro.getScore() + "积分");
		setBtStaus(tv_deal, bn_baseMallPro.getExchButton());
	}

	/**
	 * Each status code from 0 to 5 sets both a label and a background: 0 is orange, 1 is yellow,
	 * and 2 to 5 are gray. Any other value leaves the button's previous text and background as
	 * they were, and that stale state carries over when a recycled row is rebound.
	 */
	private void setBtStaus(TextView bt,int staus){
		if(staus == 0){
			bt.setText("即将开始");
			bt.setBackgroundResource(R.drawable.background_orange_with_corner);
		}else if(staus == 1){
			bt.setText("立即兑换");
			bt.setBackgroundResource(R.drawable.background_yellow_with_corner);
		}else if(staus == 2){
			bt.setText("已兑换");
			bt.setBackgroundResource(R.drawable.background_gary_with_corner);
		}else if(staus == 3){
			bt.setText("已兑完");
			bt.setBackgroundResource(R.drawable.background_gary_with_corner);
		}else if(staus == 4){
			bt.setText("升级解锁");
			bt.setBackgroundResource(R.drawable.background_gary_with_corner);
		}else if(staus == 5){
			bt.setText("获取积分");
			bt.setBackgroundResource(R.drawable.background_gary_with_corner);
		}
	}
}
