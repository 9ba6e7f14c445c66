/*
 * Shows one image full screen from the "imgurl" extra of the hosting activity, scaled to fit the
 * screen. Tapping the image closes the activity. A long press opens a dialog, and tapping that
 * dialog saves the unscaled bitmap on a background thread. The saved path comes back to the main
 * thread through mHandler, which shows a toast and cancels the dialog. The builder and photoBitmap
 * fields are shared between the listeners, the save thread and the handler.
 */
package com.android.medicine.activity.common.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.utils.Utils_Screen;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.qw.qzforsaler.R;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.imageshower)
public class FG_ImageShower extends FG_MedicineBase{
	@ViewById(R.id.layout)
	public LinearLayout layout;
	@ViewById(R.id.dialog_img)
	public ImageView dialogImg;
	/**
	 * Holds the dialog made on the most recent long press. The handler cancels whichever dialog is
	 * stored here once a save finishes.
	 */
	NiftyDialogBuilder builder;
	/**
	 * Holds the loaded bitmap before any scaling, so a save writes full resolution. It is set only
	 * in onLoadingComplete while the fragment is attached, and the save thread reads it.
	 */
	private Bitmap photoBitmap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@AfterViews
	public void afterViews(){
		hideActionBar();
		// The URL comes from the hosting activity's intent, not from the fragment arguments.
		Intent intent = getActivity().getIntent();
		String imgurl = intent.getStringExtra("imgurl");
		DisplayImageOptions photoOptions = null;
		photoOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.image_waiting)
				.showImageOnFail(R.drawable.image_waiting).cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过得DisplayImageOption对象
		ImageLoader.getInstance().displayImage(
				imgurl != null && imgurl.contains("qzapp/images") ? "file://"
						+ imgurl : imgurl, dialogImg, photoOptions,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View x,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, x, loadedImage);
						int width = loadedImage.getWidth();
						int height = loadedImage.getHeight();
						Bitmap bitmapToDisplay = null;
						// Screen size needs the activity, so nothing is scaled or stored after the
						// fragment is detached.
						if (getActivity() != null) {
						// Portrait images fit the screen height and all others, square ones
						// included, fit the width. A 600x800 image takes the height branch, while
						// 800x800 takes the width branch.
						if (width < height) {
						bitmapToDisplay = Utils_Bitmap
						.zoomBitmapByHeight(
						loadedImage,
						Utils_Screen
						.getScreenHeight(getActivity()));
						} else {
						bitmapToDisplay = Utils_Bitmap
						.zoomBitmap(loadedImage,
						Utils_Screen
						.getScreenWidth(getActivity()));
						}
						dialogImg.setImageBitmap(bitmapToDisplay);
						// The scaled copy is only displayed; the original is kept for saving.
						photoBitmap = loadedImage;
						}
					}
				});
		dialogImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
		dialogImg.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				LayoutInflater factory = getActivity().getLayoutInflater();
				View saveDialog = factory
						.inflate(R.layout.save_to_local, null);
				// The dialog carries only the inflated save view as its content.
				builder = Utils_CustomDialog.getInstance(getActivity())
						.createDialog(null, Utils_CustomDialog.Dialog_Level.INFO, null, null, null,
								saveDialog, null, null);
				builder.show();
				// A tap anywhere on the save view starts a save.
				saveDialog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 保存图片到本地
						new Thread(new Runnable() {
							@Override
							public void run() {
								// The write runs off the main thread. The file is named from the
								// current time in milliseconds plus ".png".
								String newFilePath = Utils_Bitmap
										.saveImageToPhoto(
												photoBitmap, new Date().getTime()
														+ ".png");
								// The path is posted to mHandler because the toast and the dialog
								// must be handled on the handler's thread.
								Message message = new Message();
								message.what = 5;
								message.obj = newFilePath;
								mHandler.sendMessage(message);
							}
						}).start();
					}
				});
				// Returning true consumes the long press, so the click listener does not also
				// fire when the finger lifts.
				return true;
			}
		});
	}

	/**
	 * A Handler built with no arguments binds to the Looper of the thread that constructs this
	 * fragment.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 5 is handled, which is the value the save thread sends.
			switch (msg.what) {
			case 5:
				String filePath=(String) msg.obj;
				ToastUtil.toast(getActivity(), "保存至"+filePath);
				builder.cancel();
				break;
			}
		}
	};
}
