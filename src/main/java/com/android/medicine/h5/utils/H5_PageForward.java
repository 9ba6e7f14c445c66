/*
 * Builds intents that open web pages inside the AC_WebViewContainBase container, each hosting a
 * web-view fragment given by class name. Each method puts together a URL, sometimes by adding
 * query parameters to a base, and picks a page type. It passes title, URL, progress flag and page
 * type to one of the FG_WebviewPage bundle factories, and wraps the bundle with
 * AC_WebViewContainBase.createIntent. Every method but giftProduct starts the activity right away
 * from the given Context. giftProduct returns the intent so the caller can start it.
 */
package com.android.medicine.h5.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.ui.activity.answer.FG_Answer_WebviewPage;
import com.android.medicine.h5.ui.activity.home.FG_ProductRichTextDetail;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.FinalData;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.qzforsaler.R;

public class H5_PageForward {

    /**
     * The page title is the something_detail string resource formatted with diseaseName. The same
     * title goes both to the container and into the fragment bundle. The URL is the share base
     * plus disease.html?id=, so diseaseId "12" ends in "disease.html?id=12". Page type is
     * H5_DISEASE_DETAIL.
     */
    public static void h5ForwardToDiseaseDetailPage(Context mContext, String diseaseId, String diseaseName, String token, boolean
            showProgress) {
        Bundle b = new Bundle();
        b.putString("diseaseId", diseaseId);
        b.putString("diseaseName", diseaseName);

        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                mContext.getString(R.string.something_detail, diseaseName),
                FG_WebviewPage.createWithTitleBundle(
                        mContext.getString(R.string.something_detail, diseaseName),
                        FinalData.BASE_URL_SHARE_NEW + "app/html/disease.html?id=" + diseaseId,
                        showProgress, PluginParams.H5_DISEASE_DETAIL), AC_WebViewContainBase.class);

