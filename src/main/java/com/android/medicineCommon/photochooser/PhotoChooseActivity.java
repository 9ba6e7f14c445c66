/*
 * Builds its grid and done button in code and loads the picture list once in onCreate. The user's
 * picks are kept in chosen, which only toggle changes. The grid adapter and the button label both
 * read chosen, so toggle refreshes both after every change. Nothing reaches PhotoChooseMgr until
 * the done button, which appends the picks in the order they were made.
 */
package com.android.medicineCommon.photochooser;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;
import com.android.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * The album: the device's pictures in a grid, newest first. A tap chooses or unchooses a picture
 * (at most PhotoChooseMgr's maxSelectSize); "完成" hands the chosen ones to PhotoChooseMgr and
 * closes; back closes without choosing.
 */
public class PhotoChooseActivity extends Activity {

	/**
	 * Every readable picture on the device, in the order the grid shows them; filled once by
	 * loadImages.
	 */
	private final List<ImageItem> images = new ArrayList<ImageItem>();
	/**
	 * Picks, in tap order. They are always items of images, so contains finds them by identity
	 * (ImageItem does not override equals).
	 */
	private final List<ImageItem> chosen = new ArrayList<ImageItem>();
	private PhotoChooseMgr mgr;
	private Button btnDone;
	private ImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mgr = PhotoChooseMgr.getInstance(this);
		setTitle("相册");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		int gap = (int) (4 * getResources().getDisplayMetrics().density);
		grid.setHorizontalSpacing(gap);
		grid.setVerticalSpacing(gap);
		// Height 0 with weight 1 lets the grid take all the height the button leaves.
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		btnDone = new Button(this);
		root.addView(btnDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);

		loadImages();
		adapter = new ImageAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggle(images.get(position));
			}
		});
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (ImageItem item : chosen) {
					// addSelect appends, so these join whatever PhotoChooseMgr already holds.
					mgr.addSelect(item);
				}
				finish();
			}
		});
		showCount();
	}

	private void loadImages() {
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			// Rows come newest first by DATE_ADDED. Rows whose path is null or whose file is gone
			// are skipped, and a missing display name falls back to the file's own name.
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path == null || !new File(path).exists()) {
					continue;
				}
				String name = cursor.getString(1);
				images.add(new ImageItem(path, name != null ? name : new File(path).getName()));
			}
		} catch (RuntimeException e) {
			// no album on this device
		} finally {
			// Closed in finally, so the cursor is released even when the query throws.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	void toggle(ImageItem item) {
		// A second tap on a chosen picture unchooses it. Adding is refused at the limit: with
		// maxSelectSize 3 and 3 chosen, a fourth tap shows the toast and changes nothing.
		if (chosen.contains(item)) {
			chosen.remove(item);
		} else if (chosen.size() >= mgr.getMaxSelectSize()) {
			ToastUtil.toast(this, "最多选择" + mgr.getMaxSelectSize() + "张图片");
			return;
		} else {
			chosen.add(item);
		}
		adapter.notifyDataSetChanged();
		showCount();
	}

	private void showCount() {
		btnDone.setText("完成(" + chosen.size() + "/" + mgr.getMaxSelectSize() + ")");
	}

	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FrameLayout cell = (FrameLayout) convertView;
			if (cell == null) {
				cell = new FrameLayout(PhotoChooseActivity.this);
				// Cells are a third of the grid's width tall, for roughly square tiles; before the
				// grid has a width they wrap their content. Reused cells keep the height they were
				// made with.
				int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
				cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
				SketchImageView image = new SketchImageView(PhotoChooseActivity.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				TextView mark = new TextView(PhotoChooseActivity.this);
				mark.setTextColor(Color.WHITE);
				mark.setBackgroundColor(0xFF00A0E9);
				mark.setText("✓");
				mark.setGravity(Gravity.CENTER);
				int s = (int) (22 * getResources().getDisplayMetrics().density);
				// The picture must be child 0 and the check mark child 1, because getView finds
				// them by these indexes when a cell is reused.
				cell.addView(mark, new FrameLayout.LayoutParams(s, s, Gravity.TOP | Gravity.END));
			}
			ImageItem item = images.get(position);
			((SketchImageView) cell.getChildAt(0)).displayImage(item.realPath);
			// The mark shows only for chosen pictures, so notifyDataSetChanged redraws it after a
			// toggle.
			cell.getChildAt(1).setVisibility(chosen.contains(item) ? View.VISIBLE : View.GONE);
			return cell;
		}
	}
}
