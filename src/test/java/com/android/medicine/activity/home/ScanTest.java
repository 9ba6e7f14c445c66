/*
 * Each scan test draws a real bar or QR code with ZXing and saves it as a PNG. It points the
 * capture screen at that file through a system property, opens the scan screen and then polls for
 * the screen or message that follows. StubServer supplies the server's replies, and a test swaps
 * in a single endpoint's reply with answer. tearDown resets the stub and clears the property, so
 * no image or reply carries into the next test. Two tests skip scanning and open their result
 * screen directly with hand-built beans.
 */
package com.android.medicine.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.android.medicine.Screens;
import com.android.medicine.activity.coupon.FG_Verify_Coupon_Detail;
import com.android.medicine.activity.home.myOrder.FG_OrderDetail;
import com.android.medicine.activity.home.reservation.scanresult.FG_ScanReserveOrderResult;
import com.android.medicine.bean.scan.BN_PromotionData;
import com.android.medicine.bean.search.BN_ProductData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.StubServer;

/**
 * Scanning (the camera stand-in reads an image of a code): a drug's bar code shows the drug, an
 * unknown one says so, an order or coupon code opens what the server says it is, a reservation's
 * code opens its result. The bar code is scanned as from 首页 (from "Verify_Coupon"), under native
 * graphics as the start runs, where the stand-in's BitmapFactory.decodeFile reads the image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    @After
    public void tearDown() {
        // Drops any per-endpoint reply a test installed, so later tests get the stub's default
        // answers.
        StubServer.reset();
        // The image path is a JVM-wide system property. Clearing it stops a later test from
        // reading this test's image.
        System.clearProperty(CaptureActivity.IMAGE_SETTING);
    }

    @Test
    public void drugBarCodeOpensTheDrug() throws Exception {
        // With the stub's default reply for the bar-code query, the scan leads to the drug screen.
        Activity a = scan(BarcodeFormat.EAN_13, "6901234567892", "Verify_Coupon");
        assertEquals(FG_ScanDrug.class.getName(), next(a));
        // The scanned digits reach the server unchanged as a parameter of the bar-code query.
        assertTrue(StubServer.last("api/drug/queryProductByBarCode").params().contains("6901234567892"));

        // The drug screen is opened a second time with a hand-built bean, to check that it shows
        // the bean's fields without depending on the scan's reply.
        BN_ProductData drug = new BN_ProductData();
        drug.setProId("PRO1");
        drug.setProName("阿莫西林胶囊");
        drug.setSpec("0.25g*24粒");
        drug.setFactory("华北制药股份有限公司");
        Bundle b = new Bundle();
        b.putSerializable(FG_ScanDrug.DRUG_INFO, drug);
        Activity d = Screens.open(FG_ScanDrug.class, b);
        assertTrue(Screens.texts(d).contains("华北制药股份有限公司"));
    }

    @Test
    public void unknownBarCodeShowsTheServersMessage() throws Exception {
        // This reply fails with a message, so the query finds no product and the scan must show
        // that message instead of moving on.
        StubServer.answer("api/drug/queryProductByBarCode", "{\"apiStatus\":1,\"apiMessage\":\"未找到该商品\"}");
        // No "from" is passed, so the bundle has no entry under that key.
        Activity a = scan(BarcodeFormat.EAN_13, "6901234567892", null);
        // The dialog may appear only after queued work runs. The loop settles up to 20 times and
        // stops as soon as a dialog exists.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) {
            Screens.settle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("未找到该商品"));
        // A refused bar code must not open any next screen.
        assertEquals(null, com.android.medicine.Screens.nextScreen(a));
    }

    @Test
    public void scannedOrderCodeOpensTheOrderAndCouponCodeTheCoupon() throws Exception {
        Activity a = scan(BarcodeFormat.QR_CODE, "QZ20260001", "Verify_Coupon");
        // With the default scan reply, an order code leads to the order detail.
        assertEquals(FG_OrderDetail.class.getName(), next(a));

        // The same endpoint now answers with scope 1 and a coupon object. The test expects that
        // reply to send the scan to the coupon detail instead of the order.
        StubServer.answer("api/order/base/scan", "{\"apiStatus\":0,\"scope\":1,\"coupon\":{}}");
        Activity b = scan(BarcodeFormat.QR_CODE, "QZ20260002", "Verify_Coupon");
        assertEquals(FG_Verify_Coupon_Detail.class.getName(), next(b));
    }

    @Test
    public void reservationCodeOpensItsResult() throws Exception {
        // The "from" value selects the reservation flow, so a QR code scanned from there leads to
        // the reservation result screen.
        Activity a = scan(BarcodeFormat.QR_CODE, "A0012", "Scan_ReserveOrder");
        assertEquals(FG_ScanReserveOrderResult.class.getName(), next(a));
    }

    /**
     * Builds the image and opens the scan screen on it. The caller's code must be encodable in the
     * chosen format, or MultiFormatWriter throws.
     */
    private static Activity scan(BarcodeFormat format, String code, String from) throws Exception {
        // The matrix is 200 by 200 for QR and 300 by 120 for bar codes, since a 1D code needs
        // width more than height.
        BitMatrix m = new MultiFormatWriter().encode(code, format, format == BarcodeFormat.QR_CODE ? 200 : 300,
                format == BarcodeFormat.QR_CODE ? 200 : 120);
        // The image is 40 pixels larger each way than the matrix, which leaves a 20-pixel white
        // border around the code.
        BufferedImage img = new BufferedImage(m.getWidth() + 40, m.getHeight() + 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                // Shifts image coordinates back into matrix coordinates. For an EAN-13 matrix 300
                // wide, the image is 340 wide, and image x = 20 maps to matrix column 0.
                int mx = x - 20;
                int my = y - 20;
                // Pixels in the border fall outside the matrix and stay white. Only set matrix
                // cells are painted black.
                boolean black = mx >= 0 && my >= 0 && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my);
                img.setRGB(x, y, black ? 0x000000 : 0xFFFFFF);
            }
        }
        // A fresh temp file per scan, so two scans in one test never share an image.
        File f = File.createTempFile("scan", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        // Must be set before the screen opens, because the capture screen reads its image from
        // this property.
        System.setProperty(CaptureActivity.IMAGE_SETTING, f.getAbsolutePath());
        Bundle b = new Bundle();
        // Leaving "from" out tests the scan screen's behaviour when no caller is named.
        if (from != null) {
            b.putString("from", from);
        }
        return Screens.open(FG_Scan.class, b);
    }

    /**
     * Polls for the screen the scan starts, settling between tries. It returns null if nothing
     * starts within 20 tries.
     */
    private static String next(Activity a) {
        String next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            next = Screens.nextScreen(a);
            if (next == null) {
                Screens.settle();
            }
        }
        return next;
    }

    @Test
    public void scannedCouponOrderShowsItsOfferAndIsPlacedWithTheCode() {
        BN_PromotionData promotion = new BN_PromotionData();
        promotion.setTitle("满100减20");
        promotion.setRemark("满减");
        promotion.setNick("13900000011");
        promotion.setProName("感冒灵颗粒");
        promotion.setOrderCreateTime("2026-12-12 10:00");
        // The values below are chosen so the screen's derived texts can be checked: a discount of
        // 20, a price of 80 and a quantity of 2.
        promotion.setType(1);
        promotion.setDiscount("20");
        promotion.setPrice("80");
        promotion.setQuantity(2.0);
        Bundle b = new Bundle();
        b.putSerializable(FG_ScanCouponResult.PromotionData, promotion);
        b.putString(FG_ScanCouponResult.QR_VerifyCode, "V123456");
        Activity a = Screens.open(FG_ScanCouponResult.class, b);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("本订单共优惠20元"));
        // The nick is shown masked, with only its first three and last four digits left.
        assertTrue(texts, texts.contains("139****0011"));
        assertTrue(texts, texts.contains("感冒灵颗粒"));
        // The price of 80 is shown behind the currency sign given here as a Unicode escape.
        assertTrue(texts, texts.contains("\uffe580"));
        assertTrue(texts, texts.contains("2"));

        // The first confirm gets a failing reply, so its message must appear as a toast and the
        // screen must stay open.
        StubServer.answer("api/215/promotion/completeOrder", "{\"apiStatus\":1,\"apiMessage\":\"该优惠已使用\"}");
        Screens.click(a, "sure_btn");
        // The verify code from the bundle is sent as the order's code parameter.
        assertTrue(StubServer.last("promotion/completeOrder").params().contains("code=V123456"));
        assertEquals("该优惠已使用", ShadowToast.getTextOfLatestToast());

        // Removing the failing reply lets the second confirm get the stub's default answer, which
        // succeeds.
        StubServer.reset();
        Screens.click(a, "sure_btn");
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        // A successful order closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aQrCodeNoCaseTakesSaysSoAndScansOn() throws Exception {
        // Text that is neither a drug, order, coupon nor reservation code, scanned with no "from".
        Activity a = scan(BarcodeFormat.QR_CODE, "HELLO2026", null);
        // Waits up to 20 settles for a toast, because the scan result is handled after queued work
        // runs.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Screens.settle();
        }
        assertEquals(a.getString(R.string.scan_code_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.nextScreen(a));
    }
}
