/*
 * Tests that drive the add-good screens through the Screens helpers against StubServer, checking
 * both the requests it records and the toasts each screen shows. Before each test, setUp clears
 * the server and stores a token and passport id in the "qzspInfo" preferences so every screen
 * opened finds a signed-in user. fillDialog serves the price and stock steps alike: it fills the
 * newest dialog and confirms it, then returns that dialog so a caller can see whether it was
 * refused. Several tests check that a refused step sends no request at all, by finding nothing
 * recorded for the endpoint.
 */
package com.android.medicine.activity.home.shoppingGood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.bean.shoppingGoods.BN_AddGoodResult;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import server.StubServer;

/**
 * Adding a good after a scan: the scan's result (FG_AddGoodsResult) lists the goods of the code, the
 * chosen one opens its detail (FG_AddGoodDetail), where a class, price and stock are picked and the
 * good is put on sale; the entry by hand (FG_AddGoodEdit) with its pictures sorted in FG_PictureSort.
 */
@RunWith(RobolectricTestRunner.class)
public class AddGoodReleaseTest {

	@Before
	public void setUp() throws Exception {
		// Starting and then resetting clears what an earlier test left behind, so each last(...)
		// check below sees only this test's requests.
		StubServer.start();
		StubServer.reset();
		// commit() writes synchronously, so the token is stored before the first screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
	}

