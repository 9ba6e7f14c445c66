/*
 * Shows a product chosen for adding to the store, lets the user set its category, price and stock
 * through dialogs, and submits it to the server. onCreate reads the product bean from the
 * arguments, afterViews fills the views, starts the image banner and requests the category list.
 * Every server reply arrives on the main thread through EventBus and is routed by the per-instance
 * task ids. The dialogs write the shared fields price, store, classId and recommendedCategory,
 * which releaseGoods checks and the request builders read. A product with source 1 is released
 * straight away; any other product first has its entered code checked for uniqueness, and the
 * success reply then sends the release.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.shoppingGoods.BN_AddGoodResult;
import com.android.medicine.bean.shoppingGoods.BN_QueryClassify;
import com.android.medicine.bean.shoppingGoods.BN_QueryClassifyBody;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_QueryClassify;
import com.android.medicine.bean.shoppingGoods.HM_ReleaseGood;
import com.android.medicine.bean.shoppingGoods.HM_ReleaseGroupGood;
import com.android.medicine.bean.shoppingGoods.HM_UniqueGroupProCode;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicine.widget.myorder.RefuseOrderView;
import com.android.medicineCommon.autoscrollview.AutoScrollViewPager;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_add_goods_detail)
public class FG_AddGoodDetail extends FG_MedicineBase implements OnKeyDownListenerForWebView {

    /**
     * Created only when there are banner images; it reads imgUrls directly, so it never pages over
     * an empty list.
     */
    BannerAdapter mBannerAdapter;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout; // 头信息
    @ViewById
    AutoScrollViewPager scroll_pager;
    /**
     * Holds each banner page's view by position, filled in instantiateItem; it stays empty when
     * there are no images, and the page listener checks for null entries.
     */
    View[] bannerViews = new View[0];
    @ViewById
    CirclePageIndicator indicator;
    @ViewById
    TextView tv_pro_name, tv_spec, tv_factory, tv_price, tv_stock, tv_category_name;
    @ViewById
    LinearLayout ll_price, ll_stock, ll_class, ll_pro_code;
    @ViewById
    ImageView iv_stock_arrow;
    @ViewById
    EditText et_pro_code;
    /**
     * "Y" keeps the product's own category and "N" marks a category the user picked from the list;
     * only the non-group release request sends it.
     */
    private String recommendedCategory = "Y"; // 是否用原有分类
    private BN_AddGoodResult bn;
    private List<String> imgUrls;
    /**
     * Replaced each time the price or stock dialog opens; that dialog's filter and button
     * listeners read this field rather than a local.
     */
    EditText et_input;
    /**
     * Display names for the category dialog; the entry for the product's own category carries the
     * categoryName prefix, which clickSure uses to tell it apart.
     */
    ArrayList<String> classList = new ArrayList<>();
    NiftyDialogBuilder priceDialog, storkDialog;
    DialogWidget classfiyDialog;
    private BN_QueryClassifyBody classifyBody;
    /**
     * price is always two-decimal text, store is a digit string or null, and classId stays null
     * until a category is picked, which blocks release.
     */
    private String className, price, store, classId, proCode;
    /**
     * Random ids let the shared event handlers pick out replies to this instance's own requests.
     */
    public int queryClassfiyTask = UUID.randomUUID().hashCode();
    public int releaseGoodTask = UUID.randomUUID().hashCode();
    public int uniqueGroupProCodeTask = UUID.randomUUID().hashCode(); // 校验商家药品编号

    /**
     * Pairs with onCreate, which reads the same "bn" key; afterViews dereferences bn, so the
     * fragment must be started with this bundle.
     */
    public static Bundle createBundle(BN_AddGoodResult bn) {
        Bundle b = new Bundle();
        b.putSerializable("bn", bn);
        return b;
    }

    /**
     * The cast needs the host activity to be an AC_ContainFGBase; it routes hardware key presses
     * to onKeyDown below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((AC_ContainFGBase) this.getActivity()).setOnKeyDownListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            // bn stays null when the arguments lack it, and afterViews would then fail on
            // bn.getProId().
            bn = (BN_AddGoodResult) b.getSerializable("bn");
            if (bn != null) {
                imgUrls = bn.getImgUrls();
            }
        }
    }

    @AfterViews
    public void afterViews() {

        headViewLayout.setTitle(getString(R.string.fg_add_good_detail));
        headViewLayout.showCustomTextView(getString(R.string.release));
        headViewLayout.setHeadViewEvent(this);
        // The product id used only by the non-group release request in onEventMainThread.
        proCode = bn.getProId();
        showBanners();
        setData();
        // The category dialog stays closed until this request's reply sets classifyBody.
        queryClassify();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_tjsp_fbsp, true);
        releaseGoods();

    }

    private void queryClassify() {
        Utils_Dialog.showProgressDialog(getContext());
        HM_QueryClassify param = new HM_QueryClassify(getGroupId());
        ET_ShoppingGood et = new ET_ShoppingGood(queryClassfiyTask, new BN_QueryClassifyBody());
        API_ShoppingGood.getClasses(getActivity(), param, et);

    }

    /**
     * The checks run in order and stop at the first failure with its own toast: category, price,
     * stock, zero price, zero stock. For example, price "12.50" with store "0" stops at the stock
     * check.
     */
    private void releaseGoods() {
        if (TextUtils.isEmpty(classId)) {
            ToastUtil.toast(getActivity(), getString(R.string.fill_class));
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
        // price comes only from the price dialog's "0.00" formatting, so any zero entry such as
        // "0" or "0.000" arrives as exactly "0.00".
        if (price.equals("0.00")) {
            ToastUtil.toast(getActivity(), getString(R.string.wrong_price));
            return;
        }
        // store comes from the stock regex, which yields a lone "0" for a zero count, so this
        // string test catches it.
        if (store.equals("0")) {
            ToastUtil.toast(getActivity(), getString(R.string.wrong_stock));
            return;
        }
        // Group products (source 1) skip the code check and use the group product id; setData
        // hides the code row for them.
        if (bn.getSource() == 1) {
            Utils_Dialog.showProgressDialog(getContext());
            HM_ReleaseGroupGood param = new HM_ReleaseGroupGood(getTOKEN(), bn.getGroupProId(), classId, price, store);
            ET_ShoppingGood et = new ET_ShoppingGood(releaseGoodTask, new BN_QueryClassifyBody());
            API_ShoppingGood.releaseGroupGoods(getActivity(), param, et);
        } else {
            // Only non-group products need the product code, since the uniqueness check and the
            // later release request both use it.
            if (TextUtils.isEmpty(et_pro_code.getText())) {
                ToastUtil.toast(getActivity(), getString(R.string.et_pro_code_hint));
                return;
            }
//            校验唯一
            Utils_Dialog.showProgressDialog(getContext());
            // A successful reply to this check is what sends the actual release in
            // onEventMainThread.
            HM_UniqueGroupProCode param = new HM_UniqueGroupProCode(et_pro_code.getText() + "");
            ET_ShoppingGood et = new ET_ShoppingGood(uniqueGroupProCodeTask, new MedicineBaseModelBody());
            API_ShoppingGood.uniqueGroupProCode(getActivity(), param, et);
        }

    }

    private void setData() {
        tv_pro_name.setText(bn.getProName()); // 名称
        tv_spec.setText(bn.getSpec()); // 规格
        tv_factory.setText(bn.getFactory()); // 厂家
        // Shows the code row exactly when releaseGoods will require it.
        if (bn.getSource() == 1) {
            ll_pro_code.setVisibility(View.GONE);
        } else {
            ll_pro_code.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A successful uniqueness reply chains into the release request with the entered code, and
     * both release paths share releaseGoodTask, so they finish in the same branch.
     */
    public void onEventMainThread(ET_ShoppingGood et) {
        if (et.taskId == uniqueGroupProCodeTask)//校验商家药品编码唯一性控制
        {
            Utils_Dialog.showProgressDialog(getContext());
            HM_ReleaseGood param = new HM_ReleaseGood(getTOKEN(), proCode, recommendedCategory, classId, price, store, et_pro_code.getText() + "");
            ET_ShoppingGood et2 = new ET_ShoppingGood(releaseGoodTask, new BN_QueryClassifyBody());
            API_ShoppingGood.releaseGoods(getActivity(), param, et2);
        } else if (et.taskId == queryClassfiyTask) {
            Utils_Dialog.dismissProgressDialog();
            // The cast relies on queryClassify having passed a BN_QueryClassifyBody as the
            // expected body type.
            classifyBody = (BN_QueryClassifyBody) et.httpResponse;
            boolean x = false;
            // The item whose id equals the product's category id gets the prefix and the rest keep
            // plain names. For example, items A (id 1) and B (id 2) with category id 2 give ["A",
            // prefix + "B"].
            for (BN_QueryClassify item : classifyBody.getList()) {
                if (bn.getCategoryId().equals(item.getClassifyId())) {
                    x = true;
                    classList.add(getString(R.string.categoryName) + item.getName());
                } else {
                    classList.add(item.getName());
                }
            }
            // When no item matched but the product names a category, a prefixed entry for it is
            // put first so the original category can still be chosen.
            if (!x && !TextUtils.isEmpty(bn.getCategoryName())) {
                classList.add(0, getString(R.string.categoryName) + bn.getCategoryName());
            }
        } else if (et.taskId == releaseGoodTask) {
            // Tells the shopping-goods list to refresh before this screen closes.
            EventBus.getDefault().post(new FG_ShoppingGood.ET_Refresh(FG_ShoppingGood.ET_Refresh.refreshTask));
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), getString(R.string.releaseSuccess));
            finishActivity();
        }
    }

    /**
     * Each of this fragment's three tasks closes the progress dialog and shows the server's error
     * text; errors for other task ids are ignored.
     */
    public void onEventMainThread(ET_HttpError etHttpError) {

        if (etHttpError.taskId == uniqueGroupProCodeTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);

        } else if (etHttpError.taskId == queryClassfiyTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == releaseGoodTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }

    }

    /**
     * Each row opens the dialog that sets its matching field.
     */
    @Click({R.id.ll_class, R.id.ll_price, R.id.ll_stock})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_class: // 分类
                showClassfiyDialog();
                break;
            case R.id.ll_price: // 采购价
                showPriceDialog();
                break;
            case R.id.ll_stock: // 库存
                showStockDialog();
                break;
        }
    }

    /**
     * Builds a new view and dialog on every call and replaces storkDialog, which the buttons then
     * dismiss.
     */
    private void showStockDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fill_price, null);
        et_input = (EditText) view.findViewById(R.id.et_input);
        // An empty source is a deletion and is accepted. A typed "." is turned into empty text,
        // and once the field already holds five characters any further input is dropped.
        InputFilter[] filters = new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                if ("".equals(source.toString())) {
                    return null;
                }
                if (".".equals(source.toString()))
                    source = "";
                String oldTxT = dest.toString();
                // When the field holds only "0", the typed text replaces it and the cursor moves
                // to the end, so "0" then "7" shows "7" rather than "07".
                if ("0".equals(oldTxT) && !source.toString().equals("0")) {
                    // 以新输入替换开头的0
                    et_input.setText(source);
                    Editable etext = et_input.getText();
                    Selection.setSelection(etext, etext.length());
                    return null;
                }
                if (oldTxT.equals("0") && !source.toString().equals("0")) {
                    oldTxT = "";
                }
                if ((oldTxT.length()) >= 5) {// 只允许5位整
                    return "";
                }
                return source.toString();
            }
        }};
        et_input.setFilters(filters);// 最后加入过滤器
        et_input.setMaxEms(5);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title); // 标题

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

                // Takes the first match: a run of digits not starting with 0, or a lone "0". For
                // example "120" gives "120"; empty input matches nothing and store keeps its old
                // value.
                Pattern pattern = Pattern.compile("[1-9][0-9]*|0");
                Matcher matcher = pattern.matcher(et_input.getText() + "");

                if (matcher.find()) {
                    store = matcher.group();
                }

                // Before any successful entry store is null, and the row then shows empty text.
                tv_stock.setText(store == null ? "" : store);
                keyboardHide(et_input);
                storkDialog.dismiss();
            }
        });

        storkDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null, null,
                null, view, null,
                null, false);


        storkDialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Raises the soft keyboard once the dialog is visible so the user can type
                        // at once.
                        InputMethodManager imm = (InputMethodManager) getActivity()
                                .getSystemService(getActivity().INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
                    }
                });

        storkDialog.show();
    }

    /**
     * Rebuilt on each call like the stock dialog; input is filtered by EditInputFliter before the
     * OK handler parses it.
     */
    private void showPriceDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fill_price, null);

        et_input = (EditText) view.findViewById(R.id.et_input);
        InputFilter[] filters = new InputFilter[]{new EditInputFliter()};
        et_input.setFilters(filters);// 最后加入过滤器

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
                // Keeps at least one integer digit and exactly two decimals, e.g. "12.5" gives
                // "12.50", ".5" gives "0.50" and "3.456" rounds to "3.46".
                DecimalFormat format = new DecimalFormat("################0.00");

                String str;
                try {
                    str = format.format(Double.parseDouble(et_input.getText() + ""));
                } catch (NumberFormatException e) {
                    // Input that doesn't parse, such as an empty field, leaves the dialog open and
                    // price unchanged.
                    return;
                }
                price = str;
                tv_price.setText("￥" + str);
                keyboardHide(et_input);
                priceDialog.dismiss();
            }
        });
        priceDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null, null,
                null, view, null,
                null, false);

        priceDialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) getActivity()
                                .getSystemService(getActivity().INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
                    }
                });

        priceDialog.show();
    }

    private void showClassfiyDialog() {
        // Does nothing until the category reply has arrived.
        if (classifyBody != null) {
            RefuseOrderView view = RefuseOrderView
                    .getInstance(getContext(), new RefuseOrderView.OnChooseListener() {

                        @Override
                        public void clickSure(String s) {
                            // A plain name is looked up in the reply list and the first item with
                            // that name supplies classId; recommendedCategory becomes "N".
                            if (!s.startsWith(getString(R.string.categoryName))) {
                                className = s;
                                recommendedCategory = "N";
                                for (BN_QueryClassify item : classifyBody.getList()) {
                                    if (item.getName().equals(className)) {
                                        classId = item.getClassifyId();
                                        break;
                                    }
                                }
                            } else {
                                // For the prefixed entry, the first five characters are removed
                                // for display, and the product's own category id is used with "Y".
                                className = s.substring(5);
                                recommendedCategory = "Y";
                                classId = bn.getCategoryId();
                            }
                            tv_category_name.setText(className);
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
            classfiyDialog = DialogWidget.getInstance(getActivity(), view.getView());
            classfiyDialog.show();
        }
    }

    /**
     * Hides both the pager and the indicator when there are no images, leaving adapter and
     * bannerViews unset.
     */
    protected void showBanners() {
        if (imgUrls == null || imgUrls.size() == 0) {
            scroll_pager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            return;
        }
        bannerViews = new View[imgUrls.size()];
        mBannerAdapter = new BannerAdapter();
        scroll_pager.setAdapter(mBannerAdapter);

        indicator.setPageColor(getResources().getColor(R.color.color_08)); // bg
        // color
        indicator.setFillColor(getResources().getColor(R.color.color_01)); // hover
        // color
        indicator.setStrokeColor(getResources().getColor(R.color.color_01)); // 圈颜色
        indicator.setStrokeWidth(0);
        indicator.setViewPager(scroll_pager);
        indicator.setSnap(true);
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Pages that have not been created yet have no view; for the others the height is
                // only logged.
                if (bannerViews[position] == null) {
                    return;
                }
                int height = bannerViews[position].getHeight();
                DebugLog.d("height = " + height);

            }
        });

        // Places the dot indicator at the right, aligned with the pager's bottom edge.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator
                .getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.scroll_pager);
        indicator.setLayoutParams(params);

        scroll_pager.setScrollFactgor(5);
        scroll_pager.setOffscreenPageLimit(0);
        scroll_pager.startAutoScroll(5 * 1000);
        scroll_pager.setCurrentItem(0);
    }

    /**
     * 轮播
     */
    class BannerAdapter extends PagerAdapter {

        /**
         * imgUrls is non-empty here because showBanners returns before creating the adapter when
         * the list is empty.
         */
        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == o;
        }

        /**
         * Creates a full-width image for the position, loads its URL with a default banner
         * drawable, and records it in bannerViews for the page listener.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            SketchImageView view = new SketchImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(imgUrls.get(position), view,
                    ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_banner_default),
                    SketchImageView.ImageShape.RECT, Utils_Bitmap.getViewMaxWidth(getActivity()));


            container.addView(view);
            bannerViews[position] = view;

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view from the pager; the bannerViews entry is left as it is.
            container.removeView((View) object);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back key press is consumed and asks for confirmation instead of leaving; release and
        // other keys return false and are not handled here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveupWarning();
            return true;
        }
        return false;
    }

    @Override
    public void onBackEvent() {
        showGiveupWarning();
    }

    private NiftyDialogBuilder dialog;

    /**
     * A new dialog is built each call and stored in the field, so both listeners dismiss the one
     * on screen. Cancel only closes it, while OK finishes the activity and throws away any unsent
     * edits.
     */
    private void showGiveupWarning() {
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(
                getString(R.string.msg_give_up_warning), getString(R.string.cancel),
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

}
