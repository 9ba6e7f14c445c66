/*
 * Shows the home-page banners as an auto-scrolling image pager with a dot indicator. getBanners
 * sends a request with the city saved under "s_store_city". The reply comes back as an ET_Banner
 * event on the main thread, and showBanners then fills mBannerList and builds the pager from it.
 * The fragment is on the event bus only between onViewCreated and onDestroyView, so a reply is
 * shown only if getBanners is called while the view exists. Tapping a page forwards to that
 * banner's target and records a statistics click.
 */
package com.android.medicine.activity.home.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.api.home.API_Promotion;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.banner.BN_Banner;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.ET_Banner;
import com.android.medicine.bean.banner.HM_QueryBanner;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.autoscrollview.AutoScrollViewPager;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.qzforsaler.R;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class FG_Banner extends Fragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
	}

	AutoScrollViewPager viewpager;
	CirclePageIndicator circleIndicator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fg_home_page_banner, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewpager = (AutoScrollViewPager) getView().findViewById(R.id.scroll_pager);
		circleIndicator = (CirclePageIndicator) getView().findViewById(R.id.indicator);
		// Paired with the unregister in onDestroyView; showBanners touches viewpager and
		// circleIndicator, which exist only inside this window.
		EventType.registerEventBus(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventType.unRegisterEventBus(this);
	}

	BannerAdapter mBannerAdapter;
	List<BN_Banner> mBannerList;
	/**
	 * Starts empty rather than null, then is resized to the list size in showBanners and filled
	 * one slot at a time by instantiateItem.
	 */
	View[] bannerViews = {};

	/** 获取门店所在城市 */
	private String getStoreCity() {
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(MApplication.getContext(),
				"qzspInfo");
		// Gives an empty string when no city has been stored, and that empty value is sent as the
		// query's city.
		return sharedPreferences.getString("s_store_city", "");
	}

	public void getBanners() {
		// Returns nothing; the reply arrives in onEventMainThread(ET_Banner) tagged
		// TASKID_GETBANNERS.
		API_Promotion.banner(getActivity(), new HM_QueryBanner(6, "", getStoreCity()), ET_Banner.TASKID_GETBANNERS);
	}

	/** 点击事件 */
	private void bannerClick(BN_Banner bn_Banner) {
		Utils_Constant.homePageBannerForward(getActivity(), bn_Banner);
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_banner, true);
	}

	public void onEventMainThread(ET_HttpError event) {
	}

	/**
	 * banner
	 * 
	 * @param event
	 */
	public void onEventMainThread(ET_Banner event) {
		// Other task ids on the same event type are ignored here, including the
		// TASKID_GETNOBANNERS event this method posts itself.
		if (event.taskId == ET_Banner.TASKID_GETBANNERS) {// http请求banner
			BN_BannerBody data = (BN_BannerBody) event.httpResponse;
			if (data.getList() == null || data.getList().size() == 0) { // 表示无banner
				// Tells other subscribers that there are no banners; showBanners still runs below
				// and hides the pager and indicator for the empty or null list.
				EventBus.getDefault().post(new ET_Banner(ET_Banner.TASKID_GETNOBANNERS));
			}
			showBanners((BN_BannerBody) event.httpResponse);
		}
	}

	protected void showBanners(BN_BannerBody data) {
		mBannerList = data.getList();
		if (mBannerList == null || mBannerList.size() == 0) {
			viewpager.setVisibility(View.GONE);
			circleIndicator.setVisibility(View.GONE);
		} else {
			// Holds one slot per banner, so instantiateItem can store each page view by position
			// and onPageSelected can look it up.
			bannerViews = new View[mBannerList.size()];
			mBannerAdapter = new BannerAdapter();
			viewpager.setAdapter(mBannerAdapter);

			circleIndicator.setPageColor(getResources().getColor(R.color.color_08));
			circleIndicator.setFillColor(getResources().getColor(R.color.color_04));
			circleIndicator.setStrokeColor(getResources().getColor(R.color.color_04));
			circleIndicator.setStrokeWidth(0);
			// Bound after the adapter is set, so the indicator draws one dot per banner in
			// mBannerList.
			circleIndicator.setViewPager(viewpager);
			circleIndicator.setSnap(true);

			circleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageSelected(int arg0) {
					// A slot stays null until its page has been instantiated; the height is only
					// logged.
					if (bannerViews[arg0] != null) {
						int height = bannerViews[arg0].getHeight();
						DebugLog.d("height = " + height);
					}
				}
			});

			// The cast needs the indicator's parent to be a RelativeLayout; the rules centre the
			// dots and line up their bottom edge with the pager's.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circleIndicator.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.scroll_pager);
			circleIndicator.setLayoutParams(params);
			viewpager.setScrollFactgor(5.0);
			viewpager.setOffscreenPageLimit(0);
			// Moves to the next page every 5000 ms.
			viewpager.startAutoScroll(5000);
			viewpager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {

				@Override
				public void onPageClick(AutoScrollViewPager mAutoScrollViewPager, int position) {
					// Position indexes mBannerList directly because the adapter builds one page
					// per list entry.
					bannerClick(mBannerList.get(position));
				}
			});
			viewpager.setCurrentItem(0);
		}
	}

	/**
	 * Pages are single images built on demand, and the page count always equals the size of
	 * mBannerList.
	 */
	class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mBannerList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			SketchImageView imageView = new SketchImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The image is scaled to FIT_XY and limited to the width from getViewMaxWidth;
			// img_banner_default is passed in the display options.
			ImageLoader.getInstance().displayImage(mBannerList.get(position).getImgUrl(), imageView,
					ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_banner_default),
					SketchImageView.ImageShape.RECT, Utils_Bitmap.getViewMaxWidth(getActivity()));
			container.addView(imageView);
			bannerViews[position] = imageView;
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// This only removes the view from the pager; its bannerViews slot still holds the
			// reference.
			container.removeView((View) object);
		}

	}

	public Utils_SharedPreferences sharedPreferences;
}