	/**
	 * When value is null, the dialog is neither filled nor confirmed; the method only settles and
	 * hands the dialog back.
	 */
	private static Dialog fillDialog(String value) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (value != null) {
			((EditText) dialog.findViewById(R.id.et_input)).setText(value);
			dialog.findViewById(R.id.bt_ok).performClick();
		}
		// Settling lets the work posted by the OK click run before the caller asserts on it.
		Screens.settle();
		return dialog;
	}

	@Test
	public void aScannedGoodIsChosenAndPutOnSale() {
		Activity result = Screens.open(FG_AddGoodsResult.class, FG_AddGoodsResult.createBunlde("6903456789012"));
		assertTrue(StubServer.last("bmmall/queryProduct").params().contains("barcode=6903456789012"));
		String texts = Screens.texts(result);
		assertTrue(texts, texts.contains("6903456789012") && texts.contains("阿莫西林胶囊") && texts.contains("阿莫西林颗粒"));
		ListView list = (ListView) Screens.view(result, "lv_add_goods");
		// The same row is clicked twice. After the first click, adding is refused with the
		// no_choose toast; only after the second is the detail screen started.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Screens.click(result, "ll_add_goods");
		assertEquals(result.getString(R.string.no_choose), ShadowToast.getTextOfLatestToast());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Screens.click(result, "ll_add_goods");
		Intent next = shadowOf(result).getNextStartedActivity();
		assertEquals(FG_AddGoodDetail.class.getName(), next.getStringExtra("fragmentName"));

		// Robolectric only records the started intent, so the detail screen is built from that
		// intent by hand.
		Activity detail = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
		Screens.settle();
		texts = Screens.texts(detail);
		assertTrue(texts, texts.contains("阿莫西林胶囊") && texts.contains("华北制药"));
		// Publishing before a class is picked stops at the fill_class toast and posts nothing to
		// releaseGroupGoods.
		Screens.click(detail, "custom_text");
		assertEquals(detail.getString(R.string.fill_class), ShadowToast.getTextOfLatestToast());
		assertNull(StubServer.last("bmmall/releaseGroupGoods"));

		Screens.click(detail, "ll_class");
		Dialog classes = ShadowDialog.getLatestDialog();
		ListView items = (ListView) classes.findViewById(R.id.lv_refuse_items);
		// Row 2 reads "推荐分类：抗生素". Choosing it and confirming puts only the part after the colon,
		// 抗生素, into tv_category_name.
		assertEquals("推荐分类：抗生素", items.getAdapter().getItem(2));
		items.performItemClick(items.getChildAt(2), 2, 2);
		classes.findViewById(R.id.tv_refuse_sure).performClick();
		assertEquals("抗生素", ((TextView) Screens.view(detail, "tv_category_name")).getText().toString());
		Screens.click(detail, "ll_price");
		fillDialog("12.5");
		Screens.click(detail, "ll_stock");
		fillDialog("30");
		Screens.click(detail, "custom_text");
		String sent = StubServer.last("bmmall/releaseGroupGoods").params();
		// The price typed as "12.5" is sent as "price=12.50", so the page formats it to two
		// decimals.
		assertTrue(sent, sent.contains("groupProId=G1") && sent.contains("branchClassId=K3") && sent.contains("price=12.50")
				&& sent.contains("store=30"));
		assertEquals(detail.getString(R.string.releaseSuccess), ShadowToast.getTextOfLatestToast());
		// A successful release toasts and then closes the detail screen.
		assertTrue(detail.isFinishing());
	}

	@Test
	public void theEntryByHandNeedsAPictureThenAName() {
		// The barcode from the bundle is filled into the international-code field, and opening the
		// screen already asks for the classes and sign codes.
		Activity edit = Screens.open(FG_AddGoodEdit.class, FG_AddGoodEdit.createBundle("6900000000000"));
		assertEquals("6900000000000", ((EditText) Screens.view(edit, "et_international_code")).getText().toString());
		assertTrue(StubServer.last("bmmall/queryClassifys") != null && StubServer.last("bmmall/querySignCodes") != null);
		// Saving with no picture is refused first, before any other field is checked.
		Screens.click(edit, "custom_text");
		assertEquals(edit.getString(R.string.upload_pic_at_least_one), ShadowToast.getTextOfLatestToast());

		// the pictures come back from the sorting screen: the shown one is deleted there
		Activity sort = Screens.open(FG_PictureSort.class,
				FG_PictureSort.createBundle(new ArrayList<String>(Arrays.asList("http://img/a.jpg", "http://img/b.jpg", "http://img/c.jpg")), 1));
		// The sorting screen is opened on three pictures showing index 1. Its delete button
		// removes that one, leaving 2 in the grid.
		Screens.click(sort, "dialog_button");
		assertEquals(2, ((android.widget.GridView) Screens.view(sort, "dragGridView")).getAdapter().getCount());
		Screens.click(sort, "back_layout");
		assertTrue(sort.isFinishing());

		// Saving is still refused, now at the name check, and the code-uniqueness request is never
		// made.
		Screens.click(edit, "custom_text");
		assertEquals(edit.getString(R.string.fill_name), ShadowToast.getTextOfLatestToast());
		assertNull(StubServer.last("bmmall/uniqueGroupProCode"));
	}

	@Test
	public void aPictureUploadFailingAfterTheEntryIsLeftDoesNotCrash() throws Exception {
		// The test passes only if nothing throws. It answers the crop result (request code 4, a
		// cropperPath) while the server is down, so the upload fails. The fragment is then removed
		// before settling, which lets the failure arrive after the fragment has left.
		Activity edit = Screens.open(FG_AddGoodEdit.class, FG_AddGoodEdit.createBundle("6900000000000"));
		android.support.v4.app.FragmentManager fm = ((android.support.v4.app.FragmentActivity) edit).getSupportFragmentManager();
		android.support.v4.app.Fragment f = fm.findFragmentById(R.id.fl_container);
		StubServer.stop(); // the upload fails
		try {
			f.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("cropperPath", Screens.picture("good.jpg")));
			fm.beginTransaction().remove(f).commit();
			fm.executePendingTransactions();
			Screens.settle();
		} finally {
			// The server is restarted in finally so that later tests find it running even if this
			// one throws.
			StubServer.start();
		}
	}

	@Test
	public void aPriceOfOnlyAPointIsNotTaken() {
		// The good is parsed straight from JSON with no pictures, so the detail screen opens
		// without any query to the server.
		BN_AddGoodResult good = new com.google.gson.Gson().fromJson("{\"groupProId\":\"G1\",\"proId\":\"P1\",\"imgUrls\":[]}", BN_AddGoodResult.class);
		Activity detail = Screens.open(FG_AddGoodDetail.class, FG_AddGoodDetail.createBundle(good));
		Screens.click(detail, "ll_price");
		// A price of "." is not accepted: after OK the dialog is still showing.
		assertTrue(fillDialog(".").isShowing());
	}

	@Test
	public void anEmptyStockLeavesTheStockEmpty() {
		Activity edit = Screens.open(FG_AddGoodEdit.class, FG_AddGoodEdit.createBundle("6900000000000"));
		Screens.click(edit, "ll_stock");
		// An empty stock is confirmed without any toast, and tv_stock stays empty rather than
		// showing 0.
		fillDialog("");
		assertEquals("", ((TextView) Screens.view(edit, "tv_stock")).getText().toString());
	}
}
