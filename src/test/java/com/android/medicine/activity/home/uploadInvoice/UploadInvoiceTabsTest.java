/*
 * Tests for the invoice-upload tabs and their order lists, and for the invoice page where a camera
 * picture is uploaded and saved for an order. Each tab is checked by the type and source it sends
 * to the order list, including when it reloads after the network comes back. The page test reaches
 * the camera flow through the private photoFile of PhotoChooseMgr, writes a JPEG there and
 * delivers the camera result. It then drives saving through onOptionsItemSelected with a menu item
 * built here, first against a refusing answer and then against a successful one.
 */
package com.android.medicine.activity.home.uploadInvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicineCommon.photochooser.PhotoChooseActivity;
import com.android.medicineCommon.photochooser.PhotoChooseMgr;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/**
 * The invoice upload home with its tabs (all, discount goods, coupons, exchanged goods), each
 * asking the orders of its kind; an order opens its invoice page, where a picture taken with the
 * camera is uploaded and the order's invoice saved with its address.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadInvoiceTabsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").commit();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    /**
     * Unlike the statistics helper, this one does not decode the parameters, so only plain ASCII
     * values are matched.
     */
    private static String sent(String path) {
        StubServer.Request r = StubServer.last(path);
        assertTrue("nothing sent to " + path, r != null);
        return r.params();
    }

    /** The 保存 item that the page adds to the menu. */
    private static RoboMenuItem save(Activity a) {
        // The item belongs to no real menu; only its title, 保存, is set.
        RoboMenuItem item = new RoboMenuItem(a);
        item.setTitle("保存");
        return item;
    }

    @Test
    public void offlineTheAllAndCouponTabsReloadFromTheirNetworkPanel() {
        // The network is cleared before the tabs open, so both show their abnormal-network panel.
        // It is restored before the retries, and again in finally so later tests stay online.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            Activity all = Screens.open(FG_All.class, null);
            Activity coupon = Screens.open(FG_Coupon.class, null);
            assertEquals(View.VISIBLE, Screens.view(all, "abnormal_network").getVisibility());
            assertEquals(View.VISIBLE, Screens.view(coupon, "abnormal_network").getVisibility());
            shadowOf(cm).setActiveNetworkInfo(online);
            // The all tab reloads from ll_abnormal_network and the coupon tab from
            // abnormal_network itself. The reset between them lets each sent() read its own tab's
            // request: type=0, then type=2.
            Screens.click(all, "ll_abnormal_network");
            assertTrue(sent("order/base/orderList").contains("type=0"));
            StubServer.reset();
            Screens.click(coupon, "abnormal_network");
            assertTrue(sent("order/base/orderList").contains("type=2"));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void tabsAskTheOrdersOfTheirKindAndAnOrderOpensItsInvoicePage() {
        Activity a = Screens.open(FG_UpLoadInvoice.class, null);
        String asked = sent("api/order/base/orderList");
        // The home opens on the all tab, which asks type=0 with source=0.
        assertTrue(asked, asked.contains("type=0") && asked.contains("source=0"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("阿莫西林胶囊") && texts.contains("布洛芬缓释胶囊"));

        ListView all = (ListView) Screens.view(a, "lv_all");
        // The click at position 1 opens the invoice page for order O1001.
        all.performItemClick(all.getChildAt(1), 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragmentName").startsWith(FG_UploadInvoicePage.class.getName()));
        assertEquals("O1001", next.getStringExtra("orderId"));

        StubServer.reset();
        Screens.click(a, "btn_discount_goods");
        // Discount goods ask type=1 and coupons type=2. Exchanged goods use a different endpoint,
        // byBranch, and list their goods from it.
        assertTrue(sent("api/order/base/orderList").contains("type=1"));
        Screens.click(a, "btn_coupon");
        assertTrue(sent("api/order/base/orderList").contains("type=2"));
        Screens.click(a, "btn_exchange_goods");
        assertTrue(StubServer.last("api/mall/order/byBranch") != null);
        assertTrue(Screens.texts(a).contains("新品推荐"));
    }

    /** Opens the coupon tab's type or source menu (ll_type / ll_source) and returns it. */
    private static android.widget.PopupWindow menu(Activity a, String header) {
        // The helper returns the newest popup window in the application, which is taken to be the
        // menu that the tap just opened.
        Screens.click(a, header);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theCouponMenusKeepTheirChoiceAndASourceRowAsksWhatItReads() {
        Activity a = Screens.open(FG_Coupon.class, null);
        // 礼品券 (the fifth type row), then the source menu closed by a tap outside it
        menu(a, "ll_type").getContentView().findViewById(R.id.ll_fifth).performClick();
        // Dismissing the source menu without choosing leaves its label at 全部来源, while the type
        // label keeps 礼品券.
        menu(a, "ll_source").dismiss();
        Screens.settle();
        assertEquals("礼品券", ((android.widget.TextView) Screens.view(a, "tv_type")).getText().toString());
        assertEquals("全部来源", ((android.widget.TextView) Screens.view(a, "tv_source")).getText().toString());

        // the row that reads 全维券 asks the 全维 coupons (source 1) and is the one ticked after
        StubServer.reset();
        // The second source row sends source=1 and renames the label. Reopening the menu shows
        // that row's tick, iv_second.
        menu(a, "ll_source").getContentView().findViewById(R.id.ll_second).performClick();
        Screens.settle();
        assertTrue(sent("order/base/orderList").contains("source=1"));
        assertEquals("全维券", ((android.widget.TextView) Screens.view(a, "tv_source")).getText().toString());
        assertEquals(View.VISIBLE, menu(a, "ll_source").getContentView().findViewById(R.id.iv_second).getVisibility());

        // the discount-goods tab's row that reads 全维券 asks the same source
        Activity d = Screens.open(FG_DiscountGoods.class, null);
        // The discount-goods tab has its own source menu. Its second row sends the same source=1.
        StubServer.reset();
        menu(d, "ll_source").getContentView().findViewById(R.id.ll_second).performClick();
        Screens.settle();
        assertTrue(sent("order/base/orderList").contains("source=1"));
    }

    @Test
    public void aPictureTakenWithTheCameraIsUploadedAndSavedAsTheInvoice() throws Exception {
        Bundle args = new Bundle();
        args.putString("orderId", "OD1");
        args.putInt("type", 3);
        Activity a = Screens.open(FG_UploadInvoicePage.class, args);
        // The page fragment is fetched so that saving can be driven through onOptionsItemSelected
        // directly.
        FG_UploadInvoicePage page = (FG_UploadInvoicePage) ((AC_ContainFGBase) a).getFragment();

        // Saving with no picture is refused with a toast before any upload.
        page.onOptionsItemSelected(save(a));
        assertEquals("请先选择要上传的小票图片", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("api/upload/uploadFile"));

        Screens.click(a, "iv_invoice0");
        Dialog choose = ShadowDialog.getLatestDialog();
        // 拍照 and 从相册选择 are rows a finger can tap
        View cameraRow = choose.findViewById(R.id.cameraLl);
        View galleryRow = choose.findViewById(R.id.photosLl);
        // A height above 0 shows that the rows were laid out with room for a tap, not just present
        // in the dialog.
        assertTrue(Screens.texts(cameraRow).contains("拍照") && cameraRow.getHeight() > 0);
        assertTrue(Screens.texts(galleryRow).contains("从相册选择") && galleryRow.getHeight() > 0);
        cameraRow.performClick();
        // The camera is started for a result, so the intent is taken from the for-result queue.
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The manager keeps the camera's output file in a private field, so reflection reads it
        // from the instance for this activity.
        java.lang.reflect.Field f = PhotoChooseMgr.class.getDeclaredField("photoFile");
        f.setAccessible(true);
        File photo = (File) f.get(PhotoChooseMgr.getInstance(a));
        photo.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(photo);
        // A 40x30 JPEG is written to that file so the page finds a picture when the camera result
        // arrives.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The result is delivered for that same intent with no data, as a camera writing to a
        // given file returns it.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Screens.settle();
        // The delete mark of slot 0 shows that the picture was taken in.
        assertEquals(View.VISIBLE, Screens.view(a, "iv_del0").getVisibility());

        // a save that the server refuses can be done again
        StubServer.answer("api/order/base/uploadReceipt", "{\"apiStatus\":1,\"apiMessage\":\"提交失败\"}");
        // The first save gets apiStatus 1 and is refused; the second, with the bare success
        // answer, goes through. This shows a refused save can be repeated.
        page.onOptionsItemSelected(save(a));
        Screens.settle();
        StubServer.answer("api/order/base/uploadReceipt", StubServer.BARE_SUCCESS);
        page.onOptionsItemSelected(save(a));
        Screens.settle();
        assertTrue(StubServer.last("api/upload/uploadFile") != null);
        String saved = sent("api/order/base/uploadReceipt");
        // The receipt request carries the order id OD1 and the file name sample.jpg, and the page
        // toasts 保存成功.
        assertTrue(saved, saved.contains("OD1") && saved.contains("sample.jpg"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // 从相册选择 opens the gallery picker
        Screens.click(a, "iv_invoice1");
        // Slot 1's choice dialog starts PhotoChooseActivity from its gallery row.
        ShadowDialog.getLatestDialog().findViewById(R.id.photosLl).performClick();
        assertEquals(PhotoChooseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
