/*
 * Shows one disease's name and description above a three-tab pager of FG_DiseaseBrief_Product
 * pages. After the views are injected, queryDiseaseDetail sets up the header, scroll view and
 * pager, then sends a disease-detail request tagged with an event type unique to this instance.
 * The reply comes back through onEventMainThread, which fills the title and text or shows an error
 * view, and lowers the progress-dialog count through countDown. Load-more from the scroll view
 * goes to the page named by mCurrentPos, while onScrollChanged keeps the tab strip pinned once its
 * placeholder scrolls past the top.
 */
package com.android.medicine.activity.home.searchNR;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Disease;
import com.android.medicine.bean.disease.httpParams.HM_DiseaseDetail;
import com.android.medicine.bean.disease.BN_DiseaseDetail;
import com.android.medicine.bean.disease.BN_DiseaseDetailBody;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * NewApi is suppressed because calls such as removeOnGlobalLayoutListener are guarded by a runtime
 * version check in onScrollChanged.
 */
@SuppressLint("NewApi")
@EFragment(R.layout.fg_disease_brief)
public class FG_DiseaseBrief extends FG_MedicineBase implements XScrollView.IXScrollViewListener, XScrollView.Callbacks {

	@ViewById(R.id.tab_vp)
	ViewPager mViewPager;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.imageView1)
	ImageView exceptionIsg;
	@ViewById(R.id.tv_abnormal_network1)
	TextView exceptionMsg;

	@ViewById(R.id.place_holder)
	View place_holder;
	/**
	 * Built once in initView; its cached pages are what onPageSelected and onLoadMore reach
	 * through getItem.
	 */
	AD_FG_RecommProduct fgAdapter;
	private NiftyDialogBuilder dialog;

	@ViewById(R.id.abnormal_network)
    View networkErrorView;
    @ViewById(R.id.xsv_disease)
    XScrollView mScrollView;
    @ViewById(R.id.ll_disease_title)
    LinearLayout ll_disease_title;
    @ViewById(R.id.disease_name_tv)
    TextView tvDiseaseName;
    @ViewById(R.id.desc_tv)
    TextView tvDiseaseDesc;
    @ViewById(R.id.fl_disease_content)
    FrameLayout fl_disease_content;
    @ViewById(R.id.tab_indicator)
    PagerSlidingTab tab_indicator;
    @ViewById(R.id.title_indicator)
    LinearLayout title_indicator;
    @ViewById(R.id.iv_detail_arrow)
    ImageView iv_detail_arrow;
    @ViewById(R.id.tv_ask_pharmacist)
    TextView tv_ask_pharmacist;
    @ViewById(R.id.iv_share)
    ImageView iv_share;
    /**
     * Starts with the disease id from the arguments; the reply handler overwrites id and name, and
     * the description click passes them to the H5 page.
     */
    private HM_DiseaseDetail hmDiseaseDetail;
    /**
     * Random per instance and set in onCreate, before the views exist, so getEventType is ready
     * when the first request goes out.
     */
    private String uuid;

    /**
     * The progress dialog is closed only after three calls to countDown, made by the disease's
     * reply and the product pages' replies; a retry, which asks for the disease alone, needs one.
     */
    private int mCountDown = 3;

    /**
     * Index of the selected tab, set in onPageSelected; onLoadMore sends load-more only to this
     * page.
     */
    private int mCurrentPos = 0;
    
    /**
     * Calls onScrollChanged after every layout pass, so the tab strip follows content that changes
     * height without any scroll; onScrollChanged removes and re-adds it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Needed for onEventMainThread to receive the BN_DiseaseDetail reply.
		setNeedEventBus(true);
        hideActionBar();
        uuid = UUID.randomUUID().toString();
	}

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Finishes the hosting activity, so back closes the whole screen rather than only this
        // fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    public int getCurrentPos() {
        return mCurrentPos;
    }

    public XScrollView getScrollView() {
        return mScrollView;
    }

	 /**
	  * Once the count reaches zero, further calls drive it negative and never close the dialog
	  * again, until a retry sets it anew.
	  */
	 public void countDown(){
        mCountDown--;
         if (mCountDown==0){
             Utils_Dialog.dismissProgressDialog();
         }
    }

	private void initView() {
		// The title falls back to a resource string when no disease name was passed.
		String diseaseName = getArguments().getString("diseaseName",getString(R.string.medical_info_disease));


		headViewRelativeLayout.setTitle(diseaseName);
		headViewRelativeLayout.setHeadViewEvent(this);
		// Pull-to-refresh is off; only load-more is on, fired automatically, and it reaches
		// onLoadMore.
		mScrollView.setPullRefreshEnable(false);
		mScrollView.setPullLoadEnable(true);
		mScrollView.setAutoLoadEnable(true);
		mScrollView.setIXScrollViewListener(this);
		mScrollView.setCallbacks(this);
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                onScrollChanged();
            }

        };

        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
		String diseaseId = getArguments().getString("diseaseId");

		// Three titles make getCount return 3, matching the three pages getItem creates.
		String [] titles = {getString(R.string.treat_medicine),getString(R.string.healthy_foods),getString(R.string.medical_supplies)};
		fgAdapter = new AD_FG_RecommProduct(getChildFragmentManager(),titles,diseaseId) ;
		mViewPager.setAdapter(fgAdapter);
		fgAdapter.notifyDataSetChanged();

		tab_indicator.setViewPager(mViewPager);

		tab_indicator.setTabSelectedTextColorResource(R.color.color_01);
		tab_indicator.setIndicatorColorResource(R.color.color_01);

		tab_indicator.setTypeface(null, Typeface.NORMAL);

		// Scales 14 by screen density, e.g. a density of 2.0 gives 28.
		tab_indicator.setTextSize((int) (14 * getResources().getDisplayMetrics().density));
		// A limit of 3 keeps all three pages alive, so the cached page fragments stay attached
		// while switching tabs.
		mViewPager.setOffscreenPageLimit(3);

		tab_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				DebugLog.w("position = " + position);
                // mCurrentPos must be set before the resize call, which reaches the page through
                // it, as does onLoadMore.
                mCurrentPos = position;
                ((FG_DiseaseBrief_Product)fgAdapter.getItem(mCurrentPos)).resiezeParentViewPageHeight();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});



	}

    private void resiezeViewPagerHeight(int position){
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        lp.height = ((FG_DiseaseBrief_Product)fgAdapter.getItem(position)).getFGHeight()  + mViewPager.getPaddingTop();
        mViewPager.setLayoutParams(lp);
    }

	@AfterViews
	public void queryDiseaseDetail(){
			// Without arguments no view is set up and no request is sent.
			Bundle b = getArguments();
			if (b != null) {

				initView();
				hmDiseaseDetail = new HM_DiseaseDetail(b.getString("diseaseId"));
				sengHttpTask();
				networkErrorView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mCountDown = 1;
						sengHttpTask();
					}
				});
			}

	}

	private void sengHttpTask(){
		// With no network only the error view is shown: no dialog opens and no reply will reach
		// countDown for this attempt.
		if (!Utils_Net.isNetWorkAvailable(getActivity())) {
			networkErrorView.setVisibility(View.VISIBLE);
		} else {
			Utils_Dialog.showProgressDialog(getActivity());
			API_Disease.queryDiseaseDetail(null, hmDiseaseDetail,false,getEventType());
		}
	}

    private String getEventType(){
        // Replies carry this string back; the success branch of onEventMainThread ignores any
        // reply whose event type differs, such as one meant for another open copy of this screen.
        return FG_DiseaseBrief.class.getName()+uuid;
    }

	@Click({R.id.rl_desc, R.id.tv_ask_pharmacist})
	void diseaseClick(View v) {
		switch (v.getId()) {
		//内容详情
		case R.id.rl_desc:
			// Uses the id and name the reply handler stored, so before a reply arrives the name is
			// whatever hmDiseaseDetail already holds.
			H5_PageForward.h5ForwardToDiseaseDetailPage(getActivity(), hmDiseaseDetail.diseaseId, hmDiseaseDetail.diseaseName, getTOKEN(), false);
			break;

		default:
			break;
		}
	}

	public void onEventMainThread(BN_DiseaseDetail response) {
		// countDown runs before the result and event-type checks, so every BN_DiseaseDetail event
		// delivered here counts.
		countDown();
		if (response.getResultCode() == MedicineBaseModel.RESULT_OK&&response.getEventType().equals(getEventType())) {
			networkErrorView.setVisibility(View.GONE);
			BN_DiseaseDetailBody diseaseBody = response.getBody();
			// A body lacking either name or id is treated as no such disease, and only the prompt
			// dialog is shown.
			if (TextUtils.isEmpty(diseaseBody.getName()) || TextUtils.isEmpty(diseaseBody.getDiseaseId())) {
				if (!Utils_Dialog.isShowing) {
					dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(
							getString(R.string.prompt), null,
                            getString(R.string.no_disease_now), null, null, null, null, null);
				}
				dialog.show();
			} else {
                // Scrolls back to the top and stores id and name for the description click.
                getScrollView().scrollTo(0,0);
                hmDiseaseDetail.diseaseId = diseaseBody.getDiseaseId();
                hmDiseaseDetail.diseaseName = diseaseBody.getName();

				if (!TextUtils.isEmpty(diseaseBody.getName())) {
					ll_disease_title.setVisibility(View.VISIBLE);
					tvDiseaseName.setText(diseaseBody.getName());
				}

                    // Type C diseases show diseaseSummarize and all others desc; both are rendered
                    // as HTML and fall back to a no-data string when empty.
                    if(diseaseBody.getType()==BN_DiseaseDetailBody.DiseaseType.C){
                        if (TextUtils.isEmpty(diseaseBody.getDiseaseSummarize())) {
                            tvDiseaseDesc.setText(getString(R.string.fg_disease_nodata));
                        } else {
                            tvDiseaseDesc.setText(Html.fromHtml(diseaseBody.getDiseaseSummarize()));
                        }
                    }else{
                        if (TextUtils.isEmpty(diseaseBody.getDesc())) {
                            tvDiseaseDesc.setText(getString(R.string.fg_disease_nodata));
                        } else {
                            tvDiseaseDesc.setText(Html.fromHtml(diseaseBody.getDesc()));
                        }
                    }

			}
		} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			networkErrorView.setVisibility(View.VISIBLE);
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if(response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || response.getResultCode()==MedicineBaseModel.RESULT_SERVER_ERROR){
			// Swaps the error view's image and text to the server-error variant; the network-error
			// branch leaves them as they were last set.
			networkErrorView.setVisibility(View.VISIBLE);
			exceptionIsg.setImageResource(R.drawable.image_no_content);
			exceptionMsg.setText(getResources().getString(R.string.server_error));
			ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
		}
	}

    /**
     * Last offset seen; starting at -1 means a first negative offset does not move the strip.
     */
    int preOffset = -1;
    /**
     * Counts calls with an unchanged offset since the listener was last re-added, not only a
     * consecutive run; at 100 the layout listener is removed.
     */
    int maxRepeatTimes = 0;
    boolean ViewTreeObserverSeted = false;
	// Keeps the tab indicator pinned to the placeholder while scrolling; the layout
	// listener is dropped once the offset has stayed unchanged for a while.
	@Override
	public void onScrollChanged() {
		int holder_top = place_holder.getTop();
		int scroll_y = mScrollView.getScrollY();
		
        // Distance from the visible top to the placeholder: a placeholder top of 600 with scroll
        // 250 gives 350, so the strip sits 350 px down; scroll 700 gives -100, clamped to 0, so
        // the strip stays pinned at the top.
        int offset = holder_top - scroll_y;
        // Translation is skipped only when both this and the previous offset are negative, since
        // the strip is then already at 0.
        if(preOffset>=0 || offset >=0){
            title_indicator.setTranslationY(Math.max(0,offset));
        }
        if (offset==preOffset){
            maxRepeatTimes++;
        }
        // Any change of offset while the listener is off re-adds it and restarts the count at -1.
        if (offset!=preOffset && !ViewTreeObserverSeted){
            mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            ViewTreeObserverSeted = true;
            maxRepeatTimes = -1;
        }
        if (maxRepeatTimes>=100){
            // removeOnGlobalLayoutListener exists from API 16; older versions need the deprecated
            // removeGlobalOnLayoutListener.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else{
                mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
            ViewTreeObserverSeted = false;
        }
        preOffset = offset;
	}

	@Override
	public void onRefresh() {
    }

	/**
	 * Forwards to the selected page; the cast relies on every page being a
	 * FG_DiseaseBrief_Product.
	 */
	@Override
	public void onLoadMore() {
        ((FG_DiseaseBrief_Product)fgAdapter.getItem(mCurrentPos)).LoadMore();
	}

	/**
	 * Inner class so it can reach mViewPager and the child fragment manager; each page gets the
	 * pager, this fragment, its product kind and the disease id.
	 */
	public class AD_FG_RecommProduct extends FragmentPagerAdapter {
		protected String[] titles;

		private FG_DiseaseBrief_Product fragment1;

		private FG_DiseaseBrief_Product fragment2;

		private FG_DiseaseBrief_Product fragment3;


        private String diseaseId;


        public AD_FG_RecommProduct(FragmentManager fm,String titles[],String diseaseId){
			super(fm);
			this.titles = titles;


            this.diseaseId= diseaseId;
		}

        /**
         * A null array is ignored; otherwise the pager is told to re-read the count and titles.
         */
        public void setTitles(String[] newtitles){
            if (newtitles != null){
                titles = newtitles;
                notifyDataSetChanged();
            }
        }

		/**
		 * Each page is created once and cached, so getItem returns the same instance that
		 * onPageSelected and onLoadMore cast and call; a page that the system recreated (after a
		 * rotation or a restart) and the pager shows is returned instead. Any position beyond 2
		 * falls back to the first page.
		 */
		public Fragment getItem(int position){
			// Rebuilds the tag FragmentPagerAdapter gives its pages, e.g. pager id 42 and position
			// 1 give android:switcher:42:1.
			Fragment shown = getChildFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
			if (shown != null) {
				return shown;
			}
			switch (position) {
				case 0:
					if (fragment1 == null) {
						fragment1 = new FG_DiseaseBrief_Product(mViewPager,FG_DiseaseBrief_Product.RecommProduct.TREAT_MEDICINE,FG_DiseaseBrief.this,diseaseId);
					}
					return fragment1;
				case 1:{
					if (fragment2 == null){
						fragment2 = new FG_DiseaseBrief_Product(mViewPager,FG_DiseaseBrief_Product.RecommProduct.HEALTHY_FOODS,FG_DiseaseBrief.this,diseaseId);
					}
					return fragment2;
				}
				case 2:{
					if (fragment3 == null){
						fragment3 = new FG_DiseaseBrief_Product(mViewPager,FG_DiseaseBrief_Product.RecommProduct.MEDICAL_SUPPLIES,FG_DiseaseBrief.this,diseaseId);
					}
					return fragment3;
				}
				default:
					if (fragment1 == null) {
						fragment1 = new FG_DiseaseBrief_Product(mViewPager,FG_DiseaseBrief_Product.RecommProduct.TREAT_MEDICINE,FG_DiseaseBrief.this,diseaseId);
					}
					return fragment1;
			}
		}

		@Override
		public int getCount() {
			// The count follows titles, so an array longer than three would show the first page
			// again through the default case.
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range, e.g. with three titles position 4 gives
			// titles[1].
			return titles[position % titles.length];
		}
	}
}
