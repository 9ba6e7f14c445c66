/*
 * Edits the image list of a product being added. Images are shown full-size in a swipeable pager
 * and as thumbnails in a drag-to-reorder grid, and both read the same bn_imgs list. showingPos is
 * the shared cursor: pager swipes and grid taps move it, and setSelectedPos marks the matching
 * BN_Sort so the grid highlights it. After a drag or a delete, the pager adapter is reset and the
 * page listener is attached again 50 ms later. On back, the current URL order and showingPos are
 * posted to FG_AddGoodEdit over the event bus before the screen closes.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.draggridview.DragGridView;
import com.android.medicineCommon.autoscrollview.AutoScrollViewPager;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Describe: 图片排序
 */
@EFragment(R.layout.fg_picture)
public class FG_PictureSort extends FG_MedicineBase implements OnKeyDownListenerForWebView {

    @ViewById
    AutoScrollViewPager scroll_pager;
    @ViewById
    LinearLayout layout;

    @ViewById
    DragGridView dragGridView;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    View[] bannerViews = new View[0];

    BannerAdapter ad_banner;

    private List<BN_Sort> bn_imgs;

    /**
     * Index of the image currently shown and highlighted, or -1 when none is; it is also the index
     * the delete button removes and the one sent back on exit.
     */
    private int showingPos = -1; // 现正在滑动的位置

    private int operatorType = -1;

    AD_PictureSort ad_PictureSort;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // Wraps each URL in a BN_Sort, all unselected at first; without arguments bn_imgs
            // stays null, and showBanners then hides the pager.
            List<String> imgUrls = b.getStringArrayList("imgUrls");
            bn_imgs = new ArrayList<BN_Sort>();
            for (int i = 0; i < imgUrls.size(); i++) {
                BN_Sort bn = new BN_Sort();
                bn.setImgUrl(imgUrls.get(i));
                bn_imgs.add(bn);
            }
            showingPos = b.getInt("position", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static Bundle createBundle(ArrayList<String> imgUrls, int position) {

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgUrls", imgUrls);
        bundle.putInt("position", position);
        return bundle;
    }

    @AfterViews
    public void afterViews() {
        // Alpha runs from 0 to 255, so 180 leaves the background about 70% opaque.
        layout.getBackground().setAlpha(180);

        headViewLayout.setTitle("编辑图片");
        headViewLayout.setHeadViewEvent(this);

        showBanners();


        ad_PictureSort = new AD_PictureSort(getContext(), bn_imgs);
        dragGridView.setAdapter(ad_PictureSort);
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scroll_pager.setCurrentItem(position);
            }
        });

        dragGridView.setListener(new DragGridView.DragStopListner() {
            @Override
            public void dragStop(final int mDragPosition) {


                // 广告懒加载重点： 图片顺序一变，要重新加载
                scroll_pager.setOnPageChangeListener(null);
                scroll_pager.setAdapter(ad_banner);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scroll_pager.setOnPageChangeListener(listener);
                        scroll_pager.setCurrentItem(mDragPosition);
                        // After the reset the pager already sits on page 0, so asking for page 0
                        // raises no page-selected callback; the selection is applied directly
                        // instead.
                        if (mDragPosition == 0) {
                            setSelectedPos(mDragPosition);
                        }
                    }
                }, 50);

            }

        });
    }

    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bn_imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            SketchImageView view = new SketchImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(
                    bn_imgs.get(position).getImgUrl(),
                    view,
                    ImageLoaderUtil
                            .getInstance(getActivity())
                            .createNoRoundedOptions(
                                    R.drawable.img_banner_default),
                    SketchImageView.ImageShape.RECT,
                    Utils_Bitmap.getViewMaxWidth(getActivity()));

            container.addView(view);
            // Records the created page so that onPageSelected and setSelectedPos can tell whether
            // a position has been instantiated; destroyItem does not clear the slot.
            bannerViews[position] = view;
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    protected void showBanners() {
        if (bn_imgs == null || bn_imgs.size() == 0) {
            scroll_pager.setVisibility(View.GONE);
            return;
        }

        // The view array is sized once here from the list length at that moment.
        bannerViews = new View[bn_imgs.size()];
        ad_banner = new BannerAdapter();
        scroll_pager.setAdapter(ad_banner);

        scroll_pager.setScrollFactgor(5);
        scroll_pager.setOffscreenPageLimit(0);
        // The listener is attached only after the adapter has been set up, then the pager jumps to
        // the position passed in the arguments.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll_pager.setOnPageChangeListener(listener);

                if (showingPos != -1) {
                    scroll_pager.setCurrentItem(showingPos);
                }
            }
        }, 50);

    }

    private ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {

            // Positions whose page has not been created yet are ignored, so the grid highlight is
            // left as it was.
            if (bannerViews[position] == null) {
                return;
            }
            setSelectedPos(position);

        }
    };

    @Click(R.id.dialog_button)
    public void click(View v) {
        // Deletes the image at showingPos. Nothing happens when no image is selected or the list
        // is empty.
        if (showingPos == -1 || bn_imgs.size() == 0) {
            return;
        }
        /**
         * 删除动画
         */
        dragGridView.removeItemAnimation(showingPos);

        scroll_pager.setOnPageChangeListener(null);
        scroll_pager.setAdapter(ad_banner);
        /**
         * 修改显示索引
         */
        if (showingPos + 1 <= bn_imgs.size() || showingPos - 1 < 0) {

        } else {
            showingPos--;
        }

        // The new order is posted right after each delete, so the editing screen stays in step
        // even if this one closes next.
        postNewSortImgs();

        // Deleting the last image closes the screen, since there is nothing left to show.
        if (bn_imgs.size() == 0) {
            finishActivity();


        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scroll_pager.setOnPageChangeListener(listener);
                    scroll_pager.setCurrentItem(showingPos);
                    if (showingPos == 0) {
                        setSelectedPos(showingPos);
                    }
                }
            }, 50);
        }
    }

    /**
     * An image URL plus the flag the grid uses to highlight the image currently shown in the
     * pager.
     */
    public static class BN_Sort {
        private boolean isSelect;
        private String imgUrl;

        public BN_Sort() {
            this.isSelect = false;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    private void setSelectedPos(int selectedPos) {
        // Selection moves only to a position whose pager page exists. All flags are cleared first,
        // so at most one image stays marked.
        if (bannerViews[selectedPos] == null) {
            return;
        }
        for (int i = 0; i < bn_imgs.size(); i++) {
            bn_imgs.get(i).setSelect(false);
        }
        showingPos = selectedPos;
        bn_imgs.get(showingPos).setSelect(true);

        ad_PictureSort.notifyDataSetChanged();
    }

    @Override
    public void onBackEvent() {
        //触发EventBus
        postNewSortImgs();
        finishActivity();
    }

    /**
     * Copies the URLs in their current order and sends them with showingPos, under the task id of
     * the editing screen's refresh event, to whoever is subscribed.
     */
    private void postNewSortImgs() {
        ArrayList<String> imgUrls = new ArrayList<String>();
        for (int i = 0; i < bn_imgs.size(); i++) {
            imgUrls.add(bn_imgs.get(i).getImgUrl());
        }
        EventBus.getDefault().post(
                new FG_AddGoodEdit.ET_RefreshImg(FG_AddGoodEdit.ET_RefreshImg.refreshImgTask,
                        imgUrls, showingPos));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of back is handled: it posts the order and closes the screen.
        // Returning true keeps the host from running its own back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackEvent();
            return true;
        } else {
            return false;
        }
    }
}
