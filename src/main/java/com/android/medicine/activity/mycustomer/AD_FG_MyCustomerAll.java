/*
 * Adapter for the customer list, where rows whose getDatas() is null are section headers that
 * PinnedSectionListView pins, and all other rows show one customer. Each customer row gets a
 * rounded avatar loaded with DisplayOptions built once in the constructor, a display name that is
 * highlighted when it contains searchText, a sex marker and up to three tag views. In add-member
 * mode each row also shows a checkbox. Rows whose passport id is in existedCustomerIds are
 * disabled, and the checked state is restored from selectedDataHashMap. Checkbox changes go to a
 * static listener with the row position. Fast scrolling uses the SectionItem array passed to
 * setSections to map between section indexes and list positions.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.mycustomer.BN_CustomerItem;
import com.android.medicine.utils.Utils_Pix;
import com.hb.views.PinnedSectionListView;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.ImageHolder;
import me.xiaopan.sketch.Resize;
import me.xiaopan.sketch.SketchImageView;
import me.xiaopan.sketch.display.DefaultImageDisplayer;
import me.xiaopan.sketch.process.RoundedCornerImageProcessor;

/**
 * 我的客户，全部客户列表
 */
public class AD_FG_MyCustomerAll extends AD_MedicineBase<BN_CustomerItem> implements PinnedSectionListView.PinnedSectionListAdapter, SectionIndexer {

	/**
	 * Static, so one listener is shared by every instance of the adapter, and the setter replaces
	 * it for all of them. onCheckedChanged calls it directly, so it must be set before any
	 * checkbox changes in add-member mode.
	 */
	public static ItemSelectedCountLisenter itemSelectedCountLisenter; // 选中个数回调接口

	/**
	 * Tags in this list are placed first in each row's tag order. Its size decides how many of the
	 * leading tag views get the selected colour and background.
	 */
	List<String> tagsSelectList = new ArrayList<String>(); // 选择的标签列表
	private Drawable userDefaultIcon;
	/**
	 * An empty value means no search is active and names are shown plain. Otherwise the first
	 * occurrence in the displayed name is coloured.
	 */
	private String searchText = "";
	/**
	 * When true, rows show a checkbox and a click anywhere on the row toggles it.
	 */
	private boolean isAddMember = false;
	/**
	 * Passport ids compared with each customer's getPassportId(). A match disables that row's
	 * checkbox. When this is null, no row is checked against it.
	 */
	List<String> existedCustomerIds; // 已经添加进来的用户
	boolean isSort;
	/**
	 * Keyed by passport id. getView only reads it: a non-null value means the row is shown
	 * checked. This is how recycled rows get the right state back.
	 */
	LinkedHashMap<String, BN_CustomerItem> selectedDataHashMap = new LinkedHashMap<String, BN_CustomerItem>();
	Context context;
	DisplayOptions options;
	/**
	 * A drawable resource id, passed to setBackgroundResource for highlighted tags.
	 */
	int seletedDrawableResId;
	/**
	 * Holds a colour value already resolved from R.color.color_04, not a resource id, and is
	 * passed straight to setTextColor.
	 */
	int seletedTextColorResId;

