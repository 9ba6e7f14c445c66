/*
 * Shows the detail screen of one marketing activity, either drawn from a serialized activity
 * passed in the arguments (preview) or fetched from the server by its id. onAttach reads the
 * "fromPage" and "isPreview" flags before afterViews runs, and afterViews uses them to choose the
 * header button and then the local or the network path. A fetch result arrives on the event bus in
 * onEventMainThread(BN_MarketingGetActivity), which stores the activity in
 * mMarketingAcitivityDetail and fills the views through initView. The share button and the
 * share-log request later read that same stored activity, and an ET_SaveLog reply shows the points
 * earned for sharing.
 */
package com.android.medicine.activity.home.storeactivity.marketingact;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Share;
import com.android.medicine.api.my.API_MyMarketing;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyDataImgs;
import com.android.medicine.bean.my.marketing.BN_MarketingGetActivity;
import com.android.medicine.bean.my.marketing.HM_MarketingGetActivity;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.share.ET_SaveLog;
import com.android.medicine.bean.share.ET_SaveLogSpecial;
import com.android.medicine.bean.share.HM_SaveLog;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.chat.BN_MarketJson;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: 营销中心—活动预览
 */
@EFragment(R.layout.fg_my_marketing_preview)
public class FG_MyMarketingPreview extends FG_MedicineBase {

