/*
 * Shows one image, given as the "imgurl" argument, full screen with no title bar, loading it
 * through Universal Image Loader. Paths containing "qzapp/images" are read as local files. Tapping
 * the layout posts Activity.RESULT_OK on EventBus and closes the activity. returnBitMap and
 * setImgSize offer blocking download and LinearLayout-aware sizing for a bitmap shown through
 * mHandler.
 */
package com.android.medicine.activity.my.pharmacistinfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.android.medicine.activity.FG_MedicineBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 用于对图片进行放大浏览
 */
@EFragment(R.layout.imageshower)
public class ImageShower extends FG_MedicineBase {

	@ViewById(R.id.layout)
	LinearLayout layout;

	@ViewById(R.id.dialog_img)
	ImageView dialog_img;

	/**
	 * Recycled in onDestroy if set, and read by mHandler when it sizes and shows the image.
	 */
	Bitmap bitmap;

	/**
	 * The widest the image may be drawn. Set in onCreate and used as the cap in setImgSize.
	 */
	int maxDisplayWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getActivity().getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Two side margins are taken off the screen width. For example, 1080 px minus 2 × 20 px
		// gives 1040 px.
		int widthScreen = metric.widthPixels; // 屏幕宽度（像素）
		// 此处为显示图片最大宽度 为屏幕宽度减去两边距离
		maxDisplayWidth = (int) (widthScreen - getResources().getDimension(
				R.dimen.activity_detail_title_marginleft) * 2);
	}

	@AfterViews
	void initImageShower() {
		String imgurl = getArguments().getString("imgurl");
		System.out.println("shower imgurl is " + imgurl);
		// IN_SAMPLE_INT downsamples by whole powers and RGB_565 uses two bytes per pixel, both
		// cutting memory. A null or failed URL shows the waiting image, and results are cached in
		// memory and on disk.
		DisplayImageOptions photoOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Config.RGB_565)
				.showImageForEmptyUri(R.drawable.image_waiting)
				.showImageOnFail(R.drawable.image_waiting).cacheInMemory(true)
				.cacheOnDisk(true).build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (imgurl != null && imgurl.contains("qzapp/images")) {	// 包含qzapp/images说明这是一张本地图片的路径
			imgurl = "file://" + imgurl;
		}
		imageLoader.displayImage(imgurl, dialog_img, photoOptions);
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Activity.RESULT_OK is posted as an Integer event, so only subscribers taking an
				// Integer receive it.
				EventBus.getDefault().post(Activity.RESULT_OK);
				getActivity().finish();

			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The isRecycled check keeps recycle from running twice, and nulling the field drops the
		// reference.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * On any message it sizes dialog_img from the bitmap field using LinearLayout params
	 * (layoutType 1), then shows it. The bitmap field must be set first or getWidth throws.
	 */
	Handler mHandler = new Handler() {// 用来显示图片到控件中

		@Override
		public void handleMessage(Message msg) {
			setImgSize(dialog_img, maxDisplayWidth, bitmap.getWidth(),
					bitmap.getHeight(), 1);
			dialog_img.setImageBitmap(bitmap);
		}
	};// 处理图片显示
	


	/**
	 * 从指定地址获取图片
	 * 
	 * @param url
	 * @return Bitmap 返回型
	 */
	public Bitmap returnBitMap(String url) {
		// Connects and reads on the calling thread, so on Android it has to be called off the main
		// thread.
		Bitmap bitmap = null;

		try {
			URL myFileUrl = new URL(url);

			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();

			conn.setDoInput(true);

			conn.connect();

			InputStream is = conn.getInputStream();

			// decodeStream returns null for data it cannot decode. A malformed URL or I/O error
			// also ends with null after the stack trace is printed.
			bitmap = BitmapFactory.decodeStream(is);

			is.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();

		}

		return bitmap;

	}

	/**
	 * 根据原图片的大小和相应的需求设置调整显示图片的大小
	 * 
	 * @param imageView
	 *            要显示的imageView
	 * @param maxDisplayWidth
	 *            最大显示宽度
	 * @param img_width
	 *            原图片宽度
	 * @param img_height
	 *            原图片高度
	 * @param layoutType
	 *            所处的布局类型 1为LinearLayout 0为其他布局
	 */
	public void setImgSize(ImageView imageView, int maxDisplayWidth,
			float img_width, float img_height, int layoutType) {
		// The aspect ratio is kept. For example, with max 1000, a 600×300 image (scale 2) is at
		// least 500 wide, so it becomes 1000×500. A 200×400 image (scale 0.5) is doubled to
		// 400×800. A zero height makes scale infinite or NaN.
		float scale = img_width / img_height;
		if (img_width >= (float) (maxDisplayWidth * 1 / 2.0)) {
			img_width = maxDisplayWidth;
			img_height = img_width / scale;
			if (layoutType == 1) {
				// layoutType 1 casts to LinearLayout.LayoutParams, so it must only be used when
				// the view's parent is a LinearLayout. A null params object means no change is
				// made.
				LayoutParams layout = (LayoutParams) imageView
						.getLayoutParams();
				if (layout != null) {
					layout.height = (int) img_height;
					layout.width = (int) img_width;
					imageView.setLayoutParams(layout);
					imageView.setScaleType(ScaleType.FIT_XY);
				}
			} else {
				ViewGroup.LayoutParams layout = imageView.getLayoutParams();
				if (layout != null) {
					layout.height = (int) img_height;
					layout.width = (int) img_width;
					imageView.setLayoutParams(layout);
					imageView.setScaleType(ScaleType.FIT_XY);
				}
			}
		} else {
			if (layoutType == 1) {
				LayoutParams layout = (LayoutParams) imageView
						.getLayoutParams();
				if (layout != null) {
					// Images narrower than half the max width are doubled, then capped at
					// maxDisplayWidth, and the height follows from the original ratio.
					layout.width = (int) (img_width * 2);
					if (layout.width > maxDisplayWidth) {
						layout.width = maxDisplayWidth;
					}
					layout.height = (int) (layout.width / scale);

					imageView.setLayoutParams(layout);
					imageView.setScaleType(ScaleType.FIT_XY);
				}
			} else {
				ViewGroup.LayoutParams layout = imageView.getLayoutParams();
				if (layout != null) {
					layout.width = (int) (img_width * 2);
					if (layout.width > maxDisplayWidth) {
						layout.width = maxDisplayWidth;
					}
					layout.height = (int) (layout.width / scale);
					imageView.setLayoutParams(layout);
					imageView.setScaleType(ScaleType.FIT_XY);
				}
			}
		}

	}

}
