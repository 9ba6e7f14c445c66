package com.android.medicine.activity.common.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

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

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/**
 * A picture in a chat, tapped, is shown large by FG_ImageShower; a tap on the large picture closes it.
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

    @Test
    public void aTappedChatPictureIsShownLargeAndATapClosesIt() throws Exception {
        // a picture kept on the device (the chat's own pictures lie under qzapp/images)
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qzapp/images");
        dir.mkdirs();
        File png = new File(dir, "p1.png");
        Bitmap bmp = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(png);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        StubServer.answer("api/im/mbr/p2p/detail", "{\"apiStatus\":0,\"apiMessage\":\"\",\"sessionId\":502,\"customerPassport\":\"c502\","
                + "\"details\":[{\"detailId\":\"d9\",\"type\":\"CB\",\"contentType\":\"IMG\",\"contentJson\":\"{\\\"imgUrl\\\":\\\""
                + png.getAbsolutePath() + "\\\"}\",\"sendStatus\":\"1\",\"createTime\":\"1765580000000\"}]}");

        Activity chat = Screens.open(FG_ChatNewStoreP2P.class, FG_ChatNew.createBundle("顾客 138****1234", 502L, "c502", 0));
        Screens.settle();
        Screens.click(chat, "photo_icon");
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FG_ImageShower.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals(png.getAbsolutePath(), next.getStringExtra("imgurl"));

        Activity shower = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
        ImageView img = (ImageView) Screens.view(shower, "dialog_img");
        for (int i = 0; i < 20 && !(img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap().getHeight() > 80); i++) {
            Screens.settle();
        }
        // a tall picture is scaled to the screen's height
        Drawable shown = img.getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        assertEquals(shower.getResources().getDisplayMetrics().heightPixels, ((BitmapDrawable) shown).getBitmap().getHeight());
        img.performClick();
        assertTrue(shower.isFinishing());
    }
}
