/*
 * Shows one pharmacy branch: its name (with a star marker when isStar is "Y"), phones, address,
 * halved rating, rounded image and service tags. The data comes from the "branchInfo" serializable
 * extra of the host activity's intent; when that extra is absent, a group-detail request is sent
 * instead. Its reply arrives on the event bus, which onCreate turns on, and onEventMainThread
 * accepts it only for the "getStoreDetailByGroupId" tag. Both paths end in initUI.
 */
package com.android.medicine.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_AgentInfo;
import com.android.medicine.bean.my.agentInfo.BN_storeGetBranhGroupDetail;
import com.android.medicine.bean.my.agentInfo.BN_storeGetBranhGroupDetailBody;
import com.android.medicine.bean.my.agentInfo.BN_storeGetBranhGroupDetailBodybranchTagList;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_StoreDetail;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_agency_detail)
public class FG_AgentDetail extends FG_MedicineBase {
	@ViewById(R.id.agency_iv)
	SketchImageView agencyIv;
	@ViewById(R.id.name_tv)
	TextView nameTv;
	@ViewById(R.id.agency_telephone)
	TextView agencyTelephone;
	@ViewById(R.id.address_tv)
	TextView addressTv;
	@ViewById(R.id.soft_user_tel_tv)
	TextView softUserTelTv;
	@ViewById(R.id.soft_user_tv)
	TextView softUserTv;
	@ViewById(R.id.rating_score)
	RatingBar ratingScore;
	@ViewById(R.id.rating_score_layout)
	FrameLayout rating_score_layout;// 评分布局
	// Service tags: 24H, medical insurance, delivery
	@ViewById(R.id.ll_24H)
	LinearLayout ll_24H;
	@ViewById(R.id.ll_yibao)
	LinearLayout ll_yibao;
	@ViewById(R.id.ll_songyao)
	LinearLayout ll_songyao;
	/**
	 * Null until the intent extra or a successful reply fills it; initUI reads it without a null
	 * check, so it must be set first.
	 */
	private BN_storeGetBranhGroupDetailBody branchInfo;

	public int widthScreen;// Screen width
	Bitmap bitmap;
	int maxDisplayWidth;
	/**
	 * Ignores the message contents and shows the large-image dialog only when bitmap is non-null.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (bitmap != null) {
				showBigImageDialog(getActivity(), bitmap, maxDisplayWidth);
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);

		widthScreen = Utils_Screen.getScreenWidth(getActivity());
		// Screen width minus twice the left-margin dimension in pixels, truncated to int; for
		// example 1080 - 2 * 16.0 = 1048.
		maxDisplayWidth = (int) (widthScreen
					- getResources().getDimension(
							R.dimen.activity_detail_title_marginleft) * 2);
	}

	@AfterViews
	public void afterViews() {
		branchInfo = (BN_storeGetBranhGroupDetailBody) getActivity().getIntent()
					.getSerializableExtra("branchInfo");
		if (null == branchInfo) {
			initDate(); // No data passed in, load it
		} else {
			initUI();// Data passed in, show it
		}
	}

	/**
	 * Initialization data
	 */
	private void initDate() {
		// Only types 2 and 3 send the request, and both send the same one; for any other type
		// nothing loads and the views keep their layout defaults.
		if (type == 2) {
			API_AgentInfo.getStoreDetailByGroupId(new HM_StoreDetail(
						getGroupId()), "getStoreDetailByGroupId");
		} else if (type == 3) {
			API_AgentInfo.getStoreDetailByGroupId(new HM_StoreDetail(
						getGroupId()), "getStoreDetailByGroupId");
		}
	}

	public void onEventMainThread(BN_storeGetBranhGroupDetail event) {
		// The tag must equal the one passed in initDate, so other BN_storeGetBranhGroupDetail
		// events are ignored; a result code other than OK is dropped without a message, while a
		// non-zero apiStatus shows the server's message.
		if ("getStoreDetailByGroupId".equals(event.getEventType())) {
			if (event.getResultCode() == MedicineBaseModel.RESULT_OK) {
				if (event.getBody().getApiStatus() == 0) {
					branchInfo = event.getBody();
					initUI();
				} else {
					ToastUtil.toast(getActivity(), event.getBody().getApiMessage());
				}
			}

		}
	}

	private void initUI() {
		DebugLog.i(branchInfo.toString());
		// Checking for null first keeps equals from being called on a missing value; the
		// "[star_pharmacy]" token is turned into an inline image by FaceConversionUtil at size 18.
		if (null != branchInfo.getIsStar()
					&& branchInfo.getIsStar().equals("Y")) {
			SpannableString spannableString = FaceConversionUtil.getInstace()
						.getExpressionString(18, getActivity(),
									branchInfo.getName() + " [star_pharmacy]");
			nameTv.setText(spannableString);
		} else {
			nameTv.setText(branchInfo.getName());
		}
		agencyTelephone.setText(branchInfo.getTel());

		softUserTv.setText(branchInfo.getContactName());// The contact person
		// Province, city and street are joined with no separator between them.
		addressTv.setText(branchInfo.getProvinceName()
					+ branchInfo.getCityName() + branchInfo.getAddress());
		softUserTelTv.setText(branchInfo.getPhone());// Contact number

		// Score is halved for the rating bar
		ratingScore.setRating(branchInfo.getStar() / 2F);
		// Agency of the picture
		ImageLoaderUtil.getInstance(getActivity()).imgDisplay(agencyIv,
					branchInfo.getUrl(),
					ImageLoaderUtil.getInstance(getActivity())
								.createRoundedOptions(R.drawable.pharmacy_icon, 5),
					SketchImageView.ImageShape.ROUNDED_RECT);
		// Set the service tags (24H, medical insurance, delivery)
		List<BN_storeGetBranhGroupDetailBodybranchTagList> tagList = branchInfo
					.getBranchTagList();
		// Keys "1", "2" and "3" reveal the 24H, medical-insurance and delivery rows, and other
		// keys are skipped; rows are only ever made visible here, so any row not matched keeps the
		// visibility set in the layout.
		int size = tagList.size();
		for (int i = 0; i < size; i++) {
			String Key = tagList.get(i).getKey();
			if (Key.equals("1")) {
				ll_24H.setVisibility(View.VISIBLE);
			} else if (Key.equals("2")) {
				ll_yibao.setVisibility(View.VISIBLE);
			} else if (Key.equals("3")) {
				ll_songyao.setVisibility(View.VISIBLE);
			}
		}

		agencyIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The preview opens only for a non-empty URL, as a one-image list starting at
				// index 0.
				if (branchInfo.getUrl() != null
							&& !branchInfo.getUrl().equals("")) {
					List<String> list = new ArrayList<String>();
					list.add(branchInfo.getUrl());
					PhotoPreview photoPreviewAlert = new PhotoPreview(
								getActivity(), list, 0);
					photoPreviewAlert.show();
				}
			}
		});
	}

}
