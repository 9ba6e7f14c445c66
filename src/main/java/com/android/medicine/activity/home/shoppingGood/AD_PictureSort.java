/*
 * Shows a grid of pictures that can be dragged to change their order. The adapter stores the
 * caller's list itself. reorderItems and removeItem change that list in place, and setHideItem
 * marks one cell to be drawn invisible. After each reorder, the optional ReorderCallBack receives
 * the list. Selected pictures get a rectangle background in color_04.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.widget.draggridview.AD_DragGridBase;
import com.android.utilsView.Utils_Shape;
import com.qw.qzforsaler.R;

import java.util.Collections;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_PictureSort extends BaseAdapter implements AD_DragGridBase {
	/**
	 * -1 means no cell is hidden, because getView never gets a negative position.
	 */
	private int mHidePosition = -1;
	private Context context;

	/**
	 * This is the list passed in by the caller, not a copy, so removals and reorders are visible
	 * to the caller.
	 */
	private List<FG_PictureSort.BN_Sort> bn_imgs;

	private LayoutInflater mInflater;
	private ReorderCallBack listener;

	public AD_PictureSort(Context context, List<FG_PictureSort.BN_Sort> imgUrls) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;

		this.bn_imgs = imgUrls;

	}

	public int getCount() {
		return bn_imgs.size();
	}

	public Object getItem(int position) {
		return bn_imgs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new cell and ignores convertView, so hidden or selected styling
		// never carries over from another item.
		View view = mInflater.inflate(R.layout.grid_item, null);
		SketchImageView mImageView = (SketchImageView) view.findViewById(R.id.item_image);
		showPicture(bn_imgs.get(position).getImgUrl(), mImageView);
		// The hidden cell keeps its place in the grid but shows nothing.
		if (position == mHidePosition) {
			view.setVisibility(View.INVISIBLE);
		}

		if (bn_imgs.get(position).isSelect()) {
			mImageView.setBackgroundDrawable(Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE,
					context.getResources().getColor(R.color.color_04), context.getResources().getColor(
							R.color.color_04), 10, 0));
		}

		return view;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		FG_PictureSort.BN_Sort temp = bn_imgs.get(oldPosition);
		if (oldPosition < newPosition) {

			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(bn_imgs,i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(bn_imgs,i, i - 1);
			}
		}

		// After the swaps, temp already sits at newPosition, so this writes the same element back.
		// When the two positions are equal, the list is left unchanged.
		bn_imgs.set(newPosition, temp);
		// The callback is optional and is called only when a listener has been set.
		if (listener != null) {
			listener.reorderList(bn_imgs);
		}
	}

	@Override
	public void setHideItem(int hidePosition) {
		// Redrawing is needed so that the old hidden cell becomes visible again and the new one is
		// hidden.
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}

	@Override
	public void removeItem(int removePosition) {

		// A removePosition outside the list's range makes List.remove throw.
		bn_imgs.remove(removePosition);
		notifyDataSetChanged();
	}

	private void showPicture(String url, SketchImageView iv) {
		iv.setVisibility(View.VISIBLE);
		iv.setDisplayOptions(OptionsType.NORMAL_GOOD);
		iv.setImageShape(SketchImageView.ImageShape.RECT);
		iv.displayImage(url);

	}

	public ReorderCallBack getListener() {
		return listener;
	}

	public void setListener(ReorderCallBack listener) {
		this.listener = listener;
	}

	/**
	 * Called with the adapter's live list after each reorder.
	 */
	interface ReorderCallBack {

		void reorderList(List<FG_PictureSort.BN_Sort> imgUrls);

	}

}
