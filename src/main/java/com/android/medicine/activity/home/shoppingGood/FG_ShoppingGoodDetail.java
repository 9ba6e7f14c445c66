/*
 * Shows one pharmacy product's detail page and is the view half of an MVP pair with
 * P_ShoppingGoodDetail. afterViews hands the product id from the arguments to the presenter and
 * then starts loading. The presenter answers through the contract methods here: banners, the
 * detail body, bottom-sheet dialogs and navigation. Most tap handlers only forward to the
 * presenter, which decides what to do and may call back into this view. The three bottom sheets
 * share one `dialog` field and follow one pattern: shrink the root view and hide the header while
 * open, then reverse both on dismiss.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.indicator.NewCircleIndicator;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.home.shoppingGood.detail.AD_PharmacyActDrug;
import com.android.medicine.activity.home.shoppingGood.detail.AD_PharmacyActGift;
import com.android.medicine.activity.home.storeinfo.FG_StoreInfo;
import com.android.medicine.bean.shoppingGoods.BN_DiscountPackage;
import com.android.medicine.bean.shoppingGoods.detail.BN_ActivityListBody;
import com.android.medicine.bean.shoppingGoods.detail.BN_PharmacyNew;
import com.android.medicine.bean.shoppingGoods.detail.BN_pharmacyProductDetailBody;
import com.android.medicine.h5.ui.activity.home.FG_ProductRichTextDetail;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.model.activity.shoppinggood.IShoppingGoodDetailContract;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.activity.shoppinggood.P_ShoppingGoodDetail;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.KeyboardView;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicineCommon.autoscrollview.AutoScrollViewPager;
import com.android.medicineCommon.utils.Utils_Animator;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.medicineCommon.widgetview.adapter.AD_TaocanList;
import com.android.medicineCommon.widgetview.adapter.BN_DiscountPackageCommon;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.utilsView.Utils_Shape;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_pharmacy_product_detail)
public class FG_ShoppingGoodDetail extends FG_PresenterMedicineBase<IShoppingGoodDetailContract.IShoppingGoodDetailView, P_ShoppingGoodDetail> implements AD_TaocanList.TaocanProductCellClickListener, IShoppingGoodDetailContract.IShoppingGoodDetailView {
    @ViewById(R.id.ll_product_rich_text)
    LinearLayout llProductRichText;
    @ViewById(R.id.nameTv)
    TextView nameTv;
    @ViewById(R.id.specTv)
    TextView specTv;
    @ViewById(R.id.score_desc_tv)
    TextView score_desc_tv;
    @ViewById(R.id.redemption_desc_tv)
    TextView redemption_desc_tv;
    @ViewById(R.id.nowPriceTv)
    TextView nowPriceTv;
    @ViewById(R.id.drugTypeRl)
    RelativeLayout drugTypeRl;
    @ViewById(R.id.taocan_list_view)
    MyListView taocanListView;
    @ViewById(R.id.functionRl)
    RelativeLayout functionRl;
    @ViewById(R.id.functionTitleTv)
    TextView functionTitleTv;
    @ViewById(R.id.functionTv)
    TextView functionTv;
    @ViewById(R.id.rebate_ll)
    LinearLayout rebate_ll;
    @ViewById(R.id.rebate_price_tv)
    TextView rebate_price_tv;
    @ViewById(R.id.rebate_back_price_tv)
    TextView rebate_back_price_tv;

    @ViewById
    TextView store_top_tv;
    @ViewById
    TextView change_stock_tv;

    @ViewById
    TextView change_catalog_tv;

    @ViewById
    AutoScrollViewPager scroll_pager;
    @ViewById
    NewCircleIndicator indicator;
    @ViewById
    FrameLayout bottomFl;

    @ViewById(R.id.product_root_ll)
    RelativeLayout rootView;
    @ViewById(R.id.root_scrollview)
    XScrollView rootScrollView;
    @ViewById(R.id.banner_score_rl)
    LinearLayout banner_score_rl;
    @ViewById(R.id.banner_score_tv)
    TextView banner_score_tv;

    //=======药房相关
    @ViewById(R.id.pharmacyIv)
    SketchImageView pharmacyIv;
    @ViewById(R.id.pharmacyNameTv)
    TextView pharmacyNameTv;
    @ViewById(R.id.ratingbar)
    RatingBar ratingbar;
    @ViewById(R.id.distanceTv)
    TextView distanceTv;
    @ViewById(R.id.sendGoodsMethodTv)
    TextView sendGoodsMethodTv;

    @ViewById(R.id.activity_content_ll)
    LinearLayout activity_content_ll;
    @ViewById(R.id.activity_catalog_tv)
    TextView activity_catalog_tv;
    @ViewById(R.id.activity_ll)
    LinearLayout activity_ll;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;


    @ViewById(R.id.statusRl)
    RelativeLayout statusRl;

    @ViewById(R.id.productDetailTitleTv)
    TextView productDetailTitleTv;
    @ViewById(R.id.productDetailTitleLine)
    View productDetailTitleLine;


    BannerAdapter mBannerAdapter;
    /**
     * Starts empty and is replaced in showBanners before an adapter is attached. BannerAdapter
     * stores each page's view here by position, so its length must be at least the URL count.
     */
    View[] bannerViews = new View[0];
    /**
     * The keyboard listener built in getStockView dismisses through this field. change_stock_click
     * assigns it right after building that view, before any key can be pressed.
     */
    private DialogWidget stockDialog;
    /**
     * Kept as a field because the dialog's own button listeners dismiss it, and they are created
     * before the builder call returns.
     */
    private NiftyDialogBuilder warnningDialog;

    /**
     * Adapter for the inline combo row built in showDetail. It holds only the first package,
     * together with the total package count.
     */
    AD_TaocanList mADTaocanList;
    /**
     * Child fragment last committed into ll_product_rich_text. It is replaced each time showDetail
     * finds rich content.
     */
    FG_ProductRichTextDetail mRichTextDetail;
    /**
     * Shared by the combo, cash-back and activity sheets. initComboDialog and
     * showActivityListWindow dismiss whatever is still held here before replacing it.
     */
    private AlertDialog dialog;

    /**
     * Uses the "proId" key that afterViews reads back. productDetailClick builds the same bundle
     * inline.
     */
    public static Bundle createBundle(String proId) {
        Bundle b = new Bundle();
        b.putString("proId", proId);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The options menu is off and the action bar hidden; custom_head_view, set up in
        // afterViews, serves as the title bar instead.
        setHasOptionsMenu(false);
        hideActionBar();

    }

    @SuppressWarnings("deprecation")
    @AfterViews
    void afterViews() {
        // Without arguments the presenter never receives a product id, but loading still starts.
        Bundle b = getArguments();
        if (null != b) {
            mPresenter.setProId(b.getString("proId"));
        }

        // The bottom frame shows only when the inherited type equals
        // FinalData.S_USER_TYPE_SHOPKEEPER; any other value hides it.
        if (type != FinalData.S_USER_TYPE_SHOPKEEPER) {
            bottomFl.setVisibility(View.GONE);
        } else {
            bottomFl.setVisibility(View.VISIBLE);
        }
        // Each score badge gets a rectangle drawable built from a single colour resource.
        // setBackgroundDrawable is the deprecated call that this method's SuppressWarnings covers.
        banner_score_rl.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.custom_color_01), getResources().getColor(R.color.custom_color_01), 0, 12f));
        banner_score_tv.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.custom_color_02), getResources().getColor(R.color.custom_color_02), 0, 12f));

        // The title is blank and the head view sends its events to this fragment, which lands them
        // in onImageEvent and onBackEvent. The right-hand icon is made visible.
        headViewRelativeLayout.titleAnimation(0);
        headViewRelativeLayout.setTitle("");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.showImageItem(R.drawable.btn_navigation_detail_tuiguang);

        //禁用上拉加载和下拉刷新
        rootScrollView.setPullLoadEnable(false);
        rootScrollView.setPullRefreshEnable(false);
        // The reset to the top is posted 400 ms later instead of running now, so it happens after
        // the freshly injected views are first laid out. The handler is inherited.
        Runnable scrollViewRunable = new Runnable() {

            @Override
            public void run() {
                rootScrollView.scrollTo(0, 0);
            }
        };
        handler.postDelayed(scrollViewRunable, 400);
        // Must come after setProId, since the presenter loads by that id.
        loadData();

    }

    private void loadData() {
        mPresenter.loadData();
    }

    /**
     * 点击标题栏右侧图标
     */
    @Override
    public void onImageEvent() {
        mPresenter.onImageEvent();
    }

    @Override
    public void onBackEvent() {
        // Finishes the whole host activity rather than popping a back stack.
        finishActivity();
    }


    @Click(R.id.rebate_ll)
    void promotionRl_click(View v) {
        // Only rebate_ll is bound to this handler, so the single case always matches.
        switch (v.getId()) {
            case R.id.rebate_ll:
                mPresenter.promotionRl_click();
                break;
        }
    }

    @Click(R.id.activity_ll)
    void activityClick() {
        mPresenter.activityClick();
    }

    /**
     * Both the row and its content text open the same instructions. The presenter answers through
     * functionRl_click(url, title).
     */
    @Click({R.id.functionRl, R.id.functionTv})
    void functionRl_click() {
        mPresenter.functionRl_click();
    }

    @Click(R.id.pharmacyLl)
    void pharmacyLl_click() {
        mPresenter.pharmacyLl_click();
    }

    /**
     * 打开套餐中某个商品的详情页
     *
     * @param proId
     */
    @Override
    public void productDetailClick(String proId) {
        // Opens another instance of this fragment in a new container activity, with an empty title
        // and the same "proId" key that createBundle uses.
        Bundle b = new Bundle();
        b.putString("proId", proId);
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ShoppingGoodDetail.class.getName(), "", b);
        startActivity(intent);
    }

    /**
     * ==========套餐相关操作====================
     **/
    @Override
    public void taocanProductClick() {
        mPresenter.taocanProductClick();
    }

    @Override
    public void addToShoppingCar(BN_DiscountPackageCommon packageCommon) {

    }

    /**
     * 弹出套餐列表对话框
     */
    @Override
    public void initComboDialog(List<BN_DiscountPackageCommon> packageCommons) {
        // Mutates the caller's packages: every quantity is reset to 1, and only the first one is
        // marked expanded. An empty list expands nothing, but the sheet still opens.
        for (BN_DiscountPackageCommon packageCommon : packageCommons) {
            packageCommon.setQuantity(1);
        }
        if (packageCommons.size() > 0) {
            packageCommons.get(0).setExpend(true);
        }
        // Dismisses any sheet still held in the shared field first, so only one bottom sheet stays
        // tied to it.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        View tao_view = LayoutInflater.from(getActivity()).inflate(R.layout.taocan_popupwindow_420, null);

        MyListView taocanListView = (MyListView) tao_view.findViewById(R.id.taocan_listview);
        taocanListView.setAdapter(new AD_TaocanList(getActivity(), packageCommons, false, true, this));
        RelativeLayout titleRl = (RelativeLayout) tao_view.findViewById(R.id.titleRl);
        titleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_board_animation);
        dialog.setCanceledOnTouchOutside(true);
        // setContentView comes after show() because an AlertDialog from create() installs its own
        // layout on first show. Set earlier, tao_view would be replaced.
        dialog.show();
        dialog.setContentView(tao_view);
        // Runs however the sheet closes, whether by title tap or outside touch. It reverses the
        // root-view animation, and the header reappears only once that animation reports back.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Utils_Animator.productBackOutPopupAnimation(rootView, new Utils_Animator.BackOutPopupListener() {
                    @Override
                    public void popupBack() {
                        headViewRelativeLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        // The width is set to MATCH_PARENT after show so the bottom sheet spans the screen; the
        // window attributes are reapplied for it to take effect.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // Shrinks the page behind the sheet and hides the header. The dismiss listener above
        // undoes both.
        Utils_Animator.productBackInPopupAnimation(rootView);
        headViewRelativeLayout.setVisibility(View.GONE);

    }

    /**
     * 修改库存的数字键盘视图
     */
    private View getStockView() {

        // The keyboard's confirm callback receives the typed digits, under its own parameter name
        // password, and turns them into a stock count for the presenter.
        View v = KeyboardView.getInstance(getContext(), new KeyboardView.OnClickKeyboardListener() {
            @Override
            public void onClickSure(String password) {
                // With empty input, a toast appears and the keyboard dialog stays open for another
                // try.
                if (password.isEmpty()) {
                    ToastUtil.toast(getActivity(), "没有填写库存");
                } else {
                    int stock;
                    try {
                        // A value past Integer.MAX_VALUE, such as "99999999999", throws
                        // NumberFormatException and falls into the catch below. A negative value
                        // returns silently, leaving the dialog open.
                        stock = Integer.parseInt(password);
                        if (stock < 0) {
                            return;
                        }
                    } catch (Exception e) {
                        // Unparseable input shows a toast and closes the dialog without updating
                        // anything.
                        ToastUtil.toast(getContext(), "输入异常");
                        stockDialog.dismiss();
                        return;
                    }
                        // Only values from 0 up reach the presenter, for example "25" becomes 25,
                        // and the dialog closes afterwards.
                        mPresenter.updateStock(stock,getTOKEN());
                    stockDialog.dismiss();
                }
            }

            @Override
            public void onCancelPay() {
            }
        }).getView();

        return v;
    }


    /**
     * The confirm button acts by dialogType: 1 cancels the recommendation, 2 recommends the
     * product, and any other value only closes. Both buttons dismiss the dialog.
     */
    private void showWarningDialog(String msg, int dialogType) {
        warnningDialog = Utils_CustomDialog.getInstance(getContext())
                .createDialogNoTitle(msg, getString(R.string.cancel), getString(R.string.ok), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                warnningDialog.dismiss();
                            }

                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialogType == 1) {
                                    mPresenter.cancelRecommendProduct();
                                } else if (dialogType == 2) {
                                    mPresenter.recommendProduct();
                                }
                                warnningDialog.dismiss();
                            }

                        });
        warnningDialog.show();
    }

    @Click(R.id.change_stock_tv)
    void change_stock_click() {

        // A fresh keyboard dialog is built on every tap, and outside touches can close it.
        stockDialog = DialogWidget.getInstance(getActivity(), getStockView());
        stockDialog.setOutSideTouch(true);
        stockDialog.show();
    }

    @Click(R.id.change_catalog_tv)
    void change_catalog_click() {
        mPresenter.change_catalog_click();


    }
    @Click(R.id.store_top_tv)
    void store_top_click() {
        mPresenter.store_top_click();

    }


    /**
     * Creates one image view per banner URL on demand and records it in bannerViews at its
     * position. The URL list is held by reference, and its size is the page count.
     */
    class BannerAdapter extends PagerAdapter {
        List<String> imgUrls;

        public BannerAdapter(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FIT_XY stretches each image to the page bounds. img_banner_default is passed in the
            // load options given to the image loader.
            SketchImageView view = new SketchImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(imgUrls.get(position), view, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_banner_default), SketchImageView.ImageShape.RECT, Utils_Bitmap.getViewMaxWidth(getActivity()));
            container.addView(view);
            // Relies on showBanners having sized bannerViews to imgUrls.size(); a smaller array
            // would throw here.
            bannerViews[position] = view;
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected P_ShoppingGoodDetail createPresenter() {
        return new P_ShoppingGoodDetail(true);
    }

    @Override
    public void showProgress() {
        Utils_Dialog.showProgressDialog(getActivity());
    }

    @Override
    public void showBanners(List<String> imgUrls) {
        // A null or empty list hides both the pager and the indicator and leaves the adapter
        // untouched.
        if (imgUrls == null || imgUrls.size() == 0) {
            scroll_pager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        } else {
            // Sized before the adapter is attached, so instantiateItem always has a slot for each
            // position.
            bannerViews = new View[imgUrls.size()];
            mBannerAdapter = new BannerAdapter(imgUrls);
            scroll_pager.setAdapter(mBannerAdapter);
            indicator.setViewPager(scroll_pager);
            indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // The null check skips positions whose page has not been instantiated yet. The
                    // height is only logged.
                    if (bannerViews[position] != null) {
                        int height = bannerViews[position].getHeight();
                        DebugLog.d("height = " + height);
                    }
                }

            });
            scroll_pager.setScrollFactgor(5);
            scroll_pager.setOffscreenPageLimit(0);
            scroll_pager.startAutoScroll(5000);
            scroll_pager.setCurrentItem(0);
        }
    }

    @Override
    public void showDetail(BN_pharmacyProductDetailBody body) {


        // getCombos(), getInstructions() and getBranch() are dereferenced without null checks, and
        // so is getActivityIntros() when a tag is present. The presenter must supply them
        // non-null.
        nameTv.setText(body.getName());
        specTv.setText(body.getSpec());
        nowPriceTv.setText("￥" + body.getPrice());


        // The score title controls two views together: the banner badge and statusRl are shown or
        // hidden as a pair.
        String scoreActTitle = body.getScoreActTitle();
        if (!TextUtils.isEmpty(scoreActTitle)) {
            banner_score_rl.setVisibility(View.VISIBLE);
            statusRl.setVisibility(View.VISIBLE);
            score_desc_tv.setText(scoreActTitle);
        } else {
            banner_score_rl.setVisibility(View.GONE);
            statusRl.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(body.getRedemptionInfo())) {
            redemption_desc_tv.setVisibility(View.GONE);

        } else {
            redemption_desc_tv.setText(body.getRedemptionInfo());
            redemption_desc_tv.setVisibility(View.VISIBLE);

        }

        //判断是否有返现活动
        if (body.isCashFlag()) {
            //有返现活动
            nowPriceTv.setVisibility(View.GONE);

            // With the cash flag set, the plain price hides and the rebate block shows the same
            // price plus the user description. Without it, the reverse happens, so exactly one
            // price view is visible.
            rebate_ll.setVisibility(View.VISIBLE);
            rebate_price_tv.setText("￥" + body.getPrice());

            String cashContent = body.getUserDesc();
            rebate_back_price_tv.setText(cashContent);


        } else {
            rebate_ll.setVisibility(View.GONE);
            nowPriceTv.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(body.getSignCode())) {
            // Only the exact, case-sensitive codes "1a" and "1b" show drugTypeRl; any other code,
            // null or empty hides it.
            if (body.getSignCode().equals("1a") || body.getSignCode().equals("1b")) {
                drugTypeRl.setVisibility(View.VISIBLE);
            } else {
                drugTypeRl.setVisibility(View.GONE);
            }
        } else {
            drugTypeRl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(body.getActivityTag())) {
            activity_ll.setVisibility(View.VISIBLE);

            String activityTag = body.getActivityTag();
            activity_catalog_tv.setText(activityTag);
            activity_catalog_tv.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_03), getResources().getColor(R.color.color_03), 0, 3f));
            List<String> activityIntros = body.getActivityIntros();
            // Cleared first so repeated showDetail calls rebuild the intro lines instead of
            // appending to them. Each intro adds one 14sp TextView.
            activity_content_ll.removeAllViews();
            for (int i = 0; i < activityIntros.size(); i++) {
                String activityIntro = activityIntros.get(i);
                TextView text = new TextView(getActivity());
                text.setTextColor(getResources().getColor(R.color.color_06));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setText(activityIntro);
                activity_content_ll.addView(text);
            }
        } else {
            activity_ll.setVisibility(View.GONE);
        }


        if (body.getCombos().size() > 0) {
            taocanListView.setVisibility(View.VISIBLE);
            List<BN_DiscountPackage> temp = body.getCombos();
            List<BN_DiscountPackage> packages = new ArrayList<>();
            packages.add(temp.get(0));
            // Only the first combo appears inline, while the adapter also gets the full count.
            // With three combos, for example, one row is built and 3 is passed along.
            mADTaocanList = new AD_TaocanList(getActivity(), mPresenter.convertPackageCommon(packages), true, false, this, temp.size());
            taocanListView.setAdapter(mADTaocanList);
        } else {
            taocanListView.setVisibility(View.GONE);
        }


        // An empty title hides the whole instructions block. A title with empty content shows the
        // header row only.
        if (TextUtils.isEmpty(body.getInstructions().getTitle())) {
            functionTitleTv.setVisibility(View.GONE);
            functionRl.setVisibility(View.GONE);
            functionTv.setVisibility(View.GONE);
        } else {
            //说明有有效的说明文
            functionRl.setVisibility(View.VISIBLE);
            functionTitleTv.setVisibility(View.VISIBLE);
            functionTitleTv.setText(body.getInstructions().getTitle());

            if (TextUtils.isEmpty(body.getInstructions().getContent())) {
                functionTv.setVisibility(View.GONE);
            } else {
                functionTv.setVisibility(View.VISIBLE);
                // The content is parsed as HTML with the single-argument Html.fromHtml, which is
                // deprecated on newer API levels.
                functionTv.setText(Html.fromHtml(body.getInstructions().getContent()));
            }
        }
        BN_PharmacyNew pharmacy = body.getBranch();


        ImageLoader.getInstance().displayImage(pharmacy.getBranchLogo(), pharmacyIv, ImageLoaderUtil.getInstance(getContext()).createNoRoundedOptions(R.drawable.pharmacy_default), SketchImageView.ImageShape.RECT);
        pharmacyNameTv.setText(pharmacy.getBranchName());
        distanceTv.setText(pharmacy.getDistance());
        // The star value is halved for the bar: 7 becomes 3.5 and 0 stays 0.
        ratingbar.setRating(pharmacy.getStars() == 0 ? 0 : pharmacy.getStars() / 2f);
        sendGoodsMethodTv.setText(pharmacy.getPostTag());
        //判断有没有h5
        if (body.isHasRichContent()) {
            // The rich-text container and its title line are shown or hidden together, depending
            // on isHasRichContent.
            llProductRichText.setVisibility(View.VISIBLE);

            productDetailTitleTv.setVisibility(View.VISIBLE);
            productDetailTitleLine.setVisibility(View.VISIBLE);

            // The body id is appended as the only query parameter; an id of "123" gives
            // ".../yBizDrugDetail.html?id=123".
            String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/yBizDrugDetail.html" + "?" + "id=" + body.getId();
            //显示富文本详情
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mRichTextDetail = new FG_ProductRichTextDetail();
            Bundle prodcutBundle = FG_ProductRichTextDetail.createNoTitleBundle(url, "");
            mRichTextDetail.setArguments(prodcutBundle);
            // replace swaps out any fragment committed by an earlier showDetail, so the detail is
            // not added twice.
            transaction.replace(R.id.ll_product_rich_text, mRichTextDetail);
            // commitAllowingStateLoss does not throw when the result arrives after the state is
            // saved; the transaction may then be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        } else {
            llProductRichText.setVisibility(View.GONE);

            productDetailTitleTv.setVisibility(View.GONE);
            productDetailTitleLine.setVisibility(View.GONE);
        }


    }

    @Override
    public void toFG_GoodCode(Bundle b) {
        // The bundle comes from the presenter unchanged, and the container activity gets the
        // fg_produce_code string as its title.
        Intent uploadInvoiceIntent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_GoodCode.class.getName(), getString(R.string.fg_produce_code), b);
        startActivity(uploadInvoiceIntent);
    }

    @Override
    public void showPromotionDialog(BN_pharmacyProductDetailBody body) {
        // Replaces the shared dialog field directly.
        dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        View cashView = LayoutInflater.from(getActivity()).inflate(R.layout.return_cash_popupwindow, null);
        TextView returnCashTv = (TextView) cashView.findViewById(R.id.returnCashTv);
        TextView tv_activity_time = (TextView) cashView.findViewById(R.id.tv_activity_time);
        LinearLayout ll_roles = (LinearLayout) cashView.findViewById(R.id.ll_roles);
        TextView tv_close = (TextView) cashView.findViewById(R.id.closeTv);
        TextView return_cash_role_title_txt = (TextView) cashView.findViewById(R.id.return_cash_role_title_txt);

        returnCashTv.setText(body.getUserDesc());
        tv_activity_time.setText(body.getActDate());
        // The rules heading and list appear only when remarks are non-null and non-empty, with one
        // full-width TextView per remark.
        if (body.getRemarks() != null && body.getRemarks().size() > 0) {
            ll_roles.setVisibility(View.VISIBLE);
            return_cash_role_title_txt.setVisibility(View.VISIBLE);


            for (int i = 0; i < body.getRemarks().size(); i++) {
                TextView remarkTv = new TextView(getActivity());
                remarkTv.setText(body.getRemarks().get(i));
                remarkTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                remarkTv.setTextColor(getResources().getColor(R.color.color_07));
                // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns pixels; SP
                // would scale the size a second time.
                remarkTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_4));
                ll_roles.addView(remarkTv);
            }
        } else {
            ll_roles.setVisibility(View.GONE);
            return_cash_role_title_txt.setVisibility(View.GONE);
        }

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window cashWindow = dialog.getWindow();
        cashWindow.setGravity(Gravity.BOTTOM);
        cashWindow.setWindowAnimations(R.style.share_board_animation);
        dialog.setCanceledOnTouchOutside(true);
        // Same order as in initComboDialog: show first, then setContentView, then the dismiss
        // listener and the full-width window.
        dialog.show();
        dialog.setContentView(cashView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Utils_Animator.productBackOutPopupAnimation(rootView, new Utils_Animator.BackOutPopupListener() {
                    @Override
                    public void popupBack() {
                        headViewRelativeLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(cashParams);
        Utils_Animator.productBackInPopupAnimation(rootView);
        headViewRelativeLayout.setVisibility(View.GONE);

    }

    @Override
    public void showActivityListWindow(BN_ActivityListBody activityListBody) {
        // A null body opens nothing and leaves any current dialog as it is.
        if (activityListBody != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.act_drug_list, null);
            TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
            ImageView closeIv = (ImageView) view.findViewById(R.id.close_iv);
            TextView huangouHintTv = (TextView) view.findViewById(R.id.huangou_hint_tv);
            MyListView drug_or_gift_listview = (MyListView) view.findViewById(R.id.drug_or_gift_listview);
            MyListView drug_listview = (MyListView) view.findViewById(R.id.drug_listview);
            TextView goToShoppingCar = (TextView) view.findViewById(R.id.go_to_shoppingcar);
            // The shopping-cart button is always hidden on this page.
            goToShoppingCar.setVisibility(View.GONE);

            AD_PharmacyActGift actGift = new AD_PharmacyActGift(getActivity());
            drug_or_gift_listview.setAdapter(actGift);
            actGift.setData(activityListBody.getRules());
            // The rules list is always filled. The product list and its hint appear only when
            // products are non-null and non-empty.
            if (activityListBody.getProducts() != null && activityListBody.getProducts().size() > 0) {

                AD_PharmacyActDrug actDrug = new AD_PharmacyActDrug(getActivity());
                drug_listview.setAdapter(actDrug);
                actDrug.setData(activityListBody.getProducts());

                drug_listview.setVisibility(View.VISIBLE);
                huangouHintTv.setVisibility(View.VISIBLE);
            } else {
                drug_listview.setVisibility(View.GONE);
                huangouHintTv.setVisibility(View.GONE);
            }
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            titleTv.setText(activityListBody.getTag());
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.share_board_animation);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setContentView(view);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Utils_Animator.productBackOutPopupAnimation(rootView, new Utils_Animator.BackOutPopupListener() {
                        @Override
                        public void popupBack() {
                            headViewRelativeLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
            Utils_Animator.productBackInPopupAnimation(rootView);
            headViewRelativeLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void functionRl_click(String url, String title) {
        // Callback from the presenter for the instructions tap; it opens the given URL as a static
        // H5 page.
        H5_PageForward.h5ForwardToStaticPage(getActivity(), url, title, false);

    }

    /**
     * 更改分类  点击后跳转到FG_ChangeClass修改分类
     */
    @Override
    public void change_catalog_click(String proId) {
        // The no-argument change_catalog_click is the tap handler; this overload is the contract
        // method that carries the id.
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ChangeClass.class.getName(), FG_ChangeClass.createBundle(proId));
        startActivity(intent);
    }

    @Override
    public void showWarningDialog(int resId, int dialogType) {
        // Resolves the string resource, then reuses the private overload so both entry points
        // build the same dialog.
        String msg = getString(resId);
        showWarningDialog(msg, dialogType);
    }

    @Override
    public void toFG_StoreInfo() {
        // Opens store info in a container activity without passing a bundle.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreInfo.class.getName());
        startActivity(it);
    }

}
