/*
 * Checks FG_InputGoods, adding a good by its code, against the StubServer. Searching with an empty
 * code shows a warning toast and sends no request. A code that is found shows its goods, and the
 * add button then starts FG_AddGoodDetail. A code with no products shows the no-data panel, and
 * the same add button starts FG_AddGoodEdit instead.
 */
package com.android.medicine.activity.home.shoppingGood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Adding a good by its code (FG_InputGoods): an empty code is refused; the found goods are shown
 * and the chosen one opens its detail to add (FG_AddGoodDetail); nothing found leads to the
 * entry by hand (FG_AddGoodEdit).
 */
@RunWith(RobolectricTestRunner.class)
public class AddGoodTest {

	@Before
	public void setUp() throws Exception {
		// Reset right after start so that last(...) sees only this test's requests.
		StubServer.start();
		StubServer.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
	}

	@Test
	public void foundGoodsAreShownAndTheChosenOneOpensItsDetail() {
		// The screen's own createBundle builds its arguments.
		Activity activity = Screens.open(FG_InputGoods.class, FG_InputGoods.createBundle(0));
		Screens.click(activity, "bt_search");
		// Searching with an empty code must show the screen's input warning.
		assertEquals(activity.getString(R.string.msg_input_warning), ShadowToast.getTextOfLatestToast());
		// null means no product request was sent for the empty code.
		assertNull(StubServer.last("bmmall/queryProduct"));

		((EditText) Screens.view(activity, "et_input_code")).setText("6903456789012");
		// The second search with the typed code reaches the server.
		Screens.click(activity, "bt_search");
		// The code typed into et_input_code is sent as the barcode parameter.
		assertTrue(StubServer.last("bmmall/queryProduct").params().contains("barcode=6903456789012"));
		String texts = Screens.texts(activity);
		// The product name, its factory and a related good from the default answer are all shown.
		assertTrue(texts, texts.contains("阿莫西林胶囊") && texts.contains("华北制药") && texts.contains("阿莫西林颗粒"));
		Screens.click(activity, "btn_add_goods");
		// With goods found, the add button opens the detail to add.
		assertEquals(FG_AddGoodDetail.class.getName(), Screens.nextScreen(activity));
	}

	@Test
	public void nothingFoundLeadsToTheEntryByHand() {
		// A successful answer with no products for this test only.
		StubServer.answer("h5/bmmall/queryProduct", "{\"apiStatus\":0,\"apiMessage\":\"\",\"products\":[]}");
		Activity activity = Screens.open(FG_InputGoods.class, FG_InputGoods.createBundle(0));
		((EditText) Screens.view(activity, "et_input_code")).setText("6900000000000");
		Screens.click(activity, "bt_search");
		// With nothing found the no-data panel is shown.
		assertEquals(View.VISIBLE, Screens.view(activity, "ll_no_data").getVisibility());
		Screens.click(activity, "btn_add_goods");
		// The same button now opens the entry by hand instead of the detail.
		assertEquals(FG_AddGoodEdit.class.getName(), Screens.nextScreen(activity));
	}
}
