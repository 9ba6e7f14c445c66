/*
 * Builds the training screen from three grids: a fixed six-entry grid whose taps each open another
 * screen, and two grids filled from a server call. afterViews sets up the header, the fixed grid
 * and its click routing, creates adapters for the other two grids and then requests the train
 * list. The response arrives as an ET_Train event; its first two train types supply the titles and
 * items of the lower grids. Tapping any item in those grids opens FG_Inner_Train for that item's
 * class.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.found.FG_ProductFirstClass;
import com.android.medicine.activity.home.found.disease.FG_Disease;
import com.android.medicine.activity.home.found.healthindicator.FG_HealthIndicator;
import com.android.medicine.activity.home.found.scheme.FG_HealthSchemeCatalog;
import com.android.medicine.activity.home.found.symptom.FG_Symptom;
import com.android.medicine.activity.home.searchNR.FG_SearchNR;
import com.android.medicine.api.home.API_Train;
import com.android.medicine.bean.newtrain.BN_Train_New;
import com.android.medicine.bean.newtrain.BN_Train_New_Body;
import com.android.medicine.bean.newtrain.BN_Train_New_List;
import com.android.medicine.bean.train.ET_Train;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 培训
 *
 *
 */
@EFragment(R.layout.fg_train_v443)
public class FG_Train_V443 extends FG_MedicineBase {

	/**
	 * Fixed shortcut grid; its click positions match the order in which trainListData adds
	 * entries.
	 */
	@ViewById(R.id.gv_main_function)
	GridView gv_main_function;
	@ViewById(R.id.gv_main_function_2)
	GridView gv_main_function_2;
	@ViewById(R.id.gv_main_function_3)
	GridView gv_main_function_3;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	@ViewById(R.id.tv_train_2)
	TextView tv_train_2;

	@ViewById(R.id.tv_train_3)
	TextView tv_train_3;

	/**
	 * One adapter per grid; the second and third stay empty until the ET_Train response fills
	 * them.
	 */
	AD_TrainNew mADTrainNew;
	AD_TrainNew mADTrainNew2;
	AD_TrainNew mADTrainNew3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enables event-bus delivery in the base class so onEventMainThread can receive the train
		// list.
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle(getResources().getString(
				R.string.icon_training));
		headViewLayout.showImageItem(R.drawable.search_icon_white);
		// Registers this fragment for header events; onImageEvent handles taps on the search icon
		// shown above.
		headViewLayout.setHeadViewEvent(this);

