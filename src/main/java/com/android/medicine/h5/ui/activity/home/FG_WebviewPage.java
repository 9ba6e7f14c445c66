/*
 * Hosts an H5 page in a WebView inside a fragment, and adapts the header, back handling and
 * sharing to an integer page type read from the fragment arguments. onCreateView reads the
 * arguments, adds a version parameter to the URL, inflates the layout, attaches the inherited root
 * view and loads the page. The same page type then picks the header's right-hand item, and
 * onCustomTextEvent and handleBackEvent branch on it too. Pages pass EventBus events to each
 * other: a closing page posts an event, and each open page handles it in onEventMainThread by
 * finishing itself or calling into its page's JavaScript. Share data for outer links is read from
 * the page by injected script and parsed in getPageInfo, and the id kept by showShare is later
 * used to log a finished product share.
 */
package com.android.medicine.h5.ui.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.api.home.API_Share;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_Pay;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.share.ET_SaveLog;
import com.android.medicine.bean.share.ET_SaveLogSpecial;
import com.android.medicine.bean.share.HM_SaveLog;
import com.android.medicine.bean.train.ET_TrainReflalsh;
import com.android.medicine.h5.droidplugin.DroidGap;
import com.android.medicine.h5.plugin.BN_H5;
import com.android.medicine.h5.plugin.PluginAndroid2JS;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.ET_WebviewPageSpecialLogic;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_WebViewContainBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

//h5页面
public class FG_WebviewPage extends DroidGap implements View.OnClickListener {
    /**
     * Header bar; onCreateView picks its right-hand custom text item by page type, and taps on
     * that item arrive in onCustomTextEvent.
     */
    protected HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Page address from the "url" argument, already carrying the version parameter; the no-network
     * retry reloads this same value.
     */
    private String url;
    protected String pageTitle;
    LinearLayout webviewContainLayout;
    /**
     * From the "showProgress" argument, default false, and passed to the inherited showProgress
     * when the view is built.
     */
    boolean showProgress;
    /**
     * From the "showTitle" argument, default true; false hides the whole header.
     */
    protected boolean showTitle;
    private final String WEBVIEW_TAG = "webviewUrl";

    /**
     * Stays -1 only until onCreateView reads "pageType", which defaults to PAGE_STATIC; every type
     * branch in this class compares against it.
     */
    protected int pageType = -1;
    private LinearLayout noNetworkLayout;

    /**
     * Static, so it refers to the view most recently inflated by any instance; the delayed handler
     * message and the load-error handler hide the progress bar through it.
     */
    public static View childView;
    private NiftyDialogBuilder telDialog;

    /**
     * Set by showShare and read by the product save-log handler, which splits it on "_#QZSP#_"; it
     * stays null until a share board has been opened.
     */
    private String appendID;
    /**
     * Filled by getPageInfo from the parsed page data; while it is empty, the header share button
     * injects script to collect the data first.
     */
    protected String shareUrl;
    protected String shareTitle;
    protected String shareContent;
    protected String shareImageUrl;
    /**
     * Page kind parsed from the page data: on the header-button path "1" maps to share type 9, "2"
     * to 10, and anything else leaves -1.
     */
    private String outLinkerPageType = "";
    /**
     * Set from the parsed page data; the value "1" clears the header's extra items.
     */
    private String needShare = "0";
    protected String outerLinkTitle;
    /**
     * Id parsed from the page data and passed to showShare, which copies it into appendID.
     */
    private String appendId;
    /**
     * From the "share" argument; only type 2004 and outer-link pages use it to show the share item
     * at startup.
     */
    private boolean share = false;
    /**
     * Set by showShare(); type 2004 pages ignore a tap on the share item until it is true.
     */
    boolean canShare = false;

    /**
     * Static and rewritten by each onCreateView from the "pageFrom" argument, with null stored as
     * ""; the score mall home page resets it on close.
     */
    public static String pageFrom = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();

