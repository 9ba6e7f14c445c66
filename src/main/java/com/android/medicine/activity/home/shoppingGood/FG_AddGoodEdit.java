/*
 * Runs the screen for releasing a goods item that has no existing match. The user types name,
 * spec, group product code, brand, maker and barcode, and picks a category and a management class
 * from lists loaded from the server. Price and stock are set through small input dialogs, and one
 * to five uploaded photos are shown in an auto-scrolling banner. Server calls go through
 * API_ShoppingGood, and their replies arrive on the event bus, where each reply is routed by the
 * random task id it was sent with. Photo uploads report back through a Handler. Release happens in
 * order: local checks, then a server check of the group product code, and only when that check
 * succeeds is the release request sent.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devModel.HttpParamsModel;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_PicUploadBody;
import com.android.medicine.bean.shoppingGoods.BN_QueryClassify;
import com.android.medicine.bean.shoppingGoods.BN_QueryClassifyBody;
import com.android.medicine.bean.shoppingGoods.BN_QuerySignCode;
import com.android.medicine.bean.shoppingGoods.BN_QuerySignCodeBody;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_QueryClassify;
import com.android.medicine.bean.shoppingGoods.HM_ReleaseNoMatchGood;
import com.android.medicine.bean.shoppingGoods.HM_UniqueGroupProCode;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Bitmap;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicine.widget.myorder.RefuseOrderView;
import com.android.medicineCommon.autoscrollview.AutoScrollViewPager;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The key-down listener interface lets the hosting activity pass key presses here, so leaving the
 * screen with the back key asks for confirmation first.
 */
