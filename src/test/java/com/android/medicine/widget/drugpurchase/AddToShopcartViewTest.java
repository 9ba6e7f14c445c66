/*
 * Drives AddToShopcartView on a Robolectric activity. Each test builds a drug bean and wraps it in
 * the view with a listener that records what the sure button hands back. It then clicks or types
 * in the view's widgets and reads the count, the total and the latest toast. The cart reached
 * through ShoppingcartHelper is emptied before every test, so only the last test, which adds a row
 * itself, sees the drug already in the cart.
 */
package com.android.medicine.widget.drugpurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.activity.drugPurchase.shoppingcart.ShoppingcartHelper;
import com.android.medicine.bean.drugPurchase.drugList.BN_DrugInfoBody;
import com.android.medicine.db.shoppingcart.BN_CartDistDrug;
import com.qw.qzforsaler.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Choosing the quantity of a drug for the cart: it starts at the minimum purchase (or at the
 * quantity already in the cart), cannot go below that minimum nor above the stock, typed counts are
 * cut to the stock, and the total follows the count.
 */
@RunWith(RobolectricTestRunner.class)
public class AddToShopcartViewTest {

    private Activity activity;
    /**
     * The listener writes here because an anonymous class can only capture final locals: index 0
     * holds the quantity, and index 1 holds isEdit as text. JUnit builds a fresh instance for
     * every test, so both slots start null, which the empty-count test relies on.
     */
    private final String[] chosen = new String[2];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The passport id is written before the cart is touched. deleteShoppingcart then leaves
        // every test with no cart rows, so isEdit reads false unless a test adds a row.
        activity.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putString("S_USER_PASSPORTID", "P1").commit();
        ShoppingcartHelper.getShoppingCart().deleteShoppingcart(activity);
    }

    /**
     * Every drug shares the id DP9 and the price 12.5, so the total is always count × 12.5, and a
     * cart row with DP9 matches it. Only the minimum purchase and the stock vary.
     */
    private BN_DrugInfoBody drug(int purchase, int stock) {
        BN_DrugInfoBody d = new BN_DrugInfoBody();
        d.setDistProId("DP9");
        d.setName("阿莫西林胶囊");
        d.setPrice("12.5");
        d.setProUnit("盒");
        d.setPurchase(purchase);
        d.setStock(stock);
        d.setExpiry("2027-06-30");
        return d;
    }

    private AddToShopcartView view(BN_DrugInfoBody d) {
        // cancel is left empty; only clickSure is observed.
        return new AddToShopcartView(activity, new AddToShopcartView.OnChooseListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void clickSure(String quantity, boolean isEdit) {
                chosen[0] = quantity;
                chosen[1] = String.valueOf(isEdit);
            }
        }, d);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void countStaysBetweenTheMinimumPurchaseAndTheStock() {
        View root = view(drug(2, 4)).getView();
        // The count starts at the minimum purchase, 2, and the total is 2 × 12.5 = 25.0.
        assertEquals("2", text(root, R.id.countTv));
        assertEquals("25.0", text(root, R.id.tv_total_price));

        root.findViewById(R.id.jianTv).performClick();
        // Minus at the minimum shows a toast and leaves the count as it was.
        assertEquals("不能再少啦", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(root, R.id.countTv));

        root.findViewById(R.id.addTv).performClick();
        // Two plus clicks reach the stock, 4, giving 4 × 12.5 = 50.0. A third click is refused
        // with a toast.
        root.findViewById(R.id.addTv).performClick();
        assertEquals("4", text(root, R.id.countTv));
        assertEquals("50.0", text(root, R.id.tv_total_price));
        root.findViewById(R.id.addTv).performClick();
        assertEquals("库存不足啦", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(root, R.id.countTv));

        root.findViewById(R.id.bt_sure).performClick();
        assertEquals("4", chosen[0]);
        // isEdit is false because setUp emptied the cart.
        assertEquals("false", chosen[1]);
    }

    @Test
    public void typedCountIsCutToTheStockAndAnEmptyCountIsRefused() {
        View root = view(drug(1, 5)).getView();
        EditText count = (EditText) root.findViewById(R.id.countTv);

        // Typing 9 against a stock of 5 is cut to 5 at once, giving a total of 5 × 12.5 = 62.5.
        count.setText("9");
        assertEquals("5", count.getText().toString());
        assertEquals("62.5", text(root, R.id.tv_total_price));

        // An empty count is refused on sure with a toast, and clickSure never runs, so chosen[0]
        // stays null.
        count.setText("");
        root.findViewById(R.id.bt_sure).performClick();
        assertEquals("低于商品起购数量啦", ShadowToast.getTextOfLatestToast());
        assertNull(chosen[0]);
    }

    @Test
    public void aCountTypedBeyondTheIntRangeIsCutToTheStock() {
        View root = view(drug(1, 5)).getView();
        EditText count = (EditText) root.findViewById(R.id.countTv);

        // Eleven digits exceed Integer.MAX_VALUE (2147483647), yet the field still ends at the
        // stock instead of failing.
        count.setText("99999999999");
        assertEquals("5", count.getText().toString());
        assertEquals("62.5", text(root, R.id.tv_total_price));
    }

    @Test
    public void aDrugAlreadyInTheCartStartsAtItsQuantityAndIsEdited() {
        BN_CartDistDrug inCart = new BN_CartDistDrug();
        inCart.setDistId("D1");
        inCart.setDistProId("DP9");
        inCart.setPrice("12.5");
        inCart.setQuantity(3);
        inCart.setStock(5);
        inCart.setSort(1);
        inCart.setInvalidFlag(false);
        // A row for the same DP9 with quantity 3, put in the cart before the view is built, makes
        // the view start at 3 and report an edit.
        ShoppingcartHelper.getShoppingCart().addProductToShoppingcart(activity, inCart);

        View root = view(drug(1, 5)).getView();
        assertEquals("3", text(root, R.id.countTv));
        root.findViewById(R.id.bt_sure).performClick();
        assertEquals("true", chosen[1]);
        // The cart still totals 3 after sure; the listener here only records its arguments.
        assertTrue(ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(activity) == 3);
        assertFalse(chosen[0] == null);
    }
}