        //注册按键监听
        try {
            ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        } catch (Exception e) {
            // If the host activity is not an AC_ContainFGBase, the cast throws and the error is
            // only printed, so key presses never reach onKeyDown.
            e.printStackTrace();
        }
    }

    //增加APP版本号参数
    private String formatRequestUrl(String url) {
        // A URL that already contains "version=" is left alone. Otherwise "page.html" becomes
        // "page.html?version=" plus the version name, and "page.html?a=1" becomes
        // "page.html?a=1&version=" plus it. A null URL throws here.
        if (!url.contains("version=")) {
            if (url.contains("?")) {
                url = url + "&version=" + getResources().getString(R.string.version_name);
            } else {
                url = url + "?version=" + getResources().getString(R.string.version_name);
            }
        }
        return url;
    }

    public void callPhone(final String phoneNum) {
        // Returns quietly when the fragment is detached; the dialog is built on the UI thread, so
        // this method can be called from any thread.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //这里创建对话框
                telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(
                        null, null, phoneNum, getString(R.string.cancel),
                        getString(R.string.dialog_tel), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel button: only closes the dialog.
                                telDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dial button: closes the dialog first, then places the call; any
                                // failure while dialing is printed and otherwise ignored.
                                telDialog.dismiss();
                                try {
                                    Utils_Base.telePhoneCall(getActivity(), phoneNum);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                telDialog.show(); //弹出对话框
            }
        });
    }

    public void showToast(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toast(getActivity(), msg);
            }
        });
    }

    public void showShare() {
        // The flag is set before the UI post, so a tap on the share item of a type 2004 page is
        // honoured as soon as this method has run.
        canShare = true;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headViewRelativeLayout.showCustomTextView(getString(R.string.share));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // "url" must be present, because formatRequestUrl dereferences it.
        url = bundle.getString("url");
        url = formatRequestUrl(url);
        DebugLog.i(WEBVIEW_TAG, url);
        pageTitle = bundle.getString("title");
        showProgress = bundle.getBoolean("showProgress", false);
        showTitle = bundle.getBoolean("showTitle", true);
        pageType = bundle.getInt("pageType", PluginParams.PAGE_STATIC);
        share = bundle.getBoolean("share");
        pageFrom = bundle.getString("pageFrom");

        if (pageFrom == null) {
            pageFrom = "";
        }

        // Both branches inflate the same layout. Static pages and the slow disease guide start
        // with the progress bar hidden; every other type shows it.
        if (pageType == PluginParams.PAGE_STATIC || pageType == PluginParams.H5_SLOW_DISEASE_GUIDE) {
            childView = inflater.inflate(R.layout.fg_webview, null);
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
        } else {
            childView = inflater.inflate(R.layout.fg_webview, null);
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.VISIBLE);
        }

        // Without network the bar is hidden whatever the type, since no load will finish to hide
        // it.
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
        }

        noNetworkLayout = (LinearLayout) childView.findViewById(R.id.nonetwork_layout);
        noNetworkLayout.setOnClickListener(this);
        headViewRelativeLayout = (HeadViewRelativeLayout) childView.findViewById(R.id.custom_head_view);

        if (!showTitle) {
            headViewRelativeLayout.setVisibility(View.GONE);
        }


        webviewContainLayout = (LinearLayout) childView.findViewById(R.id.webview_contain);
        // Adds the inherited root view into the content area before the URL is loaded.
        webviewContainLayout.addView(root);
        super.loadUrl(url);

        // The page is loaded even when offline; the no-network panel covers it, and a tap on the
        // panel retries once network returns.
        if (!Utils_Net.isNetWorkAvailable(getActivity())) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            webviewContainLayout.setVisibility(View.GONE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            webviewContainLayout.setVisibility(View.VISIBLE);
        }

        showProgress(showProgress ? View.VISIBLE : View.GONE);

        // 10s中后关闭加载对话框
        mHandle.sendEmptyMessageDelayed(1, 10000);

        // A null or empty title here can later be replaced by setTitle with the title parsed from
        // the page.
        headViewRelativeLayout.setTitle(pageTitle);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);

        // The right-hand header item depends on type: share for 2004/PAGE_OUTER_LINLK only when the arguments
        // asked for it, "Aa" (font size) for the article-like types, and an exchange-record link
        // for 7011.
        if (pageType == 2004 || pageType == PluginParams.PAGE_OUTER_LINLK) {
            if (share) {
                headViewRelativeLayout.showCustomTextView(getString(R.string.share));
            }
        } else if (pageType == PluginParams.H5_PRODUCT_INFO || pageType == PluginParams.H5_DISEASE_DETAIL || pageType == PluginParams.H5_SYMPTOM_DETAIL || pageType == PluginParams.H5_ANSWER_DETAIL || pageType == PluginParams.H5_TRAIN_TO_QUESTIONNAIRE || pageType == PluginParams.H5_TRAIN_TO_DETAIL) {
            headViewRelativeLayout.showCustomTextView("Aa");
        } else if (pageType == PluginParams.H5_SCOREMAILT_HOME) {
            headViewRelativeLayout.showCustomTextView(getString(R.string.exchanged_record));
        }


        return childView;
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        handleBackEvent();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Type 2004 pages respond only after showShare() has set canShare, and only with network;
        // without network a toast says sharing is unavailable.
        if (pageType == 2004) {
            if (canShare) {
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    ((PluginAndroid2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid(PluginParams.INVOKE_FROM_ANDROID_PRODUCT_SHARE);
                } else {
                    ToastUtil.toast(getActivity(), R.string.promotion_can_not_share);
                }
            }
        } else if (pageType == PluginParams.ANDROID_BRANCH_PRAPAGANDA) {
            ((PluginAndroid2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid(PluginParams.INVOKE_FROM_ANDROID_PRODUCT_SHARE);
        } else if (pageType == PluginParams.PAGE_OUTER_LINLK) {
            if (TextUtils.isEmpty(shareUrl)) {     //说明h5页面没有设置分享内容
                //页面分享  h5分享按钮用来显示 完全由h5页面js原有的分享代码（分享弹框）显示，安卓端需要动态向js插入代码调取分享
                invokeOuterLinkShare(true);
            } else {
                // The share data is already parsed. The outLinkerPageType mapping is "1" to 9 and
                // "2" to 10, anything else keeps -1, and the share board opens directly with the
                // parsed fields.
                int shareType = -1;
                //测后台返回值 1-文章，2-图文品牌
                if (outLinkerPageType.equals("1")) {
                    shareType = 9;
                } else if (outLinkerPageType.equals("2")) {
                    shareType = 10;
                }
                showShare(shareUrl, shareType, shareTitle, shareContent, shareImageUrl, appendId);
            }
        } else if (pageType == PluginParams.H5_PRODUCT_INFO || pageType == PluginParams.H5_SYMPTOM_DETAIL || pageType == PluginParams.H5_DISEASE_DETAIL || pageType == PluginParams.H5_ANSWER_DETAIL || pageType == PluginParams.H5_TRAIN_TO_QUESTIONNAIRE || pageType == PluginParams.H5_TRAIN_TO_DETAIL) {
            ((PluginAndroid2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid(PluginParams.INVOKE_FROM_ANDROID_DISEASE_FONT_ZOOM);
        } else if (pageType == PluginParams.H5_SCOREMAILT_HOME) {
            // Score mall home logs the click, then opens the exchange-record page as a new page of
            // type H5_SCOREMAILT_EXCHANGERECORDS, which the exchange-records close event can later
            // finish.
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_jfsc_dhjl, true);
            Intent h5Intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(),
                    "兑换记录", FG_WebviewPage.createWithTitleBundle("兑换记录", FinalData.BASE_URL_H5_NEW + "QWSH/web/integral_mall/html/records.html", false, PluginParams.H5_SCOREMAILT_EXCHANGERECORDS));
            startActivity(h5Intent);
        } else if (pageType == PluginParams.PAGE_SUBMIT_EXAM) {
            ((PluginAndroid2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid(PluginParams.ANDROID_PAGE_SUBMIT_EXAM);
        } else {
            ((PluginAndroid2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid(PluginParams.INVOKE_FROM_ANDROID_PRODUCT_SHARE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is not checked, so every key routed here runs the back handling and is reported
        // as consumed.
        super.onKeyDown(keyCode, event);
        handleBackEvent();
        return true;
    }


    public void handleBackEvent() {
        // Back first walks the WebView history. Type H5_TO_WXPAY is the exception: it posts the
        // payment-result query and closes even when history exists.
        if (appView.canGoBack()) {
            // With history present, a WeChat payment page does not step back: it asks for the
            // payment result and closes at once.
            if (pageType == PluginParams.H5_TO_WXPAY) {
                EventBus.getDefault().post(new ET_Pay(ET_Pay.TASKID_SEARCH_WXPAY_RESULT));
                getActivity().finish();
            } else {
                appView.goBack();
            }
        } else {
            // No history left means the page is closing: cache and history are cleared, one event
            // chosen by type is posted, and the activity finishes last.
            clearCache();
            clearHistory();
            if (pageType == PluginParams.H5_ADD_SLOW_DISEASE) {
                EventBus.getDefault().post(new BN_H5());
            } else if (pageType == PluginParams.H5_TRAIN_TO_DETAIL || pageType == PluginParams.H5_TRAIN_TO_QUESTIONNAIRE) {   //刷新训练 & 赚钱
                EventBus.getDefault().post(new ET_TrainReflalsh(ET_TrainReflalsh.TASKID_TRAIN_AND_MONEYMAKINGREFLAS_DATA));
            } else if (pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_SUCCESS) {
                //兑换成功页 ，点击H5页面返回键，根据公共签名对应刷新h5兑换记录页
                EventBus.getDefault().post(new ET_CloseActivity(ET_CloseActivity.TASKID_EXCHANGE_SUCCESS));
                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
            } else if (pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_BACK) {
                //兑换详情页 ，点击H5页面返回键,刷新h5兑换记录页
                EventBus.getDefault().post(new ET_CloseActivity(ET_CloseActivity.TASKID__EXCHANGERECORDS));
                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
            } else if (pageType == PluginParams.H5_SCOREMAILT_HOME) {
                // Score mall home posts nothing and only clears the shared static origin marker.
                pageFrom = "";
            } else if (pageType == PluginParams.PAGE_NEW_GUIDE_DETAIL) {
                //新手指南
                EventBus.getDefault().post(new ET_CloseActivity(ET_CloseActivity.TASKID__NEW_GUIDE));
                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
            } else if (pageType == PluginParams.H5_TO_WXPAY){
                EventBus.getDefault().post(new ET_Pay(ET_Pay.TASKID_SEARCH_WXPAY_RESULT));
            } else {
                // Every other type posts an event built from its type; onEventMainThread below
                // shows how open pages react to it.
                EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
            }

            // Guarded because the fragment may already be detached when this runs.
            if (getActivity() != null) getActivity().finish();
        }


    }


    /**
     * Close request sent between pages of this class; each receiving page checks the task id
     * against its own type to decide whether to finish.
     */
    public static class ET_CloseActivity extends ET_SpecialLogic {

        /**
         * The ids come from the hash of a random UUID, so they change on each process start and
         * are only meaningful for matching within the running process.
         */
        public final static int TASKID_EXCHANGE_SUCCESS = UUID.randomUUID().hashCode();
        public final static int TASKID__EXCHANGERECORDS = UUID.randomUUID().hashCode();
        public final static int TASKID__NEW_GUIDE = UUID.randomUUID().hashCode();

        public ET_CloseActivity(int taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * Only message 1 is handled. It is sent ten seconds after the view is built and hides the
     * progress bar through the static childView, so a page that never reports a finished load does
     * not keep spinning.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void getPageInfo(String title) {
        // The progress bar is hidden for any page info, whether it parses or not.
        hideProgressDialog();

        // Only strings that use the "_#QZJS#_" separator are parsed; any other string changes
        // nothing except the progress bar.
        if (title.contains("_#QZJS#_")) {
            String[] params = title.split("_#QZJS#_");
            // The injected script puts a space and the separator after each of its nine fields.
            // Splitting "t _#QZJS#_u _#QZJS#_ … h _#QZJS#_" gives nine parts plus a trailing empty
            // string, which String.split drops, and trim removes each space. Any other count is
            // ignored.
            if (params.length == 9) {
                shareTitle = params[0].trim();
                shareContent = params[2].trim();
                // Field order is title, url, content, image, so the url is at index 1 and the
                // content at index 2.
                shareUrl = params[1].trim();
                shareImageUrl = params[3].trim();
                outLinkerPageType = params[4].trim();
                needShare = params[5].trim();
                appendId = params[6].trim();
                String invokeShare = params[7].trim();
                String headTitle = params[8].trim();
                // A title passed in the arguments always wins. Otherwise the page's own title is
                // used, falling back to the share title when that is empty.
                if (TextUtils.isEmpty(pageTitle)) {
                    if (TextUtils.isEmpty(headTitle)) {
                        headTitle = shareTitle;
                    }
                    setTitle(headTitle);
                }
                if ("1".equals(needShare)) {
                    hideShareBtn();
                }

                // "true" comes from invokeOuterLinkShare(true), the header-button path, so the
                // board opens as soon as the data arrives; unlike that path, "2" is not mapped
                // here and keeps share type -1.
                if ("true".equals(invokeShare)) {
                    if (TextUtils.isEmpty(shareUrl)) {
                        ToastUtil.toast(getActivity(), R.string.share_fail);
                    } else {
                        int shareType = -1;
                        if (outLinkerPageType.equals("1")) {
                            shareType = 9;
                        }
                        showShare(shareUrl, shareType, shareTitle, shareContent, shareImageUrl, appendId);
                    }
                }
            }
        }
    }

    public void showProgressDialog() {
        // Uses this fragment's own view, not the static childView, and skips the update when the
        // view is gone.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = getView();
                if (view != null) {
                    view.findViewById(R.id.ll_progressBar).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * No pageType is stored, so onCreateView treats the page as PAGE_STATIC, and showTitle false
     * hides the header.
     */
    public static Bundle createNoTitleBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("url", url);
        bundle.putBoolean("showTitle", false);
        bundle.putBoolean("showProgress", false);
        return bundle;
    }

    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType) {
        // Same as the share variant with share false, so the share item is not shown at startup.
        return createWithTitleBundleWithShare(title, url, showProgress, pageType, false);
    }

    public static Bundle createWithTitleBundleWithShare(String title, String url, boolean showProgress, int pageType, boolean share) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putBoolean("share", share);
        return bundle;
    }

    /**
     * Without pageType or showTitle, the page opens as PAGE_STATIC with the header shown.
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        return bundle;
    }

    /**
     * Stores the origin marker that onCreateView copies into the static pageFrom; share is absent
     * and reads as false.
     */
    public static Bundle createWithTitleBundleWithFromPage(String title, String url, boolean showProgress, String pageFrom, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    public void hideProgressDialog() {
        // Unlike showProgressDialog, this checks for a detached fragment before posting.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = getView();
                    if (view != null) {
                        view.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void showShare(String url, int shareType, String title, String content, String imageUrl, String appendId) {
        // Kept so the product save-log handler can take the product id from it after the share
        // completes.
        appendID = appendId;
        Utils_Share.getInstance().createShareBoardFromH5(getActivity(),
                shareType, url, title, content, imageUrl, appendId, getAccountName(), type, getGroupId());
    }


    public void onEventMainThread(ET_WebviewPageSpecialLogic webviewPage) {
        // Load finished: the retry dialog is dismissed and the no-network panel gives way to the
        // page. For outer links, the script is injected without opening the share, so the share
        // data is ready before the button is tapped.
        if (webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_LOAD_FINISH) {
            Utils_Dialog.dismissProgressDialog();
            noNetworkLayout.setVisibility(View.GONE);
            webviewContainLayout.setVisibility(View.VISIBLE);
            if (pageType == PluginParams.PAGE_OUTER_LINLK) {
                invokeOuterLinkShare(false);
            }

        } else if (webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_LOADING_WEBVIEWPAGE_ERROE) {
            // Load failed: the bar and the dialog are hidden, but the panels stay as they are.
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
            Utils_Dialog.dismissProgressDialog();
        } else {
            // Any other nonzero id is passed to this page's JavaScript as a decimal string, unless
            // it equals this page's own type.
            if (webviewPage.taskId != 0) {
                if (pageType != webviewPage.taskId) {
                    PluginAndroid2JS pluginAndroid2JS = (PluginAndroid2JS) pluginManager.getPlugin("PluginCommon");
                    pluginAndroid2JS.invokeJsFromAndroid(webviewPage.taskId + "");
                }
            }
        }
    }


    public void onEventMainThread(ET_SaveLogSpecial et) {
        if (et.taskId == ET_SaveLogSpecial.TASKID_SALES_PRODUCT) {//商品
            // appendID holds parts joined by "_#QZSP#_" and index 1 must exist, so a share with a
            // single-part id fails here; a page that never shared does not log.
            if (appendID == null) {
                return;
            }
            // For example, an id "a_#QZSP#_b" logs "b" as the shared item.
            String[] appendIds = appendID.split("_#QZSP#_");
            String shareCity = Util_Location.getSelectLocationInfo(getActivity()).getCityName();
            // An empty selected city falls back to the default city string before logging.
            if (shareCity.equals("")) {
                shareCity = getString(R.string.location_Default_city);
            }
            API_Share.saveLog(getActivity(), new HM_SaveLog(et.channelId, 2, 1, 2, appendIds[1], shareCity, getTOKEN()), ET_SaveLog.TASKID_SALES_PRODUCT);
        } else if (et.taskId == ET_SaveLogSpecial.TASKID_BRANCH_SHARE) {      //在线分院
            String shareCity = Util_Location.getSelectLocationInfo(getActivity()).getCityName();
            if (shareCity.equals("")) {
                shareCity = getString(R.string.location_Default_city);
            }
            // Branch shares log the inherited group id instead of a product id, and their result
            // comes back under TASKID_PREVIEW_BRANCH.
            API_Share.saveLog(getActivity(), new HM_SaveLog(et.channelId, 2, 1, 7, getGroupId(), shareCity, getTOKEN()), ET_SaveLog.TASKID_PREVIEW_BRANCH);
        }
    }

    public void onEventMainThread(ET_CloseActivity et) {
        if (et.taskId == ET_CloseActivity.TASKID_EXCHANGE_SUCCESS) {
            // Exchange success closes the score mall detail, address and success pages; the
            // records request below also closes the records page.
            if (pageType == PluginParams.H5_SCOREMAILT_DETAIL || pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_ADDRESS || pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_SUCCESS) {
                clearCache();
                clearHistory();
                getActivity().finish();
            }
        } else if (et.taskId == ET_CloseActivity.TASKID__EXCHANGERECORDS) {
            if (pageType == PluginParams.H5_SCOREMAILT_DETAIL || pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_ADDRESS || pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_SUCCESS || pageType == PluginParams.H5_SCOREMAILT_EXCHANGERECORDS) {
                clearCache();
                clearHistory();
                getActivity().finish();
            }
        } else if (et.taskId == ET_CloseActivity.TASKID__NEW_GUIDE) {
            if (pageType == PluginParams.PAGE_NEW_GUIDE_DETAIL) {
                clearCache();
                clearHistory();
                getActivity().finish();
            }
        }


    }

    public void onEventMainThread(ET_SaveLog et) {
        if (et.taskId == ET_SaveLog.TASKID_SALES_PRODUCT) {
            BN_SaveLogBody saveLogBody = (BN_SaveLogBody) et.httpResponse;
            // A reward popup appears only when the response reports a changed task; a score of 5
            // shows "+5".
            if (saveLogBody.isTaskChanged()) {
                int score = saveLogBody.getScore();
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), getString(R.string.prompt_share_successfully), "+" + score);
            }
        } else if (et.taskId == ET_SaveLog.TASKID_PREVIEW_BRANCH) {
            BN_SaveLogBody saveLogBody = (BN_SaveLogBody) et.httpResponse;
            if (saveLogBody.isTaskChanged()) {
                int score = saveLogBody.getScore();
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), getString(R.string.prompt_share_successfully), "+" + score);
            }
        }
    }


    private void invokeOuterLinkShare(boolean invokeShare) {
        // The script reads title, url, content, image, type, share state and id from elements with
        // fixed ids, decodes each, and joins them with the invokeShare flag and the document title
        // for window.myInterfaceName.invokeShareContent. If any element is missing, the script
        // throws inside the try and nothing is sent.
        appView.loadUrl("javascript:try { " +
                "var headTitle = document.getElementsByTagName(\"TITLE\")[0].text;" +
                "var title=document.getElementById('data-title');" +
                "var titleData = decodeURIComponent(title.getAttribute('data'));" +
                "var url=document.getElementById('data-url'); " +
                "var urlData = decodeURIComponent(url.getAttribute('data')); " +
                "var content=document.getElementById('data-content'); " +
                "var contentData = decodeURIComponent(content.getAttribute('data'));" +
                "var imgURL=document.getElementById('data-imgUrl');" +
                "var imgURLData = decodeURIComponent(imgURL.getAttribute('data')); " +
                "var pageType = document.getElementById('data-appType');" +
                "var dataType = decodeURIComponent(pageType.getAttribute('data-type'));" +
                "var shareState = decodeURIComponent(pageType.getAttribute('shareState'));" +
                "var pageId = decodeURIComponent(pageType.getAttribute('data-id'));" +
                "window.myInterfaceName.invokeShareContent(titleData+' _#QZJS#_'+urlData+' _#QZJS#_'+contentData+' _#QZJS#_'+imgURLData+' _#QZJS#_'+dataType+' _#QZJS#_'+shareState+' _#QZJS#_'+pageId+' _#QZJS#_'+" + invokeShare + "+' _#QZJS#_'+headTitle+' _#QZJS#_'" + ");} catch (e) {}");
    }


    /**
     * The header text changes only when no title came from the arguments, but outerLinkTitle is
     * recorded either way; nothing happens before the header exists.
     */
    public void setTitle(String title) {
        if (headViewRelativeLayout != null) {
            if (TextUtils.isEmpty(pageTitle)) {
                headViewRelativeLayout.setTitle(title);
            }
            outerLinkTitle = title;
        }
    }


    /**
     * Unlike setTitle, this replaces the header title even when one came from the arguments, and
     * it posts the change to the UI thread.
     */
    public void setTitleWithNull(final String title) {
        if (headViewRelativeLayout != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headViewRelativeLayout.setTitle(title);
                }
            });
        }
    }


    /**
     * Clearing the header's item map removes the share item; getPageInfo calls this when needShare
     * is "1".
     */
    public void hideShareBtn() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headViewRelativeLayout.setOtherItemMap(null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 有网络时重新加载页面
            case R.id.nonetwork_layout:
                // Retries only once network is back; the load-finished event dismisses the
                // progress dialog shown here.
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    Utils_Dialog.showProgressDialog(getActivity());
                    loadUrl(url);
                }
                break;


            default:
                break;
        }
    }


    public void showLargeImgs(final int index, final List<String> imgUrls) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens a preview dialog over all the given images, starting at position index.
                Dialog dialog = new PhotoPreview(getActivity(), imgUrls, index);
                dialog.show();
            }
        });
    }

}