		mADTrainNew = new AD_TrainNew(getActivity());
		gv_main_function.setAdapter(mADTrainNew);
		mADTrainNew.setDatas(trainListData());
		gv_main_function.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Positions follow trainListData's order, e.g. position 3 is the fourth entry
				// added, so reordering that list without this switch opens the wrong screen.
				// Positions past 5 fall through with no action.
				switch (position) {
					case 0://>> 品牌群
						Intent it = AC_ContainFGBase.createAnotationIntent(
								getActivity(), FG_ProductFirstClass.class.getName(),
								getString(R.string.medical_info_product));
						startActivity(it);
						break;
					case 1://>> 疾病群
						Intent it1 = AC_ContainFGBase.createIntent(getActivity(),
								FG_Disease.class.getName(),
								getString(R.string.medical_info_disease));
						startActivity(it1);
						break;
					case 2://>> 症状群
						Intent it2 = AC_ContainFGBase.createIntent(getActivity(),
								FG_Symptom.class.getName(),
								getString(R.string.medical_info_symptom));
						startActivity(it2);
						break;
					case 3://>> 健康指标
						Intent it3 = AC_ContainFGBase.createAnotationIntent(getActivity(),
								FG_HealthIndicator.class.getName(),
								getString(R.string.health_index));
						startActivity(it3);
						break;
					case 4://>> 健康方案
						Intent it4 = AC_ContainFGBase.createAnotationIntent(getActivity(),
								FG_HealthSchemeCatalog.class.getName(),
								getString(R.string.fg_healthschemecatalog_text_healthscheme));
						startActivity(it4);
						break;
					case 5://>> 一症多药
						// The last entry opens search with type product, the same screen the
						// header search icon opens in onImageEvent.
						Bundle bundle = new Bundle();
						bundle.putString("type", "product");
						Intent searchIntent = AC_NoActionBar.createAnotationIntent(getActivity(),
								FG_SearchNR.class.getName(),
								bundle);
						startActivity(searchIntent);
						break;
				}
			}

		});
		mADTrainNew2 = new AD_TrainNew(getActivity());
		gv_main_function_2.setAdapter(mADTrainNew2);
		mADTrainNew3 = new AD_TrainNew(getActivity());
		gv_main_function_3.setAdapter(mADTrainNew3);
		// Requested only after all adapters exist, because the response handler writes into
		// mADTrainNew2 and mADTrainNew3.
		initData();
	}

	/**
	 * Returns six entries, each a label and an icon, in the order the click switch relies on; a
	 * new list is built on each call.
	 */
	private List<BN_Train_New> trainListData() {
		List<BN_Train_New> train_news = new ArrayList<BN_Train_New>();
		BN_Train_New train_new_1 = new BN_Train_New(getResources().getString(
				R.string.icon_drug_train), R.drawable.btn_peixun_yaopin);
		BN_Train_New train_new_2 = new BN_Train_New(getResources().getString(
				R.string.icon_disease_train), R.drawable.btn_peixun_jibing);
		BN_Train_New train_new_3 = new BN_Train_New(getResources().getString(
				R.string.icon_pmt_train), R.drawable.btn_peixun_zhengzhuang);
		BN_Train_New train_new_4 = new BN_Train_New(getResources().getString(
				R.string.icon_health_index), R.drawable.btn_peixun_jiankangzhibao);
		BN_Train_New train_new_5 = new BN_Train_New(getResources().getString(
				R.string.icon_health_program), R.drawable.btn_peixun_jiankangfangan);
		BN_Train_New train_new_6 = new BN_Train_New(getResources().getString(
				R.string.icon_quest_answer), R.drawable.btn_peixun_changshiwenda);
		train_news.add(train_new_1);
		train_news.add(train_new_2);
		train_news.add(train_new_3);
		train_news.add(train_new_4);
		train_news.add(train_new_5);
		train_news.add(train_new_6);
		return train_news;
	}

	private void initData() {
		API_Train.getTrainListV443(getActivity(),
				new ET_Train(ET_Train.TASKID_GET_TRAIN_LIST_V433,
						new BN_Train_New_Body()));
	}

	public void onEventMainThread(ET_Train etTrain) {
		// Only the train-list task id is handled; other ET_Train events are ignored.
		if (etTrain.taskId == ET_Train.TASKID_GET_TRAIN_LIST_V433) {
			BN_Train_New_Body body=(BN_Train_New_Body) etTrain.httpResponse;
			List<BN_Train_New_List> list=body.getTrainType();
			// Expects at least two train types: the first fills the middle title and grid, the
			// second the bottom ones, and any further types are not shown.
			BN_Train_New_List list1=list.get(0);
			BN_Train_New_List list2=list.get(1);
			tv_train_2.setText(list1.getName());
			tv_train_3.setText(list2.getName());
			mADTrainNew2.setDatas(list1.getTrainClass());
			mADTrainNew3.setDatas(list2.getTrainClass());
		}
	}

	@ItemClick(R.id.gv_main_function_2)
	void function2ItemClick(BN_Train_New train_new) {
		Bundle bundle = new Bundle();
		bundle.putString("classId", train_new.getClassId());
		// Both lower grids send flag Y; the class name becomes the opened screen's title.
		bundle.putString("flag",
                "Y");
		bundle.putString("title", train_new.getClassName());
		Intent searchIntent = AC_NoActionBar.createAnotationIntent(getActivity(),
				FG_Inner_Train.class.getName(),
				bundle);
		startActivity(searchIntent);
	}

	@ItemClick(R.id.gv_main_function_3)
	void function3ItemClick(BN_Train_New train_new) {
		Bundle bundle = new Bundle();
		bundle.putString("classId", train_new.getClassId());
		bundle.putString("flag",
                "Y");
		bundle.putString("title", train_new.getClassName());
		Intent searchIntent = AC_NoActionBar.createAnotationIntent(getActivity(),
				FG_Inner_Train.class.getName(),
				bundle);
		startActivity(searchIntent);
	}

	@Override
	public void onImageEvent() {
		// The base class handles the event first, then search opens with type product.
		super.onImageEvent();
		Bundle bundle = new Bundle();
		bundle.putString("type", "product");
		Intent searchIntent = AC_NoActionBar.createAnotationIntent(getActivity(),
				FG_SearchNR.class.getName(),
				bundle);
		startActivity(searchIntent);
	}
}
