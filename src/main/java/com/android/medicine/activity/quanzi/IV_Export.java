/*
 * Renders one expert row with a circular avatar, nickname, post and reply counts, a badge picked
 * from the user type, and a check mark that toggles whether the expert is chosen. The annotated
 * view fields stay null until IV_Export_ inflates the layout and looks them up, so rows should
 * come from IV_Export_.build before bind is called. The chosen flag lives on the BN_MbrInfo bean
 * rather than in the view, so a reused row shows the state of whichever expert it was last bound
 * to.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.quanzi.BN_MbrInfo;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_export)
public class IV_Export extends LinearLayout {
	/**
	 * Kept so bind can build the image loader options.
	 */
	private Context mContext;
	public static final int TYPE_ATTENTION = 0;
	public static final int TYPE_RECOMMEND = 1;
	@ViewById(R.id.tv_export_name)
	TextView tv_export_name;
	@ViewById(R.id.iv_export_check)
	ImageView iv_export_check;
	@ViewById(R.id.tv_pharmacy_name)
	TextView tv_pharmacy_name;
	@ViewById(R.id.iv_pharmacist_dietician)
	ImageView iv_pharmacist_dietician;

	@ViewById(R.id.tv_reply_num)
	TextView tv_reply_num;
	@ViewById(R.id.civ_portrait)
	SketchImageView civ_portrait;
	@ViewById(R.id.tv_post_num)
	TextView tv_post_num;

	public IV_Export(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Each call rewrites every shown value and replaces the click listener, so a reused row
	 * carries nothing over from its previous expert.
	 */
	public void bind(final AD_Export adpter, final BN_MbrInfo expert, int posotion) {
		
		ImageLoader.getInstance().displayImage(expert.getHeadImageUrl(), civ_portrait,
				ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.ic_touxiang),
				SketchImageView.ImageShape.CIRCLE);
		tv_export_name.setText(expert.getNickName());
		// Concatenation turns the count into its decimal text before it reaches setText.
		tv_post_num.setText(expert.getPostCount()+"");
		tv_reply_num.setText(expert.getReplyCount()+"");
		// Only user type 3 gets the pharmacist icon, and every other value falls back to the
		// expert icon.
		if (expert.getUserType() == 3) {
			iv_pharmacist_dietician.setImageResource(R.drawable.pharmacist);
		} else {
			iv_pharmacist_dietician.setImageResource(R.drawable.ic_expert);
		}
		 
		 
		// The check mark is restored from the bean, not from the view's own earlier state.
		iv_export_check.setSelected(expert.isChoosed());
		iv_export_check.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The bean is flipped first and the view then mirrors it, so that the adapter
				// refresh redraws rows from the updated data.
				expert.setChoosed(!expert.isChoosed());
				iv_export_check.setSelected(expert.isChoosed());
				adpter.notifyDataSetChanged();
			}
		});
	}
}
