/*
 * Shows one marketing activity's detail page, either fetched from the server by id or built from
 * an object passed in for preview. onAttach reads the fromPage and isPreview flags, and afterViews
 * then chooses a path. With an id and no preview, it requests the activity through
 * API_MyMarketing. The reply arrives on the main thread via EventBus in
 * onEventMainThread(BN_MarketingGetActivity), which stores it and calls initView. Otherwise
 * showPreview renders the serialized argument. The options menu offers delete or close; a
 * confirmed delete is answered in onEventMainThread(BN_MarketingDelete), which asks the list to
 * refresh and finishes the activity.
 */
package com.android.medicine.activity.my.marketingactivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_MyMarketing;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.android.medicine.bean.my.marketing.BN_MarketingDelete;
import com.android.medicine.bean.my.marketing.BN_MarketingGetActivity;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.my.marketing.HM_MarketingDelete;
import com.android.medicine.bean.my.marketing.HM_MarketingGetActivity;
import com.android.medicine.utils.Utils_Bitmap;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.chat.BN_MarketJson;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.android.imageLoaderUtil.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_marketing_preview)
public class FG_MyMarketingPreview extends FG_MedicineBase {

    @ViewById(R.id.act_pic)
    ImageView act_pic;
    @ViewById(R.id.act_name_tv)
    TextView act_name_tv;
    @ViewById(R.id.act_time_tv)
    TextView act_time_tv;//发布时间
    @ViewById(R.id.act_source_tv)
    TextView act_source_tv;
    @ViewById(R.id.act_detail_tv)
    TextView act_detail_tv;
    @ViewById(R.id.pic_container)
    LinearLayout pic_container;
    @ViewById(R.id.scrollview)
    ScrollView scrollview;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.ll_no_record)
    LinearLayout ll_no_record;

    /**
     * Shared state: set by the detail reply or by showPreview, and read by the delete handler,
     * which does nothing while it is null.
     */
    private BN_MarketingActivitiesBodyData mMarketingAcitivityDetail;
    private int maxDisplayWidth;//原图显示的单个图片的最大宽度
    /**
     * Set in onAttach, which runs before afterViews, so afterViews can branch on it.
     */
    private boolean isPreview;
    private boolean fromIMPage = false;

    BN_MarketJson marketJson;

    private String activityId = "";
    @ViewById(R.id.iv_invalid_activity)
    public ImageView iv_activityDeleted;
    protected int ismarketingExpired;
    protected int ismarketingDeleted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(true);
    }

    @AfterViews
    public void afterViews() {
        DebugLog.i("afterViews");
        // All setup depends on the arguments; with no bundle, nothing is requested or shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("activityId");
            marketJson = (BN_MarketJson) bundle.getSerializable("market");
            //根据手机分辨率，确定单个图片的最大宽度
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            int widthScreen = metric.widthPixels;     // 屏幕宽度（像素）
            float density = metric.density;      // 屏幕密度（0.75 / 1.0 / 1.5）
            int densityDpi = metric.densityDpi;  // 屏幕密度DPI（120 / 160 / 240）
            DebugLog.v("screen densityDpi:" + densityDpi + ",screen density:" + density);
            // Screen width less the left title margin on both sides, both in pixels; e.g. a 1080
            // px screen with a 30 px margin gives 1020.
            maxDisplayWidth = (int) (widthScreen
                    - getResources().getDimension(R.dimen.activity_detail_title_marginleft) * 2.0F);//原图显示的单个图片的最大宽度
            // An empty id or preview mode shows the passed-in object instead of calling the
            // server.
            if (!TextUtils.isEmpty(activityId) && !isPreview) {
                if (Utils_Net.isNetWorkAvailable(getSherlockActivity())) {
                    API_MyMarketing.apiActivityGetActivity(new HM_MarketingGetActivity(activityId));
                } else { // 网络异常，点击重试
                    // Offline: the retry panel replaces the content, and OnClick re-sends the
                    // request once the network is back.
                    abnormal_network.setVisibility(View.VISIBLE);
                    scrollview.setVisibility(View.GONE);
                }
            } else {
                showPreview();
                // The scroll is posted on the view, so it runs on the main thread. The 200 ms
                // delay lets layout finish before scrolling back to the top.
                scrollview.postDelayed(new Runnable() {
                    public void run() {
                        scrollview.scrollTo(0, 0);
                    }
                }, 200);
            }
        }
    }

    /**
     * 判断点击是否有效
     *
     * @param v
     */
    @Click(R.id.abnormal_network)
    public void OnClick(View v) {
        // Clicking while still offline does nothing, so the retry panel stays up.
        if (v.getId() == R.id.abnormal_network) {
            if (Utils_Net.isNetWorkAvailable(getActivity())) {
                abnormal_network.setVisibility(View.GONE);
                scrollview.setVisibility(View.VISIBLE);
                API_MyMarketing.apiActivityGetActivity(new HM_MarketingGetActivity(activityId));
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read with getBoolean, so a missing key counts as false and the page acts as a normal,
        // non-IM detail page.
        fromIMPage = getArguments().getBoolean("fromPage");
        isPreview = getArguments().getBoolean("isPreview");
        DebugLog.v("isPreview=:" + isPreview);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Pages opened from IM get no menu at all.
        if (!fromIMPage) {
            if (!isPreview) {
                // Delete is offered only when the inherited type field equals 2.
                if (type == 2) {
                    menu.add("edit").setTitle(getString(R.string.del))
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
            } else { // 预览页显示关闭，不需要删除
                menu.add("close").setTitle(getString(R.string.close))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }

        }
    }

    private NiftyDialogBuilder dialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //删除功能
        if (item.getTitle().equals(getString(R.string.del))) {
            if (mMarketingAcitivityDetail == null) {
                return super.onOptionsItemSelected(item);
            }

            // Sources 1 and 2 may not be deleted here; only source 3 reaches the confirm dialog.
            if (mMarketingAcitivityDetail.getSource() == 1 || mMarketingAcitivityDetail.getSource() == 2) {
                ToastUtil.toast(getActivity(), getString(R.string.no_access_right));
            } else if (mMarketingAcitivityDetail.getSource() == 3) {

                if (!Utils_Net.isNetWorkAvailable(getActivity())) {
                    // Offline, the tap is consumed silently with no dialog.
                    return true;
                }
                //弹出提示框
                dialog = Utils_CustomDialog.getInstance(getSherlockActivity()).createDialogNoTitle(getString(R.string.delete_act_msg),
                        getString(R.string.cancel), getString(R.string.ok), null, new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Confirm path: the progress dialog shown here is dismissed in
                                // onEventMainThread(BN_MarketingDelete).
                                dialog.dismiss();
                                Utils_Dialog.showProgressDialog(getActivity());
                                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                                    // The network and source are checked again because they may
                                    // have changed while the dialog was open.
                                    if (mMarketingAcitivityDetail.getSource() == 3) {
                                        API_MyMarketing.apiActivityDelete(new HM_MarketingDelete(getTOKEN(), mMarketingAcitivityDetail.getActivityId()));
                                    } else {
                                        ToastUtil.toast(getActivity(), getString(R.string.no_access_right));
                                    }
                                }
                            }
                        }
                );
                dialog.withEffect(Effectstype.Fadein);
                dialog.show();
            }
        }
        // Runs for every item, but only the preview-mode close item matches this title.
        if (item.getTitle().equals(getString(R.string.close))) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 删除营销活动
     *
     * @param response
     */
    public void onEventMainThread(BN_MarketingDelete response) {
        DebugLog.v(new Gson().toJson(response));
        Utils_Dialog.dismissProgressDialog();
        // Only RESULT_OK with apiStatus 0 counts as success; any other apiStatus shows the server
        // message.
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {// 成功

            if (response.getBody().getApiStatus() == 0) {
                // Tells list pages to refresh, tagged with this class name so listeners can tell
                // where the event came from, then leaves the deleted activity.
                EventBus.getDefault().post(
                        new BN_PageRefresh(getClass().getName()));// 列表刷新特定信息
                getActivity().finish();
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {

            ToastUtil.toast(getActivity(), R.string.network_error);

        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        }

    }

    private void showPreview() {
        // If the server did not supply the detail, falls back to the serialized MarketingAcitivity
        // argument.
        if (mMarketingAcitivityDetail == null) {
            mMarketingAcitivityDetail = (BN_MarketingActivitiesBodyData) getArguments().getSerializable("MarketingAcitivity");
        }
        // No object or no image URL hides the header picture, but the text fields below still get
        // filled when the object exists.
        if (mMarketingAcitivityDetail == null || TextUtils.isEmpty(mMarketingAcitivityDetail.getImgUrl())) {
            DebugLog.e("mMarketingAcitivityDetail.getImgUrl() is Empty ");
            act_pic.setVisibility(View.GONE);
        } else {
            if (!mMarketingAcitivityDetail.getImgUrl().contains("http://") && !mMarketingAcitivityDetail.getImgUrl().contains("https://")) {
                String uri_pic = ImageDownloader.Scheme.FILE.wrap(mMarketingAcitivityDetail.getImgUrl());
                ImageLoader.getInstance().displayImage(uri_pic, act_pic,
                        ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_default_bg), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, android.view.View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, android.view.View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, android.view.View view, Bitmap bitmap) {
                        // Once the bitmap is loaded, it is scaled into the view using the width
                        // from Utils_Bitmap.getViewMaxWidth.
                        Utils_Bitmap.setScale(bitmap, act_pic, Utils_Bitmap.getViewMaxWidth(act_pic.getContext()));

                    }

                    @Override
                    public void onLoadingCancelled(String s, android.view.View view) {

                    }

                });

            } else {
                ImageLoader.getInstance().displayImage(mMarketingAcitivityDetail.getImgUrl(), act_pic,
                        ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_default_bg), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, android.view.View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, android.view.View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, android.view.View view, Bitmap bitmap) {

                        Utils_Bitmap.setScale(bitmap, act_pic, Utils_Bitmap.getViewMaxWidth(act_pic.getContext()));
                    }

                    @Override
                    public void onLoadingCancelled(String s, android.view.View view) {

                    }
                });
            }
            // Made visible right away; the default background shows until loading completes.
            act_pic.setVisibility(View.VISIBLE);
        }

        if (mMarketingAcitivityDetail == null) {
            return;
        }
        act_name_tv.setText(mMarketingAcitivityDetail.getTitle());
        act_time_tv.setText(mMarketingAcitivityDetail.getPublishTime());
        act_detail_tv.setText(mMarketingAcitivityDetail.getContent());
        // Preview always labels the source with string 3, whatever source the object carries.
        act_source_tv.setText(getString(R.string.marketing_activity_source_3));


    }

    /**
     * 拿到活动详情
     *
     * @param response
     */
    public void onEventMainThread(BN_MarketingGetActivity response) {
        // Result codes other than RESULT_OK are ignored here, so network or server failures show
        // nothing.
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {// 成功
            if (response.getBody().getApiStatus() == 0) {
                mMarketingAcitivityDetail = response.getBody();
                // initView needs the field set first, because it reads everything from
                // mMarketingAcitivityDetail.
                initView();
                // Waits 200 ms so the newly added image views are laid out before scrolling back
                // to the top.
                scrollview.postDelayed(new Runnable() {
                    public void run() {
                        scrollview.smoothScrollTo(0, 0);
                    }
                }, 200);
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }

    private void initView() {
        //图片封装进 List<BN_MarketingActivitiesBodyDataImgs>
        if (mMarketingAcitivityDetail.getImgs() != null && mMarketingAcitivityDetail.getImgs().size() > 0) {
            int childViewCount = mMarketingAcitivityDetail.getImgs().size();
            pic_container.setVisibility(View.VISIBLE);
            // Clears views from any earlier load, so a retry does not duplicate the pictures.
            pic_container.removeAllViews();
            for (int i = 0; i < childViewCount; i++) {
                // A new local view per entry, shadowing the act_pic field; it is final so that
                // this entry's load listener scales its own view.
                final ImageView act_pic = new ImageView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                act_pic.setLayoutParams(lp);
                // Added before the null and empty check, so a missing image still leaves an empty
                // slot in its place.
                pic_container.addView(act_pic);
                if (mMarketingAcitivityDetail.getImgs().get(i) == null
                        || TextUtils.isEmpty(mMarketingAcitivityDetail.getImgs().get(i).getNormalImg())) {
                    continue;
                }
                final String imgPath = mMarketingAcitivityDetail.getImgs().get(i).getNormalImg();

                ImageLoader.getInstance().displayImage(imgPath, act_pic,
                        ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_default_bg), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, android.view.View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, android.view.View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, android.view.View view, Bitmap bitmap) {
                        Utils_Bitmap.setScale(bitmap, act_pic, Utils_Bitmap.getViewMaxWidth(act_pic.getContext()));
                    }

                    @Override
                    public void onLoadingCancelled(String s, android.view.View view) {

                    }
                });
            }
        } else {
            pic_container.setVisibility(View.GONE);
        }
        ismarketingExpired =mMarketingAcitivityDetail.getExpired();//1 为已过期
        ismarketingDeleted = mMarketingAcitivityDetail.getDeleted();//1 为已删除
        // Expired and deleted share one badge view; deleted is checked second, so when both are 1
        // the deleted background wins.
        if(ismarketingExpired==1){
            iv_activityDeleted.setVisibility(View.VISIBLE);
            iv_activityDeleted.setBackgroundResource(R.drawable.bg_activity_expired);
        }
        if (ismarketingDeleted == 1) {
            iv_activityDeleted.setVisibility(View.VISIBLE);
            iv_activityDeleted.setBackgroundResource(R.drawable.bg_activity_deleted);
        }
        act_name_tv.setText(mMarketingAcitivityDetail.getTitle());
        act_time_tv.setText(mMarketingAcitivityDetail.getPublishTime());
        act_detail_tv.setText(mMarketingAcitivityDetail.getContent());
        // Maps source 1, 2 or 3 to its label; any other value clears the text.
        switch (mMarketingAcitivityDetail.getSource()) {
            case 1:
                act_source_tv.setText(getActivity().getString(R.string.marketing_activity_source_1));
                break;
            case 2:
                act_source_tv.setText(getActivity().getString(R.string.marketing_activity_source_2));
                break;
            case 3:
                act_source_tv.setText(getActivity().getString(R.string.marketing_activity_source_3));
                break;
            default:
                act_source_tv.setText("");
                break;
        }
    }
}