    /**
     * The activity being displayed, set either by showPreview from the arguments or by the server
     * reply; it stays null until one of those runs, so sharing before then does nothing.
     */
    private BN_MarketingActivitiesBodyData mMarketingAcitivityDetail;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.act_pic)
    SketchImageView act_pic;
    @ViewById(R.id.act_name_tv)
    TextView act_name_tv;
    @ViewById(R.id.act_time_tv)
    TextView act_time_tv;
    @ViewById(R.id.act_detail_tv)
    TextView act_detail_tv;
    @ViewById(R.id.scrollview)
    ScrollView scrollview;
    @ViewById(R.id.act_source_tv)
    TextView act_source_tv;
    /**
     * Read from the "fromPage" argument in onAttach; when true, afterViews shows no header text
     * button, so titleStr stays empty and onCustomTextEvent matches neither share nor close.
     */
    private boolean fromIMPage = false;


    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;

    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;

    @ViewById(R.id.iv_invalid_activity)
    public ImageView iv_activityDeleted;

    /**
     * Id taken from the arguments; when it is empty or missing, the screen renders the local
     * preview instead of fetching, and both retry handlers resend this same id.
     */
    private String activityId = "";
    private boolean isPreview;

    private NiftyDialogBuilder dialog;

    /**
     * Holds the resolved text of the header button; onCustomTextEvent compares it with the share
     * and close strings to decide what a tap does.
     */
    private String titleStr = "";

    BN_MarketJson marketJson;

    @ViewById(R.id.pic_container)
    LinearLayout pic_container;//存放营销配图

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Event bus registration is what delivers the fetch and share-log replies to the
        // onEventMainThread handlers below; without it the progress dialog would never be
        // dismissed.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.my_marketing_detail));
        headViewLayout.setHeadViewEvent(this);
        // A live activity gets a share button, while a preview gets a close button and the preview
        // title in place of the detail title.
        if (!fromIMPage) {
            if (!isPreview) {
                headViewLayout.showCustomTextView(getString(R.string.share));
                titleStr = getString(R.string.share);
            } else {
                headViewLayout.showCustomTextView(getString(R.string.close));
                headViewLayout.setTitle(getString(R.string.marketing_preview));
                titleStr = getString(R.string.close);
            }
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("activityId");
            marketJson = (BN_MarketJson) bundle.getSerializable("market");
            // An empty id or the preview flag renders from the serialized "MarketingAcitivity"
            // argument, with no network call.
            if (TextUtils.isEmpty(activityId) || isPreview) {
                showPreview();
                // The delayed scroll waits for the new content to lay out before returning to the
                // top. The scroll is posted on the view, so it runs on the main thread.
                scrollview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.scrollTo(0, 0);
                    }
                }, 200);
            } else {
                // Offline, the network panel replaces the content, and tapping it retries through
                // OnClick.
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    Utils_Dialog.showProgressDialog(getActivity());
                    // The reply comes back asynchronously as BN_MarketingGetActivity on the event
                    // bus, where the progress dialog shown above is dismissed.
                    API_MyMarketing.apiActivityGetActivity(new HM_MarketingGetActivity(activityId));
                } else {
                    abnormal_network.setVisibility(View.VISIBLE);
                    scrollview.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        if (titleStr.equals(getString(R.string.share))) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_mdhb_fx, true);
            // Sharing needs a loaded activity with a non-empty title and content; otherwise the
            // tap only records the statistics click.
            if (mMarketingAcitivityDetail != null
                    && !TextUtils.isEmpty(mMarketingAcitivityDetail
                    .getTitle())
                    && !TextUtils.isEmpty(mMarketingAcitivityDetail
                    .getContent())) {
                String shareContent;

                // The share text is cut to the first 15 characters, so 40-character content yields
                // characters 0 to 14, while 10-character content is used whole.
                if (mMarketingAcitivityDetail.getContent().length() > 15) {
                    shareContent = mMarketingAcitivityDetail.getContent().substring(0, 15);
                } else {
                    shareContent = mMarketingAcitivityDetail.getContent();
                }

                // 营销活动
                Utils_Share.getInstance().startShare(new Utils_Share.Builder(
                        getActivity(), Utils_Share.ShareType.MARKETING_ACTIVITY, mMarketingAcitivityDetail
                        .getTitle(), shareContent, mMarketingAcitivityDetail.getActivityId())
                        .setImageUrl(mMarketingAcitivityDetail.getImgUrl())
                        .setBranchId(getGroupId())
                        .setAccount(getAccountName())
                        .setAccountType(type));
            }
        } else if (titleStr.equals(getString(R.string.close))) {
            getActivity().finish();
        }
    }


    /**
     * Both error panels retry the same fetch, but only when the network is available; otherwise
     * the panel stays visible and the tap has no effect.
     */
    @Click({R.id.abnormal_network, R.id.abnormal_error})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_network.setVisibility(View.GONE);
                    scrollview.setVisibility(View.VISIBLE);
                    Utils_Dialog.showProgressDialog(getActivity());
                    API_MyMarketing.apiActivityGetActivity(new HM_MarketingGetActivity(activityId));
                }
                break;
            case R.id.abnormal_error:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_error.setVisibility(View.GONE);
                    scrollview.setVisibility(View.VISIBLE);
                    Utils_Dialog.showProgressDialog(getActivity());
                    API_MyMarketing.apiActivityGetActivity(new HM_MarketingGetActivity(activityId));
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The flags are read here because onAttach runs before the views are injected, and
        // afterViews needs them to pick the header button and the load path.
        fromIMPage = getArguments().getBoolean("fromPage");
        isPreview = getArguments().getBoolean("isPreview");
        DebugLog.v("isPreview=:" + isPreview);
    }

    /**
     * 显示营销活动预览
     */
    private void showPreview() {
        // An activity that is already loaded is kept; otherwise the serialized one from the
        // arguments is used.
        if (mMarketingAcitivityDetail == null) {
            mMarketingAcitivityDetail = (BN_MarketingActivitiesBodyData) getArguments()
                    .getSerializable("MarketingAcitivity");
        }
        // Only the main image is shown in preview; the extra pictures container is filled solely
        // by initView for fetched activities.
        if (mMarketingAcitivityDetail != null && !TextUtils.isEmpty(mMarketingAcitivityDetail.getImgUrl())) {
            String path = mMarketingAcitivityDetail.getImgUrl();
            ImageLoader.getInstance()
                    .displayImage(path, act_pic, OptionsType.DETAIL, SketchImageView.ImageShape.RECT,
                            Utils_Bitmap.getViewMaxWidth(getActivity()));
            act_pic.setVisibility(View.VISIBLE);
        } else {
            DebugLog.e("mMarketingAcitivityDetail.getImgUrl() is Empty ");
            act_pic.setVisibility(View.GONE);
        }
        act_name_tv.setText(mMarketingAcitivityDetail.getTitle());
        act_time_tv.setText(mMarketingAcitivityDetail.getPublishTime());
        act_detail_tv.setText(mMarketingAcitivityDetail.getContent());

        // Preview always uses the third source label, whereas initView maps the activity's source
        // code to a label.
        act_source_tv.setText(getString(R.string.marketing_activity_source_3));
    }

    /**
     * An apiStatus of 0 stores and renders the activity, any other status toasts the server
     * message, and a server error or exception swaps the content for the error panel; the progress
     * dialog is dismissed in every case.
     */
    public void onEventMainThread(BN_MarketingGetActivity response) {
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {// 成功
            if (response.getBody().getApiStatus() == 0) {
                mMarketingAcitivityDetail = response.getBody();
                initView();
                // Waits for the rebuilt content to lay out, then scrolls smoothly back to the top.
                scrollview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.smoothScrollTo(0, 0);
                    }
                }, 200);
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode()
                == MedicineBaseModel.RESULT_SERVER_ERROR || response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            abnormal_error.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.GONE);
        }
        Utils_Dialog.dismissProgressDialog();
    }

    /**
     * Rebuilds the pictures container with one full-width, wrap-height image view per entry of
     * getImgs, then sets the expired/deleted overlay, the texts and the source label.
     */
    private void initView() {
        if (mMarketingAcitivityDetail.getImgs() != null && mMarketingAcitivityDetail.getImgs().size() > 0) {//营销活动配图
            int size = mMarketingAcitivityDetail.getImgs().size();
            pic_container.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeated fetch, such as a retry, from appending a second set
            // of images.
            pic_container.removeAllViews();
            for (int i = 0; i < size; i++) {
                SketchImageView act_pic = new SketchImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                act_pic.setLayoutParams(params);
                pic_container.addView(act_pic);

                // Entries that are null or have an empty normal image still get an added view,
                // which is left without an image.
                if (mMarketingAcitivityDetail.getImgs().get(i) != null && !TextUtils.isEmpty(((BN_MarketingActivitiesBodyDataImgs) mMarketingAcitivityDetail.getImgs().get(i)).getNormalImg())) {
                    String imgPath = ((BN_MarketingActivitiesBodyDataImgs) mMarketingAcitivityDetail.getImgs().get(i)).getNormalImg();
                    ImageLoader.getInstance()
                            .displayImage(imgPath, act_pic, OptionsType.DETAIL,
                                    SketchImageView.ImageShape.RECT, Utils_Bitmap.getViewMaxWidth(getActivity()));
                }
            }

        } else {
            pic_container.setVisibility(View.GONE);
        }


        // Deleted is checked after expired, so when both flags are 1 the deleted background is the
        // one shown.
        if (mMarketingAcitivityDetail.getExpired() == 1) {
            iv_activityDeleted.setVisibility(View.VISIBLE);
            iv_activityDeleted.setBackgroundResource(R.drawable.bg_activity_expired);
        }
        if (mMarketingAcitivityDetail.getDeleted() == 1) {
            iv_activityDeleted.setVisibility(View.VISIBLE);
            iv_activityDeleted.setBackgroundResource(R.drawable.bg_activity_deleted);
        }
        act_name_tv.setText(mMarketingAcitivityDetail.getTitle());
        act_time_tv.setText(mMarketingAcitivityDetail.getPublishTime());
        act_detail_tv.setText(mMarketingAcitivityDetail.getContent());

        //活动来源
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

    /**
     * For a marketing share event, sends a share log with the event's channel id, the activity id,
     * the selected city and the token; an empty city falls back to the default city string.
     */
    public void onEventMainThread(final ET_SaveLogSpecial result) {
        if (result.taskId == ET_SaveLogSpecial.TASKID_MARKETING_ACT) {
            String shareCity = Util_Location.getSelectLocationInfo(getActivity()).getCityName();
            if (Util_Location.getSelectLocationInfo(getActivity()).getProvinceName().equals("")) {// 没有省
                getString(R.string.location_Default_province);
            }
            if (shareCity.equals("")) {// 没有市
                shareCity = getString(R.string.location_Default_city);
            }
            // 营销活动id
            API_Share.saveLog(getActivity(), new HM_SaveLog(result.channelId, 2, 1, 6, mMarketingAcitivityDetail
                    .getActivityId(), shareCity, getTOKEN()), ET_SaveLog.TASKID_MARKETING_ACT);
        }
    }

    /**
     * Handles the reply to the share log; only when the server reports isTaskChanged does it show
     * the share-success dialog with the score, so a score of 5 displays "+5".
     */
    public void onEventMainThread(final ET_SaveLog result) {
        if (result.taskId == ET_SaveLog.TASKID_MARKETING_ACT) {
            BN_SaveLogBody body = (BN_SaveLogBody) result.httpResponse;
            if (body.isTaskChanged()) {
                int score = body.getScore();
                // 显示分享成功的弹层及所得积分
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(),
                        getString(R.string.prompt_share_successfully),
                        "+" + score);
            }
        }
    }
}