	public AD_FG_MyCustomerAll(Context context) {
		super(context);
		this.context = context;
		// Starts as an empty array, so getPositionForSection returns 0 and getSectionForPosition
		// returns 0 until setSections supplies real sections.
		sections = new SectionItem[0];

		// 选中的标签样式
		this.seletedDrawableResId = R.drawable.background_green_with_corner;
		this.seletedTextColorResId = context.getResources().getColor(R.color.color_04);

		// SketchImageView相关配置，加载图片用
		RoundedCornerImageProcessor rounded_05 = new RoundedCornerImageProcessor(Utils_Pix.dip2px(context, 5));
		// Avatars are decoded to a fixed 46dp square with CENTER_CROP. The loading, failure and
		// paused-download placeholders all use the same default icon, with the same size and 5dp
		// rounded corners.
		Resize iconSize = new Resize(Utils_Pix.dip2px(context, 46), Utils_Pix.dip2px(context, 46), ImageView.ScaleType.CENTER_CROP);
		// Built once and reused for every row, so each bind does not allocate new options.
		options = new DisplayOptions().setLoadingImage(
				new ImageHolder(R.drawable.user_default_icon)
						.setImageProcessor(rounded_05)
						.setResize(iconSize)
						.setForceUseResize(true))
				.setFailureImage(
						new ImageHolder(R.drawable.user_default_icon)
								.setImageProcessor(rounded_05)
								.setResize(iconSize)
								.setForceUseResize(true))
				.setPauseDownloadImage(
						new ImageHolder(R.drawable.user_default_icon)
								.setImageProcessor(rounded_05)
								.setResize(iconSize)
								.setForceUseResize(true))
				.setDecodeGifImage(false)
				.setResizeByFixedSize(true)
				.setForceUseResize(true)
				.setImageDisplayer(new DefaultImageDisplayer())
				.setImageProcessor(rounded_05);

	}

	public LinkedHashMap<String, BN_CustomerItem> getSelectedDataHashMap() {
		return selectedDataHashMap;
	}

	/**
	 * Replaces the map reference. getView reads whichever map is current at bind time, so a caller
	 * can keep filling the same instance it passed in.
	 */
	public void setSelectedDataHashMap(LinkedHashMap<String, BN_CustomerItem> selectedDataHashMap) {
		this.selectedDataHashMap = selectedDataHashMap;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public boolean isAddMember() {
		return isAddMember;
	}

	public void setAddMember(boolean isAddMember) {
		this.isAddMember = isAddMember;
	}

	// 已经添加进来的用户
	public void setExistedMembers(List<String> customerIds) {
		// The list reference is stored as given, and getView reads it on every bind.
		this.existedCustomerIds = customerIds;
	}

	/**
	 * Cached in each row view's tag. position is rewritten on every bind, so listeners read the
	 * row the view currently shows.
	 */
	static class ViewHold {
		int position;
		SketchImageView customer_avatar_iv;
		TextView customer_name_tv;
		TextView tv_mm_sex;
		TextView customer_tag1;
		TextView customer_tag2;
		TextView customer_tag3;
		TextView catalog;
		View view_divide;
		LinearLayout split_layout_below;
		CheckBox checkbox;
		LinearLayout whole_layout;

		/**
		 * The row click only flips the checkbox. The resulting onCheckedChanged then reports to
		 * the shared listener, so row clicks and checkbox taps go through the same callback.
		 */
		public void setClick(final BN_CustomerItem customerInfo) {
			if (whole_layout != null) {
				whole_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 这个监听只针对添加成员
						boolean checked = checkbox.isChecked();
						if (checked) {
							checkbox.setChecked(false);
						} else {
							checkbox.setChecked(true);
						}
					}
				});
			}