@EFragment(R.layout.fg_add_goods_edit)
public class FG_AddGoodEdit extends FG_MedicineBase implements
		OnKeyDownListenerForWebView {
	/**
	 * The barcode is stored under the key "barCode", which onCreate reads back, defaulting to an
	 * empty string when the key is missing.
	 */
	public static Bundle createBundle(String barCode) {
		Bundle bundle = new Bundle();
		bundle.putString("barCode", barCode);
		return bundle;
	}

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	@ViewById
	EditText et_pro_name, et_spec, et_pro_code,et_brand_name,et_factory;
	@ViewById
	TextView tv_category_name, tv_manage_name, tv_price, tv_stock;
	@ViewById
	ImageView iv_class_arrow, iv_manage_arrow, iv_upload_pic;
	@ViewById
	LinearLayout ll_class, ll_manage_class, ll_price, ll_stock,ll_brand_name,ll_factory,ll_international_code;
	@ViewById
    CirclePageIndicator indicator;
	@ViewById
    AutoScrollViewPager scroll_pager;
	@ViewById
	EditText et_international_code;
	
	/**
	 * Comma-joined form of imgUrlsServer, rebuilt on each release attempt; for the list ["a","b"]
	 * it becomes "a,b".
	 */
	private String imgUrl = "";// 提交到服务器的图片地址
	/**
	 * Starts as the argument barcode and is replaced by the contents of et_international_code when
	 * releasing, so the edited field wins.
	 */
	private String barCode = "";// 商品唯一编码（条形码）
	/**
	 * Server URLs of uploaded pictures, in banner order; a successful upload appends one, and an
	 * ET_RefreshImg event replaces the whole list.
	 */
	private ArrayList<String> imgUrlsServer = new ArrayList<String>();// 服务器用的图片地址
	/**
	 * Page views indexed by banner position; showBanners reallocates the array to the list size,
	 * and the adapter fills each slot as it creates that page.
	 */
	View[] bannerViews=new View[]{};
	private NiftyDialogBuilder picCreateDialog;
	/**
	 * Records which photo source was opened, though both branches of onActivityResult read the
	 * same "cropperPath" extra.
	 */
	private boolean isCameraPic = false;
	BannerAdapter mBannerAdapter;
	private int updatePicType = 4;

	private String photoLocalHeadUrl = "";
	private static final int MSG_UPLOAD_SUCCESS = 16, MSG_UPLOAD_FAIL = 17,
			MSG_UPLOAD_PROGRESS = 18;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, so
	 * upload callbacks are replayed there before they touch dialogs, toasts and the banner.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_UPLOAD_SUCCESS:
				Utils_Dialog.dismissProgressDialog();
				// A response that does not parse into BN_PicUploadBody, or has no body, throws
				// inside the try and is shown raw as a toast; no picture is added.
				String strResponse = (String) msg.obj;
				try {
					BN_PicUploadBody body = new Gson().fromJson(strResponse,
							BN_PicUploadBody.class);
					imgUrlsServer.add(body.getBody().getUrl());
					showBanners();
				} catch (Exception e) {
					ToastUtil.toast(getContext(), strResponse);
				}
				break;
			case MSG_UPLOAD_FAIL:
				DebugLog.v("UPLOAD FAIL");
				Utils_Dialog.dismissProgressDialog();
				ToastUtil.toast(getActivity(), R.string.img_upload_error);
				break;
			case MSG_UPLOAD_PROGRESS:
				// Progress is only logged; the progress dialog stays until success or failure
				// arrives.
				int progress = ((Integer) msg.obj).intValue();
				DebugLog.v("UPLOAD_PROGRESS --> " + progress);
				break;
			}
		}
	};
	private String proName;
	private String proSpec;
	private String groupProCode;
	/**
	 * classId is what the local check in releaseNoMatchGoods tests, while proClassId holds the
	 * same value and is what gets sent in the release request.
	 */
	private String classId;
	private String proClassId;
	private String signCode;
	/**
	 * Price as formatted by the price dialog, for example "12.50"; it stays null until a price is
	 * confirmed, which TextUtils.isEmpty treats as empty.
	 */
	private String price;
	/**
	 * Set by the stock dialog, but releaseNoMatchGoods overwrites it from the tv_stock label text.
	 */
	private String store;
	private String brandName;
	private String factory;
	private String className;
	private String signName;
	NiftyDialogBuilder storkDialog;
	DialogWidget signCodeDialog;
	private BN_QuerySignCodeBody signCodeBody;
	DialogWidget classfiyDialog;
	private BN_QueryClassifyBody classifyBody;
	/**
	 * Display strings for the two pickers, in the same order as the lists in the matching response
	 * bodies, so the index a picker returns maps straight back to a body item.
	 */
	ArrayList<String> signCodeList=new ArrayList<String>();
	ArrayList<String> classList=new ArrayList<String>();

	/**
	 * Each id is the hash of a random UUID made per instance, so the event handlers can ignore
	 * replies to requests made by other screens.
	 */
	public int queryClassfiyTask = UUID.randomUUID().hashCode();
	public int querySignCodesTask = UUID.randomUUID().hashCode();
	public int releaseGoodTask = UUID.randomUUID().hashCode();
	public int uniqueGroupProCodeTask = UUID.randomUUID().hashCode();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Event bus use is switched on here; the onEventMainThread methods below are the handlers
		// for this screen's replies.
		setNeedEventBus(true);

		Bundle bundle = getArguments();
		if (bundle != null) {
			barCode = bundle.getString("barCode", "");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
		// The activity's key events are routed to this fragment before the layout is inflated.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@AfterViews
	public void afterViews() {
		headViewLayout.setTitle(getString(R.string.fg_add_goods_edit));
		headViewLayout.showCustomTextView(getString(R.string.release));
		headViewLayout.setHeadViewEvent(this);
		// Prefills the international code field with the barcode passed in the arguments.
		et_international_code.setText(barCode);
		// Both picker lists are requested at start, and each request shows the progress dialog
		// that its reply or error dismisses.
		queryClassify();
		querySignCodes();
		// Draws the banner even before any upload, giving an adapter with zero pages.
		showBanners();
	}

	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		releaseNoMatchGoods();
	}

	// 添加非编辑药
	private void releaseNoMatchGoods() {
		// Reset first so that repeated release attempts do not keep appending to the previous
		// join.
		imgUrl = "";
		for (String img : imgUrlsServer) {
			// "".endsWith(imgUrl) is true only while imgUrl is still empty, so the first URL is
			// taken alone and each later one is added after a comma.
			if ("".endsWith(imgUrl)) {
				imgUrl = img;
			} else {
				imgUrl = imgUrl + "," + img;
			}
		}
		// These fields are captured now and read again in onEventMainThread when the code check
		// returns, so edits made while the check runs are not sent.
		proName = et_pro_name.getText() + "";
		proSpec = et_spec.getText() + "";
		groupProCode = et_pro_code.getText() + "";
		// Stock is read from the label the stock dialog writes, not from the store field it set.
		store = tv_stock.getText().toString() + "";
		barCode = et_international_code.getText().toString() + "";
		brandName = et_brand_name.getText()+"";
		factory = et_factory.getText()+"";
		// At least one picture is required. After that, the checks run in a fixed order, and the
		// first one that fails shows its toast and stops the release.
		if (imgUrlsServer != null && imgUrlsServer.size() > 0) {
			if (TextUtils.isEmpty(proName)) {
				ToastUtil.toast(getActivity(), getString(R.string.fill_name));
				return;
			}
			if (TextUtils.isEmpty(proSpec)) {
				ToastUtil.toast(getActivity(), getString(R.string.fill_spec));
				return;
			}
			if (TextUtils.isEmpty(groupProCode)) {
				ToastUtil.toast(getActivity(), getString(R.string.fill_group_code));
				return;
			}
			if (TextUtils.isEmpty(classId)) {
				ToastUtil.toast(getActivity(), getString(R.string.fill_class));
				return;
			}
			if (TextUtils.isEmpty(signCode)) {
				ToastUtil.toast(getActivity(), getString(R.string.fill_sign));
				return;
			}
			if (TextUtils.isEmpty(price)) {
				ToastUtil.toast(getActivity(), getString(R.string.fill_price));
				return;
			}
			if (TextUtils.isEmpty(store)) {
				ToastUtil.toast(getActivity(), getString(R.string.fill_stock));
				return;
			}
			// Both zero checks compare the exact strings the dialogs produce: the price dialog
			// formats zero as "0.00", and the stock dialog stores a lone zero as "0".
			if (price.equals("0.00")) {
				ToastUtil.toast(getActivity(), getString(R.string.wrong_price));
				return;
			}
			if (store.equals("0")) {
				ToastUtil.toast(getActivity(), getString(R.string.wrong_stock));
				return;
			}
			// First server step: the group product code is checked on the server, and the release
			// itself is sent only from the success branch for uniqueGroupProCodeTask.
			Utils_Dialog.showProgressDialog(getContext());
			HM_UniqueGroupProCode param = new HM_UniqueGroupProCode(et_pro_code.getText()+"");
			ET_ShoppingGood et = new ET_ShoppingGood(uniqueGroupProCodeTask,new MedicineBaseModelBody());
			API_ShoppingGood.uniqueGroupProCode(getActivity(), param, et);
		} else {
			ToastUtil.toast(getActivity(), getString(R.string.upload_pic_at_least_one));
		}
	}

	// 批量商品分类查询
	private void queryClassify() {
		Utils_Dialog.showProgressDialog(getContext());
		// The category list is requested for the current group id and answered under
		// queryClassfiyTask.
		HM_QueryClassify param = new HM_QueryClassify(getGroupId());
		ET_ShoppingGood et = new ET_ShoppingGood(queryClassfiyTask,new BN_QueryClassifyBody());
		API_ShoppingGood.getClasses(getActivity(), param, et);
	}
	
	// 管理分类查询
		private void querySignCodes() {
			Utils_Dialog.showProgressDialog(getContext());
			ET_ShoppingGood et = new ET_ShoppingGood(querySignCodesTask,new BN_QuerySignCodeBody());
			// The management-class list takes no parameters and is answered under
			// querySignCodesTask.
			API_ShoppingGood.querySignCodes(getActivity(), new HttpParamsModel(), et);
		}

	// 接受eventbus消息
	public void onEventMainThread(ET_ShoppingGood et) {
		// Second step of release: the check passed, so the release request is built from the
		// values captured in releaseNoMatchGoods.
		if (et.taskId == uniqueGroupProCodeTask) {
			Utils_Dialog.showProgressDialog(getContext());
			HM_ReleaseNoMatchGood param = new HM_ReleaseNoMatchGood(getTOKEN(), imgUrl, proName, proSpec, 
					groupProCode, proClassId, signCode, price, store, barCode,brandName,factory);
			ET_ShoppingGood et2 = new ET_ShoppingGood(releaseGoodTask,
					new BN_QueryClassifyBody());
			API_ShoppingGood
					.releaseNoMatchGoods(getActivity(), param, et2);
		} else if (et.taskId==queryClassfiyTask) {
			Utils_Dialog.dismissProgressDialog();
			// Names are appended rather than replacing the list. The query runs once from
			// afterViews, so classList follows classifyBody's order.
			classifyBody = (BN_QueryClassifyBody) et.httpResponse;
			for (BN_QueryClassify item : classifyBody.getList()) {
				classList.add(item.getName());
			}
		} else if (et.taskId==querySignCodesTask) {
			Utils_Dialog.dismissProgressDialog();
			signCodeBody = (BN_QuerySignCodeBody) et.httpResponse;
			// Descriptions are shown in the picker, while the matching codes stay in signCodeBody
			// for lookup by index.
			for (BN_QuerySignCode item : signCodeBody.getList()) {
				signCodeList.add(item.getDesc());
			}
		} else if (et.taskId == releaseGoodTask) {
			// 通知商品列表刷新
			EventBus.getDefault().post(
					new FG_ShoppingGood.ET_Refresh(
							FG_ShoppingGood.ET_Refresh.refreshTask));
			Utils_Dialog.dismissProgressDialog();
			ToastUtil
					.toast(getActivity(), getString(R.string.releaseSuccess));
			// After the goods list is told to refresh and a success toast is shown, the hosting
			// activity is closed.
			finishActivity();
		}
	};

	/**
	 * For each of the four tasks this screen sends, an error dismisses the progress dialog and
	 * shows the server's error text; errors for other task ids are ignored.
	 */
	public void onEventMainThread(ET_HttpError etHttpError) {
		if (etHttpError.taskId == uniqueGroupProCodeTask) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		} else if (etHttpError.taskId == queryClassfiyTask) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		} else if (etHttpError.taskId == querySignCodesTask) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		} else if (etHttpError.taskId == releaseGoodTask) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		}
	};
	
	/**
	 * Handles a picture list posted with refreshImgTask: the banner is rebuilt from it, and the
	 * indicator moves to the page given as newFocusPos.
	 */
	public void onEventMainThread(ET_RefreshImg et) {
		if (et.taskId == ET_RefreshImg.refreshImgTask) {
			// The list object from the event becomes this screen's own list, so later uploads
			// append to it.
			imgUrlsServer=et.newImgUrls;
			showBanners();
			indicator.onPageSelected(et.newFocusPos);
			indicator.notifyDataSetChanged();
		}
	};

	/**
	 * One handler serves the five tappable rows and routes each to the dialog that fills its
	 * value.
	 */
	@Click({ R.id.ll_class, R.id.ll_price, R.id.ll_stock, R.id.iv_upload_pic,
			R.id.ll_manage_class })
	public void click(View v) {
		switch (v.getId()) {
		case R.id.ll_class:// 选择分类按钮
			showClassfiyDialog();
			break;
		case R.id.ll_price:// 选择价格按钮
			showPriceDialog();
			break;
		case R.id.ll_stock:// 设置库存按钮
			showStockDialog();
			break;
		case R.id.iv_upload_pic:// 上传药品图片按钮
			showUploadPicDialog();
			break;
		case R.id.ll_manage_class:// 管理分类按钮
			showSignCodeDialog();
			break;
		}
	}

	@Override
	public void onBackEvent() {
		showGiveupWarning();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down action of the back key is consumed, returning true so the activity does
		// nothing else with it; every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			showGiveupWarning();
			return true;
		}
		return false;
	}
	
	/**
	 * Rebuilt from scratch whenever the picture list changes: a fresh view array and a fresh
	 * adapter make the page count follow imgUrlsServer.size().
	 */
	protected void showBanners() {
        bannerViews = new View[imgUrlsServer.size()];
        mBannerAdapter = new BannerAdapter();
        scroll_pager.setAdapter(mBannerAdapter);
        scroll_pager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {
			@Override
			public void onPageClick(
					AutoScrollViewPager autoScrollViewPager,
					int position) {
				// With no pictures, a tap opens nothing.
				if (imgUrlsServer == null || imgUrlsServer.size() == 0) {
					return;
				}
				// Opens FG_PictureSort with the current list and the tapped position.
				Intent it = AC_NoActionBar.createAnotationIntent(
						getActivity(),
						FG_PictureSort.class.getName(),
						FG_PictureSort.createBundle(
								imgUrlsServer,
								position));
				startActivity(it);
			}
		});
        indicator.setPageColor(getResources().getColor(R.color.color_08));
        indicator.setFillColor(getResources().getColor(R.color.color_01));
        indicator.setStrokeColor(getResources().getColor(R.color.color_01));
        indicator.setStrokeWidth(0);
        indicator.setViewPager(scroll_pager);
        indicator.setSnap(true);
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The slot is null until the adapter has created that page.
                if (bannerViews[position] != null) {
                    int height = bannerViews[position].getHeight();
                    DebugLog.d("height = " + height);
                }
            }
        });
        
        //小圆点
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        // Pins the dots to the right edge and to the bottom of the pager.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.scroll_pager);
        indicator.setLayoutParams(params);
        scroll_pager.setScrollFactgor(5);
        scroll_pager.setOffscreenPageLimit(0);
        // Each rebuild returns the banner to the first picture.
        scroll_pager.setCurrentItem(0);
    }

    /**
     * Reads imgUrlsServer on every call and writes into bannerViews, which showBanners sizes to
     * the list before it sets this adapter.
     */
    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrlsServer.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so a page and its key object are the
            // same instance.
            return (view == o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
        	 // Each page is an image view loaded from the server URL at that position, showing the
        	 // default banner drawable until the image is ready, with a width limit taken from the
        	 // screen.
        	 SketchImageView view = new SketchImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
              ImageLoader.getInstance().displayImage(
            		  imgUrlsServer.get(position), view,
		  						  	ImageLoaderUtil.getInstance(
	  										getActivity()).
	  										createNoRoundedOptions(R.drawable.img_banner_default), 
              			SketchImageView.ImageShape.RECT, 
		  					com.android.medicineCommon.utils.Utils_Bitmap.getViewMaxWidth(getActivity()));

            container.addView(view);
            // Saves the page view so the page-change listener can read its height.
            bannerViews[position] = view;
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is detached when the pager drops it, matching the addView in
            // instantiateItem.
            container.removeView((View) object);
        }
    }
	
	/**
	 * Offers camera or gallery in a dialog without buttons; each choice dismisses the dialog
	 * before doing anything else.
	 */
	private void showUploadPicDialog() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fg_myagent_picchoose, null);
		picCreateDialog = Utils_CustomDialog.getInstance(getActivity())
				.createDialogNoButton(null, null, view);
		picCreateDialog.show();

		TextView tv_takephoto = (TextView) view
				.findViewById(R.id.tv_takephoto);
		tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
		TextView tv_pickPhoto = (TextView) view
				.findViewById(R.id.tv_pickphoto);
		tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));
		View cameraLl = view.findViewById(R.id.cameraLl);
		View photosLl = view.findViewById(R.id.photosLl);

		cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
		photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);

		cameraLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Five pictures is the limit: with five already uploaded, either choice only shows
				// the limit toast.
				if (imgUrlsServer.size() >= 5) {
					ToastUtil.toast(getContext(),
							getString(R.string.pic_limited));
					picCreateDialog.dismiss();
				} else {
					picCreateDialog.dismiss();
					isCameraPic = true;
					Bundle bundle = new Bundle();
					// Both photo screens get the same "cropper" and "isXEQY" flags, and their
					// result comes back through onActivityResult under updatePicType.
					bundle.putBoolean("cropper", true);
					bundle.putBoolean("isXEQY", true);
					Intent it = AC_ContainFGBase.createIntent(
							getActivity(),
							FG_TakePhoto.class.getName(),
							getString(R.string.take_photo),
							bundle);
					startActivityForResult(it, updatePicType);
				}
			}
		});

		photosLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (imgUrlsServer.size() >= 5) {
					ToastUtil.toast(getContext(),
							getString(R.string.pic_limited));
					picCreateDialog.dismiss();
				} else {
					picCreateDialog.dismiss();
					isCameraPic = false;
					Bundle bundle = new Bundle();
					bundle.putBoolean("cropper", true);
					bundle.putBoolean("isXEQY", true);
					Intent it = AC_ContainFGBase.createIntent(
							getActivity(),
							FG_PickPhoto.class.getName(),
							getString(R.string.pick_photo),
							bundle);
					startActivityForResult(it, updatePicType);
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 4 is the value updatePicType holds when the photo screens are started.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 4:
				if (isCameraPic) {// 拍照
					photoLocalHeadUrl = data.getStringExtra("cropperPath");
				} else {// 从相册获取
					photoLocalHeadUrl = data.getStringExtra("cropperPath");
				}
				// A missing crop path shows the upload error and starts no upload.
				if (TextUtils.isEmpty(photoLocalHeadUrl)) {
					ToastUtil.toast(getActivity(), R.string.img_upload_error);
				} else {
					picUpLoad(photoLocalHeadUrl);
				}
				break;
			}
		}
	}

	/**
	 * 图片上传
	 */
	private void picUpLoad(String path) {
		// Without a network connection the method returns silently, with no dialog and no toast.
		if (!Utils_Net.isNetWorkAvailable(getActivity())) {// 判断网络是否连接
			return;
		} else {
			DebugLog.i("-->path =：" + path);
			Utils_Dialog.showProgressDialog(getActivity());
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("token", getTOKEN());
			params.put("type", "6");
			params.put("version", Utils_App.getVersionName(getActivity()));
			// The file name after the last slash, so "/sdcard/x/a.jpg" gives "a.jpg". getPathCut
			// maps this name to the path of the file that is uploaded, and compressImage is called
			// on the original path before that file is opened.
			String imgName = path.substring(path.lastIndexOf("/") + 1);
			Utils_Bitmap.compressImage(getActivity(), path, Utils_Bitmap.getViewMaxWidth(getActivity()));
			String pathCut = Utils_Bitmap.getPathCut(imgName);

			File file = new File(pathCut);
			params.put("file", file);
			new MedicineFileUpLoadImpl().uploadFile(
					FinalData.baseUrl_new_upload_file, params,
					new HttpProgressCallBack() {
						@Override
						public void onComplete(Exception e, String strResponse) {
							// Success needs both no exception and a non-empty response; the
							// message carries the raw response for the handler to parse.
							if (e == null && !TextUtils.isEmpty(strResponse)) {
								DebugLog.i("-->strResponse =：" + strResponse);
								handler.sendMessage(Message.obtain(handler,
										MSG_UPLOAD_SUCCESS, strResponse));
							} else if (e != null) {
								e.printStackTrace();
								handler.sendEmptyMessage(MSG_UPLOAD_FAIL);
							}
						}

						@Override
						public void onLoading(int progress) {
							// The progress value is boxed into an Integer, which the handler
							// unboxes.
							handler.sendMessage(Message.obtain(handler,
									MSG_UPLOAD_PROGRESS, progress));
						}
					});
		}
	}

	/**
	 * 设置库存
	 */
	private void showStockDialog() {
		// Reuses the price layout; et_input is a shared field that points at whichever input
		// dialog was built last.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fill_price, null);
		et_input = (EditText) view.findViewById(R.id.et_input);
		InputFilter[] filters = { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// An empty source is a deletion and is accepted unchanged.
				if ("".equals(source.toString())) {
					return null;
				}
				// A typed dot is turned into empty text, so the stock stays a whole number.
				if (".".equals(source.toString())) {
					source = "";
				}
				String oldText = dest.toString();
				// When the field holds only "0", the typed text replaces it, so "0" followed by
				// "7" gives "7", and the cursor moves to the end.
				if ("0".equals(oldText)
						&& !source.toString().equals("0")) {
					et_input.setText(source);
					Editable etext = et_input.getText();
					Selection.setSelection(etext, etext.length());
					return null;
				}
				if (oldText.equals("0") && !source.toString().equals("0")) {
					oldText = "";
				}
				// Once the field has five characters, further input is dropped, so "12345" plus
				// "6" stays "12345".
				if (oldText.length()>=5) {
					source="";
					return source;
				}
				return source.toString();
			}
		} };
		et_input.setFilters(filters);
		et_input.setMaxEms(5);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.set_stock_title));
		Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				keyboardHide(et_input);
				storkDialog.dismiss();
			}
		});
		Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
		bt_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Takes the first match of a whole number without a leading zero, or a lone zero;
				// for example "120" gives "120". If nothing matches, store keeps its earlier
				// value, and the label shows that value.
				String patternInteger = "[1-9][0-9]*|0";
				Pattern pattern = Pattern.compile(patternInteger);
				Matcher matcher = pattern.matcher(et_input.getText()
						+ "");
				if (matcher.find()) {
					store = matcher.group();
				}
				tv_stock.setText(store == null ? "" : store);
				keyboardHide(et_input);
				storkDialog.dismiss();
			}
		});
		storkDialog = Utils_CustomDialog.getInstance(getActivity())
				.createDialogNoTitle(null, null, null, view, null, null,
						false);
		// The soft keyboard is requested once the dialog is on screen, so the input can be typed
		// into at once.
		storkDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(getActivity().INPUT_METHOD_SERVICE);
				imm.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
			}
		});
		storkDialog.show();
	}
	
	EditText et_input;
	NiftyDialogBuilder priceDialog;
	/**
	 * 设置价格
	 */
	private void showPriceDialog() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fill_price, null);
		et_input = (EditText) view.findViewById(R.id.et_input);
		// The price input is limited by EditInputFliter instead of the inline stock filter.
		InputFilter[] filters = { new EditInputFliter() };
		et_input.setFilters(filters);
		Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				keyboardHide(et_input);
				priceDialog.dismiss();
			}
		});
		Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
		bt_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 未输入价格时直接关闭
				if (TextUtils.isEmpty(et_input.getText()) || ".".equals(et_input.getText().toString())) {
					// A lone "." is also treated as no input, because Double.parseDouble below
					// would reject it.
					keyboardHide(et_input);
					priceDialog.dismiss();
					return;
				}
				// Forces two decimals and at least one integer digit: "12.5" becomes "12.50", ".5"
				// becomes "0.50", and "0" becomes "0.00", which releaseNoMatchGoods rejects.
				DecimalFormat format = new DecimalFormat(
						"################0.00");
				String formattedPrice = format.format(Double
						.parseDouble(et_input.getText() + ""));
				price = formattedPrice;
				// The char and string concatenate into a label like "￥12.50", while price keeps
				// only the digits.
				tv_price.setText('￥' + formattedPrice);
				keyboardHide(et_input);
				priceDialog.dismiss();
			}
		});
		priceDialog = Utils_CustomDialog.getInstance(getActivity())
				.createDialogNoTitle(null, null, null, view, null, null,
						false);
		priceDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(getActivity().INPUT_METHOD_SERVICE);
				imm.showSoftInput(et_input,
						InputMethodManager.SHOW_IMPLICIT);
			}
		});
		priceDialog.show();
	}


	/**
	 * 选择管理分类
	 */
	private void showSignCodeDialog() {
		// Does nothing until the management-class reply has arrived with at least one entry.
		if (signCodeBody == null) {
			return;
		} else if (signCodeList.size() == 0) {
			return;
		}
		RefuseOrderView view = RefuseOrderView.getInstance(
				getContext(),
				new RefuseOrderView.OnChooseListener2() {
					@Override
					public void clickSure(String s, int index) {
						tv_manage_name.setText(s);
						// The chosen index looks up the code in signCodeBody, which lines up with
						// signCodeList because that list was built from the same body in order.
						signCode = signCodeBody.getList().get(index).getCode();
						signCodeDialog.dismiss();
					}
					@Override
					public void clickCancel() {
						signCodeDialog.dismiss();
					}
				}, signCodeList, false);
		view.setTitleBackground(R.color.color_11);
		view.setButtonColor(R.color.color_06);
		view.setTitleColor(R.color.color_06);
		view.setTitleText(getString(R.string.choose_sign_code));
		signCodeDialog = DialogWidget.getInstance(
				getActivity(), view.getView());
		signCodeDialog.show();
	}
	
	/**
	 * 输入分类
	 */
	private void showClassfiyDialog() {
		// Does nothing until the category reply has arrived with at least one entry.
		if (classifyBody == null) {
			return;
		} else if (classList.size() == 0) {
			return;
		}
		RefuseOrderView view = RefuseOrderView.getInstance(
				getContext(),
				new RefuseOrderView.OnChooseListener2() {
					@Override
					public void clickSure(String s, int index) {
						tv_category_name.setText(s);
						// Sets both category fields from the body item at the chosen index, which
						// lines up with classList.
						classId = classifyBody.getList().get(index).getClassifyId();
						proClassId=classId;
						classfiyDialog.dismiss();
					}
					@Override
					public void clickCancel() {
						classfiyDialog.dismiss();
					}
				}, classList, false);
		view.setTitleBackground(R.color.color_11);
		view.setButtonColor(R.color.color_06);
		view.setTitleColor(R.color.color_06);
		view.setTitleText(getString(R.string.choose_classfiy));
		classfiyDialog = DialogWidget.getInstance(
				getActivity(), view.getView());
		classfiyDialog.show();
	}

	private NiftyDialogBuilder dialog;
	/**
	 * 点击返回按钮，显示警告
	 */
	private void showGiveupWarning() {
		// The cancel button only closes the warning, while the confirm button finishes the hosting
		// activity and then dismisses the warning.
		dialog = Utils_CustomDialog.getInstance(getContext())
				.createDialogNoTitle(
						getString(R.string.msg_give_up_warning),
						getString(R.string.cancel),
						getString(R.string.ok), null, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finishActivity();
								dialog.dismiss();
							}
						});
		dialog.show();

	}
	
	/**
	 * Event carrying a replacement picture list and the page to focus; this screen acts on it only
	 * when its taskId equals refreshImgTask.
	 */
	public static class ET_RefreshImg extends ET_SpecialLogic {
		/**
		 * A static id made once when the class loads, shared by everything that posts or receives
		 * this event.
		 */
		public static int refreshImgTask = UUID.randomUUID().hashCode();
		private ArrayList<String> newImgUrls;
		private int newFocusPos;

		public ET_RefreshImg(int taskId,ArrayList<String> newImgUrls, int newFocusPos ){
			this.taskId = taskId;
			this.newImgUrls = newImgUrls;
			this.newFocusPos = newFocusPos;
		}
	}
}
