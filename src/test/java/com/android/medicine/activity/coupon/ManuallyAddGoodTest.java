/*
 * Robolectric tests of PopManuallyAdd, the dialog for adding a purchased good by hand. setUp
 * registers a Receiver on the default EventBus, then shows the dialog over a bare Activity. The
 * tests locate the name and spec fields and the ok button with find, starting from the latest
 * dialog's decor view. A refused entry must leave Receiver.got null. An accepted entry must post
 * one BN_PurchasedGoodData with the trimmed name, the spec and quantity 1, and close the dialog.
 */
package com.android.medicine.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicine.bean.coupon.BN_PurchasedGoodData;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/**
 * Verifying a coupon, adding a purchased good by hand (PopManuallyAdd): an empty name or spec is
 * refused with its message; a complete entry is handed on as one good of quantity 1.
 */
@RunWith(RobolectricTestRunner.class)
public class ManuallyAddGoodTest {

	/**
	 * EventBus subscriber whose onEvent keeps the last posted good. got stays null when nothing is
	 * posted.
	 */
	public static class Receiver {
		BN_PurchasedGoodData got;

		public void onEvent(BN_PurchasedGoodData d) {
			got = d;
		}
	}

	private final Receiver receiver = new Receiver();
	private Activity activity;
	private PopManuallyAdd pop;

	@Before
	public void setUp() {
		// Registering happens before the dialog is shown so that any post is caught. tearDown
		// unregisters so the shared default bus keeps no receiver between tests.
		EventBus.getDefault().register(receiver);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		pop = new PopManuallyAdd(activity, false);
		pop.show();
		Screens.settle();
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(receiver);
	}

	/**
	 * Depth-first search that returns the first match in child order, or null. A nonzero id is
	 * matched against any view, while text is matched only on Buttons.
	 */
	private static View find(View v, String text, int id) {
		if (id != 0 && v.getId() == id) return v;
		if (text != null && v instanceof Button && text.contentEquals(((Button) v).getText())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text, id);
				if (f != null) return f;
			}
		}
		return null;
	}

	/**
	 * The latest dialog is the one setUp showed, because the tests open no other dialog.
	 */
	private View root() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d.getWindow().getDecorView();
	}

	private void ok() {
		// The ok button is found by the text of R.string.ok, and a missing button fails with a
		// NullPointerException on performClick.
		find(root(), activity.getString(R.string.ok), 0).performClick();
		Screens.settle();
	}

	@Test
	public void emptyNameOrSpecIsRefusedWithItsMessage() {
		// Empty fields are checked in order: with both empty the name message comes first, and
		// with only the name filled the spec message follows.
		ok();
		assertEquals(activity.getString(R.string.input_good_name), ShadowToast.getTextOfLatestToast());
		((EditText) find(root(), null, R.id.et_good_name)).setText("阿莫西林胶囊");
		ok();
		assertEquals(activity.getString(R.string.input_good_spec), ShadowToast.getTextOfLatestToast());
		assertNull(receiver.got);
	}

	@Test
	public void completeEntryIsHandedOnAsOneGood() {
		((EditText) find(root(), null, R.id.et_good_name)).setText(" 阿莫西林胶囊 ");
		((EditText) find(root(), null, R.id.et_good_spec)).setText("0.25g*24粒");
		ok();
		assertEquals("阿莫西林胶囊", receiver.got.getName());
		assertEquals("0.25g*24粒", receiver.got.getSpec());
		assertEquals(1, receiver.got.getQuantity());
		assertTrue(!pop.isShowing());
	}
}