        mContext.startActivity(h5Intent);
    }

    public static void h5ForwardToWebPage(Context mContext, String url, String title, boolean showProgress) {
        // This overload of createIntent passes no container class, unlike the disease and H5 page
        // methods. The URL is used as given, with page type PAGE_STATIC.
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                title,
                FG_WebviewPage.createWithTitleBundle(
                        title, url,
                        showProgress, PluginParams.PAGE_STATIC));

        mContext.startActivity(h5Intent);
    }

    public static void h5ForwardToWebPage(Context mContext, String url, String title, boolean showProgress, boolean isShare) {
        // Same as the three-argument variant, but createWithTitleBundleWithShare also carries the
        // isShare flag into the fragment bundle.
        Bundle b = FG_WebviewPage.createWithTitleBundleWithShare(
                title, url,
                showProgress, PluginParams.PAGE_STATIC, isShare);

        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                title,
                b);

        mContext.startActivity(h5Intent);
    }


    /**
     * Differs from h5ForwardToWebPage only in page type PAGE_OUTER_LINLK, which giftProduct also uses.
     */
    public static void h5ForwardToWebPageOuterLink(Context mContext, String url, String title, boolean showProgress, boolean isShare) {
        Bundle b = FG_WebviewPage.createWithTitleBundleWithShare(
                title, url,
                showProgress, PluginParams.PAGE_OUTER_LINLK, isShare);

        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                title,
                b);

        mContext.startActivity(h5Intent);
    }

    public static void h5ForwardToProductPage(Context mContext, String url, String title, String proId, String promotionId, String
            token, boolean showProgress) {
        // 查询指定商品详情, 参数proId 商品id; promotionId 促销活动id; String
        // token 用户token
        String s = url + "?id=" + proId + "&promotionId=" + promotionId + "&token=" + token;
        // An empty or null promotionId opens the page without the share flag. Any other value
        // opens it with isShare true. Both branches use the literal page type 2004 and the same
        // URL.
        if (TextUtils.isEmpty(promotionId)) {
            Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                    title,
                    FG_WebviewPage.createWithTitleBundle(
                            title,
                            s,
                            showProgress, 2004));
            mContext.startActivity(h5Intent);
        } else {
            Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                    title,
                    FG_WebviewPage.createWithTitleBundleWithShare(
                            title,
                            s,
                            showProgress, 2004, true));
            mContext.startActivity(h5Intent);
        }
    }


    /**
     * @Description: 跳转到静态页面
     */
    public static void h5ForwardToStaticPage(Context mContext, String url, String title, boolean showProgress) {
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                title,
                FG_WebviewPage.createWithTitleBundle(
                        title,
                        url,
                        showProgress, PluginParams.PAGE_STATIC));
        mContext.startActivity(h5Intent);
    }

    /**
     * @Description: web跳转到静态页面并传递token
     */
    public static void h5ForwardToStaticPageWithToken(Context mContext, String url, String title, String token, boolean showProgress) {
        // The token becomes the first query parameter, so "a.html" with token "t" becomes
        // "a.html?token=t".
        String s = url + "?token=" + token;
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                title,
                FG_WebviewPage.createWithTitleBundle(
                        title,
                        s,
                        showProgress, PluginParams.PAGE_STATIC));
        mContext.startActivity(h5Intent);
    }

    /**
     * @Description: 跳转到症状详情页
     */
    public static void h5ForwardToSymptomDetailPage(Context mContext, String url, String title, String symptomId, String token,
                                                    boolean showProgress) {
        // Example: symptomId "5" and token "t" turn "s.html" into "s.html?id=5&token=t". Page type
        // is H5_SYMPTOM_DETAIL.
        String s = url + "?id=" + symptomId + "&token=" + token;
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                title,
                FG_WebviewPage.createWithTitleBundle(
                        title,
                        s,
                        showProgress, PluginParams.H5_SYMPTOM_DETAIL));
        mContext.startActivity(h5Intent);
    }

    /**
     * @Description: 优惠券详情跳转至帮助中心
     */
    public static void h5ForwardToCouponHelpPage(Context mContext, String url, String title, String id, String type, boolean
            showProgress) {
        // No token is added here. Only id and type are appended, and the page type is
        // PAGE_STATIC_COUPON_HELP.
        String s = url + "?id=" + id + "&type=" + type;
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                title,
                FG_WebviewPage.createWithTitleBundle(
                        title,
                        s,
                        showProgress, PluginParams.PAGE_STATIC_COUPON_HELP));
        mContext.startActivity(h5Intent);
    }

    /**
     * @Description: 查看账期
     */
    public static void h5ForwardToCountPage(Context mContext, String url, String title, String id, String token, String begin, int
            status, boolean showProgress) {
        // The int status is appended in decimal. So id "9", token "t", begin "0" and status 1 give
        // "url?id=9&token=t&begin=0&status=1". The page type is the literal -19.
        String s = url + "?id=" + id + "&token=" + token + "&begin=" + begin + "&status=" + status;
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                title,
                FG_WebviewPage.createWithTitleBundle(
                        title,
                        s,
                        showProgress, -19));
        mContext.startActivity(h5Intent);
    }

    /**
     * @Description: 跳转到直播/回看 等页面
     */
    public static void h5ForwardToTrainPage(Context mContext, String url, String title, int pageType, boolean showProgress) {
        // The URL is not changed, and the caller's pageType goes straight into the bundle.
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                title,
                FG_WebviewPage.createWithTitleBundle(
                        title,
                        url,
                        showProgress, pageType));
        mContext.startActivity(h5Intent);
    }

    public static void h5ForwardToH5Page(Context mContext, String url, String title, int pageType, boolean showProgress, String pageFrom) {
        // pageFrom reaches the fragment through createWithTitleBundleWithFromPage, and the
        // container class is named explicitly.
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(),
                title,
                FG_WebviewPage.createWithTitleBundleWithFromPage(
                        title,
                        url,
                        showProgress, pageFrom, pageType), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }

    public static void answerDetail(Context mContext, String title, String content, boolean showProgress) {
        // The URL is fixed, and the question text is not placed in it.
        String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/discover/html/answers.html";
        // The hosted fragment is FG_Answer_WebviewPage, but its bundle comes from the
        // FG_WebviewPage factory with an empty pageFrom. The container title and the fragment
        // title both come from the problem_desc_search resource.
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_Answer_WebviewPage.class.getName(),
                mContext.getResources().getString(R.string.problem_desc_search),
                FG_WebviewPage.createWithTitleBundleWithFromPage(
                        mContext.getResources().getString(R.string.problem_desc_search),
                        url,
                        showProgress, "", PluginParams.H5_ANSWER_DETAIL), AC_WebViewContainBase.class);
        // title and content ride as extras on the intent itself, under the keys "answerTitle" and
        // "answerContent", not inside the fragment bundle.
        h5Intent.putExtra("answerTitle", title);
        h5Intent.putExtra("answerContent", content);
        mContext.startActivity(h5Intent);
    }

    public static Intent giftProduct(Context mContext, String title, boolean showProgress, String giftId) {
        // The base URL ends in "giftId=", so giftId is appended straight after it. For example,
        // "g1" gives "...giftDetail.html?giftId=g1".
        String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/giftDetail.html?giftId=";
        // The hosted fragment is FG_ProductRichTextDetail, with page type PAGE_OUTER_LINLK.
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_ProductRichTextDetail.class.getName(),
                title,
                FG_WebviewPage.createWithTitleBundle(
                        title,
                        url + giftId,
                        showProgress, PluginParams.PAGE_OUTER_LINLK), AC_WebViewContainBase.class);
        return h5Intent;
    }

}
