/*
 * Loads the store's product categories from the server, shows them in a drag-sortable list, and
 * sends the new order back after a drag. Loading starts in queryClasses(), which runs on resume,
 * when the fragment becomes visible, and on a tap of the retry view. The reply comes back on the
 * main thread through the EventBus handlers, which match replies by task id. The success handler
 * builds the adapter, locks the leading unsortable rows and attaches the drag-stop listener, which
 * calls postNewSortList().
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_Category;
import com.android.medicine.bean.shoppingGoods.BN_CategoryBody;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_BranchCategorisSort;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.draglist.AD_DragBase;
import com.android.medicine.widget.draglist.DragListView;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/***
 * 首页商品分类
 * 
 */
@EFragment(R.layout.fg_classes)
public class FG_Classes extends FG_MedicineBase {

	@ViewById
	DragListView drag_list;

	@ViewById
	LinearLayout ll_class_info;
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;
	private List<BN_Category> classesList; // 商品分类list
	private AD_Classes mAdapter = null;
	/**
	 * Random per-instance ids tag each request, so the handlers act only on replies to this
	 * fragment's own calls.
	 */
	public int queryClassesTask = UUID.randomUUID().hashCode();
	public int branchCategorySortTask = UUID.randomUUID().hashCode();


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The onEventMainThread handlers below rely on the base class registering this fragment
		// with the event bus.
		setNeedEventBus(true);

	}

	/*** 判断fragment是否可见 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This reads the hint after super has stored it. Becoming visible reloads the list, and
		// hiding it ends any drag that is still in progress.
		if (getUserVisibleHint()) {
			queryClasses();
		} else {
			stopDragMove();
		}
	}

	private void stopDragMove() {
		// The list reloads only when a drag was actually cut short, so the rows go back to the
		// order held on the server.
		if (drag_list != null && drag_list.isMoving) {
			drag_list.stopDrag();
			queryClasses();
		}
	}

	@AfterViews
	void afterViews() {
		// Only the shopkeeper user type gets an unlocked (draggable) list. Every other type gets
		// setLock(true).
		if (type == FinalData.S_USER_TYPE_SHOPKEEPER) {
			drag_list.setLock(false);
			ll_class_info.setVisibility(View.GONE);
		} else {
			drag_list.setLock(true);
			ll_class_info.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		queryClasses();
	}

	// *************************** 网络操作 ******************************

	/***
	 * 查询商品分类
	 */
	private void queryClasses() {
		// Both the success handler and the error handler for queryClassesTask dismiss this dialog.
		Utils_Dialog.showProgressDialog(getActivity());
		ET_ShoppingGood et = new ET_ShoppingGood(queryClassesTask, new BN_CategoryBody());
		API_ShoppingGood.queryProductCountOfCategories(getActivity(), new HttpParamsModel(), et);
	}

	// *************************** 事件处理 ******************************

	/**
	 * 选中某分类
	 * 
	 */
	@ItemClick(R.id.drag_list)
	public void itemClick(BN_Category bn) {
		if (bn != null) {
			if (bn.getClassType() == 1) {
				// 从普通分类
				Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_GoodsByClass.class.getName(),
						FG_GoodsByClass.createBundle(bn));
				startActivity(intent);
			} else if (bn.getClassType() == 4) {
				// 从排行榜
				Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
						FG_GoodTop.class.getName(), FG_GoodTop.createBundle(bn));
				startActivity(intent);
			}

			if (bn.getClassType() == 3) {

				Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_GoodCoupon.class.getName(),
						FG_GoodCoupon.createBundle(bn));
				startActivity(intent);

			} else if (bn.getClassType() == 2) {
				Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_GoodPackage.class.getName(),
						FG_GoodPackage.createBundle(bn));
				startActivity(intent);
			}
		}
	}

	// *************************** 网络回调 ******************************
	/***
	 * 查询商品分类
	 * 
	 * @param et
	 */
	public void onEventMainThread(ET_ShoppingGood et) {
		// The visibility reset runs for every ET_ShoppingGood event, including the sort reply,
		// before the task id is checked.
		abnormal_network.setVisibility(View.GONE);
		drag_list.setVisibility(View.VISIBLE);
		if (et.taskId == queryClassesTask) {
			BN_CategoryBody body = (BN_CategoryBody) et.httpResponse;
			classesList = body.getCategories();
			// 更新分类数量
			EventBus.getDefault().post(new FG_Goods.ET_TitleNumber(FG_Goods.ET_TitleNumber.classesNumber,
					classesList.size()));
			mAdapter = new AD_Classes(getActivity());
			mAdapter.setDatas(classesList);
			drag_list.setAdapter(mAdapter);
			// x counts the rows before the first sortable one. For example, [A, B, C] where only C
			// has isSort() gives x=2 and setLockItems(1). If the first row is sortable, x=0 and
			// nothing is locked. If no row is sortable, x equals the list size.
			int x = 0;
			for (BN_Category bn : classesList) {
				if (bn.isSort()) {
					break;
				}
				x++;
			}
			if (x > 0) {
				drag_list.setLockItems(x - 1);
			}

			mAdapter.setOnDragStopListener(new AD_DragBase.onDragStopListener() {
				@Override
				public void onDragStop(List afterList) {
					// afterList is the adapter's list in its order after the drop.
					postNewSortList(afterList);
				}
			});
			Utils_Dialog.dismissProgressDialog();
		} else if (et.taskId == branchCategorySortTask) {
			Utils_Dialog.dismissProgressDialog();

		}
	}

	public void onEventMainThread(ET_HttpError et) {
		if (et.taskId == queryClassesTask) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), et.errorDescription);
			// 9001 shows the retry view. 9002 and any other non-zero code hide both the retry view
			// and the list.
			if(et.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))){
				abnormal_network.setVisibility(View.VISIBLE);
				drag_list.setVisibility(View.GONE);
			}else if(et.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))){
				// 数据为空
				abnormal_network.setVisibility(View.GONE);
				drag_list.setVisibility(View.GONE);
				
			}else if( et.errorCode != 0){
				abnormal_network.setVisibility(View.GONE);
				drag_list.setVisibility(View.GONE);
			}
		} else if (et.taskId == branchCategorySortTask) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), et.errorDescription);
		}
	}

	/**
	 * 切换tab，跳转列表状态
	 *
	 * @param et
	 */
	public void onEventMainThread(ET_ChangeTab et) {
		// The event is acted on only when its id matches the shared static changeId.
		if (et.taskId == ET_ChangeTab.changeId) {
			stopDragMove();
		}

	}

	/**
	 * The retry view calls queryClasses() again, and a successful reply hides it once more.
	 */
	@Click(R.id.abnormal_network)
	void click(View v) {
		switch (v.getId()) {
		case R.id.abnormal_network:
			queryClasses();
			break;

		default:
			break;
		}
	}

	/**
	 * 向服务器提交修改后排序
	 * 
	 * @param afterList
	 */
	private void postNewSortList(List<BN_Category> afterList) {
		List<SortJson> jsonList = new ArrayList<>();

		// Each row gets its 1-based position. For example, [idX, idY] becomes
		// [{"id":"idX","sort":1},{"id":"idY","sort":2}].
		for (int i = 0; i < afterList.size(); i++) {
			SortJson item = new SortJson();
			item.setId(afterList.get(i).getClassId());
			item.setSort(i + 1);
			jsonList.add(item);
		}

		Gson gson = new Gson();
		// Gson serialises the private fields id and sort under those names, so renaming either
		// field changes the payload the server receives.
		String json = gson.toJson(jsonList);
		HM_BranchCategorisSort hm = new HM_BranchCategorisSort(json);
		// The reply comes back under branchCategorySortTask. Success only closes the dialog, and
		// failure also shows a toast.
		ET_ShoppingGood et = new ET_ShoppingGood(branchCategorySortTask, new MedicineBaseModelBody());
		API_ShoppingGood.branchCategorySort(getActivity(), hm, et);
	}

	class SortJson {
		private String id;
		private int sort;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public int getSort() {
			return sort;
		}

		public void setSort(int sort) {
			this.sort = sort;
		}
	}

	/**
	 * 切换tab事件
	 */
	public static class ET_ChangeTab extends ET_SpecialLogic {
		/**
		 * The id is static and is created once per class load, so every instance and every poster
		 * shares the same value.
		 */
		public final static int changeId = UUID.randomUUID().hashCode();

		public ET_ChangeTab(int taskId) {
			this.taskId = taskId;
		}

	}
}
