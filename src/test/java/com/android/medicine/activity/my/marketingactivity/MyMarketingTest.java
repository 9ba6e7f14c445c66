/*
 * Robolectric tests open the store activity page, the marketing activity list, its add-or-edit
 * form, the preview screen and the promotion list through Screens. They check the texts shown, the
 * screen started next and the requests StubServer records. Each screen's fragment sits in
 * R.id.fl_container, and the helpers below reach it there to press menu items directly. Tests that
 * stop the server or replace the shared ImageLoader setup undo that in finally blocks, and
 * tearDown resets StubServer after every test.
 */
package com.android.medicine.activity.my.marketingactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * The store activity page, my marketing activities (list, release, preview) and the promotion list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMarketingTest {

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so state left in StubServer by one test is
        // reset before the next one's last() checks.
        StubServer.reset();
    }

    private static Fragment fragment(Activity a) {
        // The cast assumes the host is a FragmentActivity; findFragmentById gives null while no
        // fragment has been added to the container.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Presses the options menu item with this title, as the action bar does. */
    private static void menu(Activity a, int titleRes) {
        // Only the title is set on the item, since the tests below expect the fragment to tell
        // release and preview apart by their title strings.
        RoboMenuItem item = new RoboMenuItem();
        item.setTitle(a.getString(titleRes));
        fragment(a).onOptionsItemSelected(item);
        // Settling after the press lets work the item started, such as a request or a new screen,
        // finish before the caller asserts.
        Screens.settle();
    }

    @Test
    public void storeActivityOpensMyMarketingAndPromotions() {
        // Both taps are on the same store activity screen, and nextScreen is read after each, so
        // the second assertion checks the promotion row's own target.
        Activity a = Screens.open(FG_StoreActivity.class, null);
        Screens.click(a, "my_marketing_ll");
        assertEquals(FG_MyMarketing.class.getName(), Screens.nextScreen(a));
        Screens.click(a, "promotion_ll");
        assertEquals(FG_PromotionList.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void myActivitiesAreListed() {
        Activity a = Screens.open(FG_MyMarketing.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("店庆满100减20"));
        assertTrue(texts.contains("冬季养生讲座"));
        // The list is expected to request its first page, so the recorded request must carry
        // currPage=1.
        assertTrue(StubServer.last("api/activity/activities").params().contains("currPage=1"));
    }

    @Test
    public void offlineMyActivitiesReloadFromTheNetworkPanel() {
        // The active network is cleared before the screen opens so it starts offline, then
        // restored before the abnormal_network tap so the reload can reach the server and fill the
        // list.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        try {
            Activity a = Screens.open(FG_MyMarketing.class, null);
            org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
            Screens.click(a, "abnormal_network");
            assertTrue(Screens.texts(a).contains("店庆满100减20"));
        } finally {
            // Restored again in finally so a failing assertion cannot leave later tests without a
            // network.
            org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void releasingWithoutATitleIsRefused() {
        Activity a = Screens.open(FG_MyMarketingAddOrEdit.class, null);
        menu(a, R.string.release);
        // With no title typed, the release must stop at the nothing_input toast and record no
        // saveOrUpdate request.
        assertEquals(a.getString(R.string.nothing_input), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("activity/saveOrUpdate"));
    }

    @Test
    public void releasingSendsTheTypedActivity() throws Exception {
        Activity a = Screens.open(FG_MyMarketingAddOrEdit.class, null);
        ((EditText) Screens.view(a, "et_act_title")).setText("周末特惠");
        ((EditText) Screens.view(a, "cet_act_content")).setText("周末全场九折");
        menu(a, R.string.release);
        // The params are URL-decoded as UTF-8 so the Chinese title and content can be matched as
        // they were typed.
        String sent = URLDecoder.decode(StubServer.last("activity/saveOrUpdate").params(), "UTF-8");
        assertTrue(sent, sent.contains("title=周末特惠"));
        assertTrue(sent, sent.contains("content=周末全场九折"));
    }

    @Test
    public void aPictureUploadFailingAfterTheScreenIsLeftDoesNotCrash() throws Exception {
        Activity a = Screens.open(FG_MyMarketingAddOrEdit.class, null);
        ((EditText) Screens.view(a, "et_act_title")).setText("周末特惠");
        ((EditText) Screens.view(a, "cet_act_content")).setText("周末全场九折");
        Fragment f = fragment(a);
        // Hands the fragment a picture path under request code 1017, as a picker result would
        // arrive, so the release below has a picture to upload.
        f.onActivityResult(1017, Activity.RESULT_OK, new Intent().putExtra("photoPath", Screens.picture("act.jpg")));
        StubServer.stop(); // the upload fails
        try {
            RoboMenuItem item = new RoboMenuItem();
            item.setTitle(a.getString(R.string.release));
            // Pressed on the kept fragment rather than through menu(), because menu() settles at
            // once and would let the upload finish while the screen is still shown.
            f.onOptionsItemSelected(item);
            ((FragmentActivity) a).getSupportFragmentManager().beginTransaction().remove(f).commit();
            ((FragmentActivity) a).getSupportFragmentManager().executePendingTransactions();
            Screens.settle();
        } finally {
            // Restarted in finally so later tests have a server even if this one throws.
            StubServer.start();
        }
    }

    @Test
    public void previewShowsTheTypedActivity() {
        Activity a = Screens.open(FG_MyMarketingAddOrEdit.class, null);
        ((EditText) Screens.view(a, "et_act_title")).setText("周末特惠");
        menu(a, R.string.preview);
        assertEquals(FG_MyMarketingPreview.class.getName(), Screens.nextScreen(a));
    }

    /** The preview of a typed activity titled 周末特惠 with the picture at imgUrl. */
    private static Activity preview(String imgUrl) {
        // The bean goes into the arguments under the key spelled MarketingAcitivity, with
        // isPreview set, so the preview opens without passing through the form.
        com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData data =
                new com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData();
        data.setTitle("周末特惠");
        data.setImgUrl(imgUrl);
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("isPreview", true);
        args.putSerializable("MarketingAcitivity", data);
        return Screens.open(FG_MyMarketingPreview.class, args);
    }

    @Test
    public void previewLoadsASecureWebPictureFromTheWeb() {
        Activity a = preview("https://127.0.0.1:1/act001.jpg");
        String asked = com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .getLoadingUriForView((android.widget.ImageView) Screens.view(a, "act_pic"));
        // Only the prefix is compared, so anything the loader adds to the URI does not fail the
        // test.
        assertTrue(asked, asked.startsWith("https://127.0.0.1:1/act001.jpg"));
    }

    @Test
    public void leavingThePreviewBeforeItsPictureHasComeDoesNotCrash() throws Exception {
        // Two latches hold the download: asked opens once the loader's thread requests the
        // picture, and that thread then waits on answer until the preview has been removed.
        final java.util.concurrent.CountDownLatch asked = new java.util.concurrent.CountDownLatch(1);
        final java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The shared ImageLoader singleton is destroyed and set up again with this downloader and
        // decoder, so no network is used; the finally block destroys it again so later tests don't
        // inherit this setup.
        loader.destroy();
        loader.init(new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(org.robolectric.RuntimeEnvironment.getApplication())
                .imageDownloader(new com.nostra13.universalimageloader.core.download.ImageDownloader() {
                    @Override
                    public java.io.InputStream getStream(String uri, Object extra) {
                        asked.countDown();
                        try {
                            answer.await();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        // One byte is enough, because the decoder below ignores the stream and
                        // returns a fixed 4 by 2 bitmap.
                        return new java.io.ByteArrayInputStream(new byte[1]);
                    }
                })
                .imageDecoder(new com.nostra13.universalimageloader.core.decode.ImageDecoder() {
                    @Override
                    public android.graphics.Bitmap decode(com.nostra13.universalimageloader.core.decode.ImageDecodingInfo info) {
                        return android.graphics.Bitmap.createBitmap(4, 2, android.graphics.Bitmap.Config.ARGB_8888);
                    }
                }).build());
        try {
            Activity a = preview("http://127.0.0.1:1/act002.jpg");
            // Waiting up to five seconds proves the download has begun before the fragment is
            // removed, so the picture really arrives after the screen is left.
            assertTrue(asked.await(5, java.util.concurrent.TimeUnit.SECONDS));
            // the user goes back while the picture is still on its way
            ((FragmentActivity) a).getSupportFragmentManager().beginTransaction().remove(fragment(a)).commit();
            ((FragmentActivity) a).getSupportFragmentManager().executePendingTransactions();
            answer.countDown();
            // Twenty rounds of 50 ms, about one second, give the loader's thread time to finish,
            // and idling the main looper on each round runs whatever it posts back for the removed
            // view.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        } finally {
            // Counted down again in case the test failed before the first countdown, so the loader
            // thread is not left blocked.
            answer.countDown();
            loader.destroy();
        }
    }

    @Test
    public void promotionsAreListed() {
        Activity a = Screens.open(FG_PromotionList.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("感冒药买二送一"));
        // Only the presence of currPage is checked, not its value.
        assertTrue(StubServer.last("api/promotion/queryPromotion").params().contains("currPage="));
    }
}
