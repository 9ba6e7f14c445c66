/*
 * Shows one product type of a disease (treatment drugs, health foods or medical supplies) as a
 * grid inside a page of the parent FG_DiseaseBrief, fetched from the server twelve at a time and
 * appended. Each request is tagged with the class name plus the type, and replies come back on the
 * EventBus main thread, where only the matching tag is added to the list. After a page lands, the
 * grid's height is copied onto the container view so the parent's ViewPager fits it. The parent's
 * scroll view footer is then told whether loading has finished or no more data exists. The parent
 * calls LoadMore, and only the page whose type equals its current position plus one sends a
 * request.
 */
package com.android.medicine.activity.home.searchNR;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Drug;
import com.android.medicine.bean.httpParamModels.HM_DiseaseProductList;
import com.android.medicine.bean.httpParamModels.HM_QueryProductList;
import com.android.medicine.bean.search.BN_ProductData;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：（治疗药， 保健品，医疗用品）ViewPager 下面的Gridview View
 * 
 */
@SuppressLint("NewApi")
public class FG_DiseaseBrief_Product extends FG_MedicineBase {
	
	MyGridView mGridView;
	private RelativeLayout rl_no_data;
	/**
	 * Last measured height of whichever view is showing: the grid, or the empty-state view.
	 */
	private int totalHeight = 0;
	/**
	 * One-based. It rises only after a non-empty page arrives, so a failed or empty reply leaves
	 * the same page to be asked for again.
	 */
	public int currPage = 1;
	public int pageSize = 12;
	private AD_ProductList mGridAdapter;
	/**
	 * Every page received so far, in order. The adapter is given this list, so a grid position is
	 * also an index into it.
	 */
	private List<BN_ProductData> totalList = new ArrayList<BN_ProductData>();
	/**
	 * True from the moment a request is sent until loadFinish; onResume reads it to restore the
	 * footer state.
	 */
	private boolean isLoading = false;
	/**
	 * Set once an empty page arrives after the first page.
	 */
	private boolean noMoreData = false;
	/**
	 * Set when the very first page is empty; getFGHeight then measures rl_no_data instead of the
	 * grid.
	 */
	private boolean noData = false;
	/**
	 * One-based like RecommProduct, so it can be compared with the parent's zero-based position
	 * plus one.
	 */
	private int mCurrentType = RecommProduct.TREAT_MEDICINE;

	private Fragment mParentFragment;

	private HM_QueryProductList queryProductClassHttpModel = null;

	private  String diseaseId;

	private View container;

	public FG_DiseaseBrief_Product() {
		
	}
	
