/*
 * Checks the promotion pager, the sales product search, presenting a promotion and the send
 * history against StubServer. Each test reads its requests back through last(path).params(). setUp
 * stores token tk1 and passport p1 in the "qzspInfo" preferences before any screen opens. The chat
 * hand-backs run in a fixed order: a pick writes a static field of Utils_Constant and finishes the
 * pager, a chat screen is opened, the stub is cleared, and then a string event is posted that
 * makes the chat read that field. Without the clear, the later replyFirst check could match an
 * older request.
 */
package com.android.medicine.activity.home.storepromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.uiUtils.AC_ContainFGBase;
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

import de.greenrobot.event.EventBus;
import server.StubServer;

/**
 * The store's promotions from a chat's coupon button (FG_StorePromotionViewPager): the sales
 * products tab (FG_StoreSalesProductList, its 促销类型 and 促销标签 menus), a picked product handed back to the chat; the search of
 * sales products (FG_SearchSalesProductList) whose pick closes the pager too; presenting a promotion
 * to a phone number (FG_PresentPromotion, as the H5 plugin opens it); the send history
 * (FG_SendHistory, from the coupon list's 发送记录).
 */
@RunWith(RobolectricTestRunner.class)
public class StorePromotionTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
	}

	private static Activity openFromChat() {
		Bundle args = new Bundle();
		// The "pageFromIm" value "fromIm" puts the pager in chat mode; in that mode the product
		// query carries fromIM=true and a pick is handed back instead of opened.
		args.putString("pageFromIm", "fromIm");
		return Screens.open(FG_StorePromotionViewPager.class, args);
	}

	private static void clickRow(ListView lv, int row) {
		// The header offset is added to the row, so row 0 with one header is position 1 and also
		// child 1.
		int at = lv.getHeaderViewsCount() + row;
		lv.performItemClick(lv.getChildAt(at), at, 0);
		Screens.settle();
	}

	@Test
	public void aSalesProductPickedFromAChatIsHandedBack() {
		Activity activity = openFromChat();
		Screens.click(activity, "tab1");
		ViewPager pager = (ViewPager) Screens.view(activity, "viewpager");
		// Clicking tab1 moves the pager to item 1, the sales products page.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(StubServer.last("activity/promotion/drug/branchDrug").params().contains("fromIM=true"));
		// The page's views are looked up from the fragment the adapter returns for item 1, because
		// the ids searched next belong to that page.
		View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
		String texts = Screens.texts(page);
		assertTrue(texts, texts.contains("复方甘草片") && texts.contains("北京双鹤") && texts.contains("第二件半价"));
		// 促销类型 offers the kinds as rows; 买赠 asks the list again by it
		page.findViewById(R.id.ll_all_sales_type).performClick();
		Screens.settle();
		// The type menu is the latest popup the application showed, and its rows are plain views
		// rather than list items.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		View buy = menu.findViewById(R.id.ll_second);
		assertEquals("买赠", ((android.widget.TextView) buy.findViewById(R.id.tv_second)).getText().toString());
		buy.performClick();
		Screens.settle();
		// Choosing 买赠 asks for the products again with type=1.
		assertTrue(StubServer.last("activity/promotion/drug/branchDrug").params().contains("type=1"));
		clickRow((ListView) page.findViewById(R.id.xListView), 0);
		// The first product, P701, is stored in Utils_Constant.salesProductListData, and the pager
		// finishes so the chat is on top again.
		assertEquals("P701", Utils_Constant.salesProductListData.getProId());
		assertTrue(activity.isFinishing());

		// The chat previews the handed-back product and sends it.
		Screens.open(FG_ChatNewStore.class, FG_ChatNew.createBundle("顾客 138****1234", 701L, "c701", 2));
		StubServer.reset();
		// The chat reads the stored product when this string event arrives and shows it in a
		// preview dialog.
		EventBus.getDefault().post("im_coupon_product_result");
		Screens.settle();
		View preview = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(Screens.texts(preview).contains("复方甘草片"));
		Screens.withText(preview, "发送").performClick();
		Screens.settle();
		// The sent reply must contain the product id P701 that the pager stored.
		assertTrue(StubServer.last("consult/replyFirst").params().contains("P701"));
	}

	@Test
	public void theSalesProductsTagMenuShowsTheTagsAndAsksTheListByOne() {
		// The tag answer is set before the screen opens, so the tag menu's load gets one tag, T1
		// 感冒用药.
		StubServer.answer("api/activity/promotion/drug/tagByBranch", "{\"apiStatus\":0,\"apiMessage\":\"\","
				+ "\"list\":[{\"tagCode\":\"T1\",\"tagName\":\"感冒用药\"}]}");
		Activity activity = openFromChat();
		Screens.click(activity, "tab1");
		ViewPager pager = (ViewPager) Screens.view(activity, "viewpager");
		View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
		// 促销标签 loads the store's tags and offers them in a grid after 全部类型
		page.findViewById(R.id.ll_all_customize_type).performClick();
		Screens.settle();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		android.widget.GridView grid = (android.widget.GridView) menu.findViewById(R.id.gridView);
		// Two cells means the fixed 全部类型 cell at position 0 plus the one tag from the answer at
		// position 1.
		assertEquals(2, grid.getAdapter().getCount());
		// The cell is built fresh from the adapter, so the test does not depend on the grid having
		// laid out its children.
		View cold = grid.getAdapter().getView(1, null, grid);
		assertEquals("感冒用药", ((android.widget.TextView) cold.findViewById(R.id.tv_drug_tag)).getText().toString());
		grid.performItemClick(cold, 1, 1);
		Screens.settle();
		// Picking the tag cell asks for the products again with tagCode=T1.
		assertTrue(StubServer.last("activity/promotion/drug/branchDrug").params().contains("tagCode=T1"));
	}

	@Test
	public void aSearchedSalesProductIsHandedBackAndClosesThePager() {
		Activity activity = openFromChat();
		Screens.click(activity, "tab1");
		// The search icon opens FG_SearchSalesProductList in an AC_ContainFGBase, which the next
		// lines build from the started intent.
		Screens.click(activity, "iv_action_item");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FG_SearchSalesProductList.class.getName(), next.getStringExtra("fragmentName"));
		Activity search = Robolectric.buildActivity(AC_ContainFGBase.class, next).setup().get();
		Screens.settle();
		((EditText) Screens.view(search, "search_et")).setText("甘草");
		// Typing alone triggers the search, and settle lets the request and its answer complete.
		Screens.settle();
		String sent = StubServer.last("search/promotion/branch/product").params();
		// Either form is accepted: the keyword as the UTF-8 percent-encoding of 甘草, or as raw
		// text, depending on how the request is encoded.
		assertTrue(sent, sent.contains("keyword=%E7%94%98%E8%8D%89") || sent.contains("keyword=甘草"));
		String texts = Screens.texts(search);
		assertTrue(texts, texts.contains("复方甘草片") && texts.contains("第二件半价"));
		clickRow((ListView) Screens.view(search, "search_listview"), 0);
		// The picked search result is stored in Utils_Constant.salesProductSearchListData with
		// promotion id PM1.
		assertEquals("PM1", Utils_Constant.salesProductSearchListData.getPromotionId());
		assertTrue(search.isFinishing());
		// The pick finishes both the search screen and the pager below it, so the user lands back
		// in the chat.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPromotionIsPresentedToAValidPhoneNumber() {
		Bundle args = new Bundle();
		args.putString("actId", "A9");
		args.putString("promotionType", "P");
		Activity activity = Screens.open(FG_PresentPromotion.class, args);
		Screens.click(activity, "btn_present_promotion");
		// With an empty number the screen only shows a toast.
		assertEquals(activity.getString(R.string.toast_mobile_empty), ShadowToast.getTextOfLatestToast());
		EditText phone = (EditText) Screens.view(activity, "et_phone_number");
		phone.setText("12345");
		Screens.click(activity, "btn_present_promotion");
		// A five-digit number is refused with a toast, and no present request is sent yet.
		assertEquals(activity.getString(R.string.shop_tel_correct2), ShadowToast.getTextOfLatestToast());
		assertNull(StubServer.last("coupon/presentPromotion"));
		phone.setText("13812345678");
		// An 11-digit number is accepted; the request carries the actId and promotionType from the
		// arguments plus the stored token.
		Screens.click(activity, "btn_present_promotion");
		String sent = StubServer.last("coupon/presentPromotion").params();
		assertTrue(sent, sent.contains("actId=A9") && sent.contains("promotionType=P") && sent.contains("token=tk1"));
		assertEquals(activity.getString(R.string.present_promotion), ShadowToast.getTextOfLatestToast());
		// On success the screen shows a toast and then closes itself.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theCouponListOpensTheSendHistory() {
		Activity coupons = Screens.open(FG_StoreCouponList.class, null);
		// custom_text is the title bar action, which starts the send history; nextScreen reports
		// the fragment name from the started intent.
		Screens.click(coupons, "custom_text");
		assertEquals(FG_SendHistory.class.getName(), Screens.nextScreen(coupons));
		// The history is opened directly to check its own query and rows, not from the list's
		// intent.
		Activity history = Screens.open(FG_SendHistory.class, null);
		assertTrue(StubServer.last("coupon/queryPresentLog").params().contains("token=tk1"));
		String texts = Screens.texts(history);
		assertTrue(texts, texts.contains("赠送满50减10元优惠券") && texts.contains("138****5678") && texts.contains("2026-12-09 16:05"));
	}
}
