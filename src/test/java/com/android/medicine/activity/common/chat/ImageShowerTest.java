/*
 * Robolectric tests of how chat pictures are shown and handled, using a red 40 x 80 PNG written
 * under the app's files directory. The chat tests have StubServer answer the detail request with
 * one IMG row whose imgUrl is that file's absolute path, then open the chat screen and act on the
 * "photo_icon" view. The large-view tests open FG_ImageShower with the path in "imgurl". They poll
 * with Screens.settle until the decoded bitmap is taller than the source, because loading finishes
 * after the screen is built. The last test checks a universal-image-loader disc cache on its own.
 */
package com.android.medicine.activity.common.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_NoActionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.ThreePartFileNameGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import server.StubServer;

/**
 * A picture in a chat, tapped, is shown large by FG_ImageShower; a tap on the large picture closes it,
 * a long press offers 保存到本地. A long press on a picture in the store chat offers 删除. A web
 * picture kept in a disc cache named by ThreePartFileNameGenerator is found there again.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageShowerTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        Utils_SharedPreferences sp = new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo");
        sp.put("S_USER_IS_LOGIN", true);
        sp.put("S_USER_TOKEN", "tk-13800000000");
        sp.put("S_USER_PASSPORTID", "p1001");
    }

    /** A red picture kept on the device (the chat's own pictures lie under qzapp/images). */
    private static File picture() throws Exception {
        // mkdirs allows the directory to exist already, so each test can write the same file
        // again.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qzapp/images");
        dir.mkdirs();
        File png = new File(dir, "p1.png");
        // The picture is taller than it is wide, 40 x 80 px. A shown bitmap taller than 80
        // therefore means a scaled copy has replaced the source.
        Bitmap bmp = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(png);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return png;
    }

    /**
     * Builds the JSON array for the detail answer: one CB row with contentType IMG and sendStatus
     * "1". The escaped inner JSON carries the file path as imgUrl.
     */
    private static String imageMessage(File png) {
        return "[{\"detailId\":\"d9\",\"type\":\"CB\",\"contentType\":\"IMG\",\"contentJson\":\"{\\\"imgUrl\\\":\\\""
                + png.getAbsolutePath() + "\\\"}\",\"sendStatus\":\"1\",\"createTime\":\"1765580000000\"}]";
    }

    @Test
    public void aTappedChatPictureIsShownLargeAndATapClosesIt() throws Exception {
        File png = picture();
        StubServer.answer("api/im/mbr/p2p/detail", "{\"apiStatus\":0,\"apiMessage\":\"\",\"sessionId\":502,\"customerPassport\":\"c502\","
                + "\"details\":" + imageMessage(png) + "}");

        Activity chat = Screens.open(FG_ChatNewStoreP2P.class, FG_ChatNew.createBundle("顾客 138****1234", 502L, "c502", 0));
        Screens.settle();
        // Tapping the picture must start FG_ImageShower with "imgurl" equal to the same path the
        // message carried.
        Screens.click(chat, "photo_icon");
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FG_ImageShower.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals(png.getAbsolutePath(), next.getStringExtra("imgurl"));

        // The captured Intent is replayed into an AC_NoActionBar so the large view runs as that
        // screen would.
        Activity shower = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
        ImageView img = (ImageView) Screens.view(shower, "dialog_img");
        // Waits at most 20 settles for a bitmap taller than the 80 px source. If the loop ends
        // early, the assertions below report the state as it stands.
        for (int i = 0; i < 20 && !(img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap().getHeight() > 80); i++) {
            Screens.settle();
        }
        // a tall picture is scaled to the screen's height
        Drawable shown = img.getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        // The tall picture is expected to be scaled to exactly the display's height in pixels.
        assertEquals(shower.getResources().getDisplayMetrics().heightPixels, ((BitmapDrawable) shown).getBitmap().getHeight());
        // A plain tap on the large picture finishes the hosting activity.
        img.performClick();
        assertTrue(shower.isFinishing());
    }

    /**
     * xhdpi sets density 2. The 40 x 80 px picture is therefore expected to be laid out as 40 x 80
     * dp, which is 80 x 160 px.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void aSmallChatPictureIsShownAtItsSizeInDp() throws Exception {
        StubServer.answer("api/im/mbr/p2p/detail", "{\"apiStatus\":0,\"apiMessage\":\"\",\"sessionId\":502,\"customerPassport\":\"c502\","
                + "\"details\":" + imageMessage(picture()) + "}");
        Activity chat = Screens.open(FG_ChatNewStoreP2P.class, FG_ChatNew.createBundle("顾客 138****1234", 502L, "c502", 0));
        Screens.settle();
        // the 40 x 80 px picture at density 2
        View photo = Screens.view(chat, "photo_icon");
        assertEquals(80, photo.getWidth());
        assertEquals(160, photo.getHeight());
    }

    @Test
    public void aPictureOfTheStoreChatLongPressedOffersDeleteWhichRemovesIt() throws Exception {
        File png = picture();
        StubServer.answer("api/consult/detail", "{\"apiStatus\":0,\"apiMessage\":\"\",\"consultId\":\"704\",\"consultStatus\":2,"
                + "\"customerPassport\":\"C1001\",\"details\":" + imageMessage(png) + "}");
        Activity chat = Screens.open(FG_ChatNewStore.class, FG_ChatNew.createBundle("张三", 704L, null, 2));
        Screens.settle();
        ListView list = (ListView) Screens.view(chat, "chat_list_view");
        // The row count is taken before the long press, so the deletion can be shown to remove
        // exactly one row.
        int rows = list.getAdapter().getCount();
        Screens.view(chat, "photo_icon").performLongClick();
        // The long-press menu is a PopupWindow, found through the application shadow rather than
        // as a dialog.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View delete = Screens.withText(sheet, "删除");
        // Measuring with 0 for both sides uses MeasureSpec UNSPECIFIED. The delete entry then
        // takes its own size, and a positive width and height show it has a visible size.
        sheet.measure(0, 0);
        assertTrue(delete.getMeasuredHeight() > 0 && delete.getMeasuredWidth() > 0);
        delete.performClick();
        Screens.settle();
        assertEquals(rows - 1, list.getAdapter().getCount());
    }

    @Test
    public void aPictureShownLargeLongPressedOffersSavingItToTheDevice() throws Exception {
        File png = picture();
        android.os.Bundle b = new android.os.Bundle();
        b.putString("imgurl", png.getAbsolutePath());
        Activity shower = Screens.open(FG_ImageShower.class, b);
        ImageView img = (ImageView) Screens.view(shower, "dialog_img");
        for (int i = 0; i < 20 && !(img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap().getHeight() > 80); i++) {
            Screens.settle();
        }
        img.performLongClick();
        Screens.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View save = Screens.withText(dialog, "保存到本地");
        assertTrue(save.getHeight() > 0);
        ((View) save.getParent()).performClick();
        // The save reports by toast after background work, so the loop settles up to 20 times
        // until a toast exists.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Screens.settle();
        }
        // The toast text must begin with 保存至/ followed by the path the picture was saved to.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("保存至/"));
    }

    @Test
    public void aLongPressOnAPictureShownLargeKeepsItWhenTheFingerLifts() throws Exception {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("imgurl", picture().getAbsolutePath());
        Activity shower = Screens.open(FG_ImageShower.class, b);
        View img = Screens.view(shower, "dialog_img");
        // Sends a real down and up pair with the long-press timeout plus 200 ms of looper time
        // between them. The view therefore sees a long press and then a lift, and the lift must
        // not act as the closing tap.
        long down = SystemClock.uptimeMillis();
        img.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        img.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        Screens.settle();
        assertFalse(shower.isFinishing());
    }

    @Test
    public void aWebPictureKeptInTheDiscCacheIsFoundThere() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        // The disc cache has a null reserve directory and names its files with
        // ThreePartFileNameGenerator(".png").
        UnlimitedDiskCache cache = new UnlimitedDiskCache(dir, null, new ThreePartFileNameGenerator(".png"));
        String uri = "http://img.example.com/goods/1.png";
        // save must report true. The cached file must then exist as a file directly inside the
        // given directory, not in a subfolder.
        assertTrue(cache.save(uri, new FileInputStream(picture()), null));
        assertEquals(dir, cache.get(uri).getParentFile());
        assertTrue(cache.get(uri).isFile());
    }
}
