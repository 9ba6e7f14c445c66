package com.android.medicine.activity.my.myorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_MyOrder;
import com.android.medicine.bean.my.order.BN_PromotionReceiptDel;
import com.android.medicine.bean.my.order.httpParams.HM_PromotionReceiptDel;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.image_full_screen)
public class FG_ImageFullScreen extends FG_MedicineBase {

	@ViewById(R.id.layout)
	LinearLayout layout;
	@ViewById(R.id.img_big)
	ImageView img_big;
	@ViewById(R.id.btn_head_right)
	ImageView btn_head_right;

	
	public static final String order_id = "order_id";
	Bitmap bitmap;
	private static final int DELETE_SUCCESS = 16;
	private static final int DELETE_FAIL = 17;
	private static final int DISPLAY_PIC = 18;
	String orderId = "";
	String url = "promotion/receipt/del";
	String imgurl = "";
	
	/**
	 * Screen width in pixels, set in onCreate before the views are bound and used for both
	 * decoding and sizing.
	 */
	int widthScreen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
		setNeedEventBus(true);
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		widthScreen = metric.widthPixels;
		imgurl = getArguments().getString("imgurl");
		orderId = getArguments().getString(order_id);
		
		if(orderId!=null && !orderId.equals("")
			&&imgurl!=null&&imgurl.equals("")){
		}

	}

	@AfterViews
	public void afterView() {
		if (!imgurl.equals("")&&!imgurl.contains("http://")) {
			File f = new File(imgurl);
			// Decoding targets two thirds of the screen width; for example, a screen 1080 px wide
			// gives 720.
			bitmap = decodeFile(f,(int)(widthScreen * 2.0 / 3.0));

			// A missing or undecodable file yields null, and the view is left unchanged.
			if (bitmap != null) {
				setImgSize(img_big, widthScreen, bitmap.getWidth(),
						bitmap.getHeight(), 1);
				img_big.setImageBitmap(bitmap);
			}
		}else if(!imgurl.equals("")){
			ImageLoader.getInstance().displayImage(imgurl, img_big);
		}
	}

	@Click(R.id.layout)
	public void layout_click() {
		getActivity().finish();
	}

	@Click(R.id.btn_back)
	public void btn_back_click() {
		getActivity().finish();
	}
	
	@Click(R.id.btn_head_right)
	public void btn_head_right_click(){
		// Without an order id the button does nothing.
		if(orderId!=null&&!orderId.equals("")){
			// For such paths, success is reported at once with no server request.
			if(imgurl.contains("qzapp/images/")){
				ToastUtil.toast(getActivity(), "删除成功！");
				EventBus.getDefault().post("DELETE_OK");
				getActivity().finish();
			}else{
				API_MyOrder.promotionReceiptDel(new HM_PromotionReceiptDel(orderId));
			}
			
		}
	}

	public void onEventMainThread(BN_PromotionReceiptDel response){
		if(response.getResultCode() == MedicineBaseModel.RESULT_OK){
			// Result OK with apiStatus 0 counts as success. Any other apiStatus shows the server's
			// apiMessage and keeps the screen open, and a failed request shows its own message.
			if(response.getBody().getApiStatus() == 0){
				ToastUtil.toast(getActivity(),"删除成功！");
				EventBus.getDefault().post("DELETE_OK");
				getActivity().finish();
			}else{
				ToastUtil.toast(getActivity(),response.getBody().getApiMessage());
			}
		}else{
			ToastUtil.toast(getActivity(),response.getMsg());
		}
	}
	
	/**
	 * Reads the file in two passes: the first reads only the image size, the second decodes with
	 * inSampleSize. Returns null if the file cannot be opened.
	 */
	public static Bitmap decodeFile(File f,int maxDisplayWidth) {
		Bitmap bitmap = null;
		try {

			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(f), null, o);

			// Find the scale value from the image width
			int width_tmp = o.outWidth;

			int scale = 1;
			float destWidth;
			// The target is half of maxDisplayWidth. For example, maxDisplayWidth 720 gives 360,
			// so a 3000 px wide image gets scale (int)(3000 / 360) = 8 and decodes about 375 px
			// wide. Images no wider than 360 keep scale 1.
			destWidth = (float) ((float) maxDisplayWidth / 2.0);
			if (width_tmp > destWidth) {
				scale = (int) (width_tmp / destWidth);
			}
			// Keeps the sample size at least 1.
			if (scale <= 0) {
				scale = 1;
			}
			// decode with inSampleSize
			o.inJustDecodeBounds = false;
			o.inSampleSize = scale;
			bitmap = BitmapFactory.decodeStream(new FileInputStream(f), null, o);

		} catch (FileNotFoundException e) {
		}
		return bitmap;
	}

	/**
	 * Sets the view's width and height and uses FIT_XY, so the image is stretched to exactly that
	 * box, whose height follows the bitmap's aspect ratio. layoutType 1 goes through
	 * LinearLayout.LayoutParams and other values through the generic ones; both compute the same
	 * size. A view without layout params is left unchanged.
	 */
	public void setImgSize(ImageView imageView, int maxDisplayWidth,
			float width, float height, int layoutType) {
		float ratio = width / height;

		// 必须自适应控件宽度
		if (width >= (float) (maxDisplayWidth * 1 / 2.0)) {
			float imgWidth = (float) maxDisplayWidth;
			float imgHeight = imgWidth / ratio;
			if (layoutType == 1) {
				LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				if (layout != null) {
					layout.height = (int) imgHeight;
					layout.width = (int) imgWidth;
					imageView.setLayoutParams(layout);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			} else {
				android.view.ViewGroup.LayoutParams layout = imageView
						.getLayoutParams();
				if (layout != null) {
					layout.height = (int) imgHeight;
					layout.width = (int) imgWidth;
					imageView.setLayoutParams(layout);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
		} else {
			if (layoutType == 1) {
				LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				if (layout != null) {
					// Narrow images are shown at twice their width, capped at maxDisplayWidth; for
					// example, with 1080, a 375x500 bitmap becomes 750x1000.
					layout.width = (int) (width * 2.0f);
					if (layout.width > maxDisplayWidth) {
						layout.width = maxDisplayWidth;
					}
					layout.height = (int) (layout.width / ratio);
					imageView.setLayoutParams(layout);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			} else {
				android.view.ViewGroup.LayoutParams layout = imageView
						.getLayoutParams();
				if (layout != null) {
					layout.width = (int) (width * 2.0f);
					if (layout.width > maxDisplayWidth) {
						layout.width = maxDisplayWidth;
					}
					layout.height = (int) (layout.width / ratio);
					imageView.setLayoutParams(layout);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
		}
	}

}
