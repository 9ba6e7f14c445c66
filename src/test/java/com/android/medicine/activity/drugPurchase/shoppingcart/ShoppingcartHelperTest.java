/*
 * Exercises the database-backed cart through ShoppingcartHelper, with no screen involved. Products
 * are added with the drug builder for passport P1 and then read back through the helper's queries.
 * The tests cover four rules. Adding a product from another distributor moves the selection there.
 * Totals count only selected units. A quantity above stock fails the stock check. Sync items list
 * each remaining product.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.medicine.bean.drugPurchase.shoppingcart.BN_SyncDataItem;
import com.android.medicine.db.shoppingcart.BN_CartDist;
import com.android.medicine.db.shoppingcart.BN_CartDistDrug;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The shopping cart kept in the database: one distributor's goods are selected at a time, the
 * totals count only the selected distributor, quantities over the stock fail the check, and the
 * sync items carry every product of the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingcartHelperTest {

    private Context context;
    private ShoppingcartHelper helper;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Cart queries go by the passport in these preferences; it must match the builder's
        // passport P1.
        context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putString("S_USER_PASSPORTID", "P1").commit();
        helper = ShoppingcartHelper.getShoppingCart();
        // Empties the cart, so each test counts only its own products.
        helper.deleteShoppingcart(context);
    }

    /**
     * Builds a valid, sorted cart row for passport P1, with names derived from the ids; only
     * price, quantity and stock vary between tests.
     */
    private BN_CartDistDrug drug(String distId, String proId, String price, int quantity, int stock) {
        BN_CartDistDrug d = new BN_CartDistDrug();
        d.setDistId(distId);
        d.setDistName("配送商" + distId);
        d.setDistProId(proId);
        d.setDistProName("药品" + proId);
        d.setPrice(price);
        d.setQuantity(quantity);
        d.setStock(stock);
        d.setSort(1);
        d.setInvalidFlag(false);
        d.setPassportId("P1");
        return d;
    }

    @Test
    public void addingFromAnotherDistributorMovesTheSelectionAndTheTotals() {
        helper.addProductToShoppingcart(context, drug("D1", "A", "12.5", 2, 10));
        helper.addProductToShoppingcart(context, drug("D1", "B", "3", 1, 10));
        assertEquals("D1", helper.querySelectedProductBranchId(context));
        // 12.5 × 2 + 3 × 1 = 28.0.
        assertEquals(28.0, helper.getTotalPrice(context), 0.001);
        // Selected units: 2 + 1 = 3.
        assertEquals(3, helper.queryShoppingcartSelectProductTotalNum(context));

        helper.addProductToShoppingcart(context, drug("D2", "C", "5", 4, 10));

        assertEquals("D2", helper.querySelectedProductBranchId(context));
        // Only D2 stays selected, so the total is 5 × 4 = 20.0 and the unit count is 4.
        assertEquals(20.0, helper.getTotalPrice(context), 0.001);
        assertEquals(4, helper.queryShoppingcartSelectProductTotalNum(context));
        // every unit in the cart, selected or not
        assertEquals(7, helper.queryShoppingcartProductTotalNum(context));
        List<BN_CartDist> branches = helper.queryShoppingcartBranches(context, "P1");
        assertEquals(2, branches.size());
        for (BN_CartDist branch : branches) {
            // A branch is selected exactly when it is D2.
            assertEquals("D2".equals(branch.getDistId()), branch.getDistSelect());
        }
    }

    @Test
    public void unselectingOneProductUnselectsItsDistributor() {
        helper.addProductToShoppingcart(context, drug("D1", "A", "10", 1, 10));
        helper.addProductToShoppingcart(context, drug("D1", "B", "10", 1, 10));
        BN_CartDistDrug a = helper.queryShoppingcartProducts(context, "D1", "P1").get(0);
        a.setDrugSelect(false);
        // The selection change is stored through the converted mode object.
        helper.updateModeSelectedStatus(context, helper.convertShoppingCartMode(context, Arrays.asList(a)).get(0));
        // The branch flag is recomputed from its products, so with A unselected D1 is no longer
        // selected; the total then counts only B's 10.
        helper.updateBranchSelectStatus(context, "D1", "P1");

        assertFalse(helper.queryShoppingcartBranches(context, "P1").get(0).getDistSelect());
        assertEquals(10.0, helper.getTotalPrice(context), 0.001);
    }

    @Test
    public void quantityAboveTheStockFailsTheStockCheck() {
        helper.addProductToShoppingcart(context, drug("D1", "A", "10", 5, 5));
        // A quantity equal to the stock (5 of 5) passes.
        assertTrue(helper.stockStatus(context));
        assertEquals(5, helper.queryCartDurgQuitity(context, "A"));

        BN_CartDistDrug a = helper.queryShoppingcartProducts(context, "D1", "P1").get(0);
        a.setQuantity(6);
        helper.editProductToShoppingcart(context, a);

        // Editing the quantity to 6, above the stock of 5, fails the check.
        assertFalse(helper.stockStatus(context));
        // An unknown product reads as quantity 0, not an error.
        assertEquals(0, helper.queryCartDurgQuitity(context, "missing"));
    }

    @Test
    public void deletedProductsLeaveTheTotalsAndTheSyncItems() {
        helper.addProductToShoppingcart(context, drug("D1", "A", "10", 1, 10));
        helper.addProductToShoppingcart(context, drug("D1", "B", "2", 3, 10));

        List<BN_SyncDataItem> items = helper.syncRequestJson(context);
        assertEquals(2, items.size());

        // Deletes B from D1 in one transaction.
        helper.deleteShoppingcartProductInTx(context, Arrays.asList("B"), "D1");

        items = helper.syncRequestJson(context);
        assertEquals(1, items.size());
        assertEquals("A", items.get(0).getObjId());
        // The remaining item is reported by product id with object type 1.
        assertEquals(1, items.get(0).getObjType());
        // Only A's 1 × 10 remains in the total.
        assertEquals(10.0, helper.getTotalPrice(context), 0.001);
    }
}