			if (checkbox != null) {
				checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// position is read when the callback fires. This callback also fires for
						// setChecked calls made while it is attached, including the ones in
						// getView on a recycled row.
						itemSelectedCountLisenter.ItemSelectedCount(isChecked, position);
					}
				});
			}
		}

	}

	public void setSections(SectionItem[] sections) {
		// A null argument is ignored and the previous sections stay in place.
		if (sections != null) {
			this.sections = null;
			this.sections = sections;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2; // -1显示用户数据，1显示section头
	}

	@Override
	public int getItemViewType(int position) {
		// Positions past the end of ts are treated as customer rows.
		if (position <= ts.size() - 1)
			return (ts.get(position).getDatas() != null) ? -1 : 1;
		else
			return -1;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Only header rows (type 1) are pinned at the top while scrolling.
		return viewType == 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		// Headers and customer rows inflate the same layout. Each bind switches visibility between
		// the catalog header and the customer parts, so a recycled view can serve either kind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_customer_list, null);
			holder = new ViewHold();
			holder.customer_avatar_iv = (SketchImageView) convertView.findViewById(R.id.customer_avatar_iv);
			holder.customer_name_tv = (TextView) convertView.findViewById(R.id.customer_name_tv);
			holder.tv_mm_sex = (TextView) convertView.findViewById(R.id.tv_mm_sex);
			holder.customer_tag1 = (TextView) convertView.findViewById(R.id.customer_tag1);
			holder.customer_tag2 = (TextView) convertView.findViewById(R.id.customer_tag2);
			holder.customer_tag3 = (TextView) convertView.findViewById(R.id.customer_tag3);
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			holder.view_divide = convertView.findViewById(R.id.view_divide);
			holder.split_layout_below = (LinearLayout) convertView.findViewById(R.id.split_layout_below);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.whole_layout = (LinearLayout) convertView.findViewById(R.id.whole_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}
		BN_CustomerItem customerInfo = ts.get(position);
		holder.position = position;
		// A null getDatas() marks a section header: only the catalog text is shown, and the
		// divider and customer block are hidden.
		if (customerInfo.getDatas() == null) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.split_layout_below.setVisibility(View.GONE);
			holder.view_divide.setVisibility(View.GONE);
			holder.catalog.setText(customerInfo.getSection());
		} else {
			holder.view_divide.setVisibility(View.VISIBLE);
			holder.split_layout_below.setVisibility(View.VISIBLE);
			holder.catalog.setVisibility(View.GONE);

			userDefaultIcon = context.getResources().getDrawable(R.drawable.user_default_icon);
			// Sketch loads the head image into the avatar view using the shared rounded options.
			ImageLoaderUtil.getInstance(context).imgDisplay(holder.customer_avatar_iv, customerInfo.getDatas().getHeadImgUrl(), options, SketchImageView.ImageShape.ROUNDED_RECT);

			// 该展示备注，如果没有则展示昵称，否则展示号码
			if (!TextUtils.isEmpty(customerInfo.getDatas().getRemark())) {
				holder.customer_name_tv.setText(customerInfo.getDatas().getRemark());
			} else if (!TextUtils.isEmpty(customerInfo.getDatas().getNick())) {
				holder.customer_name_tv.setText(customerInfo.getDatas().getNick());
			} else if (!TextUtils.isEmpty(customerInfo.getDatas().getMobile())) {
				// For example, 13812345678 is shown as 138****5678; a shorter number keeps only the
				// characters outside the hidden middle.
				String mobile = customerInfo.getDatas().getMobile();
				int len = mobile.length();
				String mob = mobile.substring(0, Math.min(3, len)) + "****" + mobile.substring(Math.min(7, len), Math.min(11, len));
				holder.customer_name_tv.setText(mob);
			} else {
				holder.customer_name_tv.setText("");
			}

			// 判断是不是搜索结果，是的话高亮展示搜索文字
			String nameTxt = holder.customer_name_tv.getText().toString();
			if (!TextUtils.isEmpty(searchText)) {// 搜索结果页
				if (nameTxt.contains(searchText)) {
					// 包含则进行高亮处理
					int index = nameTxt.indexOf(searchText);
					SpannableString spannableString = new SpannableString(nameTxt);
					spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_01)), index, index + searchText.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.customer_name_tv.setText(spannableString);
				}
			} else {
				// Resets the view to a plain string, which drops any span left from an earlier
				// search on this recycled view.
				holder.customer_name_tv.setText(nameTxt);
			}

			if (isAddMember) {// 如果是添加成员，则列表项会带上checkbox供选择
				holder.checkbox.setVisibility(View.VISIBLE);
				// 有已经添加的成员则需要填充，并且判断是否当前用户已经添加过，已经添加过的则不能再次选择
				if (existedCustomerIds != null) {
					boolean isSelectedDefault = false; // 是否该用户已经在房间内
					// A linear scan over the existing ids for every bind of a customer row.
					for (int i = 0; i < existedCustomerIds.size(); i++) {
						if (existedCustomerIds.get(i).equals(customerInfo.getDatas().getPassportId())) {
							isSelectedDefault = true;
							break;
						}
					}
					// 已经添加过的样式不一样
					if (isSelectedDefault) {
						holder.checkbox.setBackgroundResource(R.drawable.img_checkbook_select_);
						holder.checkbox.setEnabled(false);
						holder.whole_layout.setEnabled(false);
						holder.whole_layout.setClickable(false);
						holder.checkbox.setOnCheckedChangeListener(null);
					} else {// 没有的话就需要改变背景，否则会导致错行
						holder.whole_layout.setEnabled(true);
						holder.whole_layout.setClickable(true);
						holder.checkbox.setEnabled(true);
						holder.checkbox.setButtonDrawable(null);
					}
				}
				// 需要手动保存所有选中的项，否则复用的列表项会显示错误的选中状态
				if (selectedDataHashMap.get(customerInfo.getDatas().getPassportId()) != null) {
					holder.checkbox.setChecked(true);
				} else {
					holder.checkbox.setChecked(false);
				}
			}
			// 性别为0表示男，为1表示女
			if (customerInfo.getDatas().getSex() == 0) {
				holder.tv_mm_sex.setVisibility(View.VISIBLE);
				holder.tv_mm_sex.setTextColor(context.getResources().getColor(R.color.color_05));
			} else if (customerInfo.getDatas().getSex() == 1) {
				holder.tv_mm_sex.setVisibility(View.VISIBLE);
				holder.tv_mm_sex.setTextColor(context.getResources().getColor(R.color.color_03));
			} else {// 未设置性别
				holder.tv_mm_sex.setVisibility(View.GONE);
			}

			// 如果是添加成员，还需要处理点击事件
			if (isAddMember) {
				// Listeners are reattached on every bind, so the recycled holder's click and check
				// handlers act on its current row.
				holder.setClick(customerInfo);
			}

			// 如果有标签
			if (!TextUtils.isEmpty(customerInfo.getDatas().getTags())) {
				// split takes a regular expression. This separator has no regex metacharacters, so
				// it splits on the literal text, and trailing empty pieces are dropped.
				String[] tags = customerInfo.getDatas().getTags().split("_#QZSP#_");
				int size = tags.length;

				// 重新组合新的被选与未被选列表，为了使被选的标签在前面
				ArrayList<String> tagsDisplayList = new ArrayList<String>();
				// Selected tags come first, followed by the customer's tags that are not already
				// listed. Example: selected [A] and tags [B, A, C] give [A, B, C].
				if (tagsSelectList.size() > 0) { // 已选中项存在中
					for (int i = 0; i < tagsSelectList.size(); i++) {
						tagsDisplayList.add(tagsSelectList.get(i));
					}
					// 在已选中的末尾添加未被选中的列表

					for (int i = 0; i < tags.length; i++) {
						if (!tagsDisplayList.contains(tags[i])) {
							tagsDisplayList.add(tags[i]);
						}
					}
				} else {
					for (int i = 0; i < tags.length; i++) {
						tagsDisplayList.add(tags[i]);
					}
				}

				// size counts the customer's own tags, not the display list, so at most three
				// views are filled. Highlighting covers the first tagsSelectList.size() views only
				// for the counts each branch handles.
				if (size == 1) {
					holder.customer_tag1.setVisibility(View.VISIBLE);
					holder.customer_tag2.setVisibility(View.GONE);
					holder.customer_tag3.setVisibility(View.GONE);
					holder.customer_tag1.setText(tagsDisplayList.get(0));
					if (tagsSelectList.size() == 1) {
						holder.customer_tag1.setTextColor(seletedTextColorResId);
						holder.customer_tag1.setBackgroundResource(seletedDrawableResId);
					}
				} else if (size == 2) {
					holder.customer_tag1.setVisibility(View.VISIBLE);
					holder.customer_tag2.setVisibility(View.VISIBLE);
					holder.customer_tag3.setVisibility(View.GONE);
					holder.customer_tag1.setText(tagsDisplayList.get(0));
					holder.customer_tag2.setText(tagsDisplayList.get(1));
					if (tagsSelectList.size() == 1) {
						holder.customer_tag1.setTextColor(seletedTextColorResId);
						holder.customer_tag1.setBackgroundResource(seletedDrawableResId);
					} else if (tagsSelectList.size() == 2) {
						holder.customer_tag1.setTextColor(seletedTextColorResId);
						holder.customer_tag2.setTextColor(seletedTextColorResId);
						holder.customer_tag1.setBackgroundResource(seletedDrawableResId);
						holder.customer_tag2.setBackgroundResource(seletedDrawableResId);
					}
				} else if (size >= 3) {
					holder.customer_tag1.setVisibility(View.VISIBLE);
					holder.customer_tag2.setVisibility(View.VISIBLE);
					holder.customer_tag3.setVisibility(View.VISIBLE);
					holder.customer_tag1.setText(tagsDisplayList.get(0));
					holder.customer_tag2.setText(tagsDisplayList.get(1));
					holder.customer_tag3.setText(tagsDisplayList.get(2));
					if (tagsSelectList.size() == 1) {
						holder.customer_tag1.setTextColor(seletedTextColorResId);
						holder.customer_tag1.setBackgroundResource(seletedDrawableResId);
					} else if (tagsSelectList.size() == 2) {
						holder.customer_tag1.setTextColor(seletedTextColorResId);
						holder.customer_tag2.setTextColor(seletedTextColorResId);
						holder.customer_tag1.setBackgroundResource(seletedDrawableResId);
						holder.customer_tag2.setBackgroundResource(seletedDrawableResId);
					} else if (tagsSelectList.size() >= 3) {
						holder.customer_tag1.setTextColor(seletedTextColorResId);
						holder.customer_tag2.setTextColor(seletedTextColorResId);
						holder.customer_tag3.setTextColor(seletedTextColorResId);
						holder.customer_tag1.setBackgroundResource(seletedDrawableResId);
						holder.customer_tag2.setBackgroundResource(seletedDrawableResId);
						holder.customer_tag3.setBackgroundResource(seletedDrawableResId);
					}
				} else if (size == 0) {
					holder.customer_tag1.setVisibility(View.GONE);
					holder.customer_tag2.setVisibility(View.GONE);
					holder.customer_tag3.setVisibility(View.GONE);
				}

			} else {
				holder.customer_tag1.setVisibility(View.GONE);
				holder.customer_tag2.setVisibility(View.GONE);
				holder.customer_tag3.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	private SectionItem[] sections;

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// With no sections, every index maps to position 0.
		if (sections.length == 0) {
			return 0;
		}
		// An index past the end is clamped to the last section. Example: with 3 sections, index 7
		// uses sections[2].
		if (sectionIndex >= sections.length) {
			sectionIndex = sections.length - 1;
		}
		return sections[sectionIndex].listPosition;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Matches this row's section label against each SectionItem by string equality. A label
		// with no match maps to section 0.
		String section = ts.get(position).getSection();
		for (int i = 0, len = sections.length; i < len; i++)
			if (sections[i].section.equals(section)) {
				return i;
			}
		return 0;
	}

	public ItemSelectedCountLisenter getItemSelectedCountLisenter() {
		return itemSelectedCountLisenter;
	}

	public void setItemSelectedCountLisenter(ItemSelectedCountLisenter itemSelectedCountLisenter) {
		AD_FG_MyCustomerAll.itemSelectedCountLisenter = itemSelectedCountLisenter;
	}

	/**
	 * Receives the new checked state and the row position each time a checkbox changes.
	 */
	public static interface ItemSelectedCountLisenter {
		public void ItemSelectedCount(boolean isChecked, int position);
	}

	/**
	 * listPosition is the list row where the section's header sits. getPositionForSection returns
	 * it for fast scrolling.
	 */
	public class SectionItem {

		public String section;
		public int sectionPosition;
		public int listPosition;

		public SectionItem(String section, int sectionPosition, int listPosition) {
			this.section = section;
			this.sectionPosition = sectionPosition;
			this.listPosition = listPosition;
		}
	}

}