	/**
	 * The parent is cast to FG_DiseaseBrief throughout, so it must be one; the no-arg constructor,
	 * which the system uses to recreate the page, leaves parent and container null until onCreate
	 * and onCreateView take them from the page's place and its arguments.
	 */
	public FG_DiseaseBrief_Product(View container, int type, Fragment mParentFragment, String diseaseId) {
		
		this.container =  container;
		mCurrentType = type;
		this.mParentFragment = mParentFragment;
		this.diseaseId = diseaseId;
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("diseaseId", diseaseId);
		setArguments(args);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unregistering first keeps a recreated view from registering twice, which EventBus
		// rejects.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		EventBus.getDefault().register(this);
		// The ViewGroup handed in here replaces any constructor value and is the view later
		// resized.
		this.container = container;
		return inflater.inflate(R.layout.fg_disease_brief_product, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mGridView = (MyGridView) getView().findViewById(R.id.my_grid_view);
		rl_no_data = (RelativeLayout)getView().findViewById(R.id.rl_no_data);
		initView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only null after the system recreated this page with the no-arg constructor; the values
		// are then restored from the arguments bundle.
		if (mParentFragment == null) {
			mParentFragment = getParentFragment();
			mCurrentType = getArguments().getInt("type");
			diseaseId = getArguments().getString("diseaseId");
		}
	}

	public void initView() {
		mGridView.setFocusable(false);
		mGridView.setFocusableInTouchMode(false);
		mGridAdapter = new AD_ProductList(getActivity());
		mGridView.setAdapter(mGridAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemClick(position);
			}
		});
		// First page is requested as soon as the grid is ready.
		queryProductListHttp();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Brings the parent scroll view's footer back in line with whether a request is still
		// outstanding.
		if (isLoading) {
			((FG_DiseaseBrief)mParentFragment).getScrollView().setLoadStatus();
		} else {
			((FG_DiseaseBrief)mParentFragment).getScrollView().loadFinish();
		}
	}

	/**
	 * 重设viewpager 高度
	 */
	public void resiezeParentViewPageHeight() {
		
		((FG_DiseaseBrief)mParentFragment).getScrollView().setNoMoreData(noMoreData);
		int parentPos = ((FG_DiseaseBrief) mParentFragment).getCurrentPos();
		// Example: at parent position 0 only the type 1 (TREAT_MEDICINE) page resizes; the type 2
		// page skips this. The new height is the measured content height plus the container's top
		// padding, and the cast requires LinearLayout params.
		if((parentPos+1) == mCurrentType && container != null ){
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
			lp.height = getFGHeight() + container.getPaddingTop();
			DebugLog.w("lp.height = " + lp.height);
			container.setLayoutParams(lp);
		}
		
	}

	private void ItemClick(int position) {
		BN_ProductData productInfo = totalList.get(position);
		String proId = productInfo.getProId();
		String pid = productInfo.getPromotionId();
		String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/nDrugDetail.html";
		H5_PageForward.h5ForwardToProductPage(getActivity(), url, getString(R.string.prederential_drug_detail_title), proId, pid, getTOKEN(), true);

	}

	public int getFGHeight() {
		if (noData) {
			this.totalHeight  = rl_no_data.getHeight();
		} else {
			this.totalHeight = mGridView.getHeight();

		}
		DebugLog.w("totalHeight = " + totalHeight);
		return totalHeight;
	}

	/**
	 * 请求商品信息
	 */
	private void queryProductListHttp() {
		// Marked before sending so that a resume during the request shows the loading footer.
		isLoading = true;
		Utils_SharedPreferences spLocation = new Utils_SharedPreferences(getActivity(), "location_info");
		String city = spLocation.getString("location_cityName", "");
		String province = spLocation.getString("location_province", "");
		// Province and city come from stored location data and default to empty strings; the type
		// travels as text.
		queryProductClassHttpModel = new HM_DiseaseProductList(diseaseId, mCurrentType
				+ "", currPage, pageSize,province,city,"2.0");
		API_Drug.queryDiseaseProductList(queryProductClassHttpModel, getEventType());
	}
	
	public void LoadMore() {
		int parentPos = ((FG_DiseaseBrief) mParentFragment).getCurrentPos();
		if ((parentPos + 1) == mCurrentType) {
			queryProductListHttp();	
		}
		
	}

	
	 public void loadFinish() {
		 isLoading = false;
		 ((FG_DiseaseBrief)mParentFragment).getScrollView().loadFinish();
		
	 }
	 
	private String getEventType() {
		// Example: type 2 gives the class name followed by "_2", so the three pages never take
		// each other's replies.
		return FG_DiseaseBrief_Product.class.getName() + "_" + mCurrentType;
	}

	/**
	 * 商品列表
	 * @param products
	 */
	public void onEventMainThread(BN_ProductResponse products) {
		if (products != null) {
			if (products.getEventType() != null) {
				// countDown is called for every tagged reply, including replies meant for the
				// other types' pages.
				DebugLog.w("mCurrentType = " + mCurrentType + " ; response.getEventType() = " + products.getEventType());
				((FG_DiseaseBrief) mParentFragment).countDown();
				// Replies whose tag differs or whose resultCode is non-zero skip the list
				// handling; the listed non-zero codes, the final else and a matching tag with code 0
				// but non-zero apiStatus all reach loadFinish.
				if ((products.getResultCode() == MedicineBaseModel.RESULT_OK) && (products.getEventType().equals(getEventType()))) {
					if (products.getBody().getApiStatus() == 0) {
						if (products.getBody().getList().size() > 0) {
							// The size before adding is where the new rows start, so setSelection
							// scrolls there; after a first page of 12, the second page selects
							// position 12.
							int preSize = totalList.size();
							totalList.addAll(products.getBody().getList());
							mGridAdapter.setDatas(totalList);
							mGridView.setSelection(preSize);
							currPage++;
							// 重置mGridView大小
							mGridView.postDelayed(new Runnable() {
								@Override
								public void run() {
									resiezeParentViewPageHeight();
									loadFinish();

								}
							}, 100);
						} else { // 如果此页没数据，暂定在第一页使用
							// An empty first page means the disease has no products of this type,
							// so the empty-state view replaces the grid.
							if (currPage == 1) {
								loadFinish();
								noData = true;
								// INVISIBLE rather than GONE keeps the grid in the layout while
								// the empty view is shown.
								mGridView.setVisibility(View.INVISIBLE);
								rl_no_data.setVisibility(View.VISIBLE);
								
								// 重置mGridView大小
								mGridView.postDelayed(new Runnable() {
									@Override
									public void run() {
										resiezeParentViewPageHeight();
										loadFinish();

									}
								}, 100);
								
							} else {
								loadFinish();
								// An empty later page only marks the end of the list; the rows
								// already shown stay.
								noMoreData = true;
								((FG_DiseaseBrief)mParentFragment).getScrollView().setNoMoreData(noMoreData);
							}
						}
					} else {
						loadFinish();
					}

				} else if (products.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {

					loadFinish();

				} else if (products.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
					loadFinish();

				} else if (products.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {

					loadFinish();

				} else {
					loadFinish();
				}
			}
		}
	}
	
	/**某种商品推荐类型**/
	public interface RecommProduct {
		/**
		 * Values match the parent's position plus one and are sent to the server as the product
		 * type.
		 */
		static final int TREAT_MEDICINE = 1;
		static final int HEALTHY_FOODS = 2;
		static final int MEDICAL_SUPPLIES = 3;
	}
	


}
